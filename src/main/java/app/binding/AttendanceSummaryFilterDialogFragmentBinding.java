/*
 * Builds the summary filter dialog from two included layouts, the top action buttons and a date
 * range, each with its own child binding, plus a FragmentContainerView. mapBindings uses sIncludes
 * to create the children in slots 1 and 2 and sViewsWithIds to place the container in slot 3. The
 * private constructor casts these slots and registers both children as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * both children. The single ViewModel variable only sets bit 0x1.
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

/** Binding for layout/attendance_summary_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class AttendanceSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    /**
     * Built in the static block; it records which layouts are included under the root and which
     * slots they fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the array size passed to mapBindings: the root, the two includes and
        // the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 places both includes under the root. The tag, slot and layout arrays are read in
        // parallel, so their entries must stay aligned.
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 comes right after the two include slots.
        sViewsWithIds.put(R.id.market_fragment_container, 3);
    }

    @NonNull
    public final FilterTopLayoutBinding actionButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @Nullable
    protected ViewModel mFilterViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AttendanceSummaryFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttendanceSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButtons = (FilterTopLayoutBinding) bindings[1];
        // Registering the child makes its rebind requests go through this parent, so the child is
        // run during this binding's pass.
        setContainedBinding(this.actionButtons);
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.dateRange);
        // A plain view with no child binding, so it is not registered as contained.
        this.marketFragmentContainer = (FragmentContainerView) bindings[3];
        setRootTag(root);
        // Must come after both child fields are assigned, because invalidateAll calls
        // invalidateAll on actionButtons and dateRange.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is filterViewModel, so 0x2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        actionButtons.invalidateAll();
        dateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either child still has unflushed bits, even when this binding's own flags are
        // 0.
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setFilterViewModel(@Nullable ViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized (this) {
            // ORed in, so a full-rebind request already waiting is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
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
        // Each child runs its own pending bindings, in the order the includes are declared.
        executeBindingsOn(actionButtons);
        executeBindingsOn(dateRange);
    }
}
