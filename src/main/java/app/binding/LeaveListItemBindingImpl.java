/*
 * Fills one leave row from a UserLeaveDTO. setLeave stores the DTO, sets bit 0x1 and asks for a
 * rebind. When the leave bit or the full-rebind bit is set, executeBindings takes and clears the
 * flags and rewrites all four TextViews from the DTO. The status text comes from DialogUtils,
 * using the row's context and the DTO's approval value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binds layout/leave_list_item.xml for LeaveListItemBinding. */
public class LeaveListItemBindingImpl extends LeaveListItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots do not follow view order: the constructor passes slots 3, 4, 2 and 5 as name,
        // leave type, date and status.
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_leave_type, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }

    /**
     * Bits: 0x1 leave, 0x2 full rebind; the constructor's invalidateAll replaces the -1 start.
     */
    private long mDirtyFlags = -1;

    public LeaveListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LeaveListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[5]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public void setLeave(UserLeaveDTO leave) {
        this.mLeave = leave;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            // Snapshot and clear under the lock, so a setLeave that runs after this keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        UserLeaveDTO leave = this.mLeave;
        if ((dirtyFlags & 0x3L) != 0) {
            // The date is the two dates joined with " - ", so the row prints as "<from> - <to>".
            // Through string concatenation, a null from or to date prints as the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, leave != null ? leave.getFromDate() + " - " + leave.getToDate() : null);
            // The name and leave type also go empty when the nested user or leave type is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, leave != null && leave.getUser() != null ? leave.getUser().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeaveType, leave != null && leave.getLeaveType() != null ? leave.getLeaveType().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, leave != null ? util.DialogUtils.getApprovalStatusText(getRoot().getContext(), leave.getIsApproved()) : null);
        }
    }
}
