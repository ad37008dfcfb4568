/*
 * Drives one product row of an order. It sets fifteen text values: name, code or subtitle,
 * quantity, prices, discount, VAT, bonus, total and stock movements. It also controls the
 * visibility of the price, a divider, and the edit and remove buttons. Each of the 21 setters
 * stores its value, ORs in its own bit from 0x1 up to 0x100000 in declaration order, and requests
 * a rebind. invalidateAll sets 0x200000, and every mask in executeBindings includes that bit, so a
 * full pass writes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dms_order_list_item_layout.xml, in the form the data binding compiler generates. */
public class CalmeLiaListItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbers 15 to 17 follow the fourteen bound children at slots 1 to 14, which is why
        // mapBindings is asked for 18 slots.
        sViewsWithIds.put(R.id.quantity_text, 15);
        sViewsWithIds.put(R.id.edit_button, 16);
        sViewsWithIds.put(R.id.remove_button, 17);
    }

    @NonNull
    public final TextView quantityText;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton removeButton;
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
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final View mboundView14;
    @Nullable
    protected String mProductName;
    @Nullable
    protected String mProductCode;
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected Double mQuantity;
    @Nullable
    protected Double mUnitPrice;
    @Nullable
    protected Double mPrice;
    @Nullable
    protected Double mDiscount;
    @Nullable
    protected Double mVat;
    @Nullable
    protected Double mBonus;
    @Nullable
    protected Double mTotalAmount;
    @Nullable
    protected Double mStock;
    @Nullable
    protected Double mSold;
    @Nullable
    protected Double mReturned;
    @Nullable
    protected Double mDamaged;
    @Nullable
    protected Double mBalance;
    /**
     * Plain booleans default to false. Until their setters are called, the price view, the divider
     * and both buttons resolve to GONE on a full pass.
     */
    protected boolean mZeroQuantity;
    protected boolean mZeroPrice;
    protected boolean mPriceVisible;
    protected boolean mDividerVisible;
    protected boolean mShowDivider;
    protected boolean mEditable;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaListItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0, bound views at 1 to 14, and id views at 15 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CalmeLiaListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // quantityText is public yet also bound, so text a caller writes to it is overwritten on
        // the next quantity or full pass.
        this.quantityText = (TextView) bindings[15];
        this.editButton = (ImageButton) bindings[16];
        this.removeButton = (ImageButton) bindings[17];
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
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        // Slot 14 is a plain View whose only binding is its visibility, driven by the divider
        // flags.
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200000 is bit 21, just past the last setter bit 0x100000. Changing the number of
            // variables would shift it and every mask below.
            mDirtyFlags = 0x200000L;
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

    public void setProductName(@Nullable String productName) {
        // Setters record only their own bit; the text is written later by executeBindings, not
        // here.
        this.mProductName = productName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProductCode(@Nullable String productCode) {
        this.mProductCode = productCode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /**
     * A null quantity is allowed and clears the quantity text on the next pass.
     */
    public void setQuantity(@Nullable Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setUnitPrice(@Nullable Double unitPrice) {
        this.mUnitPrice = unitPrice;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setPrice(@Nullable Double price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public void setDiscount(@Nullable Double discount) {
        this.mDiscount = discount;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public void setVat(@Nullable Double vat) {
        this.mVat = vat;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    public void setBonus(@Nullable Double bonus) {
        this.mBonus = bonus;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    public void setTotalAmount(@Nullable Double totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    public void setStock(@Nullable Double stock) {
        this.mStock = stock;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    public void setSold(@Nullable Double sold) {
        this.mSold = sold;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    public void setReturned(@Nullable Double returned) {
        this.mReturned = returned;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        super.requestRebind();
    }

    public void setDamaged(@Nullable Double damaged) {
        this.mDamaged = damaged;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    public void setBalance(@Nullable Double balance) {
        this.mBalance = balance;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        super.requestRebind();
    }

    public void setZeroQuantity(boolean zeroQuantity) {
        this.mZeroQuantity = zeroQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        super.requestRebind();
    }

    /**
     * Takes part in the price visibility test together with setPriceVisible.
     */
    public void setZeroPrice(boolean zeroPrice) {
        this.mZeroPrice = zeroPrice;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        super.requestRebind();
    }

    public void setPriceVisible(boolean priceVisible) {
        this.mPriceVisible = priceVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        super.requestRebind();
    }

    /**
     * Either this flag or setShowDivider can show the divider; both must be false to hide it.
     */
    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        super.requestRebind();
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        super.requestRebind();
    }

    /**
     * Toggles both the edit and the remove button at once.
     */
    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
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
        // The flags are copied and zeroed under the lock, so a setter that runs during the writes
        // below marks a fresh pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the variable bits a view depends on plus 0x200000. For example, 0x200001
        // rewrites the name only after setProductName or a full rebind.
        if ((dirtyFlags & 0x200001L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, mProductName);
        }
        if ((dirtyFlags & 0x200006L) != 0) {
            // Mask 0x200006 joins the code bit 0x2 and the subtitle bit 0x4 because the view picks
            // between them. A non-null subtitle wins, otherwise the product code is shown, so
            // subtitle "Box of 10" hides code "P-17". A null subtitle with a null code clears the
            // text.
            TextViewBindingAdapter.setText(mboundView2, mSubtitle != null ? mSubtitle : mProductCode);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            // The text is String.valueOf of the Double, so a quantity of 3.0 shows as "3.0", not
            // "3".
            TextViewBindingAdapter.setText(quantityText, mQuantity != null ? String.valueOf(mQuantity) : null);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            // Unit price and price go to separate views, 3 and 4, and only view 4 has its
            // visibility controlled.
            TextViewBindingAdapter.setText(mboundView3, mUnitPrice != null ? String.valueOf(mUnitPrice) : null);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // The price view's text and its visibility are set by separate tests, so a new price
            // does not re-evaluate whether the view is shown.
            TextViewBindingAdapter.setText(mboundView4, mPrice != null ? String.valueOf(mPrice) : null);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            TextViewBindingAdapter.setText(mboundView5, mDiscount != null ? String.valueOf(mDiscount) : null);
        }
        if ((dirtyFlags & 0x200080L) != 0) {
            TextViewBindingAdapter.setText(mboundView6, mVat != null ? String.valueOf(mVat) : null);
        }
        if ((dirtyFlags & 0x200100L) != 0) {
            TextViewBindingAdapter.setText(mboundView7, mBonus != null ? String.valueOf(mBonus) : null);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            // The total is displayed as passed; nothing here recomputes it from quantity, price,
            // discount or VAT.
            TextViewBindingAdapter.setText(mboundView8, mTotalAmount != null ? String.valueOf(mTotalAmount) : null);
        }
        if ((dirtyFlags & 0x200400L) != 0) {
            TextViewBindingAdapter.setText(mboundView9, mStock != null ? String.valueOf(mStock) : null);
        }
        if ((dirtyFlags & 0x200800L) != 0) {
            TextViewBindingAdapter.setText(mboundView10, mSold != null ? String.valueOf(mSold) : null);
        }
        if ((dirtyFlags & 0x201000L) != 0) {
            TextViewBindingAdapter.setText(mboundView11, mReturned != null ? String.valueOf(mReturned) : null);
        }
        if ((dirtyFlags & 0x202000L) != 0) {
            TextViewBindingAdapter.setText(mboundView12, mDamaged != null ? String.valueOf(mDamaged) : null);
        }
        // Balance is shown as given rather than derived from stock, sold, returned and damaged.
        if ((dirtyFlags & 0x204000L) != 0) {
            TextViewBindingAdapter.setText(mboundView13, mBalance != null ? String.valueOf(mBalance) : null);
        }
        // Mask 0x230000 covers zeroPrice 0x10000, priceVisible 0x20000 and the full bit. The price
        // view shows only when visible is true and zero price is false, so visible true with zero
        // price true gives GONE.
        if ((dirtyFlags & 0x230000L) != 0) {
            // GONE rather than INVISIBLE, so a hidden price takes no space in the row.
            mboundView4.setVisibility(mPriceVisible && !mZeroPrice ? View.VISIBLE : View.GONE);
        }
        // 0x2c0000 is 0x40000 plus 0x80000 plus the full bit. With dividerVisible false and
        // showDivider true, the divider is still VISIBLE.
        if ((dirtyFlags & 0x2c0000L) != 0) {
            mboundView14.setVisibility(mDividerVisible || mShowDivider ? View.VISIBLE : View.GONE);
        }
        // 0x300000 is the editable bit 0x100000 with the full bit, and both buttons always share
        // one visibility.
        if ((dirtyFlags & 0x300000L) != 0) {
            editButton.setVisibility(mEditable ? View.VISIBLE : View.GONE);
            removeButton.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        }
    }
}
