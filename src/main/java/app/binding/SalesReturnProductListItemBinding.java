/*
 * Binds one sales-return product row: a name, code, total, fine and damaged quantity texts, a
 * divider, and an included reason spinner. Each typed setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose bit is set. invalidateAll sets bit 0x40, which every
 * update mask includes, so it redraws every view. The spinner binding is contained in this one, so
 * its invalidation, pending state, lifecycle owner and binding pass all go through this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/sales_return_product_list_item.xml.
 */
public class SalesReturnProductListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 11 binding slots; the spinner layout is included under the root view at
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout"},
                new int[] {5},
                new int[] {R.layout.spinner_layout});
        // These views are found by id rather than by binding tag, each with its slot in the array
        // that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.fine_qty_text, 7);
        sViewsWithIds.put(R.id.fine_qty_button, 8);
        sViewsWithIds.put(R.id.damaged_qty_text, 9);
        sViewsWithIds.put(R.id.damaged_qty_button, 10);
    }
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView fineQtyText;
    @NonNull
    public final ImageButton fineQtyButton;
    @NonNull
    public final TextView damagedQtyText;
    @NonNull
    public final ImageButton damagedQtyButton;
    @NonNull
    public final SpinnerLayoutBinding reasonSpinner;
    private final TextView nameView;
    private final TextView codeView;
    private final TextView totalView;
    private final View dividerView;
    private String mProductName;
    private String mProductCode;
    private double mTotal;
    private Double mQuantity;
    private Double mDiscount;
    private boolean mDividerVisible;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x40 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;

    public SalesReturnProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an array of 11 slots, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SalesReturnProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deleteButton = (ImageButton) bindings[6];
        this.fineQtyText = (TextView) bindings[7];
        this.fineQtyButton = (ImageButton) bindings[8];
        this.damagedQtyText = (TextView) bindings[9];
        this.damagedQtyButton = (ImageButton) bindings[10];
        this.reasonSpinner = (SpinnerLayoutBinding) bindings[5];
        // Registering the spinner as contained makes its rebind requests go to this binding, which
        // then runs it from executeBindings.
        setContainedBinding(this.reasonSpinner);
        this.nameView = (TextView) bindings[1];
        // The tag that located the view is cleared once the view is held in a field.
        this.nameView.setTag(null);
        this.codeView = (TextView) bindings[2];
        this.codeView.setTag(null);
        this.totalView = (TextView) bindings[3];
        this.totalView.setTag(null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is in every mask of executeBindings, so other bits add
            // nothing after a full invalidate.
            mDirtyFlags = 0x40L;
        }
        reasonSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued on the included spinner also counts as pending for this row.
        if (reasonSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; callers use the typed setters below.
        return false;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setTotal(double total) {
        this.mTotal = total;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /**
     * A null quantity clears fineQtyText rather than showing a number.
     */
    public void setQuantity(Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setDiscount(Double discount) {
        this.mDiscount = discount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included spinner gets the same owner, so its observers follow this row's lifecycle.
        reasonSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so outside changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter called during the pass
            // sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read into a local once, so every view in this pass sees the same snapshot.
        String productName = mProductName;
        String productCode = mProductCode;
        double total = mTotal;
        Double quantity = mQuantity;
        Double discount = mDiscount;
        boolean dividerVisible = mDividerVisible;
        // Each mask pairs one setter's bit with the 0x40 full-invalidate bit. For example, after
        // only setQuantity the flags are 0x8: 0x48 matches, so fineQtyText is updated, while 0x50
        // & 0x8 is 0, so damagedQtyText is left alone.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, productName);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.codeView, productCode);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Shows up to two decimals with no trailing zeros: 10.0 shows as 10 and 1.25 as 1.25.
            TextViewBindingAdapter.setText(this.totalView, new java.text.DecimalFormat("0.##").format(total));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.fineQtyText, ((quantity) == null ? null : new java.text.DecimalFormat("0.##").format(quantity)));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // damagedQtyText shows the value given to setDiscount, with the same format and the
            // same null rule as the quantity.
            TextViewBindingAdapter.setText(this.damagedQtyText, ((discount) == null ? null : new java.text.DecimalFormat("0.##").format(discount)));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
            this.dividerView.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        }
        // Runs after this row's own views, so the spinner's pending bindings are applied in the
        // same pass.
        executeBindingsOn(reasonSpinner);
    }
}
