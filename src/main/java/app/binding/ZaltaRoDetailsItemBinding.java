/*
 * Binds one tour plan entry card: four label/value text rows filled from a ZaltaRoDTO, and an edit
 * button shown only when editing is allowed. setZaltaRo and setEditable each store a value and set
 * their own dirty bit. executeBindings refreshes the text rows only when the entry changed and the
 * button only when the editable flag changed. invalidateAll forces both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.BindingAdapters;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_details_item.xml.
 */
public class ZaltaRoDetailsItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slot 0 is the root, cardLayout and editButton are found by id,
        // and the four text views in slots 3 to 6 are reached by slot alone, giving the size 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
    }
    @NonNull
    public final CardView cardLayout;
    @NonNull
    public final ImageButton editButton;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private ZaltaRoDTO mZaltaRo;
    private Boolean mEditable;
    /**
     * Bits: 0x1 means the entry changed, 0x2 means editable changed and 0x4 means a full rebind.
     */
    private long mDirtyFlags = -1;

    public ZaltaRoDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardLayout = (CardView) bindings[1];
        this.editButton = (ImageButton) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        // Clears the tag the layout used to mark this view for binding.
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        this.mZaltaRo = zaltaRo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEditable(Boolean editable) {
        this.mEditable = editable;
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
        // A local copy, so the checks and reads below use one reference for the whole pass.
        ZaltaRoDTO zaltaRo = mZaltaRo;
        // 0x5 is 0x1|0x4. Example: calling only setEditable leaves 0x2, and 0x2 & 0x5 is 0, so the
        // text rows stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // the entry's market, shift, tour type and purpose
            BindingAdapters.setLabelValue(mboundView3, mboundView3.getResources().getString(R.string.common_market_tv),
                    zaltaRo != null && zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : null);
            // The market row uses setLabelValue while shift, tour type and purpose use
            // setOptionalLabelValue. Each nested object is null-checked, so a missing part passes
            // null instead of throwing.
            BindingAdapters.setOptionalLabelValue(mboundView4, mboundView4.getResources().getString(R.string.shift_tv),
                    zaltaRo != null && zaltaRo.getShift() != null ? zaltaRo.getShift().getName() : null);
            BindingAdapters.setOptionalLabelValue(mboundView5, mboundView5.getResources().getString(R.string.tour_type_tv),
                    zaltaRo != null && zaltaRo.getTourType() != null ? zaltaRo.getTourType().getName() : null);
            BindingAdapters.setOptionalLabelValue(mboundView6, mboundView6.getResources().getString(R.string.tour_purpose_tv),
                    zaltaRo != null && zaltaRo.getSolteTor() != null ? zaltaRo.getSolteTor().getPurpose() : null);
        }
        Boolean editable = mEditable;
        // 0x6 is 0x2|0x4, so a new entry alone does not touch the button.
        if ((dirtyFlags & 0x6L) != 0) {
            // Only Boolean.TRUE shows the button; null or false hides it with GONE, which also
            // frees its space in the layout.
            this.editButton.setVisibility(Boolean.TRUE.equals(editable) ? View.VISIBLE : View.GONE);
        }
    }
}
