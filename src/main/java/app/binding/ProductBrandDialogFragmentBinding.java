/*
 * Holds the search field, list, and cancel and confirm buttons of a brand-picking dialog, each
 * found by id, plus a ProductBrandViewModel passed in through setViewModel. setViewModel sets bit
 * 0x1 and invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings takes and
 * clears both bits under the lock. The dialog code drives the list and buttons through the public
 * view fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;
import productbrand.ProductBrandViewModel;

/** Binding of layout/product_brand_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class ProductBrandDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        // Slots 1 to 4 of the mapped array, in the same order the constructor casts them; slot 0
        // is the root.
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    public final SearchView searchView;
    public final RecyclerView recyclerView;
    public final Button btnCancel;
    public final Button btnConfirm;
    protected ProductBrandViewModel mViewModel;
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ProductBrandDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductBrandDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchView = (SearchView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.btnCancel = (Button) bindings[3];
        this.btnConfirm = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidate and is kept apart from 0x1, which marks a new view
            // model.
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
        // Returns false for every id, so the view model has to be passed through setViewModel.
        return false;
    }

    public void setViewModel(ProductBrandViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Or-ing keeps a full invalidate that is still pending from being dropped when the
            // view model changes.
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
        // Reading and clearing in one locked step means a setViewModel call racing with this pass
        // either lands before the snapshot or stays pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
