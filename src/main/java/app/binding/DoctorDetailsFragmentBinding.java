/*
 * Shows one Doctor's fields and a chamber count in the doctor_details_fragment views. The
 * constructor finds the eleven id-tagged views through mapBindings and then invalidates
 * everything, so the first pass fills every bound text view. setDoctor and setChamberCount each
 * store a value, set their dirty bit and ask for a rebind. executeBindings later copies and clears
 * the bits under the lock and rewrites only the views whose bit, or the full-rebind bit, is set.
 * The three buttons are exposed for the caller to wire up, and nothing here writes to them.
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

import com.dalveno.seliconPlus.sharifPharma.R;

import app.db.model.Doctor;

/** Binding for layout/doctor_details_fragment.xml, in the form the data binding compiler generates. */
public class DoctorDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these slots
        // run from 1 to 11 and the array given to mapBindings needs 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_code, 2);
        sViewsWithIds.put(R.id.tv_degree, 3);
        sViewsWithIds.put(R.id.tv_speciality, 4);
        sViewsWithIds.put(R.id.tv_category, 5);
        sViewsWithIds.put(R.id.tv_institute, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.btn_edit, 8);
        sViewsWithIds.put(R.id.btn_reject, 9);
        sViewsWithIds.put(R.id.btn_approve, 10);
        sViewsWithIds.put(R.id.tv_chamber_count, 11);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvSpeciality;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvInstitute;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final TextView tvChamberCount;

    /**
     * Held until the next executeBindings. A null Doctor sets all seven doctor text views to null
     * text.
     */
    @Nullable
    private Doctor mDoctor;
    /**
     * A null count sets the chamber count view to null text rather than to a string form of null.
     */
    @Nullable
    private Integer mChamberCount;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must stay one more than the highest slot in sViewsWithIds, or that slot would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DoctorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvCode = (TextView) bindings[2];
        this.tvDegree = (TextView) bindings[3];
        this.tvSpeciality = (TextView) bindings[4];
        this.tvCategory = (TextView) bindings[5];
        this.tvInstitute = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[7];
        this.btnEdit = (Button) bindings[8];
        this.btnReject = (Button) bindings[9];
        this.btnApprove = (Button) bindings[10];
        this.tvChamberCount = (TextView) bindings[11];
        setRootTag(root);
        // Replaces the initial all-ones flags with the single full-rebind bit, so the first pass
        // writes every bound view.
        invalidateAll();
    }

    public void setDoctor(@Nullable Doctor doctor) {
        this.mDoctor = doctor;
        synchronized (this) {
            // Bit 0x1 marks the doctor. The lock keeps this bit from being lost if executeBindings
            // is copying and clearing the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setChamberCount(@Nullable Integer chamberCount) {
        this.mChamberCount = chamberCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit 0x4 is part of both masks in
            // executeBindings and already covers both variable bits.
            mDirtyFlags = 0x4L;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setter that runs while the views
            // are being written therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Doctor doctor = mDoctor;
        // 0x5 is the doctor bit plus the full-rebind bit. For example, after only
        // setChamberCount(3) the flags are 0x2: this test fails and the doctor views keep their
        // text, while the 0x6 test below passes and shows 3.
        if ((dirtyFlags & 0x5L) != 0) {
            tvName.setText(doctor != null ? doctor.getName() : null);
            tvCode.setText(doctor != null ? doctor.getCode() : null);
            tvDegree.setText(doctor != null ? doctor.getDegree() : null);
            tvSpeciality.setText(doctor != null ? doctor.getSpeciality() : null);
            tvCategory.setText(doctor != null ? doctor.getCategory() : null);
            tvInstitute.setText(doctor != null ? doctor.getInstitute() : null);
            tvStatus.setText(doctor != null ? doctor.getApprovalStatus() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            tvChamberCount.setText(mChamberCount != null ? String.valueOf(mChamberCount) : null);
        }
    }
}
