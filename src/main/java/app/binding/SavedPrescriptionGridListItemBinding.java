/*
 * Holds one grid cell of the saved prescription list: an ImageView found by id in slot 1, plus a
 * Patient stored through setPatient. The setter sets bit 0x1 and requests a rebind, invalidateAll
 * sets 0x2, and executeBindings clears the flags. No expression writes to the image, so it is
 * reached through the public imageView field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.Patient;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/saved_prescription_grid_list_item.xml.
 */
public class SavedPrescriptionGridListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
    }
    @NonNull
    public final ImageView imageView;
    /**
     * Set only through setPatient; it starts as null.
     */
    private Patient mPatient;
    private long mDirtyFlags = -1;

    public SavedPrescriptionGridListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedPrescriptionGridListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidate bit, dropping any pending setter bit.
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

    /**
     * Stores the patient and schedules a pass; several calls before the pass collapse into one.
     */
    public void setPatient(Patient patient) {
        this.mPatient = patient;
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
        // Consuming the flags here makes hasPendingBindings turn false after the pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
