/*
 * Builds the monthly-report filter dialog from four included layouts, each with its own child
 * binding, plus a FragmentContainerView. mapBindings uses sIncludes to create the child bindings
 * in slots 1–4 and sViewsWithIds to place the container in slot 5. The private constructor casts
 * these slots and registers each child with setContainedBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all pass through to the four children
 * in the same order, so the parent and children are invalidated, queried, given an owner and run
 * together. The two view-model setters only set dirty bits.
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

import app.attendance.FilterViewModel;
import app.attendance.MonthlySummaryViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/attendance_monthly_report_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class AttendanceMonthlyReportFilterDialogFragmentBinding extends ViewDataBinding {

    /**
     * Built in the static block; it records which layouts are included under which parent view and
     * which slots they fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 6 to match the binding array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 places these includes directly under the root. The three parallel arrays pair
        // each include tag with its slot and its layout resource, so their entries must stay in
        // the same order.
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout", "filter_spinner_layout", "filter_status_layout"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_spinner_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 comes after the four include slots, so the indexes do not collide.
        sViewsWithIds.put(R.id.market_fragment_container, 5);
    }

    @NonNull
    public final FilterTopLayoutBinding actionButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FilterSpinnerLayoutBinding marketSection;
    @NonNull
    public final FilterStatusLayoutBinding statusSection;
    @Nullable
    protected FilterViewModel mFilterViewModel;
    @Nullable
    protected MonthlySummaryViewModel mSummaryViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AttendanceMonthlyReportFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AttendanceMonthlyReportFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // setContainedBinding makes each child forward its rebind requests to this parent, so a
        // change in a child is handled by the parent's pass.
        this.actionButtons = (FilterTopLayoutBinding) bindings[1];
        setContainedBinding(this.actionButtons);
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.dateRange);
        // Slot 5 holds the container, not an include, so it is a plain view cast with no contained
        // binding.
        this.marketFragmentContainer = (FragmentContainerView) bindings[5];
        this.marketSection = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.marketSection);
        this.statusSection = (FilterStatusLayoutBinding) bindings[4];
        setContainedBinding(this.statusSection);
        setRootTag(root);
        // Runs only after every child field is assigned, because invalidateAll calls invalidateAll
        // on each child and would fail on an unassigned one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 and 0x2 belong to the two view models, so 0x4 is the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        actionButtons.invalidateAll();
        dateRange.invalidateAll();
        marketSection.invalidateAll();
        statusSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while any child still has unflushed bits; the children are
        // checked after the parent's own flags.
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        if (marketSection.hasPendingBindings()) {
            return true;
        }
        if (statusSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setFilterViewModel(@Nullable FilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized (this) {
            // filterViewModel owns bit 0x1; the OR keeps any other bits already set.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSummaryViewModel(@Nullable MonthlySummaryViewModel summaryViewModel) {
        this.mSummaryViewModel = summaryViewModel;
        synchronized (this) {
            // summaryViewModel owns bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child, so the included layouts run under the same
        // lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
        marketSection.setLifecycleOwner(lifecycleOwner);
        statusSection.setLifecycleOwner(lifecycleOwner);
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
        // Each child runs its own pending bindings, in the same order as invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(actionButtons);
        executeBindingsOn(dateRange);
        executeBindingsOn(marketSection);
        executeBindingsOn(statusSection);
    }
}
