/*
 * Binds the survey question screen. This is a container for the questions, plus discard, save and
 * submit buttons, plus an included approval layout with its own ApproveLayoutBinding. setEditable
 * shows or hides the three buttons, and setShowApproval shows or hides the approval layout's root.
 * Invalidation, pending checks, lifecycle owner and binding execution are all passed down to the
 * included binding, so parent and child update together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.survey.SurveyFormViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/survey_question_fragment.xml.
 */
public class SurveyQuestionFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the included approval layout, and four id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (index 0) includes approve_layout, whose binding is placed in slot 1.
        sIncludes.setIncludes(0,
                new String[] {"approve_layout"},
                new int[] {1},
                new int[] {R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 2 to 5, after the include.
        sViewsWithIds.put(R.id.question_container, 2);
        sViewsWithIds.put(R.id.discard_button, 3);
        sViewsWithIds.put(R.id.save_button, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }
    @NonNull
    public final LinearLayout questionContainer;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ApproveLayoutBinding approvalLayout;
    private SurveyFormViewModel mViewModel;
    private boolean mEditable;
    private boolean mShowApproval;
    private long mDirtyFlags = -1;

    public SurveyQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The includes table lets mapBindings inflate-bind approve_layout and put its binding
        // object, not a View, in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionContainer = (LinearLayout) bindings[2];
        this.discardButton = (Button) bindings[3];
        this.saveButton = (Button) bindings[4];
        this.submitButton = (Button) bindings[5];
        // Slot 1 holds a binding, hence the cast to ApproveLayoutBinding rather than a View type.
        this.approvalLayout = (ApproveLayoutBinding) bindings[1];
        // Registers the child so it is tied to this binding as its parent.
        setContainedBinding(this.approvalLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 viewModel, 0x2 editable, 0x4 showApproval, 0x8 full refresh.
            mDirtyFlags = 0x8L;
        }
        // A full refresh of this screen also forces the approval layout to rebind everything.
        approvalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this screen too.
        if (approvalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(SurveyFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setShowApproval(boolean showApproval) {
        this.mShowApproval = showApproval;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the approval layout uses the same lifecycle owner as this screen.
        approvalLayout.setLifecycleOwner(lifecycleOwner);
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
        boolean editable = mEditable;
        boolean showApproval = mShowApproval;
        // 0xa is editable (0x2) or a full refresh (0x8); all three buttons share one visibility.
        // For example, editable false hides discard, save and submit.
        if ((dirtyFlags & 0xaL) != 0) {
            this.discardButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the included layout's root is hidden; its own bindings are left as they are.
            this.approvalLayout.getRoot().setVisibility(showApproval ? View.VISIBLE : View.GONE);
        }
        // Runs the child's pending bindings after this screen's own views are updated.
        executeBindingsOn(approvalLayout);
    }
}
