/*
 * Binds one editable quantity row: the name of a ProductEntry's product, its quantity shown as
 * text, and an editable switch for the quantity field and both step buttons. setItem sets bit 0x1
 * and setEditable sets bit 0x2, and each then requests a rebind. invalidateAll sets 0x4, which
 * forces both update groups. executeBindings snapshots and clears the flags under the lock, so a
 * setter called during a pass marks a new rebind instead of being lost. The buttons and the field
 * are public so callers can attach their own listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.ProductEntry;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/product_quantity_list_item.xml.
 */
public class ProductQuantityListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_decrease, 2);
        sViewsWithIds.put(R.id.et_quantity, 3);
        // Slots 2 to 4 of the mapped array come from these ids. Slot 1 is the tagged name view and
        // slot 0 is the root, five slots in all.
        sViewsWithIds.put(R.id.btn_increase, 4);
    }
    @NonNull
    public final ImageButton btnDecrease;
    @NonNull
    public final EditText etQuantity;
    @NonNull
    public final ImageButton btnIncrease;
    private final TextView nameView;
    private ProductEntry mItem;
    private boolean mEditable;
    private long mDirtyFlags = -1;

    public ProductQuantityListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductQuantityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnDecrease = (ImageButton) bindings[2];
        this.etQuantity = (EditText) bindings[3];
        this.btnIncrease = (ImageButton) bindings[4];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    public void setItem(ProductEntry item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        ProductEntry item = mItem;
        boolean editable = mEditable;
        // Runs when the item or the full-rebind bit is set (0x1 | 0x4). A missing item or a
        // missing product clears the name.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, item != null && item.getProduct() != null ? item.getProduct().getName() : null);
            // A null item or a null quantity clears the field. Otherwise the pattern "0.##" drops
            // a zero fraction and keeps at most two decimals, so 3.0 shows as "3", 2.5 as "2.5"
            // and 1.236 as "1.24".
            TextViewBindingAdapter.setText(this.etQuantity, ((item != null ? item.getQuantity() : null) == null ? null : new java.text.DecimalFormat("0.##").format(item != null ? item.getQuantity() : null)));
        }
        // 0x6 is the editable bit 0x2 plus the full-rebind bit 0x4. Because editable starts false,
        // the first pass disables all three controls until setEditable(true) is called.
        if ((dirtyFlags & 0x6L) != 0) {
            this.etQuantity.setEnabled(editable);
            this.btnIncrease.setEnabled(editable);
            this.btnDecrease.setEnabled(editable);
        }
    }
}
