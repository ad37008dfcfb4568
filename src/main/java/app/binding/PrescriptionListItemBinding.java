/*
 * Binds one list row: the root LinearLayout, exposed as itemLayout, and a TextView that shows the
 * doctor name of the PrescriptionDTO passed to setPrescription. setPrescription marks bit 0x1 and
 * invalidateAll marks bit 0x2, and each then calls requestRebind. executeBindings takes and clears
 * the flags under the object's lock and rewrites the name when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_list_item.xml, in the form the data binding compiler leaves. */
public class PrescriptionListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_doctor_name, 1);
    }

    public final LinearLayout itemLayout;
    public final TextView tvDoctorName;
    protected PrescriptionDTO mPrescription;
    private long mDirtyFlags = -1;

    public PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvDoctorName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything. It is kept apart from 0x1, the prescription bit,
            // so the mask in executeBindings can accept either.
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

    public void setPrescription(PrescriptionDTO prescription) {
        // The field is written before the flag and before the rebind request, so the pass that
        // follows reads the new prescription.
        this.mPrescription = prescription;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        PrescriptionDTO prescription = this.mPrescription;
        // Mask 0x3 joins both bits. Right after construction the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the name is written once even if no prescription has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null prescription or a null doctor yields null, which clears the text instead of
            // failing on the chain of getters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoctorName, prescription != null && prescription.getDoctor() != null ? prescription.getDoctor().getName() : null);
        }
    }
}
