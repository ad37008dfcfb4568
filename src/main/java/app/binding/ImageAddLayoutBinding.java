/*
 * Binds an image picker row: a title, an image, and gallery and camera buttons. Three setters each
 * set their own dirty bit (title 0x1, isRequired 0x2, canEdit 0x4), and invalidateAll sets 0x8.
 * executeBindings then rewrites only the views whose inputs changed. ivImage is exposed but never
 * written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/image_add_layout.xml, in the form the data binding compiler leaves. */
public class ImageAddLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.btn_gallery, 3);
        sViewsWithIds.put(R.id.btn_camera, 4);
    }

    public final TextView tvTitle;
    public final ImageView ivImage;
    public final ImageButton btnGallery;
    public final ImageButton btnCamera;
    protected String mTitle;
    /**
     * Defaults to false until set, so a fresh binding shows the title without a star and hides
     * both buttons.
     */
    protected boolean mIsRequired;
    protected boolean mCanEdit;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.ivImage = (ImageView) bindings[2];
        this.btnGallery = (ImageButton) bindings[3];
        this.btnCamera = (ImageButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit, covered by both masks below, so the first pass sets the title and
            // the button visibility.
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
        requestRebind();
    }

    public void setIsRequired(boolean isRequired) {
        this.mIsRequired = isRequired;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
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
        String title = this.mTitle;
        boolean isRequired = this.mIsRequired;
        boolean canEdit = this.mCanEdit;
        // 0xb = 0x1 | 0x2 | 0x8, the bits of the two inputs to the title plus full rebind. For
        // example, title "Photo" with isRequired true shows "Photo *", and a null title stays null
        // whatever isRequired is.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, isRequired && title != null ? title + " *" : title);
        }
        // 0xc = 0x4 | 0x8, so only canEdit or a full rebind changes the buttons. They are shown
        // when editing is allowed and removed from layout (GONE) otherwise.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnGallery.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            this.btnCamera.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }
    }
}
