/*
 * Binds one invoice row in a list, filling three text views: the chemist name from the invoice, a
 * date string and a remarks string. The values are kept in the invoice, dateText and remarksText
 * fields of InvoiceListItemBinding3, whose setters this class overrides. Each setter stores its
 * value, sets a bit and requests a rebind. executeBindings then rewrites only the views whose bit,
 * or the full-refresh bit, is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_for_dp_list_item.xml, in the form the data binding compiler leaves. */
public class InvoiceForDpListItemBinding extends InvoiceListItemBinding3 {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_chemist, 2);
        sViewsWithIds.put(R.id.date_view, 3);
        sViewsWithIds.put(R.id.remarks_view, 4);
        sViewsWithIds.put(R.id.status_view, 5);
    }

    public final TextView tvChemist;
    public final TextView dateView;
    public final TextView remarksView;
    /**
     * Bit 0x1 is the invoice, 0x2 the date text, 0x4 the remarks text and 0x8 the full refresh set
     * by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public InvoiceForDpListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceForDpListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root row, and slot 5, status_view, go to the superclass constructor; this
        // class keeps slots 2 to 4.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[5]);
        this.tvChemist = (TextView) bindings[2];
        this.dateView = (TextView) bindings[3];
        this.remarksView = (TextView) bindings[4];
        // layout is the superclass field. Its tag is cleared before setRootTag stores this binding
        // on the root.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setInvoice(InvoiceListDto invoice) {
        this.invoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setDateText(String dateText) {
        this.dateText = dateText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setRemarksText(String remarksText) {
        this.remarksText = remarksText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        InvoiceListDto invoice = this.invoice;
        String dateText = this.dateText;
        String remarksText = this.remarksText;
        // Example: calling setDateText alone leaves the flags at 0x2, so only 0x2 & 0xa is
        // non-zero and only dateView changes. After invalidateAll, 0x8 matches all three masks. A
        // null invoice or a null chemist writes null to tvChemist.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChemist, invoice != null && invoice.getChemist() != null ? invoice.getChemist().getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, dateText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksView, remarksText);
        }
    }
}
