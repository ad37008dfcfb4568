/*
 * Shows a start date and an end date from two Calendar values in two text views, and reformats
 * only the side whose value changed. Each setter stores its value in the field held by
 * DateRangeBinding, sets that side's dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the lock and writes the formatted text. Bit 0x1 marks the start date,
 * 0x2 the end date and 0x4 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;
import java.util.Calendar;

/**
 * Binding for layout/view_date_range_layout.xml, on the first commit's DateRangeBinding.
 */
public class ViewDateRangeLayoutBinding extends DateRangeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final TextView startDateView;
    private final TextView endDateView;
    private long mDirtyFlags = -1;

    public ViewDateRangeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: 0 for the root, and 1 and 2 for the two date views. With no
        // id or include table, those two views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewDateRangeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.startDateView = (TextView) bindings[1];
        // Clears the binding tag that placed this view in slot 1, since the field now holds the
        // reference.
        this.startDateView.setTag(null);
        this.endDateView = (TextView) bindings[2];
        this.endDateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. Both masks in executeBindings include 0x4, so both
            // texts are rewritten.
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

    @Override
    public void setStartDate(Calendar startDate) {
        this.mStartDate = startDate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setEndDate(Calendar endDate) {
        this.mEndDate = endDate;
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
            // Copies and clears the flags in one locked step. A setter running meanwhile is either
            // seen in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calendar startDate = mStartDate;
        Calendar endDate = mEndDate;
        // 0x5 is the start-date bit 0x1 or the full bit 0x4. After setEndDate alone the flags are
        // 0x2, so this branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null start date clears the text. Otherwise the date is formatted with the default
            // date style and locale, with no time of day.
            TextViewBindingAdapter.setText(this.startDateView, startDate == null ? null : java.text.DateFormat.getDateInstance().format(startDate.getTime()));
        }
        // 0x6 covers the end-date bit 0x2 and the full bit 0x4, mirroring the start-date branch.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.endDateView, endDate == null ? null : java.text.DateFormat.getDateInstance().format(endDate.getTime()));
        }
    }
}
