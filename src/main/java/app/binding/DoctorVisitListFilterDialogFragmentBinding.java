/*
 * Wires the doctor visit list filter dialog: five included layouts (top buttons, date range,
 * market spinner, division spinner, status) and one fragment container are mapped into fields once
 * at construction. Every lifecycle call is passed on to the included bindings in the same order.
 * So invalidating, checking for pending work, setting a lifecycle owner or executing bindings on
 * this object also reaches each child. The two view model setters only record their value and
 * raise a dirty bit. executeBindings then clears the flags and runs each child's pending bindings.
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

import app.doctorvisit2.DoctorVisitListFilterViewModel;
import app.doctorvisit2.FlagViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_list_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: index 0 is the root, 1 to 5 are the included layouts, and 6 is the fragment
        // container with an id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // All includes hang off the root at index 0, and the three arrays line up by position. So
        // the market and division entries both use filter_spinner_layout, yet they land in
        // separate slots 3 and 4 and become two distinct FilterSpinnerLayoutBinding objects.
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_status_layout"},
                new int[] {1, 2, 3, 4, 5},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
        // The fragment container is found by its id and stored at slot 6, the one index no include
        // takes.
        sViewsWithIds.put(R.id.market_fragment_container, 6);
    }

    @NonNull
    public final FilterTopLayoutBinding buttons;
    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FilterSpinnerLayoutBinding market;
    @NonNull
    public final FilterSpinnerLayoutBinding division;
    @NonNull
    public final FilterStatusLayoutBinding status;
    @Nullable
    protected DoctorVisitListFilterViewModel mViewModel;
    @Nullable
    protected FlagViewModel mSharedViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitListFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoctorVisitListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttons = (FilterTopLayoutBinding) bindings[1];
        // Registers each included binding as contained in this one, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.buttons);
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.dateRange);
        this.marketFragmentContainer = (FragmentContainerView) bindings[6];
        this.market = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.market);
        this.division = (FilterSpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.division);
        this.status = (FilterStatusLayoutBinding) bindings[5];
        setContainedBinding(this.status);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, above the view model bit 0x1 and the shared view model
            // bit 0x2. The children are invalidated too, so a full rebind also refreshes every
            // included layout.
            mDirtyFlags = 0x4L;
        }
        buttons.invalidateAll();
        dateRange.invalidateAll();
        market.invalidateAll();
        division.invalidateAll();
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
        // Pending work in any included layout counts as pending here; the checks stop at the first
        // child that reports some.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        if (market.hasPendingBindings()) {
            return true;
        }
        if (division.hasPendingBindings()) {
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

    public void setViewModel(@Nullable DoctorVisitListFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: after setViewModel and setSharedViewModel with no bind in between, the
            // flags hold 0x1 | 0x2 = 0x3 until executeBindings zeroes them.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSharedViewModel(@Nullable FlagViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so any LiveData observed by the included layouts follows
        // this binding's lifecycle as well.
        buttons.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
        market.setLifecycleOwner(lifecycleOwner);
        division.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs the pending bindings of each included layout, in the same order
        // used everywhere else in this class.
        executeBindingsOn(buttons);
        executeBindingsOn(dateRange);
        executeBindingsOn(market);
        executeBindingsOn(division);
        executeBindingsOn(status);
    }
}
