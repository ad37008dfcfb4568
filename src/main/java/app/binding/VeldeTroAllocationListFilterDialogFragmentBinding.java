/*
 * Builds the sample stock allocation filter dialog from two included layouts, a month-year picker
 * and a top row of buttons, each with its own binding. The static block tells mapBindings that the
 * root's includes go into slots 1 and 2, where they arrive as binding objects rather than views.
 * The parent then passes every lifecycle step to both children: invalidateAll marks them,
 * hasPendingBindings asks them, setLifecycleOwner hands the owner down, and executeBindings runs
 * their pending work after clearing its own flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sample_stock_allocation_list_filter_dialog_fragment.xml.
 */
public class VeldeTroAllocationListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 and the two includes. The first argument to setIncludes is
        // the slot of the view that holds the includes, here the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"filter_month_year_layout", "filter_top_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_month_year_layout, R.layout.filter_top_layout});
        // No plain views are looked up by id; the included bindings expose their own views.
        sViewsWithIds = null;
    }
    @NonNull
    public final FilterMonthYearLayoutBinding layoutDate;
    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    private long mDirtyFlags = -1;

    public VeldeTroAllocationListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VeldeTroAllocationListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDate = (FilterMonthYearLayoutBinding) bindings[1];
        // Registers this binding as the child's container, so a rebind the child requests is
        // handled through this parent.
        setContainedBinding(this.layoutDate);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[2];
        setContainedBinding(this.layoutButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Children are marked dirty too, so a full refresh of the dialog also redraws both
        // included layouts.
        layoutDate.invalidateAll();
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
        // The dialog counts as pending while either child is, even when its own flags are clear.
        if (layoutDate.hasPendingBindings()) {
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

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bound inside the included layouts be observed for the
        // same lifecycle.
        layoutDate.setLifecycleOwner(lifecycleOwner);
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
        // Runs the children's pending bindings in this same pass, the date layout first, so they
        // do not wait for a separate frame.
        executeBindingsOn(layoutDate);
        executeBindingsOn(layoutButtons);
    }
}
