package app.binding;

import com.dalveno.seliconPlus.sharifPharma.R;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.Button;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for layout/competitor_product_manage_fragment.xml, in the form the data binding compiler generates. */
public class CompetitorProductManageFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow the field order in the constructor. Adding a view needs a new entry
        // here, a larger count below and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_code, 2);
        sViewsWithIds.put(R.id.sp_competitor, 3);
        sViewsWithIds.put(R.id.sp_brand, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }


    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final Spinner spCompetitor;
    @NonNull
    public final Spinner spBrand;
    @NonNull
    public final Button btnSubmit;
    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public CompetitorProductManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the highest mapped index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CompetitorProductManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout gives that id a different widget type.
        this.etName = (EditText) bindings[1];
        this.etCode = (EditText) bindings[2];
        this.spCompetitor = (Spinner) bindings[3];
        this.spBrand = (Spinner) bindings[4];
        this.btnSubmit = (Button) bindings[5];
        // Tagging the root and invalidating come after every field is assigned, so a scheduled
        // rebind never finds an unset field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Shares the instance lock with executeBindings so the pending flag is either consumed
            // there or still set.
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
