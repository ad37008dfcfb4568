/*
 * Wires doctor_list_dialog_fragment: a search view, an add button, a fragment container and the
 * included dialog_top_layout, exposed as layoutActions. The parent keeps that child binding in
 * step with itself: invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to
 * it. executeBindings runs the child's pending work at the end of the parent's pass. setViewModel
 * stores a DoctorPermissionViewModel and sets bit 0x1, while executeBindings itself reads no
 * variable and only forwards to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.doctor2.DoctorPermissionViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_list_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DoctorListDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the bindings array. setIncludes(0, ...) says that the root in slot 0
        // holds the dialog_top_layout include, whose binding goes in slot 1 and is built from that
        // layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"dialog_top_layout"},
                new int[] {1},
                new int[] {R.layout.dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 follow the include in slot 1.
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.btn_add, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    @NonNull
    public final DialogTopLayoutBinding layoutActions;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @Nullable
    protected DoctorPermissionViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorListDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DoctorListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings has already created the included binding from sIncludes. setContainedBinding
        // makes this binding its container, so a rebind the child requests is scheduled through
        // this one.
        this.layoutActions = (DialogTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutActions);
        this.searchView = (SearchView) bindings[2];
        this.btnAdd = (Button) bindings[3];
        this.fragmentContainer = (FragmentContainerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, above the view model bit 0x1.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this dialog also refreshes the top
        // layout.
        layoutActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that checks this binding
        // also sees the top layout's state.
        if (layoutActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable DoctorPermissionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle as this one.
        layoutActions.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings inside this pass, so both layouts are updated
        // together.
        executeBindingsOn(layoutActions);
    }
}
