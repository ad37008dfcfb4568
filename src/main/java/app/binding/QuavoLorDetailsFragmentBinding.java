/*
 * Binds the survey details screen: a doctor label, a survey image with its progress bar, product
 * and accompany containers, and edit, approve and reject buttons. The nine-slot mapBindings array
 * holds the root at slot 0 and the views at slots 1 to 8, as set in sViewsWithIds. setViewModel
 * stores a QuavoLorViewModel3 and sets bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings recompute button visibility from the view model's permission checks. Nothing
 * else in the layout is written by this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.quavolor.QuavoLorViewModel3;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_details_fragment.xml.
 */
public class QuavoLorDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_text_view, 1);
        sViewsWithIds.put(R.id.survey_image_view, 2);
        sViewsWithIds.put(R.id.image_progress_view, 3);
        sViewsWithIds.put(R.id.product_container, 4);
        sViewsWithIds.put(R.id.accompany_container, 5);
        sViewsWithIds.put(R.id.edit_button, 6);
        sViewsWithIds.put(R.id.approve_button, 7);
        sViewsWithIds.put(R.id.reject_button, 8);
    }
    @NonNull
    public final TextView doctorTextView;
    @NonNull
    public final ImageView surveyImageView;
    @NonNull
    public final ProgressBar imageProgressView;
    @NonNull
    public final LinearLayout productContainer;
    @NonNull
    public final LinearLayout accompanyContainer;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button rejectButton;
    private QuavoLorViewModel3 mViewModel;
    private long mDirtyFlags = -1;

    public QuavoLorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuavoLorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorTextView = (TextView) bindings[1];
        this.surveyImageView = (ImageView) bindings[2];
        this.imageProgressView = (ProgressBar) bindings[3];
        this.productContainer = (LinearLayout) bindings[4];
        this.accompanyContainer = (LinearLayout) bindings[5];
        this.editButton = (Button) bindings[6];
        this.approveButton = (Button) bindings[7];
        this.rejectButton = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, which alone still passes the 0x3 mask in
            // executeBindings, so a full rebind reapplies button visibility even when the view
            // model did not change.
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

    public void setViewModel(QuavoLorViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending full-rebind bit, so setting the view model right after
            // construction gives 0x3, not 0x1.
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
        // Reads the field once into a local, so the null checks and getter calls below all use the
        // same instance even if setViewModel runs meanwhile.
        QuavoLorViewModel3 viewModel = mViewModel;
        // The 0x3 mask covers both the view-model bit and the full-rebind bit; when the flags are
        // 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model hides the buttons. For example, before setViewModel is called,
            // approve and reject become GONE, not INVISIBLE, so they take no layout space. Both
            // buttons share this one value and are always shown or hidden together.
            int approve = viewModel != null && viewModel.isCanApprove() ? View.VISIBLE : View.GONE;
            this.approveButton.setVisibility(approve);
            this.rejectButton.setVisibility(approve);
            // Edit visibility depends only on isCanEdit, independent of the approve result, with
            // the same null rule.
            this.editButton.setVisibility(viewModel != null && viewModel.isCanEdit() ? View.VISIBLE : View.GONE);
        }
    }
}
