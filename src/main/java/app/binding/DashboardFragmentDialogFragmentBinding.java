/*
 * Binds a dialog layout whose root holds an included header layout and a RecyclerView, and keeps
 * the nested header binding in step with its own. Construction maps three slots (root, the include
 * and the list), registers the header as a contained binding, and invalidates both. Every
 * lifecycle step is mirrored onto the header: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dashboard_fragment_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DashboardFragmentDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots match the count passed to mapBindings. setIncludes(0, ...) places the
        // include under slot 0, the root, and fills slot 1 with a DashboardDialogTopLayoutBinding
        // built from dashboard_dialog_top_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"dashboard_dialog_top_layout"},
                new int[] {1},
                new int[] {R.layout.dashboard_dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        // The list has no binding tag, so mapBindings finds it by id and puts it in slot 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final DashboardDialogTopLayoutBinding header;
    @NonNull
    public final RecyclerView recyclerView;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DashboardFragmentDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardFragmentDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (DashboardDialogTopLayoutBinding) bindings[1];
        // Registering the header as contained ties it to this binding, so a rebind the header
        // requests is scheduled through this binding.
        setContainedBinding(this.header);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so a full rebind here also redraws it.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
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
        // This is where the header's pending bindings run during this binding's pass, after this
        // binding's own flags have been cleared.
        executeBindingsOn(header);
    }
}
