/*
 * Pairs a title label bound to a String with an EditText that callers read directly. setTitle sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings writes the title whenever either bit
 * is set. The value field is never written by this binding, so text the user types survives
 * rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/title_edit_layout.xml.
 */
public class TitleEditLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit field is found by id, at slot 2. The title view is found by its binding
        // tag at slot 1, so mapBindings gets a count of 3.
        sViewsWithIds.put(R.id.et_value, 2);
    }
    @NonNull
    public final EditText etValue;
    private final TextView titleView;
    private String mTitle;
    private long mDirtyFlags = -1;

    public TitleEditLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleEditLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etValue = (EditText) bindings[2];
        // Kept private because only setTitle should change its text.
        this.titleView = (TextView) bindings[1];
        // Removes the binding tag that mapBindings used to locate the title view.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the all-views bit; it is part of the 0x3 mask, so construction writes the
            // title even while it is null.
            mDirtyFlags = 0x2L;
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

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Calling requestRebind on super schedules the pass without going through any override.
        super.requestRebind();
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
        String title = mTitle;
        // 0x3 joins the title bit 0x1 with the all bit 0x2. A setTitle call gives 0x1, and 0x1 &
        // 0x3 is nonzero, so the label updates. A null title writes null and clears the label.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
