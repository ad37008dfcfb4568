/*
 * Abstract data-binding base that exposes three image views and declares active, visible and label
 * variables. A concrete subclass stores these through the abstract setters and decides how they
 * affect the icons; the constructor fixes the views once.
 */
package app.binding;

import android.view.View;

public abstract class ImageActionBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView firstIcon;
    public final android.widget.ImageView secondIcon;
    public final android.widget.ImageView thirdIcon;
    protected boolean active;
    protected boolean visible;
    protected String label;

    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView firstIcon
            , android.widget.ImageView secondIcon
            , android.widget.ImageView thirdIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setActive(boolean active);

    public abstract void setVisible(boolean visible);

    public abstract void setLabel(String label);
}
