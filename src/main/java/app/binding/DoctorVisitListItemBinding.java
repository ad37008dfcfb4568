/*
 * Renders one doctor visit row: the doctor's name, the visitedAt value and a selection checkbox.
 * setVisit raises dirty bit 0x1 and setReadOnly raises 0x2, each after recording its value.
 * executeBindings updates only the views whose bits are set, and 0x4 forces every view on a full
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_visit_list_item.xml, in the form the data binding compiler generates. */
public class DoctorVisitListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the checkbox has an id; the two text views at slots 1 and 2 are located by tag and
        // kept private.
        sViewsWithIds.put(R.id.check_box, 3);
    }

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected DoctorVisitDTO mVisit;
    /**
     * Defaults to false, so the checkbox is shown until setReadOnly(true) is called.
     */
    protected boolean mReadOnly;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[3];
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
            // Full-rebind bit 0x4, above the visit bit 0x1 and the read-only bit 0x2.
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

    public void setVisit(@Nullable DoctorVisitDTO visit) {
        this.mVisit = visit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setReadOnly(boolean readOnly) {
        this.mReadOnly = readOnly;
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
        // Mask 0x5 is the visit bit or the full bit. Example: setReadOnly(true) alone leaves the
        // flags at 0x2, so 0x2 & 0x5 = 0 and both texts stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // The name is null when either the visit or its doctor is null, so a visit without a
            // doctor blanks the first text view instead of throwing.
            TextViewBindingAdapter.setText(mboundView1, mVisit != null && mVisit.getDoctor() != null ? mVisit.getDoctor().getName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, mVisit != null ? mVisit.getVisitedAt() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is the read-only bit or the full bit. Read-only rows use GONE, so the
            // checkbox also gives up its layout space.
            checkBox.setVisibility(!mReadOnly ? View.VISIBLE : View.GONE);
        }
    }
}
