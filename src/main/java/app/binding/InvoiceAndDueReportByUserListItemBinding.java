/*
 * Holds the views of a list item layout and a dto variable, and tracks pending work as bits in
 * mDirtyFlags. The public constructor maps the layout into three slots, and the private one stores
 * them, tags the root and marks everything dirty. setDto and invalidateAll set bits under the
 * object's lock before asking for a rebind, and executeBindings takes the bits and zeroes them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/invoice_and_due_report_by_user_list_item.xml, in the form the data binding compiler leaves. */
public class InvoiceAndDueReportByUserListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the id views get slots 1 and 2, which the private constructor
        // casts back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public final LinearLayout layoutItem;
    public final TextView tvName;
    protected InvoiceAndDueByUserDto mDto;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InvoiceAndDueReportByUserListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count, one above the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceAndDueReportByUserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutItem = (LinearLayout) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, so a pending dto bit is replaced. The flags
            // stay nonzero either way, so a rebind remains pending.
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

    public void setDto(InvoiceAndDueByUserDto dto) {
        this.mDto = dto;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // The flags are read and zeroed under the same lock the setters use, so a bit set
            // after this point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
