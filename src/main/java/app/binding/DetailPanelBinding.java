/*
 * Abstract base binding that holds one Spinner; subclasses supply the view tree and the local
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the two detail panels FragmentTabsBinding includes: one spinner each.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;

    /**
     * The spinner is assigned once here and stays final for the binding's life.
     */
    protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
