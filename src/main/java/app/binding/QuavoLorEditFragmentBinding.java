/*
 * Binds the survey edit screen's doctor label, product container and save button from a four-slot
 * mapBindings array, with the root at slot 0 and the views at slots 1 to 3. The class holds no
 * variables, so a rebind only clears the dirty flag and sets no view value.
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
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_edit_fragment.xml.
 */
public class QuavoLorEditFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_text_view, 1);
        sViewsWithIds.put(R.id.product_container, 2);
        // save_button goes to slot 3, so the array passed to mapBindings needs at least four
        // slots; the public constructor passes 4.
        sViewsWithIds.put(R.id.save_button, 3);
    }
    @NonNull
    public final TextView doctorTextView;
    @NonNull
    public final LinearLayout productContainer;
    @NonNull
    public final Button saveButton;
    private long mDirtyFlags = -1;

    public QuavoLorEditFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuavoLorEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorTextView = (TextView) bindings[1];
        this.productContainer = (LinearLayout) bindings[2];
        this.saveButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 is the only bit used. It keeps hasPendingBindings true between this call
            // and the scheduled executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered and this returns false, so a field change never leads to a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag without touching the views; the three view fields keep whatever
            // state they were given elsewhere.
            mDirtyFlags = 0;
        }
    }
}
