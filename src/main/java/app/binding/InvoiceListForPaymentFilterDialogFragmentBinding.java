/*
 * Binds a payment filter dialog built from two included layouts: a top action bar and a date
 * range. The parent only coordinates. It passes invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings on to both child bindings, and setViewModel stores a
 * ViewModel and sets bit 0x1 before requesting a rebind.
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

/** Binding of layout/invoice_list_for_payment_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class InvoiceListForPaymentFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // There are three slots: the root at 0 holds filter_top_layout at 1 and
        // filter_date_range_layout at 2. The constructor casts bindings[1] and bindings[2] in that
        // order, so the name, slot and layout arrays must stay aligned.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding actionButtons;
    public final FilterDateRangeLayoutBinding dateFields;
    protected ViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InvoiceListForPaymentFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceListForPaymentFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButtons = (FilterTopLayoutBinding) bindings[1];
        this.dateFields = (FilterDateRangeLayoutBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.actionButtons);
        setContainedBinding(this.dateFields);
        setRootTag(root);
        // invalidateAll runs last, so that both children are assigned and registered before the
        // first refresh spreads to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept separate from the view model's 0x1.
            mDirtyFlags = 0x2L;
        }
        actionButtons.invalidateAll();
        dateFields.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while either include still has unapplied changes, even after the parent's
        // own flags are cleared.
        return actionButtons.hasPendingBindings() || dateFields.hasPendingBindings();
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
        super.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
        dateFields.setLifecycleOwner(lifecycleOwner);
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
        // Every pass executes both children, the action bar first, whatever bits were set.
        executeBindingsOn(actionButtons);
        executeBindingsOn(dateFields);
    }
}
