/*
 * Passes the binding component, root and local field count straight to ViewDataBinding and keeps
 * the row's two views as final fields. The views are supplied by the subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.db.model.Project;

/** The part of the layout/market_list_item.xml binding that callers see: its views and variables; MarketListItemBindingImpl binds them. */
public abstract class MarketListItemBinding extends ViewDataBinding {
    public final TextView tvName;
    public final ImageButton removeButton;
    /**
     * Holds the last value given to setMarket; the subclass reads it when it binds.
     */
    protected Project mMarket;

    protected MarketListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName, ImageButton removeButton) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.removeButton = removeButton;
    }

    public abstract void setMarket(Project market);
}
