/*
 * Binds one weekend request to a list row of three text views: tvName, tvDate and tvStatus.
 * setRequest stores the request, sets a dirty bit and asks for a rebind. executeBindings later
 * copies the user's name, the date and an approval status text into the views. One dirty-flag
 * word, guarded by the object's lock, decides whether that copy runs, and invalidateAll forces it
 * for the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import util.DialogUtils;

/**
 * Binding for layout/weekend_request_list_item.xml, on the first commit's WeekendRequestBinding.
 */
public class WeekendRequestListItemBinding extends WeekendRequestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the array that mapBindings returns. Slot 0 is the root, so the
        // three text views take slots 1 to 3, which is why the constructor passes a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
    }
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvStatus;
    /**
     * Bit 0x1 means the request changed and 0x2 means a full rebind. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to LinearLayout for the superclass, so the layout's root must be a
        // LinearLayout or this throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.tvName = (TextView) bindings[1];
        this.tvDate = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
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
    public void setRequest(WeekendRequestDTO request) {
        this.mRequest = request;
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
        // Either bit runs the copy, since 0x3 covers 0x1 and 0x2. Example: setRequest before the
        // first pass leaves 0x2|0x1 = 0x3, so the row is filled once. With a null request nothing
        // is written and the views keep their previous text.
        if ((dirtyFlags & 0x3L) != 0 && mRequest != null) {
            // A missing user gives a null name instead of a NullPointerException.
            TextViewBindingAdapter.setText(tvName, mRequest.getUser() != null ? mRequest.getUser().getName() : null);
            TextViewBindingAdapter.setText(tvDate, mRequest.getDate());
            // The status text comes from getIsApproved and the root view's context.
            TextViewBindingAdapter.setText(tvStatus, DialogUtils.getApprovalStatusText(getRoot().getContext(), mRequest.getIsApproved()));
        }
    }
}
