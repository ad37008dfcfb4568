/*
 * Binds a screen with a header, a details area, two totals and two lists, where only the
 * visibility of the call list depends on data. setHasData stores the flag, sets bit 0x1 and
 * requests a rebind. invalidateAll sets 0x2, and executeBindings reacts to either bit. All seven
 * views are public so the caller supplies adapters, text and click handling.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/promotional_plan_doctor_wise_list_fragment.xml.
 */
public class PromotionalPlanDoctorWiseListFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.iv_expand, 2);
        sViewsWithIds.put(R.id.ll_details, 3);
        sViewsWithIds.put(R.id.tv_total_doctors, 4);
        sViewsWithIds.put(R.id.tv_total_calls, 5);
        sViewsWithIds.put(R.id.rv_call_list, 6);
        // Seven ids map to slots 1 to 7 and the root takes slot 0, matching the count of eight
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rv_doctor_list, 7);
    }
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final ImageView ivExpand;
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final TextView tvTotalDoctors;
    @NonNull
    public final TextView tvTotalCalls;
    @NonNull
    public final RecyclerView rvCallList;
    @NonNull
    public final RecyclerView rvDoctorList;
    /**
     * Defaults to false, so until setHasData(true) is called the first pass hides the call list.
     */
    private boolean mHasData;
    private long mDirtyFlags = -1;

    public PromotionalPlanDoctorWiseListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PromotionalPlanDoctorWiseListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llHeader = (LinearLayout) bindings[1];
        this.ivExpand = (ImageView) bindings[2];
        this.llDetails = (LinearLayout) bindings[3];
        this.tvTotalDoctors = (TextView) bindings[4];
        this.tvTotalCalls = (TextView) bindings[5];
        this.rvCallList = (RecyclerView) bindings[6];
        this.rvDoctorList = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here. The full-rebind bit 0x2 is part of the
            // only mask checked in executeBindings, so a variable bit that is wiped is still
            // covered.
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

    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized (this) {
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
        boolean hasData = mHasData;
        // Only rvCallList follows hasData. GONE removes it from layout, while rvDoctorList and the
        // other views keep whatever visibility the layout gives them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvCallList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }
}
