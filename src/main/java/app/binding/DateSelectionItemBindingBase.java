/*
 * Declares the views and variable fields of a selectable date row and leaves the setters abstract,
 * so each subclass decides how a changed value marks and rebinds its views. The checkbox and name
 * view are fixed at construction. checked, approved, editable, name and date are protected fields
 * for the subclass setters to hold.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.DateSelection;

/**
 * Base of DateSelectionItemBinding (layout/weekdays_list_item.xml): the checkbox and name views and
 * the variables of one selectable date row.
 */
public abstract class DateSelectionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView nameView;

    protected boolean checked;

    protected Boolean approved;

    protected Boolean editable;

    protected String name;

    protected DateSelection date;

    protected DateSelectionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView nameView) {
        // _localFieldCount is passed on unchanged as the number of observable fields the base
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameView = nameView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setApproved(@Nullable Boolean approved);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setName(@Nullable String name);

    public abstract void setDate(@Nullable DateSelection date);
}
