/*
 * Binds the sales return editing screen. Five ID views and an included spinner binding are public
 * fields, while two private text views show a formatted total and a chemist name read from the
 * view model's header LiveData. The dirty bits are 0x1 from setTotal, 0x2 from setViewModel, 0x4
 * from invalidateAll and 0x8 from a header change. executeBindings takes these bits, updates only
 * the views whose inputs changed, then flushes the spinner binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.db.model.Brand;
import app.salesreturn.SalesReturnItemViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sales_return_manage_fragment.xml.
 */
public class SalesReturnManageFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots are used. The include entry for the view in slot 0 puts the spinner_layout
        // binding in slot 2, the ID views take slots 3 to 7, and the total and chemist text views
        // are read from slots 1 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout"},
                new int[] {2},
                new int[] {R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_button, 3);
        sViewsWithIds.put(R.id.products_container, 4);
        sViewsWithIds.put(R.id.add_product_button, 5);
        sViewsWithIds.put(R.id.amount_input, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
    }
    @NonNull
    public final Button productsButton;
    @NonNull
    public final LinearLayout productsContainer;
    @NonNull
    public final Button addProductButton;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final SpinnerLayoutBinding reasonSpinner;
    private final TextView totalView;
    private final TextView chemistView;
    private double mTotal;
    private SalesReturnItemViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SalesReturnManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SalesReturnManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.productsButton = (Button) bindings[3];
        this.productsContainer = (LinearLayout) bindings[4];
        this.addProductButton = (Button) bindings[5];
        this.amountInput = (EditText) bindings[6];
        this.submitButton = (Button) bindings[7];
        this.reasonSpinner = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.reasonSpinner);
        this.totalView = (TextView) bindings[1];
        // Clears the binding tag the layout set on the view, now that the view is mapped into a
        // field.
        this.totalView.setTag(null);
        this.chemistView = (TextView) bindings[8];
        this.chemistView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops 0x1 and 0x2, but 0x4 is in both text masks of
            // executeBindings, so both views still refresh.
            mDirtyFlags = 0x4L;
        }
        reasonSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included spinner counts too, since executeBindings flushes it.
        if (reasonSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setTotal(double total) {
        this.mTotal = total;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next executeBindings fetch the new model's header LiveData and move the
     * slot 0 observer onto it.
     */
    public void setViewModel(SalesReturnItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reasonSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's chemist (header) LiveData.
        if (localFieldId != 0) return false;
        synchronized (this) {
            // Bit 0x8 means the header LiveData emitted; returning true asks the framework to
            // schedule a rebind.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double total = mTotal;
        if ((dirtyFlags & 0x5L) != 0) {
            // Pattern 0.## keeps at most two decimals and drops trailing zeros, using the default
            // locale's separator. For example, 12.5 shows "12.5", 3.0 shows "3" and 2.456 shows
            // "2.46".
            TextViewBindingAdapter.setText(this.totalView, new java.text.DecimalFormat("0.##").format(total));
        }
        // The chemist's name: view model (0x2), full invalidation (0x4) or the chemist LiveData (0x8).
        if ((dirtyFlags & 0xEL) != 0) {
            // A null view model gives a null LiveData, which unregisters slot 0 and blanks the
            // chemist text.
            LiveData<Brand> header = mViewModel == null ? null : mViewModel.getHeader();
            updateLiveDataRegistration(0, header);
            Brand chemist = header == null ? null : header.getValue();
            TextViewBindingAdapter.setText(this.chemistView, chemist == null ? null : chemist.getName());
        }
        executeBindingsOn(reasonSpinner);
    }
}
