/*
 * Abstract base exposing the panel's one spinner: subclasses find the view and pass it in, and the
 * constructor stores it as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the panel FragmentTabsBinding includes as its header: one spinner.
 */
public abstract class HeaderPanelBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;

    protected HeaderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
