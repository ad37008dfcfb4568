/*
 * Gives typed access to the container of the weekend request list and its floating add button; no
 * values are bound from variables. mapBindings fills a three-slot array using the id table, with
 * the root at slot 0, and the constructor casts slots 1 and 2 into the fields. The dirty flag only
 * marks the full rebind requested at construction, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/weekend_request_list_fragment.xml, in the form the data binding compiler generates. */
public class WeekendRequestListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // weekend_container and fab_add take slots 1 and 2, so the count of 3 passed to
        // mapBindings stays one above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weekend_container, 1);
        sViewsWithIds.put(R.id.fab_add, 2);
    }

    @NonNull
    public final LinearLayout weekendContainer;
    @NonNull
    public final FloatingActionButton fabAdd;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public WeekendRequestListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WeekendRequestListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.weekendContainer = (LinearLayout) bindings[1];
        // fab_add must be a Material Components FloatingActionButton in the layout, or this cast
        // throws.
        this.fabAdd = (FloatingActionButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a full rebind, and there are no variable bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first binding pass clears the flags.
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
            // No view depends on the flags, so the pass only resets them under the lock.
            mDirtyFlags = 0;
        }
    }
}
