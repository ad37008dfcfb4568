/*
 * Binds a row holding two text views that are found by id and handed to the base class. No
 * variables are observed, so executeBindings only clears mDirtyFlags and writes nothing to the
 * views. hasPendingBindings is true only between invalidateAll, which sets bit 0x1, and the next
 * pass.
 */
package app.binding;

import android.view.View;

import com.dalveno.seliconPlus.sharifPharma.R;

public class SeenStatusBinding extends SeenStatusBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The not-seen view's id goes to slot 1 and the current view's id to slot 2, and the root
        // layout takes slot 0, giving the three slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_not_seen, 1);
        sViewsWithIds.put(R.id.tv_current, 2);
    }

    public SeenStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SeenStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings
    ) {
        // The base takes slot 2 before slot 1, so the current view is its first argument and the
        // not-seen view its second.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
