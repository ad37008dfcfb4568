/*
 * Binds one row of a product selection list: a checkbox exposed as a field, and three private text
 * views for name, quantity and discount. Each typed setter stores its value and ORs in its own
 * bit: product 0x1, selection 0x2, quantity 0x4 and discount 0x8. invalidateAll sets 0x10.
 * executeBindings takes and clears the flags, then updates each view only when its own bit or the
 * full-invalidation bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.db.model.Product2;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sales_return_product_dialog_item.xml.
 */
public class SalesReturnProductDialogItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_select, 4);
    }
    @NonNull
    public final CheckBox cbSelect;
    private final TextView nameView;
    private final TextView quantityView;
    private final TextView discountView;
    private Product2 mProduct;
    private boolean mIsSelected;
    private Double mQuantity;
    private Double mDiscount;
    private long mDirtyFlags = -1;

    public SalesReturnProductDialogItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are used: the name, quantity and discount text views at indexes 1 to 3, and
        // the checkbox at index 4 through its ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SalesReturnProductDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cbSelect = (CheckBox) bindings[4];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.quantityView = (TextView) bindings[2];
        this.quantityView.setTag(null);
        this.discountView = (TextView) bindings[3];
        this.discountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so it refreshes all four views at once.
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

    public void setProduct(Product2 product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setQuantity(Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setDiscount(Double discount) {
        this.mDiscount = discount;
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
        // Values are copied to locals after the flags are taken. A setter called in between also
        // sets its bit again, so it gets one more pass.
        Product2 product = mProduct;
        boolean isSelected = mIsSelected;
        Double quantity = mQuantity;
        Double discount = mDiscount;
        // Mask 0x11 matches the product bit or full invalidation; a null product clears the name.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, product != null ? product.getName() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // For example, after setIsSelected(true) the flags are 0x2, and 0x2 & 0x12 is nonzero,
            // so only the checkbox is touched.
            CompoundButtonBindingAdapter.setChecked(this.cbSelect, isSelected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // For example, quantity 5.0 shows "5", 1.25 shows "1.25" and 0.333 shows "0.33"; null
            // clears the text, and the decimal separator follows the default locale.
            TextViewBindingAdapter.setText(this.quantityView, ((quantity) == null ? null : new java.text.DecimalFormat("0.##").format(quantity)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The same rule applies to discount: 10.5 shows "10.5", and null empties the view.
            TextViewBindingAdapter.setText(this.discountView, ((discount) == null ? null : new java.text.DecimalFormat("0.##").format(discount)));
        }
    }
}
