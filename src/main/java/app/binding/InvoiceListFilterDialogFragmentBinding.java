/*
 * Binds a filter dialog made of four included layouts: a top action bar, two spinner filters for
 * status and market, and a date range. It has no view logic of its own. It passes refresh,
 * pending-work checks, the lifecycle owner and execution on to the four child bindings, so one
 * call on the parent reaches the whole dialog. setViewModel stores a ViewModel and sets bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_list_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class InvoiceListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // There are five slots: the root at 0 and the includes at 1 to 4, in the listed order.
        // filter_spinner_layout is included twice, at slots 2 and 3, which gives two separate
        // FilterSpinnerLayoutBinding instances, statusLayout and marketLayout. Swapping those
        // indices would swap the two filters.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_date_range_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding actionLayout;
    public final FilterSpinnerLayoutBinding statusLayout;
    public final FilterSpinnerLayoutBinding marketLayout;
    public final FilterDateRangeLayoutBinding dateLayout;
    protected ViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InvoiceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoiceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionLayout = (FilterTopLayoutBinding) bindings[1];
        this.statusLayout = (FilterSpinnerLayoutBinding) bindings[2];
        this.marketLayout = (FilterSpinnerLayoutBinding) bindings[3];
        this.dateLayout = (FilterDateRangeLayoutBinding) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // All four children are registered as contained before the first invalidateAll, which then
        // refreshes the children as well.
        setContainedBinding(this.actionLayout);
        setContainedBinding(this.statusLayout);
        setContainedBinding(this.marketLayout);
        setContainedBinding(this.dateLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionLayout.invalidateAll();
        statusLayout.invalidateAll();
        marketLayout.invalidateAll();
        dateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return actionLayout.hasPendingBindings() || statusLayout.hasPendingBindings() || marketLayout.hasPendingBindings() || dateLayout.hasPendingBindings();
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
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each include, so the whole dialog follows one lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        actionLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
        marketLayout.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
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
        // The flags are cleared but no bit is tested, so each pass executes all four children in
        // the order they appear in the layout.
        executeBindingsOn(actionLayout);
        executeBindingsOn(statusLayout);
        executeBindingsOn(marketLayout);
        executeBindingsOn(dateLayout);
    }
}
