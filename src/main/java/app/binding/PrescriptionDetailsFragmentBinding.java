/*
 * Binds a details screen with three TextViews and two Buttons under a root LinearLayout, each
 * exposed as a final field. The public constructor requests a six-slot array from mapBindings. The
 * private one casts slots 1 to 5 in the order sViewsWithIds assigns them, then tags the root and
 * invalidates. As the layout has no variables or expressions, the remaining methods only set, test
 * and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/prescription_details_fragment.xml, in the form the data binding compiler leaves. */
public class PrescriptionDetailsFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow declaration order; the constructor's casts rely on these exact
        // numbers, so any reordering here must be matched there.
        sViewsWithIds.put(R.id.tv_doctor_name, 1);
        sViewsWithIds.put(R.id.tv_captured_at, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.btn_approve, 4);
        sViewsWithIds.put(R.id.btn_reject, 5);
    }

    private final LinearLayout mboundView0;
    public final TextView tvDoctorName;
    public final TextView tvCapturedAt;
    public final TextView tvStatus;
    public final Button btnApprove;
    public final Button btnReject;
    private long mDirtyFlags = -1;

    public PrescriptionDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrescriptionDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.tvDoctorName = (TextView) bindings[1];
        this.tvCapturedAt = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        this.btnApprove = (Button) bindings[4];
        this.btnReject = (Button) bindings[5];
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
    }
}
