/*
 * Binds the payment list layout: a root LinearLayout and a RecyclerView exposed as rvPayments. The
 * public constructor asks mapBindings for a two-slot array. The private one casts slot 0 to the
 * root and slot 1 to the list, then invalidates so a rebind is scheduled. executeBindings only
 * resets the dirty flags because the layout binds no expressions.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/payment_list_fragment.xml, in the form the data binding compiler leaves. */
public class PaymentListFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the list's view id to slot 1 of the array mapBindings returns; the array size 2 in
        // the constructor must cover this highest slot plus the root in slot 0.
        sViewsWithIds.put(R.id.rv_payments, 1);
    }

    private final LinearLayout mboundView0;
    public final RecyclerView rvPayments;
    private long mDirtyFlags = -1;

    public PaymentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.rvPayments = (RecyclerView) bindings[1];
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
