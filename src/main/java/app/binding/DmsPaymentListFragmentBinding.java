/*
 * Wraps an inflated payment list layout and exposes an empty-state text view and the RecyclerView
 * that holds the list. mapBindings fills three slots from sViewsWithIds, with the root at 0, and
 * the private constructor casts slots 1 and 2 into the fields. Which of the two is visible, and
 * what the list shows, is left to callers, because nothing is bound here. The dirty flag only
 * marks a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.dalveno.seliconPlus.sharifPharma.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for layout/dms_payment_list_fragment.xml, in the form the data binding compiler generates. */
public class DmsPaymentListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The empty-state view takes slot 1 and the list slot 2; the casts in the private
        // constructor rely on this order.
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.rv_payment_list, 2);
    }

    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView rvPaymentList;


    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DmsPaymentListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DmsPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvEmpty = (TextView) bindings[1];
        // The cast assumes the view under this id is a RecyclerView; another widget type would
        // throw here.
        this.rvPaymentList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag bit and means a full rebind.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with invalidateAll, so the bit is consumed exactly
            // once per pass.
            mDirtyFlags = 0;
        }
    }
}
