/*
 * Exposes five views of an inflated dialog layout as public fields for the owning code to wire up:
 * two linear layouts, a radio group and two buttons. The binding has no variables or observed
 * fields. The static table maps each view ID to a slot in the array mapBindings returns. The
 * private constructor casts each slot to its widget type, then tags the root and requests the
 * first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/route_add_dialog_fragment.xml.
 */
public class RouteAddDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bread_crumb_layout, 1);
        sViewsWithIds.put(R.id.markets_layout, 2);
        sViewsWithIds.put(R.id.shift_radio_group, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.save_button, 5);
    }
    @NonNull
    public final LinearLayout breadCrumbLayout;
    @NonNull
    public final LinearLayout marketsLayout;
    @NonNull
    public final RadioGroup shiftRadioGroup;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button saveButton;
    private long mDirtyFlags = -1;

    public RouteAddDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 covers slots 0 to 5, and 5 is the highest index put in sViewsWithIds. Adding
        // a view with a higher index needs a larger count, or the constructor's array read would
        // fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RouteAddDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, so there is never a field change for onFieldChange
        // to act on.
        super(bindingComponent, root, 0);
        this.breadCrumbLayout = (LinearLayout) bindings[1];
        this.marketsLayout = (LinearLayout) bindings[2];
        this.shiftRadioGroup = (RadioGroup) bindings[3];
        this.cancelButton = (Button) bindings[4];
        this.saveButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 0x1 marks a full rebind as pending; executeBindings later swaps it back to
            // zero.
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
