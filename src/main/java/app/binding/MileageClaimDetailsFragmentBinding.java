package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/** The part of the layout/mileage_claim_details_fragment.xml binding that callers see: its views and variables; MileageClaimDetailsFragmentBindingImpl binds them. */
public abstract class MileageClaimDetailsFragmentBinding extends ViewDataBinding {
    public final ImageView meterImageView;
    public final ApproveLayoutBinding approvalLayout;
    public final ApproveLayoutBinding actionLayout;
    protected ViewModel mViewModel;

    protected MileageClaimDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView meterImageView, ApproveLayoutBinding approvalLayout, ApproveLayoutBinding actionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.meterImageView = meterImageView;
        this.approvalLayout = approvalLayout;
        this.actionLayout = actionLayout;
    }

    public abstract void setViewModel(ViewModel viewModel);
}
