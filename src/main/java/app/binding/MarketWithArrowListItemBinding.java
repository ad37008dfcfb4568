/*
 * Binds a list row that shows a name as the check box's text and an arrow image that is either
 * enabled or dimmed. setName and setArrowEnabled each store their value, set their own dirty bit
 * and schedule a rebind. executeBindings then updates only the views whose bit, or the full-rebind
 * bit, is set. The bits are 0x1 for the name, 0x2 for the arrow state and 0x4 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/market_with_arrow_list_item.xml, in the form the data binding compiler leaves. */
public class MarketWithArrowListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix where mapBindings places each view in the bindings array, which
        // the constructor reads back at indices 1 and 2.
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.arrow_view, 2);
    }

    public final CheckBox checkBox;
    public final ImageView arrowView;
    protected String mName;
    protected boolean mArrowEnabled;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public MarketWithArrowListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketWithArrowListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.arrowView = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.mArrowEnabled = arrowEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = this.mName;
        boolean arrowEnabled = this.mArrowEnabled;
        // 0x5 is the name bit plus the full-rebind bit. After only setArrowEnabled the flags are
        // 0x2, 0x2 & 0x5 is 0, and the check box text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.arrowView.setEnabled(arrowEnabled);
            // A disabled arrow is drawn at 30% opacity. setArrowEnabled(false) gives enabled false
            // and alpha 0.3, and true restores alpha 1.
            this.arrowView.setAlpha(arrowEnabled ? 1f : 0.3f);
        }
    }
}
