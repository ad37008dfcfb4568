package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.invoice.ui.InvoiceListViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** The part of the layout/invoice_list_for_payment_fragment.xml binding that callers see: its views and variables; InvoiceListForPaymentFragmentBindingImpl binds them. */
public abstract class InvoiceListForPaymentFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected InvoiceListViewModel mViewModel;

    protected InvoiceListForPaymentFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(InvoiceListViewModel viewModel);
}
