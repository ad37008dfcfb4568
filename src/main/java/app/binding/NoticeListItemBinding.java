/*
 * Maps a list item's root LinearLayout and three TextViews, handing the text views to the
 * NoticeBoardItemBinding superclass. A notice arrives through setNotice, which stores it in the
 * inherited notice field, sets dirty bit 0x1 and requests a rebind; executeBindings then takes and
 * clears all pending bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding of layout/notice_list_item.xml, in the form the data binding compiler leaves. */
public class NoticeListItemBinding extends NoticeBoardItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers 1 to 3 are the bindings indexes the private constructor casts to TextView;
        // mapBindings with size 4 keeps slot 0 for the root.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.body_view, 2);
        sViewsWithIds.put(R.id.date_view, 3);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public NoticeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoticeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1, 2 and 3 to the superclass in that order, so reordering the ids above
        // changes which view each superclass parameter receives.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2, separate from the 0x1 that setNotice sets; example: after setNotice
            // the flags are 0x1, and a later invalidateAll replaces them with 0x2.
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
        // Returns false for every id, so the notice can be set only through setNotice, not by
        // variable id.
        return false;
    }

    @Override
    public void setNotice(NoticeBoardDTO notice) {
        this.notice = notice;
        synchronized (this) {
            // OR keeps bits already pending; example: 0x2 from the constructor becomes 0x3 if
            // executeBindings has not yet run.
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
