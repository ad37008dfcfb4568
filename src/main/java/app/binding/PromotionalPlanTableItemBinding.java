/*
 * Exposes the name and value text views of one promotional plan table row so the caller can set
 * their text directly; no variables are bound. mapBindings puts the root in slot 0 and the two
 * id-mapped views in slots 1 and 2, which the private constructor reads. invalidateAll sets flag
 * 0x1 and schedules a pass. executeBindings only resets the flags, so hasPendingBindings turns
 * false after that pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/promotional_plan_table_item.xml, in the form the data binding compiler generates. */
public class PromotionalPlanTableItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        // The numbers are slots in the mapped array, not view ids. They must stay below the count
        // of 3 passed to mapBindings, or the view is not recorded.
        sViewsWithIds.put(R.id.tv_value, 2);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public PromotionalPlanTableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromotionalPlanTableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids means no observable fields are tracked, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvValue = (TextView) bindings[2];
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write to the views and only clears the flags, under the same
            // lock used by invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
