/*
 * Fills a list row with one market's summary. setDto stores an AttendanceSummaryByMarketDTO and
 * sets bit 0x1, and executeBindings writes the market name and the user and attended counts into
 * three text views. The constructor maps the views through a four-slot array and calls
 * invalidateAll, which sets the full-rebind bit 0x2. Every expression guards against a null DTO
 * and null members, so setting null blanks the row and does not throw.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/attendance_summary_by_market_list_item.xml, in the form the data binding compiler generates. */
public class AttendanceSummaryByMarketListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_user_count, 2);
        sViewsWithIds.put(R.id.tv_attended_count, 3);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUserCount;
    @NonNull
    public final TextView tvAttendedCount;
    /**
     * May be null; every expression in executeBindings checks it before reading.
     */
    @Nullable
    protected AttendanceSummaryByMarketDTO mDto;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AttendanceSummaryByMarketListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttendanceSummaryByMarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvUserCount = (TextView) bindings[2];
        this.tvAttendedCount = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, above the dto bit 0x1.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setDto(@Nullable AttendanceSummaryByMarketDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            // Set even if the same DTO is passed again, so a DTO whose contents changed can be
            // redrawn.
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
        // Each block uses the same 0x3 mask, so any dto change or full rebind refreshes all three
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null DTO, or one without a market, still writes null text, so a reused row does
            // not keep the previous market's name.
            TextViewBindingAdapter.setText(tvName, mDto != null && mDto.getMarket() != null ? mDto.getMarket().getName() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // String.valueOf turns the count into text, so a count of 12 shows "12". The null
            // check gives null text for a missing count, not the word "null" that String.valueOf
            // would produce.
            TextViewBindingAdapter.setText(tvUserCount, mDto != null && mDto.getUserCount() != null ? String.valueOf(mDto.getUserCount()) : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Same pattern as the user count: a missing DTO or count leaves the view empty.
            TextViewBindingAdapter.setText(tvAttendedCount, mDto != null && mDto.getAttendedCount() != null ? String.valueOf(mDto.getAttendedCount()) : null);
        }
    }
}
