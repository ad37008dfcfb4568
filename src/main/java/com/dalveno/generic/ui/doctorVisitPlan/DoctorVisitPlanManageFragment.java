/*
 * Edits one doctor visit plan: a set of chosen brands plus three product sections (gift, sample,
 * ppm), each product with a quantity. onCreateView inflates the binding first, then
 * onActivityCreated reads the arguments, builds the view models, attaches click listeners and
 * starts observers. The observers form a chain: any doctor-flag emission loads brands, each change
 * to the chosen brands redraws them and reloads the three product sources, and each change to a
 * chosen-product list redraws that section. Dialogs replace a selection and long-press removes one
 * item after confirmation. Saving merges every selection into the plan DTO, stores it in the
 * activity-scoped plan list and navigates up.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import app.db.model.Product2;
import app.db.model.ProductBrand;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.ProductEntry;

import app.binding.DoctorVisitPlanManageFragmentBinding;
import app.binding.ProductQuantityListItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

import app.order3.ProductQuantityDialogFragment;

import productbrand.ProductBrandDialog;

import promotionalplan.PromotionalPlanSharedViewModel;
import promotionalplan.PromotionalPlanStorageViewModel;

public class DoctorVisitPlanManageFragment extends Fragment {
    // List types of the product sections
    private static final int PRODUCT_GIFTED = 1;
    private static final int PRODUCT_SAMPLE = 2;
    /**
     * These values travel from the render methods through createProductItemView and the row's
     * long-click into removeProductItem, which picks the view-model list to edit by them; a value
     * matching none of the three removes nothing.
     */
    private static final int PRODUCT_PPM = 3;

    // Allowed range of a product quantity
    private static final double MIN_VALUE = 1.0;
    /**
     * Both bounds are inclusive and are applied by typing, focus change and the +/- buttons alike;
     * for example 0 becomes 1 and 250000 becomes 100000.
     */
    private static final double MAX_VALUE = 100000.0;

    /**
     * Activity-scoped, so it is shared with other fragments of the host; its editable flag gates
     * long-press removal and row editing.
     */
    private PromotionalPlanSharedViewModel sharedViewModel;
    /**
     * Captured in onAttach and used for dialogs, text defaults and inflating product rows.
     */
    private Context context;
    /**
     * Activity-scoped holder of the whole plan; savePlan writes the edited visit into its
     * visit-plan list.
     */
    private PromotionalPlanStorageViewModel storageViewModel;
    /**
     * Fragment-scoped; holds the brand and product sources and the current selections that
     * savePlan reads.
     */
    private DoctorVisitPlanViewModel viewModel;

    /**
     * Assigned in onCreateView, which runs before onActivityCreated, so every use below finds it
     * set.
     */
    private DoctorVisitPlanManageFragmentBinding binding;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Calendar visitDate = null;
        DoctorVisitPlanDTO visit = null;
        boolean isEditable = false;
        int planType = -1;

        // Without arguments the defaults stay: plan type -1, no visit, no date and not editable.
        Bundle args = getArguments();
        if (args != null) {
            planType = args.getInt("POSITION_KEY", -1);
            // The keys must hold these exact types, otherwise the casts throw ClassCastException.
            visit = (DoctorVisitPlanDTO) args.getSerializable("DOCTOR_VISIT_PLAN");
            visitDate = (Calendar) args.getSerializable("CALENDAR_KEY");
            isEditable = args.getBoolean("IS_EDITABLE", false);
        }


        // The factory is used only when no view model exists yet for this fragment; an existing
        // one is returned as is, keeping its earlier plan type, date and visit.
        viewModel = ViewModelProviders.of(this, new DoctorVisitPlanViewModel.Factory(requireActivity().getApplication(), planType, visitDate, visit))
                .get(DoctorVisitPlanViewModel.class);
        binding.setViewModel(viewModel);
        binding.setIsEditable(isEditable);

        // Taken from the activity so the plan built by other screens is the one edited here.
        storageViewModel = ViewModelProviders.of(requireActivity()).get(PromotionalPlanStorageViewModel.class);

        sharedViewModel = ViewModelProviders.of(requireActivity()).get(PromotionalPlanSharedViewModel.class);
        binding.setSharedViewModel(sharedViewModel);

        // Must follow the view-model assignments because the listeners and observers dereference
        // viewModel and sharedViewModel.
        bindClickListeners();
        observeData();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_plan_manage_fragment, container, false);
        // Lets binding expressions observe LiveData from the view models set on this binding.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    /**
     * Notifies HomeActivity on every resume; the cast throws if the fragment is hosted by any
     * other activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void bindClickListeners() {
        binding.layoutBrand.btnSelect.setOnClickListener(v -> onBrandAddClick(v));
        binding.layoutGift.btnSelect.setOnClickListener(v -> onGiftAddClick(v));
        binding.layoutSample.btnSelect.setOnClickListener(v -> onSampleAddClick(v));
        binding.layoutPpm.btnSelect.setOnClickListener(v -> onPpmAddClick(v));
        binding.btnSave.setOnClickListener(v -> onSaveClick(v));
    }

    private boolean isSaveAllowed() {
        return true;
    }

    /**
     * Every save request passes through isSaveAllowed before savePlan runs.
     */
    private void savePlanIfValid() {
        if (isSaveAllowed()) {
            savePlan();
        }
    }

    /**
     * Observing the product sources, even with empty handlers, gives each LiveData an active
     * observer while the fragment is started; the dialogs later read their current values with
     * getValue().
     */
    private void observeData() {
        observeEditable(viewModel.getDoctorFlag());
        observeAllBrands(viewModel.getBrandSource());
        observeSelectedBrands(viewModel.getBrands());
        observeGiftProducts(viewModel.getGiftProducts());
        observeSelectedGifts(viewModel.getGiftItems());
        observeSampleProducts(viewModel.getSampleProducts());
        observeSelectedSamples(viewModel.getSampleItems());
        observePpmProducts(viewModel.getPpmProducts());
        observeSelectedPpm(viewModel.getPpmItems());
    }

    private void observeGiftProducts(LiveData<List<Product2>> liveData) {
        // Observers here use the fragment itself as lifecycle owner, not the view lifecycle, so
        // they stay registered until the fragment is destroyed.
        liveData.observe(this, products -> onGiftProductsChanged(products));
    }

    private static void onGiftProductsChanged(List<Product2> products) {
    }

    private void observeAllBrands(LiveData<List<ProductBrand>> liveData) {
        liveData.observe(this, brands -> onBrandListChanged(brands));
    }

    /**
     * The new brand list itself is not used; its arrival just prompts the view model to apply its
     * own brand rule.
     */
    private void onBrandListChanged(List<ProductBrand> brands) {
        viewModel.applyBrandsIfNotAllowed();
    }

    private void observeSampleProducts(LiveData<List<Product2>> liveData) {
        liveData.observe(this, samples -> onSampleProductsChanged(samples));
    }

    private static void onSampleProductsChanged(List<Product2> products) {
    }

    private void observePpmProducts(LiveData<List<Product2>> liveData) {
        liveData.observe(this, products -> onPpmProductsChanged(products));
    }

    private static void onPpmProductsChanged(List<Product2> products) {
    }


    private void observeEditable(LiveData<Boolean> liveData) {
        liveData.observe(this, flag -> onEditableChanged(flag));
    }

    /**
     * The flag value is ignored; any emission, true or false, reloads the brands.
     */
    private void onEditableChanged(Boolean editable) {
        viewModel.loadBrands();
    }

    private void observeSelectedBrands(LiveData<List<ProductBrand>> liveData) {
        liveData.observe(this, brands -> onBrandsLoaded(brands));
    }

    private void observeSelectedGifts(LiveData<List<ProductEntry>> liveData) {
        liveData.observe(this, productEntries -> renderGiftProducts(productEntries));
    }

    private void observeSelectedSamples(LiveData<List<ProductEntry>> liveData) {
        liveData.observe(this, productEntries -> renderSampleProducts(productEntries));
    }

    private void observeSelectedPpm(LiveData<List<ProductEntry>> liveData) {
        liveData.observe(this, productEntries -> renderPpmProducts(productEntries));
    }

    /**
     * Runs on every emission of the chosen brands, including after a removal or a dialog confirm,
     * so all three product sources are requested again each time.
     */
    private void onBrandsLoaded(List<ProductBrand> brands) {
        renderBrands(brands);
        viewModel.loadGiftProductsForDoctor();
        viewModel.loadSampleProducts();
        viewModel.loadPpmProductsAll();
    }

    /**
     * Clears and rebuilds the brand chips from scratch, skipping null entries.
     */
    private void renderBrands(List<ProductBrand> brands) {
        binding.layoutBrand.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(brands)) {
            int index = 0;
            for (ProductBrand entry : brands) {
                if (entry == null) {
                    continue;
                }
                TextView brandTv = new TextView(getContext());
                // Copied to an effectively final local so each lambda keeps this chip's own
                // position rather than the changing loop counter.
                int lastIndex = index;
                brandTv.setText(DialogUtils.getTextOrDefault(context, entry.getName()));
                brandTv.setOnLongClickListener(v -> onBrandLongClick(entry, lastIndex, v));
                binding.layoutBrand.llSelected.addView(brandTv);

                index++;
            }
        }
    }


    // Asks to remove the brand when the plan is editable
    private boolean onBrandLongClick(ProductBrand productBrand, int index, View view) {
        if (StringUtils.isTrue(sharedViewModel.getEditable().getValue())) {
            String message = DialogUtils.getTextOrDefault(context, productBrand.getName());
            DialogUtils.showConfirmDialog(context, message,
                    (dialogInterface, which) -> removeBrandAt(index, dialogInterface, which));
        }
        // Returning true consumes the long-press even when the plan is not editable.
        return true;
    }

    /**
     * Removes from the view model's own list in place, then hands that same list back through
     * setBrands so observers fire and the chips are redrawn; an out-of-range index still triggers
     * the redraw.
     */
    private void removeBrandAt(int index, DialogInterface dialogInterface, int i) {
        List<ProductBrand> brandList = viewModel.getBrands().getValue();
        if (brandList != null && index >= 0 && index < brandList.size()) {
            brandList.remove(index);
        }
        viewModel.setBrands(brandList);
    }


    /**
     * Unlike renderBrands, index advances for null entries too, so each row's index equals its
     * position in the list that removeProductItem later edits.
     */
    private void renderGiftProducts(List<ProductEntry> giftProductEntries) {
        binding.layoutGift.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(giftProductEntries)) {
            int index = 0;
            for (ProductEntry entry : giftProductEntries) {
                View view = createProductItemView(PRODUCT_GIFTED, entry, index);
                if (view != null) {
                    binding.layoutGift.llSelected.addView(view);
                }
                index++;
            }
        }
    }

    private void renderSampleProducts(List<ProductEntry> sampleProductEntries) {
        binding.layoutSample.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(sampleProductEntries)) {
            int index = 0;
            for (ProductEntry entry : sampleProductEntries) {
                View view = createProductItemView(PRODUCT_SAMPLE, entry, index);
                if (view != null) {
                    binding.layoutSample.llSelected.addView(view);
                }
                index++;
            }
        }
    }

    private void renderPpmProducts(List<ProductEntry> ppmProductEntries) {
        binding.layoutPpm.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(ppmProductEntries)) {
            int index = 0;
            for (ProductEntry entry : ppmProductEntries) {
                View view = createProductItemView(PRODUCT_PPM, entry, index);
                if (view != null) {
                    binding.layoutPpm.llSelected.addView(view);
                }
                index++;
            }
        }
    }

    /**
     * Returns null for a null entry, which the callers skip; the row is inflated with no parent so
     * the caller can add it to its section.
     */
    private View createProductItemView(final int listType, ProductEntry entry, int valueIndex) {
        if (entry != null) {
            ProductQuantityListItemBinding qtyBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.product_quantity_list_item, null, false);

            qtyBinding.setItem(entry);
            LiveData<Boolean> liveData = sharedViewModel.getEditable();
            // Read once when the row is built; a later change of the shared editable flag reaches
            // rows only when the section is redrawn, and a missing LiveData or value makes the row
            // read-only.
            boolean isEditable = liveData != null && liveData.getValue() != null ? liveData.getValue() : false;
            qtyBinding.setEditable(isEditable);

            // The buttons and text handlers change the entry object itself, which is the element
            // held in the view-model list, so savePlan sees new quantities without any setter on
            // the view model.
            qtyBinding.btnIncrease.setOnClickListener(v -> increaseQuantity(entry, qtyBinding, v));
            qtyBinding.btnDecrease.setOnClickListener(v -> decreaseQuantity(entry, qtyBinding, v));
            qtyBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Empty text is skipped, leaving the previous quantity in place while the
                        // user clears the field.
                        if (s == null || s.length() == 0) {
                            return;
                        }
                        String str = s.toString();
                        boolean toUpdate = false;
                        // Non-numeric text keeps this default, so typing "abc" sets the quantity
                        // to 1 without rewriting the field.
                        Double value = 1D;
                        if (StringUtils.isNumeric(str)) {
                            // If parsing throws, the catch below prints it and setQuantity is
                            // skipped, so the quantity stays as it was.
                            value = Double.valueOf(str);
                            if (value < MIN_VALUE) {
                                value = MIN_VALUE;
                                toUpdate = true;
                            }
                            if (value > MAX_VALUE) {
                                value = MAX_VALUE;
                                toUpdate = true;
                            }
                        }
                        entry.setQuantity(value);

                        // The row is rebound only when clamping changed the value, e.g. typing 0
                        // stores 1 and then refreshes the row from the entry.
                        if (toUpdate) {
                            qtyBinding.setItem(entry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs both on gaining and on losing focus; unlike the text watcher it does not skip
            // empty text, so any text isNumeric rejects sets the quantity to 1.
            qtyBinding.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    Editable value = qtyBinding.etQuantity.getText();
                    String str = null;
                    if (value != null) {
                        str = value.toString();
                    }
                    boolean toUpdate = false;
                    Double qty = 1D;
                    if (StringUtils.isNumeric(str)) {
                        qty = Double.valueOf(str);
                        if (qty < MIN_VALUE) {
                            qty = MIN_VALUE;
                            toUpdate = true;
                        }
                        if (qty > MAX_VALUE) {
                            qty = MAX_VALUE;
                            toUpdate = true;
                        }
                    }
                    entry.setQuantity(qty);
                    if (toUpdate) {
                        qtyBinding.setItem(entry);
                    }
                }
            });
            // The whole row takes the long-press, carrying its section type and position to the
            // removal dialog.
            qtyBinding.getRoot()
                    .setOnLongClickListener(v -> onProductLongClick(entry, listType, valueIndex, v));
            return qtyBinding.getRoot();
        }
        return null;

    }

    // Asks to remove the product when the plan is editable
    private boolean onProductLongClick(ProductEntry entry, int listType, int index, View v) {
        if (StringUtils.isTrue(sharedViewModel.getEditable().getValue())) {
            Product2 product2 = entry.getProduct();
            // A missing product falls back to the text chosen by getTextOrDefault for the dialog
            // message.
            String s = product2 != null ? product2.getName() : null;
            String message = DialogUtils.getTextOrDefault(context, s);
            DialogUtils.showConfirmDialog(context, message,
                    (dialogInterface, which) -> removeProductItem(listType, index, dialogInterface, which));
        }
        return true;
    }


    /**
     * A null quantity stays null and the row is still rebound; 100000 plus 1 gives 100001, which
     * is clamped back to 100000.
     */
    private static void increaseQuantity(ProductEntry entry, ProductQuantityListItemBinding binding, View v) {
        Double qty = entry.getQuantity();
        if (qty != null) {
            qty += 1;
            if (qty > MAX_VALUE) {
                qty = MAX_VALUE;
            }
        }
        entry.setQuantity(qty);
        binding.setItem(entry);
    }

    /**
     * A null quantity stays null; 1 minus 1 gives 0, which is clamped back to 1, so a row never
     * drops below one through this button.
     */
    private static void decreaseQuantity(ProductEntry entry, ProductQuantityListItemBinding binding, View v) {
        Double qty = entry.getQuantity();
        if (qty != null) {
            qty -= 1;
            if (qty < MIN_VALUE) {
                qty = MIN_VALUE;
            }
        }
        entry.setQuantity(qty);
        binding.setItem(entry);
    }

    /**
     * Same in-place remove-then-set pattern as removeBrandAt, choosing the list by listType; the
     * setter runs even when the index is out of range, which only re-renders.
     */
    private void removeProductItem(int listType, int index, DialogInterface dialogInterface, int i) {
        if (listType == PRODUCT_GIFTED) {
            List<ProductEntry> productEntries = viewModel.getGiftItems().getValue();
            if (productEntries != null && index >= 0 && index < productEntries.size()) {
                productEntries.remove(index);
            }
            viewModel.setGiftItems(productEntries);
        } else if (listType == PRODUCT_SAMPLE) {
            List<ProductEntry> productEntries = viewModel.getSampleItems().getValue();
            if (productEntries != null && index >= 0 && index < productEntries.size()) {
                productEntries.remove(index);
            }
            viewModel.setSampleItems(productEntries);
        } else if (listType == PRODUCT_PPM) {
            List<ProductEntry> productEntries = viewModel.getPpmItems().getValue();
            if (productEntries != null && index >= 0 && index < productEntries.size()) {
                productEntries.remove(index);
            }
            viewModel.setPpmItems(productEntries);
        }
    }


    private void onGiftAddClick(View v) {
        showGiftDialog();
    }

    private void onBrandAddClick(View v) {
        showBrandDialog();
    }

    private void onSampleAddClick(View v) {
        showSampleDialog();
    }

    private void onPpmAddClick(View v) {
        showPpmDialog();
    }


    private void onSaveClick(View v) {
        savePlanIfValid();
    }

    /**
     * The dialog gets the available gift products and the current selection; the listener is
     * attached right after show(), and the list it confirms replaces the whole gift selection,
     * with its type argument unused.
     */
    private void showGiftDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ProductQuantityDialogFragment dialogFragment = ProductQuantityDialogFragment
                .newInstance(viewModel.getGiftProducts().getValue(), viewModel.getGiftItems().getValue());
        dialogFragment.show(ft, "gifted_product");
        dialogFragment.setListener(new ProductQuantityDialogFragment.QuantityConfirmListener() {
            @Override
            public void onConfirm(List<ProductEntry> entryList, int type) {
                viewModel.setGiftItems(entryList);
            }
        });
    }

    private void showSampleDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ProductQuantityDialogFragment dialogFragment = ProductQuantityDialogFragment
                .newInstance(viewModel.getSampleProducts().getValue(), viewModel.getSampleItems().getValue());
        dialogFragment.show(ft, "sample_product");
        dialogFragment.setListener(new ProductQuantityDialogFragment.QuantityConfirmListener() {
            @Override
            public void onConfirm(List<ProductEntry> entryList, int type) {
                viewModel.setSampleItems(entryList);
            }
        });
    }

    private void showPpmDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ProductQuantityDialogFragment dialogFragment = ProductQuantityDialogFragment
                .newInstance(viewModel.getPpmProducts().getValue(), viewModel.getPpmItems().getValue());
        dialogFragment.show(ft, "ppm_product");
        dialogFragment.setListener(new ProductQuantityDialogFragment.QuantityConfirmListener() {
            @Override
            public void onConfirm(List<ProductEntry> entryList, int type) {
                viewModel.setPpmItems(entryList);
            }
        });
    }

    /**
     * Works like the product dialogs: the brand source and current choice go in, and the confirmed
     * list replaces the chosen brands, which then reloads the product sources through
     * onBrandsLoaded.
     */
    private void showBrandDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ProductBrandDialog dialog = ProductBrandDialog.newInstance(viewModel.getBrandSource().getValue(), viewModel.getBrands().getValue());
        dialog.show(ft, "product_brand");
        dialog.setListener(new ProductBrandDialog.SelectionListener() {
            @Override
            public void onSelectionConfirmed(List<ProductBrand> productBrandList, int positionKey) {
                viewModel.setBrands(productBrandList);
            }
        });
    }

    /**
     * Merges the current selections into the plan: existing DTOs still chosen stay, those no
     * longer chosen are flagged deleted, and chosen items with no DTO are appended. Matched items
     * are removed from the view model's own lists, not copies, so after this the selection lists
     * hold only the unmatched items.
     */
    private void savePlan() {
        DoctorVisitPlanDTO visit = viewModel.getVisitPlan();
        if (visit == null) {
            // No visit was passed in, so a new plan DTO is filled.
            visit = new DoctorVisitPlanDTO();
        }

        // BRAND
        List<DoctorVisitPlanBrandDTO> brandDTOList = visit.getVisitPlanBrandList();
        if (brandDTOList == null) {
            brandDTOList = new ArrayList<>();
        }
        List<ProductBrand> productBrands = viewModel.getBrands().getValue();
        // Existing entries still selected stay, the others are marked as deleted
        if (StringUtils.isNotEmpty(brandDTOList)) {
            for (DoctorVisitPlanBrandDTO brandDTO : brandDTOList) {
                if (brandDTO == null) {
                    continue;
                }
                BaseEntityDTO product = brandDTO.getBrand();
                if (product != null) {
                    // Example: DTOs for brand ids 5 and 7 with chosen ids [7, 9]; id 5 is flagged
                    // deleted, id 7 stays and is taken off the chosen list, and id 9 remains to be
                    // appended as a new DTO.
                    int index = indexOfBrand(product.getId(), productBrands);
                    if (productBrands != null && index >= 0
                            && index < productBrands.size()) {
                        productBrands.remove(index);
                        // A brand chosen again after being flagged deleted has the flag cleared to
                        // null rather than set to false.
                        if (StringUtils.isTrue(brandDTO.getDeleted())) {
                            brandDTO.setDeleted(null);
                        }
                    } else {
                        brandDTO.setDeleted(true);
                    }
                }

            }
        }
        if (StringUtils.isNotEmpty(productBrands)) {
            for (ProductBrand product : productBrands) {
                if (product == null) {
                    continue;
                }
                DoctorVisitPlanBrandDTO brandDTO = new DoctorVisitPlanBrandDTO();
                brandDTO.setBrand(ProductBrandMapper.toDto(product));
                brandDTOList.add(brandDTO);
            }
        }

        visit.setVisitPlanBrandList(brandDTOList);

        // PRODUCT
        List<DoctorVisitPlanProductDTO> productDTOList = visit.getVisitPlanProductList();
        if (productDTOList == null) {
            productDTOList = new ArrayList<>();
        }
        List<ProductEntry> giftedItems = viewModel.getGiftItems().getValue();
        List<ProductEntry> sampleItems = viewModel.getSampleItems().getValue();
        List<ProductEntry> ppmItems = viewModel.getPpmItems().getValue();
        // Each existing product DTO is routed by its product's flags, checked in the order gift,
        // sample, ppm, and matched only in that section's list; a product with none of the flags
        // is left untouched.
        if (StringUtils.isNotEmpty(productDTOList)) {
            for (DoctorVisitPlanProductDTO productDTO : productDTOList) {
                if (productDTO == null) {
                    continue;
                }
                ProductDTO product = productDTO.getProduct();
                if (product != null) {
                    if (StringUtils.isTrue(product.getGift())) {
                        int index = indexOfProduct(product.getId(), giftedItems);
                        if (giftedItems != null && index >= 0
                                && index < giftedItems.size()) {
                            ProductEntry entry = giftedItems.get(index);
                            // The quantity edited in the row is copied onto the kept DTO before
                            // the entry is taken off the list.
                            productDTO.setQuantity(entry.getQuantity());
                            giftedItems.remove(index);
                            if (StringUtils.isTrue(productDTO.getDeleted())) {
                                productDTO.setDeleted(null);
                            }
                        } else {
                            productDTO.setDeleted(true);
                        }
                    } else if (StringUtils.isTrue(product.getSample())) {
                        int index = indexOfProduct(product.getId(), sampleItems);
                        if (sampleItems != null && index >= 0
                                && index < sampleItems.size()) {
                            ProductEntry entry = sampleItems.get(index);
                            productDTO.setQuantity(entry.getQuantity());
                            sampleItems.remove(index);
                            if (StringUtils.isTrue(productDTO.getDeleted())) {
                                productDTO.setDeleted(null);
                            }
                        } else {
                            productDTO.setDeleted(true);
                        }
                    } else if (StringUtils.isTrue(product.getPpm())) {
                        int index = indexOfProduct(product.getId(), ppmItems);
                        if (ppmItems != null && index >= 0
                                && index < ppmItems.size()) {
                            ProductEntry entry = ppmItems.get(index);
                            productDTO.setQuantity(entry.getQuantity());
                            ppmItems.remove(index);
                            if (StringUtils.isTrue(productDTO.getDeleted())) {
                                productDTO.setDeleted(null);
                            }
                        } else {
                            productDTO.setDeleted(true);
                        }
                    }
                }

            }
        }
        // Leftover entries are those with no existing DTO; they are appended in gift, sample, ppm
        // order as new DTOs with their quantities.
        List<ProductEntry> productItems = new ArrayList<>();
        if (StringUtils.isNotEmpty(giftedItems)) {
            productItems.addAll(giftedItems);
        }
        if (StringUtils.isNotEmpty(sampleItems)) {
            productItems.addAll(sampleItems);
        }
        if (StringUtils.isNotEmpty(ppmItems)) {
            productItems.addAll(ppmItems);
        }
        if (StringUtils.isNotEmpty(productItems)) {
            for (ProductEntry entry : productItems) {
                if (entry == null) {
                    continue;
                }
                DoctorVisitPlanProductDTO productDTO = new DoctorVisitPlanProductDTO();
                productDTO.setProduct(ProductMapper.toDto(entry.getProduct()));
                productDTO.setQuantity(entry.getQuantity());
                productDTOList.add(productDTO);
            }
        }
        visit.setVisitPlanProductList(productDTOList);
        try {
            // The visit replaces the slot at the plan type index; with plan type -1, an
            // out-of-range index or a missing plan the call throws, the exception is only printed
            // and the edit is not stored.
            storageViewModel.getPlan().getVisitPlanList().set(viewModel.getPlanType(), visit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation up happens whether or not the store above succeeded.
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Linear scan returning the first position whose brand id matches by StringUtils.isEqual,
     * skipping null brands; -1 when there is no match or the list is empty.
     */
    private int indexOfBrand(Long id, List<ProductBrand> productBrands) {
        if (StringUtils.isNotEmpty(productBrands)) {
            for (int i = 0; i < productBrands.size(); i++) {
                ProductBrand productBrand = productBrands.get(i);
                if (productBrand == null) {
                    continue;
                }
                if (StringUtils.isEqual(id, productBrand.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as indexOfBrand over product entries, also skipping entries whose product is null;
     * -1 when nothing matches.
     */
    private int indexOfProduct(Long id, List<ProductEntry> productEntries) {
        if (StringUtils.isNotEmpty(productEntries)) {
            for (int i = 0; i < productEntries.size(); i++) {
                ProductEntry productEntry = productEntries.get(i);
                if (productEntry == null) {
                    continue;
                }
                Product2 product2 = productEntry.getProduct();
                if (product2 == null) {
                    continue;
                }
                if (StringUtils.isEqual(id, product2.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
