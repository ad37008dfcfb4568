/*
 * Abstract data-binding base with no exposed views and a single nullable Integer count, which a
 * subclass stores through setCount.
 */
package app.binding;

import android.view.View;

public abstract class IntegerValueBinding extends androidx.databinding.ViewDataBinding {

    protected java.lang.Integer count;

    protected IntegerValueBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCount(java.lang.Integer count);
}
