/*
 * Fills one invoice row from three inputs: an InvoiceListDto, a user-info string and a status
 * string. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the flags and writes only the changed values into the
 * chemist, user-info and status TextViews. The constructor maps the inflated views into slots,
 * hands them to InvoiceListItemBinding and marks everything dirty, so the first pass writes all
 * three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binds layout/invoice_list_item.xml for InvoiceListItemBinding. */
public class InvoiceListItemBindingImpl extends InvoiceListItemBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array mapBindings returns; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_chemist, 2);
        sViewsWithIds.put(R.id.tv_user_info, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_due_amount, 5);
    }

    /**
     * Bits: 0x1 invoice, 0x2 userInfo, 0x4 status, 0x8 full rebind. The -1 start is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public InvoiceListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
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
        // No variable id is recognised, so values go in only through the typed setters.
        return false;
    }

    @Override
    public void setInvoice(InvoiceListDto invoice) {
        this.mInvoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setUserInfo(String userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setStatus(String status) {
        this.mStatus = status;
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
            // Snapshot and clear under the lock, so a setter that runs after this keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        InvoiceListDto invoice = this.mInvoice;
        String userInfo = this.mUserInfo;
        String status = this.mStatus;
        // 0x9 is the invoice bit or the full-rebind bit. After setUserInfo alone the flags are
        // 0x2, so this block is skipped and only tvUserInfo is written. A null invoice or null
        // chemist leaves the TextView empty.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChemist, invoice != null && invoice.getChemist() != null ? invoice.getChemist().getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInfo, userInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, status);
        }
    }
}
