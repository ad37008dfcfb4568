/*
 * Holds the three text views of a campaign list row, found by id when the row is inflated, and
 * exposes them as public fields for callers to fill directly. The class declares no variables. Its
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears a
 * single bit and never writes to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for layout/campaign_list_item.xml, in the form the data binding compiler generates. */
public class CampaignListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the row views take slots 1 to 3, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_campaign_name, 1);
        sViewsWithIds.put(R.id.tv_campaign_condition, 2);
        sViewsWithIds.put(R.id.tv_campaign_offer, 3);
    }

    public final TextView name;
    public final TextView condition;
    public final TextView offer;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CampaignListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the binding array as the root plus three mapped views. It must stay
        // one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CampaignListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the base class there are no observable fields to track, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.name = (TextView) bindings[1];
        this.condition = (TextView) bindings[2];
        this.offer = (TextView) bindings[3];
        // Tagging the root with this binding lets the binding be found again from the view.
        setRootTag(root);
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
            // Any set bit means executeBindings has not run since the last invalidation.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
