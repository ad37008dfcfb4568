/*
 * Abstract data-binding base that exposes an included TitleListLayoutBinding as its nested title
 * layout and declares an isExpanded flag, which a subclass stores through setIsExpanded.
 */
package app.binding;

import android.view.View;

public abstract class ToggleTitleBinding extends androidx.databinding.ViewDataBinding {

    public final app.binding.TitleListLayoutBinding titleLayout;
    protected boolean isExpanded;

    protected ToggleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , app.binding.TitleListLayoutBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
    }

    public abstract void setIsExpanded(boolean isExpanded);
}
