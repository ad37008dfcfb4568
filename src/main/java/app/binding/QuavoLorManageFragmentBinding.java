/*
 * Binds a survey entry form of spinners, a doctor search field, date and image controls, product
 * areas and action buttons, plus one included title list layout for accompanying people. The
 * 22-slot mapBindings array puts the root at slot 0, the included binding at slot 1 and the plain
 * views at slots 2 to 21. The only value this class writes is the included layout's title, and
 * only on a full rebind. setViewModel stores a DoctorVisitViewModel and sets bit 0x1 but leaves
 * the views untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.quavolor.DoctorVisitViewModel;
import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Binding for layout/rx_survey_manage_fragment.xml.
 */
public class QuavoLorManageFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(22) matches the array size passed to mapBindings; the single include, at
        // slot 1, sits directly under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
                new String[] {"title_list_layout"},
                new int[] {1},
                new int[] {R.layout.title_list_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 21 match the casts in the private constructor one to one. Adding a view means
        // renumbering this table and the casts and raising the size 22 in both places.
        sViewsWithIds.put(R.id.quavo_lor_type_spinner, 2);
        sViewsWithIds.put(R.id.prescription_type_spinner, 3);
        sViewsWithIds.put(R.id.add_doctor_layout, 4);
        sViewsWithIds.put(R.id.doctor_search_view, 5);
        sViewsWithIds.put(R.id.clear_doctor_button, 6);
        sViewsWithIds.put(R.id.chamber_spinner, 7);
        sViewsWithIds.put(R.id.pick_date_button, 8);
        sViewsWithIds.put(R.id.image_view, 9);
        sViewsWithIds.put(R.id.gallery_button, 10);
        sViewsWithIds.put(R.id.camera_button, 11);
        sViewsWithIds.put(R.id.clear_image_button, 12);
        sViewsWithIds.put(R.id.rotate_left_button, 13);
        sViewsWithIds.put(R.id.rotate_right_button, 14);
        sViewsWithIds.put(R.id.confirm_image_layout, 15);
        sViewsWithIds.put(R.id.select_product_layout, 16);
        sViewsWithIds.put(R.id.product_button_layout, 17);
        sViewsWithIds.put(R.id.add_product_button, 18);
        sViewsWithIds.put(R.id.product_list_container, 19);
        sViewsWithIds.put(R.id.reset_button, 20);
        sViewsWithIds.put(R.id.submit_button, 21);
    }
    @NonNull
    public final Spinner quavoLorTypeSpinner;
    @NonNull
    public final Spinner prescriptionTypeSpinner;
    @NonNull
    public final LinearLayout addDoctorLayout;
    @NonNull
    public final AutoCompleteTextView doctorSearchView;
    @NonNull
    public final ImageButton clearDoctorButton;
    @NonNull
    public final Spinner chamberSpinner;
    @NonNull
    public final Button pickDateButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageButton galleryButton;
    @NonNull
    public final ImageButton cameraButton;
    @NonNull
    public final ImageButton clearImageButton;
    @NonNull
    public final ImageButton rotateLeftButton;
    @NonNull
    public final ImageButton rotateRightButton;
    @NonNull
    public final LinearLayout confirmImageLayout;
    @NonNull
    public final LinearLayout selectProductLayout;
    @NonNull
    public final LinearLayout productButtonLayout;
    @NonNull
    public final Button addProductButton;
    @NonNull
    public final LinearLayout productListContainer;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleListLayoutBinding accompanyLayout;
    private DoctorVisitViewModel mViewModel;
    private long mDirtyFlags = -1;

    public QuavoLorManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private QuavoLorManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);
        this.quavoLorTypeSpinner = (Spinner) bindings[2];
        this.prescriptionTypeSpinner = (Spinner) bindings[3];
        this.addDoctorLayout = (LinearLayout) bindings[4];
        this.doctorSearchView = (AutoCompleteTextView) bindings[5];
        this.clearDoctorButton = (ImageButton) bindings[6];
        this.chamberSpinner = (Spinner) bindings[7];
        this.pickDateButton = (Button) bindings[8];
        this.imageView = (ImageView) bindings[9];
        this.galleryButton = (ImageButton) bindings[10];
        this.cameraButton = (ImageButton) bindings[11];
        this.clearImageButton = (ImageButton) bindings[12];
        this.rotateLeftButton = (ImageButton) bindings[13];
        this.rotateRightButton = (ImageButton) bindings[14];
        this.confirmImageLayout = (LinearLayout) bindings[15];
        this.selectProductLayout = (LinearLayout) bindings[16];
        this.productButtonLayout = (LinearLayout) bindings[17];
        this.addProductButton = (Button) bindings[18];
        this.productListContainer = (LinearLayout) bindings[19];
        this.resetButton = (Button) bindings[20];
        this.submitButton = (Button) bindings[21];
        // The included binding is cast after the plain views and registered as contained, so its
        // rebind requests are routed through this binding and run inside executeBindings.
        this.accompanyLayout = (TitleListLayoutBinding) bindings[1];
        setContainedBinding(this.accompanyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is what triggers the title update. Invalidating the included layout as well
            // means its pending bindings are redone in the same pass.
            mDirtyFlags = 0x2L;
        }
        accompanyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout alone is enough for this binding to report pending
        // work.
        if (accompanyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(DoctorVisitViewModel viewModel) {
        this.mViewModel = viewModel;
        // Only bit 0x1 is set, and executeBindings does not test it, so changing the view model
        // schedules a pass that keeps the current title and only rebinds the included layout.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        accompanyLayout.setLifecycleOwner(lifecycleOwner);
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
        // For example, after setViewModel alone the flags are 0x1, 0x1 & 0x2 is 0, and the title
        // is skipped. After construction or invalidateAll they are 0x2, and the title is read from
        // the accompany_with string resource.
        if ((dirtyFlags & 0x2L) != 0) {
            accompanyLayout.setTitle(getRoot().getResources().getString(R.string.accompany_with));
        }
        // Runs after setTitle, so any pending work the title change left in the included binding
        // is executed in this same pass.
        executeBindingsOn(accompanyLayout);
    }
}
