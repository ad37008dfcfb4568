/*
 * Gives typed access to the editing views of the visit manage screen: the visited label, the visit
 * type spinner, the container for extra fields, the note input and the save button. The static
 * table places each id in a slot of the array that mapBindings fills, and the constructor casts
 * each slot to its widget type. No variables are bound, so the dirty flag only marks the first
 * full rebind, which the constructor requests and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/visit_manage_fragment.xml, in the form the data binding compiler generates. */
public class VisitManageFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow the root at 0, matching the count of 6 passed to mapBindings. Adding
        // a view means a new slot, a larger count and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_visited, 1);
        sViewsWithIds.put(R.id.sp_visit_type, 2);
        sViewsWithIds.put(R.id.ll_fields, 3);
        sViewsWithIds.put(R.id.et_note, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    @NonNull
    public final TextView tvVisited;
    @NonNull
    public final Spinner spVisitType;
    @NonNull
    public final LinearLayout llFields;
    @NonNull
    public final EditText etNote;
    @NonNull
    public final Button btnSave;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public VisitManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VisitManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVisited = (TextView) bindings[1];
        // The casts assume sp_visit_type is a Spinner and et_note is an EditText in the layout;
        // any other type throws here during construction.
        this.spVisitType = (Spinner) bindings[2];
        this.llFields = (LinearLayout) bindings[3];
        this.etNote = (EditText) bindings[4];
        this.btnSave = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones value with the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending only between invalidateAll and the next pass, since there are no
            // variables that could mark it otherwise.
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
            // Nothing is rebound, and the reset alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
