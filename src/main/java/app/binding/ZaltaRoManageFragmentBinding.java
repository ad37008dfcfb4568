/*
 * Binds the tour plan form screen, which has a save button and three included spinner layouts,
 * each with its own child binding whose title comes from string resources. Dirty bits record which
 * of three view-model variables was set (0x1, 0x2, 0x4) and whether a full refresh was asked for
 * (0x8). Each change asks for a rebind, and executeBindings applies the titles and then flushes
 * the children. Invalidation, pending-work checks and the lifecycle owner are all passed down to
 * the three children, so they refresh along with the screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import app.zaltaro.ZaltaRoFormViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_manage_fragment.xml.
 */
public class ZaltaRoManageFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root, 1 is layoutShift, 2 is layoutSolteTor, 3 is
        // layoutTourType, and 4 (mapped by id below) is the save button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout", "spinner_layout", "spinner_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 4);
    }
    @NonNull
    public final Button btnSave;
    @NonNull
    public final SpinnerLayoutBinding layoutShift;
    @NonNull
    public final SpinnerLayoutBinding layoutSolteTor;
    @NonNull
    public final SpinnerLayoutBinding layoutTourType;
    private ZaltaRoFormViewModel mViewModel;
    private ViewModel mZaltaRoViewModel;
    private ViewModel mListViewModel;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public ZaltaRoManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZaltaRoManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSave = (Button) bindings[4];
        this.layoutShift = (SpinnerLayoutBinding) bindings[1];
        // Marking each included binding as contained routes the child's rebind requests through
        // this binding.
        setContainedBinding(this.layoutShift);
        this.layoutSolteTor = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutSolteTor);
        this.layoutTourType = (SpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutTourType);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the refresh bit 0x8, which is the one executeBindings tests before filling
            // the titles; any variable bits set earlier are dropped.
            mDirtyFlags = 0x8L;
        }
        layoutShift.invalidateAll();
        layoutSolteTor.invalidateAll();
        layoutTourType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if any included spinner still has work, even when its own
        // flags are clear.
        if (layoutShift.hasPendingBindings()) {
            return true;
        }
        if (layoutSolteTor.hasPendingBindings()) {
            return true;
        }
        if (layoutTourType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables can only be set through the three typed setters
        // below.
        return false;
    }

    public void setViewModel(ZaltaRoFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the form view model; the other two setters use 0x2 and 0x4.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setZaltaRoViewModel(ViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setListViewModel(ViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any LiveData it binds follows the screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutShift.setLifecycleOwner(lifecycleOwner);
        layoutSolteTor.setLifecycleOwner(lifecycleOwner);
        layoutTourType.setLifecycleOwner(lifecycleOwner);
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
        // Titles are written only after a full refresh. A pass caused only by a setter skips them
        // and just flushes the children: after setViewModel alone the flags are 0x1, and 0x1 & 0x8
        // is 0.
        if ((dirtyFlags & 0x8L) != 0) {
            layoutShift.setTitle(getRoot().getResources().getString(R.string.shift));
            layoutSolteTor.setTitle(getRoot().getResources().getString(R.string.tour_purpose));
            layoutTourType.setTitle(getRoot().getResources().getString(R.string.tour_type));
        }
        // The children run after the titles are set, so new titles reach the screen in this same
        // pass.
        executeBindingsOn(layoutShift);
        executeBindingsOn(layoutSolteTor);
        executeBindingsOn(layoutTourType);
    }
}
