/*
 * Drives a form that records a prescription capture: its date, a doctor with chamber, an institute
 * with department and captured-from source, a prescription type, an image, product and competitor
 * product selections, and the device location. Spinners, pickers and dialogs write choices into
 * PrescriptionViewModel2, whose LiveData is observed back to redraw the spinners, labels, image
 * and product rows. The TYPE argument decides how the form starts: with a doctor id, from a
 * locally saved Patient draft, or from a PrescriptionDTO. Submitting runs validateForm, uploads a
 * changed image through ImageLoadTask, then builds a PrescriptionDTO and sends it with
 * AddPrescriptionTask or SavePrescriptionTask; onResult handles those replies as well as the
 * doctor designation and speciality updates. Drafts are stored as Patient rows through
 * ReminderRepository and removed after a successful send or a discard.
 */
package com.dalveno.generic.ui.prescription;

import app.db.model.Bookmark;
import app.db.model.Chamber;
import app.db.model.DeviceRecord;
import app.db.model.District;
import app.db.model.Doctor;
import app.db.model.Event;
import app.db.model.Patient;
import app.db.model.Product2;
import app.db.model.SimpleEntity;

import app.model.DoctorMarketRef;
import app.model.ProductEntry;
import app.model2.ProductLine;
import app.model.enums.SeenFrom;
import app.model.enums.ProductPromotionType;

import app.mapper.ChamberMapper;
import app.mapper.DoctorDesignationConverter;
import app.mapper.InstituteDepartmentMapper;
import app.mapper.InstituteMapper;
import app.mapper.PrescriptionTypeMapper;
import app.mapper.SpecialityMapper;

import app.support.ImageCompressor;
import app.support.ImagePicker;
import app.support.ImageViewerLauncher;
import app.support.PrescriptionMapper;
import app.support.ResultCallback2;

import app.repository.DoctorRepository3;
import app.repository.ReminderRepository;

import app.doctor.DoctorDesignationUpdate;
import app.doctor.DoctorSpecialityUpdate;

import app.doctor2.DoctorDataViewModel;

import app.prescription.PrescriptionViewModel2;
import app.viewmodel.SharedViewModel;

import app.prescription.request.AddPrescriptionTask;
import app.prescription.request.SavePrescriptionTask;

import app.order3.ProductQuantityDialogFragment;

import app.log.Logger;

import app.binding.PrescriptionManageFragmentBinding;

import dialog.AccompanyUserDialog;

import upload.ImageLoadTask;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorListDialogFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives the replies of the submit, save and doctor update tasks through
 * ResultListener.onResult, and location-client connection events through the GoogleApiClient
 * callbacks; both sets of callbacks read and write the fragment's viewModel.
 */
