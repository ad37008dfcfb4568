/*
 * Binds approve_layout's container and its two buttons to typed fields, and tracks one variable,
 * editable, in a dirty-bit word. The public constructor has mapBindings walk the inflated tree
 * into a four-slot array, with slot 0 for the root and slots 1–3 for the views listed in
 * sViewsWithIds. The private constructor casts those slots into the fields. The setter and
 * invalidateAll set bits and call requestRebind, executeBindings later takes and clears the bits,
 * and hasPendingBindings reports whether any bit is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/approve_layout.xml, in the form the data binding compiler generates. */
public class ApproveLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the array slot its view lands in, so these numbers must match the casts
        // in the private constructor and stay below the size 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.approve_button, 2);
        sViewsWithIds.put(R.id.reject_button, 3);
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button rejectButton;
    protected boolean mEditable;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ApproveLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ApproveLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.approveButton = (Button) bindings[2];
        this.rejectButton = (Button) bindings[3];
        setRootTag(root);
        // Replaces the all-ones starting value with just the full-rebind bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 belongs to editable, so 0x2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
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
        // Returning false tells generic callers that no variable id is accepted here.
        return false;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to take and clear the bits, so a
            // change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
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
            // Copying and then zeroing inside the lock makes hasPendingBindings false from here
            // on; any later setter call starts a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
