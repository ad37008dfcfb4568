/*
 * Fills a user_and_role_list_item row from an Accompany: setUser stores it under bit 0x1, and
 * executeBindings writes its name and user role name into two private text views. invalidateAll
 * uses bit 0x2, and the 0x3 mask lets either a new user or a full rebind redraw both texts. The
 * root LinearLayout is exposed as itemLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.db.model.Accompany;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/user_and_role_list_item.xml.
 */
public class UserAndRoleListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout itemLayout;
    private final TextView nameView;
    private final TextView roleView;
    private Accompany mUser;
    private long mDirtyFlags = -1;

    public UserAndRoleListItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id table, the count of 3 holds the root at 0 and the two tagged text views at 1
        // and 2, which mapBindings finds through the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserAndRoleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        this.nameView = (TextView) bindings[1];
        // Clearing the binding tag after mapping leaves the view's tag free for other use.
        this.nameView.setTag(null);
        this.roleView = (TextView) bindings[2];
        this.roleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setUser(Accompany user) {
        this.mUser = user;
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
        // Read after the flags are cleared; a setUser call during this pass sets 0x1 again.
        Accompany user = mUser;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null user sets both texts to null, so a reused row shows empty text rather than
            // the previous user.
            TextViewBindingAdapter.setText(this.nameView, user != null ? user.getName() : null);
            TextViewBindingAdapter.setText(this.roleView, user != null ? user.getUserRoleName() : null);
        }
    }
}
