/*
 * Fills one order card with the chemist's name, creation time, net payable, a user label and a
 * status text. setOrder, setStatusText and setUserLabel each store a value, set bit 0x1, 0x2 or
 * 0x4, and request a rebind. invalidateAll sets 0x8 instead, which every update mask includes.
 * executeBindings snapshots and clears the flags, then rewrites only the text views whose mask
 * matches, so changing the status alone leaves the order fields untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.dms.OrderListDto;

/** Binding for layout/dms_order_list_item.xml, in the form the data binding compiler generates. */
public class CalmeLiaListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView container;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    protected OrderListDto mOrder;
    @Nullable
    protected String mStatusText;
    @Nullable
    protected String mUserLabel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CalmeLiaListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The card is the layout root, so it comes from slot 0 rather than from a tagged child.
        this.container = (CardView) bindings[0];
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    public void setOrder(@Nullable OrderListDto order) {
        // The order object is held, not observed. Later changes inside it show only after setOrder
        // is called again or the binding is invalidated.
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setStatusText(@Nullable String statusText) {
        this.mStatusText = statusText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setUserLabel(@Nullable String userLabel) {
        this.mUserLabel = userLabel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        if ((dirtyFlags & 0x9L) != 0) {
            // The null-safe chain means a missing order or a missing chemist clears the text
            // instead of throwing.
            TextViewBindingAdapter.setText(mboundView1, mOrder != null && mOrder.getChemist() != null ? mOrder.getChemist().getName() : null);
        }
        // Each order field repeats the 0x9 test, the order bit plus the full-rebind bit, so all
        // three are written together.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, mOrder != null ? mOrder.getCreatedAt() : null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The value goes through String.valueOf with no formatting, and a null amount clears
            // the view.
            TextViewBindingAdapter.setText(mboundView3, mOrder != null && mOrder.getNetPayable() != null ? String.valueOf(mOrder.getNetPayable()) : null);
        }
        // 0xa is the status bit 0x2 plus 0x8. For instance, flags of 0x2 after only setStatusText
        // pass this test and fail the 0x9 and 0xc tests.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(mboundView5, mStatusText);
        }
        // The user label goes into view 4 and the status into view 5, so the view order differs
        // from the bit order.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(mboundView4, mUserLabel);
        }
    }
}
