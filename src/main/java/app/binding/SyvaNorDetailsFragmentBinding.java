/*
 * Maps the views of the field-force details screen into typed fields: name, designation, markets,
 * the visit, prescription and order counts, last location, and a FrameLayout that holds a menu
 * fragment. It has no variables, observables or includes, so executeBindings writes no values. Any
 * text these views show is set through the public fields, and the dirty flag only tracks whether
 * an invalidate is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/field_force_details_fragment.xml, in the form the data binding compiler leaves. */
public class SyvaNorDetailsFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, and this map gives the eight views with ids slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_designation, 2);
        sViewsWithIds.put(R.id.tv_markets, 3);
        sViewsWithIds.put(R.id.tv_visit_count, 4);
        sViewsWithIds.put(R.id.tv_prescription_count, 5);
        sViewsWithIds.put(R.id.tv_order_count, 6);
        sViewsWithIds.put(R.id.tv_last_location, 7);
        sViewsWithIds.put(R.id.menu_fragment_container, 8);
    }

    public final TextView tvName;
    public final TextView tvDesignation;
    public final TextView tvMarkets;
    public final TextView tvVisitCount;
    public final TextView tvPrescriptionCount;
    public final TextView tvOrderCount;
    public final TextView tvLastLocation;
    public final FrameLayout menuFragmentContainer;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public SyvaNorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 9 slots: the root LinearLayout at 0 and the mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SyvaNorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvDesignation = (TextView) bindings[2];
        this.tvMarkets = (TextView) bindings[3];
        this.tvVisitCount = (TextView) bindings[4];
        this.tvPrescriptionCount = (TextView) bindings[5];
        this.tvOrderCount = (TextView) bindings[6];
        this.tvLastLocation = (TextView) bindings[7];
        this.menuFragmentContainer = (FrameLayout) bindings[8];
        // The root has no entry in sViewsWithIds, but mapBindings still puts it at slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root's plain tag, which mapBindings has already read, and setRootTag
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists here, so invalidateAll sets 0x1.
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
        // No variables are declared, so every id is refused.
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
            // Clearing the flags completes a pass, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
