/*
 * Shows one brand row with name and priority texts, plus up and down buttons that appear only when
 * the priority can be changed. Each setter stores its value and sets its own bit: name 0x1,
 * priority 0x2, can-change 0x4. invalidateAll sets 0x8. executeBindings snapshots and clears the
 * mask, then updates only the views whose mask shares a bit with the snapshot; 0x8 is in every
 * mask, so a full invalidate refreshes everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/product_brand_list_item.xml.
 */
public class ProductBrandListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_up, 3);
        // The buttons are found by id in slots 3 and 4. The two text views have no entry here and
        // take slots 1 and 2 by their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.btn_down, 4);
    }
    @NonNull
    public final ImageButton btnUp;
    @NonNull
    public final ImageButton btnDown;
    /**
     * Private, so the texts change only through executeBindings, from mName and mPriority.
     */
    private final TextView nameView;
    private final TextView priorityView;
    private String mName;
    private String mPriority;
    /**
     * Defaults to false, so the first pass hides both buttons until setCanChangePriority(true) is
     * called.
     */
    private boolean mCanChangePriority;
    private long mDirtyFlags = -1;

    public ProductBrandListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the two tagged texts and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductBrandListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnUp = (ImageButton) bindings[3];
        this.btnDown = (ImageButton) bindings[4];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.priorityView = (TextView) bindings[2];
        this.priorityView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 sits above the three setter bits and is in each mask below, so all views are
            // refreshed after this call.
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

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            // Or-ing leaves the other setters' pending bits in place, so several changes made
            // before one pass are all applied.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPriority(String priority) {
        this.mPriority = priority;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setCanChangePriority(boolean canChangePriority) {
        this.mCanChangePriority = canChangePriority;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read outside the lock, so each view gets the latest stored value even if
        // its setter ran after the snapshot.
        String name = mName;
        String priority = mPriority;
        boolean canChangePriority = mCanChangePriority;
        // For example, setPriority("3") alone leaves 0x2. Since 0x2 & 0x9 and 0x2 & 0xc are both
        // 0, the name and buttons are untouched, and only the priority text is rewritten because
        // 0x2 & 0xa = 2.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.priorityView, priority);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // GONE rather than INVISIBLE, so hidden buttons take no space in the row.
            this.btnUp.setVisibility(canChangePriority ? View.VISIBLE : View.GONE);
            this.btnDown.setVisibility(canChangePriority ? View.VISIBLE : View.GONE);
        }
    }
}
