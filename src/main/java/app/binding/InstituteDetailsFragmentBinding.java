/*
 * Shows one institute's name and address from the view model's LiveData of Event. executeBindings
 * fetches that LiveData, registers it in observed slot 0, and copies the current value's title and
 * category into the two text views. When the LiveData later changes, onFieldChange sets bit 0x4
 * and asks for another pass. The image and map button are exposed for callers but not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import app.db.model.Event;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.ui.institute.InstituteViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/institute_details_fragment.xml, in the form the data binding compiler leaves. */
public class InstituteDetailsFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow these numbers, not the order listed (image 1, map button 2, name 3, address
        // 4), so the constructor casts by index.
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.map_button, 2);
    }

    public final ImageView image;
    public final Button mapButton;
    public final TextView tvName;
    public final TextView tvAddress;
    protected InstituteViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by updateLiveDataRegistration(0, ...) below.
        super(bindingComponent, root, 1);
        this.image = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[3];
        this.tvAddress = (TextView) bindings[4];
        this.mapButton = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    public void setViewModel(InstituteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Returning true tells the base class the change matters, so it requests a rebind. Any
        // change in slot 0 qualifies.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass rereads everything regardless of the flags. A null view model or LiveData
        // gives a null value.
        LiveData<Event> institute = mViewModel != null ? mViewModel.getInstitute() : null;
        // Replaces whatever was observed in slot 0, dropping the old LiveData if the view model
        // changed. LiveData updates only arrive once a lifecycle owner is set on this binding.
        updateLiveDataRegistration(0, institute);
        Event value = institute != null ? institute.getValue() : null;
        // A null event passes null, which TextView shows as empty text.
        tvName.setText(value != null ? value.getTitle() : null);
        tvAddress.setText(value != null ? value.getCategory() : null);
    }
}
