/*
 * Binds one row of a product list. A check box shows a product's name and selection, one text view
 * shows the requested quantity, and another shows available stock and is hidden until stock is
 * loaded. Each of the five setters stores its value, sets its own dirty bit and schedules a
 * rebind. executeBindings then updates only the views whose bit, or the full-rebind bit 0x20, is
 * set, so changing one value leaves the rest of the row untouched.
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

/** Binding for layout/dms_order_product_dialog_list_item.xml, in the form the data binding compiler generates. */
public class CalmeLiaProductDialogListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the check box is found by id; the two text views in slots 1 and 2 are located by
        // their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.check_box, 3);
    }

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected Product2 mProduct;
    protected boolean mSelected;
    @Nullable
    protected Double mQuantity;
    @Nullable
    protected Double mAvailableQuantity;
    protected boolean mStockLoaded;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaProductDialogListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CalmeLiaProductDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[3];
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
            // 0x20 is one bit above the five variable bits 0x1 to 0x10, and every mask in
            // executeBindings includes it, so a full pass rewrites all views.
            mDirtyFlags = 0x20L;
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
            // The product owns bit 0x1, and each setter below takes the next bit: 0x2 for
            // selection, then up to 0x10 for the stock flag.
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

    public void setQuantity(@Nullable Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setAvailableQuantity(@Nullable Double availableQuantity) {
        this.mAvailableQuantity = availableQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setStockLoaded(boolean stockLoaded) {
        this.mStockLoaded = stockLoaded;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        // Each mask pairs one variable bit with 0x20; for example, after setQuantity(2.5) alone
        // the flags are 0x4, so only the 0x24 test passes and the quantity view shows "2.5".
        if ((dirtyFlags & 0x21L) != 0) {
            // A null product passes null text and clears the check box label.
            TextViewBindingAdapter.setText(checkBox, mProduct != null ? mProduct.getName() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, mSelected);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // String.valueOf on a Double prints its decimal form, so a quantity of 3 shows as
            // "3.0"; null clears the text.
            TextViewBindingAdapter.setText(mboundView2, mQuantity != null ? String.valueOf(mQuantity) : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, mAvailableQuantity != null ? String.valueOf(mAvailableQuantity) : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // GONE also removes the stock view from the layout, so the row collapses until stock
            // is marked loaded; its text is still kept up to date while hidden.
            mboundView1.setVisibility(mStockLoaded ? View.VISIBLE : View.GONE);
        }
    }
}
