/*
 * Shows one Chamber's name, type name, address and phone in four text views. setChamber stores the
 * chamber, marks the binding dirty and asks for a rebind. executeBindings then copies the four
 * values from the current chamber into the views. The views are mapped by id into slots 1 to 4 of
 * the binding array, with slot 0 the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.db.model.Chamber;

/** Binding for layout/chamber_details_fragment.xml, in the form the data binding compiler generates. */
public class ChamberDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvPhone;

    /**
     * Read only in executeBindings, so replacing it changes nothing on screen until the requested
     * rebind runs.
     */
    @Nullable
    private Chamber mChamber;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChamberDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChamberDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvType = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setChamber(@Nullable Chamber chamber) {
        // Setting the same chamber again still schedules a rebind, because nothing compares it
        // with the old value.
        this.mChamber = chamber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        // The flags are cleared before the views are written, and the dirty bits are never tested,
        // so every pass rewrites all four text views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        Chamber chamber = mChamber;
        // A null chamber sets all four texts to null, which blanks them. For example,
        // setChamber(null) after a chamber was shown empties the screen on the next rebind.
        tvName.setText(chamber != null ? chamber.getName() : null);
        tvType.setText(chamber != null ? chamber.getChamberTypeName() : null);
        tvAddress.setText(chamber != null ? chamber.getAddress() : null);
        tvPhone.setText(chamber != null ? chamber.getPhone() : null);
    }
}
