/*
 * Binds a nullable name string to the text of one button. setName stores the value, sets bit 0x1
 * and schedules a pass, and invalidateAll sets bit 0x2 for a full rebind. executeBindings takes a
 * snapshot of the dirty word and clears it under the lock, then writes the text when either bit
 * was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/bread_crumb_list_item.xml, in the form the data binding compiler generates. */
public class BreadCrumbListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bread_crumb_button, 1);
    }

    @NonNull
    public final Button breadCrumbButton;
    /**
     * This field is read only by executeBindings. It stays null until setName is given a value.
     */
    @Nullable
    protected String mName;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public BreadCrumbListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root at slot 0 and bread_crumb_button at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BreadCrumbListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.breadCrumbButton = (Button) bindings[1];
        setRootTag(root);
        // Sets bit 0x2, so the first pass writes the text even if setName is never called; the
        // text is null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which is safe to lose because the 0x2 bit also
            // passes the 0x3 mask.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setName(@Nullable String name) {
        // The field is written outside the lock. Only the dirty bit is guarded.
        this.mName = name;
        synchronized (this) {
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
        // The mask 0x3 covers the name bit and the rebind bit. For example, after setName alone
        // the word is 0x1, and 0x1 & 0x3 = 1, so the text is written. A word of 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // The library adapter leaves the button unchanged when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(breadCrumbButton, mName);
        }
    }
}
