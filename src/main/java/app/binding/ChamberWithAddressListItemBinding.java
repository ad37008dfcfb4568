/*
 * Shows a chamber's name and address in a list row and shows or hides its delete button from an
 * edit flag. Each variable has its own dirty bit: 0x1 for the chamber, 0x2 for canEdit and 0x4 for
 * a full rebind. executeBindings tests masks of these bits, so a change to one variable only
 * rewrites the views that depend on it. The text views are found by their binding tags in slots 1
 * and 2; the content layout and delete button are found by id in slots 3 and 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.db.model.Chamber;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/chamber_with_address_list_item.xml, in the form the data binding compiler generates. */
public class ChamberWithAddressListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final ImageButton btnDelete;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected Chamber mChamber;
    /**
     * Defaults to false, so until setCanEdit(true) is called the first pass hides the delete
     * button.
     */
    protected boolean mCanEdit;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChamberWithAddressListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChamberWithAddressListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutContent = (LinearLayout) bindings[3];
        this.btnDelete = (ImageButton) bindings[4];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks below, so a full rebind refreshes the texts and the
            // button's visibility together.
            mDirtyFlags = 0x4L;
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

    public void setChamber(@Nullable Chamber chamber) {
        this.mChamber = chamber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCanEdit(boolean canEdit) {
        // Any call, even with the current value, marks bit 0x2 and schedules a rebind.
        this.mCanEdit = canEdit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the chamber bit plus the full-rebind bit. After only setCanEdit the flags are
        // 0x2, and 0x2 & 0x5 = 0, so the texts are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, mChamber != null ? mChamber.getName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, mChamber != null ? mChamber.getAddress() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE, unlike INVISIBLE, also removes the button's space from the row layout.
            btnDelete.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        }
    }
}
