/*
 * Abstract data-binding base that exposes a RecyclerView and an included IntegerValueBinding as
 * its nested title layout. Its item variable, a SyvaNorViewModel, is stored by a subclass through
 * setItem.
 */
package app.binding;

import android.view.View;

public abstract class ListLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final app.binding.IntegerValueBinding titleLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected app.syvanor.SyvaNorViewModel item;

    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , app.binding.IntegerValueBinding titleLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(app.syvanor.SyvaNorViewModel item);
}
