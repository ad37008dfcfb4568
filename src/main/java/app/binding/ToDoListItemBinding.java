/*
 * Binds a to-do row on top of ImageTextLayoutBinding. The image view and the root LinearLayout are
 * passed to the parent, and the title and subtitle text views are kept here. setTitle and
 * setSubtitle store into fields inherited from the parent and set dirty bits 0x1 and 0x2, and
 * invalidateAll sets 0x4. executeBindings rewrites each text only when its own bit or 0x4 is set.
 * The class keeps its own mDirtyFlags, and every override here reads and writes that copy.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/to_do_list_item.xml, on the first commit's ImageTextLayoutBinding.
 */
public class ToDoListItemBinding extends ImageTextLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image is found by id at slot 3. Title and subtitle are found by binding tag at slots
        // 1 and 2, so mapBindings gets a count of 4.
        sViewsWithIds.put(R.id.image, 3);
    }
    private final TextView titleView;
    private final TextView subtitleView;
    private long mDirtyFlags = -1;

    public ToDoListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToDoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the image at slot 3 and the root at slot 0. The casts fail if the
        // layout's view types change.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[0]);
        this.titleView = (TextView) bindings[1];
        // Clears the binding tag used for lookup; the subtitle view is handled the same way below.
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-views bit and is included in both masks below.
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

    @Override
    public void setTitle(String title) {
        // The value lands in the parent's field, but the bit is set on this class's own flags,
        // which executeBindings reads.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Reading and clearing under the lock lets setters on other threads set bits again for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String subtitle = mSubtitle;
        // 0x5 joins the title bit with the all bit. For example, setTitle followed by setSubtitle
        // before a frame gives flags 0x3, and 0x3 & 0x5 is nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x6 joins the subtitle bit with the all bit. With the same flags 0x3, 0x3 & 0x6 is also
        // nonzero, so one pass updates both texts.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
