/*
 * Exposes a TextView and a ListView from an inflated layout as public fields for the owning screen
 * to fill. Unlike the other bindings in this package, the root is not kept in a field and its tag
 * is not cleared; only the two id-mapped views are stored. Dirty tracking is one flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/notification_list_fragment.xml, in the form the data binding compiler generates. */
public class NotificationListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.tv_empty goes to slot 1 and R.id.lv_notification to slot 2; the constructor reads
        // the views back by those same indexes.
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.lv_notification, 2);
    }

    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final ListView lvNotification;

    /**
     * -1 sets every bit, so the binding is pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NotificationListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, which this class does not keep, then 1 and 2 for the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvEmpty = (TextView) bindings[1];
        this.lvNotification = (ListView) bindings[2];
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
            // Reads the flag inside the lock so a value written by a concurrent invalidateAll is
            // seen whole.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // setVariable accepts nothing, so resetting the flag is the entire pass and leaves
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
