/*
 * Binds an edit form made of four copies of one included title-and-list layout, plus a save
 * button, inside a LinearLayout. Three typed setters store their value, set their own dirty bit
 * and request a rebind. executeBindings then shows or hides the save button from the editable
 * flag, sets the four titles on a full rebind, and finally runs each included binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the four children, so the
 * parent and its includes refresh and observe together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.ui.doctorVisitPlan.DoctorVisitPlanViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;
import promotionalplan.PromotionalPlanSharedViewModel;

/** Binding for layout/doctor_visit_plan_manage_fragment.xml, in the form the data binding compiler generates. */
public class DoctorVisitPlanManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0, the LinearLayout at 1, the four includes at 2 to 5 and the
        // save button at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit inside the view at slot 1. The three arrays line up by position, giving
        // a tag name, a slot index and a layout resource for each of the four copies.
        sIncludes.setIncludes(1,
                new String[] {"title_list_layout", "title_list_layout", "title_list_layout", "title_list_layout"},
                new int[] {2, 3, 4, 5},
                new int[] {R.layout.title_list_layout, R.layout.title_list_layout, R.layout.title_list_layout, R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 6);
    }

    @NonNull
    public final TitleListLayoutBinding layoutBrand;
    @NonNull
    public final TitleListLayoutBinding layoutSample;
    @NonNull
    public final TitleListLayoutBinding layoutGift;
    @NonNull
    public final TitleListLayoutBinding layoutPpm;
    @NonNull
    public final Button btnSave;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    protected DoctorVisitPlanViewModel mViewModel;
    @Nullable
    protected PromotionalPlanSharedViewModel mSharedViewModel;
    protected boolean mIsEditable;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public DoctorVisitPlanManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoctorVisitPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutBrand = (TitleListLayoutBinding) bindings[2];
        // Registers each child with this binding so the child is rebound as part of this binding's
        // passes.
        setContainedBinding(this.layoutBrand);
        this.layoutSample = (TitleListLayoutBinding) bindings[3];
        setContainedBinding(this.layoutSample);
        this.layoutGift = (TitleListLayoutBinding) bindings[4];
        setContainedBinding(this.layoutGift);
        this.layoutPpm = (TitleListLayoutBinding) bindings[5];
        setContainedBinding(this.layoutPpm);
        this.btnSave = (Button) bindings[6];
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. Bits 0x1, 0x2 and 0x4 belong to the view model, the
            // shared view model and the editable flag.
            mDirtyFlags = 0x8L;
        }
        // Each child gets its own full rebind, so its first pass runs along with this one.
        layoutBrand.invalidateAll();
        layoutSample.invalidateAll();
        layoutGift.invalidateAll();
        layoutPpm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while any included layout still has work, even when this
        // binding's own flags are zero.
        if (layoutBrand.hasPendingBindings()) {
            return true;
        }
        if (layoutSample.hasPendingBindings()) {
            return true;
        }
        if (layoutGift.hasPendingBindings()) {
            return true;
        }
        if (layoutPpm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** The app has no BR ids for these variables: callers use the typed setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable DoctorVisitPlanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps bits that other setters already set, so the next pass handles them all
            // at once.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSharedViewModel(@Nullable PromotionalPlanSharedViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setIsEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
        synchronized (this) {
            // Example: setIsEditable(false) on a clean binding leaves the flags at 0x4, so the
            // next pass matches mask 0xc and hides the save button.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that values in the included layouts are observed with the same owner as
        // this binding.
        layoutBrand.setLifecycleOwner(lifecycleOwner);
        layoutSample.setLifecycleOwner(lifecycleOwner);
        layoutGift.setLifecycleOwner(lifecycleOwner);
        layoutPpm.setLifecycleOwner(lifecycleOwner);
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
        // Mask 0xc is the editable bit plus the full-rebind bit. GONE means the button takes no
        // space when editing is off.
        if ((dirtyFlags & 0xcL) != 0) {
            btnSave.setVisibility(mIsEditable ? View.VISIBLE : View.GONE);
        }
        // The titles come only from string resources, so they need setting on a full rebind and on
        // no setter.
        if ((dirtyFlags & 0x8L) != 0) {
            layoutBrand.setTitle(getRoot().getResources().getString(R.string.product_brand));
            layoutSample.setTitle(getRoot().getResources().getString(R.string.sample));
            layoutGift.setTitle(getRoot().getResources().getString(R.string.gift));
            layoutPpm.setTitle(getRoot().getResources().getString(R.string.ppm));
        }
        // The children run after this binding's own updates, so the titles set above take effect
        // in the same pass.
        executeBindingsOn(layoutBrand);
        executeBindingsOn(layoutSample);
        executeBindingsOn(layoutGift);
        executeBindingsOn(layoutPpm);
    }
}
