/*
 * Shows a key string and a value string in two TextViews. setKey and setValue each store their
 * string, set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * flags and writes only the TextViews whose own bit, or the full-rebind bit, is set. The
 * constructor maps the inflated views, passes the two TextViews up to KeyValueTableItemBinding and
 * marks everything dirty, so the first pass fills both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binds layout/key_value_table_item.xml for KeyValueTableItemBinding. */
public class KeyValueTableItemBindingImpl extends KeyValueTableItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_key, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
    }

    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 key, 0x2 value, 0x4 full rebind; the constructor's invalidateAll replaces the -1
     * start.
     */
    private long mDirtyFlags = -1;

    public KeyValueTableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private KeyValueTableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag that marked the root for mapBindings is no longer needed once slot 0 is filled,
        // so it is cleared.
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

    @Override
    public void setKey(String key) {
        this.mKey = key;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.mValue = value;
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
            // Taken and cleared under the lock, so a setter that runs after this keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        String key = this.mKey;
        String value = this.mValue;
        // 0x5 is key or full rebind. After setValue alone the flags are 0x2, so only tvValue is
        // rewritten. A null string leaves the TextView empty.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, key);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, value);
        }
    }
}
