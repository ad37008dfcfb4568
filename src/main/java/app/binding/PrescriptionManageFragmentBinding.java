/*
 * Holds the views of a prescription form inside a NestedScrollView: spinners, buttons, image
 * controls, two product containers and four included sub-layouts that have their own bindings. The
 * one bound value is the doctor button's text, read from the LiveData<Doctor> of a
 * PrescriptionViewModel2 given to setViewModel. Each pass of executeBindings registers that
 * LiveData as observed field 0, so a change to it reaches onFieldChange, which sets a dirty bit
 * and triggers another pass. invalidateAll, hasPendingBindings and setLifecycleOwner all forward
 * to the four included bindings, so they refresh and observe together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import app.db.model.Doctor;
import app.prescription.PrescriptionViewModel2;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_manage_fragment.xml, in the form the data binding compiler leaves. */
public class PrescriptionManageFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the total number of binding slots, and it must match the array size given to
        // mapBindings below.
        sIncludes = new IncludedLayouts(24);
        // The includes sit under slot 1. Names, target slots and layout ids are matched by
        // position, so all three arrays must change together and in the same order. Slot 3 becomes
        // layoutCapturedFrom, 9 becomes layoutDepartment, 11 becomes layoutDesignation and 12
        // becomes layoutSpeciality.
        sIncludes.setIncludes(1, new String[] {"filter_spinner_layout", "filter_spinner_layout", "title_list_layout", "title_list_layout"}, new int[] {3, 9, 11, 12}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.title_list_layout, R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
        // The id slots skip 3, 9, 11 and 12, which the includes take, and slot 1, the inner view
        // that holds them.
        sViewsWithIds.put(R.id.sp_prescription_type, 2);
        sViewsWithIds.put(R.id.btn_date, 4);
        sViewsWithIds.put(R.id.btn_doctor, 5);
        sViewsWithIds.put(R.id.btn_clear_doctor, 6);
        sViewsWithIds.put(R.id.sp_market, 7);
        sViewsWithIds.put(R.id.sp_institute, 8);
        sViewsWithIds.put(R.id.sp_chamber, 10);
        sViewsWithIds.put(R.id.iv_image, 13);
        sViewsWithIds.put(R.id.btn_capture, 14);
        sViewsWithIds.put(R.id.btn_choose_image, 15);
        sViewsWithIds.put(R.id.btn_clear_image, 16);
        sViewsWithIds.put(R.id.btn_products, 17);
        sViewsWithIds.put(R.id.layout_products, 18);
        sViewsWithIds.put(R.id.btn_competitor_products, 19);
        sViewsWithIds.put(R.id.layout_competitor_products, 20);
        sViewsWithIds.put(R.id.btn_save, 21);
        sViewsWithIds.put(R.id.btn_submit, 22);
        sViewsWithIds.put(R.id.btn_discard, 23);
    }

    public final Spinner spPrescriptionType;
    public final FilterSpinnerLayoutBinding layoutCapturedFrom;
    public final Button btnDate;
    public final Button btnDoctor;
    public final ImageButton btnClearDoctor;
    public final Spinner spMarket;
    public final Spinner spInstitute;
    public final FilterSpinnerLayoutBinding layoutDepartment;
    public final Spinner spChamber;
    public final TitleListLayoutBinding layoutDesignation;
    public final TitleListLayoutBinding layoutSpeciality;
    public final ImageView ivImage;
    public final Button btnCapture;
    public final Button btnChooseImage;
    public final ImageButton btnClearImage;
    public final Button btnProducts;
    public final LinearLayout layoutProducts;
    public final Button btnCompetitorProducts;
    public final LinearLayout layoutCompetitorProducts;
    public final Button btnSave;
    public final Button btnSubmit;
    public final Button btnDiscard;
    /**
     * Typed loosely as ViewModel. executeBindings reads the doctor only when this is a
     * PrescriptionViewModel2; any other value leaves the button on its label.
     */
    protected ViewModel mViewModel;
    private final NestedScrollView mboundView0;
    /**
     * Bits used: 0x1 means the view model was set, 0x2 means refresh everything, and 0x4 means the
     * observed LiveData changed.
     */
    private long mDirtyFlags = -1;

    public PrescriptionManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private PrescriptionManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the doctor LiveData that executeBindings
        // registers at index 0.
        super(bindingComponent, root, 1);
        this.spPrescriptionType = (Spinner) bindings[2];
        this.layoutCapturedFrom = (FilterSpinnerLayoutBinding) bindings[3];
        this.btnDate = (Button) bindings[4];
        this.btnDoctor = (Button) bindings[5];
        this.btnClearDoctor = (ImageButton) bindings[6];
        this.spMarket = (Spinner) bindings[7];
        this.spInstitute = (Spinner) bindings[8];
        this.layoutDepartment = (FilterSpinnerLayoutBinding) bindings[9];
        this.spChamber = (Spinner) bindings[10];
        this.layoutDesignation = (TitleListLayoutBinding) bindings[11];
        this.layoutSpeciality = (TitleListLayoutBinding) bindings[12];
        this.ivImage = (ImageView) bindings[13];
        this.btnCapture = (Button) bindings[14];
        this.btnChooseImage = (Button) bindings[15];
        this.btnClearImage = (ImageButton) bindings[16];
        this.btnProducts = (Button) bindings[17];
        this.layoutProducts = (LinearLayout) bindings[18];
        this.btnCompetitorProducts = (Button) bindings[19];
        this.layoutCompetitorProducts = (LinearLayout) bindings[20];
        this.btnSave = (Button) bindings[21];
        this.btnSubmit = (Button) bindings[22];
        this.btnDiscard = (Button) bindings[23];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Making each include a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.layoutCapturedFrom);
        setContainedBinding(this.layoutDepartment);
        setContainedBinding(this.layoutDesignation);
        setContainedBinding(this.layoutSpeciality);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The includes are invalidated as well, because their bindings run only through
        // executeBindingsOn at the end of this class's pass.
        layoutCapturedFrom.invalidateAll();
        layoutDepartment.invalidateAll();
        layoutDesignation.invalidateAll();
        layoutSpeciality.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding reports pending work if it has any itself or if any include does. The checks
        // stop at the first include that reports true.
        return layoutCapturedFrom.hasPendingBindings() || layoutDepartment.hasPendingBindings() || layoutDesignation.hasPendingBindings() || layoutSpeciality.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id-based setting accepts nothing here; setViewModel is the only way to supply the view
        // model.
        return false;
    }

    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every include gets the same owner, so LiveData they observe follows the same lifecycle
        // as this binding's doctor LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCapturedFrom.setLifecycleOwner(lifecycleOwner);
        layoutDepartment.setLifecycleOwner(lifecycleOwner);
        layoutDesignation.setLifecycleOwner(lifecycleOwner);
        layoutSpeciality.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only field 0 is ever registered, so any change sets 0x4. Returning true asks the
            // library to schedule a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The chosen doctor's name, or the field's label while none is chosen.
        LiveData<Doctor> doctor = mViewModel instanceof PrescriptionViewModel2 ? ((PrescriptionViewModel2) mViewModel).getDoctor() : null;
        // Registration runs on every pass, so swapping the view model also swaps the observed
        // LiveData. When the view model is not a PrescriptionViewModel2, null is passed and field
        // 0 stops being observed.
        updateLiveDataRegistration(0, doctor);
        Doctor chosen = doctor != null ? doctor.getValue() : null;
        // Trace: before a doctor is picked, getValue returns null and the button shows
        // R.string.doctor. Once the LiveData holds a Doctor, onFieldChange sets 0x4, and the next
        // pass writes that doctor's name.
        TextViewBindingAdapter.setText(btnDoctor, chosen != null ? chosen.getName() : getRoot().getResources().getString(R.string.doctor));
        // The includes run their own pending bindings in this same pass, after the doctor text is
        // set.
        executeBindingsOn(layoutCapturedFrom);
        executeBindingsOn(layoutDepartment);
        executeBindingsOn(layoutDesignation);
        executeBindingsOn(layoutSpeciality);
    }
}
