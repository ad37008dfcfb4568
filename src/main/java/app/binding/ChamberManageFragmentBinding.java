/*
 * Connects the chamber form's input views to a ChamberFormViewModel in both directions. Views are
 * found by id into slots 1 to 5. The constructor attaches text watchers to the name and phone
 * fields, so typing writes into the view model's observable fields. executeBindings pushes the
 * view model's name, mobile and address into the edit texts when setViewModel or invalidateAll
 * triggers a rebind. The base class is told of zero observable fields, so later changes made
 * directly to those fields do not repaint the form by themselves.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

import android.text.Editable;
import android.text.TextWatcher;
import androidx.databinding.ObservableField;

import app.chamber.ChamberFormViewModel;

/** Binding for layout/chamber_manage_fragment.xml, in the form the data binding compiler generates. */
public class ChamberManageFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.spinner_type, 2);
        sViewsWithIds.put(R.id.et_address, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    @NonNull
    public final EditText etName;
    @NonNull
    public final Spinner spinnerType;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final Button btnSubmit;

    @Nullable
    private ChamberFormViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChamberManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etName = (EditText) bindings[1];
        this.spinnerType = (Spinner) bindings[2];
        this.etAddress = (EditText) bindings[3];
        this.etPhone = (EditText) bindings[4];
        this.btnSubmit = (Button) bindings[5];
        // The suppliers read mViewModel on every keystroke, so the watchers follow whichever view
        // model is set later and do nothing while it is null.
        this.etName.addTextChangedListener(writeBack(() -> mViewModel != null ? mViewModel.getName() : null));
        this.etPhone.addTextChangedListener(writeBack(() -> mViewModel != null ? mViewModel.getMobile() : null));
        setRootTag(root);
        invalidateAll();
    }

    /** Two-way binding: typed text goes into the view model's field. */
    private static TextWatcher writeBack(java.util.function.Supplier<ObservableField<String>> field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field.get();
                // The equality check stops a feedback loop. When executeBindings sets the same
                // text, this watcher fires but finds the field already equal and writes nothing;
                // with the field holding "Ab", setText("Ab") leaves it untouched.
                if (target != null && !String.valueOf(s).equals(target.get())) target.set(String.valueOf(s));
            }
        };
    }

    public void setViewModel(@Nullable ChamberFormViewModel viewModel) {
        // Stored before the flag is raised so the pass scheduled below sees the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null view model leaves every field as it is; no text is cleared.
        ChamberFormViewModel viewModel = mViewModel;
        if (viewModel != null) {
            setIfChanged(etName, viewModel.getName().get());
            setIfChanged(etPhone, viewModel.getMobile().get());
            // Address is a plain string pushed in one direction only: no watcher copies edits of
            // etAddress back.
            setIfChanged(etAddress, viewModel.getAddress());
        }
    }

    private static void setIfChanged(EditText view, String text) {
        // Skips null values and text already shown, so a rebind never replaces what the user sees
        // with identical text. For example, a field holding "Ab" with the view showing "Ab" means
        // no setText call.
        if (text != null && !text.equals(view.getText().toString())) view.setText(text);
    }
}
