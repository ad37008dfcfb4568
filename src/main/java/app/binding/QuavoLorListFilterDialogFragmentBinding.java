/*
 * Builds a filter dialog from three included layouts (date range, status and top buttons) and adds
 * no views of its own. Each lifecycle call fans out: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this binding and then on the three included
 * bindings, always in the same order. setViewModel stores a plain ViewModel and sets bit 0x1, but
 * executeBindings ignores the flags and only rebinds the children.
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
 * Binding for layout/rx_survey_list_filter_dialog_fragment.xml.
 */
public class QuavoLorListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes three layouts at slots 1, 2 and 3. mapBindings places their
        // bindings in those slots, and the array size 4 passed by the public constructor must
        // cover the highest slot.
        sIncludes.setIncludes(0,
                new String[] {"filter_date_range_layout", "filter_status_layout", "filter_top_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.filter_date_range_layout, R.layout.filter_status_layout, R.layout.filter_top_layout});
        sViewsWithIds = null;
    }
    @NonNull
    public final FilterDateRangeLayoutBinding layoutDate;
    @NonNull
    public final FilterStatusLayoutBinding layoutStatus;
    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    private ViewModel mViewModel;
    private long mDirtyFlags = -1;

    public QuavoLorListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuavoLorListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDate = (FilterDateRangeLayoutBinding) bindings[1];
        // Registering each included binding as contained routes its rebind requests through this
        // binding, so a change in one child schedules this executeBindings, which then rebinds all
        // three.
        setContainedBinding(this.layoutDate);
        this.layoutStatus = (FilterStatusLayoutBinding) bindings[2];
        setContainedBinding(this.layoutStatus);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[3];
        setContainedBinding(this.layoutButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the full rebind; the children are invalidated next, so each also
            // reports pending work until executeBindingsOn runs it.
            mDirtyFlags = 0x2L;
        }
        layoutDate.invalidateAll();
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
        // Returns true if this binding or any included one still has work, checking in the order
        // date, status, buttons and returning at the first hit.
        if (layoutDate.hasPendingBindings()) {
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
        // The included bindings get the same owner as this binding, so all four share one
        // lifecycle.
        layoutDate.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs each child's pending bindings now, in this pass, rather than
        // waiting for a separate scheduled pass.
        executeBindingsOn(layoutDate);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutButtons);
    }
}
