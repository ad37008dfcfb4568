/*
 * Binds the mileage claim list filter dialog, whose content is three included layouts: the filter
 * top, month-year and status layouts. The binding has no variables and binds no views of its own.
 * It owns the three child bindings and forwards every lifecycle call to them in a fixed order.
 * Invalidating, checking for pending work, setting the lifecycle owner or rebinding this binding
 * therefore does the same for all three.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/mileage_claim_list_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class MileageClaimListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The three layouts are included into the root at index 0 and their bindings occupy slots
        // 1 to 3. With no ids mapped, four slots are needed.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_month_year_layout", "filter_status_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_top_layout, R.layout.filter_month_year_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding buttonsLayout;
    public final FilterMonthYearLayoutBinding dateLayout;
    public final FilterStatusLayoutBinding statusLayout;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public MileageClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MileageClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonsLayout = (FilterTopLayoutBinding) bindings[1];
        this.dateLayout = (FilterMonthYearLayoutBinding) bindings[2];
        this.statusLayout = (FilterStatusLayoutBinding) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the children routes any rebind they request through this binding.
        setContainedBinding(this.buttonsLayout);
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        buttonsLayout.invalidateAll();
        dateLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while this binding's flag or any child's changes remain unbound. The
        // children are checked in order and the check stops at the first true.
        return buttonsLayout.hasPendingBindings() || dateLayout.hasPendingBindings() || statusLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonsLayout.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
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
        // The children are rebound in declaration order after this binding's flags are cleared,
        // and none of them takes values from this binding.
        executeBindingsOn(buttonsLayout);
        executeBindingsOn(dateLayout);
        executeBindingsOn(statusLayout);
    }
}
