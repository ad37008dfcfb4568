/*
 * Wires a screen with filter, reset and submit buttons, a key/value container, a RecyclerView, and
 * two included layouts for an approval filter and approve/reject actions. setViewModel stores a
 * ViewModel, sets bit 0x1 and asks for a rebind. invalidateAll sets 0x2 and also invalidates both
 * includes. executeBindings clears the flags and runs the two includes, and hasPendingBindings and
 * setLifecycleOwner also reach into both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_fragment.xml.
 */
public class ZaltaRoFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 covers the root, the two includes in slots 1 and 2, and five views with ids in
        // slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"filter_approval_layout", "approve_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_approval_layout, R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        // Each value must equal the slot that the constructor casts; changing one without the
        // other gives a view the wrong cast.
        sViewsWithIds.put(R.id.btn_filter, 3);
        sViewsWithIds.put(R.id.ll_key_value, 4);
        sViewsWithIds.put(R.id.rv_zalta_ro, 5);
        sViewsWithIds.put(R.id.btn_reset, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    @NonNull
    public final Button btnFilter;
    @NonNull
    public final LinearLayout llKeyValue;
    @NonNull
    public final RecyclerView rvZaltaRo;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final FilterApprovalLayoutBinding layoutApprovalList;
    @NonNull
    public final ApproveLayoutBinding layoutApproveReject;
    private ViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ZaltaRoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ZaltaRoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange never sets a flag.
        super(bindingComponent, root, 0);
        this.btnFilter = (Button) bindings[3];
        this.llKeyValue = (LinearLayout) bindings[4];
        this.rvZaltaRo = (RecyclerView) bindings[5];
        this.btnReset = (Button) bindings[6];
        this.btnSubmit = (Button) bindings[7];
        this.layoutApprovalList = (FilterApprovalLayoutBinding) bindings[1];
        // Makes the include a contained child of this binding.
        setContainedBinding(this.layoutApprovalList);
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
        // Both includes are invalidated so that a full rebind redraws them as well.
        layoutApprovalList.invalidateAll();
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
        // The includes are checked in order, and the first one with pending work answers true.
        if (layoutApprovalList.hasPendingBindings()) {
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
        // The same owner goes to both includes.
        layoutApprovalList.setLifecycleOwner(lifecycleOwner);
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
            // The flags are cleared under the lock, so a change during the pass sets fresh bits.
            mDirtyFlags = 0;
        }
        // The approval filter is bound before the approve/reject layout.
        executeBindingsOn(layoutApprovalList);
        executeBindingsOn(layoutApproveReject);
    }
}
