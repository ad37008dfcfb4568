/*
 * Binds one payment row: a root LinearLayout and a TextView exposed as tvPayment. Construction
 * maps both views, clears the root's tag, registers the binding on the root and invalidates.
 * requestRebind then leads to executeBindings, which only swaps the dirty flags to zero because no
 * expression or variable exists, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/payment_list_item.xml, in the form the data binding compiler leaves. */
public class PaymentListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the text view in slot 1; adding another id here also means raising the array size
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tv_payment, 1);
    }

    private final LinearLayout mboundView0;
    public final TextView tvPayment;
    private long mDirtyFlags = -1;

    public PaymentListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPayment = (TextView) bindings[1];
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
