/*
 * Binds the payment entry form: two spinners, an amount field and a submit button under a root
 * LinearLayout, each exposed as a final field. The private constructor casts slots 1 to 4 of the
 * mapBindings array in the order sViewsWithIds assigns them, so the slot numbers and the casts
 * must stay in step. The dirty-flag methods only track whether a rebind is due, as the layout
 * holds no binding expressions.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/payment_manage_fragment.xml, in the form the data binding compiler leaves. */
public class PaymentManageFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 4 in declaration order, so the constructor asks mapBindings for an array
        // of 5, the extra slot being the root at 0.
        sViewsWithIds.put(R.id.spinner_payment_method, 1);
        sViewsWithIds.put(R.id.spinner_bank_account, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    private final LinearLayout mboundView0;
    public final Spinner spinnerPaymentMethod;
    public final Spinner spinnerBankAccount;
    public final EditText etAmount;
    public final Button btnSubmit;
    private long mDirtyFlags = -1;

    public PaymentManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaymentManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast assumes the view with that id is of the matching type; a mismatch would throw
        // ClassCastException here during construction.
        this.spinnerPaymentMethod = (Spinner) bindings[1];
        this.spinnerBankAccount = (Spinner) bindings[2];
        this.etAmount = (EditText) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
}
