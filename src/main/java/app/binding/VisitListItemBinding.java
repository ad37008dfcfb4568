/*
 * Fills one visit row, where five text views show the visit type, who or what was visited, the
 * user, the creation time and the approval status of a VisitDTO. setVisit stores the visit, sets
 * bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes the flags
 * under the lock and, if either bit is set, recomputes all five texts from the current visit. When
 * the visit or a nested value is missing, nulls are passed down to the helper methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import app.support.UserSession;
import util.DateUtils;
import util.DialogUtils;

/**
 * Binding for layout/visit_list_item.xml.
 */
public class VisitListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_visit_type, 1);
        sViewsWithIds.put(R.id.tv_visited, 2);
        sViewsWithIds.put(R.id.tv_user, 3);
        sViewsWithIds.put(R.id.tv_created_at, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }
    @NonNull
    public final TextView tvVisitType;
    @NonNull
    public final TextView tvVisited;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvStatus;
    private VisitDTO mVisit;
    private long mDirtyFlags = -1;

    public VisitListItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots: the root plus the five ids in the table, whose highest slot is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVisitType = (TextView) bindings[1];
        this.tvVisited = (TextView) bindings[2];
        this.tvUser = (TextView) bindings[3];
        this.tvCreatedAt = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is one bit above the single variable bit, so a full refresh and a new visit are
            // distinct states but trigger the same rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setVisit(VisitDTO visit) {
        this.mVisit = visit;
        synchronized (this) {
            // Setting the same visit again still marks it dirty and rebinds, because the new value
            // is not compared with the old one.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is the visit bit 0x1 or the full bit 0x2. All five fields are rewritten together
        // because they all come from the same visit.
        if ((dirtyFlags & 0x3L) != 0) {
            android.content.Context context = getRoot().getContext();
            // The field is read once into a local, so all five texts come from the same visit even
            // if setVisit runs during the pass.
            VisitDTO visit = mVisit;
            tvVisitType.setText(DialogUtils.getTextOrDefault(context,
                    visit != null && visit.getVisitType() != null ? visit.getVisitType().getName() : null));
            String visited = null;
            // A chemist takes priority over a site, so a visit with both shows the chemist's name.
            // A visit with neither passes null to getTextOrDefault.
            if (visit != null && visit.getChemist() != null) visited = visit.getChemist().getName();
            else if (visit != null && visit.getSite() != null) visited = visit.getSite().getName();
            tvVisited.setText(DialogUtils.getTextOrDefault(context, visited));
            // The user line goes through UserSession rather than the default-text helper, and gets
            // a null user when there is no visit.
            tvUser.setText(UserSession.getDisplayName(context, visit != null ? visit.getUser() : null));
            tvCreatedAt.setText(DialogUtils.getTextOrDefault(context, DateUtils.formatDateTime(visit != null ? visit.getCreatedAt() : null)));
            // The approval value is passed on as the DTO returns it, or as null when there is no
            // visit, and the helper turns it into status text.
            tvStatus.setText(DialogUtils.getApprovalStatusText(context, visit != null ? visit.getIsApproved() : null));
        }
    }
}
