/*
 * Declares what callers see of the mileage claim add binding: the included date, transport spinner
 * and meter image bindings, the submit button and a view model slot. The concrete subclass passes
 * the mapped views up through the constructor and implements setViewModel. Until setViewModel is
 * called, its text fields neither read from nor write to a form.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/** The part of the layout/mileage_claim_add_fragment.xml binding that callers see: its views and variables; MileageClaimAddFragmentBindingImpl binds them. */
public abstract class MileageClaimAddFragmentBinding extends ViewDataBinding {
    public final DateLayoutBinding dateLayout;
    public final FilterSpinnerLayoutBinding transportLayout;
    public final ImageAddLayoutBinding meterImageLayout;
    public final Button submitButton;
    protected ViewModel mViewModel;

    protected MileageClaimAddFragmentBinding(Object bindingComponent, View root, int localFieldCount, DateLayoutBinding dateLayout, FilterSpinnerLayoutBinding transportLayout, ImageAddLayoutBinding meterImageLayout, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.dateLayout = dateLayout;
        this.transportLayout = transportLayout;
        this.meterImageLayout = meterImageLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(ViewModel viewModel);
}
