/*
 * Gives a filter dialog direct access to its status spinner and search button, both found by id;
 * there are no data variables to bind. The only dirty state is bit 0x1, set by invalidateAll.
 * executeBindings just takes and clears that bit, so hasPendingBindings turns false after the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.Spinner;
import com.dalveno.seliconPlus.sharifPharma.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/prescription_summary_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class PrescriptionSummaryFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_status, 1);
        // mapBindings puts the spinner in slot 1 and the button in slot 2 of a three-slot array,
        // with slot 0 being the root layout.
        sViewsWithIds.put(R.id.btn_search, 2);
    }

    private final LinearLayout mboundView0;
    public final Spinner spStatus;
    public final Button btnSearch;
    private long mDirtyFlags = -1;

    public PrescriptionSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag below then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.spStatus = (Spinner) bindings[1];
        this.btnSearch = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, this single bit is the whole dirty state; the constructor sets it
            // through this method too.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a concurrent invalidateAll is either
        // consumed in this pass or leaves the mask nonzero for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
