/*
 * Holds the empty-state label and the usage container of sample_stock_usage_list_fragment, which
 * mapBindings locates once by id and stores in a three-slot array. The binding carries no
 * variables or expressions. invalidateAll sets the full-rebind bit and schedules a pass,
 * executeBindings only clears it, and callers fill the views through the public fields.
 */
package app.binding;

import android.widget.TextView;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sample_stock_usage_list_fragment.xml.
 */
public class VeldeTroUsageListFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot for that id; 1 and 2 fit within the count of 3 given to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.ll_usage_container, 2);
    }
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final LinearLayout llUsageContainer;
    private long mDirtyFlags = -1;

    public VeldeTroUsageListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, so two mapped views need a count of 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VeldeTroUsageListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw at construction if these ids resolve to views of another type.
        super(bindingComponent, root, 0);
        this.tvEmpty = (TextView) bindings[1];
        this.llUsageContainer = (LinearLayout) bindings[2];
        setRootTag(root);
        // Replaces the -1 start value with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together lets hasPendingBindings report false once
            // this pass has started.
            mDirtyFlags = 0;
        }
    }
}
