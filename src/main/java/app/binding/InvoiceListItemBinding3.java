/*
 * Abstract data-binding base for an invoice list row that exposes its container layout and status
 * text view. It declares the invoice object plus separate date and remarks strings, which a
 * concrete subclass stores through the three abstract setters; the constructor fixes the views
 * once.
 */
package app.binding;

import android.view.View;

public abstract class InvoiceListItemBinding3 extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout layout;
    public final android.widget.TextView statusView;
    protected com.dalveno.generic.dto.dms.InvoiceListDto invoice;
    protected java.lang.String dateText;
    protected java.lang.String remarksText;

    protected InvoiceListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout layout
            , android.widget.TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.statusView = statusView;
    }

    public abstract void setDateText(java.lang.String dateText);

    public abstract void setRemarksText(java.lang.String remarksText);

    public abstract void setInvoice(com.dalveno.generic.dto.dms.InvoiceListDto invoice);
}
