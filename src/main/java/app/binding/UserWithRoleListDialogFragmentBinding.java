/*
 * Holds the search box, the user count label, the user list and the cancel and confirm buttons of
 * user_with_role_list_dialog_fragment, located once by mapBindings into a six-slot array. A
 * UserListViewModel is handed in through setViewModel, which stores it, raises its dirty bit and
 * schedules a rebind. invalidateAll instead assigns only the full-rebind bit. executeBindings
 * takes and clears the flags under the same lock without touching any view, so the dialog's own
 * code fills the views through the public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.daldeno.UserListViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/user_with_role_list_dialog_fragment.xml.
 */
public class UserWithRoleListDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.tv_total_user, 2);
        sViewsWithIds.put(R.id.rv_users, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvTotalUser;
    @NonNull
    public final RecyclerView rvUsers;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    private UserListViewModel mViewModel;
    /**
     * Bit 0x1 marks the view model as changed and 0x2 asks for a full rebind; the -1 start value
     * lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public UserWithRoleListDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root plus the five ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserWithRoleListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchView = (SearchView) bindings[1];
        this.tvTotalUser = (TextView) bindings[2];
        this.rvUsers = (RecyclerView) bindings[3];
        this.btnCancel = (Button) bindings[4];
        this.btnConfirm = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops any pending 0x1 bit, since the full-rebind bit
            // already covers every variable.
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
        // Returning false tells the generic variable-id path that no id is accepted here, so the
        // view model reaches this binding only through setViewModel.
        return false;
    }

    public void setViewModel(UserListViewModel viewModel) {
        this.mViewModel = viewModel;
        // Or-ing keeps a full-rebind bit already set by invalidateAll, so a call right after
        // construction still leads to a complete pass.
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
    }
}
