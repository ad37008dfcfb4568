/*
 * Binds todays_task_tour_plan_fragment and exposes its RecyclerView as rvZaltaRo for the caller to
 * fill; nothing in the layout takes variables. The id table maps R.id.rv_zalta_ro to slot 1, so
 * mapBindings places that view there, and the private constructor reads it back by the same index.
 * invalidateAll and executeBindings only set and clear the full-rebind bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/todays_task_tour_plan_fragment.xml.
 */
public class TodaysTaskZaltaRoFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] read in the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.rv_zalta_ro, 1);
    }
    @NonNull
    public final RecyclerView rvZaltaRo;
    private long mDirtyFlags = -1;

    public TodaysTaskZaltaRoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Count 2 sizes the array for the root plus the one mapped RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TodaysTaskZaltaRoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvZaltaRo = (RecyclerView) bindings[1];
        setRootTag(root);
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
        // No observable is registered, since the super call passes 0 local fields, so field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
