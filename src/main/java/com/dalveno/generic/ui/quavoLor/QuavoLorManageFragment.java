/*
 * Runs a form for recording a doctor visit survey: the user picks a market, doctor, chamber,
 * survey type and prescription type, attaches and rotates an image, lists products with counts,
 * adds accompanying users, then submits. All form state lives in a DoctorVisitViewModel. Click
 * handlers write to it, and LiveData observers registered in observeViewModel redraw spinners,
 * lists and visibility from it. Submitting runs validateForm, then an optional image upload
 * through ImageLoadTask, then buildSurveyDto and QuavoLorAdder. Responses from these requests and
 * from the paged DoctorListTask come back through onResult, which tells them apart by tag. The
 * viewModel must exist before listeners and observers are set up, which is why onActivityCreated
 * creates it first.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.Accompany;
import app.db.model.Bookmark;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.Project;
import app.db.model.Reference;
import app.db.model.Report;
import app.db.model.QuavoLorType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.QuavoLorAccompanyWithDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.binding.ProductWithCompititorNameListItemBinding;
import app.binding.QuavoLorManageFragmentBinding;
import app.binding.UserAndRoleListItemBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.support.ImageCompressor;
import app.support.ImageCompressor2;
import app.support.ImagePicker;
import app.support.ImageViewerLauncher;
import app.support.ResultCallback2;
import app.support.UserSession;

import app.market2.SearchableMarketFragment;

import app.repository.DoctorRepository3;
import app.repository.TerritoryRepository;

import app.mapper.MarketMapper;

import app.doctor.DoctorListTask;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;
import util.SuggestionAdapter;

import app.log.Logger;

import app.model2.Product;

import app.model.enums.ProductPromotionType;

import app.prescription.request.SavePrescriptionTask;

import app.survey3.QuavoLorAdder;

import app.quavolor.DoctorVisitViewModel;

import upload.ImageLoadTask;

/**
 * Implements ResultListener so that tasks created with this fragment as their listener, such as
 * DoctorListTask and QuavoLorAdder, deliver their responses to onResult.
 */
public class QuavoLorManageFragment extends Fragment implements ResultListener {

    /**
     * Captured in onAttach and used for dialogs, adapters and tasks; openDoctorList casts it to
     * Activity.
     */
    private Context context;
    /**
     * Guards onActivityCreated so the arguments are read, and the default date is applied, only
     * once per fragment instance, even when the view is recreated.
     */
    private boolean argsLoaded = false;
    private QuavoLorManageFragmentBinding binding;
    private DoctorVisitViewModel viewModel;
    /**
     * Set from the TYPE argument, which defaults to 0. With 1, the arguments carry a Reference to
     * populate the form from, and uploadImageThenSubmit treats the image as changed.
     */
    private int fragmentType;
    /**
     * startImageCapture, startImagePicker and loadImage each replace this, so onActivityResult
     * always forwards results to the most recent instance.
     */
    private ImagePicker imagePicker;
    /**
     * Kept so that retryMarketRequest can cancel and reload the same paged request across several
     * onResult calls.
     */
    private DoctorListTask marketRequest;

