/*
 * Binds a filter dialog built from two included layouts, a top header and a date range field, each
 * with its own binding. mapBindings creates those child bindings in slots 1 and 2, and the
 * constructor registers them as contained. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all pass through to both children. The view model and fragment setters only
 * mark bits 0x1 and 0x2 and are not handed on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.invoicedue.InvoiceDueFilterDialog;
import app.invoicedue.InvoiceDueFilterViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_and_due_report_by_user_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class InvoiceAndDueReportByUserFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // The root at index 0 holds both includes. Tags and layouts pair by position with slots 1
        // and 2, and IncludedLayouts(3) sizes the table for slots 0 to 2.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        // Left empty: no plain view with an id is exposed, only the two included bindings.
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding layoutDialogHeader;
    public final FilterDateRangeLayoutBinding fieldBetweenDates;
    protected InvoiceDueFilterViewModel mViewModel;
    protected InvoiceDueFilterDialog mFragment;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InvoiceAndDueReportByUserFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceAndDueReportByUserFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDialogHeader = (FilterTopLayoutBinding) bindings[1];
        this.fieldBetweenDates = (FilterDateRangeLayoutBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this binding as the children's container, so a rebind request from a child is
        // routed through this binding.
        setContainedBinding(this.layoutDialogHeader);
        setContainedBinding(this.fieldBetweenDates);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind here also redraws the header and the date
        // range.
        layoutDialogHeader.invalidateAll();
        fieldBetweenDates.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, since executeBindings below runs the children as
        // part of this pass.
        return layoutDialogHeader.hasPendingBindings() || fieldBetweenDates.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(InvoiceDueFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setFragment(InvoiceDueFilterDialog fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData inside the included layouts is observed with the same
        // lifecycle.
        layoutDialogHeader.setLifecycleOwner(lifecycleOwner);
        fieldBetweenDates.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings now, inside this pass, rather than on a later frame.
        executeBindingsOn(layoutDialogHeader);
        executeBindingsOn(fieldBetweenDates);
    }
}
