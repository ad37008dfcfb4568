/*
 * Binds a row of three icons and hands them to the ImageActionBinding superclass, whose active,
 * visible and label fields the setters write. Each setter sets its dirty bit (active 0x1, visible
 * 0x2, label 0x4) and requests a rebind, and invalidateAll sets 0x8. executeBindings only reads
 * and clears the bits, so setting these values updates no view here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/image_layout.xml, in the form the data binding compiler leaves. */
public class ImageLayoutBinding extends ImageActionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_icon, 1);
        sViewsWithIds.put(R.id.second_icon, 2);
        sViewsWithIds.put(R.id.third_icon, 3);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public ImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons are cast as arguments because nothing may run before super(...). Slots 1 to 3
        // match the ids mapped above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted, so values come only through the three overriding setters.
        return false;
    }

    @Override
    public void setActive(boolean active) {
        // Writes the inherited field, then marks bit 0x1 under the lock that executeBindings uses
        // to read and clear the flags.
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
    }
}
