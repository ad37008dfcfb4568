/*
 * Holds the searchable market screen's level container, found by id in slot 1, and the
 * SearchableMarketFragment given through setFragment. The setter sets bit 0x1 and requests a
 * rebind, invalidateAll sets 0x2, and executeBindings clears the flags without writing to any
 * view. The container is reached only through the public levelContainer field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.market2.SearchableMarketFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/searchable_market_fragment.xml.
 */
public class SearchableMarketFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.level_container, 1);
    }
    @NonNull
    public final LinearLayout levelContainer;
    /**
     * Held by this binding after setFragment; it starts as null.
     */
    private SearchableMarketFragment mFragment;
    private long mDirtyFlags = -1;

    public SearchableMarketFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the level container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchableMarketFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.levelContainer = (LinearLayout) bindings[1];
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

    /**
     * Replacing the fragment marks bit 0x1; several calls before the next pass lead to one pass.
     */
    public void setFragment(SearchableMarketFragment fragment) {
        this.mFragment = fragment;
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
        // Consuming the flags ends the pending state that hasPendingBindings reports.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
