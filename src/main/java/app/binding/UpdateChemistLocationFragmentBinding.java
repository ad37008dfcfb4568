/*
 * Binds update_chemist_location_fragment, exposing the address EditText and the address and update
 * buttons. Three typed setters each store a value and set their own dirty bit: 0x1 for the
 * address, 0x2 for addressFilled and 0x4 for the view model, while invalidateAll sets 0x8 for a
 * full rebind. executeBindings copies the address into addressText and enables updateButton from
 * addressFilled, each only when its own bit or the full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chemist.TargetValueViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/update_chemist_location_fragment.xml.
 */
public class UpdateChemistLocationFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.address_button, 2);
        // Slots 1 to 3 match the bindings indices cast in the constructor, and the root at 0
        // brings the count to 4.
        sViewsWithIds.put(R.id.update_button, 3);
    }
    @NonNull
    public final EditText addressText;
    @NonNull
    public final Button addressButton;
    @NonNull
    public final Button updateButton;
    private String mAddress;
    private boolean mAddressFilled;
    private TargetValueViewModel mViewModel;
    private long mDirtyFlags = -1;

    public UpdateChemistLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UpdateChemistLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addressText = (EditText) bindings[1];
        this.addressButton = (Button) bindings[2];
        this.updateButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but both masks in executeBindings include it, so a full rebind
            // updates both the text and the button.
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
        return false;
    }

    public void setAddress(String address) {
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setAddressFilled(boolean addressFilled) {
        this.mAddressFilled = addressFilled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setViewModel(TargetValueViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        String address = mAddress;
        // Values are read after the flags are cleared; a setter called meanwhile sets its bit
        // again and gets its own pass.
        boolean addressFilled = mAddressFilled;
        // Mask 0x9 is 0x1 or 0x8: for example, flags of 0x2 alone skip the text, leaving whatever
        // is typed in addressText untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        // Mask 0xa is 0x2 or 0x8; with addressFilled false, including its default before any
        // setter call, the update button is disabled.
        if ((dirtyFlags & 0xaL) != 0) {
            this.updateButton.setEnabled(addressFilled);
        }
    }
}
