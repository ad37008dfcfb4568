/*
 * Fills one saved doctor visit row from a DoctorSegment: the name in the first text and the
 * formatted visit date in the second. setItem stores the item in mItem, which this class reads but
 * does not declare, then sets bit 0x1 and asks for a rebind. invalidateAll sets 0x2 instead.
 * executeBindings redraws both texts when either bit is set, so a new item and a full invalidate
 * take the same path.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.DoctorSegment;
import com.dalveno.seliconPlus.sharifPharma.R;
import util.DateUtils;

/**
 * Binding for layout/saved_doctor_visit_list_item.xml, on the first commit's ItemLayoutBinding.
 */
public class SavedDoctorVisitListItemBinding extends ItemLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids or includes: the two texts are reached by their binding tags alone.
        sViewsWithIds = null;
    }
    private final TextView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags = -1;

    public SavedDoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SavedDoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 is handed to the parent constructor.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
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

    @Override
    public void setItem(DoctorSegment item) {
        // The item is replaced as a whole; edits inside the same DoctorSegment are not observed,
        // so after changing it, setItem or invalidateAll must be called again.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both the item bit and the invalidate bit; a null item blanks both texts
        // instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            // the visited doctor and the day of the visit
            mboundView1.setText(mItem != null ? mItem.getName() : null);
            mboundView2.setText(mItem != null ? DateUtils.formatDate(mItem.getVisitDate()) : null);
        }
    }
}
