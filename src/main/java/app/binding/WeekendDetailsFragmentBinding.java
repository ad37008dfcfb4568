/*
 * Holds typed references to the views of the weekend details screen: four text views, an edit
 * button, and an approve row with its approve and reject buttons. mapBindings fills an array using
 * the id-to-slot table, and the private constructor casts each slot into its field. There are no
 * variables, so the dirty flag only records the full rebind requested at construction, and
 * executeBindings simply clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/weekend_details_fragment.xml, in the form the data binding compiler generates. */
public class WeekendDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 follow the root at slot 0, hence the count of 9 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_note, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.btn_edit, 5);
        sViewsWithIds.put(R.id.ll_approve, 6);
        sViewsWithIds.put(R.id.btn_approve, 7);
        sViewsWithIds.put(R.id.btn_reject, 8);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final LinearLayout llApprove;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public WeekendDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WeekendDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvDate = (TextView) bindings[2];
        this.tvNote = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.btnEdit = (Button) bindings[5];
        // ll_approve must be a LinearLayout in the layout and the two buttons after it must be
        // Buttons, or the casts throw during construction.
        this.llApprove = (LinearLayout) bindings[6];
        this.btnApprove = (Button) bindings[7];
        this.btnReject = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the full-rebind marker, and it is the only bit because there are no
            // variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after construction or after invalidateAll.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, and no view reads them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
