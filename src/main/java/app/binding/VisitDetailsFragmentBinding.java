/*
 * Holds typed references to the ten views of the visit details screen, so callers can read and set
 * them directly; nothing is bound from variables. The static table maps each view id to a slot in
 * the array that mapBindings fills, and the private constructor casts each slot to its view type.
 * The dirty flag only serves the binding lifecycle: the constructor marks a full rebind, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/visit_details_fragment.xml, in the form the data binding compiler generates. */
public class VisitDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 10 and slot 0 is the root, which is why mapBindings is asked for 11
        // slots. A new id here needs that count raised, plus a matching field and cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_visit_type, 1);
        sViewsWithIds.put(R.id.tv_visited, 2);
        sViewsWithIds.put(R.id.tv_user, 3);
        sViewsWithIds.put(R.id.tv_created_at, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.ll_fields, 6);
        sViewsWithIds.put(R.id.tv_note, 7);
        sViewsWithIds.put(R.id.btn_edit, 8);
        sViewsWithIds.put(R.id.btn_reject, 9);
        sViewsWithIds.put(R.id.btn_approve, 10);
    }

    @NonNull
    public final TextView tvVisitType;
    @NonNull
    public final TextView tvVisited;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final LinearLayout llFields;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnApprove;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public VisitDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type the layout uses for that id, or construction throws
        // ClassCastException. An id missing from the layout leaves its slot, and so the field,
        // null.
        this.tvVisitType = (TextView) bindings[1];
        this.tvVisited = (TextView) bindings[2];
        this.tvUser = (TextView) bindings[3];
        this.tvCreatedAt = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        this.llFields = (LinearLayout) bindings[6];
        this.tvNote = (TextView) bindings[7];
        this.btnEdit = (Button) bindings[8];
        this.btnReject = (Button) bindings[9];
        this.btnApprove = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 is the full-rebind bit; it replaces the initial all-ones
            // value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags.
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
            // Clears the flags without reading them, because no view text depends on them.
            mDirtyFlags = 0;
        }
    }
}
