/*
 * Binds the visit-creation form. It maps the form's buttons, spinners and list containers and
 * three included sub-bindings into fields, and ties the doctor button's text to the doctor held by
 * the view model. setViewModel marks the variable dirty and asks for a pass. executeBindings then
 * watches the view model's LiveData, writes the button text, sets the accompany title on full
 * rebinds and runs the included bindings. Lifecycle owner, invalidation and pending checks are all
 * passed on to the three included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import app.db.model.Doctor;
import app.doctorvisit2.VisitPlanViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_create_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitCreateFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Include tags are looked up in the slot-1 container; 27 matches the slot count given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The three include tags under slot 1 land in slots 2 to 4, in the order given: the title
        // list layout, then two image layouts. These become accompanySection, sampleImage and
        // giftImage.
        sIncludes.setIncludes(1,
                new String[] {"title_list_layout", "image_layout", "image_layout"},
                new int[] {2, 3, 4},
                new int[] {R.layout.title_list_layout, R.layout.image_layout, R.layout.image_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads back. Changing a number here means
        // changing the matching cast below, or the wrong view is cast.
        sViewsWithIds.put(R.id.doctor_button, 5);
        sViewsWithIds.put(R.id.visit_type_spinner, 6);
        sViewsWithIds.put(R.id.market_spinner, 7);
        sViewsWithIds.put(R.id.chamber_spinner, 8);
        sViewsWithIds.put(R.id.institute_spinner, 9);
        sViewsWithIds.put(R.id.shift_spinner, 10);
        sViewsWithIds.put(R.id.brand_button, 11);
        sViewsWithIds.put(R.id.brand_list_container, 12);
        sViewsWithIds.put(R.id.promised_brand_button, 13);
        sViewsWithIds.put(R.id.promised_brand_list_container, 14);
        sViewsWithIds.put(R.id.add_sample_button, 15);
        sViewsWithIds.put(R.id.sample_list_container, 16);
        sViewsWithIds.put(R.id.add_gift_button, 17);
        sViewsWithIds.put(R.id.quantity_list_container, 18);
        sViewsWithIds.put(R.id.add_ppm_button, 19);
        sViewsWithIds.put(R.id.ppm_list_container, 20);
        sViewsWithIds.put(R.id.add_journal_button, 21);
        sViewsWithIds.put(R.id.journal_list_container, 22);
        sViewsWithIds.put(R.id.save_visit_button, 23);
        sViewsWithIds.put(R.id.discard_all_button, 24);
        sViewsWithIds.put(R.id.discard_button, 25);
        sViewsWithIds.put(R.id.save_button, 26);
    }

    @NonNull
    public final Button doctorButton;
    @NonNull
    public final Spinner visitTypeSpinner;
    @NonNull
    public final Spinner marketSpinner;
    @NonNull
    public final Spinner chamberSpinner;
    @NonNull
    public final Spinner instituteSpinner;
    @NonNull
    public final Spinner shiftSpinner;
    @NonNull
    public final TitleListLayoutBinding accompanySection;
    @NonNull
    public final Button brandButton;
    @NonNull
    public final LinearLayout brandListContainer;
    @NonNull
    public final Button promisedBrandButton;
    @NonNull
    public final LinearLayout promisedBrandListContainer;
    @NonNull
    public final Button addSampleButton;
    @NonNull
    public final LinearLayout sampleListContainer;
    @NonNull
    public final ImageLayoutBinding sampleImage;
    @NonNull
    public final Button addGiftButton;
    @NonNull
    public final LinearLayout quantityListContainer;
    @NonNull
    public final ImageLayoutBinding giftImage;
    @NonNull
    public final Button addPpmButton;
    @NonNull
    public final LinearLayout ppmListContainer;
    @NonNull
    public final Button addJournalButton;
    @NonNull
    public final LinearLayout journalListContainer;
    @NonNull
    public final Button saveVisitButton;
    @NonNull
    public final Button discardAllButton;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Typed as plain ViewModel. executeBindings reads the doctor only when it is a
     * VisitPlanViewModel, and treats any other type or null as no doctor.
     */
    @Nullable
    protected ViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitCreateFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven slots: the root at 0, the container at 1, the includes at 2 to 4, and the
        // id-mapped views at 5 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private DoctorVisitCreateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the selected-doctor LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.doctorButton = (Button) bindings[5];
        this.visitTypeSpinner = (Spinner) bindings[6];
        this.marketSpinner = (Spinner) bindings[7];
        this.chamberSpinner = (Spinner) bindings[8];
        this.instituteSpinner = (Spinner) bindings[9];
        this.shiftSpinner = (Spinner) bindings[10];
        this.accompanySection = (TitleListLayoutBinding) bindings[2];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.accompanySection);
        this.brandButton = (Button) bindings[11];
        this.brandListContainer = (LinearLayout) bindings[12];
        this.promisedBrandButton = (Button) bindings[13];
        this.promisedBrandListContainer = (LinearLayout) bindings[14];
        this.addSampleButton = (Button) bindings[15];
        this.sampleListContainer = (LinearLayout) bindings[16];
        this.sampleImage = (ImageLayoutBinding) bindings[3];
        setContainedBinding(this.sampleImage);
        this.addGiftButton = (Button) bindings[17];
        this.quantityListContainer = (LinearLayout) bindings[18];
        this.giftImage = (ImageLayoutBinding) bindings[4];
        setContainedBinding(this.giftImage);
        this.addPpmButton = (Button) bindings[19];
        this.ppmListContainer = (LinearLayout) bindings[20];
        this.addJournalButton = (Button) bindings[21];
        this.journalListContainer = (LinearLayout) bindings[22];
        this.saveVisitButton = (Button) bindings[23];
        this.discardAllButton = (Button) bindings[24];
        this.discardButton = (Button) bindings[25];
        this.saveButton = (Button) bindings[26];
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the view's tag after mapping has used it to find the view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which makes the next pass set the accompany title.
            mDirtyFlags = 0x2L;
        }
        // Included bindings keep their own dirty bits, so each one is invalidated separately.
        accompanySection.invalidateAll();
        sampleImage.invalidateAll();
        giftImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still owed if this binding or any included binding has work left.
        if (accompanySection.hasPendingBindings()) {
            return true;
        }
        if (sampleImage.hasPendingBindings()) {
            return true;
        }
        if (giftImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed; the doctor text is rewritten on every pass
            // anyway.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding is given the same owner, so it is set on all three after this one.
        super.setLifecycleOwner(lifecycleOwner);
        accompanySection.setLifecycleOwner(lifecycleOwner);
        sampleImage.setLifecycleOwner(lifecycleOwner);
        giftImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The only observed field is the doctor LiveData, so a change there sets bit 0x4.
            // Returning true makes the base schedule a pass, which reads the new doctor.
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
        LiveData<Doctor> doctor = mViewModel instanceof VisitPlanViewModel ? ((VisitPlanViewModel) mViewModel).getSelectedVisit() : null;
        // Keeps slot 0 watching the current LiveData. When the view model changes, the old one is
        // dropped, and a null LiveData leaves nothing watched.
        updateLiveDataRegistration(0, doctor);
        Doctor chosen = doctor != null ? doctor.getValue() : null;
        // Example: with no view model, or with a VisitPlanViewModel whose LiveData holds null, the
        // button shows the doctor string resource. Once a Doctor is posted, it shows that Doctor's
        // name.
        TextViewBindingAdapter.setText(doctorButton, chosen != null ? chosen.getName() : getRoot().getResources().getString(R.string.doctor));
        // The title is a fixed string, so it is set only when the full-rebind bit is present, as
        // after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            accompanySection.setTitle(getRoot().getResources().getString(R.string.accompany_with));
        }
        // The included bindings run after this binding's values are set, within the same pass.
        executeBindingsOn(accompanySection);
        executeBindingsOn(sampleImage);
        executeBindingsOn(giftImage);
    }
}
