/*
 * Binds a layout whose root LinearLayout includes a title-list layout, exposed as layoutMarkets.
 * It also carries an editable flag that callers set. The parent forwards invalidation, the pending
 * check, the lifecycle owner and rebinding to the child. The editable value is stored and flagged,
 * but no view in this file reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/multiple_market_with_category_fragment.xml, in the form the data binding compiler leaves. */
public class MultipleMarketWithCategoryFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(2);
        // Slot 0 includes title_list_layout, and its binding lands in slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[] {"title_list_layout"}, new int[] {1}, new int[] {R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final TitleListLayoutBinding layoutMarkets;
    /**
     * Set only through setEditable, which also raises bit 0x1.
     */
    protected boolean mEditable;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks editable and 0x2 marks everything dirty; -1 covers both until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public MultipleMarketWithCategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MultipleMarketWithCategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutMarkets = (TitleListLayoutBinding) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child to this parent, so a rebind the child requests is run through this
        // binding.
        setContainedBinding(this.layoutMarkets);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means a full refresh also reaches the included list's views.
        layoutMarkets.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this mask clear, the binding stays pending while the included layout has work
        // left.
        return layoutMarkets.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            // ORs the bit rather than assigning it, so an all-dirty 0x2 still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        layoutMarkets.setLifecycleOwner(lifecycleOwner);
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
        // The child's bindings are executed in the same pass as the parent's.
        executeBindingsOn(layoutMarkets);
    }
}
