/*
 * Binds the mileage claim form layout, which holds three included sub-layouts, a submit button and
 * three EditTexts, and keeps the text in two-way sync with a MileageClaimFormViewModel. Typed text
 * flows into the view model's observable fields through text watchers. executeBindings pushes
 * field values back into the views and registers those fields, so later changes to them mark this
 * binding dirty. mDirtyFlags records pending work under synchronized(this): invalidateAll,
 * setViewModel and onFieldChange set bits and request a rebind, and executeBindings clears them.
 * Lifecycle owner, invalidation and rebinding are passed on to each included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import app.mileage.MileageClaimFormViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binds layout/mileage_claim_add_fragment.xml for MileageClaimAddFragmentBinding. */
public class MileageClaimAddFragmentBindingImpl extends MileageClaimAddFragmentBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds the three includes at binding indices 1, 2 and 3, so bindings[1]
        // comes back as the date_layout binding.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"date_layout", "filter_spinner_layout", "image_add_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.date_layout, R.layout.filter_spinner_layout, R.layout.image_add_layout});
        // Ids map to binding indices 4 to 7; with the root and includes at 0 to 3, that fills the
        // 8 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.et_mileage, 5);
        sViewsWithIds.put(R.id.et_meter_reading, 6);
        sViewsWithIds.put(R.id.et_note, 7);
    }

    private final LinearLayout mboundView0;
    private final EditText etMileage;
    private final EditText etMeterReading;
    private final EditText etNote;
    /**
     * Starts with every bit set, so work is pending even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public MileageClaimAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MileageClaimAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches, matching registration ids
        // 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3, (DateLayoutBinding) bindings[1], (FilterSpinnerLayoutBinding) bindings[2], (ImageAddLayoutBinding) bindings[3], (Button) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etMileage = (EditText) bindings[5];
        this.etMeterReading = (EditText) bindings[6];
        this.etNote = (EditText) bindings[7];
        // Each watcher looks up its target field on every change through the supplier, so it
        // follows a view model set later and does nothing while none is set.
        this.etMileage.addTextChangedListener(writeBack(() -> form() != null ? form().getNameText() : null));
        this.etMeterReading.addTextChangedListener(writeBack(() -> form() != null ? form().getCodeText() : null));
        this.etNote.addTextChangedListener(writeBack(() -> form() != null ? form().getNoteText() : null));
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.transportLayout);
        setContainedBinding(this.meterImageLayout);
        setRootTag(root);
        invalidateAll();
    }

    private MileageClaimFormViewModel form() {
        // A view model of any other type is treated as absent.
        return mViewModel instanceof MileageClaimFormViewModel ? (MileageClaimFormViewModel) mViewModel : null;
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
                // Skipping text equal to the field's value means a value that executeBindings just
                // put into the view is not written straight back as a new change.
                if (target != null && !String.valueOf(s).equals(target.get())) target.set(String.valueOf(s));
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bit set before this call is replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        dateLayout.invalidateAll();
        transportLayout.invalidateAll();
        meterImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are checked first; the included bindings are only asked when
            // none of its own are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return dateLayout.hasPendingBindings() || transportLayout.hasPendingBindings() || meterImageLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the view model is only set through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        transportLayout.setLifecycleOwner(lifecycleOwner);
        meterImageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change to any registered field marks the binding dirty, and returning true
            // reports that a rebind is needed.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MileageClaimFormViewModel form = form();
        if (form != null) {
            updateRegistration(0, form.getNameText());
            updateRegistration(1, form.getCodeText());
            updateRegistration(2, form.getNoteText());
            // Views are updated only when the field holds non-null text that differs from what is
            // shown.
            setIfChanged(etMileage, form.getNameText().get());
            setIfChanged(etMeterReading, form.getCodeText().get());
            setIfChanged(etNote, form.getNoteText().get());
        }
        // The included layouts are rebound after this binding's own views.
        executeBindingsOn(dateLayout);
        executeBindingsOn(transportLayout);
        executeBindingsOn(meterImageLayout);
    }

    private static void setIfChanged(EditText view, String text) {
        // Comparing first avoids setText on equal text, which would reset the cursor and fire the
        // text watchers again.
        if (text != null && !text.equals(view.getText().toString())) view.setText(text);
    }
}
