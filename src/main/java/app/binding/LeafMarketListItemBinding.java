/*
 * Binds one market row, a Project shown by its name in a single TextView. The views, the variable
 * and the binding logic all live in this one class. setMarket stores the Project, marks bit 0x1
 * dirty and requests a rebind. executeBindings reads and clears the flags and writes the name when
 * the market bit or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.Project;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/leaf_market_list_item.xml, in the form the data binding compiler leaves. */
public class LeafMarketListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public final LinearLayout container;
    public final TextView tvName;
    protected Project mMarket;
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 market, 0x2 full rebind; the constructor's invalidateAll replaces the -1 start.
     */
    private long mDirtyFlags = -1;

    public LeafMarketListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LeafMarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The row's root, whose layout params the list adapter sets.
        this.container = (LinearLayout) bindings[0];
        this.tvName = (TextView) bindings[1];
        // mboundView0 and container are the same LinearLayout, slot 0, so clearing the tag through
        // one clears it for both.
        this.mboundView0 = this.container;
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setMarket(Project market) {
        this.mMarket = market;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock, so a setMarket that runs after this keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        Project market = this.mMarket;
        // 0x3 covers both bits, so any setMarket call or invalidateAll rewrites the name. A null
        // market or a null name leaves the TextView empty.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, market != null ? market.getName() : null);
        }
    }
}
