/*
 * Fills a todays_task_tour_plan_item row from a ZaltaRoDTO: setZaltaRo stores the entry and marks
 * bit 0x1, and executeBindings turns it into four labelled text views through BindingAdapters. Bit
 * 0x2 is the full-rebind bit set by invalidateAll, so the first pass after construction draws the
 * row even before any entry is set. The market, shift, doctor and chemist texts are each paired
 * with a string resource label read from the view's own resources.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.BindingAdapters;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding for layout/todays_task_tour_plan_item.xml.
 */
public class TodaysTaskZaltaRoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_market, 1);
        sViewsWithIds.put(R.id.tv_shift, 2);
        sViewsWithIds.put(R.id.tv_doctors, 3);
        // Slots 1 to 4 must line up with the bindings indices cast in the constructor; the count
        // of 5 passed to mapBindings adds the root at 0.
        sViewsWithIds.put(R.id.tv_chemists, 4);
    }
    @NonNull
    public final TextView tvMarket;
    @NonNull
    public final TextView tvShift;
    @NonNull
    public final TextView tvDoctors;
    @NonNull
    public final TextView tvChemists;
    private ZaltaRoDTO mZaltaRo;
    private long mDirtyFlags = -1;

    public TodaysTaskZaltaRoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TodaysTaskZaltaRoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMarket = (TextView) bindings[1];
        this.tvShift = (TextView) bindings[2];
        this.tvDoctors = (TextView) bindings[3];
        this.tvChemists = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1; the 0x3 mask in executeBindings
            // still redraws everything from mZaltaRo.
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

    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // requestRebind defers the view work to executeBindings.
        this.mZaltaRo = zaltaRo;
        synchronized (this) {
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
        // Mask 0x3 passes for a new entry (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // the entry's market and shift, and its doctors and chemists where it holds them
            ZaltaRoDTO zaltaRo = mZaltaRo;
            // With a null entry or null lists these stay empty, and String.join then gives an
            // empty string; for doctors named A and B it gives "A, B". Null list elements are
            // skipped.
            List<String> doctors = new ArrayList<>();
            List<String> chemists = new ArrayList<>();
            if (zaltaRo != null && zaltaRo.getDoctorList() != null) {
                for (DoctorDTO d : zaltaRo.getDoctorList()) if (d != null) doctors.add(d.getName());
            }
            if (zaltaRo != null && zaltaRo.getChemistList() != null) {
                for (ChemistDTO c : zaltaRo.getChemistList()) if (c != null) chemists.add(c.getName());
            }
            // A null entry or null market passes null as the value rather than failing.
            BindingAdapters.setLabelValue(tvMarket, tvMarket.getResources().getString(R.string.common_market_tv),
                    zaltaRo != null && zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : null);
            BindingAdapters.setOptionalLabelValue(tvShift, tvShift.getResources().getString(R.string.shift_tv),
                    zaltaRo != null && zaltaRo.getShift() != null ? zaltaRo.getShift().getName() : null);
            BindingAdapters.setOptionalLabelValue(tvDoctors, tvDoctors.getResources().getString(R.string.doctor_tv),
                    String.join(", ", doctors));
            BindingAdapters.setOptionalLabelValue(tvChemists, tvChemists.getResources().getString(R.string.chemist_tv),
                    String.join(", ", chemists));
        }
    }
}
