/*
 * Binds one image entry of a survey form. Setters store a value, set its dirty bit and request a
 * rebind. executeBindings then applies the changed parts: the title text, whether the caption can
 * be edited, whether the gallery and camera buttons are shown, whether the multi-select and move
 * buttons are shown, and the caption text. Flags are shared between the setters and the binding
 * pass under synchronized(this), and the full-refresh bit 0x40 forces every view to be rewritten.
 * Public views are left for callers to wire up.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_image_layout.xml.
 */
public class SurveyImageLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 2 to 8; the untagged title is slot 1.
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.btn_gallery, 3);
        sViewsWithIds.put(R.id.btn_camera, 4);
        sViewsWithIds.put(R.id.btn_multi_select, 5);
        sViewsWithIds.put(R.id.btn_move_up, 6);
        sViewsWithIds.put(R.id.btn_move_down, 7);
        sViewsWithIds.put(R.id.et_caption, 8);
    }
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageButton btnGallery;
    @NonNull
    public final ImageButton btnCamera;
    @NonNull
    public final ImageButton btnMultiSelect;
    @NonNull
    public final ImageButton btnMoveUp;
    @NonNull
    public final ImageButton btnMoveDown;
    @NonNull
    public final EditText etCaption;
    /**
     * Private because only mTitle drives it.
     */
    private final TextView titleView;
    private String mTitle;
    private boolean mCanEdit;
    private boolean mShowButtons;
    private boolean mShowMoveButtons;
    private boolean mMultiple;
    private String mCaption;
    /**
     * Bit map: 0x1 title, 0x2 canEdit, 0x4 showButtons, 0x8 showMoveButtons, 0x10 multiple, 0x20
     * caption, 0x40 full refresh.
     */
    private long mDirtyFlags = -1;

    public SurveyImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SurveyImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivImage = (ImageView) bindings[2];
        this.btnGallery = (ImageButton) bindings[3];
        this.btnCamera = (ImageButton) bindings[4];
        this.btnMultiSelect = (ImageButton) bindings[5];
        this.btnMoveUp = (ImageButton) bindings[6];
        this.btnMoveDown = (ImageButton) bindings[7];
        this.etCaption = (EditText) bindings[8];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set; since every mask below contains 0x40, the next
            // pass rewrites all bound views.
            mDirtyFlags = 0x40L;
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

    /**
     * Each setter writes its field before marking its bit, so a pass that sees the bit also sees
     * the value.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setShowButtons(boolean showButtons) {
        this.mShowButtons = showButtons;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setShowMoveButtons(boolean showMoveButtons) {
        this.mShowMoveButtons = showMoveButtons;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setMultiple(boolean multiple) {
        this.mMultiple = multiple;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setCaption(String caption) {
        this.mCaption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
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
            // The flags are snapshotted and cleared together under the lock; a setter that runs
            // during the pass re-marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are copied once so each branch below uses the same reading.
        String title = mTitle;
        boolean canEdit = mCanEdit;
        boolean showButtons = mShowButtons;
        boolean showMoveButtons = mShowMoveButtons;
        String caption = mCaption;
        // 0x41: title changed, or a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x42: canEdit only enables or disables the caption field; it does not change button
        // visibility here.
        if ((dirtyFlags & 0x42L) != 0) {
            this.etCaption.setEnabled(canEdit);
        }
        // 0x44: gallery and camera are toggled together, using GONE so hidden buttons take no
        // space.
        if ((dirtyFlags & 0x44L) != 0) {
            this.btnGallery.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            this.btnCamera.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        }
        // 0x48: multi-select, move up and move down all follow showMoveButtons together. For
        // example, false hides all three even if showButtons is true.
        if ((dirtyFlags & 0x48L) != 0) {
            this.btnMultiSelect.setVisibility(showMoveButtons ? View.VISIBLE : View.GONE);
            this.btnMoveUp.setVisibility(showMoveButtons ? View.VISIBLE : View.GONE);
            this.btnMoveDown.setVisibility(showMoveButtons ? View.VISIBLE : View.GONE);
        }
        // 0x60: the caption is pushed into the EditText, replacing any text typed there.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.etCaption, caption);
        }
    }
}
