/*
 * Binds a survey question block: a header TextView and an answer container that callers fill.
 * Setters for the question DTO, its number and a numbered switch each set a dirty bit and request
 * a rebind. executeBindings then rebuilds the header text from all three stored values. All three
 * values feed the same text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_question_layout.xml.
 */
public class SurveyQuestionLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header takes slot 1 and the answer container slot 2.
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.answer_container, 2);
    }
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout answerContainer;
    private com.dalveno.generic.dto.SurveyQuestionDTO mQuestion;
    /**
     * Only shown when mNumbered is true.
     */
    private int mNumber;
    private boolean mNumbered;
    private long mDirtyFlags = -1;

    public SurveyQuestionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerText = (TextView) bindings[1];
        this.answerContainer = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 question, 0x2 number, 0x4 numbered, 0x8 full refresh.
            mDirtyFlags = 0x8L;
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

    public void setQuestion(com.dalveno.generic.dto.SurveyQuestionDTO question) {
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setNumber(int number) {
        this.mNumber = number;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setNumbered(boolean numbered) {
        this.mNumbered = numbered;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // The question text is read from the DTO once per pass; a null DTO gives null text.
        String question = mQuestion != null ? mQuestion.getQuestion() : null;
        int number = mNumber;
        boolean numbered = mNumbered;
        // Header format: numbered true with number 3 and question "Q" gives "3. Q"; numbered false
        // gives just "Q".
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, numbered ? number + ". " + question : question);
        }
        // Number changes (0x2) rebuild the same header text; when several bits are dirty the same
        // value is written more than once.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.headerText, numbered ? number + ". " + question : question);
        }
        // Toggling numbered (0x4) switches between the prefixed and plain forms of the header.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.headerText, numbered ? number + ". " + question : question);
        }
    }
}
