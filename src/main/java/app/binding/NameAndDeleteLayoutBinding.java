/*
 * Binds a row showing a name next to a delete button; the button appears only when the row is
 * editable. setName and setEditable each store their value and raise their own bit.
 * executeBindings then updates only the views whose bits are set, together with the all-dirty bit
 * 0x4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/name_and_delete_layout.xml, in the form the data binding compiler leaves. */
public class NameAndDeleteLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        // The name's text view takes slot 1 and the delete button slot 2.
        sViewsWithIds.put(R.id.delete_button, 2);
    }

    public final TextView tvName;
    public final ImageButton deleteButton;
    protected String mName;
    protected boolean mEditable;
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 is name, 0x2 is editable, 0x4 is everything dirty; -1 holds all three until
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public NameAndDeleteLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NameAndDeleteLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.deleteButton = (ImageButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x4 bit is set, but both masks in executeBindings include it, so both views
            // refresh.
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
        // Ids are not matched here; callers must use setName and setEditable.
        return false;
    }

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            // ORs the bit so a pending editable change is not lost.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            // Before any call, mEditable is false, so the first bind hides the delete button.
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
        boolean editable = this.mEditable;
        // 0x5 is name plus all-dirty. After only setEditable(true), the mask is 0x2 and 0x2 & 0x5
        // = 0, so the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        // 0x6 is editable plus all-dirty. With mask 0x2, 0x2 & 0x6 = 2, so only the button's
        // visibility changes.
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE rather than INVISIBLE, so a hidden button takes up no space in the row.
            this.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }
}
