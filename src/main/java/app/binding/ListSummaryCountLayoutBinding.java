/*
 * Shows an Integer count as text in one TextView, through the setCount contract of
 * IntegerValueBinding. setCount stores the value in the inherited count field, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags and writes the count when that bit
 * or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/list_summary_count_layout.xml, in the form the data binding compiler leaves. */
public class ListSummaryCountLayoutBinding extends IntegerValueBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_count, 1);
    }

    public final TextView tvCount;
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 count, 0x2 full rebind; the constructor's invalidateAll replaces the -1 start.
     */
    private long mDirtyFlags = -1;

    public ListSummaryCountLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListSummaryCountLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCount = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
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
    public void setCount(Integer count) {
        this.count = count;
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
            // Snapshot and clear under the lock, so a setCount that runs after this keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        // For example, a count of 12 shows "12", while a null count leaves the TextView empty
        // rather than showing "null".
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, count != null ? String.valueOf(count) : null);
        }
    }
}
