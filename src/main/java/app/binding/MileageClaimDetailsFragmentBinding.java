/*
 * Declares what callers see of the mileage claim details binding: the meter image view, the
 * included approval filter and approve bindings, and the detail view model the concrete subclass
 * reads the claim from. Only setViewModel is abstract. The mapped views are passed in once through
 * the constructor and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import app.mileage.MileageClaimDetailViewModel;

/** The part of the layout/mileage_claim_details_fragment.xml binding that callers see: its views and variables; MileageClaimDetailsFragmentBindingImpl binds them. */
public abstract class MileageClaimDetailsFragmentBinding extends ViewDataBinding {
    public final ImageView meterImageView;
    public final FilterApprovalLayoutBinding approvalLayout;
    public final ApproveLayoutBinding actionLayout;
    protected MileageClaimDetailViewModel mViewModel;

    protected MileageClaimDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView meterImageView, FilterApprovalLayoutBinding approvalLayout, ApproveLayoutBinding actionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.meterImageView = meterImageView;
        this.approvalLayout = approvalLayout;
        this.actionLayout = actionLayout;
    }

    public abstract void setViewModel(MileageClaimDetailViewModel viewModel);
}
