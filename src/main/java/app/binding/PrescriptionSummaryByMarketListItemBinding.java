/*
 * Binds one row of the market summary: the market name and level, three counts from a
 * MarketRxCalendarDTO, and the visibility of the chamber count and its border. setChamberVisible
 * marks bit 0x1, setItem marks 0x2 and invalidateAll marks 0x4. executeBindings uses separate
 * masks so that a change to one variable only rewrites the views that depend on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_summary_by_market_list_item.xml, in the form the data binding compiler leaves. */
public class PrescriptionSummaryByMarketListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 take the six views with ids and slot 0 the root, which is why the array
        // size is 7.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_market_level, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_prescriber_count, 4);
        sViewsWithIds.put(R.id.border_chamber_rx_count, 5);
        sViewsWithIds.put(R.id.tv_market_chamber_rx_count, 6);
    }

    public final TextView tvName;
    public final TextView tvMarketLevel;
    public final TextView tvCount;
    public final TextView tvPrescriberCount;
    public final View borderChamberRxCount;
    public final TextView tvMarketChamberRxCount;
    /**
     * Defaults to false, so the chamber count and its border start hidden until
     * setChamberVisible(true) is called.
     */
    protected boolean mChamberVisible;
    protected MarketRxCalendarDTO mItem;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public PrescriptionSummaryByMarketListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByMarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvMarketLevel = (TextView) bindings[2];
        this.tvCount = (TextView) bindings[3];
        this.tvPrescriberCount = (TextView) bindings[4];
        this.borderChamberRxCount = (View) bindings[5];
        this.tvMarketChamberRxCount = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, above the two variable bits 0x1 and 0x2.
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

    public void setChamberVisible(boolean chamberVisible) {
        this.mChamberVisible = chamberVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setItem(MarketRxCalendarDTO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        boolean chamberVisible = this.mChamberVisible;
        MarketRxCalendarDTO item = this.mItem;
        // Mask 0x6 is item or full refresh. Example: after only setItem, the flags are 0x2; 0x2 &
        // 0x6 is non-zero, so the texts are rewritten, while 0x2 & 0x5 = 0 leaves visibility
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item != null && item.getMarket() != null ? item.getMarket().getName() : null);
            // A null item, market or market level clears the level text instead of failing on the
            // chain of getters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarketLevel, item != null && item.getMarket() != null && item.getMarket().getMarketLevel() != null ? item.getMarket().getMarketLevel().getName() : null);
            // Counts are boxed values: 12 becomes "12", and a null count becomes null, which
            // clears the text rather than showing the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, item != null && item.getTotalRxCount() != null ? String.valueOf(item.getTotalRxCount()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrescriberCount, item != null && item.getTotalPrescriberCount() != null ? String.valueOf(item.getTotalPrescriberCount()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarketChamberRxCount, item != null && item.getTotalChamberRxCount() != null ? String.valueOf(item.getTotalChamberRxCount()) : null);
        }
        // Mask 0x5 is chamber visibility or full refresh. Right after construction the flags are
        // 0x4, so both blocks run once.
        if ((dirtyFlags & 0x5L) != 0) {
            // GONE instead of INVISIBLE, so the hidden count and border take no space in the row.
            this.tvMarketChamberRxCount.setVisibility(chamberVisible ? View.VISIBLE : View.GONE);
            this.borderChamberRxCount.setVisibility(chamberVisible ? View.VISIBLE : View.GONE);
        }
    }
}
