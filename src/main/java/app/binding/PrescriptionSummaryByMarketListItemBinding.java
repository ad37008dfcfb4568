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
        sViewsWithIds.put(R.id.tv_total_rx_count, 1);
        sViewsWithIds.put(R.id.tv_prescriber_count, 2);
        sViewsWithIds.put(R.id.tv_chamber_rx_count, 3);
    }

    public final TextView tvTotalRxCount;
    public final TextView tvPrescriberCount;
    public final TextView tvChamberRxCount;
    protected boolean mChamberVisible;
    protected MarketRxCalendarDTO mItem;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public PrescriptionSummaryByMarketListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByMarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTotalRxCount = (TextView) bindings[1];
        this.tvPrescriberCount = (TextView) bindings[2];
        this.tvChamberRxCount = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalRxCount, item != null && item.getTotalRxCount() != null ? String.valueOf(item.getTotalRxCount()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrescriberCount, item != null && item.getTotalPrescriberCount() != null ? String.valueOf(item.getTotalPrescriberCount()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChamberRxCount, item != null && item.getTotalChamberRxCount() != null ? String.valueOf(item.getTotalChamberRxCount()) : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvChamberRxCount.setVisibility(chamberVisible ? View.VISIBLE : View.GONE);
        }
    }
}
