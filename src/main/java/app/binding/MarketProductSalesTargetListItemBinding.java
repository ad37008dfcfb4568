/*
 * Binds a market product sales target row: four TextViews show the target's market name, product
 * name, target amount and achieved amount. The inherited salesTarget, isSelected and isEnabled
 * values are set through their setters. Each setter stores its value, sets its own dirty bit (0x1
 * for isSelected, 0x2 for isEnabled, 0x4 for salesTarget) and requests a rebind; 0x8 marks a full
 * rebind. executeBindings refreshes the four texts only when the target bit or the full-rebind bit
 * is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.StringUtils;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

/** Binding of layout/market_product_sales_target_list_item.xml, in the form the data binding compiler leaves. */
public class MarketProductSalesTargetListItemBinding extends SalesTargetBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The row views take slots 1 to 4 in this order, so mapBindings is asked for 5 slots with
        // the root at 0.
        sViewsWithIds.put(R.id.tv_market, 1);
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_target, 3);
        sViewsWithIds.put(R.id.tv_achieved, 4);
    }

    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMarket;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvTarget;
    @NonNull
    public final TextView tvAchieved;
    private long mDirtyFlags = -1;

    public MarketProductSalesTargetListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketProductSalesTargetListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 0 local fields; nothing here is observed.
        super(bindingComponent, root, 0);
        this.tvMarket = (TextView) bindings[1];
        this.tvProductName = (TextView) bindings[2];
        this.tvTarget = (TextView) bindings[3];
        this.tvAchieved = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setIsSelected(Boolean isSelected) {
        // Marks only bit 0x1, which mask 0xc does not cover, so a selection change alone leaves
        // the texts as they are.
        this.isSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSalesTarget(MarketProductSalesTargetDTO salesTarget) {
        this.salesTarget = salesTarget;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        MarketProductSalesTargetDTO target = salesTarget;
        // 0xc is 0x4 | 0x8. A new target gives 0x4 & 0xc = 4 and the first pass gives 0x8 & 0xc =
        // 8, while setIsEnabled alone gives 0x2 & 0xc = 0 and skips the block.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null target or a null market blanks the market name, and the same holds for the
            // product; the chained getters are guarded, so neither one throws.
            TextViewBindingAdapter.setText(this.tvMarket, target != null && target.getMarket() != null ? target.getMarket().getName() : null);
            TextViewBindingAdapter.setText(this.tvProductName, target != null && target.getProduct() != null ? target.getProduct().getName() : null);
            // The amounts go through StringUtils.toPlainString only for a non-null target; a null
            // target sets null text on both.
            TextViewBindingAdapter.setText(this.tvTarget, target != null ? StringUtils.toPlainString(target.getTargetAmount()) : null);
            TextViewBindingAdapter.setText(this.tvAchieved, target != null ? StringUtils.toPlainString(target.getAchievedAmount()) : null);
        }
    }
}
