/*
 * Holds typed references to the report screen's back and list containers and stores two variables,
 * a general ViewModel and an InvoiceDueFilterViewModel. Each setter marks its own dirty bit (0x1,
 * 0x2), and invalidateAll sets 0x4. executeBindings clears the bits without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import app.invoicedue.InvoiceDueFilterViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_and_due_report_by_user_fragment.xml, in the form the data binding compiler leaves. */
public class InvoiceAndDueReportByUserFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_back, 1);
        sViewsWithIds.put(R.id.layout_list, 2);
    }

    public final LinearLayout layoutBack;
    public final LinearLayout layoutList;
    /**
     * Typed as the base ViewModel, so any view model can be set. Nothing here casts or reads it.
     */
    protected ViewModel mViewModel;
    protected InvoiceDueFilterViewModel mFilterViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, back layout at 1, list layout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutBack = (LinearLayout) bindings[1];
        this.layoutList = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit. It replaces any pending 0x1 or 0x2 bits rather than adding to them.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        requestRebind();
    }

    public void setFilterViewModel(InvoiceDueFilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized (this) {
            // The same locked OR as setViewModel, on its own bit so the two variables stay
            // distinguishable.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
            // The flags are consumed, so hasPendingBindings returns false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
