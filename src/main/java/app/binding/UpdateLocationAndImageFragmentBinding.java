/*
 * Binds update_location_and_image_fragment, exposing a location TextView, the location and submit
 * buttons, and the included image_add_layout as layoutImage. The outer binding takes no variables
 * of its own. Its work is to keep the included binding in step: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to layoutImage as well as handling the outer
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/update_location_and_image_fragment.xml, in the form the data binding compiler generates. */
public class UpdateLocationAndImageFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the 5 mapped slots; image_add_layout is included under the
        // root at index 0 and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"image_add_layout"},
                new int[] {1},
                new int[] {R.layout.image_add_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.btn_location, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    @NonNull
    public final ImageAddLayoutBinding layoutImage;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final Button btnLocation;
    @NonNull
    public final Button btnSubmit;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public UpdateLocationAndImageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutImage = (ImageAddLayoutBinding) bindings[1];
        // Registering the included binding makes it part of this binding, so the two are handled
        // together.
        setContainedBinding(this.layoutImage);
        this.tvLocation = (TextView) bindings[2];
        this.btnLocation = (Button) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child too makes a full rebind of this screen redraw the image layout.
        layoutImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when the outer flags
        // are zero.
        if (layoutImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares the same lifecycle owner.
        layoutImage.setLifecycleOwner(lifecycleOwner);
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The outer pass binds nothing itself and then runs the included binding's pending pass.
        executeBindingsOn(layoutImage);
    }
}
