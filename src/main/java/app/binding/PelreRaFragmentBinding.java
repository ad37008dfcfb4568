/*
 * Binds a screen with two RecyclerViews, two TextViews, two EditTexts and a Button, all exposed as
 * non-null fields. The public constructor requests an eight-slot array from mapBindings, and the
 * private one casts slots 1 to 7 to those fields; slot 0, the root, is not kept. No expressions
 * exist, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/ta_da_claim_fragment.xml.
 */
public class PelreRaFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the constructor reads back; with the highest at 7, the
        // array size passed to mapBindings is 8.
        sViewsWithIds.put(R.id.rv_tour_plans, 1);
        sViewsWithIds.put(R.id.tv_selected, 2);
        sViewsWithIds.put(R.id.tv_visit_counts, 3);
        sViewsWithIds.put(R.id.et_ta, 4);
        sViewsWithIds.put(R.id.et_da, 5);
        sViewsWithIds.put(R.id.btn_claim, 6);
        sViewsWithIds.put(R.id.rv_claims, 7);
    }
    @NonNull
    public final RecyclerView rvTourPlans;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView tvVisitCounts;
    @NonNull
    public final EditText etTa;
    @NonNull
    public final EditText etDa;
    @NonNull
    public final Button btnClaim;
    @NonNull
    public final RecyclerView rvClaims;
    private long mDirtyFlags = -1;

    public PelreRaFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PelreRaFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, matching onFieldChange, which has no field to react to
        // and returns false.
        super(bindingComponent, root, 0);
        this.rvTourPlans = (RecyclerView) bindings[1];
        this.tvSelected = (TextView) bindings[2];
        this.tvVisitCounts = (TextView) bindings[3];
        this.etTa = (EditText) bindings[4];
        this.etDa = (EditText) bindings[5];
        this.btnClaim = (Button) bindings[6];
        this.rvClaims = (RecyclerView) bindings[7];
        // Tags the root with this binding once the fields are set, then invalidateAll leaves bit
        // 0x1 set so the next frame runs executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
