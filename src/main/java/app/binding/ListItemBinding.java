/*
 * Binds a layout whose only view is a RecyclerView, which goes to the base class from binding slot
 * 0. Nothing here observes data: onFieldChange reports no change, and executeBindings only clears
 * the dirty flags. After the first pass, hasPendingBindings returns false until invalidateAll sets
 * bit 0x2 again.
 */
package app.binding;

import android.view.View;

import app.items.ListItems;

public class ListItemBinding extends app.binding.ListItemBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings
    ) {
        // mapBindings was given one slot, which matches the single RecyclerView in slot 0.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItems(ListItems Items) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps a concurrent invalidation
        // from being half-seen by hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
