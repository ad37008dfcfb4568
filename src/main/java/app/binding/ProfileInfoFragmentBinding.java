/*
 * Gives direct access to the views of the profile info fragment layout: an image, a change-photo
 * button and four text views, with no data variables bound. mapBindings fills slots 1 to 6 from
 * the id table and slot 0 with the root, and the private constructor casts each slot to its view
 * type. The rebind cycle only clears its flag, so the caller must write all content through the
 * public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/profile_info_fragment.xml.
 */
public class ProfileInfoFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_image, 1);
        sViewsWithIds.put(R.id.btn_change_photo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_designation, 4);
        sViewsWithIds.put(R.id.tv_code, 5);
        // Each number is the index the view takes in the array handed to the private constructor.
        // If the layout drops one of these ids, that slot stays null.
        sViewsWithIds.put(R.id.tv_markets, 6);
    }
    @NonNull
    public final ImageView ivProfileImage;
    @NonNull
    public final Button btnChangePhoto;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesignation;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvMarkets;
    private long mDirtyFlags = -1;

    public ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivProfileImage = (ImageView) bindings[1];
        this.btnChangePhoto = (Button) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvDesignation = (TextView) bindings[4];
        this.tvCode = (TextView) bindings[5];
        this.tvMarkets = (TextView) bindings[6];
        setRootTag(root);
        // Sets flag 0x1 and schedules one pass, which only resets the flag because nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
