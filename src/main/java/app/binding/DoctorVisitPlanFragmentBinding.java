/*
 * Maps the month-navigation screen: eight views are found once by id and kept as final fields for
 * the fragment to wire up. No variables or expressions are bound, so the dirty flag only records
 * that the first pass has not yet run. invalidateAll sets it and executeBindings clears it, both
 * under a lock on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_plan_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitPlanFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a layout id with a slot in the array that mapBindings returns, and the
        // constructor reads those same slots. Changing one side without the other casts the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_previous, 1);
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.rv_visit_plan, 5);
        sViewsWithIds.put(R.id.btn_reject, 6);
        sViewsWithIds.put(R.id.btn_approve, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }

    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView rvVisitPlan;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnSubmit;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitPlanFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is left for the root, and indexes 1 to 8 match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DoctorVisitPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the view at that id to be the declared widget type. A mismatch fails
        // here with ClassCastException.
        this.btnPrevious = (Button) bindings[1];
        this.tvMonth = (TextView) bindings[2];
        this.btnNext = (Button) bindings[3];
        this.tvEmpty = (TextView) bindings[4];
        this.rvVisitPlan = (RecyclerView) bindings[5];
        this.btnReject = (Button) bindings[6];
        this.btnApprove = (Button) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Nothing reads the flag, so the pass only resets it, and hasPendingBindings then reports
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
