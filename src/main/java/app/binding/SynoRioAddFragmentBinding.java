package app.binding;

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
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout", "spinner_layout"},
                new int[] {1, 2},
                new int[] {R.layout.spinner_layout, R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_select_doctor, 3);
        sViewsWithIds.put(R.id.btn_clear_doctor, 4);
        sViewsWithIds.put(R.id.spinner_institute, 5);
        sViewsWithIds.put(R.id.btn_add_product, 6);
        sViewsWithIds.put(R.id.product_list_container, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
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
    private ViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SynoRioAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SynoRioAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSelectDoctor = (Button) bindings[3];
        this.btnClearDoctor = (ImageButton) bindings[4];
        this.spinnerInstitute = (Spinner) bindings[5];
        this.btnAddProduct = (Button) bindings[6];
        this.productListContainer = (LinearLayout) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        this.layoutSeenFrom = (SpinnerLayoutBinding) bindings[1];
        setContainedBinding(this.layoutSeenFrom);
        this.layoutDepartment = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDepartment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        return false;
    }

    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSeenFrom.setLifecycleOwner(lifecycleOwner);
        layoutDepartment.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(layoutSeenFrom);
        executeBindingsOn(layoutDepartment);
    }
}
