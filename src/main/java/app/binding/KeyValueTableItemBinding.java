/*
 * Holds the key and value TextViews of a two-column row together with the key and value strings.
 * The subclass's setters store the strings, and its binding pass copies them into the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The part of the layout/key_value_table_item.xml binding that callers see: its views and variables; KeyValueTableItemBindingImpl binds them. */
public abstract class KeyValueTableItemBinding extends ViewDataBinding {
    public final TextView tvKey;
    public final TextView tvValue;
    protected String mKey;
    protected String mValue;

    protected KeyValueTableItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvKey, TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    public abstract void setKey(String key);

    public abstract void setValue(String value);
}
