/*
 * Holds typed references to the title text and the leave-accounts container of
 * user_leave_report_fragment, looked up once when the binding is built. The public constructor has
 * mapBindings walk the root and fill a three-slot array from the id table in the static block. The
 * private constructor then casts slots 1 and 2 into the final fields. No variables or expressions
 * are bound, so a rebind only takes and clears the dirty flags, and all content comes from code
 * using the public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/user_leave_report_fragment.xml, in the form the data binding compiler generates. */
public class UserLeaveReportFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array mapBindings returns; the slot count
        // of 3 passed below must stay above the largest value here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_leave_accounts, 2);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llLeaveAccounts;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public UserLeaveReportFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserLeaveReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 is the number of observable local fields; with none registered,
        // onFieldChange is never given a change.
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.llLeaveAccounts = (LinearLayout) bindings[2];
        setRootTag(root);
        // Replaces the -1 start value with only the full-rebind bit, so the first pending pass
        // sees exactly one reason to run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock means hasPendingBindings reports false as soon as
            // this pass has taken them.
            mDirtyFlags = 0;
        }
    }
}
