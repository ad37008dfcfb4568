/*
 * Holds the apply and cancel buttons of an action panel, passed in by a subclass's constructor. It
 * adds no variables or binding logic, so callers attach the buttons' listeners themselves.
 */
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
    public final Button btnApply;

    @NonNull
    public final Button btnCancel;

    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnApply,
            Button btnCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
    }
}
