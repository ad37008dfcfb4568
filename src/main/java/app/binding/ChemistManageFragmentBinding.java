/*
 * Binds the chemist edit form: eleven edit texts kept in two-way sync with a view model's string
 * fields, plus five included sub-layouts and two fragment containers. Bit 0x1 marks the view model
 * as set or one of its fields as changed, and bit 0x2 marks a full rebind. In executeBindings, a
 * set view model re-registers each field and copies its value into the edit text at the same
 * index. A full rebind sets the sub-layout titles and attaches a watcher per edit text that writes
 * typed text back to the field, and then the child bindings run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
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
        // Makes 21 slots: the root at 0, a linear layout at 1, five includes at 2 to 6, and id
        // views at 7 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // All five includes sit inside the view at index 1, and their bindings go to slots 2 to 6
        // in order. The three spinner_layout entries differ only by slot.
        sIncludes.setIncludes(1,
                new String[] {"image_add_layout", "title_list_layout", "spinner_layout", "spinner_layout", "spinner_layout"},
                new int[] {2, 3, 4, 5, 6},
                new int[] {R.layout.image_add_layout, R.layout.title_list_layout, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout});
        // Slots 7 to 20 must match the casts in the constructor, where 10 to 20 become the edit
        // texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 7);
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
        sViewsWithIds.put(R.id.et_name, 10);
        sViewsWithIds.put(R.id.et_code, 11);
        sViewsWithIds.put(R.id.et_address, 12);
        sViewsWithIds.put(R.id.et_phone, 13);
        sViewsWithIds.put(R.id.et_mobile, 14);
        sViewsWithIds.put(R.id.et_owner_name, 15);
        sViewsWithIds.put(R.id.et_credit_limit, 16);
        sViewsWithIds.put(R.id.et_division, 17);
        sViewsWithIds.put(R.id.et_district, 18);
        sViewsWithIds.put(R.id.et_thana, 19);
        sViewsWithIds.put(R.id.et_union, 20);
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
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etOwnerName;
    @NonNull
    public final EditText etCreditLimit;
    @NonNull
    public final EditText etDivision;
    @NonNull
    public final EditText etDistrict;
    @NonNull
    public final EditText etThana;
    @NonNull
    public final EditText etUnion;
    /** The form's text fields, in the order of the view model's fields in {@link #textFields}. */
    private final EditText[] textViews;
    /**
     * Read by executeBindings and by the text watchers. Null means no field is written in either
     * direction.
     */
    @Nullable
    protected ChemistViewModel mViewModel;

    /** One dirty bit per variable in declaration order, and the highest bit for a full rebind. */
    private long mDirtyFlags = -1L;

    public ChemistManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ChemistManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 11 local field ids, one for each observable field registered in executeBindings
        // as ids 0 to 10.
        super(bindingComponent, root, 11);
        this.layoutImage = (ImageAddLayoutBinding) bindings[2];
        // Each include is registered as a child, so it is invalidated, checked and executed
        // together with this binding.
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
        // Clearing the tag leaves the layout without a binding tag once the views are mapped.
        this.mboundView1.setTag(null);
        this.etName = (EditText) bindings[10];
        this.etCode = (EditText) bindings[11];
        this.etAddress = (EditText) bindings[12];
        this.etPhone = (EditText) bindings[13];
        this.etMobile = (EditText) bindings[14];
        this.etOwnerName = (EditText) bindings[15];
        this.etCreditLimit = (EditText) bindings[16];
        this.etDivision = (EditText) bindings[17];
        this.etDistrict = (EditText) bindings[18];
        this.etThana = (EditText) bindings[19];
        this.etUnion = (EditText) bindings[20];
        // Index i here is paired with index i in textFields, both when values are pushed to the
        // views and when typed text is written back.
        this.textViews = new EditText[] {etName, etCode, etAddress, etPhone, etMobile, etOwnerName, etCreditLimit, etDivision, etDistrict, etThana, etUnion};
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only 0x2. The (dirtyFlags & 0x3) test still accepts it, so the
            // text values are reloaded too.
            mDirtyFlags = 0x2L;
        }
        // Every child is invalidated, so their views are redone along with the titles set in the
        // next pass.
        layoutImage.invalidateAll();
        layoutProductLine.invalidateAll();
        layoutValneTro.invalidateAll();
        layoutDistributionRoute.invalidateAll();
        layoutSalesCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this mask or any of the five children still holds dirty flags. The first
        // dirty one found ends the check.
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
        // Returns false for every id, so the view model can only be supplied through setViewModel.
        return false;
    }

    public void setViewModel(@Nullable ChemistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Or-ing keeps a pending full rebind. A new view model then re-registers the fields on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to all five includes, so they observe live data on the same
        // lifecycle as the form.
        super.setLifecycleOwner(lifecycleOwner);
        layoutImage.setLifecycleOwner(lifecycleOwner);
        layoutProductLine.setLifecycleOwner(lifecycleOwner);
        layoutValneTro.setLifecycleOwner(lifecycleOwner);
        layoutDistributionRoute.setLifecycleOwner(lifecycleOwner);
        layoutSalesCenter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The view model's text fields, bound both ways to the edit texts: name, code, address, phone,
     * mobile, owner name, credit limit, division, district, thana, union.
     */
    private static ObservableField<String>[] textFields(ChemistViewModel viewModel) {
        //noinspection unchecked
        return new ObservableField[] {viewModel.getChemistCode(), viewModel.getChemistAddress(),
                viewModel.getChemistCity(), viewModel.getChemistPhone(), viewModel.getChemistEmail(),
                viewModel.getChemistContact(), viewModel.getChemistTerritory(), viewModel.getChemistPincode(),
                viewModel.getChemistMobile(), viewModel.getChemistRegion(), viewModel.getChemistNote()};
    }

    /** Writes what is typed into the view model's field at the same position. */
    private InverseBindingListener textChanged(int index) {
        return () -> {
            // The view model is read when the text changes, not when the watcher is made, so a
            // later setViewModel is used without attaching new watchers.
            ChemistViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Builds a new field array on each keystroke and sets the field at this watcher's
                // index to the edit text's current string.
                textFields(viewModel)[index].set(TextViewBindingAdapter.getTextString(textViews[index]));
            }
        };
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on any registered field sets the same bit, so the next pass reloads all
        // eleven texts, not just the one that changed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the runtime that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChemistViewModel viewModel = mViewModel;
        // Runs when the view model was set, a field changed or a full rebind was asked for. With a
        // null view model, no field is read.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ObservableField<String>[] fields = textFields(viewModel);
            for (int i = 0; i < fields.length; i++) {
                // Registering under id i moves the observation from any earlier view model's field
                // to this one, so a change calls onFieldChange.
                updateRegistration(i, fields[i]);
                // Pushes the field's value into the edit text at the same index. With eleven
                // fields, i runs from 0 to 10.
                TextViewBindingAdapter.setText(textViews[i], fields[i].get());
            }
        }
        // Only a full rebind runs this branch: once after construction, and again after any
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // Titles come from string resources of the root's context, so they follow the current
            // configuration.
            layoutImage.setTitle(getRoot().getResources().getString(R.string.chemist_title_image));
            layoutProductLine.setTitle(getRoot().getResources().getString(R.string.chemist_title_product_line));
            layoutValneTro.setTitle(getRoot().getResources().getString(R.string.chemist_title_type));
            layoutDistributionRoute.setTitle(getRoot().getResources().getString(R.string.chemist_title_distribution_route));
            layoutSalesCenter.setTitle(getRoot().getResources().getString(R.string.chemist_title_sales_center));
            for (int i = 0; i < textViews.length; i++) {
                // Attaches the watcher that writes back typed text. Index i ties each edit text to
                // its field.
                TextViewBindingAdapter.setTextWatcher(textViews[i], null, null, null, textChanged(i));
            }
        }
        // The children's own pending bindings run after this binding's values are set.
        executeBindingsOn(layoutImage);
        executeBindingsOn(layoutProductLine);
        executeBindingsOn(layoutValneTro);
        executeBindingsOn(layoutDistributionRoute);
        executeBindingsOn(layoutSalesCenter);
    }
}
