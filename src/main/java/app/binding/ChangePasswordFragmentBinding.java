/*
 * Exposes the change-password form's two password fields and its submit button, found by id, for
 * the fragment to read and wire up directly. With no variables, the binding writes nothing to
 * these views. Its rebind pass only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.EditText;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/change_password_fragment.xml, in the form the data binding compiler generates. */
public class ChangePasswordFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Old password, new password and the button map to slots 1, 2 and 3, which the constructor
        // casts to EditText, EditText and Button. A slot and its cast type must agree or the cast
        // fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_old_password, 1);
        sViewsWithIds.put(R.id.et_new_password, 2);
        sViewsWithIds.put(R.id.btn_change_password, 3);
    }
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final Button btnChangePassword;


    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChangePasswordFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChangePasswordFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etOldPassword = (EditText) bindings[1];
        this.etNewPassword = (EditText) bindings[2];
        this.btnChangePassword = (Button) bindings[3];
        setRootTag(root);
        // Schedules the first pass right away, so hasPendingBindings is true until that pass runs.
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

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every id as unknown, so generic code that sets a variable by id
        // has no effect here.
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
