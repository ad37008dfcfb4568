/*
 * Binds one survey list row: setSurvey stores a SurveyDTO and flags it, and executeBindings writes
 * the survey's name into the row's only text view, or null when there is no survey.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_list_item.xml.
 */
public class SurveyListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the name view is located by its binding tag.
        sViewsWithIds = null;
    }
    private final TextView nameView;
    /**
     * May be null; the row then shows no text.
     */
    private SurveyDTO mSurvey;
    private long mDirtyFlags = -1;

    public SurveyListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the name view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SurveyListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[1];
        // Removes the binding tag after the view is captured.
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit, kept separate from setSurvey's bit 0x1.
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

    public void setSurvey(SurveyDTO survey) {
        this.mSurvey = survey;
        synchronized (this) {
            // Set after assigning the field, so the pending pass reads the new survey.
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
        SurveyDTO survey = mSurvey;
        // Mask 0x3 is setSurvey (0x1) or a full refresh (0x2); either rewrites the name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, survey != null ? survey.getName() : null);
        }
    }
}
