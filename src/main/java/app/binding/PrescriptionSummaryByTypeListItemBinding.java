/*
 * Holds the views of one prescription-summary row (the container and the total-count text, both
 * found by id) and an item tracked through a bit mask of pending changes. setItem stores the item,
 * sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * later takes and clears the mask under the same lock. The item can only come in through setItem,
 * because setVariable refuses every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_summary_by_type_list_item.xml, in the form the data binding compiler leaves. */
public class PrescriptionSummaryByTypeListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the array mapBindings returns, and slot 0 is always the root,
        // so the array size passed below is 3.
        sViewsWithIds.put(R.id.rx_from_container, 1);
        sViewsWithIds.put(R.id.total_rx_count, 2);
    }

    public final LinearLayout rxFromContainer;
    public final TextView totalRxCount;
    protected MarketRxByRxFromDTO mItem;
    private final LinearLayout mboundView0;
    /**
     * Every bit is set here until the constructor's call to invalidateAll replaces the value with
     * bit 0x2.
     */
    private long mDirtyFlags = -1;

    public PrescriptionSummaryByTypeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByTypeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rxFromContainer = (LinearLayout) bindings[1];
        this.totalRxCount = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has located it; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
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
            // Any set bit, whether from setItem or from invalidateAll, counts as a pending change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so generic callers cannot pass the item; it has to
        // go through setItem.
        return false;
    }

    public void setItem(MarketRxByRxFromDTO item) {
        this.mItem = item;
        synchronized (this) {
            // Or-ing keeps bits already pending, so a full invalidate marked earlier is not lost
            // when the item also changes.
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
        // Reading and zeroing the mask in one locked step means a setter racing with this pass
        // either lands before the snapshot or stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
