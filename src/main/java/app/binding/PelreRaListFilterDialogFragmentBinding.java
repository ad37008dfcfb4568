/*
 * Binds a filter dialog built from four included layouts and a FragmentContainerView, and holds a
 * PelreRaSharedViewModel. The constructor takes the child bindings that mapBindings created from
 * sIncludes and registers each one as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all four children, so the dialog and its
 * parts rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.pelrera.PelreRaSharedViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/ta_da_claim_list_filter_dialog_fragment.xml.
 */
public class PelreRaListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Declares four includes inside the root at slot 0, placing them in slots 1 to 4 with
        // their layout resources; the spinner layout appears twice, once for layoutDivision and
        // once for layoutStatus.
        sIncludes.setIncludes(0,
                new String[] {"filter_month_year_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_top_layout"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.filter_month_year_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 5, after the includes, so the array passed to mapBindings needs
        // six slots.
        sViewsWithIds.put(R.id.market_fragment_container, 5);
    }
    @NonNull
    public final FilterMonthYearLayoutBinding layoutMonthYear;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutDivision;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    private PelreRaSharedViewModel mViewModel;
    private long mDirtyFlags = -1;

    public PelreRaListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PelreRaListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutMonthYear = (FilterMonthYearLayoutBinding) bindings[1];
        // Makes this binding the child's container, so the child's own rebind requests are routed
        // here and run from this binding's executeBindings.
        setContainedBinding(this.layoutMonthYear);
        this.layoutDivision = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDivision);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutStatus);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[4];
        setContainedBinding(this.layoutButtons);
        this.marketFragmentContainer = (FragmentContainerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and is kept apart from 0x1, which setViewModel
            // uses. For example, the flags are 0x2 after construction, a setViewModel call makes
            // them 0x3, and executeBindings resets them to 0.
            mDirtyFlags = 0x2L;
        }
        layoutMonthYear.invalidateAll();
        layoutDivision.invalidateAll();
        layoutStatus.invalidateAll();
        layoutButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags clear, a pending change in any included layout counts;
        // the children are checked in declaration order, stopping at the first true.
        if (layoutMonthYear.hasPendingBindings()) {
            return true;
        }
        if (layoutDivision.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * setVariable returns false for every id, so this setter is the only way the view model
     * reaches the binding.
     */
    public void setViewModel(PelreRaSharedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutMonthYear.setLifecycleOwner(lifecycleOwner);
        layoutDivision.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutButtons.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings in this same pass, after this binding's own flags
        // were cleared under the lock.
        executeBindingsOn(layoutMonthYear);
        executeBindingsOn(layoutDivision);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutButtons);
    }
}
