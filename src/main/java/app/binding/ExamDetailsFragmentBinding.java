/*
 * Exposes the FrameLayout with id exam_container and binds no data. Its only state is the dirty
 * flag: invalidateAll sets it and executeBindings clears it. Together they make hasPendingBindings
 * true only between an invalidation and the next rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/exam_details_fragment.xml, in the form the data binding compiler generates. */
public class ExamDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapBindings array; with the root at 0, 2 slots are requested.
        sViewsWithIds.put(R.id.exam_container, 1);
    }

    @NonNull
    public final FrameLayout examContainer;

    private long mDirtyFlags = -1L;

    public ExamDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExamDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the view with that id is not a FrameLayout.
        this.examContainer = (FrameLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so that one rebind follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the highest bit and means a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock pairs with the read in hasPendingBindings, so a check on another thread
            // sees the cleared value.
            mDirtyFlags = 0;
        }
    }
}
