/*
 * Binds one row of the product quantity dialog list to a Product2: it writes the product's name
 * into a private TextView and exposes the row's CheckBox so callers can attach their own handling.
 * setProduct stores the product, sets bit 0x1 and asks the base class to schedule a rebind.
 * invalidateAll sets bit 0x2, which forces every update. executeBindings reads and clears the
 * flags under the object lock, then refreshes the name. The constructor ends with invalidateAll,
 * so the first pass clears the name text even if no product is ever set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.db.model.Product2;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/product_quantity_dialog_list_item.xml.
 */
public class ProductQuantityDialogListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check box is found by its id and placed in slot 2 of the array that mapBindings
        // returns. The name view reaches slot 1 through its binding tag instead, and the root
        // takes slot 0, which is why three slots are requested.
        sViewsWithIds.put(R.id.check_box, 2);
    }
    @NonNull
    public final CheckBox checkBox;
    private final TextView nameView;
    private Product2 mProduct;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public ProductQuantityDialogListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductQuantityDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[2];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        Product2 product = mProduct;
        // 0x3 is the product bit 0x1 plus the full-rebind bit 0x2. A null product clears the text
        // rather than leaving an old name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, product != null ? product.getName() : null);
        }
    }
}
