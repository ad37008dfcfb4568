/*
 * Binds the seen Rx filter dialog, which is a container for three included layouts: a date range,
 * a status section and a top row of actions. Its own views carry no expressions, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the three
 * children. The view model set here only sets bit 0x1 and queues a pass that reaches the children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_list_filter_dialog_fragment.xml.
 */
public class SynoRioListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the includes in the order listed, and since no other views have ids,
        // sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"filter_date_range_layout", "filter_status_layout", "filter_top_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.filter_date_range_layout, R.layout.filter_status_layout, R.layout.filter_top_layout});
        sViewsWithIds = null;
    }
    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;
    @NonNull
    public final FilterStatusLayoutBinding statusSection;
    @NonNull
    public final FilterTopLayoutBinding actions;
    private ViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SynoRioListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root at 0 plus the three includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SynoRioListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, since nothing here is watched.
        super(bindingComponent, root, 0);
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[1];
        setContainedBinding(this.dateRange);
        this.statusSection = (FilterStatusLayoutBinding) bindings[2];
        setContainedBinding(this.statusSection);
        this.actions = (FilterTopLayoutBinding) bindings[3];
        setContainedBinding(this.actions);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated along with this binding so the whole dialog rebinds in one
        // pass.
        dateRange.invalidateAll();
        statusSection.invalidateAll();
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, and the first one with pending work ends the check.
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        if (statusSection.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so any LiveData it binds is observed under the dialog's
        // lifecycle.
        dateRange.setLifecycleOwner(lifecycleOwner);
        statusSection.setLifecycleOwner(lifecycleOwner);
        actions.setLifecycleOwner(lifecycleOwner);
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
        // The children rebind in the order they are declared: date range, then status, then
        // actions.
        executeBindingsOn(dateRange);
        executeBindingsOn(statusSection);
        executeBindingsOn(actions);
    }
}
