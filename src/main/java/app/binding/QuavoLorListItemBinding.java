/*
 * Binds one survey list row: the row root is kept as itemContainer, and the doctor name label sits
 * at slot 1. setQuavoLor stores a QuavoLorDTO and sets bit 0x1 for a rebind, but executeBindings
 * writes no view, so the row's text is not set by this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_list_item.xml.
 */
public class QuavoLorListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_doctor_name, 1);
    }
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView tvDoctorName;
    private QuavoLorDTO mQuavoLor;
    private long mDirtyFlags = -1;

    public QuavoLorListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QuavoLorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 of the mapBindings array is the root view itself, so itemContainer and getRoot()
        // are the same object, and the root must be a LinearLayout for this cast to succeed.
        this.itemContainer = (LinearLayout) bindings[0];
        this.tvDoctorName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. setQuavoLor ORs in 0x1, so setting an item before the
            // first rebind leaves the flags at 0x3, and setting one after a rebind leaves 0x1.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setQuavoLor(QuavoLorDTO quavoLor) {
        // Only the reference is stored; replacing the item here does not change any view, because
        // executeBindings ignores it.
        this.mQuavoLor = quavoLor;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags so hasPendingBindings becomes false, whichever of bits 0x1 and 0x2
            // were set.
            mDirtyFlags = 0;
        }
    }
}
