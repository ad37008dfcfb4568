/*
 * Abstract data-binding base for a notice row that exposes title, body and date text views and
 * declares the NoticeBoardDTO variable that a concrete subclass stores through setNotice; the
 * constructor fixes the views once.
 */
package app.binding;

import android.view.View;

public abstract class NoticeBoardItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.TextView bodyView;
    public final android.widget.TextView dateView;
    protected com.dalveno.generic.dto.NoticeBoardDTO notice;

    protected NoticeBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleView
            , android.widget.TextView bodyView
            , android.widget.TextView dateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.dateView = dateView;
    }

    public abstract void setNotice(com.dalveno.generic.dto.NoticeBoardDTO notice);
}
