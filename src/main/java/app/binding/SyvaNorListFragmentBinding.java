/*
 * Binds a list screen whose root LinearLayout holds an included summary layout and a RecyclerView,
 * and hands both views to the ListLayoutBinding constructor. setItem sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and each schedules a rebind. executeBindings then clears the bits
 * and runs the included titleLayout binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all pass through to titleLayout, so the outer and included bindings refresh,
 * report and observe together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.syvanor.SyvaNorViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/field_force_list_fragment.xml, in the form the data binding compiler leaves. */
public class SyvaNorListFragmentBinding extends ListLayoutBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // The root at index 0 holds one include, which mapBindings puts at bindings[1], inflated
        // from list_summary_count_layout. The table is sized 3 to match the count passed to
        // mapBindings.
        sIncludes.setIncludes(0, new String[] {"list_summary_count_layout"}, new int[] {1}, new int[] {R.layout.list_summary_count_layout});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView carries no expression, so mapBindings finds it by id and stores it at
        // bindings[2].
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public SyvaNorListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SyvaNorListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slot numbers set in the static block. If the layout changes
        // and the slots do not, this throws ClassCastException.
        super(bindingComponent, root, 0, (IntegerValueBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so a full refresh redraws the summary as well as
        // this layout.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true until both
        // bindings are clean.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; the item must go through setItem.
        return false;
    }

    @Override
    public void setItem(SyvaNorViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included binding's pending work inside this pass rather than leaving it to a
        // separate frame.
        executeBindingsOn(titleLayout);
    }
}
