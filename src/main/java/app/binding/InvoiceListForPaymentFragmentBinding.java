/*
 * Declares the public side of the payment invoice list screen's binding: a RecyclerView field and
 * a typed InvoiceListViewModel setter. Callers can hold this type while
 * InvoiceListForPaymentFragmentBindingImpl does the binding.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.invoice.ui.InvoiceListViewModel;

/** The part of the layout/invoice_list_for_payment_fragment.xml binding that callers see: its views and variables; InvoiceListForPaymentFragmentBindingImpl binds them. */
public abstract class InvoiceListForPaymentFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected InvoiceListViewModel mViewModel;

    /**
     * The subclass finds the RecyclerView and passes it in.
     */
    protected InvoiceListForPaymentFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(InvoiceListViewModel viewModel);
}
