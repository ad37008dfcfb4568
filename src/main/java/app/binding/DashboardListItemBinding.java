/*
 * Binds a card item with two text views to two nullable string variables, count and subCount, and
 * pushes them into the views on the next binding pass. Each setter stores its value, raises its
 * own dirty bit and requests a rebind. executeBindings takes and clears the flags under the lock,
 * then writes only the views whose own bit or the full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding for layout/dashboard_list_item.xml, in the form the data binding compiler generates. */
public class DashboardListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView cvItem;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected String mCount;
    @Nullable
    protected String mSubCount;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DashboardListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cvItem = (CardView) bindings[0];
        // Clearing the tag that mapBindings used to find each view leaves no binding markers on
        // the views.
        this.cvItem.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for count, 0x2 for subCount and 0x4 for a full rebind. Called from
            // the constructor, this replaces the initial -1, so the first pass writes both views.
            mDirtyFlags = 0x4L;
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setCount(@Nullable String count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSubCount(@Nullable String subCount) {
        this.mSubCount = subCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // Because the flags are taken and zeroed under the lock, a setter that runs during
            // this pass sets its bit again for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        // 0x5 means count or a full rebind. After only setCount the flags are 0x1, so 0x1 & 0x5
        // writes the first view, while 0x1 & 0x6 is 0 and the second view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, mCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, mSubCount);
        }
    }
}
