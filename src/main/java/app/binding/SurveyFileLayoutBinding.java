/*
 * Binds one file-attachment entry of a survey. Six setters each store a value, set their own dirty
 * bit (0x1 to 0x20) and request a rebind. executeBindings then updates only the views whose bits,
 * or the full-refresh bit 0x40, are set. The title text, the file path with its visibility, and
 * the caption text come from the stored values. The select-file and move up/down buttons are shown
 * or hidden from canEdit and multiple. The public views are exposed so callers can attach
 * listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_file_layout.xml.
 */
public class SurveyFileLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five id-mapped views occupy slots 2 to 6; slot 1, the title, has no id and is found
        // by its binding tag.
        sViewsWithIds.put(R.id.tv_file, 2);
        sViewsWithIds.put(R.id.btn_select_file, 3);
        sViewsWithIds.put(R.id.et_caption, 4);
        sViewsWithIds.put(R.id.btn_move_up, 5);
        sViewsWithIds.put(R.id.btn_move_down, 6);
    }
    @NonNull
    public final TextView tvFile;
    @NonNull
    public final Button btnSelectFile;
    @NonNull
    public final EditText etCaption;
    @NonNull
    public final ImageButton btnMoveUp;
    @NonNull
    public final ImageButton btnMoveDown;
    /**
     * Private because it is driven only by mTitle.
     */
    private final TextView titleView;
    private String mTitle;
    private boolean mCanEdit;
    private boolean mMultiple;
    private String mFilePath;
    private boolean mUploadVisible;
    private String mCaption;
    /**
     * Bit map: 0x1 title, 0x2 canEdit, 0x4 multiple, 0x8 filePath, 0x10 uploadVisible, 0x20
     * caption, 0x40 full refresh.
     */
    private long mDirtyFlags = -1;

    public SurveyFileLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the title at 1, and the five id views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SurveyFileLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvFile = (TextView) bindings[2];
        this.btnSelectFile = (Button) bindings[3];
        this.etCaption = (EditText) bindings[4];
        this.btnMoveUp = (ImageButton) bindings[5];
        this.btnMoveDown = (ImageButton) bindings[6];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40; every mask in executeBindings includes it, so all views are
            // rewritten on the next pass.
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

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Each setter stores its value first and then sets its bit under the lock, so the next
            // pass sees both the value and the change.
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

    public void setMultiple(boolean multiple) {
        this.mMultiple = multiple;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setUploadVisible(boolean uploadVisible) {
        this.mUploadVisible = uploadVisible;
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means setters called during the pass
            // schedule a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Field values are read after the flags were taken; a value set after the snapshot is
        // still shown now and also triggers another pass.
        String title = mTitle;
        boolean canEdit = mCanEdit;
        boolean multiple = mMultiple;
        String filePath = mFilePath;
        boolean uploadVisible = mUploadVisible;
        String caption = mCaption;
        // 0x41: the title changed, or a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Move-button visibility depends on both canEdit and multiple, so it is recomputed when
        // either bit is set. For example, canEdit true and multiple false shows select-file and
        // hides both move buttons.
        if ((dirtyFlags & 0x42L) != 0) {
            this.btnSelectFile.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            this.btnMoveUp.setVisibility(canEdit && multiple ? View.VISIBLE : View.GONE);
            this.btnMoveDown.setVisibility(canEdit && multiple ? View.VISIBLE : View.GONE);
        }
        // 0x44: multiple changed. It affects only the move buttons, since select-file depends on
        // canEdit alone.
        if ((dirtyFlags & 0x44L) != 0) {
            this.btnMoveUp.setVisibility(canEdit && multiple ? View.VISIBLE : View.GONE);
            this.btnMoveDown.setVisibility(canEdit && multiple ? View.VISIBLE : View.GONE);
        }
        // 0x48: the path text changes independently of its visibility, which uses bit 0x10.
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.tvFile, filePath);
        }
        // 0x50: uploadVisible hides the path with GONE, so it takes no layout space.
        if ((dirtyFlags & 0x50L) != 0) {
            this.tvFile.setVisibility(uploadVisible ? View.VISIBLE : View.GONE);
        }
        // 0x60: writes the caption into the EditText; this replaces whatever the user had typed.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.etCaption, caption);
        }
    }
}
