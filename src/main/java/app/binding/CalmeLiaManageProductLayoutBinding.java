/*
 * Gives typed access to five views of a product-entry section and holds no variables, so its
 * binding work is only dirty-flag bookkeeping. It sits inside CalmeLiaManageFragmentBinding as
 * productSection. That binding's invalidateAll, hasPendingBindings and executeBindings call into
 * this one, so a parent pass also clears this binding's flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dms_order_manage_product_layout.xml, in the form the data binding compiler generates. */
public class CalmeLiaManageProductLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold views found by id, and slot 0 is the root, which is why mapBindings is
        // asked for six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_search_input, 1);
        sViewsWithIds.put(R.id.add_product_button, 2);
        sViewsWithIds.put(R.id.second_add_button, 3);
        sViewsWithIds.put(R.id.order_items_layout, 4);
        sViewsWithIds.put(R.id.line_items_layout, 5);
    }

    @NonNull
    public final AutoCompleteTextView productSearchInput;
    @NonNull
    public final Button addProductButton;
    @NonNull
    public final Button secondAddButton;
    @NonNull
    public final LinearLayout orderItemsLayout;
    @NonNull
    public final LinearLayout lineItemsLayout;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaManageProductLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts, so sIncludes is null and mapBindings places only the root
        // and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CalmeLiaManageProductLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productSearchInput = (AutoCompleteTextView) bindings[1];
        this.addProductButton = (Button) bindings[2];
        this.secondAddButton = (Button) bindings[3];
        this.orderItemsLayout = (LinearLayout) bindings[4];
        this.lineItemsLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 is itself the full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, as it has no nested bindings to ask.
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
        // Zero local fields were registered in the constructor, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock leaves any later invalidation for the next pass;
            // nothing else is bound here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