    /**
     * Called from onActivityCreated after the viewModel is created, because every handler reads or
     * writes it. The add-product button and the product field both open the same product dialog.
     */
    private void bindClickListeners() {
        binding.accompanyLayout.btnSelect.setOnClickListener(this::onAddUserClick);
        binding.confirmImageLayout.setOnClickListener(this::onRefreshSubmitClick);
        binding.clearDoctorButton.setOnClickListener(this::onClearDoctorClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
        binding.galleryButton.setOnClickListener(this::onImageClick);
        binding.cameraButton.setOnClickListener(this::onCameraClick);
        binding.clearImageButton.setOnClickListener(this::onClearImageClick);
        binding.imageView.setOnClickListener(this::onImageViewClick);
        binding.addProductButton.setOnClickListener(this::onProductSearchClick);
        binding.rotateLeftButton.setOnClickListener(this::rotateImageLeft);
        binding.rotateRightButton.setOnClickListener(this::rotateImageRight);
        binding.pickDateButton.setOnClickListener(this::onPickDateClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.selectProductLayout.setOnClickListener(this::onProductFieldClick);
        binding.addDoctorLayout.setOnClickListener(this::onDoctorFieldClick);
    }

    /**
     * Also reached from onActivityResult once all-files access has been granted.
     */
    private void onPickImageRequested() {
        startImagePicker();
    }
    // Listeners

    private void onAddUserClick(View v) {
        showUserRoleDialog();
    }

    private void onRefreshSubmitClick(View v) {
        updateSubmitEnabled();
    }

    private void onClearDoctorClick(View v) {
        clearDoctorSelection();
    }

    private void onResetClick(View v) {
        resetForm();
    }

    private void onImageClick(View v) {
        onPickImageRequested();
    }

    private void onCameraClick(View v) {
        startImageCapture();
    }

    private void onClearImageClick(View v) {
        clearImage();
    }

    private void onImageViewClick(View v) {
        viewImage();
    }

    private void onProductSearchClick(View v) {
        showProductDialog();
    }

    private void rotateImageLeft(View v) {
        rotateImage(false);
    }

    private void rotateImageRight(View v) {
        rotateImage(true);
    }

    /**
     * Passes the current visit date so the picker opens on it; showDatePicker falls back to today
     * when the date is null.
     */
    private void onPickDateClick(View v) {
        showDatePicker(viewModel.getVisitDate().getValue());
    }

    private void onSubmitClick(View v) {
        validateAndSubmit();
    }

    private void onProductFieldClick(View v) {
        showProductDialog();
    }

    private void onDoctorFieldClick(View v) {
        openDoctorList();
    }


    /**
     * Stores the chosen users through setProductSelections. renderAccompanies observes that
     * LiveData, and buildSurveyDto turns it into the accompany list.
     */
    private void onUsersSelected(AccompanyListDialog dialog, List<Accompany> selectedUsers) {
        viewModel.setProductSelections(selectedUsers);
        dialog.dismiss();
    }


    /**
     * Runs on each change to the competitor list. It redraws the rows first and then rebuilds the
     * id-to-product map that the product dialog and the quantity fields share.
     */
    private void onProductsChanged(List<Product> products) {
        renderProducts(products);
        syncProductMap(products);
    }

    /**
     * The getMarketName LiveData holds the attached image's local path or URL. A change refreshes
     * the confirm layout and reloads the preview.
     */
    private void onImagePathChanged(String path) {
        updateFormVisibility();
        loadImage(path);
    }

    private void onFormVisibilityChanged(Boolean visible) {
        // Copies the same-market flag into saved, whose observer then runs onValidityChanged. The
        // same-market check therefore leads to doctor loading.
        viewModel.setSaved(visible);
        updateFormVisibility();
    }


    /**
     * Receives the doctor found by name in onSuggestionSelected. A null result, meaning no match,
     * leaves the current selection as it is.
     */
    private void onDoctorSelected(Doctor doctor) {
        if (doctor != null) {
            viewModel.loadSelectedDoctor(doctor.getId());
        }
    }


    /**
     * On the first row this asks swapProducts to swap -1 and 0, which it rejects, so the top row
     * stays where it is.
     */
    private void onMoveUpClick(int index, List<Product> products, View v) {
        swapProducts(index - 1, index, products);
    }

    /**
     * On the last row this asks for index size, one past the end, which swapProducts rejects.
     */
    private void onMoveDownClick(int index, List<Product> products, View v) {
        swapProducts(index, index + 1, products);
    }

    /**
     * Returning true consumes the long click, so no normal click follows it.
     */
    private boolean onProductLongClick(int index, Product product, View v) {
        confirmRemoveProduct(index, product);
        return true;
    }

    private void onUserRolesChanged(List<Report> userContacts) {
        viewModel.setHistory(userContacts);
    }

    /**
     * Fires on each change of saved. When the form is valid and no load is busy, it either loads
     * doctors and visit history from local data (the market is in history) or starts the remote
     * doctor download. busy is then set so that a repeated event does not start a second load.
     * Example: saved true, busy false, market not in history leads to loadMarketDetails and
     * DoctorListTask.
     */
    private void onValidityChanged(Boolean isValid) {
        updateFormVisibility();
        if (StringUtils.isTrue(isValid) && !viewModel.isBusy()) {
            if (viewModel.isCurrentMarketInHistory()) {
                viewModel.loadDoctors();
                viewModel.saveVisitHistory();
                updateProductButtonVisibility(true);
            } else {
                loadMarketDetails();
            }
            viewModel.setBusy(true);
        } else {
            updateProductButtonVisibility(isValid);
        }
    }

    /**
     * Returning true consumes the long click. The user is removed only when the confirm dialog's
     * action runs.
     */
    private boolean confirmRemoveAccompany(Accompany accompany, int index, View v) {
        DialogUtils.showConfirmDialog(
                context,
                accompany.getName(),
                (dialog, which) -> removeAccompanyAt(index, dialog, which)
        );
        return true;
    }

    /**
     * Removes by list position, using the index that renderAccompanies bound to the row.
     */
    private void removeAccompanyAt(int index, DialogInterface dialog, int which) {
        viewModel.removeProductSelection(index);
    }


    /**
     * Starts from a fresh Calendar for today and overwrites only year, month and day, so the time
     * of day stays the current time. DatePickerDialog reports months zero-based, like
     * Calendar.MONTH, so no offset is needed.
     */
    private void showDatePicker(Calendar current) {
        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            setSurveyDate(calendar);
        };
        if (current == null) {
            current = Calendar.getInstance();
        }
        // The dialog opens on the given date, or on today when none was set.
        new DatePickerDialog(
                context,
                listener,
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Only a new survey (type 0) defaults to today; edit mode keeps the date from the arguments.
     * This runs once per fragment instance, when the arguments are read.
     */
    private void setDefaultDate() {
        if (fragmentType == 0) {
            viewModel.setVisitDate(Calendar.getInstance());
        }
    }


    /**
     * Builds the request body from the current viewModel values. A null value leaves the matching
     * field unset, and a chamber is sent only when a doctor is also set.
     */
    private QuavoLorDTO buildSurveyDto() {
        QuavoLorDTO model = new QuavoLorDTO();
        model.setGuid(viewModel.getSessionKey());
        UserDTO user = new UserDTO();
        user.setId(UserSession.getInstance(context).getId());
        model.setUser(user);
        model.setId(viewModel.getDefaultId());
        // validateForm rejects a missing market before the submit path reaches this point.
        Project market = viewModel.getMarketData().getValue();
        model.setMarket(MarketMapper.toDto(market));
        Doctor doctor = viewModel.getSelectedDoctor().getValue();
        if (doctor != null) {
            DoctorDTO doctorDto = new DoctorDTO();
            doctorDto.setId(doctor.getId());
            doctorDto.setName(doctor.getName());
            model.setDoctor(doctorDto);
            Chamber chamber = viewModel.getDoctorData().getValue();
            if (chamber != null) {
                ChamberDTO chamberDto = new ChamberDTO();
                chamberDto.setId(chamber.getId());
                chamberDto.setName(chamber.getName());
                model.setChamber(chamberDto);
            }
        }
        QuavoLorType product = viewModel.getSelectedProduct().getValue();
        if (product != null) {
            QuavoLorTypeDTO productDto = new QuavoLorTypeDTO();
            productDto.setId(product.getId());
            productDto.setName(product.getName());
            model.setType(productDto);
        }
        // The prescription type is carried by a Bookmark. Its createdAt is used as the id and its
        // url as the name, matching how renderPrescriptionTypes labels and finds spinner entries.
        Bookmark visit = viewModel.getSelectedVisit().getValue();
        if (visit != null) {
            PrescriptionTypeDTO dto = new PrescriptionTypeDTO();
            dto.setId(visit.getCreatedAt());
            dto.setName(visit.getUrl());
            model.setPrescriptionType(dto);
        }
        // A null selection sends a null list, while an empty selection sends an empty list.
        List<Accompany> users = viewModel.getProductSelections().getValue();
        List<QuavoLorAccompanyWithDTO> usersDTO = null;
        if (users != null) {
            usersDTO = new ArrayList<>();
            for (Accompany user2 : users) {
                QuavoLorAccompanyWithDTO accompanyWith = new QuavoLorAccompanyWithDTO();
                UserDTO user3 = new UserDTO();
                user3.setId(user2.getId());
                user3.setName(user2.getName());
                accompanyWith.setAccompanyWith(user3);
                usersDTO.add(accompanyWith);
            }
        }
        model.setAccompanyWithList(usersDTO);
        // getDoctorId holds the id that onImageUploaded stored after the image upload. It is sent
        // in text form as the image field.
        Long imageId = viewModel.getDoctorId();
        if (imageId != null) {
            model.setImage(imageId.toString());
        }
        // Null entries are skipped and take no serial, so serials run 1..n over the real products.
        // Example: [A, null, B] gives A serial 1 and B serial 2.
        List<Product> products = viewModel.getCompetitorList().getValue();
        List<QuavoLorDetailDTO> productDetails = null;
        if (StringUtils.isNotEmpty(products)) {
            productDetails = new ArrayList<>();
            int serial = 1;
            for (Product temp : products) {
                if (temp != null) {
                    QuavoLorDetailDTO detailDto = new QuavoLorDetailDTO();
                    // Competitor products and own products go into different fields of the detail,
                    // and exactly one of the two is set per detail.
                    if (temp.isCompetitor()) {
                        CompetitorProductDTO competitorProductDTO = new CompetitorProductDTO();
                        competitorProductDTO.setId(temp.getId());
                        competitorProductDTO.setName(temp.getName());
                        detailDto.setCompetitorProduct(competitorProductDTO);
                    } else {
                        ProductDTO productDto = new ProductDTO();
                        productDto.setId(temp.getId());
                        productDto.setName(temp.getName());
                        detailDto.setProduct(productDto);
                    }
                    detailDto.setCount(temp.getCount());
                    detailDto.setSerial(serial);
                    productDetails.add(detailDto);
                    serial++;
                }
            }
        }
        model.setDetailList(productDetails);
        Calendar date = viewModel.getVisitDate().getValue();
        if (date != null) {
            model.setDate(DateUtils.formatDate(date));
        }
        return model;
    }

    /**
     * Uses replace rather than add, so calling this again after resetForm leaves a single market
     * picker, seeded with the current market. A market the user picks goes straight to
     * viewModel.selectMarket.
     */
    private void showMarketFragment() {
        SearchableMarketFragment fragment = SearchableMarketFragment.newInstance(
                viewModel.getMarketData().getValue()
        );
        fragment.setOnMarketSelectedListener(viewModel::selectMarket);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Called from onActivityCreated. Every observer uses the view lifecycle owner, so the
     * observers stop when the view is destroyed.
     */
    private void observeViewModel() {
        observeDoctor(viewModel.getSelectedDoctor());
        observeChambers(viewModel.getRelatedVisits());
        observeQuavoLorTypes(viewModel.getProductList());
        observePrescriptionTypes(viewModel.getVisitList());
        // The getMarketName LiveData is used throughout as the image path, so its observer drives
        // image loading.
        observeImagePath(viewModel.getMarketName());
        observeProducts(viewModel.getCompetitorList());
        observeAccompanies(viewModel.getProductSelections());
        observeUserRoles(viewModel.getHistoryList());
        observeDoctors(viewModel.getSearchResults());
        observeSuggestions(viewModel.getDisplayNames());
        // The same-market flag feeds saved through onFormVisibilityChanged, and saved feeds
        // onValidityChanged through observeProductButtonVisibility.
        observeFormVisibility(viewModel.getIsSameMarket());
        observeSelectedIds(viewModel.getMatchingIds());
        observeProductButtonVisibility(viewModel.getSaved());
    }

    private void observeUserRoles(LiveData<List<Report>> items) {
        items.observe(getViewLifecycleOwner(), this::onUserRolesChanged);
    }

    /**
     * The viewModel turns each new doctor list into display strings, which reach renderSuggestions
     * through getDisplayNames.
     */
    private void observeDoctors(LiveData<List<Doctor>> doctors) {
        doctors.observe(getViewLifecycleOwner(), viewModel::updateDisplayNames);
    }

    /**
     * Non-empty id lists are deleted through the viewModel; an empty or null list does nothing.
     */
    private void observeSelectedIds(LiveData<List<Long>> ids) {
        ids.observe(getViewLifecycleOwner(), this::applySelectedIds);
    }

    private void observeSuggestions(LiveData<List<String>> items) {
        items.observe(getViewLifecycleOwner(), this::renderSuggestions);
    }

    private void observeProductButtonVisibility(LiveData<Boolean> visible) {
        visible.observe(getViewLifecycleOwner(), this::onValidityChanged);
    }

    private void observeFormVisibility(LiveData<Boolean> visible) {
        visible.observe(getViewLifecycleOwner(), this::onFormVisibilityChanged);
    }

    private void observeImagePath(LiveData<String> path) {
        path.observe(getViewLifecycleOwner(), this::onImagePathChanged);
    }

    private void observeDoctor(LiveData<Doctor> doctor) {
        doctor.observe(getViewLifecycleOwner(), this::onDoctorChanged);
    }

    private void observeAccompanies(LiveData<List<Accompany>> users) {
        users.observe(getViewLifecycleOwner(), this::renderAccompanies);
    }

    private void observeChambers(LiveData<List<Chamber>> chambers) {
        chambers.observe(getViewLifecycleOwner(), this::renderChambers);
    }

    private void observePrescriptionTypes(LiveData<List<Bookmark>> items) {
        items.observe(getViewLifecycleOwner(), this::renderPrescriptionTypes);
    }

    private void observeQuavoLorTypes(LiveData<List<QuavoLorType>> items) {
        items.observe(getViewLifecycleOwner(), this::renderRxTypes);
    }

    private void observeProducts(LiveData<List<Product>> products) {
        products.observe(getViewLifecycleOwner(), this::onProductsChanged);
    }

    /**
     * Any doctor change, including clearing the doctor, reloads related visits, and those fill the
     * chamber spinner.
     */
    private void onDoctorChanged(Doctor doctor) {
        viewModel.loadRelatedVisits();
    }

    private void applySelectedIds(List<Long> ids) {
        if (StringUtils.isNotEmpty(ids)) {
            viewModel.deleteByIds(ids);
        }
    }

    /**
     * Casts the host to HomeActivity, so the fragment must be hosted by that activity.
     */
    private void setToolbarTitle() {
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_rx_survey_add);
    }

    private void initToolbar() {
        setToolbarTitle();
        showMarketFragment();
    }

    /**
     * The confirm layout is shown only when all three conditions hold: same market, a non-blank
     * image path, and saved.
     */
    private void updateFormVisibility() {
        Boolean sameMarket = viewModel.getIsSameMarket().getValue();
        Boolean saved = viewModel.getSaved().getValue();
        String imagePath = viewModel.getMarketName().getValue();
        int visibility = View.GONE;
        if (StringUtils.isTrue(sameMarket) && StringUtils.isNotBlank(imagePath) && StringUtils.isTrue(saved)) {
            visibility = View.VISIBLE;
        }
        binding.confirmImageLayout.setVisibility(visibility);
    }

    /**
     * The product button is shown only when the image path string is numeric and isValid is true.
     * Example: the value "42" with true shows it, while a file path hides it.
     */
    private void updateProductButtonVisibility(Boolean isValid) {
        String visitIdStr = viewModel.getMarketName().getValue();
        int visibility = View.GONE;
        boolean isNumeric = StringUtils.isNumeric(visitIdStr);
        if (isNumeric && StringUtils.isTrue(isValid)) {
            visibility = View.VISIBLE;
        }
        binding.productButtonLayout.setVisibility(visibility);
    }

    /**
     * Clears the doctor, the chamber (held as doctorData), the accompanying users, the saved flag
     * and the market. It then rebuilds the market picker so the old market is no longer shown.
     */
    private void resetForm() {
        viewModel.setDoctorData(null);
        viewModel.loadSelectedDoctor(null);
        viewModel.setProductSelections(null);
        viewModel.setDoctorData(null);
        viewModel.setSaved(false);
        viewModel.selectMarket(null);
        showMarketFragment();
    }

    /**
     * Recomputes saved from the same three conditions as updateFormVisibility and stores the
     * result, which runs onValidityChanged again.
     */
    private void updateSubmitEnabled() {
        Boolean sameMarket = viewModel.getIsSameMarket().getValue();
        Boolean saved = viewModel.getSaved().getValue();
        String imageUrl = viewModel.getMarketName().getValue();
        Boolean enabled = false;
        if (StringUtils.isTrue(sameMarket) && StringUtils.isNotBlank(imageUrl) && StringUtils.isTrue(saved)) {
            enabled = true;
        }
        viewModel.setSaved(enabled);
    }

    /**
     * If showing the dialog throws, the exception is logged and the long click has no other
     * effect.
     */
    private void confirmRemoveProduct(int index, Product product) {
        try {
            DialogUtils.showConfirmDialog(
                    context,
                    product.getName(),
                    (dialog, which) -> removeProduct(product, index, dialog, which)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the product from the id map by id and from the list by position. It then sets the
     * list again, so renderProducts and syncProductMap run.
     */
    private void removeProduct(Product product, int index, DialogInterface dialog, int which) {
        List<Product> products = viewModel.getCompetitorList().getValue();
        viewModel.removeCompetitorProduct(product.getId());
        if (products != null) {
            products.remove(index);
            viewModel.setCompetitorList(products);
        }
    }

    /**
     * Swaps the two entries in place and sets the same list again. Out-of-range requests return
     * with no change. Example: with size 3, moving down from index 2 asks for index 3, and 3 > 2
     * stops it.
     */
    private void swapProducts(int firstIndex, int secondIndex, List<Product> products) {
        try {
            if (firstIndex == -1 || secondIndex > products.size() - 1) {
                return;
            }
            Product temp = products.get(firstIndex);
            products.set(firstIndex, products.get(secondIndex));
            products.set(secondIndex, temp);
            viewModel.setCompetitorList(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the suggestion dropdown on focus, without waiting for typed text.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.doctorSearchView.showDropDown();
        }
    }

    private void onSearchClick(View v) {
        binding.doctorSearchView.showDropDown();
    }

    /**
     * Clears the search box, takes the doctor name from the chosen suggestion, hides the keyboard
     * and looks the doctor up by name in the local database. The result arrives in
     * onDoctorSelected.
     */
    private void onSuggestionSelected(
            SuggestionAdapter adapter,
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        try {
            binding.doctorSearchView.setText("");
            String selectedItem = adapter.getItem(position);
            if (selectedItem != null) {
                // The doctor name is the text before the last " - " (name - code). For example
                // "A - B-1" gives "A". With no " - ", the whole item is used.
                int at = selectedItem.lastIndexOf(" - ");
                String name = at < 0 ? selectedItem : selectedItem.substring(0, at);
                // Trims the extracted name before it is used for the lookup.
                name = StringUtils.trimToNull(name);
                hideKeyboard();
                DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();
                DoctorRepository3 repo = DoctorRepository3.getInstance(app.getDatabase());
                LiveData<Doctor> data = repo.getDoctorByName(name);
                data.observe(this, this::onDoctorSelected);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the adapter for each new suggestion list. The threshold of 1 starts filtering after
     * one typed character.
     */
    private void renderSuggestions(List<String> items) {
        final List<String> safeItems = items;
        SuggestionAdapter adapter = new SuggestionAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                safeItems
        );
        binding.doctorSearchView.setAdapter(adapter);
        binding.doctorSearchView.setThreshold(1);
        binding.doctorSearchView.setOnFocusChangeListener(this::onSearchFocusChanged);
        binding.doctorSearchView.setOnClickListener(this::onSearchClick);
        binding.doctorSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match over the full list. When nothing matches, the
                // add-doctor layout appears so the user can open the doctor list. Example: "Ab"
                // matches "xab - 1".
                String query = s.toString();
                List<String> matchedItems = new ArrayList<>();
                for (String item : safeItems) {
                    if (item.toLowerCase().contains(query.toLowerCase())) {
                        matchedItems.add(item);
                    }
                }
                binding.addDoctorLayout.setVisibility(
                        matchedItems.isEmpty() ? View.VISIBLE : View.GONE
                );
            }
        });
        binding.doctorSearchView.setOnItemClickListener((parent, view, position, id) ->
                onSuggestionSelected(adapter, parent, view, position, id)
        );
    }

    /**
     * Inserts a null placeholder, labelled as the chamber prompt, unless the first entry is
     * already null. The list therefore always starts with exactly one placeholder, and spinner
     * position equals list index. The check matters because the insert changes the list the
     * LiveData holds, so a redraw must not add a second placeholder.
     */
    private void renderChambers(List<Chamber> chambers) {
        if (chambers == null) {
            chambers = new ArrayList<>();
        }
        if (chambers.isEmpty() || chambers.get(0) != null) {
            chambers.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        final List<Chamber> finalChambers = chambers;
        for (Chamber entry : chambers) {
            String label;
            if (entry == null) {
                ids.add(null);
                label = getResources().getString(R.string.rx_survey_select_chamber);
            } else {
                ids.add(entry.getId());
                label = DialogUtils.getTextOrDefault(context, entry.getName());
            }
            names.add(label);
        }
        ArrayAdapter<String> options = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                names
        );
        binding.chamberSpinner.setAdapter(options);
        // With exactly one real chamber (placeholder plus one) that chamber is preselected;
        // otherwise the placeholder is. If the viewModel already holds a chamber, its id's
        // position wins. Example: [null, C] selects index 1.
        int index = finalChambers.size() == 2 ? 1 : 0;
        if (viewModel.getDoctorData().getValue() != null) {
            index = DialogUtils.indexOf(ids, viewModel.getDoctorData().getValue().getId());
        }
        binding.chamberSpinner.setSelection(index);
        binding.chamberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                // Selecting the placeholder stores null, which validateForm treats as no chamber
                // chosen.
                viewModel.setDoctorData(finalChambers.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Spinner
    private void renderPrescriptionTypes(List<Bookmark> productTypes) {
        if (productTypes == null) {
            productTypes = new ArrayList<>();
        }
        // Follows the same placeholder rule as renderChambers, with the prescription type prompt.
        // Ids come from createdAt so they match what buildSurveyDto sends.
        if (productTypes.isEmpty() || productTypes.get(0) != null) {
            productTypes.add(0, null);
        }
        final List<Bookmark> finalTypes = productTypes;
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Bookmark entry : productTypes) {
            String label;
            if (entry == null) {
                ids.add(null);
                label = getResources().getString(R.string.prescription_type_select);
            } else {
                ids.add(entry.getCreatedAt());
                label = DialogUtils.getTextOrDefault(context, entry.getUrl());
            }
            names.add(label);
        }
        ArrayAdapter<String> options = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.prescriptionTypeSpinner.setAdapter(options);
        // Preselects the single real entry, or else the entry already chosen, found by its
        // createdAt.
        int index = finalTypes.size() == 2 ? 1 : 0;
        if (viewModel.getSelectedVisit().getValue() != null) {
            index = DialogUtils.indexOf(ids, viewModel.getSelectedVisit().getValue().getCreatedAt());
        }
        binding.prescriptionTypeSpinner.setSelection(index);
        binding.prescriptionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                viewModel.setSelectedVisit(finalTypes.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Accompany
    private void renderAccompanies(List<Accompany> generalContacts) {
        // Clears and rebuilds every row on each change. index advances only for non-null users.
        binding.accompanyLayout.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(generalContacts)) {
            int index = 0;
            for (final Accompany product : generalContacts) {
                if (product != null) {
                    UserAndRoleListItemBinding itemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.user_and_role_list_item,
                            null,
                            false
                    );
                    itemBinding.setUser(product);
                    final int finalJ = index;
                    itemBinding.itemLayout.setOnLongClickListener(v -> confirmRemoveAccompany(product, finalJ, v));
                    binding.accompanyLayout.llSelected.addView(itemBinding.getRoot());
                    index++;
                }
            }
        }
    }

    // Products
    private void renderProducts(List<Product> products) {
        // Clears and rebuilds the rows. Here index advances for every entry, including null or
        // inactive ones that get no row, so each row's index is its position in the full list that
        // the swap and remove actions use.
        binding.productListContainer.removeAllViews();
        if (StringUtils.isNotEmpty(products)) {
            int index = 0;
            for (final Product product : products) {
                final int finalIndex = index;
                index++;
                if (product != null && StringUtils.isTrue(product.isActive())) {
                    ProductWithCompititorNameListItemBinding itemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.product_with_compititor_name_list_item,
                            null,
                            false
                    );
                    itemBinding.setQuantityVisible(true);
                    // A null count is shown as an empty field.
                    itemBinding.setQuantity(product.getCount() != null ? product.getCount().toString() : "");
                    itemBinding.quantityInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Non-numeric text counts as 0. A number too large for an int becomes
                            // Integer.MAX_VALUE through parseQuantity, so it still triggers the
                            // error. Example: "1500" shows the quantity error.
                            String s = charSequence.toString();
                            int quantity = 0;
                            if (StringUtils.isNumeric(s)) {
                                quantity = parseQuantity(s);
                            }

                            if (quantity > 999) {
                                itemBinding.quantityInput.setEnabled(true);
                                itemBinding.quantityInput.setError(context.getResources().getString(R.string.rx_survey_product_quantity_validation));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Blank text leaves the stored count unchanged, so clearing the field
                            // keeps the last count. Other non-numeric text reaches parseQuantity
                            // and is stored as Integer.MAX_VALUE, which hasQuantityExceeded
                            // rejects on submit.
                            String s = editable.toString();
                            if (StringUtils.isNotBlank(s)) {
                                int quantity = parseQuantity(s);
                                setProductQuantity(product, quantity);
                            }
                        }
                    });
                    itemBinding.setProductName(product.getName());
                    itemBinding.setCode(product.getCode());
                    itemBinding.setCompanyName(product.getCompanyName());
                    // Name and code are combined into one styled string: the name at 14sp in the
                    // title color, then a space and the code in parentheses at 11sp in gray.
                    // Example: name "Ab" and code "X1" give "Ab (X1)", and the second span starts
                    // at offset 2.
                    String productCode = "(" + product.getCode() + ")";
                    itemBinding.setCompanyName(product.getCompanyName());
                    SpannableStringBuilder spannable = new SpannableStringBuilder();

                    // Append product name with color and size
                    spannable.append(product.getName());
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)), 0, product.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, product.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Append product code with different color and size
                    int start = spannable.length();
                    spannable.append(" " + productCode);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(11, true), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    itemBinding.productNameView.setText(spannable);
                    itemBinding.itemLayout.setOnLongClickListener(v -> onProductLongClick(finalIndex, product, v));
                    // The move buttons receive the full list, so swapProducts edits it in place.
                    itemBinding.moveUpButton.setOnClickListener(v -> onMoveUpClick(finalIndex, products, v));
                    itemBinding.moveDownButton.setOnClickListener(v -> onMoveDownClick(finalIndex, products, v));
                    binding.productListContainer.addView(itemBinding.getRoot());
                }
            }
        }
    }

    /**
     * Sets the count on the product object and records the product in the viewModel's id map,
     * which is the map the product dialog receives. The list LiveData is not set here, so typing
     * does not rebuild the rows.
     */
    private void setProductQuantity(Product product, int quantity) {
        if (product == null) {
            return;
        }
        product.setCount(quantity);
        viewModel.getCompetitorProducts().put(product.getId(), product);
    }

    /**
     * Returns Integer.MAX_VALUE instead of throwing on text that is not a valid int, such as
     * letters or "99999999999", so the > 999 checks catch such input.
     */
    private int parseQuantity(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Follows the same placeholder and preselection rule as renderChambers, for the survey type
     * spinner. The selection is stored with setSelectedProduct and sent as the type by
     * buildSurveyDto.
     */
    private void renderRxTypes(List<QuavoLorType> productTypes) {
        if (productTypes == null) {
            productTypes = new ArrayList<>();
        }
        if (productTypes.isEmpty() || productTypes.get(0) != null) {
            productTypes.add(0, null);
        }
        final List<QuavoLorType> finalTypes = productTypes;
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (QuavoLorType entry : productTypes) {
            String label;
            if (entry == null) {
                ids.add(null);
                label = getResources().getString(R.string.rx_survey_type_select);
            } else {
                ids.add(entry.getId());
                label = DialogUtils.getTextOrDefault(context, entry.getName());
            }
            names.add(label);
        }
        ArrayAdapter<String> options = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.quavoLorTypeSpinner.setAdapter(options);
        int index = finalTypes.size() == 2 ? 1 : 0;
        if (viewModel.getSelectedProduct().getValue() != null) {
            index = DialogUtils.indexOf(ids, viewModel.getSelectedProduct().getValue().getId());
        }
        binding.quavoLorTypeSpinner.setSelection(index);
        binding.quavoLorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                viewModel.setSelectedProduct(finalTypes.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Helpers
    private void openDoctorList() {
        // Passes the current search text to the doctor screen under the RX_SURVEY key. The context
        // must be an Activity that contains my_nav_host_fragment.
        Bundle args = new Bundle();
        args.putString("RX_SURVEY", binding.doctorSearchView.getText().toString());
        Navigation.findNavController(
                        ((Activity) context).findViewById(R.id.my_nav_host_fragment)
                )
                .navigate(R.id.dest_rx_survey_doctor_manage, args);
    }

    /**
     * When nothing has focus, a new View stands in so there is always a view to ask for a window
     * token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(requireActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the attached image only when its path or URL is non-blank.
     */
    private void viewImage() {
        if (viewModel.getMarketName() != null &&
                StringUtils.isNotBlank(viewModel.getMarketName().getValue())) {

            ImageViewerLauncher.openImageOrSurvey(
                    context,
                    viewModel.getMarketName().getValue(),
                    true
            );
        }
    }

    /**
     * Marks the next delivered image as a camera capture, so onDataReady stores the path resolved
     * in the app storage directory instead of the raw path.
     */
    private void startImageCapture() {
        imagePicker = new ImagePicker(
                context,
                this,
                imageListener
        );
        cropPending = true;
        imagePicker.openCamera();
    }

    private void startImagePicker() {
        imagePicker = new ImagePicker(context, this, imageListener);
        imagePicker.openGallery();
    }

    /**
     * Set by startImageCapture and cleared in onDataReady once that capture's path has been
     * handled.
     */
    private boolean cropPending;
    /**
     * Shared by every ImagePicker this fragment creates. onImageReady keeps the bitmap for
     * rotation and shows it. onDataReady records the new path, makes a compressed copy whose path
     * goes to filterText, and marks the image as changed. A path equal to the current one is
     * ignored.
     */
    private ResultCallback2 imageListener = new ResultCallback2() {
        @Override
        public void onImageReady(Bitmap bitmap) {
            viewModel.setBitmap(bitmap);
            binding.imageView.setImageBitmap(bitmap);
        }

        @Override
        public void onDataReady(String data, String url, String fullUrl) {
            viewModel.setDoctorName(data);
            if (viewModel.getMarketName() != null) {
                if (!StringUtils.isEqual(viewModel.getMarketName().getValue(), fullUrl)) {
                    // Set before compressing. For a camera capture it is replaced further down by
                    // the path in the app storage directory.
                    viewModel.setMarketName(fullUrl);
                    File file = ImageCompressor2.compressImage(new File(fullUrl), context, true);
                    if (file != null) {
                        // If compression returns null, filterText keeps its previous value.
                        viewModel.setFilterText(file.getAbsolutePath());
                    }
                    if (cropPending) {
                        String croppedPath = StringUtils.resolveInDirectory(
                                fullUrl, StringUtils.getAppStorageDir(context));
                        cropPending = false;
                        viewModel.setMarketName(croppedPath);
                    } else {
                        viewModel.setMarketName(fullUrl);
                    }
                    imageChanged = true;
                }
            }

        }
    };
    /**
     * Set once a new image path has been taken in. uploadImageThenSubmit uploads only when this is
     * true, and it forces it true for type 1.
     */
    boolean imageChanged = false;

    /**
     * URLs are loaded through Picasso, with a sync-problem drawable shown on error. Any other path
     * is passed to showLocalImage on a fresh ImagePicker.
     */
    private void loadImage(String imagePath) {
        imagePicker = new ImagePicker(
                context,
                this,
                imageListener
        );
        if (StringUtils.isUrl(imagePath)) {
            imagePath = StringUtils.trimToNull(imagePath);
            Picasso.get()
                    .load(imagePath)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageView);
        } else {
            imagePicker.showLocalImage(imagePath);
        }
    }

    /**
     * Clears both image fields and resets the rotation angle, which is kept in selectedIndex, to
     * 0. It then shows the placeholder image.
     */
    private void clearImage() {
        viewModel.setDoctorName(null);
        viewModel.setMarketName(null);
        viewModel.setSelectedIndex(0);
        binding.imageView.setImageResource(R.drawable.baseline_image_24);
    }

    private void clearDoctorSelection() {
        viewModel.loadSelectedDoctor(null);
    }

    /**
     * The dialog receives the live id-to-product map, plus the compressed image path when there is
     * one, or else the image path. Its result replaces the map through setCompetitorProducts.
     */
    private void showProductDialog() {
        String url = viewModel.getMarketName().getValue();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ProductSelectionDialog dialog = ProductSelectionDialog.newInstance(
                viewModel.getCompetitorProducts(),
                viewModel.getFilterText() != null ? viewModel.getFilterText() : url
        );
        dialog.show(transaction, "product");
        dialog.setListener(new ProductSelectionDialog.OnProductsSelectedListener() {
            @Override
            public void onProductsSelected(Map<Long, Product> products) {
                viewModel.setCompetitorProducts(products);
            }
        });
    }

    private void setSurveyDate(Calendar calendar) {
        viewModel.setVisitDate(calendar);
    }

    /**
     * Opens only when context is an Activity. The callback is set after show, together with the
     * current selections.
     */
    private void showUserRoleDialog() {
        if (context instanceof Activity) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            AccompanyListDialog dialog = AccompanyListDialog.newInstance(
                    viewModel.getParentMarketIds()
            );
            dialog.show(transaction, "User With Role Add");
            dialog.setCallback(viewModel.getProductSelections().getValue(), selectedUsers ->
                    onUsersSelected(dialog, selectedUsers)
            );
        }
    }

    private void navigateUp() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Notifies HomeActivity on every resume, so the host must be that activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    /**
     * Runs each time the view is created. The viewModel must be created and bound before listeners
     * and observers, because both read it. Arguments are read only the first time: TYPE 1 loads
     * the Reference stored under RX_SURVEY, and setDefaultDate then applies today's date only for
     * type 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorVisitViewModel.class);
        binding.setViewModel(viewModel);
        if (!this.argsLoaded) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentType = bundle.getInt("TYPE", 0);
                if (fragmentType == 1) {
                    populateFromArguments((Reference) bundle.getSerializable("RX_SURVEY"));
                }
            }
            setDefaultDate();
            this.argsLoaded = true;
        }
        bindClickListeners();
        observeViewModel();
        initToolbar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Data binding uses the fragment as lifecycle owner, while the observers in observeViewModel
     * use the view lifecycle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request 901 with RESULT_OK hands the capture to the current imagePicker and sets isLoading,
     * which cleanupAfterSubmit later reads when deciding whether to delete image files. Request
     * 902 needs both RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.handleCameraResult();
                }
                viewModel.setIsLoading(true);
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null && data != null) {
                    imagePicker.handleGalleryResult(data);
                }
            }
        } else if (requestCode == 1286) {
            // Checked only on API level R and above: the gallery opens if all-files access is now
            // granted, otherwise a warning is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startImagePicker();
                } else {
                    DialogUtils.showDialog(context, R.string.dialog_title_warning, R.string.permission_allow_all_file_access);
                }
            }
        }
    }

    /**
     * Keeps the running angle in selectedIndex and rotates the stored bitmap by that total, so
     * each rotation starts from the same source image. Example: right, right, left gives 90 and
     * left from 0 gives -90. The rotated image is then written over the file at the image path.
     */
    private void rotateImage(boolean isRight) {
        if (viewModel.getBitmap() != null && viewModel.getMarketName().getValue() != null) {
            int angle = viewModel.getSelectedIndex();
            if (isRight) {
                angle += 90;
            } else {
                angle -= 90;
            }
            Logger.log("angle: " + angle);
            viewModel.setSelectedIndex(angle);
            Bitmap bitmap = StringUtils.rotateBitmap(viewModel.getBitmap(), angle);
            binding.imageView.setImageBitmap(bitmap);
            if (viewModel.getMarketName().getValue() != null) {
                File file = saveBitmap(bitmap, viewModel.getMarketName().getValue());
                if (file != null) {
                    Log.d("Rotate", "image path after rotation: " + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, then writes it over the file in one
     * call. I/O errors are only logged and the File is returned anyway, so a non-null result does
     * not show the write succeeded.
     */
    public File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            file.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    // Server
    @SuppressLint("CheckResult")
    private void startMarketRequest(Context context, final Project market) {
        // Requests doctors for the market's owner id, 100 per page, starting with page -1.
        // onResult reloads this same task until a response marks the last page.
        if (market != null) {
            marketRequest = new DoctorListTask(context, this);
            marketRequest.setMarketIds(new ArrayList<>(Collections.singletonList(market.getOwnerId())));
            marketRequest.setPage(-1);
            marketRequest.setPageSize(100);
            retryMarketRequest();
        }
    }

    /**
     * Cancels, then loads again. marketRequest must already have been created by
     * startMarketRequest.
     */
    public void retryMarketRequest() {
        marketRequest.cancel();
        marketRequest.load();
    }

    private void validateAndSubmit() {
        if (validateForm()) {
            uploadImageThenSubmit();
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, each with its own warning: market,
     * doctor, chamber, prescription type, image, products, then quantities. The image check passes
     * if either the doctor name value set by the picker or the image path is non-blank.
     */
    private boolean validateForm() {
        if (viewModel.getMarketData().getValue() == null) {
            DialogUtils.showWarning(context, R.string.rx_survey_select_market);
            return false;
        }
        if (viewModel.getSelectedDoctor().getValue() == null) {
            DialogUtils.showWarning(context, R.string.prescription_doctor_select_warning);
            return false;
        }
        if (viewModel.getDoctorData().getValue() == null) {
            DialogUtils.showWarning(context, R.string.prescription_chamber_select_warning);
            return false;
        }
        if (viewModel.getSelectedVisit().getValue() == null) {
            DialogUtils.showWarning(context, R.string.prescription_type_mandatory);
            return false;
        }
        String doctorName = viewModel.getDoctorName().getValue();
        String image = viewModel.getMarketName().getValue();
        if (StringUtils.isBlank(doctorName) && StringUtils.isBlank(image)) {
            DialogUtils.showWarning(context, R.string.image_validation);
            return false;
        }
        List<Product> products = viewModel.getCompetitorList().getValue();
        if (StringUtils.isEmpty(products)) {
            DialogUtils.showWarning(context, R.string.product_validation);
            return false;
        }
        // if any product has quantity > 999 -> warning
        boolean invalidQty = hasQuantityExceeded();
        if (invalidQty) {
            DialogUtils.showWarning(context, R.string.rx_survey_product_quantity_validation);
            return false;
        }
        return true;
    }

    /**
     * Returns true if any product's count is > 999.
     */
    private boolean hasQuantityExceeded() {
        List<Product> products = viewModel.getCompetitorList().getValue();
        if (!StringUtils.isNotEmpty(products)) {
            return false;
        }
        for (Product product : products) {
            if (product.getCount() != null && product.getCount() > 999) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uploads first only when no upload id is held yet, the path is non-blank and the image has
     * changed; otherwise it submits directly. Type 1 forces the changed flag, so editing uploads
     * whenever no id is held. The compressed file is the upload source, and the submit continues
     * in onImageUploaded.
     */
    private void uploadImageThenSubmit() {
        String imagePath = viewModel.getMarketName().getValue();
        Logger.log("image path on upload: " + imagePath);
        boolean requestSent = false;
        Long imageId = viewModel.getDoctorId();
        if (StringUtils.isEqual(fragmentType, 1)) {
            imageChanged = true;
        }
        if (imageId == null && StringUtils.isNotBlank(imagePath) && imageChanged) {
            requestSent = true;
            new ImageLoadTask(context, this::onImageUploaded)
                    .setType(ProductPromotionType.RX_SURVEY.getValue())
                    .setSource(ImageCompressor.compressImage(new File(imagePath), context));
        }
        if (!requestSent) {
            submitSurveyRequest();
        }
    }

    // Callback after image upload completes
    private void onImageUploaded(ApiResponse genericResponse) {
        try {
            // An EmptyResult is thrown so the survey is not submitted, and the exception is only
            // logged. A Long result is stored as the image id that buildSurveyDto sends, and any
            // other data still submits without an id.
            if (genericResponse.getData() instanceof EmptyResult) {
                throw new Exception();
            }
            if (genericResponse.getData() instanceof Long) {
                Long id = (Long) genericResponse.getData();
                viewModel.setDoctorId(id);
            }
            submitSurveyRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and, only if that succeeded, asks the media scanner to rescan the path and
     * broadcasts a scan intent so media indexes drop the file. Failures are logged or ignored and
     * never reach the caller.
     */
    private void deleteImageFile(String path) {
        if (StringUtils.isNotBlank(path)) {
            File file;
            try {
                file = new File(path);
                boolean deleted = file.delete();
                Logger.log("File deleted (" + deleted + "):" + path);
                if (!deleted) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                MediaScannerConnection.scanFile(context, new String[]{path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String scannedPath, Uri uri) {
                                Logger.log("Scanned path: %s", scannedPath);
                                Logger.log("Scanned uri: %s", uri);
                            }
                        });
                // Notify the media store that the file is gone
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                requireActivity().sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The three image files (image path, search query path and compressed copy) are deleted only
     * when isLoading is true or the viewModel asks for deletion after submit. The market's
     * territory entry is removed in either case.
     */
    private void cleanupAfterSubmit() {
        if (StringUtils.isTrue(viewModel.getIsLoading().getValue()) ||
                viewModel.isDeleteImageAfterSubmit()) {
            deleteImageFile(viewModel.getMarketName().getValue());
            deleteImageFile(viewModel.getSearchQuery());
            deleteImageFile(viewModel.getFilterText());
        }
        DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();
        TerritoryRepository.getInstance(app.getDatabase()).removeTerritory(viewModel.getMarketId());
    }

    /**
     * The response arrives in onResult with the tag QuavoLorAdder.loaderId.
     */
    private void submitSurveyRequest() {
        QuavoLorDTO model = buildSurveyDto();
        QuavoLorAdder adder = new QuavoLorAdder(context, this);
        adder.addSurvey(model);
    }

    /**
     * Copies the edited record into the viewModel. A null session key or date keeps the
     * viewModel's current value, and the image path and search query are trimmed before storing.
     */
    public void populateFromArguments(Reference args) {
        if (args == null) {
            return;
        }
        viewModel.setMarketId(args.getMarketId());
        if (args.getSessionKey() != null) {
            viewModel.setSessionKey(args.getSessionKey());
        }
        if (args.getVisitDate() != null) {
            viewModel.setVisitDate(args.getVisitDate());
        }
        viewModel.setMarketName(StringUtils.trimToNull(args.getMarketName()));
        viewModel.setSearchQuery(StringUtils.trimToNull(args.getSearchQuery()));
        viewModel.setIsLoading(args.getIsLoading());
    }

    public void loadMarketDetails() {
        final Project market = viewModel.getMarketData().getValue();
        // Starts the download only when a market is set and no load is busy. busy is set true
        // afterwards in either case, so later validity events skip both load paths.
        if (market != null && !viewModel.isBusy()) {
            startMarketRequest(context, market);
        }
        viewModel.setBusy(true);
    }

    /**
     * Rebuilds the shared id map from the list so the two agree after every list change; with
     * duplicate ids the later product wins. A null map is left untouched.
     */
    private void syncProductMap(List<Product> products) {
        Map<Long, Product> map = viewModel.getCompetitorProducts();
        if (map != null) {
            map.clear();
            if (products != null) {
                for (Product product : products) {
                    if (product != null) {
                        viewModel.putCompetitorProduct(product.getId(), product);
                    }
                }
            }
        }
    }

    /**
     * Dispatches by response tag. A successful survey add cleans up and offers to add another or
     * to finish. A successful edit cleans up and goes back. A doctor page is saved, and loading
     * either finishes or fetches again until the last page. EmptyResult data under any tag is
     * thrown and only logged, so no dialog appears.
     */
    @Override
    public void onResult(ApiResponse genericResponse) {
        if (genericResponse == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(genericResponse.getTag(), QuavoLorAdder.loaderId)) {
                if (genericResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                cleanupAfterSubmit();
                DialogUtils.showChoiceDialog(
                        context,
                        R.string.dialog_title_success,
                        R.string.rx_survey_submit_successful,
                        false,
                        R.string.rx_survey_add_another,
                        (dialog, which) -> {
                            // "Add another" -> stay on fragment and reset inputs
                            resetForNewSurvey();
                        },
                        R.string.rx_survey_finish,
                        (dialog, which) -> {
                            navigateUp();
                        }
                );
            } else if (StringUtils.isEqual(genericResponse.getTag(), SavePrescriptionTask.requestId)) {
                if (genericResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                cleanupAfterSubmit();
                DialogUtils.showSuccessAndGoBack(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.edit_successful
                );
            } else if (StringUtils.isEqual(genericResponse.getTag(), DoctorListTask.requestTag)) {
                if (genericResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DoctorListResponseData response = (DoctorListResponseData) genericResponse.getData();
                if (response != null) {
                    List<DoctorDTO> items = response.getContent();
                    viewModel.saveDoctors(items);
                    // On the last page, local doctors and visit history are loaded and the product
                    // button is refreshed from saved. Earlier pages trigger another load of the
                    // same task.
                    if (StringUtils.isTrue(response.getLast())) {
                        viewModel.loadDoctors();
                        viewModel.saveVisitHistory();
                        updateProductButtonVisibility(viewModel.getSaved().getValue());
                    } else {
                        retryMarketRequest();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the prescription spinner to its placeholder, clears the image, then resets the
     * viewModel for the next entry.
     */
    private void resetForNewSurvey() {
        binding.prescriptionTypeSpinner.setSelection(0);
        clearImage();
        viewModel.reset();
    }
}
