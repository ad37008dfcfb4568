/*
 * Binds a doctor edit form to a DoctorEditViewModel. Ten text inputs mirror string fields of the
 * model in both directions, while LiveData values drive which buttons and card are shown, which
 * inputs are enabled, and a count shown as text. When a registered observable changes,
 * onFieldChange sets one bit in dirtyFlags for that source and asks for a rebind. executeBindings
 * then takes the bits under the lock, re-reads only the sources whose bits are set, re-registers
 * listeners, and writes the results into the views. setViewModel and invalidateAll set bits
 * contained in every model mask, which forces a full re-read, and each also reaches the eight
 * included title-list and spinner bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.BindingAdapters;
import app.doctor2.ChamberSharedViewModel;
import app.doctor2.DoctorEditViewModel;

public class DoctorDetailsBinding extends FormBindingBase {

    /**
     * Describes the layouts included inside this one, so mapBindings can create a child binding
     * for each include and place it in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // 33 is the size of the bindings array, slots 0 to 32. Slots 16 to 23 hold included
        // bindings and slots 24 to 32 hold views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(33);
        // All eight includes sit under the view at slot 1, which the constructor stores as
        // contentLayout. The six title list layouts land in slots 16 to 21 and the two spinner
        // layouts in 22 and 23, matching the casts in the private constructor.
        includedLayouts.setIncludes(
                1,
                new String[]{
                        "title_list_layout", "title_list_layout", "title_list_layout",
                        "title_list_layout", "title_list_layout", "title_list_layout",
                        "spinner_layout", "spinner_layout"},
                new int[]{16, 17, 18, 19, 20, 21, 22, 23},
                new int[]{
                        R.layout.title_list_layout, R.layout.title_list_layout,
                        R.layout.title_list_layout, R.layout.title_list_layout,
                        R.layout.title_list_layout, R.layout.title_list_layout,
                        R.layout.spinner_layout, R.layout.spinner_layout});
        // Views looked up by resource id rather than by binding tag. Each id maps to the slot
        // where mapBindings stores the found view; for example btn_submit lands in slot 32, which
        // the constructor passes to the base as a Button.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_chamber_title, 24);
        viewsWithIds.put(R.id.iv_add_new_chamber, 25);
        viewsWithIds.put(R.id.ll_data, 26);
        viewsWithIds.put(R.id.contact_list_layout, 27);
        viewsWithIds.put(R.id.market_fragment_container, 28);
        viewsWithIds.put(R.id.segment_sub_segment_fragment_container, 29);
        viewsWithIds.put(R.id.ll_profile_image, 30);
        viewsWithIds.put(R.id.ll_image, 31);
        viewsWithIds.put(R.id.btn_submit, 32);
    }

    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    /**
     * Slot 10; shows model.getAddress() and writes typed text back to it through degreeWatcher.
     */
    private final TextInputEditText degreeEdit;
    /**
     * Slot 11; mirrors model.getNickname() in both directions.
     */
    private final TextInputEditText designationEdit;
    /**
     * Slot 12; mirrors model.getDoctorNumber() in both directions.
     */
    private final TextInputEditText instituteEdit;
    /**
     * Slot 13; mirrors model.getWebsite() in both directions.
     */
    private final TextInputEditText maritalStatusEdit;
    /**
     * Slot 2; mirrors model.getDoctorName(), and its enabled state follows the ready and
     * doNotEditName rule in executeBindings.
     */
    private final TextInputEditText productBrandEdit;
    /**
     * Slot 3; shown only when the model's isAutoGenerateCode() returns false.
     */
    private final CardView cardView;
    /**
     * Slot 4; mirrors model.getDesignation() and is enabled only while the model is not ready.
     */
    private final TextInputEditText specialityEdit;
    /**
     * Slot 5; mirrors model.getDoctorCode() in both directions.
     */
    private final TextInputEditText subSpecialityEdit;
    /**
     * Slot 6; displays the model's chamber count as text.
     */
    private final TextView titleText;
    /**
     * Slot 7; mirrors model.getRegistrationNumber() in both directions.
     */
    private final TextInputEditText emailEdit;
    /**
     * Slot 8; mirrors model.getPhone() in both directions.
     */
    private final TextInputEditText cityEdit;
    /**
     * Slot 9; mirrors model.getEmail() in both directions.
     */
    private final TextInputEditText addressEdit;

    /**
     * Return path for degreeEdit: on every text change it copies the current text into the model's
     * address field. executeBindings attaches it through setTextWatcher during a full rebind.
     */
    private androidx.databinding.InverseBindingListener degreeWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.address
                    String modelAddress = TextViewBindingAdapter.getTextString(degreeEdit);
                    // Reads viewModel at the moment of the edit. Text typed before setViewModel,
                    // or while the model or its field is null, is dropped and not stored anywhere.
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> addressField = model.getAddress();
                        if (addressField != null) {
                            // pass data
                            addressField.set(modelAddress);
                        }
                    }
                }
            };
    /**
     * Copies designationEdit's text into model.getNickname(), with the same null rules as
     * degreeWatcher.
     */
    private androidx.databinding.InverseBindingListener designationWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.nickname
                    String modelNickname = TextViewBindingAdapter.getTextString(designationEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> nicknameField = model.getNickname();
                        if (nicknameField != null) {
                            // pass data
                            nicknameField.set(modelNickname);
                        }
                    }
                }
            };
    /**
     * Copies instituteEdit's text into model.getDoctorNumber(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener instituteWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.doctorNumber
                    String modelDoctorNumber = TextViewBindingAdapter.getTextString(instituteEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> doctorNumberField = model.getDoctorNumber();
                        if (doctorNumberField != null) {
                            // pass data
                            doctorNumberField.set(modelDoctorNumber);
                        }
                    }
                }
            };
    /**
     * Copies maritalStatusEdit's text into model.getWebsite(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener maritalWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.website
                    String modelWebsite = TextViewBindingAdapter.getTextString(maritalStatusEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> websiteField = model.getWebsite();
                        if (websiteField != null) {
                            // pass data
                            websiteField.set(modelWebsite);
                        }
                    }
                }
            };
    /**
     * Copies productBrandEdit's text into model.getDoctorName(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener productBrandWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.doctorName
                    String modelDoctorName = TextViewBindingAdapter.getTextString(productBrandEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> doctorNameField = model.getDoctorName();
                        if (doctorNameField != null) {
                            // pass data
                            doctorNameField.set(modelDoctorName);
                        }
                    }
                }
            };
    /**
     * Copies specialityEdit's text into model.getDesignation(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener specialityWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.designation
                    String modelDesignation = TextViewBindingAdapter.getTextString(specialityEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> designationField = model.getDesignation();
                        if (designationField != null) {
                            // pass data
                            designationField.set(modelDesignation);
                        }
                    }
                }
            };
    /**
     * Copies subSpecialityEdit's text into model.getDoctorCode(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener subSpecialityWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.doctorCode
                    String modelDoctorCode = TextViewBindingAdapter.getTextString(subSpecialityEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> doctorCodeField = model.getDoctorCode();
                        if (doctorCodeField != null) {
                            // pass data
                            doctorCodeField.set(modelDoctorCode);
                        }
                    }
                }
            };
    /**
     * Copies emailEdit's text into model.getRegistrationNumber(); a null model or field drops the
     * edit.
     */
    private androidx.databinding.InverseBindingListener emailWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.registrationNumber
                    String modelRegistrationNumber = TextViewBindingAdapter.getTextString(emailEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> registrationNumberField = model.getRegistrationNumber();
                        if (registrationNumberField != null) {
                            // pass data
                            registrationNumberField.set(modelRegistrationNumber);
                        }
                    }
                }
            };
    /**
     * Copies cityEdit's text into model.getPhone(); a null model or field drops the edit.
     */
    private androidx.databinding.InverseBindingListener cityWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.phone
                    String modelPhone = TextViewBindingAdapter.getTextString(cityEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> phoneField = model.getPhone();
                        if (phoneField != null) {
                            // pass data
                            phoneField.set(modelPhone);
                        }
                    }
                }
            };
    /**
     * Copies addressEdit's text into model.getEmail(); a null model or field drops the edit.
     */
    private androidx.databinding.InverseBindingListener addressWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of:
                    //    model.email
                    String modelEmail = TextViewBindingAdapter.getTextString(addressEdit);
                    DoctorEditViewModel model = viewModel;
                    if (model != null) {
                        androidx.databinding.ObservableField<String> emailField = model.getEmail();
                        if (emailField != null) {
                            // pass data
                            emailField.set(modelEmail);
                        }
                    }
                }
            };
    /**
     * Bits 0x1 to 0x200000 match local field ids 0 to 21 (bit = 1 << id, so id 17 is 0x20000).
     * 0x800000 marks a new view model and 0x1000000 a full rebind; 0x2000000 and 0x4000000 are
     * only set in executeBindings' local copy. The field starts with every bit set, and the
     * constructor's invalidateAll replaces that with 0x1000000.
     */
    private long dirtyFlags = -1L;

    /**
     * Used with an inflated root: mapBindings walks the view tree, creates the included bindings
     * and fills a 33-slot array, which the private constructor then unpacks.
     */
    public DoctorDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        33,
                        includedLayouts,
                        viewsWithIds));
    }

    /**
     * The casts depend on the slot numbers fixed by the layout, includedLayouts and viewsWithIds.
     * If any of those change, these indices must change with them.
     */
    private DoctorDetailsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 22 is the number of local observable ids this binding uses, ids 0 to 21 as handled in
        // onFieldChange. Slots 14, 15 and 32 are passed as buttons and slots 16 to 23 as included
        // bindings.
        super(
                bindingComponent,
                root,
                22,
                (Button) bindings[15],
                (Button) bindings[14],
                (Button) bindings[32],
                (LinearLayout) bindings[27],
                (TitleListLayoutBinding) bindings[16],
                (TitleListLayoutBinding) bindings[17],
                (TitleListLayoutBinding) bindings[21],
                (ImageView) bindings[25],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[30],
                (SpinnerLayoutBinding) bindings[23],
                (FragmentContainerView) bindings[28],
                (TitleListLayoutBinding) bindings[20],
                (SpinnerLayoutBinding) bindings[22],
                (FragmentContainerView) bindings[29],
                (TitleListLayoutBinding) bindings[18],
                (TitleListLayoutBinding) bindings[19],
                (TextView) bindings[24]);
        // Clears the tag that mapBindings used to locate this view.
        pendingButton.setTag(null);
        optionalButton.setTag(null);
        // Marks each included binding as contained, so its rebind requests go through this binding
        // and it is run by the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(degreeLayout);
        setContainedBinding(designationLayout);
        setContainedBinding(instituteLayout);
        setContainedBinding(maritalStatusLayout);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.degreeEdit = (TextInputEditText) bindings[10];
        this.degreeEdit.setTag(null);
        this.designationEdit = (TextInputEditText) bindings[11];
        this.designationEdit.setTag(null);
        this.instituteEdit = (TextInputEditText) bindings[12];
        this.instituteEdit.setTag(null);
        this.maritalStatusEdit = (TextInputEditText) bindings[13];
        this.maritalStatusEdit.setTag(null);
        this.productBrandEdit = (TextInputEditText) bindings[2];
        this.productBrandEdit.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        this.specialityEdit = (TextInputEditText) bindings[4];
        this.specialityEdit.setTag(null);
        this.subSpecialityEdit = (TextInputEditText) bindings[5];
        this.subSpecialityEdit.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.emailEdit = (TextInputEditText) bindings[7];
        this.emailEdit.setTag(null);
        this.cityEdit = (TextInputEditText) bindings[8];
        this.cityEdit.setTag(null);
        this.addressEdit = (TextInputEditText) bindings[9];
        this.addressEdit.setTag(null);
        setContainedBinding(productBrandLayout);
        setContainedBinding(religionLayout);
        setContainedBinding(specialityLayout);
        setContainedBinding(subSpecialityLayout);
        // Tags the root with this binding so it can be looked up from the view later; this is done
        // only after every field above is assigned.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, which installs titles
        // and text watchers and reads every model value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that the change handlers use to set them. Any
        // nonzero bit, even one no mask in executeBindings tests, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the eight included bindings next; any one with work waiting makes the whole form
        // pending.
        if (degreeLayout.hasPendingBindings()) {
            return true;
        }
        if (designationLayout.hasPendingBindings()) {
            return true;
        }
        if (specialityLayout.hasPendingBindings()) {
            return true;
        }
        if (subSpecialityLayout.hasPendingBindings()) {
            return true;
        }
        if (productBrandLayout.hasPendingBindings()) {
            return true;
        }
        if (instituteLayout.hasPendingBindings()) {
            return true;
        }
        if (religionLayout.hasPendingBindings()) {
            return true;
        }
        if (maritalStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier bits, which is harmless because 0x1000000
            // lies in every mask tested in executeBindings, so every source is re-read anyway.
            dirtyFlags = 0x1000000L;
        }
        // Children are invalidated too, so their own bindings are redone when the parent runs
        // executeBindingsOn at the end of its pass.
        degreeLayout.invalidateAll();
        designationLayout.invalidateAll();
        specialityLayout.invalidateAll();
        subSpecialityLayout.invalidateAll();
        productBrandLayout.invalidateAll();
        instituteLayout.invalidateAll();
        religionLayout.invalidateAll();
        maritalStatusLayout.invalidateAll();
        // Schedules executeBindings rather than running it now; several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observable registered under localFieldId reports a
        // change. The cast matches what executeBindings registered under that id; for example id
        // 17 is the doctor number field. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDegreeLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 1:
                return onChangeLoadingState(
                        (LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeSpecialityLayout(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeInstituteLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 4:
                return onChangeReligionLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 5:
                return onChangeSelectionCount(
                        (LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeInstituteText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeEnabledFlag(
                        (LiveData<Long>) object, fieldId);
            case 8:
                return onChangeDesignationLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 9:
                return onChangeReligionText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 10:
                return onChangeSpecialityLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 11:
                return onChangeProductBrandText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return onChangeSubSpecialityText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 13:
                return onChangeMaritalStatusLayout(
                        (SpinnerLayoutBinding) object, fieldId);
            case 14:
                return onChangeSaveEnabled(
                        (LiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeProductBrandLayout(
                        (TitleListLayoutBinding) object, fieldId);
            case 16:
                return onChangeCountryText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 17:
                return onChangeCityText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 18:
                return onChangeAddressText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 19:
                return onChangeCardLayout(
                        (SpinnerLayoutBinding) object, fieldId);
            case 20:
                return onChangeEmailText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
            case 21:
                return onChangeHospitalText(
                        (androidx.databinding.ObservableField<String>) object, fieldId);
        }
        // An id without a case leaves the flags untouched and asks for no rebind.
        return false;
    }

    private boolean onChangeDegreeLayout(
            TitleListLayoutBinding DegreeLayout, int fieldId) {
        // fieldId 0 means the whole object changed, which is what ObservableField.set and LiveData
        // updates report. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the model's ready LiveData. Its bit 0x2 lies in readyDirty, so a change re-evaluates
     * the enabled state of productBrandEdit and specialityEdit.
     */
    private boolean onChangeLoadingState(
            LiveData<Boolean> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2 is registered to model.getPhone(); bit 0x4 refreshes cityEdit.
     */
    private boolean onChangeSpecialityLayout(
            androidx.databinding.ObservableField<String> SpecialityLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInstituteLayout(
            TitleListLayoutBinding InstituteLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReligionLayout(
            TitleListLayoutBinding ReligionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5 is the chamber count LiveData; bit 0x20 updates titleText.
     */
    private boolean onChangeSelectionCount(
            LiveData<Integer> selectionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6 is model.getDesignation(); bit 0x40 refreshes specialityEdit.
     */
    private boolean onChangeInstituteText(
            androidx.databinding.ObservableField<String> InstituteText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7 is the draft id LiveData; bit 0x80 re-evaluates whether pendingButton is shown.
     */
    private boolean onChangeEnabledFlag(
            LiveData<Long> enabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDesignationLayout(
            TitleListLayoutBinding DesignationLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9 is model.getWebsite(); bit 0x200 refreshes maritalStatusEdit.
     */
    private boolean onChangeReligionText(
            androidx.databinding.ObservableField<String> ReligionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpecialityLayout(
            TitleListLayoutBinding SpecialityLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11 is model.getDoctorCode(); bit 0x800 refreshes subSpecialityEdit.
     */
    private boolean onChangeProductBrandText(
            androidx.databinding.ObservableField<String> ProductBrandText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12 is model.getNickname(); bit 0x1000 refreshes designationEdit.
     */
    private boolean onChangeSubSpecialityText(
            androidx.databinding.ObservableField<String> SubSpecialityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMaritalStatusLayout(
            SpinnerLayoutBinding MaritalStatusLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14 is the save-enabled LiveData; bit 0x4000 toggles optionalButton's visibility.
     */
    private boolean onChangeSaveEnabled(
            LiveData<Boolean> saveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductBrandLayout(
            TitleListLayoutBinding ProductBrandLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 16 is model.getEmail(); bit 0x10000 refreshes addressEdit.
     */
    private boolean onChangeCountryText(
            androidx.databinding.ObservableField<String> CountryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 17 is model.getDoctorNumber(); bit 0x20000 refreshes instituteEdit.
     */
    private boolean onChangeCityText(
            androidx.databinding.ObservableField<String> CityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 18 is model.getAddress(); bit 0x40000 refreshes degreeEdit.
     */
    private boolean onChangeAddressText(
            androidx.databinding.ObservableField<String> AddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardLayout(
            SpinnerLayoutBinding CardLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 20 is model.getDoctorName(); bit 0x100000 refreshes productBrandEdit.
     */
    private boolean onChangeEmailText(
            androidx.databinding.ObservableField<String> EmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 21 is model.getRegistrationNumber(); bit 0x200000 refreshes emailEdit.
     */
    private boolean onChangeHospitalText(
            androidx.databinding.ObservableField<String> HospitalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed only while an owner
        // is set. Without one, ready, chamber count, draft id and save-enabled changes do not
        // reach the views.
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to each of the eight included bindings, so their own LiveData
        // sources follow the same lifecycle.
        degreeLayout.setLifecycleOwner(lifecycleOwner);
        designationLayout.setLifecycleOwner(lifecycleOwner);
        specialityLayout.setLifecycleOwner(lifecycleOwner);
        subSpecialityLayout.setLifecycleOwner(lifecycleOwner);
        productBrandLayout.setLifecycleOwner(lifecycleOwner);
        instituteLayout.setLifecycleOwner(lifecycleOwner);
        religionLayout.setLifecycleOwner(lifecycleOwner);
        maritalStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setEventListener(ChamberSharedViewModel EventListener) {
    }

    @Override
    public void setViewModel(DoctorEditViewModel ViewModel) {
        // The new model is stored before the bit is set. The old model's observables stay
        // registered until executeBindings re-registers each id on the new model's fields.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x800000 lies in every model mask in executeBindings, so all ten text fields and the
            // four LiveData values are re-read from the new model.
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(167);
        // Nothing is read from the new model until the scheduled executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step. A change reported while this pass runs
        // sets a fresh bit that gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DoctorEditViewModel model = viewModel;
        Boolean saveEnabledValue;
        String modelDesignation;
        String modelDoctorCode;
        String modelAddress;
        boolean viewSubSpeciality;
        boolean hasPendingId;
        boolean notReady;
        String modelDoctorNumber;
        String modelPhone;
        String selectionCountText;
        boolean specialityEnabled;
        String modelWebsite;
        String modelEmail;
        boolean showCard;
        String modelNickname;
        String modelDoctorName;
        String modelRegistrationNumber;
        // The mask covers every bit that feeds a model read: the ten text fields, the four
        // LiveData values, 0x800000 and 0x1000000. A change that only sets an included binding's
        // bit, such as 0x1, skips this whole block.
        if ((dirtyFlags & 0x1b75ae6L) != 0L) {
            // Ready is re-read on its own change (0x2), on a new model or on a full rebind.
            long readyDirty = dirtyFlags & 0x1800002L;
            if (readyDirty != 0L) {
                LiveData<Boolean> modelReady;
                if (model != null) {
                    modelReady = model.getReady();
                } else {
                    modelReady = null;
                }
                // Moves the ready listener to the current model's LiveData; a null model removes
                // the registration for id 1.
                updateLiveDataRegistration(1, modelReady);
                // A missing model, LiveData or value unboxes to false, so notReady becomes true.
                // That opens both productBrandEdit and specialityEdit below.
                notReady = !ViewDataBinding.safeUnbox(modelReady != null ? modelReady.getValue() : null);
                if (readyDirty != 0L) {
                    // 0x2000000 asks for the name lock to be read below
                    if (notReady) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // specialityEdit is enabled exactly when the model is not ready; safeUnbox here
                // only unboxes the boolean already computed.
                specialityEnabled = ViewDataBinding.safeUnbox(notReady);
            } else {
                notReady = false;
                specialityEnabled = false;
            }
            if ((dirtyFlags & 0x1800004L) != 0L) {
                androidx.databinding.ObservableField<String> phoneField;
                if (model != null) {
                    phoneField = model.getPhone();
                } else {
                    phoneField = null;
                }
                // Re-registers id 2 on the current field so later set calls reach onFieldChange; a
                // null field drops the registration.
                updateRegistration(2, phoneField);
                if (phoneField != null) {
                    modelPhone = phoneField.get();
                } else {
                    modelPhone = null;
                }
            } else {
                modelPhone = null;
            }
            if ((dirtyFlags & 0x1800020L) != 0L) {
                LiveData<Integer> modelSelectionCount;
                if (model != null) {
                    modelSelectionCount = model.getChamberCount();
                } else {
                    modelSelectionCount = null;
                }
                updateLiveDataRegistration(5, modelSelectionCount);
                // A null count unboxes to 0, so titleText shows "0"; a count of 3 shows "3".
                selectionCountText = String.valueOf(ViewDataBinding.safeUnbox(
                        modelSelectionCount != null ? modelSelectionCount.getValue() : null));
            } else {
                selectionCountText = null;
            }
            if ((dirtyFlags & 0x1800040L) != 0L) {
                androidx.databinding.ObservableField<String> designationField;
                if (model != null) {
                    designationField = model.getDesignation();
                } else {
                    designationField = null;
                }
                updateRegistration(6, designationField);
                if (designationField != null) {
                    modelDesignation = designationField.get();
                } else {
                    modelDesignation = null;
                }
            } else {
                modelDesignation = null;
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                LiveData<Long> modelPendingId;
                if (model != null) {
                    modelPendingId = model.getDraftId();
                } else {
                    modelPendingId = null;
                }
                updateLiveDataRegistration(7, modelPendingId);
                // Only presence matters: any non-null draft id, including 0, makes pendingButton
                // visible.
                if ((modelPendingId != null ? modelPendingId.getValue() : null) != null) {
                    hasPendingId = true;
                } else {
                    hasPendingId = false;
                }
            } else {
                hasPendingId = false;
            }
            // isAutoGenerateCode and isViewSubSpeciality are plain getters with no registration.
            // They are re-read only on a new model or a full rebind, so later changes to them on
            // the model do not reach the views by themselves.
            if ((dirtyFlags & 0x1800000L) != 0L) {
                boolean autoGenerateCode;
                if (model != null) {
                    autoGenerateCode = model.isAutoGenerateCode();
                    viewSubSpeciality = model.isViewSubSpeciality();
                } else {
                    autoGenerateCode = false;
                    viewSubSpeciality = false;
                }
                showCard = !autoGenerateCode;
            } else {
                showCard = false;
                viewSubSpeciality = false;
            }
            if ((dirtyFlags & 0x1800200L) != 0L) {
                androidx.databinding.ObservableField<String> websiteField;
                if (model != null) {
                    websiteField = model.getWebsite();
                } else {
                    websiteField = null;
                }
                updateRegistration(9, websiteField);
                if (websiteField != null) {
                    modelWebsite = websiteField.get();
                } else {
                    modelWebsite = null;
                }
            } else {
                modelWebsite = null;
            }
            if ((dirtyFlags & 0x1800800L) != 0L) {
                androidx.databinding.ObservableField<String> doctorCodeField;
                if (model != null) {
                    doctorCodeField = model.getDoctorCode();
                } else {
                    doctorCodeField = null;
                }
                updateRegistration(11, doctorCodeField);
                if (doctorCodeField != null) {
                    modelDoctorCode = doctorCodeField.get();
                } else {
                    modelDoctorCode = null;
                }
            } else {
                modelDoctorCode = null;
            }
            if ((dirtyFlags & 0x1801000L) != 0L) {
                androidx.databinding.ObservableField<String> nicknameField;
                if (model != null) {
                    nicknameField = model.getNickname();
                } else {
                    nicknameField = null;
                }
                updateRegistration(12, nicknameField);
                if (nicknameField != null) {
                    modelNickname = nicknameField.get();
                } else {
                    modelNickname = null;
                }
            } else {
                modelNickname = null;
            }
            if ((dirtyFlags & 0x1804000L) != 0L) {
                LiveData<Boolean> modelSaveEnabled;
                if (model != null) {
                    modelSaveEnabled = model.getSaveEnabled();
                } else {
                    modelSaveEnabled = null;
                }
                updateLiveDataRegistration(14, modelSaveEnabled);
                // The raw Boolean, which may be null, is passed to BindingAdapters.setVisible
                // without unboxing here.
                if (modelSaveEnabled != null) {
                    saveEnabledValue = modelSaveEnabled.getValue();
                } else {
                    saveEnabledValue = null;
                }
            } else {
                saveEnabledValue = null;
            }
            if ((dirtyFlags & 0x1810000L) != 0L) {
                androidx.databinding.ObservableField<String> emailField;
                if (model != null) {
                    emailField = model.getEmail();
                } else {
                    emailField = null;
                }
                updateRegistration(16, emailField);
                if (emailField != null) {
                    modelEmail = emailField.get();
                } else {
                    modelEmail = null;
                }
            } else {
                modelEmail = null;
            }
            if ((dirtyFlags & 0x1820000L) != 0L) {
                androidx.databinding.ObservableField<String> doctorNumberField;
                if (model != null) {
                    doctorNumberField = model.getDoctorNumber();
                } else {
                    doctorNumberField = null;
                }
                updateRegistration(17, doctorNumberField);
                if (doctorNumberField != null) {
                    modelDoctorNumber = doctorNumberField.get();
                } else {
                    modelDoctorNumber = null;
                }
            } else {
                modelDoctorNumber = null;
            }
            if ((dirtyFlags & 0x1840000L) != 0L) {
                androidx.databinding.ObservableField<String> addressField;
                if (model != null) {
                    addressField = model.getAddress();
                } else {
                    addressField = null;
                }
                updateRegistration(18, addressField);
                if (addressField != null) {
                    modelAddress = addressField.get();
                } else {
                    modelAddress = null;
                }
            } else {
                modelAddress = null;
            }
            if ((dirtyFlags & 0x1900000L) != 0L) {
                androidx.databinding.ObservableField<String> doctorNameField;
                if (model != null) {
                    doctorNameField = model.getDoctorName();
                } else {
                    doctorNameField = null;
                }
                updateRegistration(20, doctorNameField);
                if (doctorNameField != null) {
                    modelDoctorName = doctorNameField.get();
                } else {
                    modelDoctorName = null;
                }
            } else {
                modelDoctorName = null;
            }
            if ((dirtyFlags & 0x1a00000L) != 0L) {
                androidx.databinding.ObservableField<String> registrationNumberField;
                if (model != null) {
                    registrationNumberField = model.getRegistrationNumber();
                } else {
                    registrationNumberField = null;
                }
                updateRegistration(21, registrationNumberField);
                if (registrationNumberField != null) {
                    modelRegistrationNumber = registrationNumberField.get();
                } else {
                    modelRegistrationNumber = null;
                }
            } else {
                modelRegistrationNumber = null;
            }
        } else {
            // Nothing model-related is dirty. These defaults are never written to a view, because
            // each write below tests a mask that lies inside the one that skipped this block.
            modelRegistrationNumber = null;
            modelAddress = null;
            modelDoctorNumber = null;
            modelWebsite = null;
            modelDoctorName = null;
            selectionCountText = null;
            modelDoctorCode = null;
            notReady = false;
            specialityEnabled = false;
            modelNickname = null;
            saveEnabledValue = null;
            modelDesignation = null;
            hasPendingId = false;
            modelEmail = null;
            showCard = false;
            modelPhone = null;
            viewSubSpeciality = false;
        }
        // Read only when the model is ready, that is when bit 0x2000000 was set above.
        // doNotEditName true locks the name, while a null model or null value unboxes to false and
        // leaves it editable.
        boolean nameEditable = (dirtyFlags & 0x2000000L) != 0L
                ? !ViewDataBinding.safeUnbox(model != null ? model.getDoNotEditName() : null)
                : false;
        // Same mask as in the block above, computed again because that variable was scoped inside
        // it.
        long readyDirty = dirtyFlags & 0x1800002L;
        // Not ready gives true. Ready with doNotEditName true gives false, and ready with it false
        // or null gives true. When readyDirty is 0 the value is not used.
        boolean productBrandEnabled = readyDirty != 0L ? notReady ? true : nameEditable : false;
        if ((dirtyFlags & 0x1800080L) != 0L) {
            // Shows pendingButton while a draft id exists and hides it otherwise.
            BindingAdapters.setVisible(pendingButton, hasPendingId);
        }
        if ((dirtyFlags & 0x1804000L) != 0L) {
            BindingAdapters.setVisible(optionalButton, saveEnabledValue);
        }
        // Runs once per full rebind: it sets titles from string resources, marks fields required
        // and installs the ten text watchers. Running it again replaces the watchers rather than
        // adding more.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            degreeLayout.setTitle(getRoot().getResources().getString(R.string.degree));
            degreeLayout.setRequired(true);
            designationLayout.setTitle(getRoot().getResources().getString(R.string.doctor_designation));
            designationLayout.setRequired(true);
            instituteLayout.setTitle(getRoot().getResources().getString(R.string.institute));
            instituteLayout.setRequired(true);
            // Unlike the other six included layouts, maritalStatusLayout and religionLayout get a
            // title here but are not marked required.
            maritalStatusLayout.setTitle(getRoot().getResources().getString(R.string.doctor_marital_status));
            // The first three setTextWatcher arguments are null, so only the after-change inverse
            // listener is installed. It fires on every text change, including changes this binding
            // makes.
            TextViewBindingAdapter.setTextWatcher(degreeEdit, null, null, null, degreeWatcher);
            TextViewBindingAdapter.setTextWatcher(designationEdit, null, null, null, designationWatcher);
            TextViewBindingAdapter.setTextWatcher(instituteEdit, null, null, null, instituteWatcher);
            TextViewBindingAdapter.setTextWatcher(maritalStatusEdit, null, null, null, maritalWatcher);
            TextViewBindingAdapter.setTextWatcher(productBrandEdit, null, null, null, productBrandWatcher);
            TextViewBindingAdapter.setTextWatcher(specialityEdit, null, null, null, specialityWatcher);
            TextViewBindingAdapter.setTextWatcher(subSpecialityEdit, null, null, null, subSpecialityWatcher);
            TextViewBindingAdapter.setTextWatcher(emailEdit, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(cityEdit, null, null, null, cityWatcher);
            TextViewBindingAdapter.setTextWatcher(addressEdit, null, null, null, addressWatcher);
            productBrandLayout.setTitle(getRoot().getResources().getString(R.string.product_brand));
            productBrandLayout.setRequired(true);
            religionLayout.setTitle(getRoot().getResources().getString(R.string.doctor_religion));
            specialityLayout.setTitle(getRoot().getResources().getString(R.string.speciality));
            specialityLayout.setRequired(true);
            subSpecialityLayout.setTitle(getRoot().getResources().getString(R.string.sub_speciality));
            subSpecialityLayout.setRequired(true);
        }
        // Each text write runs only when its own bit, a new model or a full rebind is set. A
        // watcher that pushes typed text into the field triggers a rebind with the same text, and
        // setText leaves the view alone when the text is unchanged, so the cursor is not reset and
        // no loop forms.
        if ((dirtyFlags & 0x1840000L) != 0L) {
            TextViewBindingAdapter.setText(degreeEdit, modelAddress);
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
            TextViewBindingAdapter.setText(designationEdit, modelNickname);
        }
        if ((dirtyFlags & 0x1820000L) != 0L) {
            TextViewBindingAdapter.setText(instituteEdit, modelDoctorNumber);
        }
        if ((dirtyFlags & 0x1800200L) != 0L) {
            TextViewBindingAdapter.setText(maritalStatusEdit, modelWebsite);
        }
        if ((dirtyFlags & 0x1900000L) != 0L) {
            TextViewBindingAdapter.setText(productBrandEdit, modelDoctorName);
        }
        // Both enabled states change together, and only when ready changed or the model was
        // replaced; see the trace at productBrandEnabled.
        if (readyDirty != 0L) {
            productBrandEdit.setEnabled(productBrandEnabled);
            specialityEdit.setEnabled(specialityEnabled);
        }
        if ((dirtyFlags & 0x1800000L) != 0L) {
            // Both visibilities follow the plain getters read above, so they update only on a new
            // model or a full rebind.
            BindingAdapters.setVisible(cardView, showCard);
            BindingAdapters.setVisible(subSpecialityLayout.getRoot(), viewSubSpeciality);
        }
        if ((dirtyFlags & 0x1800040L) != 0L) {
            TextViewBindingAdapter.setText(specialityEdit, modelDesignation);
        }
        if ((dirtyFlags & 0x1800800L) != 0L) {
            TextViewBindingAdapter.setText(subSpecialityEdit, modelDoctorCode);
        }
        if ((dirtyFlags & 0x1800020L) != 0L) {
            // Writes the chamber count string computed above into titleText.
            TextViewBindingAdapter.setText(titleText, selectionCountText);
        }
        if ((dirtyFlags & 0x1a00000L) != 0L) {
            TextViewBindingAdapter.setText(emailEdit, modelRegistrationNumber);
        }
        if ((dirtyFlags & 0x1800004L) != 0L) {
            TextViewBindingAdapter.setText(cityEdit, modelPhone);
        }
        if ((dirtyFlags & 0x1810000L) != 0L) {
            TextViewBindingAdapter.setText(addressEdit, modelEmail);
        }
        // Children run their pending bindings last, after the titles and required flags set above,
        // so those appear in this same pass.
        ViewDataBinding.executeBindingsOn(degreeLayout);
        ViewDataBinding.executeBindingsOn(designationLayout);
        ViewDataBinding.executeBindingsOn(specialityLayout);
        ViewDataBinding.executeBindingsOn(subSpecialityLayout);
        ViewDataBinding.executeBindingsOn(productBrandLayout);
        ViewDataBinding.executeBindingsOn(instituteLayout);
        ViewDataBinding.executeBindingsOn(religionLayout);
        ViewDataBinding.executeBindingsOn(maritalStatusLayout);
    }
}
