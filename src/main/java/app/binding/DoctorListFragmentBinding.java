/*
 * Drives the progress bar and progress label of doctor_list_fragment and exposes the refresh
 * button and the doctor RecyclerView for the caller. The bar and label carry no ids and are found
 * by layout tags in slots 1 and 2. Each setter stores its value, ORs its own bit and requests a
 * rebind. executeBindings then updates only what the set bits touch, and 0x10 is the full-rebind
 * bit that touches all of it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.doctor2.DoctorListViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/doctor_list_fragment.xml, in the form the data binding compiler generates. */
public class DoctorListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are missing because the bar and label are tagged views without ids.
        sViewsWithIds.put(R.id.btn_refresh, 3);
        sViewsWithIds.put(R.id.rv_doctors, 4);
    }

    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final RecyclerView rvDoctors;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    protected DoctorListViewModel mViewModel;
    /**
     * Passed straight to ProgressBar.setProgress, which clamps the value into the bar's range.
     */
    protected int mProgress;
    @Nullable
    protected String mProgressText;
    /**
     * One flag shows or hides the bar and the label together.
     */
    protected boolean mShowProgress;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DoctorListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnRefresh = (Button) bindings[3];
        this.rvDoctors = (RecyclerView) bindings[4];
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are 0x1 view model, 0x2 progress, 0x4 progress text and 0x8 show progress. 0x10
            // is the full-rebind bit, and each mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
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

    public void setViewModel(@Nullable DoctorListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setProgressText(@Nullable String progressText) {
        this.mProgressText = progressText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setShowProgress(boolean showProgress) {
        this.mShowProgress = showProgress;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // 0x12 is the progress bit plus the full-rebind bit.
        if ((dirtyFlags & 0x12L) != 0) {
            mboundView1.setProgress(mProgress);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null progress text clears the label.
            TextViewBindingAdapter.setText(mboundView2, mProgressText);
        }
        // For example, setShowProgress(false) alone leaves the flags at 0x8: only this test
        // passes, and both views become GONE while keeping their last value and text. On the first
        // pass the flag is still false, so both start hidden.
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView1.setVisibility(mShowProgress ? View.VISIBLE : View.GONE);
            mboundView2.setVisibility(mShowProgress ? View.VISIBLE : View.GONE);
        }
    }
}
