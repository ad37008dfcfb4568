/*
 * Binds start_or_end_point_manage_dialog_fragment and maps slots 1 to 5 to public fields: a title
 * TextView, two Buttons, a LinearLayout container and a save Button. It holds two variables: a
 * StartOrEndPointViewModel under bit 0x1, and a plain ViewModel under bit 0x2. Bit 0x4 marks a
 * full rebind. Each setter stores its value, ORs in its bit and requests a rebind. executeBindings
 * takes and clears the flags without writing any view, so the fragment fills and wires these views
 * through the public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import app.daldeno.StartOrEndPointViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/start_or_end_point_manage_dialog_fragment.xml.
 */
public class StartOrEndPointManageDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_doctor, 2);
        sViewsWithIds.put(R.id.btn_chemist, 3);
        sViewsWithIds.put(R.id.point_container, 4);
        // The slot order here must match the casts in the private constructor, or the wrong view
        // is cast and ClassCastException is thrown.
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnDoctor;
    @NonNull
    public final Button btnChemist;
    @NonNull
    public final LinearLayout pointContainer;
    @NonNull
    public final Button btnSave;
    private StartOrEndPointViewModel mViewModel;
    private ViewModel mZaltaRoViewModel;
    private long mDirtyFlags = -1;

    public StartOrEndPointManageDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StartOrEndPointManageDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.btnDoctor = (Button) bindings[2];
        this.btnChemist = (Button) bindings[3];
        this.pointContainer = (LinearLayout) bindings[4];
        this.btnSave = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The setter bits follow declaration order, 0x1 then 0x2, so the next free bit, 0x4,
            // marks the full rebind.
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

    public void setViewModel(StartOrEndPointViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so a pending full rebind or a pending
            // mZaltaRoViewModel change is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setZaltaRoViewModel(ViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
        synchronized (this) {
            // If both setters run before a frame, the flags become 0x3 and one pass covers both
            // changes.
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
        // The read-and-clear happens under the lock the setters use, so a setter running during a
        // pass sets its bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
