/*
 * Binds a list screen whose root LinearLayout goes to the DualItemLayoutBinding parent and whose
 * RecyclerView is exposed as rvClaims. Two setters store a PelreRaListViewModel and a
 * PelreRaSharedViewModel in the inherited mFirstItem and mSecondItem fields; each marks its own
 * dirty bit and schedules a rebind. invalidateAll uses a third bit, and executeBindings clears all
 * three because no expression reads the items.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.pelrera.PelreRaListViewModel;
import app.pelrera.PelreRaSharedViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/ta_da_claim_list_fragment.xml, on the first commit's DualItemLayoutBinding.
 */
public class PelreRaListFragmentBinding extends DualItemLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_claims, 1);
    }
    @NonNull
    public final RecyclerView rvClaims;
    private long mDirtyFlags = -1;

    public PelreRaListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PelreRaListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed to the parent constructor instead of being held in a
        // field of this class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.rvClaims = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 and 0x2 belong to the first and second item, so invalidation uses 0x4. For
            // example, construction leaves 0x4, setFirstItem makes it 0x5, setSecondItem makes it
            // 0x7, and executeBindings resets it to 0.
            mDirtyFlags = 0x4L;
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
    public void setFirstItem(PelreRaListViewModel firstItem) {
        this.mFirstItem = firstItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSecondItem(PelreRaSharedViewModel secondItem) {
        this.mSecondItem = secondItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
    }
}
