/*
 * Binds the payment-during-delivery submit form: a text with the maximum payable amount, an
 * included payment method spinner, an amount field, and cancel and submit buttons. Its own pass
 * writes the maximum payable amount into tvMaxPayableAmount whenever that value or a full rebind
 * is pending, then always runs the included spinner binding. The included binding also receives
 * the invalidateAll, hasPendingBindings and setLifecycleOwner calls, so it stays in step with this
 * one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/payment_during_delivery_submit_layout.xml, in the form the data binding compiler leaves. */
public class PaymentDuringDeliverySubmitLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the max amount text at 1, the included spinner layout at 2,
        // the amount field at 3 and the two buttons at 4 and 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"payment_type_spinner_layout"}, new int[] {2}, new int[] {R.layout.payment_type_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_max_payable_amount, 1);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    public final TextView tvMaxPayableAmount;
    public final PaymentTypeSpinnerLayoutBinding layoutPaymentMethod;
    public final EditText etAmount;
    public final Button btnCancel;
    public final Button btnSubmit;
    /**
     * This is a primitive double, so until setMaxPayableAmount is called the first pass shows
     * "0.0".
     */
    protected double mMaxPayableAmount;
    protected InvoiceListDto mInvoice;
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 is the maximum amount, 0x2 the invoice and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public PaymentDuringDeliverySubmitLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PaymentDuringDeliverySubmitLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMaxPayableAmount = (TextView) bindings[1];
        this.layoutPaymentMethod = (PaymentTypeSpinnerLayoutBinding) bindings[2];
        this.etAmount = (EditText) bindings[3];
        this.btnCancel = (Button) bindings[4];
        this.btnSubmit = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutPaymentMethod);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included spinner layout is invalidated with this one, so a full rebind also
        // refreshes it.
        layoutPaymentMethod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutPaymentMethod.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setMaxPayableAmount(double maxPayableAmount) {
        this.mMaxPayableAmount = maxPayableAmount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setInvoice(InvoiceListDto invoice) {
        // Bit 0x2 is outside the 0x5 mask used in executeBindings, so a new invoice on its own
        // leaves the amount text unchanged.
        this.mInvoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPaymentMethod.setLifecycleOwner(lifecycleOwner);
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
        double maxPayableAmount = this.mMaxPayableAmount;
        // The mask 0x5 combines the amount bit and the full-rebind bit. After
        // setMaxPayableAmount(1500.0) the flags are 0x1, 0x1 & 0x5 is non-zero, and the text
        // becomes "1500.0". After setInvoice alone the flags are 0x2 and the text is kept.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxPayableAmount, String.valueOf(maxPayableAmount));
        }
        // Runs the included spinner's pending work on every pass, whichever bits were set.
        executeBindingsOn(layoutPaymentMethod);
    }
}
