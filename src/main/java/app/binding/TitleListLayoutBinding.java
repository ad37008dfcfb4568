/*
 * Binds a titled, selectable list header: a title label, a required-field marker, a select button
 * and a container for selected items. setTitle sets dirty bit 0x1 and setRequired sets 0x2.
 * invalidateAll sets 0x8, which appears in both masks used by executeBindings. Each view is
 * rewritten only when its own bit or the all bit is present. btnSelect and llSelected are only
 * exposed to callers, and this binding never writes to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/title_list_layout.xml.
 */
public class TitleListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Button and container are found by id at slots 3 and 4. Title and marker are found by
        // binding tag at slots 1 and 2, which gives the count of 5.
        sViewsWithIds.put(R.id.btn_select, 3);
        sViewsWithIds.put(R.id.ll_selected, 4);
    }
    @NonNull
    public final ImageButton btnSelect;
    @NonNull
    public final LinearLayout llSelected;
    private final TextView titleView;
    private final TextView requiredView;
    private String mTitle;
    private boolean mRequired;
    private boolean mExpanded;
    private long mDirtyFlags = -1;

    public TitleListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSelect = (ImageButton) bindings[3];
        this.llSelected = (LinearLayout) bindings[4];
        this.titleView = (TextView) bindings[1];
        // Clears the binding tag used during lookup; the same applies to the marker on the
        // following lines.
        this.titleView.setTag(null);
        this.requiredView = (TextView) bindings[2];
        this.requiredView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all-views bit. Set from the constructor, it makes the first pass write
            // the title and hide the marker, because mRequired starts false.
            mDirtyFlags = 0x8L;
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

    public void setRequired(boolean required) {
        this.mRequired = required;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            // Copying and clearing the flags under the lock keeps a setter call that arrives
            // mid-pass pending for the next frame.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        boolean required = mRequired;
        // 0x9 joins the title bit 0x1 with the all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0xa joins the required bit 0x2 with the all bit 0x8. After only setRequired(true), the
        // flags are 0x2: 0x2 & 0x9 = 0 leaves the title alone, and 0x2 & 0xa is nonzero, so the
        // marker is shown.
        if ((dirtyFlags & 0xaL) != 0) {
            // GONE rather than INVISIBLE, so a hidden marker takes no space in the row.
            this.requiredView.setVisibility(required ? View.VISIBLE : View.GONE);
        }
    }
}
