/*
 * Binds a product row with a company name, a quantity text and a visibility switch for the
 * quantity field, and keeps the product name view and two move buttons public for the caller to
 * fill and wire. Each of the five setters stores its value, sets its own bit from 0x1 to 0x10 and
 * requests a rebind. invalidateAll sets 0x20, which every update group in executeBindings
 * includes. executeBindings applies only the groups whose bits are set, so changing just the
 * quantity leaves the company name text untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/product_with_compititor_name_list_item.xml.
 */
public class ProductWithCompititorNameListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name_view, 2);
        sViewsWithIds.put(R.id.quantity_input, 3);
        sViewsWithIds.put(R.id.move_up_button, 4);
        // These four ids land in slots 2 to 5. The company name view is slot 1 through its binding
        // tag and the root LinearLayout is slot 0, hence six slots.
        sViewsWithIds.put(R.id.move_down_button, 5);
    }
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView productNameView;
    @NonNull
    public final EditText quantityInput;
    @NonNull
    public final ImageButton moveUpButton;
    @NonNull
    public final ImageButton moveDownButton;
    private final TextView companyNameView;
    private String mProductName;
    private String mCode;
    private String mCompanyName;
    private String mQuantity;
    private boolean mQuantityVisible;
    private long mDirtyFlags = -1;

    public ProductWithCompititorNameListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductWithCompititorNameListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root layout is itself exposed as itemLayout, read from slot 0.
        this.itemLayout = (LinearLayout) bindings[0];
        this.productNameView = (TextView) bindings[2];
        this.quantityInput = (EditText) bindings[3];
        this.moveUpButton = (ImageButton) bindings[4];
        this.moveDownButton = (ImageButton) bindings[5];
        this.companyNameView = (TextView) bindings[1];
        // Clearing the tag removes the marker by which mapBindings located this view, leaving the
        // view's tag free for other use.
        this.companyNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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

    public void setProductName(String productName) {
        this.mProductName = productName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCode(String code) {
        this.mCode = code;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setQuantity(String quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setQuantityVisible(boolean quantityVisible) {
        this.mQuantityVisible = quantityVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        String companyName = mCompanyName;
        String quantity = mQuantity;
        boolean quantityVisible = mQuantityVisible;
        // 0x24 is the company name bit 0x4 with the full-rebind bit 0x20. A null name clears the
        // text.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.companyNameView, companyName);
        }
        // 0x28 covers the quantity bit 0x8. The string is shown exactly as given, with no number
        // formatting, so the caller decides its form.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.quantityInput, quantity);
        }
        // 0x30 is the visibility bit 0x10 with the full-rebind bit. Because the flag starts false,
        // the first pass hides the field with GONE, which also frees its layout space, until
        // setQuantityVisible(true) is called.
        if ((dirtyFlags & 0x30L) != 0) {
            this.quantityInput.setVisibility(quantityVisible ? View.VISIBLE : View.GONE);
        }
    }
}
