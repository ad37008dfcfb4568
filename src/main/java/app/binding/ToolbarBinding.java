/*
 * Abstract base for the toolbar binding a FormBinding includes; it only forwards its constructor
 * arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar a FormBinding includes.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
