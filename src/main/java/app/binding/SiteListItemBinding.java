/*
 * Binds a row of site_list_item so it shows one site's name. The constructor maps three slots: the
 * root LinearLayout at 0, the ImageView at 1 and the name TextView at 2. It then tags the root and
 * schedules the first bind. setSite stores a ContactRecord, sets bit 0x1 and requests a rebind. On
 * the next pass, executeBindings clears the flags and writes the record's name into tvName, or
 * null when no site has been set.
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
import app.db.model.ContactRecord;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/site_list_item.xml.
 */
public class SiteListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image and the name need id entries; the root is always slot 0 and needs none.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tvName;
    private ContactRecord mSite;
    private long mDirtyFlags = -1;

    public SiteListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SiteListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root given to mapBindings, so container is the row view itself.
        this.container = (LinearLayout) bindings[0];
        this.imageView = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits above setSite's bit 0x1 and marks a full rebind; either bit is enough for
            // hasPendingBindings to report true.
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

    public void setSite(ContactRecord site) {
        // A null site is allowed: the next pass then sets null text on tvName instead of failing.
        this.mSite = site;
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
            // Taking and clearing the flags under the lock that setSite also uses means a setSite
            // arriving after this point sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The site record keeps the site's name in firstName.
        tvName.setText(mSite != null ? mSite.getFirstName() : null);
    }
}
