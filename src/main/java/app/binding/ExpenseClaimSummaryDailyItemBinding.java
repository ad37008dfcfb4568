/*
 * Exposes the day text of one daily row in the expense claim summary as tvDay and binds nothing
 * else. The constructor reads the root and the text view from two mapBindings slots, clears the
 * root's tag, stores this binding on the root and calls invalidateAll. The following rebind only
 * clears the dirty bit, leaving tvDay's text to the owning code.
 */
package app.binding;

import android.widget.TextView;
import com.dalveno.seliconPlus.sharifPharma.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/expense_claim_summary_daily_item.xml, in the form the data binding compiler leaves. */
public class ExpenseClaimSummaryDailyItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_day takes slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.tv_day, 1);
    }

    private final LinearLayout mboundView0;
    public final TextView tvDay;
    private long mDirtyFlags = -1;

    public ExpenseClaimSummaryDailyItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimSummaryDailyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Dropping the tag lets setRootTag store this binding on the root.
        this.mboundView0.setTag(null);
        this.tvDay = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 means a full rebind; it keeps hasPendingBindings true until the
            // pass runs.
            mDirtyFlags = 0x1L;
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
        // No declared variables, so every id is refused.
        return false;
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
            // Clearing the flags is all this pass does, since no view is bound to data.
            mDirtyFlags = 0;
        }
    }
}
