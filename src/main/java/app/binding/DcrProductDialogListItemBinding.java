/*
 * Binds one row of a product picker: a checkbox that shows the product's name and selected state,
 * and two text views for stock and quantity. Four setters each store a value and raise one bit
 * (product 0x1, selected 0x2, stock 0x4, quantity 0x8) before requesting a rebind. executeBindings
 * writes each view only when its bit or the full-rebind bit 0x10 is set, so a change to one
 * variable leaves the other views alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.db.model.Product2;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dcr_product_dialog_list_item.xml, in the form the data binding compiler generates. */
public class DcrProductDialogListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox is found by id in slot 3, while the two text views are found through their
        // binding tags in slots 1 and 2. With the root in slot 0, that makes four slots.
        sViewsWithIds.put(R.id.quantity_check_box, 3);
    }

    @NonNull
    public final CheckBox quantityCheckBox;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected Product2 mProduct;
    protected boolean mSelected;
    @Nullable
    protected Double mStock;
    @Nullable
    protected Double mQuantity;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DcrProductDialogListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DcrProductDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.quantityCheckBox = (CheckBox) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Called from the constructor, this sets only 0x10, so the first pass writes all four
            // values. Unless a setter has run by then, mSelected is false and the nullable fields
            // are null.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setProduct(@Nullable Product2 product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setStock(@Nullable Double stock) {
        this.mStock = stock;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setQuantity(@Nullable Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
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
        if ((dirtyFlags & 0x11L) != 0) {
            // A null product gives the checkbox null text, so getName is never called on null.
            TextViewBindingAdapter.setText(quantityCheckBox, mProduct != null ? mProduct.getName() : null);
        }
        // The same checkbox carries both the name and the check state, each driven by its own bit.
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(quantityCheckBox, mSelected);
        }
        // For example, setStock(2.5) and setQuantity(1.0) before one frame give flags 0xC. Both
        // 0xC & 0x11 and 0xC & 0x12 are 0, so the checkbox is untouched, while the stock and
        // quantity masks match and the views show "2.5" and "1.0".
        if ((dirtyFlags & 0x14L) != 0) {
            // String.valueOf prints the Double in Java form, so 3.0 shows as "3.0"; a null stock
            // gives null text.
            TextViewBindingAdapter.setText(mboundView1, mStock != null ? String.valueOf(mStock) : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, mQuantity != null ? String.valueOf(mQuantity) : null);
        }
    }
}
