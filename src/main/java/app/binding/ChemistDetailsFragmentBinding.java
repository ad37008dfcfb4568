/*
 * Holds the fourteen views of the chemist details screen, found by id, as public fields: nine text
 * views, a linear layout, the approve, reject and edit buttons, and a fragment container. Setting
 * a ChemistDetailsViewModel marks bit 0x1 dirty and schedules a rebind. executeBindings only
 * clears the flags and writes no view, so the screen shows only what callers put into the exposed
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.dalveno.generic.ui.chemist.ChemistDetailsViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/chemist_details_fragment.xml, in the form the data binding compiler generates. */
public class ChemistDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 14 in the order the constructor reads them. Adding a view means a
        // new id here, a new cast in the constructor and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_code, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_market, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_balance, 6);
        sViewsWithIds.put(R.id.tv_credit_limit, 7);
        sViewsWithIds.put(R.id.tv_booked_amount, 8);
        sViewsWithIds.put(R.id.tv_return_balance, 9);
        sViewsWithIds.put(R.id.ll_approval, 10);
        sViewsWithIds.put(R.id.btn_approve, 11);
        sViewsWithIds.put(R.id.btn_reject, 12);
        sViewsWithIds.put(R.id.btn_edit, 13);
        sViewsWithIds.put(R.id.menu_fragment_container, 14);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvMarket;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCreditLimit;
    @NonNull
    public final TextView tvBookedAmount;
    @NonNull
    public final TextView tvReturnBalance;
    @NonNull
    public final LinearLayout llApproval;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final FragmentContainerView menuFragmentContainer;
    @Nullable
    protected ChemistDetailsViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChemistDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the fourteen mapped views. The count must stay one
        // above the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ChemistDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the base class to track no observable fields, so changes inside the view
        // model reach no view through this binding.
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvCode = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[3];
        this.tvMarket = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        this.tvBalance = (TextView) bindings[6];
        this.tvCreditLimit = (TextView) bindings[7];
        this.tvBookedAmount = (TextView) bindings[8];
        this.tvReturnBalance = (TextView) bindings[9];
        this.llApproval = (LinearLayout) bindings[10];
        this.btnApprove = (Button) bindings[11];
        this.btnReject = (Button) bindings[12];
        this.btnEdit = (Button) bindings[13];
        this.menuFragmentContainer = (FragmentContainerView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x2 sits above the view model's bit 0x1. Because this line
            // assigns, an earlier 0x1 is replaced, which loses nothing since the pass tests no
            // bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after setViewModel or invalidateAll, until the next pass clears the flags.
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

    public void setViewModel(@Nullable ChemistDetailsViewModel viewModel) {
        // Stored before the flag is raised so a pass scheduled by this call sees the new view
        // model. A null argument is accepted and also marks the binding dirty.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This clear is the whole pass: no bit is tested and no view is set. Flags raised by
        // setViewModel therefore end here with no visible change.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
