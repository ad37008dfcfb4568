/*
 * Binds the site-list filter dialog on top of FragmentTabsBinding, handing the parent constructor
 * four included bindings and a fragment container taken from the mapped slots. It declares no
 * variables and observes no fields, so its own pass only clears the dirty flag and flushes the
 * four includes. Invalidation, pending checks and the lifecycle owner all cascade to the same
 * four.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/site_list_filter_dialog_fragment.xml, on the first commit's FragmentTabsBinding.
 */
public class SiteListFilterDialogFragmentBinding extends FragmentTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 holds spinner_layout_for_dialog, slots 2 and 3 hold spinner_layout and slot 4
        // holds filter_top_layout, all included under the root in slot 0.
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout_for_dialog", "spinner_layout", "spinner_layout", "filter_top_layout"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.spinner_layout_for_dialog, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        // The fragment container sits at slot 5, for six slots in all.
        sViewsWithIds.put(R.id.detail_panel, 5);
    }
    private long mDirtyFlags = -1;

    public SiteListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SiteListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position: 1 as the header panel, 4 as the list panel, 5 as the
        // container, and 2 and 3 as the two detail panels. Changing the include order above means
        // changing these indexes too.
        super(bindingComponent, root, 0, (HeaderPanelBinding) bindings[1], (ListPanelBinding) bindings[4], (FragmentContainerView) bindings[5], (DetailPanelBinding) bindings[2], (DetailPanelBinding) bindings[3]);
        // headerPanel and the other panels are not declared here; they are inherited from
        // FragmentTabsBinding and only read in this class.
        setContainedBinding(this.headerPanel);
        setContainedBinding(this.detailPanelOne);
        setContainedBinding(this.detailPanelTwo);
        setContainedBinding(this.listPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Zero local fields are observed, so 0x1 is the only bit this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        headerPanel.invalidateAll();
        detailPanelOne.invalidateAll();
        detailPanelTwo.invalidateAll();
        listPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (detailPanelOne.hasPendingBindings()) {
            return true;
        }
        if (detailPanelTwo.hasPendingBindings()) {
            return true;
        }
        if (listPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerPanel.setLifecycleOwner(lifecycleOwner);
        detailPanelOne.setLifecycleOwner(lifecycleOwner);
        detailPanelTwo.setLifecycleOwner(lifecycleOwner);
        listPanel.setLifecycleOwner(lifecycleOwner);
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
        // The container at slot 5 is not a binding, so only the four includes are flushed, and
        // nothing else in the layout is set here.
        executeBindingsOn(headerPanel);
        executeBindingsOn(detailPanelOne);
        executeBindingsOn(detailPanelTwo);
        executeBindingsOn(listPanel);
    }
}
