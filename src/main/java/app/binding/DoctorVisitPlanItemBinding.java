/*
 * Finds the six text views of one visit-plan row by id and keeps them as final fields; all their
 * text is left to the calling adapter code. With no variables, the single dirty bit only marks the
 * first pass as pending. The constructor sets it through invalidateAll, and executeBindings clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_plan_item.xml, in the form the data binding compiler generates. */
public class DoctorVisitPlanItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 6 must agree with the indexes that the private constructor reads.
        sViewsWithIds.put(R.id.tv_doctor, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_brands, 3);
        sViewsWithIds.put(R.id.tv_gifts, 4);
        sViewsWithIds.put(R.id.tv_samples, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
    }

    @NonNull
    public final TextView tvDoctor;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvBrands;
    @NonNull
    public final TextView tvGifts;
    @NonNull
    public final TextView tvSamples;
    @NonNull
    public final TextView tvStatus;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitPlanItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects a TextView at that id. Any other widget type fails with
        // ClassCastException when the row is inflated.
        this.tvDoctor = (TextView) bindings[1];
        this.tvDate = (TextView) bindings[2];
        this.tvBrands = (TextView) bindings[3];
        this.tvGifts = (TextView) bindings[4];
        this.tvSamples = (TextView) bindings[5];
        this.tvStatus = (TextView) bindings[6];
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
        // Only resets the flag, because the layout binds no expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
