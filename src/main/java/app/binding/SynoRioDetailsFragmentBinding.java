package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.synorio.SynoRioSelectionViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_details_fragment.xml.
 */
public class SynoRioDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"filter_approval_layout", "approve_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_approval_layout, R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_list_container, 3);
    }
    @NonNull
    public final LinearLayout productListContainer;
    @NonNull
    public final FilterApprovalLayoutBinding layoutApproval;
    @NonNull
    public final ApproveLayoutBinding layoutApproveReject;
    private SynoRioSelectionViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productListContainer = (LinearLayout) bindings[3];
        this.layoutApproval = (FilterApprovalLayoutBinding) bindings[1];
        setContainedBinding(this.layoutApproval);
        this.layoutApproveReject = (ApproveLayoutBinding) bindings[2];
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        layoutApproval.invalidateAll();
        layoutApproveReject.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutApproval.hasPendingBindings()) {
            return true;
        }
        if (layoutApproveReject.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(SynoRioSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutApproval.setLifecycleOwner(lifecycleOwner);
        layoutApproveReject.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(layoutApproval);
        executeBindingsOn(layoutApproveReject);
    }
}
