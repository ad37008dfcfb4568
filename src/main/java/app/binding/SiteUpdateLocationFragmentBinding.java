/*
 * Looks up four views of site_update_location_fragment by id: a name TextView, a location TextView
 * and two Buttons. It exposes them as public fields for the fragment to fill and wire. No layout
 * variables exist, so invalidateAll sets only bit 0x1, and executeBindings clears the flags
 * without touching a view. All content shown in these views is therefore set by code holding the
 * binding. The public constructor maps five slots, with slot 0 being the root.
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

/** Binding for layout/site_update_location_fragment.xml, in the form the data binding compiler generates. */
public class SiteUpdateLocationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the casts in the private constructor; a mismatch would
        // cast the wrong view and throw ClassCastException.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.btn_location, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final Button btnLocation;
    @NonNull
    public final Button btnSubmit;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public SiteUpdateLocationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvLocation = (TextView) bindings[2];
        this.btnLocation = (Button) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
        // Runs after the fields are assigned and the root is tagged, so the first scheduled pass
        // finds the binding fully built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag, so any nonzero value here means a rebind is
            // still pending.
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
            // No flag is inspected; clearing them is what lets hasPendingBindings return false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
}
