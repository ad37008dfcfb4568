/*
 * Abstract base that holds a seen-status layout's two texts, tvCurrent and tvNotSeen, which a
 * subclass passes in from its own view mapping.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SeenStatusBinding: the current and the not-seen status texts.
 */
public abstract class SeenStatusBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvNotSeen;

    /**
     * Both views come from the subclass; this constructor only stores them after the base binding
     * is set up.
     */
    protected SeenStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCurrent, TextView tvNotSeen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCurrent = tvCurrent;
        this.tvNotSeen = tvNotSeen;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
