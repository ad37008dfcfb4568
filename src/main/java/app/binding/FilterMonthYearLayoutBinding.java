/*
 * Binds a month-and-year filter section made of the same spinner layout included twice under one
 * root LinearLayout, exposed as layoutMonth and layoutYear. Both children are registered as
 * contained bindings. This binding forwards invalidation, pending checks, the lifecycle owner and
 * execution to them, in month-then-year order. The expense claim filter dialog binding includes it
 * as slot 2 and marks it contained, so its own rebind requests pass further up.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/filter_month_year_layout.xml, in the form the data binding compiler leaves. */
public class FilterMonthYearLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Both entries name the same layout, so only the slot index separates them: slot 1 becomes
        // layoutMonth and slot 2 becomes layoutYear, per the constructor casts. The size of 3
        // matches the count given to mapBindings.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
    }

    public final FilterSpinnerLayoutBinding layoutMonth;
    public final FilterSpinnerLayoutBinding layoutYear;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutMonth = (FilterSpinnerLayoutBinding) bindings[1];
        this.layoutYear = (FilterSpinnerLayoutBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutMonth);
        setContainedBinding(this.layoutYear);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated first, so the single rebind requested next finds them dirty
        // and runs them through executeBindingsOn.
        layoutMonth.invalidateAll();
        layoutYear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // For example, if this binding's own flags are 0 but layoutYear is still at 0x1, the
        // result is true.
        return layoutMonth.hasPendingBindings() || layoutYear.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both spinners share this owner, so their rebinds follow the same lifecycle.
        layoutMonth.setLifecycleOwner(lifecycleOwner);
        layoutYear.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(layoutMonth);
        executeBindingsOn(layoutYear);
    }
}
