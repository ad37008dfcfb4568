/*
 * Gives typed access to the card, name text and shift spinner of an accompany row, and holds one
 * variable, a ZaltaRoAccompanyWithDTO. The static id table tells mapBindings which of the three
 * views to collect, and every change is tracked as bits in mDirtyFlags under the binding's lock.
 * setDto and invalidateAll set bits and request a rebind, and executeBindings takes and clears the
 * bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/accompany_with_add_list_item.xml, in the form the data binding compiler generates. */
public class AccompanyWithAddListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accompany_name_text, 1);
        sViewsWithIds.put(R.id.shift_spinner, 2);
    }

    @NonNull
    public final CardView accompanyCard;
    @NonNull
    public final TextView accompanyNameText;
    @NonNull
    public final Spinner shiftSpinner;
    @Nullable
    protected ZaltaRoAccompanyWithDTO mDto;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AccompanyWithAddListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root card and the two views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccompanyWithAddListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.accompanyCard = (CardView) bindings[0];
        // Clears the tag on the root card before setRootTag attaches this binding to the root.
        this.accompanyCard.setTag(null);
        this.accompanyNameText = (TextView) bindings[1];
        this.shiftSpinner = (Spinner) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the DTO and 0x2 marks a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any set or invalidate until executeBindings clears the bits.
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

    public void setDto(@Nullable ZaltaRoAccompanyWithDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            // The lock keeps this update and executeBindings' read-and-clear from overlapping when
            // they run on different threads.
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
            // The bits are copied and zeroed in one locked step, so a set that comes during the
            // pass counts for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
