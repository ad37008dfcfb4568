/*
 * Fills an accompany row's two text views from a ZaltaRoAccompanyWithDTO: the accompanying
 * person's name and the shift name. setAccompany marks the variable dirty and requests a rebind;
 * executeBindings later takes the dirty bits and, if the variable or a full rebind is pending,
 * writes both texts. The views are found by the tags that mapBindings reads, since no id table is
 * given.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;

/** Binding for layout/accompany_with_list_item.xml, in the form the data binding compiler generates. */
public class AccompanyWithListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView container;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected ZaltaRoAccompanyWithDTO mAccompany;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AccompanyWithListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root card at 0 and the two tagged text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccompanyWithListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (CardView) bindings[0];
        // Each tag is cleared once mapBindings has read it, so the views no longer carry binding
        // markers.
        this.container.setTag(null);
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
            // Bit 0x1 is the accompany variable and 0x2 marks a full rebind.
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

    public void setAccompany(@Nullable ZaltaRoAccompanyWithDTO accompany) {
        this.mAccompany = accompany;
        synchronized (this) {
            // Marks only the variable's bit, so the next pass refreshes both texts without the
            // full-rebind bit.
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
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so a set that comes during the pass counts
            // for the next one.
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the variable bit and the full-rebind bit, so the first pass after
        // construction writes the texts even if no DTO was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null DTO or a null accompanying person writes null text, which leaves the view
            // empty rather than failing.
            TextViewBindingAdapter.setText(mboundView1, mAccompany != null && mAccompany.getAccompanyWith() != null ? mAccompany.getAccompanyWith().getName() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing shift clears the second text the same way.
            TextViewBindingAdapter.setText(mboundView2, mAccompany != null && mAccompany.getShift() != null ? mAccompany.getShift().getName() : null);
        }
    }
}
