/*
 * Shows one attendance record in a list row. setAttendance stores a UserAttendanceDTO and sets bit
 * 0x1, and executeBindings writes the creator's name, a formatted type-and-time line and an
 * approval status text into three text views. The constructor maps those views through a four-slot
 * array and calls invalidateAll, which sets the full-rebind bit 0x2. The texts change only when
 * the pass scheduled by requestRebind runs, or when executePendingBindings is called.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import util.DialogUtils;

/** Binding for layout/attendance_list_item.xml, in the form the data binding compiler generates. */
public class AttendanceListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot indexes are the ones used by the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvStatus;
    @Nullable
    protected UserAttendanceDTO mAttendance;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AttendanceListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttendanceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the attendance bit, so 0x2 makes every expression recompute.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setAttendance(@Nullable UserAttendanceDTO attendance) {
        this.mAttendance = attendance;
        synchronized (this) {
            // Marks the row dirty even when the same object is set again, so a DTO whose contents
            // changed is redrawn by setting it anew.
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
        // The 0x3 mask covers both the attendance bit and the full-rebind bit. For example, after
        // setAttendance the flags are 0x1, and 0x1 & 0x3 = 1, so the texts refresh. If mAttendance
        // is null, the three views keep whatever they showed before.
        if ((dirtyFlags & 0x3L) != 0 && mAttendance != null) {
            // A missing creator gives null text instead of a NullPointerException.
            TextViewBindingAdapter.setText(tvName, mAttendance.getCreatedBy() != null ? mAttendance.getCreatedBy().getName() : null);
            // The string resource takes the attendance type and the time as its two format
            // arguments, and is read through the root view's context.
            TextViewBindingAdapter.setText(tvTime, getRoot().getContext().getString(R.string.attendance_list_item_time,
                    mAttendance.getAttendanceType(), mAttendance.getAttendanceTime()));
            // DialogUtils turns the approval value into display text, using the root view's
            // context.
            TextViewBindingAdapter.setText(tvStatus, DialogUtils.getApprovalStatusText(getRoot().getContext(), mAttendance.getIsApproved()));
        }
    }
}
