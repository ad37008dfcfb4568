/*
 * Holds an empty-state text view and a recycler view for the exam answer list and binds no data.
 * The constructor finds both views by id, tags the root and marks the binding dirty. The first
 * rebind only clears that mark, since there is nothing to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/exam_answer_list_fragment.xml, in the form the data binding compiler generates. */
public class ExamAnswerListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty, 1);
        // The text view is slot 1 and the recycler slot 2, so mapBindings is asked for 3 entries
        // with the root at 0.
        sViewsWithIds.put(R.id.rv_exam_answer_list, 2);
    }

    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView rvExamAnswerList;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the
     * full-rebind bit when there are no variables.
     */
    private long mDirtyFlags = -1L;

    public ExamAnswerListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamAnswerListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the view with that id in the layout is not a
        // TextView.
        this.tvEmpty = (TextView) bindings[1];
        this.rvExamAnswerList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock executeBindings clears it with. Returning
            // inside the block still releases the lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every generic set returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
