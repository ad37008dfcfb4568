package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.chemist.ChemistViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/** Binding for layout/chemist_manage_fragment.xml, in the form the data binding compiler generates. */
public class ChemistManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"image_add_layout", "title_list_layout", "spinner_layout", "spinner_layout", "spinner_layout"},
                new int[] {2, 3, 4, 5, 6},
                new int[] {R.layout.image_add_layout, R.layout.title_list_layout, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 7);
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    @NonNull
    public final ImageAddLayoutBinding layoutImage;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FragmentContainerView segmentSubSegmentFragmentContainer;
    @NonNull
    public final TitleListLayoutBinding layoutProductLine;
    @NonNull
    public final SpinnerLayoutBinding layoutValneTro;
    @NonNull
    public final SpinnerLayoutBinding layoutDistributionRoute;
    @NonNull
    public final SpinnerLayoutBinding layoutSalesCenter;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    protected ChemistViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChemistManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChemistManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutImage = (ImageAddLayoutBinding) bindings[2];
        setContainedBinding(this.layoutImage);
        this.marketFragmentContainer = (FragmentContainerView) bindings[7];
        this.segmentSubSegmentFragmentContainer = (FragmentContainerView) bindings[8];
        this.layoutProductLine = (TitleListLayoutBinding) bindings[3];
        setContainedBinding(this.layoutProductLine);
        this.layoutValneTro = (SpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.layoutValneTro);
        this.layoutDistributionRoute = (SpinnerLayoutBinding) bindings[5];
        setContainedBinding(this.layoutDistributionRoute);
        this.layoutSalesCenter = (SpinnerLayoutBinding) bindings[6];
        setContainedBinding(this.layoutSalesCenter);
        this.btnSubmit = (Button) bindings[9];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        layoutImage.invalidateAll();
        layoutProductLine.invalidateAll();
        layoutValneTro.invalidateAll();
        layoutDistributionRoute.invalidateAll();
        layoutSalesCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutImage.hasPendingBindings()) {
            return true;
        }
        if (layoutProductLine.hasPendingBindings()) {
            return true;
        }
        if (layoutValneTro.hasPendingBindings()) {
            return true;
        }
        if (layoutDistributionRoute.hasPendingBindings()) {
            return true;
        }
        if (layoutSalesCenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ChemistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutImage.setLifecycleOwner(lifecycleOwner);
        layoutProductLine.setLifecycleOwner(lifecycleOwner);
        layoutValneTro.setLifecycleOwner(lifecycleOwner);
        layoutDistributionRoute.setLifecycleOwner(lifecycleOwner);
        layoutSalesCenter.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(layoutImage);
        executeBindingsOn(layoutProductLine);
        executeBindingsOn(layoutValneTro);
        executeBindingsOn(layoutDistributionRoute);
        executeBindingsOn(layoutSalesCenter);
    }
}
