/*
 * Abstract data-binding base with no exposed views that declares a market product sales target
 * plus nullable selected and enabled flags, which a concrete subclass stores through the three
 * abstract setters.
 */
package app.binding;

import android.view.View;

public abstract class SalesTargetBinding extends androidx.databinding.ViewDataBinding {

    protected com.dalveno.generic.dto.MarketProductSalesTargetDTO salesTarget;
    protected java.lang.Boolean isSelected;
    protected java.lang.Boolean isEnabled;

    protected SalesTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsSelected(java.lang.Boolean isSelected);

    public abstract void setIsEnabled(java.lang.Boolean isEnabled);

    public abstract void setSalesTarget(com.dalveno.generic.dto.MarketProductSalesTargetDTO salesTarget);
}
