/*
 * Binds a doctor entry form of four text fields, a submit button and two included title list
 * layouts, and keeps the text fields and four ObservableField<String> values of a
 * DoctorEditViewModel in step in both directions. Typing runs a writeBack watcher that copies the
 * text into the field chosen by field(index). A change to an observed field reaches onFieldChange,
 * which marks the binding dirty and leads to executeBindings. That method copies the field values
 * back into the views and rebinds the included layouts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.ObservableField;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.quavolor.DoctorEditViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_doctor_manage_fragment.xml.
 */
public class QuavoLorDoctorManageFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes title_list_layout twice, at slots 1 and 2, which become
        // layoutDegree and layoutDesignation.
        sIncludes.setIncludes(0,
                new String[] {"title_list_layout", "title_list_layout"},
                new int[] {1, 2},
                new int[] {R.layout.title_list_layout, R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.et_doctor_name, 4);
        sViewsWithIds.put(R.id.et_chamber_name, 5);
        sViewsWithIds.put(R.id.et_chamber_address, 6);
        sViewsWithIds.put(R.id.et_chamber_phone, 7);
    }
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TitleListLayoutBinding layoutDegree;
    @NonNull
    public final TitleListLayoutBinding layoutDesignation;
    @NonNull
    public final EditText etDoctorName;
    @NonNull
    public final EditText etChamberName;
    @NonNull
    public final EditText etChamberAddress;
    @NonNull
    public final EditText etChamberPhone;
    private DoctorEditViewModel mViewModel;
    private long mDirtyFlags = -1;

    public QuavoLorDoctorManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private QuavoLorDoctorManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots for local fields 0 to 3, the same indices executeBindings
        // passes to updateRegistration.
        super(bindingComponent, root, 4);
        this.btnSubmit = (Button) bindings[3];
        this.etDoctorName = (EditText) bindings[4];
        this.etChamberName = (EditText) bindings[5];
        this.etChamberAddress = (EditText) bindings[6];
        this.etChamberPhone = (EditText) bindings[7];
        // Two-way: typed text goes into the view model's fields.
        etDoctorName.addTextChangedListener(writeBack(0));
        etChamberName.addTextChangedListener(writeBack(1));
        etChamberAddress.addTextChangedListener(writeBack(2));
        etChamberPhone.addTextChangedListener(writeBack(3));
        this.layoutDegree = (TitleListLayoutBinding) bindings[1];
        // Registering the included binding as contained routes its rebind requests through this
        // binding, so the included binding is run from this binding's executeBindings.
        setContainedBinding(this.layoutDegree);
        this.layoutDesignation = (TitleListLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDesignation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Included bindings are invalidated before this one schedules its rebind, so the
            // executeBindingsOn calls at the end of executeBindings find them dirty.
            mDirtyFlags = 0x2L;
        }
        layoutDegree.invalidateAll();
        layoutDesignation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole form, even when
        // this binding's own flags are 0.
        if (layoutDegree.hasPendingBindings()) {
            return true;
        }
        if (layoutDesignation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(DoctorEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included bindings use the same lifecycle owner as the form.
        layoutDegree.setLifecycleOwner(lifecycleOwner);
        layoutDesignation.setLifecycleOwner(lifecycleOwner);
    }

    /** The form fields in local field order: doctor name, chamber name, address and phone. */
    private ObservableField<String> field(int index) {
        DoctorEditViewModel viewModel = mViewModel;
        // Without a view model every index yields null, so typing before setViewModel stores
        // nothing and executeBindings leaves the text unchanged.
        if (viewModel == null) return null;
        // Index 1 reads getDoctorNote, and any index other than 0, 1 or 2 falls to getDoctorPhone,
        // so index 3 and out-of-range values both reach the phone field.
        switch (index) {
            case 0:
                return viewModel.getDoctorName();
            case 1:
                return viewModel.getDoctorNote();
            case 2:
                return viewModel.getDoctorAddress();
            default:
                return viewModel.getDoctorPhone();
        }
    }

    private TextWatcher writeBack(int index) {
        // Each watcher captures its index once, so the field is looked up again on every edit and
        // follows whatever view model is current.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field(index);
                // The equality check skips the set when the field already holds the text, so a
                // value that executeBindings just pushed into the view is not written back and
                // does not notify observers again.
                if (target != null && !String.valueOf(s).equals(target.get())) target.set(String.valueOf(s));
            }
        };
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A notification from any of the four fields sets the same bit 0x4. Returning true
            // tells the base class to schedule a rebind, which refreshes all four views.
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
        // The loop runs on every rebind whichever dirty bits are set, so a change in one field
        // also re-reads the other three.
        EditText[] views = {etDoctorName, etChamberName, etChamberAddress, etChamberPhone};
        for (int i = 0; i < views.length; i++) {
            ObservableField<String> value = field(i);
            // Registering on each pass moves the observer to the field the current view model
            // returns, so after a new view model is set, the old model's fields stop causing
            // rebinds; a null value drops the registration.
            updateRegistration(i, value);
            String text = value != null ? value.get() : null;
            // Text is set only when it differs, which avoids resetting the cursor and firing the
            // watcher; a null field value leaves the view as it is rather than clearing it.
            if (text != null && !text.equals(views[i].getText().toString())) views[i].setText(text);
        }
        // Included layouts rebind after the form fields, within the same pass.
        executeBindingsOn(layoutDegree);
        executeBindingsOn(layoutDesignation);
    }
}
