/*
 * Builds the order summary filter dialog from three included layouts: a top button bar, a date
 * range section and a status section, each with its own child binding. Every call that affects
 * state fans out to the children: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all reach the three children after handling this object's own flags. A view
 * model passed to setViewModel is kept in mViewModel and marks bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.order2.OrderFilterViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/order_summary_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class OrderSummaryFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 covers the root at slot 0 plus the three includes. setIncludes attaches them
        // under the root at slots 1, 2 and 3. The name, slot and layout resource arrays must stay
        // in the same order.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout", "filter_status_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding layoutButtons;
    public final FilterDateRangeLayoutBinding layoutDate;
    public final FilterStatusLayoutBinding layoutStatus;
    protected OrderFilterViewModel mViewModel;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public OrderSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        this.layoutDate = (FilterDateRangeLayoutBinding) bindings[2];
        this.layoutStatus = (FilterStatusLayoutBinding) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each child as contained in this binding, so the children's rebinds are driven
        // through this parent.
        setContainedBinding(this.layoutButtons);
        setContainedBinding(this.layoutDate);
        setContainedBinding(this.layoutStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind refreshes the included sections as
        // well as this one.
        layoutButtons.invalidateAll();
        layoutDate.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts as pending here.
        return layoutButtons.hasPendingBindings() || layoutDate.hasPendingBindings() || layoutStatus.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(OrderFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same lifecycle owner, so all four bindings follow one lifecycle.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutDate.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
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
        // The children run in a fixed order: buttons, then date, then status.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutDate);
        executeBindingsOn(layoutStatus);
    }
}
