/*
 * Binds a filter dialog built from three included layouts (buttons, date range and status) plus a
 * fragment container, and holds a DoctorVisitSummaryFilterViewModel. The parent drives its
 * children: invalidation, pending-binding checks, the lifecycle owner and execution all pass down
 * to the three included bindings. A caller therefore acts only on this object. This binding
 * evaluates no expressions of its own; executeBindings clears its flags and then runs each child's
 * pending bindings.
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

import app.doctorvisit2.DoctorVisitSummaryFilterViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_summary_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 5 matches the slot count given to mapBindings: the root at 0, the three includes at
        // 1 to 3 and the container at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 places the includes directly under the root view. The tag, slot and layout id at
        // the same position in the three arrays belong together, so reordering one array alone
        // would put the wrong binding in a slot.
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout", "filter_status_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 4);
    }

    @NonNull
    public final FilterTopLayoutBinding buttons;
    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FilterStatusLayoutBinding status;
    @Nullable
    protected DoctorVisitSummaryFilterViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitSummaryFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttons = (FilterTopLayoutBinding) bindings[1];
        // Registering each included binding as contained ties it to this parent, which then runs
        // its bindings in executeBindings.
        setContainedBinding(this.buttons);
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.dateRange);
        // The container is a plain view with no binding of its own, so it is not registered as
        // contained.
        this.marketFragmentContainer = (FragmentContainerView) bindings[4];
        this.status = (FilterStatusLayoutBinding) bindings[3];
        setContainedBinding(this.status);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full rebind of the dialog also refreshes every
        // included layout.
        buttons.invalidateAll();
        dateRange.invalidateAll();
        status.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work keeps the whole dialog pending even when this binding's own
        // flags are zero.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable DoctorVisitSummaryFilterViewModel viewModel) {
        // Stores the view model and sets bit 0x1. executeBindings here clears that bit without
        // reading mViewModel.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so any lifecycle-aware data it observes
        // follows the dialog's lifecycle.
        buttons.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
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
        // The children run after this binding's flags are cleared, in declaration order.
        executeBindingsOn(buttons);
        executeBindingsOn(dateRange);
        executeBindingsOn(status);
    }
}
