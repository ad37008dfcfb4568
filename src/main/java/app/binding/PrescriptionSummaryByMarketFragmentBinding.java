/*
 * Holds a market summary screen's LinearLayout root and a LinearLayout found by R.id.container,
 * exposed publicly as container. setViewModel stores a ReportCalendarViewModel and marks bit 0x1,
 * and invalidateAll marks 0x2. executeBindings only clears those bits and never reads the view
 * model, so nothing in the layout is written from it and any content comes from code that uses
 * container.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.prescription.ReportCalendarViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/prescription_summary_by_market_fragment.xml, in the form the data binding compiler leaves. */
public class PrescriptionSummaryByMarketFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container goes to slot 1 and the root to slot 0, giving the array size of 2 below.
        sViewsWithIds.put(R.id.container, 1);
    }

    public final LinearLayout container;
    protected ReportCalendarViewModel mViewModel;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public PrescriptionSummaryByMarketFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByMarketFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the view model is not observed, so its changes do not trigger rebinds.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept apart from the view model bit 0x1.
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

    public void setViewModel(ReportCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits already pending, so an earlier refresh request is not lost.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
