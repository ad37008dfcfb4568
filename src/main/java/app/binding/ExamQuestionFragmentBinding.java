/*
 * Binds an exam question screen: a title text, a container for question views and a submit button,
 * with the title and the button's visibility driven by typed setters. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears
 * those bits under the object lock and touches only the views whose bits are set. The constructor
 * maps the views before calling invalidateAll, which sets the bit that forces every view to be
 * written on the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/exam_question_fragment.xml, in the form the data binding compiler leaves. */
public class ExamQuestionFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the three id-mapped views take slots 1 to 3 and the array needs 4 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.question_container, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    public final TextView tvTitle;
    public final LinearLayout questionContainer;
    public final Button btnSubmit;
    protected ViewModel mViewModel;
    protected boolean mCanEdit;
    protected String mTitle;
    protected boolean mSubmitVisible;
    private final LinearLayout mboundView0;
    /**
     * One bit per variable (viewModel 0x1, canEdit 0x2, title 0x4, submitVisible 0x8) plus 0x10
     * for a full rebind; the initial -1 is replaced through invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ExamQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExamQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.questionContainer = (LinearLayout) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used leaves the root's tag free for setRootTag, which
        // stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because every check in executeBindings includes the
            // full-rebind bit 0x10, so that bit alone rewrites every view.
            mDirtyFlags = 0x10L;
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
        // Returns false for every id, so values can only be supplied through the typed setters
        // below.
        return false;
    }

    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setSubmitVisible(boolean submitVisible) {
        this.mSubmitVisible = submitVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
            // The flags are copied and zeroed under the lock, so a setter called while binding
            // runs marks its change for the next pass instead of having it lost.
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        boolean submitVisible = this.mSubmitVisible;
        // 0x14 is title (0x4) or full rebind (0x10); for example, flags of 0x8 from
        // setSubmitVisible alone leave the title untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // 0x1a is canEdit (0x2), submitVisible (0x8) or full rebind (0x10). With canEdit false and
        // submitVisible true the button shows; only when both are false is it GONE, which also
        // removes its layout space.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.btnSubmit.setVisibility(mCanEdit || submitVisible ? View.VISIBLE : View.GONE);
        }
    }
}
