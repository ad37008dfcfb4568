package app.binding;

import com.dalveno.seliconPlus.sharifPharma.R;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.db.model.Route;

/** Binding for layout/competitor_product_list_item.xml, in the form the data binding compiler generates. */
public class CompetitorProductListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to its slot in the bindings array. Slot 0 is not mapped, and the fields
        // read slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_code, 2);
        sViewsWithIds.put(R.id.tv_competitor, 3);
    }

    /**
     * Written by setItem without the lock. Only executeBindings reads it, copying it once so all
     * three texts come from one Route.
     */
    @Nullable
    protected Route mItem;

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCompetitor;
    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CompetitorProductListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 is the smallest that fits index 3, the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CompetitorProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvCode = (TextView) bindings[2];
        this.tvCompetitor = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, separate from setItem's bit 0x1. Constructing the
            // binding therefore schedules one render even before any item is set.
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
        return false;
    }

    /**
     * Stores the item and then raises bit 0x1, so the rebind that follows sees the new reference.
     */
    public void setItem(@Nullable Route item) {
        this.mItem = item;
        synchronized (this) {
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
        // Copying and zeroing inside the lock means a setItem that runs after this point raises
        // its bit again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Route item = mItem;
        // Mask 0x3 covers both bits. After construction the flags are 0x2 and 0x2 & 0x3 = 0x2, and
        // after setItem they are 0x1; either way the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item writes null to every view rather than leaving earlier text in place.
            TextViewBindingAdapter.setText(this.tvName, item != null ? item.getDestinationCity() : null);
            TextViewBindingAdapter.setText(this.tvCode, item != null ? item.getOriginCity() : null);
            TextViewBindingAdapter.setText(this.tvCompetitor, item != null ? item.getStatus() : null);
        }
    }
}
