/*
 * Gives typed access to the chemist, status and total labels, a container for line rows, and
 * approve and reject buttons in an inflated order-details layout. No values are bound here:
 * callers fill the views themselves through the public fields. The constructors map six id-tagged
 * children plus the root and cast each slot. They then mark the binding for one rebind pass, which
 * only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dms_order_details_fragment.xml, in the form the data binding compiler generates. */
public class CalmeLiaDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the mapped array. The casts below read these same slots,
        // so renumbering one side alone would cast the wrong view.
        sViewsWithIds.put(R.id.tv_chemist, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_total, 3);
        sViewsWithIds.put(R.id.line_items_container, 4);
        sViewsWithIds.put(R.id.btn_approve, 5);
        sViewsWithIds.put(R.id.btn_reject, 6);
    }

    @NonNull
    public final TextView chemistName;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView total;

    @NonNull
    public final LinearLayout lineContainer;

    @NonNull
    public final Button approveButton;

    @NonNull
    public final Button rejectButton;


    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CalmeLiaDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slot 0 for the root and slots 1 to 6 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CalmeLiaDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chemistName = (TextView) bindings[1];
        this.status = (TextView) bindings[2];
        this.total = (TextView) bindings[3];
        this.lineContainer = (LinearLayout) bindings[4];
        this.approveButton = (Button) bindings[5];
        this.rejectButton = (Button) bindings[6];
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock ends the pending state that invalidateAll
        // started.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
