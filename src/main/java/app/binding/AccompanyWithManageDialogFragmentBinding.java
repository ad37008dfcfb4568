/*
 * Gives typed access to the accompany dialog's row container and its add and save buttons, and
 * holds two variables: a ZaltaRoAccompanyViewModel and a shared ViewModel of any type. Each setter
 * stores its variable, sets its own dirty bit under the binding's lock and requests a rebind.
 * executeBindings takes and clears all the bits in one locked step. The three views come from the
 * static id table that mapBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import app.daldeno.ZaltaRoAccompanyViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/accompany_with_manage_dialog_fragment.xml, in the form the data binding compiler generates. */
public class AccompanyWithManageDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accompany_container, 1);
        sViewsWithIds.put(R.id.add_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }

    @NonNull
    public final LinearLayout accompanyContainer;
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button saveButton;
    @Nullable
    protected ZaltaRoAccompanyViewModel mViewModel;
    @Nullable
    protected ViewModel mSharedViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AccompanyWithManageDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AccompanyWithManageDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.accompanyContainer = (LinearLayout) bindings[1];
        this.addButton = (Button) bindings[2];
        this.saveButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the view model, 0x2 the shared view model and 0x4 a full rebind.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ZaltaRoAccompanyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The lock keeps this update and executeBindings' read-and-clear from overlapping when
            // they run on different threads.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSharedViewModel(@Nullable ViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            // Its own bit, so changing the shared view model alone is told apart from changing the
            // other.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together, so a set that comes during the pass counts for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
