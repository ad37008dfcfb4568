/*
 * Shows one site record from a SiteDetailsViewModel in two text views, observing the record's
 * LiveData so the text follows each change. setViewModel marks the binding dirty. executeBindings
 * fetches the LiveData, registers it under local id 0 and copies two fields out. A later value
 * change reaches onFieldChange, which triggers the next pass. The image and button are exposed
 * only for the fragment to use.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import app.db.model.ContactRecord;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.ui.site.SiteDetailsViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/site_details_fragment.xml.
 */
public class SiteDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 4, and slot 0 is the root, which is why mapBindings is given
        // five slots.
        sViewsWithIds.put(R.id.C, 1);
        sViewsWithIds.put(R.id.H, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
    }
    @NonNull
    public final ImageView C;
    @NonNull
    public final Button H;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvAddress;
    private SiteDetailsViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, which the site LiveData uses at id 0.
        super(bindingComponent, root, 1);
        this.C = (ImageView) bindings[1];
        this.H = (Button) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvAddress = (TextView) bindings[4];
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

    public void setViewModel(SiteDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returns true so a changed LiveData value leads to a rebind; the 0x4 bit itself is
            // never tested.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The site record keeps the site's name in firstName and its address in email.
        LiveData<ContactRecord> site = mViewModel != null ? mViewModel.getSite() : null;
        // When the view model or its LiveData is null, the registration is dropped; example:
        // before setViewModel, mViewModel is null, so both text views get null text.
        updateLiveDataRegistration(0, site);
        ContactRecord value = site != null ? site.getValue() : null;
        tvName.setText(value != null ? value.getFirstName() : null);
        tvAddress.setText(value != null ? value.getEmail() : null);
    }
}
