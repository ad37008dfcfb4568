/*
 * Exposes the attendance-add screen's two text views and two buttons as typed fields. It declares
 * no variables, so it keeps only a full-rebind flag. mapBindings fills a five-slot array from
 * sViewsWithIds, with slot 0 for the root, and the private constructor casts slots 1–4.
 * invalidateAll sets the flag and asks for a rebind, and executeBindings clears the flag without
 * writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/attendance_add_fragment.xml, in the form the data binding compiler generates. */
public class AttendanceAddFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here are the indexes used by the casts below; a new view needs the next
        // free slot and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_last_attendance_time, 1);
        sViewsWithIds.put(R.id.tv_waiting_for_location, 2);
        sViewsWithIds.put(R.id.btn_attendance_in, 3);
        sViewsWithIds.put(R.id.btn_attendance_out, 4);
    }

    @NonNull
    public final TextView tvLastAttendanceTime;
    @NonNull
    public final TextView tvWaitingForLocation;
    @NonNull
    public final Button btnAttendanceIn;
    @NonNull
    public final Button btnAttendanceOut;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public AttendanceAddFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.tvLastAttendanceTime = (TextView) bindings[1];
        this.tvWaitingForLocation = (TextView) bindings[2];
        this.btnAttendanceIn = (Button) bindings[3];
        this.btnAttendanceOut = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the full-rebind bit is the lowest bit, 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted, so generic callers always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flag under the lock pairs with invalidateAll: a request that
        // arrives during a pass sets the flag again and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
