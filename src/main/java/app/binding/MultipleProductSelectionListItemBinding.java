/*
 * Binds one product row: the product's name and unit go into two text views, and a quantity
 * EditText is exposed for the adapter to manage. setProduct stores the product and flags it. The
 * flag is then turned into text by executeBindings, which runs when scheduled or when the caller
 * forces it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model2.Product;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/multiple_product_selection_list_item.xml, in the form the data binding compiler leaves. */
public class MultipleProductSelectionListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_product_name, 1);
        sViewsWithIds.put(R.id.et_quantity, 2);
        // The three row views take slots 1 to 3, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_unit, 3);
    }

    public final TextView tvProductName;
    public final EditText etQuantity;
    public final TextView tvUnit;
    /**
     * Set through setProduct; it can be null, and executeBindings treats that as blank text.
     */
    protected Product mProduct;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 is the product and bit 0x2 is everything dirty.
     */
    private long mDirtyFlags = -1;

    public MultipleProductSelectionListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MultipleProductSelectionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvProductName = (TextView) bindings[1];
        this.etQuantity = (EditText) bindings[2];
        this.tvUnit = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the all-dirty bit and schedules the first bind, so name and unit are filled even if
        // setProduct is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 test in executeBindings, so a full invalidate always
            // rewrites both texts.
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

    public void setProduct(Product product) {
        // The field is written before the flag is raised, so a rebind that sees the flag also
        // reads this product.
        this.mProduct = product;
        synchronized (this) {
            // When an adapter reuses the row, the new product only marks this bit; the text
            // changes on the next rebind.
            mDirtyFlags |= 0x1L;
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
        Product product = this.mProduct;
        // 0x3 is the product bit plus the all-dirty bit. For example, after setProduct alone the
        // mask is 0x1, and 0x1 & 0x3 = 1, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null product gives null text, which clears the views instead of leaving the
            // previous row's values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, product != null ? product.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, product != null ? product.getUnit() : null);
        }
    }
}
