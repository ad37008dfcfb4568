/*
 * Binds one row of the product picker list: a check box, a name text and a value text, with the
 * row state held in fields inherited from AmountItemBinding. Each setter stores its value, sets
 * its own dirty bit and queues a rebind. executeBindings then takes the bits under the lock and
 * updates only the views whose masks they hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.db.model.Product2;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/order_product_dialog_list_item.xml, in the form the data binding compiler leaves. */
public class OrderProductDialogListItemBinding extends AmountItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are passed on to the AmountItemBinding constructor, and slot 0 is the row's
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.name_view, 2);
        sViewsWithIds.put(R.id.value_view, 3);
    }

    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 is the checked state, 0x2 the amount, 0x4 the quantity, 0x8 the product and 0x10 a
     * full rebind.
     */
    private long mDirtyFlags = -1;

    public OrderProductDialogListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderProductDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setAmount(Double amount) {
        this.amount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setQuantity(Double quantity) {
        this.quantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setProduct(Product2 product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Values are read into locals only after the flags are cleared. A setter that runs during
        // this pass sets its bit again and queues another pass.
        boolean isChecked = this.isChecked;
        Double amount = this.amount;
        Product2 product = this.product;
        // Each mask pairs one variable bit with the full-rebind bit 0x10. After setAmount(2.5) the
        // flags are 0x2, so 0x2 & 0x12 is non-zero and valueView gets "2.5". 0x2 & 0x11 and 0x2 &
        // 0x18 are zero, so the check box and the name are left alone. Bit 0x4 from setQuantity
        // appears in none of these masks.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null product or a null amount writes null text, not the string "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, product != null ? product.getName() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, amount != null ? String.valueOf(amount) : null);
        }
    }
}
