/*
 * Shows one selectable brand as a checkbox whose label is the brand's name. setItem stores the
 * ProductBrand and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * the mask and rewrites the label when either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.ProductBrand;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/product_brand_dialog_list_item.xml, in the form the data binding compiler leaves. */
public class ProductBrandDialogListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox is slot 1 of a two-slot array, and the root is slot 0.
        sViewsWithIds.put(R.id.check_box, 1);
    }

    public final CheckBox checkBox;
    protected ProductBrand mItem;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ProductBrandDialogListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductBrandDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag records this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set by the constructor as well, so the label is written on the first pass even if
            // setItem is never called.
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

    public void setItem(ProductBrand item) {
        this.mItem = item;
        synchronized (this) {
            // Or-ing keeps a pending full invalidate alongside the item change.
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
            // Snapshot and reset in one locked step, so a concurrent setItem either is applied now
            // or leaves the mask nonzero for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the item used is whatever setItem stored last, even
        // if it arrived after the snapshot.
        ProductBrand item = this.mItem;
        // Mask 0x3 covers both bits: setItem alone gives 0x1 & 0x3 = 1, so the label is rewritten.
        // A null item writes null text and blanks the label.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, item != null ? item.getName() : null);
        }
    }
}
