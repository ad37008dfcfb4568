package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the panel FragmentTabsBinding includes for its actions: the apply and cancel buttons.
 */
public abstract class ListPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;

    @NonNull
    public final Button cancelButton;

    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton,
            Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
    }
}
