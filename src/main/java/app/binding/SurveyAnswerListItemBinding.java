/*
 * Binds one survey answer row: setDto stores a SurveyRespondentDTO and schedules a rebind, and
 * executeBindings later fills three text views from it. The survey name goes into nameView. The
 * respondent's name goes into respondentView. The creator with optional code, plus the formatted
 * creation date, goes into makerView. A dirty bitmask, guarded by synchronized(this), records what
 * changed between setDto or invalidateAll and the next executeBindings pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_answer_list_item.xml.
 */
public class SurveyAnswerListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Read only inside executeBindings; a null value blanks all three text views.
     */
    private SurveyRespondentDTO mDto;
    private final android.widget.TextView nameView;
    private final android.widget.TextView respondentView;
    private final android.widget.TextView makerView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    public SurveyAnswerListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root and indexes 1 to 3 are the three text views; no ids map
        // is passed, so those views are located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SurveyAnswerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (android.widget.TextView) bindings[1];
        // Clears the binding tag once the view has been captured, so the tag is not left on the
        // view.
        this.nameView.setTag(null);
        this.respondentView = (android.widget.TextView) bindings[2];
        this.respondentView.setTag(null);
        this.makerView = (android.widget.TextView) bindings[3];
        this.makerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything"; it sits above the only variable bit 0x1 so the
            // two can be told apart.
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

    public void setDto(SurveyRespondentDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            // The field is assigned before the flag is set, so a rebind that sees bit 0x1 reads
            // the new DTO.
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
            // Flags are copied and cleared under the lock, so a setDto call racing this pass sets
            // a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers setDto (0x1) and invalidateAll (0x2); either one refreshes all three
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameView.setText(mDto != null && mDto.getSurvey() != null ? mDto.getSurvey().getName() : null);
            // what the answer is for (chemist, site or doctor), and who made it when
            String respondent = mDto == null ? null : mDto.getChemist() != null ? mDto.getChemist().getName()
                    : mDto.getSite() != null ? mDto.getSite().getName()
                    : mDto.getDoctor() != null ? mDto.getDoctor().getName() : null;
            // Priority is chemist, then site, then doctor; the first non-null one supplies the
            // name, even if that name is null.
            this.respondentView.setText(respondent);
            // The code is appended in parentheses only when present, for example name "N" with
            // code "C12" gives "N (C12)". A missing creator yields null.
            String maker = mDto == null || mDto.getCreatedBy() == null ? null : mDto.getCreatedBy().getName()
                    + (mDto.getCreatedBy().getCode() != null ? " (" + mDto.getCreatedBy().getCode() + ")" : "");
            // Null when there is no DTO or no creation time; otherwise util.DateUtils.formatDate
            // produces the text.
            String date = mDto == null || mDto.getCreatedAt() == null ? null : util.DateUtils.formatDate(mDto.getCreatedAt());
            // Both present gives "N (C12), <date>". With only one present, that one is shown
            // alone. With neither, the view gets null, because the maker-null branch returns date.
            this.makerView.setText(maker == null ? date : date == null ? maker : maker + ", " + date);
        }
    }
}
