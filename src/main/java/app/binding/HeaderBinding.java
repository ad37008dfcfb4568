/*
 * Abstract base that only passes the binding component, root view and observed-field count to
 * ViewDataBinding for its subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the header a FormBinding includes.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
