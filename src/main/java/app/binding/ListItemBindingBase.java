/*
 * Base for a binding whose layout is one RecyclerView. It keeps that view and a ListItems value
 * for subclasses, which implement setItems to store the value and bind it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.items.ListItems;

/**
 * Base of ListItemBinding: a layout that is one RecyclerView, with the items it lists.
 */
public abstract class ListItemBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ListItems items;

    protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Rejects every variable id, so items reach the binding only through setItems.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public abstract void setItems(@Nullable ListItems items);
}
