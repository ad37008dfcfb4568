/*
 * Binds one calendar day to a list item. setCalendarDay stores the day and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings then clears the bits and, if
 * either is set, passes the day's date to BindingAdapters.setDay for textDate. cardView is only
 * exposed for callers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.BindingAdapters;
import app.model2.CalendarDay;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/horizontal_calendar_list_item.xml, in the form the data binding compiler leaves. */
public class HorizontalCalendarListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.text_date, 2);
    }

    public final CardView cardView;
    public final TextView textDate;
    /**
     * Read only in executeBindings. Null is allowed and sends a null date to the adapter.
     */
    protected CalendarDay mCalendarDay;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public HorizontalCalendarListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HorizontalCalendarListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[1];
        this.textDate = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit. It is included in the 0x3 mask below, so the first pass fills the
            // date even with no day set.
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

    public void setCalendarDay(CalendarDay calendarDay) {
        this.mCalendarDay = calendarDay;
        // Guarded by the same lock as the read-and-clear, so a day set during a pass is picked up
        // by the next one.
        synchronized (this) {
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
        // 0x3 = 0x1 | 0x2, so the date is rewritten after a new day or a full invalidate. For
        // example, flags 0x1 pass and flags 0 skip.
        if ((dirtyFlags & 0x3L) != 0) {
            // the day of the month, e.g. 7 for 7 March
            BindingAdapters.setDay(textDate, mCalendarDay != null ? mCalendarDay.getDate() : null);
        }
    }
}
