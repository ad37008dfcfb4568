/*
 * Binds the invoice list screen: a root LinearLayout holding an empty-state text view and a
 * RecyclerView, both public for the owning screen to use. With no declared variables, setVariable
 * and onFieldChange return false for every input. A pass only resets mDirtyFlags, so this class
 * writes no view content.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_list_fragment.xml, in the form the data binding compiler leaves. */
public class InvoiceListFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor reads the same slots: tvEmpty from slot 1, rvInvoiceList from slot 2 and
        // the root from slot 0, out of the 3 slots requested.
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.rv_invoice_list, 2);
    }

    private final LinearLayout mboundView0;
    public final TextView tvEmpty;
    public final RecyclerView rvInvoiceList;
    private long mDirtyFlags = -1;

    public InvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmpty = (TextView) bindings[1];
        this.rvInvoiceList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Called after the views and the root tag are set, so the first pass finds the binding
        // complete; it leaves bit 0x1 pending until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the whole pass, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
