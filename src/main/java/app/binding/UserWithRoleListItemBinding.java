/*
 * Binds one row of user_with_role_list_item: the role label shows the Accompany user's role name,
 * and the check box appears only when the row is selectable. setUser and setSelectable each store
 * their value, set their own dirty bit and schedule a rebind. executeBindings then updates only
 * the views whose inputs changed, using masks that also include the full-rebind bit. The check box
 * and title are located by id, while the role label is found through the binding tag on the
 * layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.db.model.Accompany;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/user_with_role_list_item.xml.
 */
public class UserWithRoleListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The role label has no entry here because mapBindings places it in slot 1 from its
        // binding tag, which is why the ids start at 2.
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tvTitle;
    private final TextView roleView;
    private Accompany mUser;
    private boolean mSelectable;
    /**
     * Bits: 0x1 for the user, 0x2 for selectable, 0x4 for a full rebind.
     */
    private long mDirtyFlags = -1;

    public UserWithRoleListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserWithRoleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.roleView = (TextView) bindings[1];
        // Clears the binding tag that mapBindings matched on, leaving the view's tag free once the
        // label is held in a field.
        this.roleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setUser(Accompany user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read after the flags are taken, so a setter that runs during this pass
        // still leaves its bit set for the next one.
        Accompany user = mUser;
        boolean selectable = mSelectable;
        // 0x5 is the user bit or the full bit. For example, after only setUser the flags are 0x1:
        // 0x1 & 0x5 is non-zero, so the text updates, while 0x1 & 0x6 is zero, so the check box is
        // left alone. A null user sets the label text to null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.roleView, user != null ? user.getUserRoleName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE rather than INVISIBLE, so a non-selectable row leaves no space for the box; the
            // first full pass, with mSelectable still false, hides it.
            this.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
    }
}