public class PrescriptionManageFragment extends Fragment
    implements ResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  // DEFINITIONS
  private PrescriptionManageFragmentBinding binding;
  /**
   * Scoped to this fragment in onActivityCreated; holds the form values that the observers,
   * validateForm, pushPrescriptionDraft and buildPrescriptionDto all read.
   */
  private PrescriptionViewModel2 viewModel;
  /**
   * Activity-scoped model, so other fragments sharing the activity's ViewModelProvider see it;
   * onResult sets its submitted flag after a successful SavePrescriptionTask reply.
   */
  private SharedViewModel sharedViewModel;
  /**
   * Set in onAttach and used for dialogs, adapters, image helpers and the location client; it is
   * null until the fragment is attached.
   */
  private Context context;

  // location
  private LocationRequest locationRequest;
  /**
   * Built once in startLocationUpdates and disconnected in onDestroy; a successful connection
   * calls onConnected, which starts the fused location requests.
   */
  private GoogleApiClient googleApiClient;
  /**
   * Created in onConnected only when a location permission is granted, so it stays null without
   * permission; onDestroy removes updates through it only when it exists.
   */
  private FusedLocationProviderClient fusedLocationClient;
  /**
   * Paired with fusedLocationClient: the same callback object is passed to requestLocationUpdates
   * and later to removeLocationUpdates.
   */
  private LocationCallback locationCallback;

  // image helper
  private ImagePicker imageHelper;
  /**
   * Guards argument parsing in onActivityCreated so that recreating the view does not refill the
   * form from the arguments and overwrite values kept by the fragment-scoped viewModel.
   */
  private boolean initialized = false;

  /**
   * Raised when a newly picked image path differs from the stored one; uploadImageAndSave uploads
   * only when this is true (or the form came from a TYPE 3 draft), no image id is known yet and
   * the path is not blank.
   */
  boolean imageChanged = false;
  /**
   * Shared by every ImagePicker the fragment creates; receives the picked file details and the
   * preview bitmap.
   */
  private ResultCallback2 imageCallback =
      new ResultCallback2() {
        @Override
        public void onDataReady(String filename, String imagePath, String imageSql) {
          // The file name is always stored, but the path is replaced and imageChanged raised only
          // when it differs from the current one, so picking the same file again does not cause a
          // second upload.
          viewModel.setImageName(filename);
          if (viewModel.getImagePath() != null
              && !StringUtils.isEqual(viewModel.getImagePath().getValue(), imageHelper.getImagePath())) {
            viewModel.setImagePath(imageHelper.getImagePath());
            imageChanged = true;
          }
        }

        @Override
        public void onImageReady(Bitmap bitmap) {
          // Shows the bitmap the picker hands back directly on the preview view.
          binding.ivImage.setImageBitmap(bitmap);
        }
      };

  // LISTENERS
  private void bindClickListeners() {
    // Each control routes through a small View handler to its action method, so the actions
    // themselves take no View. This runs on every onActivityCreated and replaces any listeners set
    // before.
    binding.btnDate.setOnClickListener(this::onDateFieldClick);
    binding.btnDoctor.setOnClickListener(this::onDoctorFieldClick);
    binding.btnClearDoctor.setOnClickListener(this::onClearDoctorClick);
    binding.btnCapture.setOnClickListener(this::onStoragePermissionClick);
    binding.btnChooseImage.setOnClickListener(this::onImageChooseClick);
    binding.btnClearImage.setOnClickListener(this::onClearImageClick);
    binding.ivImage.setOnClickListener(this::onImagePreviewClick);
    binding.btnProducts.setOnClickListener(this::onProductsClick);
    binding.btnCompetitorProducts.setOnClickListener(this::onCompetitorsClick);
    binding.btnSave.setOnClickListener(this::onSaveClick);
    binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    binding.btnDiscard.setOnClickListener(this::onDiscardClick);
    binding.layoutDesignation.btnSelect.setOnClickListener(this::onDesignationFieldClick);
    binding.layoutSpeciality.btnSelect.setOnClickListener(this::onSpecialityFieldClick);
  }

  private void onDateFieldClick(View view) {
    onDateClick();
  }

  private void onDoctorFieldClick(View view) {
    showDoctorPicker();
  }

  private void onClearDoctorClick(View view) {
    clearDoctor();
  }

  private void onStoragePermissionClick(View view) {
    requestStoragePermission();
  }

  private void onImageChooseClick(View view) {
    showImageChooser();
  }

  private void onClearImageClick(View view) {
    clearImage();
  }

  private void onImagePreviewClick(View view) {
    openImagePreview();
  }

  private void onProductsClick(View view) {
    pickProducts();
  }

  private void onCompetitorsClick(View view) {
    pickCompetitorProducts();
  }

  private void onSaveClick(View view) {
    saveDraft();
  }

  private void onSubmitClick(View view) {
    validateAndSubmit();
  }

  private void onDiscardClick(View view) {
    // Discard goes straight to cleanup and navigation with no confirmation step; see
    // cleanUpTempFiles for which image files are deleted.
    onDiscardSuccess();
  }

  private void onDesignationFieldClick(View view) {
    showDesignationPicker();
  }

  private void onSpecialityFieldClick(View view) {
    showSpecialityPicker();
  }

  private void onDateClick() {
    // Opens the date picker on the stored capture date, or on today when none is set.
    showDatePicker(viewModel.getCapturedAt().getValue());
  }

  private void showDoctorPicker() {
    // The picker is only shown for an Activity context; otherwise the click does nothing.
    if (context instanceof Activity) {
      DoctorDataViewModel doctorModel =
          new ViewModelProvider(requireActivity()).get(DoctorDataViewModel.class);
      // Clears the activity-scoped doctor selection so the list dialog starts without a doctor
      // left over from an earlier pick.
      doctorModel.setDoctor(null);
      FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
      DoctorListDialogFragment fragment = DoctorListDialogFragment.newInstance();
      fragment.show(fragmentTransaction, "doctor");
      // The listener is attached after show; a pick is handed to onDoctorSelected, which also
      // dismisses the dialog.
      fragment.setSelectListener(
          doctor -> {
            onDoctorSelected(fragment, doctor);
          });
    }
  }

  private void onDoctorSelected(DoctorListDialogFragment fragment, Doctor doctor) {
    // A null pick only closes the dialog and keeps the current doctor. Only the id is passed to
    // the view model; the Doctor object from the list is not stored here.
    if (doctor != null) {
      viewModel.setDoctorId(doctor.getId());
    }
    fragment.dismiss();
  }

  private void clearDoctor() {
    // Clearing passes a null id; validateForm then rejects the form if a doctor is mandatory.
    viewModel.setDoctorId(null);
  }

  private void showDesignationPicker() {

    // Options come from the view model's designation list, converted by
    // DoctorDesignationConverter; null is passed as the current selection, so the dialog opens
    // with nothing marked. The pick goes to onDesignationSelected.
    showSelectionDialog(
        "doctor_designation",
        true,
        DoctorDesignationConverter.toDesignationList(viewModel.getDesignationList().getValue()),
        null,
        this::onDesignationSelected);
  }

  private void showSpecialityPicker() {

    // Unlike the designation picker, the current speciality selection is passed so the dialog
    // opens with those items already marked; the pick goes to onSpecialitySelected.
    showSelectionDialog(
        "speciality",
        true,
        SpecialityMapper.toSpecialityOptionList(viewModel.getSpecialityList().getValue()),
        viewModel.getSelectedSpecialities().getValue(),
        this::onSpecialitySelected);
  }

  private void onDesignationSelected(List<ProductLine> designation, int position) {
    // The chosen designations go straight to requestSpecialityDoctors, which starts a
    // DoctorDesignationUpdate for the current doctor.
    requestSpecialityDoctors(designation);
  }

  private void pickProducts() {
    // The dialog receives the full product options and the current selection; confirming replaces
    // the whole selection list in the view model, which observeProducts then redraws.
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    ProductQuantityDialogFragment fragment =
        ProductQuantityDialogFragment.newInstance(
            viewModel.getProductList().getValue(), viewModel.getSelectedProducts().getValue());
    fragment.show(fragmentTransaction, "product");
    fragment.setListener(
        new ProductQuantityDialogFragment.QuantityConfirmListener() {
          @Override
          public void onConfirm(List<ProductEntry> productEntries, int position) {
            viewModel.setSelectedProducts(productEntries);
          }
        });
  }

  private void pickCompetitorProducts() {
    // Same flow as pickProducts, but it reads and writes the competitor product options and
    // selection.
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    ProductQuantityDialogFragment fragment =
        ProductQuantityDialogFragment.newInstance(
            viewModel.getCompetitorProductList().getValue(),
            viewModel.getSelectedCompetitorProducts().getValue());
    fragment.show(fragmentTransaction, "competitor_product");
    fragment.setListener(
        new ProductQuantityDialogFragment.QuantityConfirmListener() {
          @Override
          public void onConfirm(List<ProductEntry> productEntries, int position) {
            viewModel.setSelectedCompetitorProducts(productEntries);
          }
        });
  }

  // OBSERVERS
  private void observeViewModel() {
    // Single doctor
    observeDoctor(viewModel.getDoctor());
    // Every observer is tied to the view lifecycle owner, so it is dropped when the view is
    // destroyed and added again on the next onActivityCreated. The argument, not the method name,
    // decides which LiveData is watched; for example observeSpecialities watches the designation
    // list.
    observeChambers(viewModel.getChamberList());
    observeInstitutes(viewModel.getInstituteList());
    observeInstitute(viewModel.getInstitute());
    observeDepartments(viewModel.getDepartmentList());
    observeDepartment(viewModel.getDepartment());
    observeCapturedFromList(viewModel.getCapturedFromList());
    observeCapturedFrom(viewModel.getCapturedFrom());
    observeMarkets(viewModel.getMarketList());
    observePrescriptionTypes(viewModel.getPrescriptionTypeList());
    observeImagePath(viewModel.getImagePath());
    observeProductOptions(viewModel.getProductList());
    observeProducts(viewModel.getSelectedProducts());
    observeProductOptionList(viewModel.getCompetitorProductList());
    observeCompetitors(viewModel.getSelectedCompetitorProducts());
    // Observers with empty callbacks still register, which keeps these LiveData active while the
    // view exists.
    observeSpecialities(viewModel.getDesignationList());
    observeSpecialityOptions(viewModel.getSpecialityList());
    observeDesignations(viewModel.getSelectedDesignations());
    observeDesignations2(viewModel.getSelectedSpecialities());
  }

  private void observeDesignations2(LiveData<List<ProductLine>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreSelectedSpecialities(current);
        });
  }

  private static void ignoreSelectedSpecialities(List<ProductLine> current) {}

  private void observeDesignations(LiveData<List<ProductLine>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreDesignations(current);
        });
  }

  private static void ignoreDesignations(List<ProductLine> current) {}

  private void observeSpecialityOptions(LiveData<List<SimpleEntity>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreSpecialityOptions(current);
        });
  }

  private static void ignoreSpecialityOptions(List<SimpleEntity> current) {}

  private void observeCompetitors(LiveData<List<ProductEntry>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          // Redraws the competitor rows each time the competitor selection list is replaced.
          renderCompetitors(current);
        });
  }

  private void observeProductOptionList(LiveData<List<Product2>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreProductOptions(current);
        });
  }

  private static void ignoreProductOptions(List<Product2> current) {}

  private void observeProducts(LiveData<List<ProductEntry>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          // Redraws the product rows each time the product selection list is replaced.
          renderProducts(current);
        });
  }

  private void observeProductOptions(LiveData<List<Product2>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreProductDetails(current);
        });
  }

  private static void ignoreProductDetails(List<Product2> current) {}

  private void observeImagePath(LiveData<String> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          // Every new image path, remote or local, is shown through loadImagePreview; the null
          // path set by clearImage also arrives here.
          loadImagePreview(current);
        });
  }

  private void observePrescriptionTypes(LiveData<List<Bookmark>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindPrescriptionTypeSpinner(current);
        });
  }

  private void observeMarkets(LiveData<List<DoctorMarketRef>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindMarketSpinner(current);
        });
  }

  private void observeDepartment(LiveData<DeviceRecord> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreDepartment(current);
        });
  }

  private static void ignoreDepartment(DeviceRecord current) {}

  private void observeCapturedFromList(LiveData<List<SeenFrom>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindCapturedFromSpinner(current);
        });
  }

  private void observeCapturedFrom(LiveData<SeenFrom> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreCapturedFrom(current);
        });
  }

  private static void ignoreCapturedFrom(SeenFrom current) {}

  private void observeInstitute(LiveData<Event> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          // Any institute change, including the null from a spinner's prompt row, asks the view
          // model to reload institute-dependent data.
          onInstituteChanged(current);
        });
  }

  private void observeInstitutes(LiveData<List<Event>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindInstituteSpinner(current);
        });
  }

  private void observeDepartments(LiveData<List<DeviceRecord>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindDepartmentSpinner(current);
        });
  }

  private void observeSpecialities(LiveData<List<District>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          ignoreChamberOptions(current);
        });
  }

  private static void ignoreChamberOptions(List<District> current) {}

  private void observeChambers(LiveData<List<Chamber>> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          bindChambers(current);
        });
  }

  private void observeDoctor(LiveData<Doctor> data) {
    data.observe(
        getViewLifecycleOwner(),
        current -> {
          // Each doctor change, including a change to null, refreshes the designation and
          // speciality labels and reloads doctor and institute data.
          onDoctorChanged(current);
        });
  }

  // BINDING METHODS

  private void bindPrescriptionTypeSpinner(List<Bookmark> data) {
    // A null input becomes an empty list; otherwise the list held by the LiveData is changed in
    // place. A null is put at index 0 as the prompt row unless one is already there, so a second
    // call with the same list adds no further null. Example: [A, B] becomes [null, A, B]; an empty
    // list becomes [null].
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    List<String> labelList = new ArrayList<>();
    for (Bookmark entity : data) {
      // The prompt row uses the prescription_type_select string; real rows show the Bookmark's url
      // text through getTextOrDefault.
      String label =
          (entity == null)
              ? getResources().getString(R.string.prescription_type_select)
              : DialogUtils.getTextOrDefault(context, entity.getUrl());
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.spPrescriptionType.setAdapter(adapter);
    // With exactly one real option (size 2 after the prompt) that option is preselected, e.g.
    // [null, A] selects index 1; a stored prescription type found in the loop below then overrides
    // this.
    int selectedIndex = (data.size() == 2 ? 1 : 0);
    Bookmark selectedEntity = viewModel.getPrescriptionType().getValue();
    if (selectedEntity != null) {
      for (int i = 0; i < data.size(); i++) {
        Bookmark entity = data.get(i);
        // Types are matched by createdAt, the same value buildPrescriptionDto sends as the type
        // id; if several rows match, the last one wins.
        if (entity != null && StringUtils.isEqual(selectedEntity.getCreatedAt(), entity.getCreatedAt())) {
          selectedIndex = i;
        }
      }
    }
    // Setting the selection can fire onItemSelected, which writes the row at that index back to
    // the view model.
    binding.spPrescriptionType.setSelection(selectedIndex);
    List<Bookmark> options = data;
    binding.spPrescriptionType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking the prompt row at position 0 stores null, clearing the prescription type.
            viewModel.setPrescriptionType(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void bindMarketSpinner(List<DoctorMarketRef> data) {
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    List<String> labelList = new ArrayList<>();
    for (DoctorMarketRef entity : data) {
      String label =
          (entity == null)
              ? getResources().getString(R.string.market_select)
              : DialogUtils.getTextOrDefault(context, entity.getName());
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.spMarket.setAdapter(adapter);
    // Same prompt-row handling as the prescription type spinner, but no stored market is restored:
    // index 1 is chosen only when there is exactly one market, otherwise the prompt stays
    // selected.
    int selectedIndex = (data.size() == 2 ? 1 : 0);
    binding.spMarket.setSelection(selectedIndex);
    List<DoctorMarketRef> options = data;
    binding.spMarket.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Any pick, including the prompt's null, replaces the market held in the view model.
            viewModel.setMarket(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void bindDepartmentSpinner(List<DeviceRecord> data) {
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    // Ids are collected in step with the labels, with null for the prompt, so the index found in
    // idList is also the spinner row; departments are matched by their lastSeen value.
    List<Long> idList = new ArrayList<>();
    List<String> labelList = new ArrayList<>();
    for (DeviceRecord entity : data) {
      String label;
      if (entity == null) {
        idList.add(null);
        label = getResources().getString(R.string.common_please_select);
      } else {
        idList.add(entity.getLastSeen());
        label = DialogUtils.getTextOrDefault(context, entity.getToken());
      }
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.layoutDepartment.spinner.setAdapter(adapter);
    int selectedIndex = 0;
    DeviceRecord selectedEntity = viewModel.getDepartment().getValue();
    if (selectedEntity != null) {
      selectedIndex = DialogUtils.indexOf(idList, selectedEntity.getLastSeen());
    }

    // Unlike the prescription type spinner, the single-option rule runs after the restore and
    // overrides it: with [null, D], index 1 is chosen even when a different department or none was
    // stored.
    selectedIndex = (data.size() == 2 ? 1 : selectedIndex);
    binding.layoutDepartment.spinner.setSelection(selectedIndex);
    List<DeviceRecord> options = data;
    binding.layoutDepartment.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each pick, including the prompt's null, replaces the stored department.
            viewModel.setDepartment(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void bindInstituteSpinner(List<Event> data) {
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    List<Long> idList = new ArrayList<>();
    List<String> labelList = new ArrayList<>();
    for (Event entity : data) {
      String label;
      if (entity == null) {
        idList.add(null);
        label = getResources().getString(R.string.institute_select);
      } else {
        idList.add(entity.getVenueId());
        label = DialogUtils.getTextOrDefault(context, entity.getTitle());
      }
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.spInstitute.setAdapter(adapter);
    // Institutes are matched by venueId; there is no single-option rule here, so with one
    // institute the prompt stays selected unless that institute is already stored.
    int selectedIndex = 0;
    Event selectedEntity = viewModel.getInstitute().getValue();
    if (selectedEntity != null) {
      selectedIndex = DialogUtils.indexOf(idList, selectedEntity.getVenueId());
    }
    binding.spInstitute.setSelection(selectedIndex);
    List<Event> options = data;
    binding.spInstitute.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each pick, including the prompt's null, changes the institute LiveData and so
            // reaches onInstituteChanged.
            viewModel.setInstitute(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void bindCapturedFromSpinner(List<SeenFrom> data) {
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    List<String> labelList = new ArrayList<>();
    for (SeenFrom entity : data) {
      String label =
          (entity == null)
              ? getResources().getString(R.string.common_please_select)
              : DialogUtils.getTextOrDefault(context, entity.getDisplayName());
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.layoutCapturedFrom.spinner.setAdapter(adapter);
    int selectedIndex = 0;
    SeenFrom selectedEntity = viewModel.getCapturedFrom().getValue();
    if (selectedEntity != null) {
      // The stored value is found by searching labelList for its display name, so it is found only
      // when the label built for that row equals the display name; the prompt label sits at index
      // 0.
      selectedIndex =
          DialogUtils.indexOf(labelList, selectedEntity.getDisplayName());
    }

    // As with departments, a single option overrides the restored index.
    selectedIndex = (data.size() == 2 ? 1 : selectedIndex);
    binding.layoutCapturedFrom.spinner.setSelection(selectedIndex);
    List<SeenFrom> options = data;
    binding.layoutCapturedFrom.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking the prompt row stores null, which validateForm rejects when captured-from is
            // required and an institute is chosen.
            viewModel.setCapturedFrom(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void onInstituteChanged(Event selectedEntity) {
    viewModel.refreshInstituteData();
  }

  private void bindChambers(List<Chamber> data) {
    data = (data == null) ? new ArrayList<>() : data;
    if (data.isEmpty() || data.get(0) != null) {
      data.add(0, null);
    }
    List<String> labelList = new ArrayList<>();
    for (Chamber district : data) {
      String label =
          (district == null)
              ? getResources().getString(R.string.doctor_visit_chamber_select)
              : DialogUtils.getTextOrDefault(context, district.getName());
      labelList.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.spChamber.setAdapter(adapter);
    // Chambers are matched by id through StringUtils.isEqual; with no stored chamber or no match
    // the prompt row at index 0 is selected, and there is no single-option rule.
    int selectedIndex = 0;
    Chamber selectedChamber = viewModel.getChamber().getValue();
    if (selectedChamber != null) {
      for (int i = 0; i < data.size(); i++) {
        Chamber district = data.get(i);
        if (district != null
            && StringUtils.isEqual(selectedChamber.getId(), district.getId())) {
          selectedIndex = i;
        }
      }
    }
    binding.spChamber.setSelection(selectedIndex);
    List<Chamber> options = data;
    binding.spChamber.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking the prompt row stores null as the chamber.
            viewModel.setChamber(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void onDoctorChanged(Doctor data) {
    // Both label rows are rebuilt from the doctor; a null doctor leaves them empty.
    renderSpecialityName(data);
    renderDoctorName(data);
    // Both refreshes run on every doctor change, so chamber and institute data follow the
    // currently chosen doctor.
    viewModel.refreshDoctorData();
    viewModel.refreshInstituteData();
    // updateDoctorInfo receives the new doctor, which may be null after clearDoctor.
    viewModel.updateDoctorInfo(data);
  }

  // UI ACTIONS
  private void updateToolbarTitle() {
    ((HomeActivity)
            ((viewModel.getType() == 4)
                ? requireActivity()
                : requireActivity()))
        .setToolbarTitle(
            (viewModel.getType() == 4)
                ? R.string.navigation_prescription_edit
                : R.string.navigation_prescription_add);
  }

  private void clearImage() {
    // Clearing the path also reaches the imagePath observer; the placeholder drawable is set here
    // directly on the preview.
    viewModel.setImageName(null);
    viewModel.setImagePath(null);
    binding.ivImage.setImageResource(R.drawable.baseline_image_24);
  }

  private void openImagePreview() {
    // A viewer opens only for a non-blank path; the stored value, URL or local path, is passed as
    // is.
    if (viewModel.getImagePath() != null
        && StringUtils.isNotBlank(viewModel.getImagePath().getValue())) {
      ImageViewerLauncher.openImageFile(context, viewModel.getImagePath().getValue());
    }
  }

  private void showImageChooser() {
    // Each request makes a new ImagePicker bound to this fragment and imageCallback;
    // onActivityResult forwards camera and gallery results to whichever helper is current.
    imageHelper = new ImagePicker(context, PrescriptionManageFragment.this, imageCallback);
    imageHelper.openGallery();
  }

  private void startImageCapture() {
    imageHelper = new ImagePicker(context, PrescriptionManageFragment.this, imageCallback);
    imageHelper.openCamera();
  }

  private void showDatePicker(Calendar current) {
    DatePickerDialog.OnDateSetListener dateListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Starts from the current moment and replaces only year, month and day, so the time of
            // day stored is the time the date was picked. Month is zero-based in both DatePicker
            // and Calendar, so it is copied unchanged: picking 5 March stores month 2.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            viewModel.setCapturedAt(selectedDate);
          }
        };
    if (current == null) {
      // With no stored date the picker opens on today.
      current = Calendar.getInstance();
    }
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(
            context,
            dateListener,
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }

  private void requestStoragePermission() {
    // On Android 11 (API 30) and later without all-files access, the user is sent to this app's
    // access settings screen; the result returns to onActivityResult with the same code 1286,
    // which starts the camera only if access was then granted. Older versions, or a held grant, go
    // straight to the camera.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
      intent.addCategory("android.intent.category.DEFAULT");
      // The package: URI selects this app's entry on the settings screen.
      intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
      startActivityForResult(intent, 1286);
    } else {
      startImageCapture();
    }
  }

  // VALIDATION
  private boolean validateForm() {
    // Checks run in a fixed order and stop at the first failure, so only one warning is shown per
    // attempt; the mandatory flags come from the view model.
    if (StringUtils.isTrue(viewModel.getDoctorMandatory()) && viewModel.getDoctor().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_doctor_select_warning);
      return false;
    }
    if (StringUtils.isTrue(viewModel.getChamberMandatory())
        && viewModel.getChamber().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_chamber_select_warning);
      return false;
    }
    if (StringUtils.isTrue(viewModel.getInstituteMandatory())
        && viewModel.getInstitute().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_institute_select_warning);
      return false;
    }
    // Either-or rule: passes when at least one of doctor or institute is chosen.
    if (StringUtils.isTrue(viewModel.getDoctorOrInstituteMandatory())
        && viewModel.getDoctor().getValue() == null
        && viewModel.getInstitute().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_doctor_institute_select_warning);
      return false;
    }
    // Likewise passes when at least one of chamber or institute is chosen.
    if (StringUtils.isTrue(viewModel.getChamberOrInstituteMandatory())
        && viewModel.getChamber().getValue() == null
        && viewModel.getInstitute().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_chamber_institute_select_warning);
      return false;
    }
    // Department and captured-from are required only when an institute is chosen, matching
    // buildPrescriptionDto, which sends them only under an institute.
    if (viewModel.isDepartmentRequired()
        && viewModel.getInstitute().getValue() != null
        && viewModel.getDepartment().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_institute_department_required);
      return false;
    }
    if (viewModel.isCapturedFromRequired()
        && viewModel.getInstitute().getValue() != null
        && viewModel.getCapturedFrom().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_captured_from_required);
      return false;
    }
    // Location validation
    if (StringUtils.isLocationEmpty(viewModel.getLatitude(), viewModel.getLongitude())) {
      // Submission stays blocked until coordinates are held; they come from the onConnected
      // location callback or, for a form opened from a PrescriptionDTO, from populateFromDto.
      DialogUtils.showWarning(context, R.string.location_validation);
      return false;
    }
    // Prescription type validation
    if (viewModel.isPrescriptionTypeRequired() && viewModel.getPrescriptionType().getValue() == null) {
      DialogUtils.showWarning(context, R.string.prescription_type_mandatory);
      return false;
    }
    // image validation
    if (StringUtils.isTrue(viewModel.getImageMandatory())
        && StringUtils.isBlank(viewModel.getImageName().getValue())
        && StringUtils.isBlank(viewModel.getImagePath().getValue())) {
      // A stored image name or a stored path is enough to satisfy the image requirement.
      DialogUtils.showWarning(context, R.string.image_validation);
      return false;
    }
    // Prescription product validation
    if (StringUtils.isTrue(viewModel.getProductMandatory())
        && StringUtils.isEmpty(viewModel.getSelectedProducts().getValue())) {
      // Entries flagged deleted still count toward the list here, since only emptiness is checked.
      DialogUtils.showWarning(context, R.string.product_validation);
      return false;
    }
    // Competitor product validation
    if (StringUtils.isTrue(viewModel.getCompetitorProductMandatory())
        && StringUtils.isEmpty(viewModel.getSelectedCompetitorProducts().getValue())) {
      DialogUtils.showWarning(context, R.string.competitor_product_validation);
      return false;
    }
    // designation validation
    if ((viewModel.getType() != 4)
        && viewModel.isDesignationRequired()
        && viewModel.getDoctor().getValue() != null
        && StringUtils.isBlank(viewModel.getDoctor().getValue().getDesignationName())) {
      // These two checks read the chosen doctor's own designation and speciality, which the
      // pickers update through DoctorDesignationUpdate and DoctorSpecialityUpdate; both are
      // skipped for TYPE 4 and when no doctor is chosen.
      DialogUtils.showWarning(context, R.string.prescription_designation_required);
      return false;
    }
    // speciality validation
    if ((viewModel.getType() != 4)
        && viewModel.isSpecialityRequired()
        && viewModel.getDoctor().getValue() != null
        && StringUtils.isBlank(viewModel.getDoctor().getValue().getSpeciality())) {
      DialogUtils.showWarning(context, R.string.prescription_speciality_required);
      return false;
    }
    // Reached only when every check above has passed.
    return true;
  }

  // FLOW
  private void validateAndSubmit() {
    // Nothing is sent unless validation passes; a failure leaves its warning on screen.
    if (validateForm()) {
      uploadImageAndSave();
    }
  }

  private void uploadImageAndSave() {
    String imagePath = viewModel.getImagePath().getValue();
    boolean imageSubmitting = false;
    Long imageId = viewModel.getImageId();
    // A form opened from a saved draft (TYPE 3) always counts as having a changed image, so its
    // stored local image is uploaded whenever no image id is known.
    boolean syncing = StringUtils.isEqual(viewModel.getType(), 3);
    if (syncing) {
      imageChanged = true;
    }
    // Upload happens only when no image id is held, a path exists and it changed. Example: a form
    // whose image already has an id skips the upload and sends that id directly.
    if (imageId == null && StringUtils.isNotBlank(imagePath) && imageChanged) {
      // The task is given the RX promotion type value and the file returned by
      // ImageCompressor.compressImage; its reply goes to onImageUploaded, which continues with the
      // submit or save.
      new ImageLoadTask(context, this::onImageUploaded)
          .setType(ProductPromotionType.RX.getValue())
          .setSource(ImageCompressor.compressImage(new File(imagePath), context));
      imageSubmitting = true;
    }

    // Without an upload the prescription is sent at once: TYPE 4 updates through
    // SavePrescriptionTask, every other type adds through AddPrescriptionTask.
    if (!imageSubmitting) {

      if (!StringUtils.isEqual(viewModel.getType(), 4)) {
        submitNewPrescription();
      } else {
        updateExistingPrescription();
      }
    }
  }

  private void pushPrescriptionDraft() {
    // Copies the form into a Patient row stored by ReminderRepository, and populateFromForm reads
    // the same fields back. Each chosen object keeps both its id and its label, e.g. the chamber
    // id in wardId and its name in diagnosis, so Chamber, Event, DeviceRecord and Bookmark objects
    // can be rebuilt with their names.
    Patient patient = new Patient();
    patient.setPatientId(viewModel.getDraftId());
    patient.setFirstName(viewModel.getGuid());
    patient.setBirthDate(viewModel.getCapturedAt().getValue());
    if (viewModel.getDoctor().getValue() != null) {
      patient.setDoctorId(viewModel.getDoctor().getValue().getId());
      patient.setNickname(viewModel.getDoctor().getValue().getName());
    }
    if (viewModel.getChamber().getValue() != null) {
      patient.setWardId(viewModel.getChamber().getValue().getId());
      patient.setDiagnosis(viewModel.getChamber().getValue().getName());
    }
    if (viewModel.getInstitute().getValue() != null) {
      patient.setBedNumber(viewModel.getInstitute().getValue().getVenueId());
      patient.setLastName(viewModel.getInstitute().getValue().getTitle());
    }
    if (viewModel.getDepartment().getValue() != null) {
      patient.setVisitCount(viewModel.getDepartment().getValue().getLastSeen());
      patient.setBloodType(viewModel.getDepartment().getValue().getToken());
    }
    if (viewModel.getCapturedFrom().getValue() != null) {
      // Only the SeenFrom name is kept; populateFromForm turns it back into a value with
      // SeenFrom.findByName.
      patient.setAllergies(viewModel.getCapturedFrom().getValue().getName());
    }
    if (viewModel.getPrescriptionType().getValue() != null) {
      patient.setPulse(viewModel.getPrescriptionType().getValue().getCreatedAt());
      patient.setMedication(viewModel.getPrescriptionType().getValue().getUrl());
    }
    if (viewModel.getImageId() != null) {
      patient.setLastVisitAt(viewModel.getImageId());
    }
    // The image path and the captured flag are copied even when null.
    patient.setPhone(viewModel.getImagePath().getValue());
    patient.setDeceased(viewModel.getImageCaptured().getValue());
    String productIds = null;
    // Only the product id of each entry is kept, joined with StringUtils.join; null entries and
    // entries without a product are skipped, and with no selection the field stays null.
    if (StringUtils.isNotEmpty(viewModel.getSelectedProducts().getValue())) {
      List<Long> ids = new ArrayList<>();
      for (ProductEntry productEntry : viewModel.getSelectedProducts().getValue()) {
        if (productEntry == null) {
          continue;
        }
        if (productEntry.getProduct() == null) {
          continue;
        }
        ids.add(productEntry.getProduct().getId());
      }
      productIds = StringUtils.join(ids);
    }
    patient.setEmergencyContact(productIds);
    String competitorIds = null;
    // Same id joining as for products, for the competitor selection.
    if (StringUtils.isNotEmpty(viewModel.getSelectedCompetitorProducts().getValue())) {
      List<Long> ids = new ArrayList<>();
      for (ProductEntry productEntry : viewModel.getSelectedCompetitorProducts().getValue()) {
        if (productEntry == null) {
          continue;
        }
        if (productEntry.getProduct() == null) {
          continue;
        }
        ids.add(productEntry.getProduct().getId());
      }
      competitorIds = StringUtils.join(ids);
    }
    patient.setAddress(competitorIds);
    // Stored through the application's database; cleanUpTempFiles later removes the row by the
    // same draft id.
    ReminderRepository.getInstance(
            ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
        .saveReminder(patient);
  }

  private void saveDraft() {
    // Stores locally with no validation or upload, then shows success and leaves the screen.
    pushPrescriptionDraft();
    DialogUtils.showSuccessAndGoBack(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.prescription_save_successful);
  }

  private void onImageUploaded(ApiResponse result) {
    try {
      // An EmptyResult counts as a failed upload: the thrown exception goes to the catch, which
      // only prints it, so nothing is sent and no message is shown here.
      if (result.getData() instanceof EmptyResult) throw new Exception();
      // Only a Long result becomes the image id; other non-empty data still goes on to the send,
      // without an image id.
      if (result.getData() instanceof Long) {
        Long imageId = (Long) result.getData();
        viewModel.setImageId(imageId);
      }

      // Same type split as uploadImageAndSave: TYPE 4 saves, every other type adds.
      if (StringUtils.isEqual(viewModel.getType(), 4)) {
        updateExistingPrescription();
      } else {
        submitNewPrescription();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 901 goes to the current helper's handleCameraResult and marks the image as captured,
    // which later lets cleanUpTempFiles delete the files; 902 goes to handleGalleryResult only
    // when intent data came back.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null) {
          imageHelper.handleCameraResult();
        }
        viewModel.setImageCaptured(true);
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null && data != null) {
          imageHelper.handleGalleryResult(data);
        }
      }
    } else if (requestCode == 1286) {
      // Code 1286 is the settings request from requestStoragePermission; the grant is rechecked
      // with isExternalStorageManager rather than read from resultCode.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
          startImageCapture();
        } else {
          DialogUtils.showDialog(
              context, R.string.dialog_title_warning, R.string.permission_allow_all_file_access);
        }
      }
    }
  }

  private void submitNewPrescription() {
    // The reply arrives in onResult tagged with AddPrescriptionTask.requestId.
    PrescriptionDTO dto = buildPrescriptionDto();
    new AddPrescriptionTask(context, this).add(dto);
  }

  private void updateExistingPrescription() {
    PrescriptionDTO dto = buildPrescriptionDto();
    // The reply arrives in onResult tagged with SavePrescriptionTask.requestId.
    new SavePrescriptionTask(context, this).save(dto);
  }

  private PrescriptionDTO buildPrescriptionDto() {
    // Chosen objects are sent as small DTOs that carry only their ids; their names are not sent.
    PrescriptionDTO dto = new PrescriptionDTO();
    dto.setGuid(viewModel.getGuid());
    dto.setId(viewModel.getPrescriptionId());
    Calendar date = viewModel.getCapturedAt().getValue();
    if (date != null) {
      // Formatted with DateUtils.formatDate; with no date the field stays unset.
      dto.setCapturedAt(DateUtils.formatDate(date));
    }
    Doctor doctor = viewModel.getDoctor().getValue();
    if (doctor != null) {
      DoctorDTO doctorDto = new DoctorDTO();
      doctorDto.setId(doctor.getId());
      dto.setDoctor(doctorDto);
      // A chamber is sent only together with a doctor; a chamber still held after the doctor is
      // cleared is left out.
      Chamber chamber = viewModel.getChamber().getValue();
      if (chamber != null) {
        ChamberDTO chamberDto = new ChamberDTO();
        chamberDto.setId(chamber.getId());
        dto.setChamber(chamberDto);
      }
    }
    Event institute = viewModel.getInstitute().getValue();
    if (institute != null) {
      InstituteDTO instituteDto = new InstituteDTO();
      instituteDto.setId(institute.getVenueId());
      dto.setInstitute(instituteDto);
      // Department and captured-from are likewise sent only under an institute; captured-from goes
      // as its SeenFrom name.
      DeviceRecord department = viewModel.getDepartment().getValue();
      if (department != null) {
        dto.setDepartment(InstituteDepartmentMapper.toDto(department));
      }
      SeenFrom capturedFrom = viewModel.getCapturedFrom().getValue();
      if (capturedFrom != null) {
        dto.setCapturedFrom(capturedFrom.getName());
      }
    }
    Bookmark prescriptionType = viewModel.getPrescriptionType().getValue();
    if (prescriptionType != null) {
      PrescriptionTypeDTO prescriptionTypeDto = new PrescriptionTypeDTO();
      // The Bookmark's createdAt serves as the type id, the same key bindPrescriptionTypeSpinner
      // matches on.
      prescriptionTypeDto.setId(prescriptionType.getCreatedAt());
      dto.setPrescriptionType(prescriptionTypeDto);
    }

    Long image = viewModel.getImageId();
    if (image != null) {
      // The numeric image id is sent as a string.
      String imageId = image.toString();
      dto.setImage(imageId);
    }

    // Products and competitor products share one detail list; each detail carries either a product
    // or a competitorProduct, which populateFromDto uses to split them again.
    List<PrescriptionDetailDTO> detailDtoList = new ArrayList<>();
    List<ProductEntry> products = viewModel.getSelectedProducts().getValue();
    if (StringUtils.isNotEmpty(products)) {
      for (ProductEntry entry : products) {
        if (entry == null) continue;
        Product2 product = entry.getProduct();
        if (product == null) continue;
        PrescriptionDetailDTO detailDto = new PrescriptionDetailDTO();
        // The entry id and deleted flag are kept, so an entry removed in the form after being
        // saved is still sent with deleted set, while unsaved entries were already taken out of
        // the list by removeProduct.
        detailDto.setId(entry.getId());
        detailDto.setDeleted(entry.getDeleted());
        ProductDTO productDto = new ProductDTO();
        productDto.setId(product.getId());
        detailDto.setProduct(productDto);
        detailDtoList.add(detailDto);
      }
    }
    List<ProductEntry> competitor = viewModel.getSelectedCompetitorProducts().getValue();
    if (StringUtils.isNotEmpty(competitor)) {
      for (ProductEntry entry : competitor) {
        if (entry == null) continue;
        Product2 compProduct = entry.getProduct();
        if (compProduct == null) continue;
        PrescriptionDetailDTO detailDto = new PrescriptionDetailDTO();
        detailDto.setId(entry.getId());
        detailDto.setDeleted(entry.getDeleted());
        CompetitorProductDTO compDto = new CompetitorProductDTO();
        compDto.setId(compProduct.getId());
        detailDto.setCompetitorProduct(compDto);
        detailDtoList.add(detailDto);
      }
    }
    dto.setDetailList(detailDtoList);
    // Coordinates are sent as held, from the location callback or loaded from the DTO.
    dto.setLatitude(viewModel.getLatitude());
    dto.setLongitude(viewModel.getLongitude());
    return dto;
  }

  private void renderCompetitors(List<ProductEntry> competitor) {
    // The rows are rebuilt from scratch on every call.
    binding.layoutCompetitorProducts.removeAllViews();
    if (StringUtils.isNotEmpty(competitor)) {
      int i = 0;
      for (ProductEntry productEntry : competitor) {
        // position counts every entry, including skipped ones, so it stays the entry's index in
        // the full list that removeCompetitor removes by. Example: [null, deleted X, Y] gives Y
        // position 2.
        int position = i++;
        if (productEntry == null) {
          continue;
        }
        // Entries flagged deleted are hidden but stay in the list so buildPrescriptionDto still
        // sends them.
        if (StringUtils.isTrue(productEntry.getDeleted())) {
          continue;
        }
        Product2 product = productEntry.getProduct();
        if (product == null) {
          continue;
        }
        TextView tv = new TextView(context);
        tv.setText(DialogUtils.getTextOrDefault(context, product.getName()));
        binding.layoutCompetitorProducts.addView(tv);
        tv.setOnLongClickListener(
            view -> {
              return onCompetitorLongClick(position, productEntry, view);
            });
      }
    }
  }

  private void renderProducts(List<ProductEntry> products) {
    binding.layoutProducts.removeAllViews();
    if (StringUtils.isNotEmpty(products)) {
      int i = 0;
      for (ProductEntry productEntry : products) {
        // As in renderCompetitors, the index is taken before any skip so it matches the entry's
        // place in the full list.
        int position = i++;
        if (productEntry == null) {
          continue;
        }
        if (StringUtils.isTrue(productEntry.getDeleted())) {
          continue;
        }
        Product2 product = productEntry.getProduct();
        if (product == null) continue;
        TextView tv = new TextView(context);
        tv.setText(DialogUtils.getTextOrDefault(context, product.getName()));
        binding.layoutProducts.addView(tv);
        tv.setOnLongClickListener(
            view -> {
              return onProductLongClick(position, productEntry, view);
            });
      }
    }
  }

  private void confirmRemoveCompetitor(int position, ProductEntry entry) {
    try {
      // The dialog title is the product name; any exception while building the dialog is printed
      // and no dialog appears.
      DialogUtils.showConfirmDialog(
          context,
          entry.getProduct().getName(),
          (dialog, which) -> {
            removeCompetitor(entry, position, dialog, which);
          });
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void removeCompetitor(
      ProductEntry entry, int position, DialogInterface dialog, int which) {
    // Saved entries (non-null id) are flagged deleted so the removal is sent in the detail list;
    // unsaved ones are removed by position. The list is changed in place without setting the
    // LiveData, so the rows are redrawn by calling renderCompetitors directly.
    if (entry.getId() != null) {
      entry.setDeleted(Boolean.TRUE);
    } else {
      viewModel.getSelectedCompetitorProducts().getValue().remove(position);
    }
    renderCompetitors(viewModel.getSelectedCompetitorProducts().getValue());
  }

  private void confirmRemoveProduct(int position, ProductEntry entry) {
    try {
      DialogUtils.showConfirmDialog(
          context,
          entry.getProduct().getName(),
          (dialog, which) -> {
            removeProduct(entry, position, dialog, which);
          });
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void removeProduct(ProductEntry entry, int position, DialogInterface dialog, int which) {
    // Same rule as removeCompetitor, applied to the product list.
    if (entry.getId() != null) {
      entry.setDeleted(Boolean.TRUE);
    } else {
      viewModel.getSelectedProducts().getValue().remove(position);
    }
    renderProducts(viewModel.getSelectedProducts().getValue());
  }

  private boolean onProductLongClick(int position, ProductEntry entry, View view) {
    confirmRemoveProduct(position, entry);
    // Returning true consumes the long click so no normal click follows.
    return true;
  }

  private boolean onCompetitorLongClick(int position, ProductEntry entry, View view) {
    confirmRemoveCompetitor(position, entry);
    return true;
  }

  private void deleteImageFile(String imageFilePath) {
    // Blank or null paths are skipped.
    if (!StringUtils.isNotBlank(imageFilePath)) {
      return;
    }
    try {
      File file = new File(imageFilePath);
      // File.delete returns false when nothing was deleted; the outcome is logged either way.
      boolean deleted = file.delete();
      Logger.log("File deleted (" + deleted + "):" + imageFilePath);

      if (deleted) {
        try {
          // After a successful delete the path is rescanned and a scan broadcast sent so the media
          // index drops the file; any failure here is ignored.
          MediaScannerConnection.scanFile(
              context,
              new String[] {imageFilePath},
              null,
              new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                  Logger.log("Scanned path: %s", path);
                  Logger.log("Scanned uri: %s", uri);
                }
              });
          Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri contentUri = Uri.fromFile(file);
          mediaScanIntent.setData(contentUri);
          this.requireActivity().sendBroadcast(mediaScanIntent);
        } catch (Exception ex) {
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void cleanUpTempFiles() {
    // Image files are deleted when the camera captured them in this form, or when the view model
    // reports they should be deleted; otherwise a gallery image stays on disk. The local draft row
    // is removed in every case.
    if (StringUtils.isTrue(viewModel.getImageCaptured().getValue())) {
      deleteImageFile(viewModel.getImagePath().getValue());
      deleteImageFile(viewModel.getRawImagePath());
    } else if (viewModel.shouldDeleteImages()) {
      deleteImageFile(viewModel.getImagePath().getValue());
      deleteImageFile(viewModel.getRawImagePath());
    }
    ReminderRepository.getInstance(
            ((DalveNoApplication) requireActivity().getApplication()).getDatabase())
        .removeReminder(viewModel.getDraftId());
  }

  private void onDiscardSuccess() {
    // Runs after a discard click and cleans up without any confirmation before leaving.
    cleanUpTempFiles();
    DialogUtils.showSuccessAndGoBack(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.prescription_discard_successful);
  }

  private void renderDoctorName(Doctor doctor) {
    // Shows the doctor's designation name in the designation row; a null doctor leaves the row
    // empty.
    binding.layoutDesignation.llSelected.removeAllViews();
    if (doctor != null) {
      TextView tv = new TextView(context);
      tv.setText(DialogUtils.getTextOrDefault(context, doctor.getDesignationName()));
      binding.layoutDesignation.llSelected.addView(tv);
    }
  }

  private void renderSpecialityName(Doctor doctor) {
    // Shows the doctor's speciality text in the speciality row; a null doctor leaves the row
    // empty.
    binding.layoutSpeciality.llSelected.removeAllViews();
    if (doctor != null) {
      TextView tv = new TextView(context);
      tv.setText(DialogUtils.getTextOrDefault(context, doctor.getSpeciality()));
      binding.layoutSpeciality.llSelected.addView(tv);
    }
  }

  private void requestSpecialityDoctors(List<ProductLine> designations) {
    // Needs a non-empty selection and a chosen doctor, otherwise nothing is held or sent. Only the
    // first designation's id is sent, and the selection is held in the view model until onResult
    // writes it to the local doctor record.
    if (!isDesignationValid(designations)) {
      return;
    }
    viewModel.setSelectedDesignations(designations);
    DoctorDesignationUpdate update = new DoctorDesignationUpdate(context, this);
    update.setDesignationId(designations.get(0).getId());
    if (viewModel.getDoctor().getValue() != null) {
      update.setDoctorId(viewModel.getDoctor().getValue().getId());
    }
    // The reply comes back to onResult tagged with DoctorDesignationUpdate.requestId.
    update.load();
  }

  private void requestDesignationChambers(List<ProductLine> specialities) {
    // Same gate as requestSpecialityDoctors; the held specialities are used by onResult when the
    // DoctorSpecialityUpdate reply arrives.
    if (!isDesignationValid(specialities)) {
      return;
    }
    viewModel.setSelectedSpecialities(specialities);
    DoctorSpecialityUpdate update = new DoctorSpecialityUpdate(context, this);
    update.setSpecialityId(specialities.get(0).getId());
    if (viewModel.getDoctor().getValue() != null) {
      update.setDoctorId(viewModel.getDoctor().getValue().getId());
    }
    // Only the first speciality's id is sent, although onResult stores every held speciality.
    update.load();
  }

  private boolean isDesignationValid(List<ProductLine> designations) {
    // Shared by designations and specialities: false for a null or empty list, and false when no
    // doctor is chosen.
    boolean invalid = false;
    if (StringUtils.isEmpty(designations)) {
      invalid = true;
    }
    if (invalid) {
      return false;
    }
    return viewModel.getDoctor().getValue() != null;
  }

  private void showSelectionDialog(String tag, boolean multiple,
                                   List<ProductLine> options,
                                   List<ProductLine> selectedOptions,
                                   AccompanyUserDialog.SelectionListener listener) {

    // Both callers pass multiple as true; the listener is set after show and receives the selected
    // list with a position.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();

    AccompanyUserDialog fragment =
            AccompanyUserDialog.newInstance(options, selectedOptions, multiple);

    fragment.show(ft, tag);

    fragment.setListener(listener);
  }

  private void onSpecialitySelected(List<ProductLine> specialities, int position) {
    requestDesignationChambers(specialities);
  }

  private void loadImagePreview(String listenValue) {
    // image
    imageHelper = new ImagePicker(context, PrescriptionManageFragment.this, imageCallback);
    // URLs are loaded by Picasso from the trimmed value, with a sync-problem drawable on error;
    // anything else, including null, is handed to showLocalImage.
    if (StringUtils.isUrl(listenValue)) {
      Picasso.get()
          .load(StringUtils.trimToNull(listenValue))
          .error(R.drawable.baseline_sync_problem_24)
          .into(binding.ivImage);
    } else {
      imageHelper.showLocalImage(listenValue);
    }
  }

  private void navigateToDashboard(DialogInterface dialog, int which) {
    // Looks up the nav host in the hosting Activity, so context must be an Activity here.
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_dashboard);
  }

  // APIs
  @Override
  public void onResult(ApiResponse result) {
    // Replies are told apart by their tag; each branch treats an EmptyResult as failure by
    // throwing into its own catch.
    if (result == null) {
      return;
    }
    if (StringUtils.isEqual(result.getTag(), AddPrescriptionTask.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult)
          throw new Exception();
        // On success the draft row and any image files are removed before navigating.
        cleanUpTempFiles();
        // TYPE 5 ends with a non-cancellable dialog that goes to the dashboard; every other type
        // shows success and goes back.
        if (viewModel.getType() == 5) {
          new AlertDialog.Builder(context)
              .setCancelable(false)
              .setTitle(R.string.dialog_title_success)
              .setMessage(R.string.prescription_submit_successful)
              .setPositiveButton(
                  R.string.action_dialog_ok,
                  (dialog, which) -> {
                    navigateToDashboard(dialog, which);
                  })
              .create()
              .show();
        } else {
          DialogUtils.showSuccessAndGoBack(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.prescription_submit_successful);
        }
      } catch (Exception ex) {
        // A failed add keeps the form as a local draft through pushPrescriptionDraft; no message
        // is shown.
        pushPrescriptionDraft();
        ex.printStackTrace();
      }
    } else if (StringUtils.isEqual(result.getTag(), SavePrescriptionTask.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) throw new Exception();
        cleanUpTempFiles();
        DialogUtils.showSuccessAndGoBack(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            R.string.edit_successful);
        // Marks the activity-scoped model as submitted after an edit is saved, for other fragments
        // sharing the activity.
        sharedViewModel.setSubmitted(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorSpecialityUpdate.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) throw new Exception();
        // Builds both a list of names and a list of DoctorSpecialityDTO from the held
        // specialities, skipping nulls, then stores the joined names and the JSON of that list on
        // the local doctor record. Example: held A and B give their names joined and a two-element
        // JSON array with id and name.
        List<String> designationNames = new ArrayList<>();
        List<DoctorSpecialityDTO> designationList = new ArrayList<>();
        if (StringUtils.isNotEmpty(viewModel.getSelectedSpecialities().getValue())) {
          for (ProductLine currentEntity : viewModel.getSelectedSpecialities().getValue()) {
            if (null == currentEntity) {
              continue;
            }
            designationNames.add(currentEntity.getName());
            SpecialityDTO speciality = new SpecialityDTO();
            speciality.setId(currentEntity.getId());
            speciality.setName(currentEntity.getName());
            DoctorSpecialityDTO designation = new DoctorSpecialityDTO();
            designation.setSpeciality(speciality);
            designationList.add(designation);
          }
        }
        if (viewModel.getDoctor().getValue() != null) {
          Gson gson = new Gson();
          DoctorRepository3.getInstance(DalveNoApplication.getInstance().getDatabase())
              .updateDoctorSpecialities(
                  viewModel.getDoctor().getValue().getId(),
                  StringUtils.join(designationNames),
                  gson.toJson(designationList));
          // The held selection is cleared only after the local write; with no doctor it stays
          // held.
          viewModel.setSelectedSpecialities(null);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (StringUtils.isEqual(result.getTag(), DoctorDesignationUpdate.requestId)) {
      try {
        if (result.getData() instanceof EmptyResult) throw new Exception();
        if (StringUtils.isNotEmpty(viewModel.getSelectedDesignations().getValue())) {
          // Only the first held designation is used, matching the id sent in
          // requestSpecialityDoctors.
          ProductLine currentEntity = viewModel.getSelectedDesignations().getValue().get(0);
          District district = DoctorDesignationConverter.fromProductLine(currentEntity);
          if (district != null && viewModel.getDoctor().getValue() != null) {
            DoctorRepository3.getInstance(DalveNoApplication.getInstance().getDatabase())
                .updateDoctorDesignation(
                    viewModel.getDoctor().getValue().getId(),
                    district.getId(),
                    district.getName());
            viewModel.setSelectedDesignations(null);
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // binding already exists because onCreateView runs first; the view model is set on it before
    // any listener or observer uses it.
    viewModel = new ViewModelProvider(this).get(PrescriptionViewModel2.class);
    binding.setViewModel(viewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

    if (!initialized) {
      Long doctorId = null;
      Bundle args = getArguments();
      if (args != null) {
        // TYPE selects the start: 1 and 5 preselect a doctor from DOCTOR_ID, 3 restores a Patient
        // draft, 4 loads a PrescriptionDTO, and any other value starts empty.
        int type = args.getInt("TYPE", 0);
        viewModel.setType(type);
        switch (type) {
          case 1:
          case 5:
            // A missing DOCTOR_ID yields -1, which is still passed to setDoctorId.
            doctorId = args.getLong("DOCTOR_ID", -1L);
            break;
          case 3:
            Patient patient = (Patient) args.getSerializable("PRESCRIPTION_KEY");
            populateFromForm(patient);
            break;
          case 4:
            PrescriptionDTO dto = (PrescriptionDTO) args.getSerializable("PRESCRIPTION_KEY");
            populateFromDto(dto);
            break;
        }
      }
      if (doctorId != null) {
        viewModel.setDoctorId(doctorId);
      }
      initialized = true;
    }
    // These run on every call, after the one-time population, so the first values the observers
    // see are the restored ones.
    startLocationUpdates();
    bindClickListeners();
    observeViewModel();
    setupToolbar();
  }

  private void setupToolbar() {
    // Shows the edit title for TYPE 4 and the add title otherwise; the host activity must be a
    // HomeActivity.
    updateToolbarTitle();
  }

  private void populateFromForm(Patient patient) {
    // Reverse of pushPrescriptionDraft: each Patient field is read back into the view model,
    // rebuilding Chamber, Event, DeviceRecord and Bookmark objects that hold only an id and a
    // label.
    if (patient == null) {
      return;
    }
    viewModel.setDraftId(patient.getPatientId());
    if (patient.getFirstName() != null) {
      viewModel.setGuid(patient.getFirstName());
    }
    if (patient.getBirthDate() != null) {
      viewModel.setCapturedAt(patient.getBirthDate());
    }
    if (patient.getDoctorId() != null) {
      viewModel.setDoctorId(patient.getDoctorId());
      // A chamber is restored only together with a doctor, matching buildPrescriptionDto.
      if (patient.getWardId() != null) {
        Chamber chamber = new Chamber();
        chamber.setId(patient.getWardId());
        chamber.setName(patient.getDiagnosis());
        viewModel.setChamber(chamber);
      }
    }
    if (patient.getBedNumber() != null) {
      Event institute = new Event();
      institute.setVenueId(patient.getBedNumber());
      institute.setTitle(patient.getLastName());
      viewModel.setInstitute(institute);
    }
    if (patient.getVisitCount() != null) {
      DeviceRecord department = new DeviceRecord();
      department.setLastSeen(patient.getVisitCount());
      department.setToken(patient.getBloodType());
      viewModel.setDepartment(department);
    }
    if (patient.getAllergies() != null) {
      // findByName turns the stored name back into a SeenFrom value.
      SeenFrom capturedFrom = SeenFrom.findByName(patient.getAllergies());
      viewModel.setCapturedFrom(capturedFrom);
    }
    if (patient.getPulse() != null) {
      Bookmark prescriptionType = new Bookmark();
      prescriptionType.setCreatedAt(patient.getPulse());
      prescriptionType.setUrl(patient.getMedication());
      viewModel.setPrescriptionType(prescriptionType);
    }
    // Image fields are set even when null; blank path strings become null through trimToNull.
    viewModel.setImageId(patient.getLastVisitAt());
    viewModel.setImagePath(StringUtils.trimToNull(patient.getPhone()));
    viewModel.setRawImagePath(StringUtils.trimToNull(patient.getEmail()));
    viewModel.setImageCaptured(patient.getDeceased());
    // Products come back only as the joined id strings written by pushPrescriptionDraft.
    viewModel.setSelectedProductIds(patient.getEmergencyContact());
    viewModel.setSelectedCompetitorProductIds(patient.getAddress());
  }

  private void populateFromDto(PrescriptionDTO dto) {
    if (dto == null) {
      return;
    }
    viewModel.setPrescriptionId(dto.getId());
    // The date string is read with DateUtils.parseDate, the counterpart of formatDate in
    // buildPrescriptionDto.
    viewModel.setCapturedAt(DateUtils.parseDate(dto.getCapturedAt()));
    if (dto.getDoctor() != null) {
      viewModel.setDoctorId(dto.getDoctor().getId());
      // The chamber is read only when the DTO has a doctor.
      Chamber chamber = ChamberMapper.toModel(dto.getChamber());
      viewModel.setChamber(chamber);
    }
    // Institute, department, captured-from and type are set from the mappers with no null check
    // here.
    Event institute = InstituteMapper.toModel(dto.getInstitute());
    viewModel.setInstitute(institute);
    viewModel.setDepartment(InstituteDepartmentMapper.toModel(dto.getDepartment()));
    SeenFrom capturedFrom = SeenFrom.findByName(dto.getCapturedFrom());
    viewModel.setCapturedFrom(capturedFrom);
    viewModel.setPrescriptionType(PrescriptionTypeMapper.toEntity(dto.getPrescriptionType()));
    // The image reference from the DTO becomes the path, so a URL is loaded by Picasso in
    // loadImagePreview; imageCaptured false means cleanUpTempFiles deletes it only when
    // shouldDeleteImages is true.
    viewModel.setImagePath(StringUtils.trimToNull(dto.getImage()));
    viewModel.setImageCaptured(Boolean.FALSE);
    List<PrescriptionDetailDTO> detailList = dto.getDetailList();
    List<PrescriptionDetailDTO> productList = new ArrayList<>();
    List<PrescriptionDetailDTO> competitors = new ArrayList<>();
    if (StringUtils.isNotEmpty(detailList)) {
      // Details with a product go to products, those with only a competitor product to
      // competitors, and those with neither are dropped.
      for (PrescriptionDetailDTO detailDto : detailList) {
        if (detailDto == null) {
          continue;
        }
        if (detailDto.getProduct() != null) {
          productList.add(detailDto);
        } else if (detailDto.getCompetitorProduct() != null) {
          competitors.add(detailDto);
        }
      }
    }
    viewModel.setSelectedProducts(PrescriptionMapper.toDetailItems(productList));
    viewModel.setSelectedCompetitorProducts(PrescriptionMapper.toDetailItems(competitors));
    // Coordinates come from the DTO; the location callback can still replace them unless
    // locationFixed is set.
    viewModel.setLatitude(dto.getLatitude());
    viewModel.setLongitude(dto.getLongitude());
  }

  private void startLocationUpdates() {
    // A fixed location skips both the request setup and the client connection.
    if (StringUtils.isTrue(viewModel.getLocationFixed())) {
      return;
    }
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Updates arrive every 10 seconds (10 * 1000 ms), with the same fastest interval, at high
    // accuracy.
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);
    // The client is built once per fragment instance; later calls only connect it again.
    if (context != null && googleApiClient == null) {
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this)
              .addOnConnectionFailedListener(this)
              .build();
    }
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Fine or coarse permission is enough; without either no updates are requested and the form
    // keeps whatever coordinates it already holds. No permission is asked for here.
    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              if (StringUtils.isTrue(viewModel.getLocationFixed())) {
                return;
              }
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  // A zero latitude or longitude is treated as no fix and skipped; within one
                  // batch the last valid location wins.
                  if (StringUtils.isNotEqual(latitude, 0.0)
                          && StringUtils.isNotEqual(longitude, 0.0)) {
                    viewModel.setLatitude(latitude);
                    viewModel.setLongitude(longitude);
                  }
                }
              }
            }
          };
      // A null Looper makes callbacks arrive on the calling thread.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.prescription_manage_fragment, container, false);
    // Lets the layout's binding expressions follow the LiveData of the view model set in
    // onActivityCreated.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each teardown step is guarded because the client or callback may never have been created.
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for the whole attachment; the methods that use it assume the fragment is attached.
    this.context = context;
  }
}
