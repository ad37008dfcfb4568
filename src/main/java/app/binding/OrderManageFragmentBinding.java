/*
 * Looks up seven child views by id, plus the root LinearLayout, and publishes them as public
 * fields: a chemist TextView, a product LinearLayout container, an add-product Button, a total
 * TextView and three action Buttons. The owning screen fills the text, inserts product rows and
 * wires the buttons itself, since no variables pass through this binding. Its dirty flag only
 * records whether executeBindings has run since the last invalidateAll, which the constructor
 * calls after all fields are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/order_manage_fragment.xml, in the form the data binding compiler leaves. */
public class OrderManageFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbers 1 to 7 are the slots the constructor casts into fields, chemist_name at 1
        // through save_button at 7; 0 is the root.
        sViewsWithIds.put(R.id.chemist_name, 1);
        sViewsWithIds.put(R.id.product_container, 2);
        sViewsWithIds.put(R.id.add_product_button, 3);
        sViewsWithIds.put(R.id.total_amount, 4);
        sViewsWithIds.put(R.id.preview_button, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.save_button, 7);
    }

    private final LinearLayout mboundView0;
    public final TextView chemistName;
    /**
     * Assigned once here; rows inside it are added and removed by callers, not by this binding.
     */
    public final LinearLayout productContainer;
    public final Button addProductButton;
    public final TextView totalAmount;
    public final Button previewButton;
    public final Button submitButton;
    public final Button saveButton;
    /**
     * -1 sets all bits, so the binding is pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public OrderManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above; the count, the id map and the casts
        // below must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.chemistName = (TextView) bindings[1];
        this.productContainer = (LinearLayout) bindings[2];
        // Types must match the layout: slots 3, 5, 6 and 7 are cast to Button and slot 4 to
        // TextView.
        this.addProductButton = (Button) bindings[3];
        this.totalAmount = (TextView) bindings[4];
        this.previewButton = (Button) bindings[5];
        this.submitButton = (Button) bindings[6];
        this.saveButton = (Button) bindings[7];
        setRootTag(root);
        // Called after all seven fields are set, so the rebind it schedules sees a complete
        // binding.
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
        // Returns false for every id, so nothing can be handed to these views through variables.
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
            // Reads and zeroes the flags under the lock, leaving no pending work.
            mDirtyFlags = 0;
        }
    }
}
