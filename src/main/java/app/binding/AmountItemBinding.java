/*
 * Abstract data-binding base for an item row that exposes a check box and two text views to
 * outside code. It declares product, checked, amount and quantity variables that a concrete
 * subclass stores through the four abstract setters. The constructor fixes the views once and
 * never reassigns them.
 */
package app.binding;

import android.view.View;

public abstract class AmountItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView nameView;
    public final android.widget.TextView valueView;
    protected app.db.model.Product2 product;
    protected boolean isChecked;
    protected Double amount;
    protected Double quantity;

    protected AmountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox checkBox
            , android.widget.TextView nameView
            , android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public abstract void setIsChecked(boolean isChecked);

    public abstract void setAmount(Double amount);

    public abstract void setQuantity(Double quantity);

    public abstract void setProduct(app.db.model.Product2 product);
}
