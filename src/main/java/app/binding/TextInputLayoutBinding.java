/*
 * Shows a question label and an editable answer, each filled from its own String variable.
 * setQuestion sets dirty bit 0x1, setAnswer sets 0x2, and invalidateAll sets 0x4. executeBindings
 * checks each view against a mask that joins its own bit with 0x4, so only the views whose
 * variables changed are rewritten. etAnswer is public so callers can read the user's input; the
 * next rebind that carries the answer bit overwrites that input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/text_input_layout.xml.
 */
public class TextInputLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the answer field is found by id, at slot 2. The question view carries an expression
        // and is found by its binding tag at slot 1.
        sViewsWithIds.put(R.id.et_answer, 2);
    }
    @NonNull
    public final EditText etAnswer;
    private final TextView questionView;
    private String mQuestion;
    private String mAnswer;
    private long mDirtyFlags = -1;

    public TextInputLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextInputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etAnswer = (EditText) bindings[2];
        // The question view has no id, so it stays private and its text changes only through
        // setQuestion.
        this.questionView = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find the view.
        this.questionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-views bit, and it appears in both masks in executeBindings.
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

    public void setQuestion(String question) {
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setAnswer(String answer) {
        this.mAnswer = answer;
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
        String question = mQuestion;
        String answer = mAnswer;
        // 0x5 joins the question bit with the all bit. For example, after only setAnswer the flags
        // are 0x2, and 0x2 & 0x5 = 0, so the label is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.questionView, question);
        }
        // 0x6 joins the answer bit with the all bit. After setAnswer, 0x2 & 0x6 is nonzero, so
        // etAnswer receives the new text and replaces what the user typed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.etAnswer, answer);
        }
    }
}
