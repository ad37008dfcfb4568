/*
 * Declares the public side of an invoice row binding. It holds the row container and four text
 * views for the chemist, user info, status and due amount, along with the invoice, user info and
 * status values. InvoiceListItemBindingImpl implements the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceListDto;

/** The part of the layout/invoice_list_item.xml binding that callers see: its views and variables; InvoiceListItemBindingImpl binds them. */
public abstract class InvoiceListItemBinding extends ViewDataBinding {
    public final LinearLayout itemContainer;
    public final TextView tvChemist;
    public final TextView tvUserInfo;
    public final TextView tvStatus;
    public final TextView tvDueAmount;
    protected InvoiceListDto mInvoice;
    protected String mUserInfo;
    protected String mStatus;

    /**
     * The views are stored exactly as the subclass passes them in; this constructor does not look
     * them up itself.
     */
    protected InvoiceListItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemContainer, TextView tvChemist, TextView tvUserInfo, TextView tvStatus, TextView tvDueAmount) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.tvChemist = tvChemist;
        this.tvUserInfo = tvUserInfo;
        this.tvStatus = tvStatus;
        this.tvDueAmount = tvDueAmount;
    }

    public abstract void setInvoice(InvoiceListDto invoice);

    public abstract void setUserInfo(String userInfo);

    public abstract void setStatus(String status);
}
