/*
 * Binds a list row that shows a project's name, a category's name and an Rx count in three text
 * views, and exposes a delete button for callers to wire up. Each typed setter stores its value,
 * sets its own bit (0x1 project, 0x2 category, 0x4 count) and schedules a rebind. executeBindings
 * checks each text view against its own bit combined with the full-rebind bit 0x8. A null value
 * gives the matching text view null text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.db.model.Attribute;
import app.db.model.Project;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/market_with_category_list_item.xml, in the form the data binding compiler leaves. */
public class MarketWithCategoryListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_category, 2);
        sViewsWithIds.put(R.id.tv_rx_count, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    public final TextView tvName;
    public final TextView tvCategory;
    public final TextView tvRxCount;
    public final ImageButton btnDelete;
    protected Project mProject;
    protected Attribute mCategory;
    protected Integer mRxCount;
    private final LinearLayout mboundView0;
    /**
     * All bits start set. invalidateAll in the constructor replaces that with 0x8 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1;

    public MarketWithCategoryListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MarketWithCategoryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvCategory = (TextView) bindings[2];
        this.tvRxCount = (TextView) bindings[3];
        this.btnDelete = (ImageButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses 0x8, and it falls in all three masks (0x9, 0xa, 0xc), so a full
            // invalidation refreshes every text view.
            mDirtyFlags = 0x8L;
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
        // Variables are reached only through the typed setters below; this generic entry point
        // accepts none.
        return false;
    }

    public void setProject(Project project) {
        this.mProject = project;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setCategory(Attribute category) {
        this.mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setRxCount(Integer rxCount) {
        this.mRxCount = rxCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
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
        Project project = this.mProject;
        Attribute category = this.mCategory;
        Integer rxCount = this.mRxCount;
        // 0x9 is the project bit plus the full-rebind bit. A null project writes null text instead
        // of failing.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, project != null ? project.getName() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, category != null ? category.getName() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The count is shown as its decimal string. setRxCount(12) sets flag 0x4, 0x4 & 0xc is
            // nonzero, and tvRxCount shows "12". A null count passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxCount, rxCount != null ? String.valueOf(rxCount) : null);
        }
    }
}
