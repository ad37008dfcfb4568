/*
 * Shows one saved Appointment as a row whose single text holds getDoctorName. setSavedSurvey
 * stores the appointment, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings rewrites the text when either bit is set and blanks it when the appointment is
 * null. The root LinearLayout is exposed as container.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.Appointment;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/saved_survey_list_item.xml.
 */
public class SavedSurveyListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups: both the root and the text are found by binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout container;
    private Appointment mSavedSurvey;
    private final android.widget.TextView nameView;
    private long mDirtyFlags = -1;

    public SavedSurveyListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedSurveyListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The text's tag is cleared once it is mapped; the root is stored as is and attached by
        // setRootTag.
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.container = (LinearLayout) bindings[0];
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

    /**
     * Stores the appointment and schedules a pass; several calls before the pass collapse into
     * one.
     */
    public void setSavedSurvey(Appointment savedSurvey) {
        this.mSavedSurvey = savedSurvey;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits inside the same Appointment are not observed; set it again to refresh the name.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 combines the setter bit with the full-invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameView.setText(mSavedSurvey != null ? mSavedSurvey.getDoctorName() : null);
        }
    }
}
