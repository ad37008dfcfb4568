/*
 * Gives typed access to the views of the expense claim details layout, a claim text, a container
 * and approve, reject and edit buttons, without binding any data to them. mapBindings fills six
 * slots, the root at 0 and the five id-mapped views at 1 to 5, and the constructor casts each slot
 * into a public field for the owning code to fill and wire. The rebind cycle still runs, but
 * executeBindings only clears the single full-rebind bit.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/expense_claim_details_fragment.xml, in the form the data binding compiler leaves. */
public class ExpenseClaimDetailsFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index cast in the constructor; a view whose id is
        // not listed is not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_claim, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.approve_button, 3);
        sViewsWithIds.put(R.id.reject_button, 4);
        sViewsWithIds.put(R.id.edit_button, 5);
    }

    private final LinearLayout mboundView0;
    public final TextView tvClaim;
    public final LinearLayout container;
    public final Button approveButton;
    public final Button rejectButton;
    public final Button editButton;
    private long mDirtyFlags = -1;

    public ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is dropped so setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        this.tvClaim = (TextView) bindings[1];
        this.container = (LinearLayout) bindings[2];
        this.approveButton = (Button) bindings[3];
        this.rejectButton = (Button) bindings[4];
        this.editButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means a full rebind.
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
        // No variables are declared, so every id is refused.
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
            // Nothing is bound, so the views keep whatever the owning code sets on them across
            // rebinds.
            mDirtyFlags = 0;
        }
    }
}
