/*
 * Fills a list row with a name and an address, each set through its own setter; the image view is
 * exposed for callers to set directly. Each setter stores its string and sets a separate dirty
 * bit. executeBindings writes only the text view whose bit, or the full-rebind bit, is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/tour_plan_doctor_or_chemist_list_item.xml.
 */
public class ZaltaRoDoctorOrChemistListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and nameView and addressView sit in slots 1 and 2 without ids. The
        // image takes slot 3, which gives the size 4 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
    @NonNull
    public final ImageView image;
    private final TextView nameView;
    private final TextView addressView;
    private String mName;
    private String mAddress;
    /**
     * Bits: 0x1 is the name, 0x2 the address and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ZaltaRoDoctorOrChemistListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDoctorOrChemistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[3];
        this.nameView = (TextView) bindings[1];
        // Clears the tag the layout used to mark this view for binding.
        this.nameView.setTag(null);
        this.addressView = (TextView) bindings[2];
        this.addressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setAddress(String address) {
        this.mAddress = address;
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
            mDirtyFlags = 0;
        }
        String name = mName;
        String address = mAddress;
        // 0x5 is 0x1|0x4. Example: after setAddress alone the flags are 0x2, so this step is
        // skipped and only the address is written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        // 0x6 is 0x2|0x4, so a new name alone leaves the address untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, address);
        }
    }
}
