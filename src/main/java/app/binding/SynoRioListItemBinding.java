/*
 * Binds one row of the seen Rx list, showing a SynoRioDTO's creation date and Rx count. It extends
 * SynoRioBinding, from which it takes the mSynoRio field and the setSynoRio method it overrides.
 * setSynoRio stores the DTO and sets a dirty bit so the next executeBindings writes both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/seen_rx_list_item.xml, on the first commit's SynoRioBinding.
 */
public class SynoRioListItemBinding extends SynoRioBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two views with ids take slots 1 and 2.
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }
    public final TextView tvDate;
    public final TextView tvCount;
    private long mDirtyFlags = -1;

    public SynoRioListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SynoRioListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, because the DTO is read on each pass and not watched.
        super(bindingComponent, root, 0);
        this.tvDate = (TextView) bindings[1];
        this.tvCount = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setSynoRio(SynoRioDTO synoRio) {
        // mSynoRio is the inherited field that executeBindings reads back.
        this.mSynoRio = synoRio;
        synchronized (this) {
            // Bit 0x1 marks a new DTO, while invalidateAll uses 0x2.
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
        SynoRioDTO synoRio = this.mSynoRio;
        // Either bit passes this check: 0x1 & 0x3 = 1 after setSynoRio, and 0x2 & 0x3 = 2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, synoRio != null ? synoRio.getCreatedAt() : null);
            // A null count leaves the text null rather than showing "null".
            TextViewBindingAdapter.setText(this.tvCount, synoRio != null && synoRio.getRxCount() != null ? String.valueOf(synoRio.getRxCount()) : null);
        }
    }
}
