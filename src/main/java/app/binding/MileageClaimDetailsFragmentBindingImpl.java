/*
 * Binds the read-only mileage claim details screen. Seven text views show labelled fields of the
 * claim held in the view model's LiveData, and two included layouts are bound as contained
 * bindings. setViewModel sets bit 0x2 and schedules a rebind. executeBindings then reads
 * getClaim(), registers that LiveData as local field 0 so later emissions arrive through
 * onFieldChange as bit 0x1, and refills every text view. Bit 0x4 is the full-rebind flag, and the
 * included bindings run after the claim fields on every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.adapter.BindingAdapters;
import app.mileage.MileageClaimDetailViewModel;
import app.model.enums.ApprovalStatus;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binds layout/mileage_claim_details_fragment.xml for MileageClaimDetailsFragmentBinding. */
public class MileageClaimDetailsFragmentBindingImpl extends MileageClaimDetailsFragmentBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(11);
        // The meter image takes slot 1 and the approval filter and approve layouts take slots 2
        // and 3. The text views found by tag fill slots 4 to 10, eleven slots in all.
        sIncludes.setIncludes(0, new String[] {"filter_approval_layout", "approve_layout"}, new int[] {2, 3}, new int[] {R.layout.filter_approval_layout, R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meter_image_view, 1);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final TextView mboundView10;
    private long mDirtyFlags = -1;

    public MileageClaimDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MileageClaimDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single LiveData registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (FilterApprovalLayoutBinding) bindings[2], (ApproveLayoutBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView10 = (TextView) bindings[10];
        // Clears the tags that mapBindings used to find the seven text views, as was done for the
        // root just above.
        for (int i = 4; i <= 10; i++) ((View) bindings[i]).setTag(null);
        setContainedBinding(this.approvalLayout);
        setContainedBinding(this.actionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        approvalLayout.invalidateAll();
        actionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return approvalLayout.hasPendingBindings() || actionLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setViewModel(MileageClaimDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        approvalLayout.setLifecycleOwner(lifecycleOwner);
        actionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With only one observed field, every notification is treated as a change in the claim
        // LiveData. Returning true tells the base class a rebind is needed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        if ((dirtyFlags & 0x7L) != 0) {
            // the claim of viewModel.claim: its day, transport, kilometres, meter reading, market, note and status
            LiveData<MileageClaimDTO> claimData = mViewModel != null ? mViewModel.getClaim() : null;
            // Registering on every pass moves the observation to whichever LiveData the current
            // view model returns. LiveData changes are observed only once a lifecycle owner is
            // set.
            updateLiveDataRegistration(0, claimData);
            MileageClaimDTO claim = claimData != null ? claimData.getValue() : null;
            android.content.res.Resources res = mboundView0.getResources();
            BindingAdapters.setLabelValue(mboundView4, res.getString(R.string.mileage_claim_date_tv), claim != null ? claim.getClaimDate() : null);
            BindingAdapters.setOptionalLabelValue(mboundView5, res.getString(R.string.mileage_claim_transport_tv),
                    claim != null && claim.getTransport() != null ? claim.getTransport().getName() : null);
            // Numbers are shown with String.valueOf, so a mileage of 42 shows "42". A missing
            // claim or a null mileage passes null as the value.
            BindingAdapters.setLabelValue(mboundView6, res.getString(R.string.mileage_claim_km_tv),
                    claim != null && claim.getMileage() != null ? String.valueOf(claim.getMileage()) : null);
            BindingAdapters.setOptionalLabelValue(mboundView7, res.getString(R.string.mileage_claim_meter_reading_tv),
                    claim != null && claim.getMeterReading() != null ? String.valueOf(claim.getMeterReading()) : null);
            BindingAdapters.setOptionalLabelValue(mboundView8, res.getString(R.string.common_market_tv),
                    claim != null && claim.getMarket() != null ? claim.getMarket().getName() : null);
            BindingAdapters.setOptionalLabelValue(mboundView9, res.getString(R.string.mileage_claim_note_tv), claim != null ? claim.getNote() : null);
            // A null isApproved shows the WAITING_FOR_APPROVAL display name, true shows the
            // approved string, false shows the rejected string, and a missing claim passes null.
            BindingAdapters.setLabelValue(mboundView10, res.getString(R.string.common_order_status_tv), claim == null ? null
                    : claim.getIsApproved() == null ? ApprovalStatus.WAITING_FOR_APPROVAL.getDisplayName()
                    : res.getString(claim.getIsApproved() ? R.string.common_status_approved : R.string.common_status_rejected));
        }
        executeBindingsOn(approvalLayout);
        executeBindingsOn(actionLayout);
    }
}
