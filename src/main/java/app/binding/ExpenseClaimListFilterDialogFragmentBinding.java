/*
 * Assembles the expense claim list filter dialog from four included layouts, a top layout, a month
 * and year layout and two spinner rows held as layoutStatus and layoutBranch, and keeps them in
 * step with the outer binding. mapBindings builds each include as its own binding in slots 1 to 4.
 * The constructor registers them as contained bindings, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all four, so a rebind of the dialog
 * reaches its parts in one pass. The view model setter marks the outer binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.expense.ExpenseClaimListStateViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/expense_claim_list_filter_dialog_fragment.xml, in the form the data binding compiler leaves. */
public class ExpenseClaimListFilterDialogFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, with the root at 0 carrying all four includes; the two spinner rows reuse
        // one layout file but get separate slots 3 and 4, so each is an independent binding.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_month_year_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.filter_top_layout, R.layout.filter_month_year_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        // Empty, because every view reached from this binding comes through an include.
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterTopLayoutBinding layoutActions;
    public final FilterMonthYearLayoutBinding layoutMonthYear;
    public final FilterSpinnerLayoutBinding layoutStatus;
    public final FilterSpinnerLayoutBinding layoutBranch;
    protected ExpenseClaimListStateViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ExpenseClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutActions = (FilterTopLayoutBinding) bindings[1];
        this.layoutMonthYear = (FilterMonthYearLayoutBinding) bindings[2];
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[3];
        this.layoutBranch = (FilterSpinnerLayoutBinding) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the children as contained links them to this binding, so their rebind
        // requests go through this one's pass.
        setContainedBinding(this.layoutActions);
        setContainedBinding(this.layoutMonthYear);
        setContainedBinding(this.layoutStatus);
        setContainedBinding(this.layoutBranch);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 belongs to the view model.
            mDirtyFlags = 0x2L;
        }
        // Children keep their own dirty flags, so each must be invalidated as well for its views
        // to be fully rewritten.
        layoutActions.invalidateAll();
        layoutMonthYear.invalidateAll();
        layoutStatus.invalidateAll();
        layoutBranch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work counts, even when this binding's own flags are zero.
        return layoutActions.hasPendingBindings() || layoutMonthYear.hasPendingBindings() || layoutStatus.hasPendingBindings() || layoutBranch.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(ExpenseClaimListStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed to every include so each works with the same lifecycle owner as the dialog.
        super.setLifecycleOwner(lifecycleOwner);
        layoutActions.setLifecycleOwner(lifecycleOwner);
        layoutMonthYear.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutBranch.setLifecycleOwner(lifecycleOwner);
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
        // The children run after the outer flags are cleared, inside this same pass, in the order
        // they were declared.
        executeBindingsOn(layoutActions);
        executeBindingsOn(layoutMonthYear);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutBranch);
    }
}
