/*
 * Binds a route list row on top of ZaltaRoBinding. The row is mapped into thirteen slots, the
 * parent receives twelve of the views, and a ZaltaRoDTO set through setZaltaRo fills two label
 * rows with its market name and its shift name. Bit 0x1 marks a new DTO and 0x2 a full refresh;
 * either one makes executeBindings rewrite both labels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.BindingAdapters;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_rout_list_item.xml, on the first commit's ZaltaRoBinding.
 */
public class ZaltaRoRoutListItemBinding extends ZaltaRoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 12 are found by id. Slot 1 has no entry here and is found through its binding
        // tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notes_row, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.status_icon, 7);
        sViewsWithIds.put(R.id.date_row, 8);
        sViewsWithIds.put(R.id.date_text, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.amount_row, 11);
        sViewsWithIds.put(R.id.details_row, 12);
    }
    private final TextView amountText;
    private long mDirtyFlags = -1;

    public ZaltaRoRoutListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ZaltaRoRoutListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view the parent expects at that position. Slot 1 is passed as
        // the last-but-one TextView and is also kept here as amountText.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[12], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (LinearLayout) bindings[2], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.amountText = (TextView) bindings[1];
        // Clears the binding tag once the view has been mapped.
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, dropping a pending 0x1; the labels are still rewritten because
            // executeBindings tests both bits.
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
        // No variable is accepted by id; the DTO is set only through setZaltaRo.
        return false;
    }

    @Override
    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        this.mZaltaRo = zaltaRo;
        synchronized (this) {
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
        // The mask 0x3 covers both bits, so either a new DTO or a full refresh redraws the labels.
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once into a local, so both labels use the same DTO even if a new one is set
            // during the pass.
            ZaltaRoDTO zaltaRo = mZaltaRo;
            // A null DTO or a missing market or shift passes null as the value, and the adapter
            // method decides what that row then shows.
            BindingAdapters.setLabelValue(amountText, amountText.getResources().getString(R.string.common_market_tv),
                    zaltaRo != null && zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : null);
            BindingAdapters.setOptionalLabelValue(statusText, statusText.getResources().getString(R.string.shift_tv),
                    zaltaRo != null && zaltaRo.getShift() != null ? zaltaRo.getShift().getName() : null);
        }
    }
}
