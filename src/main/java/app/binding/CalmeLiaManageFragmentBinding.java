/*
 * Wraps an order-management screen's view tree in typed fields and keeps it in step with four
 * nested included-layout bindings. The public constructor runs mapBindings to fill a 14-slot
 * array. The private constructor casts each slot into a field, links the included bindings as
 * children and starts with a full invalidation. After that, setViewModel and invalidateAll mark
 * dirty bits and schedule a rebind, and executeBindings clears the bits and runs the children's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to
 * the children, so the nested layouts follow this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.textfield.TextInputEditText;

/** Binding for layout/dms_order_manage_fragment.xml, in the form the data binding compiler generates. */
public class CalmeLiaManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 14 covers the whole array mapBindings fills: slot 0 for the root, 1 for the
        // host layout, 2 to 5 for the includes and 6 to 13 for views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1, kept as mboundView1, hosts four included layouts placed in slots 2 to 5; the
        // spinner layout appears twice, so slots 2 and 3 become two separate bindings.
        sIncludes.setIncludes(1,
                new String[] {"spinner_layout", "spinner_layout", "delivery_date_layout", "dms_order_manage_product_layout"},
                new int[] {2, 3, 4, 5},
                new int[] {R.layout.spinner_layout, R.layout.spinner_layout, R.layout.delivery_date_layout, R.layout.dms_order_manage_product_layout});
        // Each id maps to the slot the private constructor casts; if a number here and a cast
        // disagree, the field receives the wrong view or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.planned_date_input, 6);
        sViewsWithIds.put(R.id.payment_group, 7);
        sViewsWithIds.put(R.id.cash_radio, 8);
        sViewsWithIds.put(R.id.credit_radio, 9);
        sViewsWithIds.put(R.id.discounts_layout, 10);
        sViewsWithIds.put(R.id.discard_button, 11);
        sViewsWithIds.put(R.id.save_button, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
    }

    @NonNull
    public final SpinnerLayoutBinding marketSection;
    @NonNull
    public final SpinnerLayoutBinding invoiceTypeSection;
    @NonNull
    public final DeliveryDateLayoutBinding deliverySection;
    @NonNull
    public final TextInputEditText plannedDateInput;
    @NonNull
    public final RadioGroup paymentGroup;
    @NonNull
    public final RadioButton cashRadio;
    @NonNull
    public final RadioButton creditRadio;
    @NonNull
    public final CalmeLiaManageProductLayoutBinding productSection;
    @NonNull
    public final LinearLayout discountsLayout;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    protected ViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CalmeLiaManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.marketSection = (SpinnerLayoutBinding) bindings[2];
        // Making the included binding a child routes its own rebind requests through this binding.
        setContainedBinding(this.marketSection);
        this.invoiceTypeSection = (SpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.invoiceTypeSection);
        this.deliverySection = (DeliveryDateLayoutBinding) bindings[4];
        setContainedBinding(this.deliverySection);
        this.plannedDateInput = (TextInputEditText) bindings[6];
        this.paymentGroup = (RadioGroup) bindings[7];
        this.cashRadio = (RadioButton) bindings[8];
        this.creditRadio = (RadioButton) bindings[9];
        this.productSection = (CalmeLiaManageProductLayoutBinding) bindings[5];
        setContainedBinding(this.productSection);
        this.discountsLayout = (LinearLayout) bindings[10];
        this.discardButton = (Button) bindings[11];
        this.saveButton = (Button) bindings[12];
        this.submitButton = (Button) bindings[13];
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything, including the four
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, one above the single view-model bit; it is assigned
            // rather than OR-ed because a full pass covers any narrower pending bits.
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated here because executeBindings below only asks them to run
        // what they already have pending.
        marketSection.invalidateAll();
        invoiceTypeSection.invalidateAll();
        deliverySection.invalidateAll();
        productSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first under the lock; then each child is asked
            // in turn, and any one with work pending makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (marketSection.hasPendingBindings()) {
            return true;
        }
        if (invoiceTypeSection.hasPendingBindings()) {
            return true;
        }
        if (deliverySection.hasPendingBindings()) {
            return true;
        }
        if (productSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bits already set, so several setter calls before the next frame merge into
            // one pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so its lifecycle-bound work follows this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        marketSection.setLifecycleOwner(lifecycleOwner);
        invoiceTypeSection.setLifecycleOwner(lifecycleOwner);
        deliverySection.setLifecycleOwner(lifecycleOwner);
        productSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no observable field can report a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are read and cleared in one locked step; a setter that runs after this keeps
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending bindings, in declaration order.
        executeBindingsOn(marketSection);
        executeBindingsOn(invoiceTypeSection);
        executeBindingsOn(deliverySection);
        executeBindingsOn(productSection);
    }
}
