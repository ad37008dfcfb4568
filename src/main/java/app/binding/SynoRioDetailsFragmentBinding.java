/*
 * Shows one selected seen Rx read from SynoRioSelectionViewModel.getSelected(): its doctor name,
 * creation date, Rx count and a seen-from label. It also hosts filter_approval_layout and
 * approve_layout as included bindings. The LiveData is registered again as observable slot 0 on
 * every pass, so a new value raises onFieldChange, sets bit 0x4 and queues another
 * executeBindings. Each pass sets the text views first, then pushes bindings down into both
 * included layouts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.model.enums.SeenFrom;
import app.synorio.SynoRioSelectionViewModel;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_details_fragment.xml.
 */
public class SynoRioDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit at slots 1 and 2 and the plain views at 3 to 7, which matches
        // the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"filter_approval_layout", "approve_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_approval_layout, R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_list_container, 3);
        sViewsWithIds.put(R.id.tv_doctor_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_rx_count, 6);
        sViewsWithIds.put(R.id.tv_seen_from, 7);
    }
    @NonNull
    public final LinearLayout productListContainer;
    @NonNull
    public final TextView tvDoctorName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvRxCount;
    @NonNull
    public final TextView tvSeenFrom;
    @NonNull
    public final FilterApprovalLayoutBinding layoutApproval;
    @NonNull
    public final ApproveLayoutBinding layoutApproveReject;
    private SynoRioSelectionViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This reserves one observable slot, filled by the selected LiveData.
        super(bindingComponent, root, 1);
        this.productListContainer = (LinearLayout) bindings[3];
        this.tvDoctorName = (TextView) bindings[4];
        this.tvDate = (TextView) bindings[5];
        this.tvRxCount = (TextView) bindings[6];
        this.tvSeenFrom = (TextView) bindings[7];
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
            // Setting 0x2 replaces all earlier bits, and setViewModel's 0x1 and onFieldChange's
            // 0x4 are ORed on top of it.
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
        // This always returns false, so the view model is set only through setViewModel.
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
        // The field id is not checked, because slot 0 is the only registered observable, so any
        // change sets 0x4 and requests a rebind.
        synchronized (this) {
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
        // The selected seen Rx: its doctor, date, Rx count and where it was seen.
        LiveData<SynoRioDTO> selected = mViewModel != null ? mViewModel.getSelected() : null;
        // Passing null drops the previous observation.
        updateLiveDataRegistration(0, selected);
        SynoRioDTO synoRio = selected != null ? selected.getValue() : null;
        // findByName turns the stored seen-from string into a SeenFrom, and a null result falls
        // back to the raw string further down.
        SeenFrom seenFrom = synoRio != null ? SeenFrom.findByName(synoRio.getSeenFrom()) : null;
        TextViewBindingAdapter.setText(tvDoctorName, synoRio != null && synoRio.getDoctor() != null ? synoRio.getDoctor().getName() : null);
        TextViewBindingAdapter.setText(tvDate, synoRio != null ? synoRio.getCreatedAt() : null);
        // String.valueOf turns the count into text, and a null count leaves the field null rather
        // than printing "null".
        TextViewBindingAdapter.setText(tvRxCount, synoRio != null && synoRio.getRxCount() != null ? String.valueOf(synoRio.getRxCount()) : null);
        // If findByName gave a SeenFrom, its display name is shown; if it returned null, the
        // stored string is shown as is; with no selection the text is null.
        TextViewBindingAdapter.setText(tvSeenFrom, seenFrom != null ? seenFrom.getDisplayName() : synoRio != null ? synoRio.getSeenFrom() : null);
        // The included layouts rebind after this binding's own views.
        executeBindingsOn(layoutApproval);
        executeBindingsOn(layoutApproveReject);
    }
}
