/*
 * Binds a dialog layout made of an included top bar, a search view and a fragment container, and
 * forwards rebinds and lifecycle changes to the included bar's own binding. The mapped view array
 * supplies the fields. Bit 0x1 marks the context view model as set and bit 0x2 asks for a full
 * rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding first and then on the included binding, so the top bar stays in step with the
 * dialog.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.chemist.AppContextViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/chemist_list_dialog_fragment.xml, in the form the data binding compiler generates. */
public class ChemistListDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Makes four slots: the root at 0, the included top bar at 1, and the search view and
        // fragment container at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at index 0, the root, and its binding is stored at
        // index 1.
        sIncludes.setIncludes(0,
                new String[] {"dialog_top_layout"},
                new int[] {1},
                new int[] {R.layout.dialog_top_layout});
        // Maps each view id to its slot, so mapBindings places those views at 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    @NonNull
    public final DialogTopLayoutBinding buttons;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @Nullable
    protected AppContextViewModel mContextViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChemistListDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChemistListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local field ids, so no observable is registered on this binding.
        super(bindingComponent, root, 0);
        this.buttons = (DialogTopLayoutBinding) bindings[1];
        // Registers the top bar as a child, so the runtime treats it as part of this binding
        // rather than as a separate root.
        setContainedBinding(this.buttons);
        this.searchView = (SearchView) bindings[2];
        this.fragmentContainer = (FragmentContainerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which is above the single variable bit 0x1.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its views are also redone on the next pass.
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending while the child still has dirty flags, even when this binding's own
        // mask is zero.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setContextViewModel(@Nullable AppContextViewModel contextViewModel) {
        this.mContextViewModel = contextViewModel;
        synchronized (this) {
            // Or-ing keeps a full rebind that is already pending from being lost.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included bar the same owner, so any live data it observes follows the dialog's
        // lifecycle.
        buttons.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings inside this pass.
        executeBindingsOn(buttons);
    }
}
