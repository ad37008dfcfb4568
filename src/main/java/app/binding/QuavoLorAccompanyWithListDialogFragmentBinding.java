/*
 * Exposes the search box, count label, list and two buttons of an accompany-with list dialog and
 * keeps a DataListViewModel set by the caller. The views come from a six-slot mapBindings array:
 * slot 0 is the root and slots 1 to 5 follow the sViewsWithIds table. setViewModel and
 * invalidateAll set dirty bits and schedule a rebind, but executeBindings only clears the flags
 * and writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.quavolor.DataListViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_accompany_with_list_dialog_fragment.xml.
 */
public class QuavoLorAccompanyWithListDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor, and the
        // highest slot, 5, must stay below the array size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    private DataListViewModel mViewModel;
    private long mDirtyFlags = -1;

    public QuavoLorAccompanyWithListDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuavoLorAccompanyWithListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchView = (SearchView) bindings[1];
        this.countText = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.cancelButton = (Button) bindings[4];
        this.confirmButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 the view model. For example, calling
            // setViewModel and then invalidateAll leaves the flags at 0x2, while calling
            // invalidateAll and then setViewModel leaves them at 0x3.
            mDirtyFlags = 0x2L;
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

    public void setViewModel(DataListViewModel viewModel) {
        // The field is written outside the lock; only the dirty bit is guarded, and the rebind
        // runs later through requestRebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings reports false even though mViewModel is not
            // applied to any view.
            mDirtyFlags = 0;
        }
    }
}
