/*
 * Binds one exam question row: the question text, an optional mark line and a container for answer
 * views. Typed setters store a value, set their own bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the object lock, then rewrites the
 * question text when the question, number or numbering changes, and the mark text and its
 * visibility when the mark changes. Each group of views is written only when one of its input
 * bits, or the full-rebind bit, is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/exam_question_layout.xml, in the form the data binding compiler leaves. */
public class ExamQuestionLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these three ids fill slots 1 to 3 of the four-entry array.
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.tv_mark, 2);
        sViewsWithIds.put(R.id.answer_container, 3);
    }

    public final TextView tvQuestion;
    public final TextView tvMark;
    public final LinearLayout answerContainer;
    protected SurveyQuestionDTO mQuestion;
    protected boolean mFromAnswerList;
    protected int mNumber;
    protected boolean mNumbered;
    protected String mMarkText;
    private final LinearLayout mboundView0;
    /**
     * Bits: question 0x1, fromAnswerList 0x2, number 0x4, numbered 0x8, markText 0x10, full rebind
     * 0x20.
     */
    private long mDirtyFlags = -1;

    public ExamQuestionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExamQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvQuestion = (TextView) bindings[1];
        this.tvMark = (TextView) bindings[2];
        this.answerContainer = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag mapBindings used is dropped so the root's tag can hold this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; both checks in executeBindings include 0x20, so
            // every view is rewritten.
            mDirtyFlags = 0x20L;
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

    public void setQuestion(SurveyQuestionDTO question) {
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setFromAnswerList(boolean fromAnswerList) {
        this.mFromAnswerList = fromAnswerList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setNumber(int number) {
        this.mNumber = number;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setNumbered(boolean numbered) {
        this.mNumbered = numbered;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    public void setMarkText(String markText) {
        this.mMarkText = markText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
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
            // Snapshot and reset happen together under the lock, so a setter racing with this pass
            // still leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        SurveyQuestionDTO question = this.mQuestion;
        int number = this.mNumber;
        boolean numbered = this.mNumbered;
        String markText = this.mMarkText;
        // 0x2d combines question (0x1), number (0x4), numbered (0x8) and full rebind (0x20), the
        // inputs of the question text.
        if ((dirtyFlags & 0x2dL) != 0) {
            // A null question gives null text here instead of a dereference.
            String questionText = question != null ? question.getQuestion() : null;
            // With numbered true, number 3 and question text "Which dose?", the view shows "3.
            // Which dose?"; with numbered false the number is ignored.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, numbered ? number + ". " + questionText : questionText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMark, markText);
            // Visibility depends only on null: an empty markText still leaves the view VISIBLE,
            // while null hides it as GONE.
            this.tvMark.setVisibility(markText != null ? View.VISIBLE : View.GONE);
        }
    }
}
