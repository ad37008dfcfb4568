/*
 * Binds one product row of a seen Rx's details, showing the product name and quantity from a
 * SynoRioDetailDTO given through setDetail. It observes nothing, so the texts change only when
 * setDetail or invalidateAll sets a dirty bit and the next executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.StringUtils;
import com.dalveno.generic.dto.SynoRioDetailDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_details_product_list_item.xml.
 */
public class SynoRioDetailsProductListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, and the two text views take slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_product_name, 1);
        sViewsWithIds.put(R.id.tv_quantity, 2);
    }
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvQuantity;
    private SynoRioDetailDTO mDetail;
    private long mDirtyFlags = -1;

    public SynoRioDetailsProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SynoRioDetailsProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, because the detail DTO is read once per pass and not
        // watched.
        super(bindingComponent, root, 0);
        this.tvProductName = (TextView) bindings[1];
        this.tvQuantity = (TextView) bindings[2];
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

    public void setDetail(SynoRioDetailDTO detail) {
        this.mDetail = detail;
        synchronized (this) {
            // Bit 0x1 marks a new detail, and the texts refresh on the next pass.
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
        SynoRioDetailDTO detail = mDetail;
        // Bits 0x1 from setDetail and 0x2 from invalidateAll both pass this check: flags 0x1 & 0x3
        // = 1, so the texts are set, while flags of 0 skip them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(tvProductName, detail != null && detail.getProduct() != null ? detail.getProduct().getName() : null);
            // toPlainString formats the quantity for display, and a null detail, product or
            // quantity sets null text.
            TextViewBindingAdapter.setText(tvQuantity, detail != null && detail.getQuantity() != null ? StringUtils.toPlainString(detail.getQuantity()) : null);
        }
    }
}
