package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.site3.SiteFormViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/site_add_fragment.xml.
 */
public class SiteAddFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"spinner_layout", "spinner_layout", "title_edit_layout", "title_edit_layout", "title_edit_layout", "title_list_layout", "image_add_layout"},
                new int[] {1, 2, 3, 4, 5, 6, 7},
                new int[] {R.layout.spinner_layout, R.layout.spinner_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_edit_layout, R.layout.title_list_layout, R.layout.image_add_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.D, 8);
    }
    @NonNull
    public final Button D;
    @NonNull
    public final SpinnerLayoutBinding M;
    @NonNull
    public final SpinnerLayoutBinding N;
    @NonNull
    public final TitleEditLayoutBinding G;
    @NonNull
    public final TitleEditLayoutBinding J;
    @NonNull
    public final TitleEditLayoutBinding I;
    @NonNull
    public final TitleListLayoutBinding L;
    @NonNull
    public final ImageAddLayoutBinding F;
    private SiteFormViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.D = (Button) bindings[8];
        this.M = (SpinnerLayoutBinding) bindings[1];
        setContainedBinding(this.M);
        this.N = (SpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.N);
        this.G = (TitleEditLayoutBinding) bindings[3];
        setContainedBinding(this.G);
        this.J = (TitleEditLayoutBinding) bindings[4];
        setContainedBinding(this.J);
        this.I = (TitleEditLayoutBinding) bindings[5];
        setContainedBinding(this.I);
        this.L = (TitleListLayoutBinding) bindings[6];
        setContainedBinding(this.L);
        this.F = (ImageAddLayoutBinding) bindings[7];
        setContainedBinding(this.F);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        M.invalidateAll();
        N.invalidateAll();
        G.invalidateAll();
        J.invalidateAll();
        I.invalidateAll();
        L.invalidateAll();
        F.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (M.hasPendingBindings()) {
            return true;
        }
        if (N.hasPendingBindings()) {
            return true;
        }
        if (G.hasPendingBindings()) {
            return true;
        }
        if (J.hasPendingBindings()) {
            return true;
        }
        if (I.hasPendingBindings()) {
            return true;
        }
        if (L.hasPendingBindings()) {
            return true;
        }
        if (F.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(SiteFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        M.setLifecycleOwner(lifecycleOwner);
        N.setLifecycleOwner(lifecycleOwner);
        G.setLifecycleOwner(lifecycleOwner);
        J.setLifecycleOwner(lifecycleOwner);
        I.setLifecycleOwner(lifecycleOwner);
        L.setLifecycleOwner(lifecycleOwner);
        F.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(M);
        executeBindingsOn(N);
        executeBindingsOn(G);
        executeBindingsOn(J);
        executeBindingsOn(I);
        executeBindingsOn(L);
        executeBindingsOn(F);
    }
}
