/*
 * Holds the views of one invoice row in a payment list and writes three values into them: the
 * chemist name from an InvoiceListDto, a status string and a user string. Each typed setter stores
 * its value, sets one bit in mDirtyFlags and calls requestRebind. executeBindings later takes and
 * clears the bits, then rewrites only the text views whose own bit or the full-refresh bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_dp_list_item_for_payment.xml, in the form the data binding compiler leaves. */
public class InvoiceDpListItemForPaymentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id is mapped to a slot in the array that mapBindings returns, and the
        // constructor reads those same slots; slot 0 is the root container.
        sViewsWithIds.put(R.id.tv_chemist, 2);
        sViewsWithIds.put(R.id.tv_user, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_due, 5);
    }

    public final LinearLayout itemContainer;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvStatus;
    public final TextView tvDue;
    protected InvoiceListDto mInvoice;
    protected String mStatusText;
    protected String mUserText;
    /**
     * Bit 0x1 is the invoice, 0x2 the status text, 0x4 the user text and 0x8 a full refresh. The
     * starting value -1 sets every bit until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public InvoiceDpListItemForPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceDpListItemForPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[0];
        this.tvChemist = (TextView) bindings[2];
        this.tvUser = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.tvDue = (TextView) bindings[5];
        // The tag that mapBindings used to find the root is cleared, and setRootTag then stores
        // this binding on the root. invalidateAll comes last so that the first pass writes every
        // view.
        this.itemContainer.setTag(null);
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

    public void setInvoice(InvoiceListDto invoice) {
        this.mInvoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setUserText(String userText) {
        this.mUserText = userText;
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
            // The flags are read and cleared under the lock. A setter that runs during the pass
            // sets its bit again afterwards, so its change is picked up by the next pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        InvoiceListDto invoice = this.mInvoice;
        String statusText = this.mStatusText;
        String userText = this.mUserText;
        // 0x9 means invoice or full refresh. Example: after only setStatusText the flags are 0x2,
        // so 0x2 & 0x9 = 0 skips this view, 0x2 & 0xa = 2 writes tvStatus, and 0x2 & 0xc = 0 skips
        // tvUser. A null invoice or a null chemist writes null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChemist, invoice != null && invoice.getChemist() != null ? invoice.getChemist().getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, userText);
        }
    }
}
