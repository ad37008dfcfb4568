/*
 * Binds one row of the product summary: the product name and a count taken from a
 * ProductDcrOrRxCalendarDTO. setItem marks bit 0x1 and invalidateAll marks 0x2, and either bit
 * makes executeBindings rewrite both texts. The flags are read and reset together under the
 * object's lock, so each request is handled by exactly one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_summary_by_product_list_item.xml, in the form the data binding compiler leaves. */
public class PrescriptionSummaryByProductListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        // The two text views take slots 1 and 2 and the root takes slot 0, for an array size of 3.
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    public final TextView tvName;
    public final TextView tvCount;
    protected ProductDcrOrRxCalendarDTO mItem;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public PrescriptionSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvCount = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the refresh-everything bit, kept apart from the item bit 0x1.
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

    public void setItem(ProductDcrOrRxCalendarDTO item) {
        // The item is stored before the flag and the request, so the next pass reads it.
        this.mItem = item;
        synchronized (this) {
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
        ProductDcrOrRxCalendarDTO item = this.mItem;
        // Mask 0x3 accepts either bit. Right after construction the flags are 0x2, so both texts
        // are written once, and they stay empty until an item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item or null product clears the name text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item != null && item.getProduct() != null ? item.getProduct().getName() : null);
            // The count is a boxed value: 7 shows as "7", and a null count clears the text instead
            // of printing null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, item != null && item.getCount() != null ? String.valueOf(item.getCount()) : null);
        }
    }
}
