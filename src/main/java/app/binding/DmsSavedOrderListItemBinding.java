/*
 * Shows one saved order as a card whose only text is the chemist name. setOrder stores the order,
 * sets bit 0x1 and requests a rebind. executeBindings writes the name when that bit or the
 * full-rebind bit 0x2 is set. The card is the root view itself, taken from slot 0, so no ids need
 * mapping and sViewsWithIds stays null.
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

import app.db.model.Order2;

/** Binding for layout/dms_saved_order_list_item.xml, in the form the data binding compiler generates. */
public class DmsSavedOrderListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView card;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    protected Order2 mOrder;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DmsSavedOrderListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DmsSavedOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is always the root, so card and root are the same view. Its tag is cleared here,
        // and setRootTag below then tags it with this binding.
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The text view is found by its tag, not by an id, and the tag is cleared once it has been
        // read.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits one bit above the order's 0x1, so a full rebind stays distinct from a
            // setOrder call.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setOrder(@Nullable Order2 order) {
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // OR-ing keeps a pending full rebind. For example, 0x2 plus this call gives 0x3, and the
        // name is written once on the next pass.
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
        // Mask 0x3 matches a changed order or a full rebind. A null order writes null text, and
        // otherwise the value is whatever getChemistName returns.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, mOrder != null ? mOrder.getChemistName() : null);
        }
    }
}
