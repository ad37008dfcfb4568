/*
 * Holds one row of a synchronisation list: a status text, a progress bar, and completion and
 * failure icons. All four are exposed for callers to set directly. There are no variables, so
 * executeBindings only clears the dirty flag and never touches the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sync_list_item.xml.
 */
public class SyncListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views take slots 1 to 4 in this order; slot 0 is the root.
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.complete_icon, 3);
        sViewsWithIds.put(R.id.fail_icon, 4);
    }
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView completeIcon;
    @NonNull
    public final ImageView failIcon;
    private long mDirtyFlags = -1;

    public SyncListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SyncListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot is cast to its view type; the order matches the ids registered above.
        this.statusText = (TextView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.completeIcon = (ImageView) bindings[3];
        this.failIcon = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks that one pass is owed after construction or invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared, but no view depends on them, so text, progress and
            // icon visibility keep whatever the caller last set.
            mDirtyFlags = 0;
        }
    }
}
