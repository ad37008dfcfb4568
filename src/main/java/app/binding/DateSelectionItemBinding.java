/*
 * Binds one date row: a check box, day and month text, a name and two status icons, driven by the
 * checked, approved, editable, name and date variables held in the base class. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears the flags in one locked step and rewrites only the views
 * whose inputs changed. invalidateAll sets a separate full-refresh bit that every view group's
 * mask includes.
 */
package app.binding;

import android.view.View;

import app.adapter.BindingAdapters;
import app.model2.DateSelection;
import app.util.StringUtils;

import java.util.Calendar;

public class DateSelectionItemBinding extends app.binding.DateSelectionItemBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView6;
    /**
     * Bits 0x1 to 0x10 mark the five variables in setter order and 0x20 marks a full refresh; 0x40
     * to 0x200 are set only inside executeBindings to record which side of the checked test
     * applies. The field starts with every bit set, and the constructor's invalidateAll narrows it
     * to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DateSelectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DateSelectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings
    ) {
        // The base receives the check box from slot 1 and the name view from slot 4, while slots
        // 0, 2, 3, 5 and 6 are kept here, giving the seven slots passed to mapBindings.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setApproved(java.lang.Boolean Approved) {
        this.approved = Approved;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setEditable(java.lang.Boolean Editable) {
        this.editable = Editable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setName(java.lang.String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public void setDate(app.model2.DateSelection Date) {
        this.date = Date;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean checked = this.checked;
        Boolean approved = this.approved;
        Calendar calendar = null;
        Boolean editable = this.editable;
        String name = this.name;
        DateSelection date = this.date;
        // Mask 0x23 covers checked, approved and the full refresh, the inputs that the two icons
        // depend on.
        long checkedDirtyFlags = dirtyFlags & 0x23L;
        // mark which approval branches the checked state needs
        if (checkedDirtyFlags != 0L && checkedDirtyFlags != 0L) {
            if (checked) {
                // 0x80 and 0x200 are added only when checked is true, so the 0x280 test below
                // works out approval only for checked rows; an unchecked row leaves both icons
                // hidden.
                dirtyFlags = dirtyFlags | 0x80L | 0x200L;
            } else {
                dirtyFlags = dirtyFlags | 0x40L | 0x100L;
            }
        }
        long editableDirtyFlags = 0x24L & dirtyFlags;
        long nameDirtyFlags = 0x28L & dirtyFlags;
        boolean showApprovedIcon = false;
        long dateDirtyFlags = 0x30L & dirtyFlags;
        boolean dateEnabled;
        // When the date group is dirty but date is null, calendar stays null and dateEnabled
        // false, so the check box is disabled and setDay and setMonth receive null.
        if (dateDirtyFlags != 0L && date != null) {
            calendar = date.getDate();
            dateEnabled = date.getEnabled();
        } else {
            dateEnabled = false;
        }
        boolean isApproved;
        boolean showPendingIcon;
        if ((0x280L & dirtyFlags) != 0L) {
            // Example: a checked row with approved null shows the pending icon. A checked row with
            // a non-null approved hides it, and the approved icon follows
            // StringUtils.isTrue(approved).
            isApproved = (dirtyFlags & 0x200L) != 0L ? StringUtils.isTrue(approved) : false;
            showPendingIcon = (dirtyFlags & 0x80L) != 0L && approved == null;
        } else {
            showPendingIcon = false;
            isApproved = false;
        }
        // Example: after invalidateAll with checked false, this mask passes, showPendingIcon is
        // forced false and showApprovedIcon keeps its false default, so both icons are hidden.
        long iconDirtyFlags = dirtyFlags & 0x23L;
        if (iconDirtyFlags != 0L) {
            if (!checked) {
                showPendingIcon = false;
            }
            if (checked) {
                showApprovedIcon = isApproved;
            }
        } else {
            showPendingIcon = false;
        }
        // Each view group is written only when its own mask is dirty, so a lone setName call (0x8)
        // touches just nameView.
        if (editableDirtyFlags != 0L) {
            BindingAdapters.setVisible(this.checkBox, editable);
        }
        if (dateDirtyFlags != 0L) {
            this.checkBox.setEnabled(dateEnabled);
            BindingAdapters.setDay(this.mboundView2, calendar);
            BindingAdapters.setMonth(this.mboundView3, calendar);
        }
        if (iconDirtyFlags != 0L) {
            BindingAdapters.setVisible(this.mboundView5, showApprovedIcon);
            BindingAdapters.setVisible(this.mboundView6, showPendingIcon);
        }
        if (nameDirtyFlags != 0L) {
            BindingAdapters.setText(this.nameView, name);
        }
    }
}
