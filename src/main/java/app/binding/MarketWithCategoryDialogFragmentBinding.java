/*
 * Binds a dialog layout holding an included spinner layout, a text input layout and cancel and
 * submit buttons, with no variables of its own. The included FilterSpinnerLayoutBinding is
 * registered as a contained binding, and each lifecycle hook here is forwarded to it.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all act on this binding
 * first and then on the spinner binding, so the child is refreshed whenever the parent is.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of layout/market_with_category_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class MarketWithCategoryDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // The spinner layout is included into the root at index 0 and its binding lands in slot 1.
        // Slots 2 to 4 come from sViewsWithIds, which gives the five slots passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout"}, new int[] {1}, new int[] {R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.average_rx_count_layout, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public final FilterSpinnerLayoutBinding categoryLayout;
    public final TextInputLayout averageRxCountLayout;
    public final Button cancelButton;
    public final Button submitButton;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public MarketWithCategoryDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketWithCategoryDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoryLayout = (FilterSpinnerLayoutBinding) bindings[1];
        this.averageRxCountLayout = (TextInputLayout) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.submitButton = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child routes any rebind it requests through this binding instead of
        // scheduling it separately.
        setContainedBinding(this.categoryLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        categoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding's own flag is still set or the spinner binding
        // still has unbound changes.
        return categoryLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        categoryLayout.setLifecycleOwner(lifecycleOwner);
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
        // The local flags are read and cleared but decide nothing here. The only work is running
        // the spinner binding's pending bindings.
        executeBindingsOn(categoryLayout);
    }
}
