/*
 * Binds spinner_layout: a title TextView set from a String variable, and a Spinner passed to the
 * DetailPanelBinding superclass. The constructor maps three slots. It hands slot 2's Spinner to
 * the superclass constructor and keeps slot 1's TextView private, so the title changes only
 * through setTitle. setTitle stores the text, sets bit 0x1 and requests a rebind. executeBindings
 * writes the title whenever that bit or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/spinner_layout.xml.
 */
public class SpinnerLayoutBinding extends DetailPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the Spinner has an id entry; the title view is reached through its binding tag,
        // which is why slot 1 is absent here.
        sViewsWithIds.put(R.id.spinner, 2);
    }
    private final TextView titleView;
    private String mTitle;
    private long mDirtyFlags = -1;

    public SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Spinner is cast inside the super call because the superclass constructor must run
        // before any field of this class can be assigned.
        super(bindingComponent, root, 0, (Spinner) bindings[2]);
        this.titleView = (TextView) bindings[1];
        // The title view was found by its binding tag, so the tag is cleared once the view is
        // stored.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 0x3 covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2; after
        // setTitle alone they are 0x1, and 0x1 & 0x3 is 1. Either way the title is written, and
        // with flags 0 it is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
