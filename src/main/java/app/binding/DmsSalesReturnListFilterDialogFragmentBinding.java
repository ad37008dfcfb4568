/*
 * Wraps a sales return filter dialog built from three included layouts (header, date range,
 * status) plus a fragment container, and keeps those child bindings in step with itself. The
 * static block tells mapBindings which include tags hang off the root and which slot each fills.
 * The private constructor then casts slots 1 to 3 into child bindings and slot 4 into the
 * container. The fragment and view model setters only store and flag their values. The lifecycle
 * and rebind calls fan out to the three children in a fixed order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/dms_sales_return_list_filter_dialog_fragment.xml, in the form the data binding compiler generates. */
public class DmsSalesReturnListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the includes at 1 to 3, the container at 4. The first
        // argument, 0, makes the root the includes' parent. The tag, slot and layout arrays run in
        // parallel and must stay aligned.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"filter_top_layout", "filter_date_range_layout", "filter_status_layout"},
                new int[] {1, 2, 3},
                new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_status_layout});
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 4, after the last include, so it is treated as a plain view.
        sViewsWithIds.put(R.id.market_fragment_container, 4);
    }

    @NonNull
    public final FilterTopLayoutBinding layoutDialogHeader;
    @NonNull
    public final FilterDateRangeLayoutBinding fieldBetweenDates;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FilterStatusLayoutBinding fieldStatus;
    @Nullable
    protected BottomSheetDialogFragment mFragment;
    @Nullable
    protected ViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DmsSalesReturnListFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DmsSalesReturnListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDialogHeader = (FilterTopLayoutBinding) bindings[1];
        // Registers each included binding as contained by this one; every child cast below is
        // followed by the same call.
        setContainedBinding(this.layoutDialogHeader);
        this.fieldBetweenDates = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.fieldBetweenDates);
        // The container is read from slot 4 and is not registered as contained, since it is a
        // view, not a binding.
        this.marketFragmentContainer = (FragmentContainerView) bindings[4];
        this.fieldStatus = (FilterStatusLayoutBinding) bindings[3];
        setContainedBinding(this.fieldStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, above the fragment's 0x1 and the view model's 0x2. The
            // children are invalidated as well, so the next pass refreshes the whole dialog.
            mDirtyFlags = 0x4L;
        }
        layoutDialogHeader.invalidateAll();
        fieldBetweenDates.invalidateAll();
        fieldStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any child makes the dialog report pending, checked in the same order
        // as invalidateAll.
        if (layoutDialogHeader.hasPendingBindings()) {
            return true;
        }
        if (fieldBetweenDates.hasPendingBindings()) {
            return true;
        }
        if (fieldStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setFragment(@Nullable BottomSheetDialogFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // OR-ing the fragment bit keeps other pending bits. For example, a full rebind 0x4
            // plus this call gives 0x5.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The view model uses bit 0x2; setting both variables before a pass leaves 0x3, or 0x7
            // if a full rebind is also pending.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every included layout so they observe lifecycle-aware data
        // under the dialog's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDialogHeader.setLifecycleOwner(lifecycleOwner);
        fieldBetweenDates.setLifecycleOwner(lifecycleOwner);
        fieldStatus.setLifecycleOwner(lifecycleOwner);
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
        // The children are flushed after this binding's own flags are cleared, in the same order
        // as invalidateAll.
        executeBindingsOn(layoutDialogHeader);
        executeBindingsOn(fieldBetweenDates);
        executeBindingsOn(fieldStatus);
    }
}
