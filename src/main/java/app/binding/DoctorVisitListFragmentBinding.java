/*
 * Gives typed access to the doctor visit list screen's approval bar, select-all checkbox, reject
 * and approve buttons, empty-state text and recycler view. The views are found once by id through
 * mapBindings and never rebound, since the layout declares no variables. The dirty flag exists
 * only to keep the rebind cycle going.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_list_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slots 1 to 6 are used and slot 0 is
        // left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_approval, 1);
        sViewsWithIds.put(R.id.cb_select_all, 2);
        sViewsWithIds.put(R.id.btn_reject, 3);
        sViewsWithIds.put(R.id.btn_approve, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.rv_doctor_visit_list, 6);
    }

    @NonNull
    public final LinearLayout llApproval;
    @NonNull
    public final CheckBox cbSelectAll;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView rvDoctorVisitList;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoctorVisitListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must match the view classes in the layout; a mismatch fails with
        // ClassCastException during construction.
        this.llApproval = (LinearLayout) bindings[1];
        this.cbSelectAll = (CheckBox) bindings[2];
        this.btnReject = (Button) bindings[3];
        this.btnApprove = (Button) bindings[4];
        this.tvEmpty = (TextView) bindings[5];
        this.rvDoctorVisitList = (RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single full-rebind bit, 0x1, since no variables exist.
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
        // The flags are read and reset under the lock, but no view depends on them.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
