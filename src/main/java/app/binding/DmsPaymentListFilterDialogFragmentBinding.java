/*
 * Wraps a payment list filter dialog built from four included layouts plus a fragment container,
 * and keeps the four child bindings in step with itself. The static block tells mapBindings which
 * include tags sit under the root and which slot each child binding fills. That lets the private
 * constructor cast slots 1 to 4 into child bindings and slot 5 into the container. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the children in the
 * same order. The view model is stored and flagged, but no view reads it here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dms_payment_list_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DmsPaymentListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the includes at 1 to 4, the container at 5. The first
        // argument, 0, makes the root the parent of the includes. The tag names, slot indexes and
        // layout ids are parallel arrays and must keep the same length and order.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout", "filter_spinner_layout", "filter_status_layout"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_spinner_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 5, after the includes, so it is read as a plain view, not as a
        // binding.
        sViewsWithIds.put(R.id.market_fragment_container, 5);
    }

    @NonNull
    public final FilterTopLayoutBinding buttonLayout;
    @NonNull
    public final FilterDateRangeLayoutBinding dateLayout;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FilterSpinnerLayoutBinding typeLayout;
    @NonNull
    public final FilterStatusLayoutBinding statusLayout;
    @Nullable
    protected ViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DmsPaymentListFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DmsPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonLayout = (FilterTopLayoutBinding) bindings[1];
        // Links each included binding to this one as its container; the same call follows every
        // child cast below.
        setContainedBinding(this.buttonLayout);
        this.dateLayout = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.dateLayout);
        // The container comes from slot 5 and is not linked with setContainedBinding, since it is
        // a view, not a binding.
        this.marketFragmentContainer = (FragmentContainerView) bindings[5];
        this.typeLayout = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.typeLayout);
        this.statusLayout = (FilterStatusLayoutBinding) bindings[4];
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit, one above the view model's 0x1. Each child is
            // invalidated too, so its own views refresh on the same pass.
            mDirtyFlags = 0x2L;
        }
        buttonLayout.invalidateAll();
        dateLayout.invalidateAll();
        typeLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with unflushed changes makes the whole dialog count as pending, checked in the
        // same order as invalidateAll.
        if (buttonLayout.hasPendingBindings()) {
            return true;
        }
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        if (typeLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps earlier pending bits. For example, a pending full rebind 0x2 plus this
            // call gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to each child lets the included layouts observe lifecycle-aware
        // data under the dialog's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        buttonLayout.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        typeLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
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
        // The children are flushed after this binding's own flags are cleared, in the same order
        // used by invalidateAll.
        executeBindingsOn(buttonLayout);
        executeBindingsOn(dateLayout);
        executeBindingsOn(typeLayout);
        executeBindingsOn(statusLayout);
    }
}
