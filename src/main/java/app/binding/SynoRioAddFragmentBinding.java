/*
 * Binds the add-Rx form. It maps the layout's views into typed fields, hosts two included
 * spinner_layout bindings, and shows the name of the doctor held in the view model's LiveData. The
 * view model given to setViewModel is kept as a plain ViewModel and used only when it is a
 * SynoRioDetailsViewModel. With any other type, the doctor name stays null and the text watcher
 * writes nothing. Dirty bits record why a rebind is pending: 0x1 for a new view model, 0x2 for
 * invalidateAll, and 0x4 for a change in the observed LiveData. executeBindings reads the
 * LiveData, registers it as observable slot 0, then pushes bindings down into both included
 * layouts.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.db.model.Doctor;
import app.synorio.SynoRioDetailsViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_add_fragment.xml.
 */
public class SynoRioAddFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root view, and the two includes take slots 1 and 2, which is where the
        // constructor casts bindings[1] and bindings[2] to SpinnerLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout", "spinner_layout"},
                new int[] {1, 2},
                new int[] {R.layout.spinner_layout, R.layout.spinner_layout});
        // Views with ids but no binding expression get slots 3 to 10, and the constructor's casts
        // depend on these numbers, so changing one here needs the matching index changed there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_select_doctor, 3);
        sViewsWithIds.put(R.id.btn_clear_doctor, 4);
        sViewsWithIds.put(R.id.spinner_institute, 5);
        sViewsWithIds.put(R.id.btn_add_product, 6);
        sViewsWithIds.put(R.id.product_list_container, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.tv_doctor_name, 9);
        sViewsWithIds.put(R.id.et_rx_count, 10);
    }
    @NonNull
    public final Button btnSelectDoctor;
    @NonNull
    public final ImageButton btnClearDoctor;
    @NonNull
    public final Spinner spinnerInstitute;
    @NonNull
    public final Button btnAddProduct;
    @NonNull
    public final LinearLayout productListContainer;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final SpinnerLayoutBinding layoutSeenFrom;
    @NonNull
    public final SpinnerLayoutBinding layoutDepartment;
    @NonNull
    public final TextView tvDoctorName;
    @NonNull
    public final EditText etRxCount;
    private ViewModel mViewModel;
    /**
     * A value of -1 sets every bit, so a fresh binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public SynoRioAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 11 entries, one per slot 0 to 10, and it
        // runs before the private constructor so the casts there find the views already resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SynoRioAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the doctor LiveData that executeBindings
        // registers under id 0.
        super(bindingComponent, root, 1);
        this.btnSelectDoctor = (Button) bindings[3];
        this.btnClearDoctor = (ImageButton) bindings[4];
        this.spinnerInstitute = (Spinner) bindings[5];
        this.btnAddProduct = (Button) bindings[6];
        this.productListContainer = (LinearLayout) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        this.layoutSeenFrom = (SpinnerLayoutBinding) bindings[1];
        // setContainedBinding links the child so it follows this binding's lifecycle owner and
        // rebind pass.
        setContainedBinding(this.layoutSeenFrom);
        this.layoutDepartment = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDepartment);
        this.tvDoctorName = (TextView) bindings[9];
        this.etRxCount = (EditText) bindings[10];
        // Two-way: what the user types is the view model's Rx count.
        this.etRxCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text is written only while the view model is a SynoRioDetailsViewModel,
                // and it goes to the object returned by getMessages() through set, once after
                // every edit.
                if (mViewModel instanceof SynoRioDetailsViewModel) {
                    ((SynoRioDetailsViewModel) mViewModel).getMessages().set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced by the single
            // full-invalidate bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, since their rebind runs inside this binding's
        // executeBindings.
        layoutSeenFrom.invalidateAll();
        layoutDepartment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either included layout with work pending makes this binding pending, even when its own
        // flags are 0.
        if (layoutSeenFrom.hasPendingBindings()) {
            return true;
        }
        if (layoutDepartment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns false for every id, so the view model can only be given through
        // setViewModel.
        return false;
    }

    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // This ORs in 0x1 and keeps any bits already pending, so flags of 0x2 left by
            // invalidateAll become 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both includes so their own LiveData observers follow it too.
        layoutSeenFrom.setLifecycleOwner(lifecycleOwner);
        layoutDepartment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the doctor LiveData, so its change sets 0x4, and returning true asks for a
        // rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set during the rebind is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynoRioDetailsViewModel viewModel = mViewModel instanceof SynoRioDetailsViewModel ? (SynoRioDetailsViewModel) mViewModel : null;
        LiveData<Doctor> detail = viewModel != null ? viewModel.getDetail() : null;
        // Registering on each pass moves observation to the current view model's LiveData, or
        // drops it when detail is null.
        updateLiveDataRegistration(0, detail);
        Doctor doctor = detail != null ? detail.getValue() : null;
        // Any null along the chain, whether no matching view model, no LiveData or no value, sets
        // the text to null.
        TextViewBindingAdapter.setText(this.tvDoctorName, doctor != null ? doctor.getName() : null);
        executeBindingsOn(layoutSeenFrom);
        executeBindingsOn(layoutDepartment);
    }
}
