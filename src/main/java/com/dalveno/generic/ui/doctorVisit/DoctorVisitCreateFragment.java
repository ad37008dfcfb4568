/*
 * Records a doctor visit. The screen reads how it was opened from its arguments, fills a
 * fragment-scoped VisitPlanViewModel, and redraws spinners, brand lists and product quantity rows
 * whenever that view model's LiveData change. Location fixes from Google Play services go into the
 * view model and must be present before anything is saved. A finished visit is either stored on
 * the device as a DoctorSegment through TokenRepository, or built into a DoctorVisitDTO and sent
 * through DoctorVisitAddPresenter, whose reply arrives in onResult. Attached gift or sample photos
 * are uploaded first, and the send then waits for the view model's getCanSubmit flag, while stock
 * lists from VeldeTroListLoader cap the entered quantities.
 */
package com.dalveno.generic.ui.doctorVisit;

import app.db.model.Accompany;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorSegment;
import app.db.model.Event;
import app.db.model.Market;
import app.db.model.Product2;
import app.db.model.ProductBrand;
import app.db.model.TaskSnapshot;
import app.db.model.Zone;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ImageLoader;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitAccompanyWithDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPromisedBrandDTO;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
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

import app.model.DoctorMarketRef;
import app.model.ProductEntry;

import app.binding.DoctorVisitCreateFragmentBinding;
import app.binding.ImageActionBinding;
import app.binding.ProductQuantityListItemBinding;

import app.mapper.UserMapper;
import app.mapper.UserRoleMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.support.ImageCompressor;
import app.support.ImagePicker;
import app.support.ImageViewerLauncher;
import app.support.ResultCallback2;

import app.repository.TokenRepository;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;
import util.DateUtils;

import app.doctor2.DoctorDataViewModel;

import app.order3.OrderProductDialogFragment;
import app.order3.ProductSelectionDialogFragment;

import productbrand.ProductBrandDialog;

import app.model.enums.NamedItem;
import app.model.enums.ProductPromotionType;

import app.model2.ImageAttachment;
import app.model2.ProductLine;

import app.doctorvisit2.VisitPlanViewModel;

import app.doctorvisit.DoctorVisitAddPresenter;

import app.veldetro.VeldeTroListLoader;

import dialog.AccompanyUserDialog;

import upload.ImageLoadTask;

/**
 * Implements ResultListener so that replies from DoctorVisitAddPresenter and VeldeTroListLoader
 * reach onResult. It also implements the GoogleApiClient connection callbacks so that fused
 * location updates can start only after the client has connected.
 */
public class DoctorVisitCreateFragment extends Fragment
    implements ResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Set in onCreateView. Every render, listener and image method reaches its views through it, so
   * none of them may run before the view exists.
   */
  private DoctorVisitCreateFragmentBinding binding;
  /**
   * Created in onActivityCreated with this fragment as scope and holding all form state. The
   * location callback, the validators and both save paths read it, so it must be assigned before
   * startLocationUpdates runs.
   */
  private VisitPlanViewModel viewModel;
  /**
   * Replaced by a new ImagePicker on every photo request. onActivityResult and imagePickerListener
   * both go through whichever helper was built last, and a result that arrives while it is null is
   * dropped.
   */
  private ImagePicker imagePickerHelper;
  /**
   * Captured in onAttach and used instead of requireContext throughout. startLocationUpdates
   * builds no GoogleApiClient while it is null.
   */
  private Context context;
  /**
   * Built in startLocationUpdates before connect() is called, because onConnected passes it to
   * requestLocationUpdates.
   */
  private LocationRequest locationRequest;

  /**
   * Left null when startLocationUpdates returns early or context is missing. In that case
   * onConnected never runs and no coordinates are collected.
   */
  private GoogleApiClient googleApiClient;

  /**
   * Assigned only inside onConnected when a location permission is granted. onDestroy uses its
   * non-null state to tell that updates were requested and must be removed.
   */
  private FusedLocationProviderClient locationClient;
  private LocationCallback locationCallback;

  /**
   * Starts fused updates once the Google API client connects, but only if fine or coarse location
   * permission is already granted. No permission is requested here. Without one, no fixes arrive,
   * and validateVisitInput keeps refusing to save with the location warning unless coordinates
   * were already set another way.
   */
  @Override
  public void onConnected(@Nullable Bundle bundle) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      locationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              // A null batch is ignored. While the view model reports isFourthTab, every batch is
              // dropped, so the stored coordinates stop changing in that mode.
              if (locationResult == null) return;
              if (viewModel.isFourthTab()) return;

              for (Location location : locationResult.getLocations()) {
                if (location == null) continue;

                final double latitude = location.getLatitude();
                final double longitude = location.getLongitude();

                // A fix whose latitude or longitude is zero per StringUtils.isNotEqual is skipped.
                // When one batch holds several usable fixes, the last one wins.
                if (!(StringUtils.isNotEqual(latitude, 0.0)
                    && StringUtils.isNotEqual(longitude, 0.0))) continue;
                // Latitude is kept through setTotalValue and longitude through setDiscountValue.
                // validateVisitInput, saveVisitLocally and submitVisit read them back with
                // getTotalValue and getDiscountValue, so these two setters are the only place
                // coordinates enter the form in this class.
                viewModel.setTotalValue(latitude);
                viewModel.setDiscountValue(longitude);
              }
            }
          };

      // Passing null as the looper makes the library deliver results on the calling thread's
      // looper. The request set up in startLocationUpdates asks for high accuracy with no update
      // faster than every ten seconds.
      locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  /**
   * Suspension is not handled, so no new fixes arrive until the client reconnects on its own, and
   * saving stays blocked if no coordinate was stored before.
   */
  @Override
  public void onConnectionSuspended(int i) {}

  /**
   * A failed connection is ignored, with no retry and no message. The location check in
   * validateVisitInput is then the only visible effect.
   */
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  /**
   * Inflates the data-bound layout. setLifecycleOwner lets LiveData used in layout expressions
   * update the views without manual observers.
   */
  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_visit_create_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * Decides the screen mode from the TYPE argument. With 0, 1 or 4 only a doctor id is passed, 2
   * applies a visit plan, and 3 reopens a visit saved on the device as read-only. Any other value
   * leaves doctorId null. The view model is filled before the observers are registered, so the
   * first values they receive already reflect the plan or saved visit.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();

    int type = 0;
    Long doctorId = null;
    DoctorSegment segment = null;
    DoctorVisitPlanDTO plan = null;

    if (args != null) {
      // With no arguments at all, or no TYPE entry, the mode is 0 and doctorId stays null.
      type = args.getInt("TYPE", 0);

      if (type == 0 || type == 1 || type == 4) {

        // A missing DOCTOR_ID gives 0L rather than null, so setDoctor then receives 0 instead of
        // null.
        doctorId = args.getLong("DOCTOR_ID", 0L);

      } else if (type == 2) {

        plan = (DoctorVisitPlanDTO) args.getSerializable("DOCTOR_VISIT_PLAN");

        if (plan != null) {
          DoctorDTO doc = plan.getDoctor();
          // A plan without a doctor leaves doctorId null, and the plan is still applied below.
          doctorId = (doc != null) ? doc.getId() : null;
        }

      } else if (type == 3) {

        // a visit saved on the device earlier
        segment = (DoctorSegment) args.getSerializable("DOCTOR_VISIT");

        if (segment != null) {
          // The saved DoctorSegment stores the doctor id written by saveVisitLocally, so reopening
          // selects the same doctor.
          doctorId = segment.getDoctorId();
        }
      }
    }

    // Scoped to this fragment, so the form state lives as long as the fragment's ViewModelStore
    // and is not shared with the doctor picker's activity-scoped DoctorDataViewModel.
    viewModel = new ViewModelProvider(this).get(VisitPlanViewModel.class);
    viewModel.setDoctor(doctorId);

    binding.setViewModel(viewModel);
    // Editable is set true first and switched off only for mode 3. refreshSampleList,
    // refreshGiftList, refreshJournalList and refreshPpmProducts check it, so a read-only saved
    // visit never opens product dialogs when stock data change.
    viewModel.setEditable(true);
    // The mode is kept as the tab index. onResult later compares it with 4 to pick which success
    // dialog follows a submit.
    viewModel.setTabIndex(type);

    if (type == 2) {
      viewModel.applyVisitPlan(plan);

    } else if (type == 3) {
      // Restores the stored fields, then locks the form and draws the gift and sample thumbnails
      // from the stored file paths.
      viewModel.loadFromVisit(segment);
      viewModel.setEditable(false);
      loadVisitImages();
    }

    binding.setViewModel(viewModel);

    // Order matters: location needs viewModel to be set, the click handlers need binding, and
    // observers come last so they see the applied state.
    startLocationUpdates();
    bindClickListeners();
    observeAllFields();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 901: result of the image picker
    if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
      if (imagePickerHelper != null) {
        imagePickerHelper.handleCameraResult();
      }
    }
  }

  /**
   * Skipped entirely in fourth-tab mode, so neither a request nor a client is created there. Both
   * interval and fastest interval are 10000 ms, so updates are requested about every ten seconds
   * and never faster.
   */
  private void startLocationUpdates() {
    if (viewModel.isFourthTab()) {
      return;
    }

    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);

    if (context != null) {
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

  /**
   * Stops location delivery before the fragment is gone, so the callback cannot keep writing into
   * the view model. The client is disconnected only if it actually connected.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (locationClient != null) {
      locationClient.removeLocationUpdates(locationCallback);
    }

    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  /**
   * Assumes the host activity is a HomeActivity. Any other host makes this cast throw
   * ClassCastException on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  /**
   * Each LiveData is paired with its handler here, and this pairing decides what redraws what. For
   * example, getGiftProducts drives renderSampleProducts, which fills sampleListContainer, while
   * getSampleProducts drives renderJournalStock, which fills journalListContainer. All observers
   * use the view lifecycle, so they stop when the view is destroyed.
   */
  private void observeAllFields() {
    observeDoctor(viewModel.getSelectedVisit());

    observeChambers(viewModel.getInstitutionList());
    observeInstitutes(viewModel.getDoctors());
    observeInstitute(viewModel.getSelectedDoctor());

    observeVisitTypes(viewModel.getVisits());
    observeShifts(viewModel.getVisitSummaries());
    observeMarkets(viewModel.getChamberList());

    observeAlternativeList(viewModel.getAvailableProducts());
    observeAccompanyWith(viewModel.getPaymentOptions());
    observeAccompanyUsers(viewModel.getSelectedItems());

    observeEditable(viewModel.getOtherSelected());
    observeRequiredFlag(viewModel.getMarketValid());

    observePromoBrands(viewModel.getBrandOptions());
    observeGiftBrands(viewModel.getVisitBrands());
    observeSampleBrands(viewModel.getPromisedBrands());

    observeProductOptions(viewModel.getBrandPromotions());

    observeJournalStock(viewModel.getGiftProducts());
    observeProductListB(viewModel.getProductPromotions());
    observeSampleProducts(viewModel.getSampleProducts());
    observeGiftProducts(viewModel.getJournalPromotions());
    observeWorkingStock(viewModel.getJournalProducts());

    observeProductList(viewModel.getPpmPromotions());
    observeDetailStock(viewModel.getPpmProducts());
    observeVeldeTro(viewModel.getVeldeTroReturned());
    observeSampleQuantities(viewModel.getVeldeTroGiven());
    observeStockList(viewModel.getVeldeTroAvailable());
    observeSampleList(viewModel.getVeldeTroSelected());

    observeSubmitFlag(viewModel.getCanSubmit());
  }

  /**
   * Closes the image-upload path of onSaveClicked. The upload callbacks call updateCanSubmit, and
   * each change of getCanSubmit comes here.
   */
  private void observeSubmitFlag(LiveData<Boolean> canSubmit){
    canSubmit.observe(getViewLifecycleOwner(), this::onSubmitConfirmed);
  }
  /**
   * A true value sends the visit and then calls disableSubmit on the view model. A false value
   * does nothing.
   */
  private void onSubmitConfirmed(Boolean canSubmit){
    if(canSubmit){
      submitVisit();
      viewModel.disableSubmit();
    }
  }

  private void observeEditable(LiveData<Boolean> editable) {
    editable.observe(
        getViewLifecycleOwner(),
        isEditable -> {});
  }

  /**
   * A change in getMarketValid reloads the brand choices and the chosen visit brands. The same two
   * loads run for true and for false.
   */
  private void observeRequiredFlag(LiveData<Boolean> editable) {
    editable.observe(
        getViewLifecycleOwner(),
        isRequired -> {
          resetVisitInputs(isRequired);
        });
  }

  private void observeAlternativeList(LiveData<List<Market>> availableProducts) {
    availableProducts.observe(
        getViewLifecycleOwner(),
        markets -> {
        });
  }

  private void observePromoBrands(LiveData<List<ProductBrand>> productBrands) {
    productBrands.observe(
        getViewLifecycleOwner(),
        brands -> {});
  }

  private void observeProductOptions(LiveData<List<Product2>> productOptions) {
    productOptions.observe(getViewLifecycleOwner(), products -> {});
  }

  /**
   * Reloads the options offered by the brand pickers first and the current visit brands second. A
   * change to the visit brands then reaches refreshPromotedBrands through its observer.
   */
  private void resetVisitInputs(Boolean includCumulative){
    viewModel.loadBrandOptions();
    viewModel.loadVisitBrands();
  }

  /**
   * Two buttons save differently. saveVisitButton stores the visit on the device, while saveButton
   * validates, uploads images if needed and submits. In each image slot, thirdIcon starts a
   * capture and firstIcon shows the thumbnail.
   */
  private void bindClickListeners(){
    binding.accompanySection.btnSelect.setOnClickListener(v -> onAccompanyClicked(v));
    binding.doctorButton.setOnClickListener(v->onDoctorClicked(v));
    binding.discardAllButton.setOnClickListener(v-> onDiscardAllClicked(v));

    binding.brandButton.setOnClickListener(v->onBrandClicked(v));
    binding.promisedBrandButton.setOnClickListener(v->onPromisedBrandClicked(v));

    binding.addGiftButton.setOnClickListener(v->onAddGiftClicked(v));
    binding.addSampleButton.setOnClickListener(v->onAddSampleClicked(v));
    binding.addPpmButton.setOnClickListener(v->onAddPpmClicked(v));
    binding.addJournalButton.setOnClickListener(v->onAddJournalClicked(v));

    binding.saveVisitButton.setOnClickListener(v->onSaveVisitClicked(v));
    binding.saveButton.setOnClickListener(v->onSaveButtonClicked(v));
    binding.discardButton.setOnClickListener(v->onDiscardClicked(v));

    binding.giftImage.thirdIcon.setOnClickListener(v-> onGiftImageClicked(v));
    binding.sampleImage.thirdIcon.setOnClickListener(v->onSampleImageClicked(v));
  }

  /**
   * Shared by both save paths, with each failure showing its own warning. Only the submit path in
   * onSaveClicked also runs validateGiftAndSample afterwards.
   */
  private boolean validateVisitInput(){

    // The checks run in this order. The first failure shows its own warning and returns, so the
    // user sees one message at a time, starting with the location. A coordinate that is null or
    // zero per StringUtils.isEqual counts as missing.
    if(viewModel.getTotalValue()==null || viewModel.getDiscountValue()==null || StringUtils.isEqual(viewModel.getTotalValue(), 0.0) || StringUtils.isEqual(viewModel.getDiscountValue(), 0.0)){
      DialogUtils.showWarning(context, R.string.doctor_visit_location_validation);
      return false;
    }

    if(StringUtils.isTrue(viewModel.getDcrDoctorRequired()) && StringUtils.isTrue((Boolean) viewModel.getDoctorSelected().getValue())){
      DialogUtils.showWarning(
          context, R.string.doctor_select_warning);
      return false;
    }

    // The chamber spinner's placeholder row sets a null chamber, so leaving it on the placeholder
    // fails this check when the flag is on.
    if (StringUtils.isTrue(viewModel.getDcrChamberRequired()) && viewModel.getInstitution().getValue() == null) {
      DialogUtils.showWarning(context, R.string.doctor_visit_chamber_select_warning);
      return false;
    }

    // getSelectedDoctor holds the chosen institute Event, set by the institute spinner. A null
    // value here means no institute has been picked.
    if (StringUtils.isTrue(viewModel.getDcrInstituteRequired()) && viewModel.getSelectedDoctor().getValue() == null) {
      DialogUtils.showWarning(context, R.string.institute_select_warning);
      return false;
    }

    if (StringUtils.isTrue(viewModel.getDcrDoctorOrInstituteRequired()) && StringUtils.isTrue((Boolean) viewModel.getDoctorSelected().getValue()) && viewModel.getSelectedDoctor().getValue() == null ) {
      DialogUtils.showWarning(context, R.string.doctor_visit_doctor_institute_select_warning);
      return false;
    }

    // Either choice satisfies this rule. For example, a picked chamber with the institute spinner
    // left on its placeholder passes.
    if (StringUtils.isTrue(viewModel.getDcrChamberOrInstituteRequired()) && viewModel.getInstitution().getValue() == null && viewModel.getSelectedDoctor().getValue() == null ) {
      DialogUtils.showWarning(context, R.string.doctor_visit_chamber_institute_select_warning);
      return false;
    }

    // The visit type is identified by getCreatedAt, the same value the type spinner uses as its id
    // and submitVisit sends as the DoctorVisitTypeDTO id. A chosen type whose getCreatedAt is null
    // therefore counts as missing.
    if(viewModel.getVisitDetail().getValue()==null || ((TaskSnapshot)viewModel.getVisitDetail().getValue()).getCreatedAt() == null){
      DialogUtils.showWarning(
              context, R.string.visit_type_select_warning);
      return false;
    }
    // The shift is a Zone identified by getZoneId. The placeholder row sets null, and a Zone with
    // no id fails as well.
    if (viewModel.getVisitSummary().getValue() == null || ((Zone) viewModel.getVisitSummary().getValue()).getZoneId() == null
    ) {
      DialogUtils.showWarning(
              context, R.string.shift_select_warning);
      return false;
    }
    DoctorMarketRef mr = viewModel.getInstitutionDetail().getValue();
    // A market is required only when both a doctor (getSelectedVisit) and an institute are set. A
    // doctor with no institute skips this check even with no market chosen.
    boolean doctorSelectionRequired = viewModel.getSelectedVisit().getValue() != null && viewModel.getSelectedDoctor().getValue() != null;
    if((mr == null||mr.getId() == null) && StringUtils.isTrue(doctorSelectionRequired)){
      DialogUtils.showWarning(context, R.string.market_select_warning);
      return false;
    }

    // getDcrBrandRequired is used as a plain boolean here, unlike the boxed flags above that go
    // through StringUtils.isTrue.
    if(viewModel.getDcrBrandRequired()){
      if(StringUtils.isEmpty((Collection<?>) viewModel.getVisitBrands().getValue())){
        DialogUtils.showWarning(
                context, R.string.product_brand_select_warning);
        return false;
      }
    }

    // When getOtherSelected is true, at least one of the visit brands or the gift, sample, PPM or
    // journal products must be present. Promised brands do not count, so a visit with only a
    // promised brand fails.
    if(StringUtils.isTrue((Boolean) viewModel.getOtherSelected().getValue())){
      boolean hasAnyProduct =
              StringUtils.isNotEmpty((Collection<?>) viewModel.getVisitBrands().getValue())
                      || StringUtils.isNotEmpty((Collection<?>) viewModel.getGiftProducts().getValue())
                      || StringUtils.isNotEmpty((Collection<?>) viewModel.getSampleProducts().getValue())
                      || StringUtils.isNotEmpty((Collection<?>) viewModel.getPpmProducts().getValue())
                      || StringUtils.isNotEmpty(
                      (Collection<?>) viewModel.getJournalProducts().getValue());
      if (!hasAnyProduct) {
        DialogUtils.showWarning(context, R.string.doctor_visit_product_select_warning);
        return false;
      }
    }

    // Stock limits apply only when both checkStockForSample and viewVeldeTro are on. Each map
    // goes from product id to quantity. A product listed twice keeps its last quantity, and a
    // product missing from its map is not limited. The pairs below match the routing in
    // onApiResponse: samples against "Sample" (returned), gifts against "Gift" (given), PPM
    // against "Ppm" (available) and journals against "Journal" (selected).
    if (viewModel.getCheckStockForSample() && viewModel.getViewVeldeTro()) {
      Map<Long, Double> returned = new HashMap<>();
      Map<Long, Double> given = new HashMap<>();
      Map<Long, Double> available = new HashMap<>();
      Map<Long, Double> selected = new HashMap<>();

      if (StringUtils.isNotEmpty(viewModel.getVeldeTroReturned().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroReturned().getValue()) {
          returned.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }

      if (StringUtils.isNotEmpty(viewModel.getVeldeTroGiven().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroGiven().getValue()) {
          given.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }

      if (StringUtils.isNotEmpty(viewModel.getVeldeTroAvailable().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroAvailable().getValue()) {
          available.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }

      if (StringUtils.isNotEmpty(viewModel.getVeldeTroSelected().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroSelected().getValue()) {
          selected.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }

      // Worked case: the returned map holds product 12 with 5.0. A sample entry of product 12 with
      // quantity 6 shows the warning with 5 and stops, quantity 5 passes, and product 13, absent
      // from the map, passes with any quantity.
      if (StringUtils.isNotEmpty(viewModel.getSampleProducts().getValue())) {
        for (ProductEntry entry : viewModel.getSampleProducts().getValue()) {
          Double stock = returned.get(entry.getProduct().getId());
          if (stock != null && stock < entry.getQuantity()) {
            DialogUtils.showWarning(
                context,
                DialogUtils.formatString(
                    context, R.string.doctor_visit_sample_input_validation, stock));
            return false;
          }
        }
      }

      // Gift quantities are compared with the given stock, the same map renderSampleProducts uses
      // as the per-row maximum for the gift list.
      if (StringUtils.isNotEmpty(viewModel.getGiftProducts().getValue())) {
        for (ProductEntry entry : viewModel.getGiftProducts().getValue()) {
          Double stock = given.get(entry.getProduct().getId());
          if (stock != null && stock < entry.getQuantity()) {
            DialogUtils.showWarning(
                context,
                DialogUtils.formatString(
                    context, R.string.doctor_visit_sample_input_validation, stock));
            return false;
          }
        }
      }

      // PPM quantities are compared with the available stock, matching the maximum renderPpmList
      // gives each row.
      if (StringUtils.isNotEmpty(viewModel.getPpmProducts().getValue())) {
        for (ProductEntry entry : viewModel.getPpmProducts().getValue()) {
          Double stock = available.get(entry.getProduct().getId());
          if (stock != null && stock < entry.getQuantity()) {
            DialogUtils.showWarning(
                context,
                DialogUtils.formatString(
                    context, R.string.doctor_visit_sample_input_validation, stock));
            return false;
          }
        }
      }

      // Journal quantities are compared with the selected stock, matching the maximum
      // renderQuantityList gives each row.
      if (StringUtils.isNotEmpty(viewModel.getJournalProducts().getValue())) {
        for (ProductEntry entry : viewModel.getJournalProducts().getValue()) {
          Double stock = selected.get(entry.getProduct().getId());
          if (stock != null && stock < entry.getQuantity()) {
            DialogUtils.showWarning(
                context,
                DialogUtils.formatString(
                    context, R.string.doctor_visit_sample_input_validation, stock));
            return false;
          }
        }
      }
    }

    // With the image flag on, any gift product needs a captured gift photo. validateGiftAndSample
    // checks the opposite case, a photo with no products.
    if (viewModel.getDcrSampleGiftImageMandatory()
        && StringUtils.isNotEmpty(viewModel.getGiftProducts().getValue())
        && viewModel.getGiftDetail() == null) {
      DialogUtils.showWarning(context, R.string.doctor_visit_gift_image_validation);
      return false;
    }

    // The same rule for samples. Because the gift check runs first, a visit missing both photos
    // reports only the gift one.
    if (viewModel.getDcrSampleGiftImageMandatory()
        && StringUtils.isNotEmpty(viewModel.getSampleProducts().getValue())
        && viewModel.getSampleDetail() == null) {
      DialogUtils.showWarning(context, R.string.doctor_visit_sample_image_validation);
      return false;
    }

    return true;
  }

  /**
   * Deletes the copy stored on the device under the view model's getSelectedId. It runs after a
   * non-empty submit reply and when the user discards the visit.
   */
  private void clearVisitCache(){
    TokenRepository repository = TokenRepository.getInstance(((DalveNoApplication)requireActivity().getApplication()).getDatabase());
    repository.removeToken(viewModel.getSelectedId());
  }

  /**
   * Clears the doctor and chamber and reloads the institution list. Products, brands, images and
   * coordinates are left as they are.
   */
  private void clearSelections(){
    viewModel.setDoctor(null);
    viewModel.setInstitution(null);
    viewModel.loadInstitutionList();
  }

  /**
   * Stores the visit on the device instead of sending it.
   */
  private void onSaveVisitClicked(View v) {
    saveVisitLocally();
  }

  // stores the visit on the device so that it can be submitted later
  private void saveVisitLocally() {
    // Runs the common validation but not validateGiftAndSample, and nothing is uploaded. The
    // stored record keeps local image paths, not upload ids.
    if (!validateVisitInput()) {
      return;
    }
    DoctorSegment visit = new DoctorSegment();
    visit.setSelectedId(viewModel.getSelectedId());
    visit.setTerritoryCode(viewModel.getTerritoryCode());

    // With no doctor chosen, the stored record has no doctor id or name. Reopening it in mode 3
    // then calls setDoctor with null.
    Doctor selectedDoctor = (Doctor) viewModel.getSelectedVisit().getValue();
    if (selectedDoctor != null) {
      visit.setDoctorId(selectedDoctor.getId());
      visit.setName(selectedDoctor.getName());
    }
    visit.setVisitDate(viewModel.getVisitDate());

    // The visit type is stored through setCreatedAt with the type's getCreatedAt value, which also
    // identifies it in the spinner.
    if (viewModel.getVisitDetail().getValue() != null) {
      visit.setCreatedAt(((TaskSnapshot) viewModel.getVisitDetail().getValue()).getCreatedAt());
    }
    if (viewModel.getVisitSummary().getValue() != null) {
      visit.setVisitSummaryId(((Zone) viewModel.getVisitSummary().getValue()).getZoneId());
    }
    if (viewModel.getInstitutionDetail().getValue() != null) {
      visit.setInstitutionDetailId(((DoctorMarketRef) viewModel.getInstitutionDetail().getValue()).getId());
    }
    if (viewModel.getInstitution().getValue() != null) {
      visit.setInstitutionId(((Chamber) viewModel.getInstitution().getValue()).getId());
    }
    Event institute = viewModel.getSelectedDoctor().getValue();
    if (institute != null) {
      visit.setInstituteId(institute.getVenueId());
      visit.setInstituteName(institute.getTitle());
    }

    // Each list is stored as its Gson JSON text. A list whose LiveData holds null is written as
    // the text null, and an empty list as [].
    Gson gson = new Gson();
    visit.setSelectedItemsJson(gson.toJson(viewModel.getSelectedItems().getValue()));
    visit.setVisitBrandsJson(gson.toJson(viewModel.getVisitBrands().getValue()));
    visit.setPromisedBrandsJson(gson.toJson(viewModel.getPromisedBrands().getValue()));
    visit.setGiftProductsJson(gson.toJson(viewModel.getGiftProducts().getValue()));
    visit.setSampleProductsJson(gson.toJson(viewModel.getSampleProducts().getValue()));
    visit.setJournalProductsJson(gson.toJson(viewModel.getJournalProducts().getValue()));
    visit.setPpmProductsJson(gson.toJson(viewModel.getPpmProducts().getValue()));
    visit.setMessage((String) viewModel.getMessages().get());
    // The coordinates are stored under the same totalValue and discountValue names the view model
    // uses for latitude and longitude.
    visit.setTotalValue(viewModel.getTotalValue());
    visit.setDiscountValue(viewModel.getDiscountValue());

    if (viewModel.getGiftDetail() != null) {
      visit.setGiftImagePath(viewModel.getGiftDetail().getPath());
    }
    if (viewModel.getSampleDetail() != null) {
      visit.setSampleImagePath(viewModel.getSampleDetail().getPath());
    }

    // After saving, a success dialog is shown and the screen goes back, so the form is not reused
    // for another visit.
    TokenRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase()).saveToken(visit);
    DialogUtils.showSuccessAndGoBack(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.save_successful);
  }

  /**
   * Turns the form into a DoctorVisitDTO and hands it to the presenter. It is reached from
   * onSaveClicked when there are no photos and from onSubmitConfirmed after uploads, and it does
   * not validate again. Only ids are sent for doctor, shift, market, chamber, institute, type and
   * products.
   */
  private void submitVisit(){

    DoctorVisitDTO visit = new DoctorVisitDTO();
    // The territory code from the view model is sent as the visit guid.
    visit.setGuid(viewModel.getTerritoryCode());

    Doctor selectedDoctor = (Doctor) viewModel.getSelectedVisit().getValue();
    if (selectedDoctor != null) {
      final DoctorDTO doctor = new DoctorDTO();
      doctor.setId(selectedDoctor.getId());
      visit.setDoctor(doctor);
    }

    // Both fields come from getVisitDate: scheduledOn as a date and visitedAt as a date-time.
    visit.setScheduledOn(DateUtils.formatDate(viewModel.getVisitDate()));
    visit.setVisitedAt(DateUtils.formatDateTime(viewModel.getVisitDate()));

    visit.setLatitude(viewModel.getTotalValue());
    visit.setLongitude(viewModel.getDiscountValue());

    // A single DoctorVisitTypeDTO is shared by every detail row below. It stays null when no type
    // is chosen, which validation prevents on the save paths.
    DoctorVisitTypeDTO dto = null;
    if (viewModel.getVisitDetail().getValue() != null) {
      dto = new DoctorVisitTypeDTO();
      dto.setId(((TaskSnapshot) viewModel.getVisitDetail().getValue()).getCreatedAt());
    }

    Zone zone = viewModel.getVisitSummary().getValue();
    if (zone != null) {
      DailyShiftDTO shift = new DailyShiftDTO();
      shift.setId(zone.getZoneId());
      visit.setShift(shift);
    }

    DoctorMarketRef mr = viewModel.getInstitutionDetail().getValue();
    if (mr != null) {
      MarketDTO market = new MarketDTO();
      market.setId(mr.getId());
      visit.setMarket(market);
    }

    Chamber chamber = viewModel.getInstitution().getValue();
    if (chamber != null) {
      ChamberDTO dto1 = new ChamberDTO();
      dto1.setId(chamber.getId());
      visit.setChamber(dto1);
    }

    Event institute = viewModel.getSelectedDoctor().getValue();
    if (institute != null) {
      InstituteDTO dto1 = new InstituteDTO();
      dto1.setId(institute.getVenueId());
      visit.setInstitute(dto1);
    }

    // Each non-null accompanying line becomes a UserDTO holding only that line's id. The list is
    // set on the visit only when there is at least one line.
    List<ProductLine> lines = viewModel.getSelectedItems().getValue();
    if (StringUtils.isNotEmpty(lines)) {
      List<DoctorVisitAccompanyWithDTO> accompanies = new ArrayList<>();
      for (ProductLine line : lines) {
        if (line == null) continue;

        DoctorVisitAccompanyWithDTO accompany = new DoctorVisitAccompanyWithDTO();
        UserDTO accompanyUser = new UserDTO();
        accompanyUser.setId(line.getId());

        accompany.setUser(accompanyUser);
        accompanies.add(accompany);
      }
      visit.setAccompanyWithList(accompanies);
    }

    List<DoctorVisitDetailDTO> details = new ArrayList<>();

    // Collects the brand id of every product attached below so that the brand loop can skip brands
    // already represented. For example, a gift product of brand 7 with visit brands 7 and 9 gives
    // one GIFT row and one PROMO row for 9 only.
    Set<Long> brandAdded = new HashSet<>();

    // Detail rows are built in a fixed order: gifts, samples, journals, PPM items, then plain
    // brand promotions.
    List<ProductEntry> gifts = viewModel.getGiftProducts().getValue();
    if (StringUtils.isNotEmpty(gifts)) {
      for (ProductEntry item : gifts) {
        // Null entries are skipped. An entry with a null product is still sent with its quantity
        // but no product, and it adds no brand to brandAdded.
        if (item == null) continue;

        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        detail.setPromotionType(NamedItem.GIFT.getName());

        Product2 product = item.getProduct();
        if (product != null) {
          ProductDTO productDTO = new ProductDTO();
          productDTO.setId(product.getId());
          detail.setProduct(productDTO);

          brandAdded.add(product.getBrandId());
        }

        detail.setQuantity(item.getQuantity());
        detail.setDoctorVisitType(dto);
        details.add(detail);
      }
    }

    List<ProductEntry> samples = viewModel.getSampleProducts().getValue();
    if (StringUtils.isNotEmpty(samples)) {
      for (ProductEntry item : samples) {
        if (item == null) continue;

        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        detail.setPromotionType(NamedItem.SAMPLE.getName());

        Product2 product = item.getProduct();
        if (product != null) {
          ProductDTO productDTO = new ProductDTO();
          productDTO.setId(product.getId());
          detail.setProduct(productDTO);

          brandAdded.add(product.getBrandId());
        }

        detail.setQuantity(item.getQuantity());
        detail.setDoctorVisitType(dto);
        details.add(detail);
      }
    }

    List<ProductEntry> journals = viewModel.getJournalProducts().getValue();
    if (StringUtils.isNotEmpty(journals)) {
      for (ProductEntry item : journals) {
        if (item == null) continue;

        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        detail.setPromotionType(NamedItem.JOURNAL.getName());

        Product2 product = item.getProduct();
        if (product != null) {
          ProductDTO productDTO = new ProductDTO();
          productDTO.setId(product.getId());
          detail.setProduct(productDTO);

          brandAdded.add(product.getBrandId());
        }

        detail.setQuantity(item.getQuantity());
        detail.setDoctorVisitType(dto);
        details.add(detail);
      }
    }

    List<ProductEntry> ppms = viewModel.getPpmProducts().getValue();
    if (StringUtils.isNotEmpty(ppms)) {
      for (ProductEntry item : ppms) {
        if (item == null) continue;

        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        detail.setPromotionType(NamedItem.PPM.getName());

        Product2 product = item.getProduct();
        if (product != null) {
          ProductDTO productDTO = new ProductDTO();
          productDTO.setId(product.getId());
          detail.setProduct(productDTO);

          brandAdded.add(product.getBrandId());
        }

        detail.setQuantity(item.getQuantity());
        detail.setDoctorVisitType(dto);
        details.add(detail);
      }
    }

    // brands not already covered by a promoted product are sent as plain promotions
    List<ProductBrand> brands = viewModel.getVisitBrands().getValue();
    if (StringUtils.isNotEmpty(brands)) {
      for (ProductBrand item : brands) {
        if (item == null || brandAdded.contains(item.getId())) continue;

        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        detail.setPromotionType(NamedItem.PROMO.getName());

        ProductBrandDTO brand = new ProductBrandDTO();
        brand.setId(item.getId());
        detail.setBrand(brand);
        detail.setDoctorVisitType(dto);
        details.add(detail);
      }
    }

    visit.setDetailList(details);

    // The promised brand list is built separately from the detail rows. If it is empty or holds
    // only nulls, promisedDTO stays empty and the field is never set.
    List<ProductBrand> promised = viewModel.getPromisedBrands().getValue();
    List<DoctorVisitPromisedBrandDTO> promisedDTO = null;
    if (StringUtils.isNotEmpty(promised)) {
      promisedDTO = new ArrayList<>();
      for (ProductBrand item : promised) {
        if (item == null) continue;

        DoctorVisitPromisedBrandDTO brand = new DoctorVisitPromisedBrandDTO();
        ProductBrandDTO dto1 = new ProductBrandDTO();
        dto1.setId(item.getId());
        brand.setBrand(dto1);
        promisedDTO.add(brand);
      }
    }
    if (StringUtils.isNotEmpty(promisedDTO)) {
      visit.setPromisedBrandList(promisedDTO);
    }

    final String remark = viewModel.getMessages().get();
    // Remarks come from getMessages and are trimmed. Blank text is sent as null.
    visit.setRemarks(StringUtils.trimToNull(remark));

    // Image ids come from the upload callbacks and are sent as text. They are absent when no photo
    // was uploaded.
    if (viewModel.getGiftId() != null) {
      visit.setGiftImageId(viewModel.getGiftId().toString());
    }

    if (viewModel.getSampleId() != null) {
      visit.setSampleImageId(viewModel.getSampleId().toString());
    }

    // A new presenter is made per submit. Its reply arrives in onResult under
    // DoctorVisitAddPresenter.requestId.
    DoctorVisitAddPresenter presenter = new DoctorVisitAddPresenter(context, this);
    presenter.save(visit);
  }

  @Override
  public void onResult(@Nullable ApiResponse response) {
    if (response == null) {
      return;
    }
    if (StringUtils.isEqual(response.getTag(), DoctorVisitAddPresenter.requestId)) {
      try {
        if (response.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // The device copy is removed before any view work, so it is gone even when the fragment
        // has already lost its context and the method returns without a dialog.
        clearVisitCache();
        if (getContext() == null) return;
        // In mode 4 a non-cancelable dialog leads to the dashboard destination. Every other mode
        // shows the common success dialog and goes back.
        if (viewModel.getTabIndex() == 4) {
          new AlertDialog.Builder(context)
              .setCancelable(false)
              .setTitle(R.string.dialog_title_success)
              .setMessage(R.string.doctor_visit_submit_successful)
              .setPositiveButton(
                  R.string.action_dialog_ok,
                  (dialog, which) -> {
                    Navigation.findNavController(
                            ((Activity) getContext()).findViewById(R.id.my_nav_host_fragment))
                        .navigate(R.id.dest_dashboard);
                  })
              .create()
              .show();

        } else {
          DialogUtils.showSuccessAndGoBack(
              getContext(),
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.doctor_visit_submit_successful);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } else if (StringUtils.isEqual(response.getTag(), VeldeTroListLoader.requestCode)) {
      try {
        if (response.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // An unchecked cast: a reply with a different data type throws ClassCastException, which
        // the catch below prints.
        CustomPaginatedListResponse<VeldeTroDTO> dto = (CustomPaginatedListResponse<VeldeTroDTO>) response.getData();
        viewModel.setAllDataFetched(dto.isAllDataFetched());
        // requestFrom is the tag given to showSearchDialog. Each add call feeds a LiveData whose
        // observer opens the matching product dialog with that stock, and unknown tags are
        // ignored.
        if (StringUtils.isEqual("Sample", dto.getRequestFrom())) {
          viewModel.addVeldeTroReturned(dto.getList());
        } else if (StringUtils.isEqual("Gift", dto.getRequestFrom())) {
          viewModel.addVeldeTroGiven(dto.getList());
        } else if (StringUtils.isEqual("Ppm", dto.getRequestFrom())) {
          viewModel.addVeldeTroAvailable(dto.getList());
        }else if (StringUtils.isEqual("Journal", dto.getRequestFrom())) {
          viewModel.addVeldeTroSelected(dto.getList());
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context){
    super.onAttach(context);
    this.context=context;
  }

  /**
   * Rebuilds the accompanying users list from scratch on every change. Each non-null line becomes
   * a TextView with equal margins, and a long press offers its removal.
   */
  private void renderAccompanyViews(List<ProductLine> accompanyWiths) {
    binding.accompanySection.llSelected.removeAllViews();
      if (StringUtils.isNotEmpty(accompanyWiths)) {
        int index = 0;
        for (ProductLine item : accompanyWiths) {
          if (item == null) continue;
          TextView textView = new TextView(context);
          textView.setText(DialogUtils.getTextOrDefault(context, item.getName()));
          LinearLayout.LayoutParams params =
              new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

          double dp = context.getResources().getDimension(R.dimen.element_margin);
          int px = DialogUtils.dpToPx(context, dp);
          params.setMargins(px, px, px, px);
          textView.setLayoutParams(params);

          binding.accompanySection.llSelected.addView(textView);
          // childIndex counts only the non-null lines that got a row, and that number is passed to
          // removeSelectedItem.
          final int childIndex = index++;
          textView.setOnLongClickListener(v -> onAccompanyLongClick(item, childIndex, v));
        }
      }
    }

  private void onAccompanyClicked(View v) {
    openAccompanyUserRolePicker();
  }

   /**
    * Asks for confirmation with the user's name and removes the line by its row index on confirm.
    * Returning true consumes the long press so no ordinary click follows.
    */
   private boolean onAccompanyLongClick(ProductLine item, int index, View v) {
    DialogUtils.showConfirmDialog(
        context,
        item.getName(),
        (dialog, which) -> {
          viewModel.removeSelectedItem(index);
        });
    return true;
  }

  private void onDoctorClicked(View v) {
    openDoctorPicker();
  }

  /**
   * Goes through validation, image upload and sending, unlike the device save behind
   * saveVisitButton.
   */
  private void onSaveButtonClicked(View v) {
    onSaveClicked();
  }

  private void onDiscardClicked(View v) {
    showDiscardSuccess();
  }

  /**
   * Removes the device copy and leaves the screen with a success message. The user is not asked to
   * confirm first.
   */
  private void showDiscardSuccess() {
    clearVisitCache();
        DialogUtils.showSuccessAndGoBack(
        context,
        binding.getRoot(),
        R.string.dialog_title_success,
        R.string.discard_successful);
  }

  private void observeChambers(LiveData<List<Chamber>> chambers) {
    chambers.observe(getViewLifecycleOwner(), this::renderChambers);
  }

  private void observeInstitutes(LiveData<List<Event>> institutes) {
    institutes.observe(getViewLifecycleOwner(), this::renderInstitutes);
  }

  private void observeMarkets(LiveData<List<DoctorMarketRef>> markets) {
    markets.observe(getViewLifecycleOwner(), this::renderMarkets);
  }

  /**
   * Runs on every change of the returned stock list. When the form is editable it opens the sample
   * dialog with that stock, which completes the request started in addSampleProducts.
   */
  private void refreshSampleList(List<VeldeTroDTO> data) {
    if (viewModel.getEditable()) {
      openSampleProductDialog(data);
    }
  }

  /**
   * The given stock list opens the gift dialog in the same way.
   */
  private void refreshGiftList(List<VeldeTroDTO> data) {
    if (viewModel.getEditable()) {
      openGiftProductDialog(data);
    }
  }

  /**
   * The selected stock list opens the journal dialog in the same way.
   */
  private void refreshJournalList(List<VeldeTroDTO> data) {
    if (viewModel.getEditable()) {
      openJournalDialog(data);
    }
  }

  /**
   * Redraws the promised brands with nothing else refreshed, since promised brands do not drive
   * any product choices.
   */
  private void refreshJournalBrands(List<ProductBrand> promotedBrands) {
    renderPromisedBrands(promotedBrands);
  }

  /**
   * A change in visit brands redraws their list and asks the view model to refresh its promotion
   * lists. The gift, sample, PPM and journal dialogs take their choices from getBrandPromotions,
   * getProductPromotions, getPpmPromotions and getJournalPromotions.
   */
  private void refreshPromotedBrands(List<ProductBrand> promotedBrands) {
    renderBrandList(promotedBrands);

    viewModel.refreshBrandPromotions();
    viewModel.refreshProductPromotions();
    viewModel.refreshPpmPromotions();
    viewModel.refreshJournalPromotions();
  }

  /**
   * The available stock list opens the PPM dialog in the same way.
   */
  private void refreshPpmProducts(List<VeldeTroDTO> data) {
    if (viewModel.getEditable()) {
      openPpmDialog(data);
    }
  }

  /**
   * Draws one TextView per non-null brand. The index is counted before the null check, so it
   * equals the position in the list; with [A, null, B], B removes index 2. Removal edits this same
   * list and sets it back on the view model.
   */
  private void renderBrandList(List<ProductBrand> brands) {
    binding.brandListContainer.removeAllViews();
    if (StringUtils.isNotEmpty(brands)) {
      int index = 0;
      for (ProductBrand item : brands) {
        final int childIndex = index++;
        if (item == null) {
          continue;
        }
        TextView textView = new TextView(context);
        textView.setText(DialogUtils.getTextOrDefault(context, item.getName()));
        binding.brandListContainer.addView(textView);
        textView.setOnLongClickListener(v -> onBrandItemLongClick(item, brands, childIndex, v));
      }
    }
  }

  /**
   * Works like renderBrandList, but for promised brands, which are removed through
   * setPromisedBrands.
   */
  private void renderPromisedBrands(List<ProductBrand> brands) {
    binding.promisedBrandListContainer.removeAllViews();
    if (StringUtils.isNotEmpty(brands)) {
      int index = 0;
      for (ProductBrand item : brands) {
        final int childIndex = index++;
        if (item == null) {
          continue;
        }
        TextView textView = new TextView(context);
        textView.setText(DialogUtils.getTextOrDefault(context, item.getName()));
        binding.promisedBrandListContainer.addView(textView);
        textView.setOnLongClickListener(v -> onPromisedBrandLongClick(item, brands, childIndex, v));
      }
    }
  }

  /**
   * Draws the gift products into sampleListContainer. Each row's maximum is the given stock for
   * its product when checkStockForSample is on; viewVeldeTro is not consulted. Without a stock
   * entry the maximum is null and the row has no limit.
   */
  private void renderSampleProducts(List<ProductEntry> samples) {
    binding.sampleListContainer.removeAllViews();

    Map<Long, Double> veldeTro = new HashMap<>();
    if (viewModel.getCheckStockForSample()) {
      if (StringUtils.isNotEmpty(viewModel.getVeldeTroGiven().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroGiven().getValue()) {
          veldeTro.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }
    }

    if (StringUtils.isNotEmpty(samples)) {
      int index = 0;
      for (ProductEntry item : samples) {
        final int childIndex = index++;
        final Double stock = veldeTro.get(item.getProduct().getId());
        View view = buildProductRow(item, stock);
        if (view == null) continue;

        binding.sampleListContainer.addView(view);
        view.setOnLongClickListener(
            v -> onGiftItemLongClick(item, samples, childIndex, v));
      }
    }
  }

  /**
   * Draws journal products into quantityListContainer, using the selected stock as the per-row
   * maximum and journal removal on long press.
   */
  private void renderQuantityList(List<ProductEntry> entries) {
    binding.quantityListContainer.removeAllViews();

    Map<Long, Double> veldeTro = new HashMap<>();
    if (viewModel.getCheckStockForSample()) {
      if (StringUtils.isNotEmpty(viewModel.getVeldeTroSelected().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroSelected().getValue()) {
          veldeTro.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }
    }

    if (StringUtils.isNotEmpty(entries)) {
      int index = 0;
      for (ProductEntry item : entries) {
        final int childIndex = index++;
        final Double stock = veldeTro.get(item.getProduct().getId());
        View view = buildProductRow(item, stock);
        if (view == null) continue;

        binding.quantityListContainer.addView(view);
        view.setOnLongClickListener(
            v -> onJournalItemLongClick(item, entries, childIndex, v));
      }
    }
  }

  /**
   * Draws PPM products into ppmListContainer, using the available stock as the per-row maximum and
   * PPM removal on long press.
   */
  private void renderPpmList(List<ProductEntry> entries) {
    binding.ppmListContainer.removeAllViews();

    Map<Long, Double> veldeTro = new HashMap<>();
    if (viewModel.getCheckStockForSample()) {
      if (StringUtils.isNotEmpty(viewModel.getVeldeTroAvailable().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroAvailable().getValue()) {
          veldeTro.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }
    }

    if (StringUtils.isNotEmpty(entries)) {
      int index = 0;
      for (ProductEntry item : entries) {
        final int childIndex = index++;
        final Double stock = veldeTro.get(item.getProduct().getId());
        View view = buildProductRow(item, stock);
        if (view == null) continue;

        binding.ppmListContainer.addView(view);
        view.setOnLongClickListener(
            v -> onPpmItemLongClick(item, entries, childIndex, v));
      }
    }
  }

  /**
   * Draws sample products into journalListContainer, using the returned stock as the per-row
   * maximum and sample removal on long press.
   */
  private void renderJournalStock(List<ProductEntry> products) {
    binding.journalListContainer.removeAllViews();

    Map<Long, Double> veldeTro = new HashMap<>();
    if (viewModel.getCheckStockForSample()) {
      if (StringUtils.isNotEmpty(viewModel.getVeldeTroReturned().getValue())) {
        for (VeldeTroDTO dto : viewModel.getVeldeTroReturned().getValue()) {
          veldeTro.put(dto.getProduct().getId(), dto.getQuantity());
        }
      }
    }

    if (StringUtils.isNotEmpty(products)) {
      int index = 0;
      for (ProductEntry item : products) {
        final int childIndex = index++;
        final Double stock = veldeTro.get(item.getProduct().getId());
        View view = buildProductRow(item, stock);
        if (view == null) continue;

        binding.journalListContainer.addView(view);
        view.setOnLongClickListener(
            v -> onSampleItemLongClick(item, products, childIndex, v));
      }
    }
  }

  /**
   * Fills the visit type spinner, with a placeholder row first and a parallel id list used to
   * restore the choice.
   */
  private void renderVisitTypes(List<TaskSnapshot> types) {
    if (types == null) {
      types = new ArrayList<>();
    }
    // Changes the given list in place. The check stops a second placeholder when the same list is
    // drawn again, since [null, A] already starts with null, and an empty list becomes [null].
    if (types.isEmpty() || types.get(0) != null) {
      types.add(0, null);
    }
    final List<Long> ids = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    for (TaskSnapshot item : types) {
      ids.add(item == null ? null : item.getCreatedAt());
      names.add(
          item == null
              ? getResources().getString(R.string.doctor_visit_type_select)
              : DialogUtils.getTextOrDefault(context, item.getTitle()));
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.visitTypeSpinner.setAdapter(adapter);

    final int previousIndex =
        viewModel.getVisitDetail().getValue() != null
            ? DialogUtils.indexOf(ids, ((TaskSnapshot) viewModel.getVisitDetail().getValue()).getCreatedAt())
            : 0;
    // With exactly one real type, size 2, it is selected automatically. For example, [null, A]
    // selects A, otherwise the previous type's index is restored.
    binding.visitTypeSpinner.setSelection((types.size() == 2) ? 1 : previousIndex);

    final List<TaskSnapshot> data = types;
    binding
        .visitTypeSpinner
        .setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(
                  AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder row stores null, which validateVisitInput reports as a
                // missing visit type.
                viewModel.setVisitDetail(data.get(position));
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {}
            });
  }

  /**
   * Fills the chamber spinner in the same way, but restores the previous chamber by comparing ids
   * in a loop, where the last match wins. Unlike types, shifts and markets, a single chamber is
   * not selected automatically.
   */
  private void renderChambers(List<Chamber> chambers) {
    if (chambers == null) {
      chambers = new ArrayList<>();
    }
    if (chambers.isEmpty() || chambers.get(0) != null) {
      chambers.add(0, null);
    }
    final List<Long> ids = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    for (Chamber item : chambers) {
      ids.add(item == null ? null : item.getId());
      names.add(
          item == null
              ? getResources().getString(R.string.doctor_visit_chamber_select)
              : DialogUtils.getTextOrDefault(context, item.getName()));
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.chamberSpinner.setAdapter(adapter);

    int selectedIndex = 0;
    Chamber previousSelection = viewModel.getInstitution().getValue();
    if (previousSelection != null) {
      for (int i = 0; i < chambers.size(); i++) {
        Chamber item = chambers.get(i);
        if (item != null && StringUtils.isEqual(previousSelection.getId(), item.getId())) {
          selectedIndex = i;
        }
      }
    }
    binding.chamberSpinner.setSelection(selectedIndex);

    final List<Chamber> data = chambers;
    binding
        .chamberSpinner
        .setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setInstitution(data.get(position));
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {}
            });
  }

  /**
   * Fills the market spinner with a placeholder and auto-selects the only real market when there
   * is exactly one. Choices are stored through setInstitutionDetail, the value the market check
   * and submitVisit read.
   */
  private void renderMarkets(List<DoctorMarketRef> markets) {
    if (markets == null) {
      markets = new ArrayList<>();
    }
    if (markets.isEmpty() || markets.get(0) != null) {
      markets.add(0, null);
    }
    final List<Long> ids = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    for (DoctorMarketRef item : markets) {
      ids.add(item == null ? null : item.getId());
      names.add(
          item == null
              ? getResources().getString(R.string.doctor_visit_market_select)
              : DialogUtils.getTextOrDefault(context, item.getName()));
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.marketSpinner.setAdapter(adapter);

    final int previousIndex =
        viewModel.getInstitutionDetail().getValue() != null
            ? DialogUtils.indexOf(ids, ((DoctorMarketRef) viewModel.getInstitutionDetail().getValue()).getId())
            : 0;
    binding.marketSpinner.setSelection((markets.size() == 2) ? 1 : previousIndex);

    final List<DoctorMarketRef> data = markets;
    binding
        .marketSpinner
        .setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setInstitutionDetail(data.get(position));
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {}
            });
  }

  /**
   * Fills the institute spinner from Event items, identified by getVenueId. There is no automatic
   * pick for a single item. The choice is stored through setSelectedDoctor, which is the institute
   * slot read by validation and by both save paths.
   */
  private void renderInstitutes(List<Event> instituteList) {
    if (instituteList == null) {
      instituteList = new ArrayList<>();
    }
    if (instituteList.isEmpty() || instituteList.get(0) != null) {
      instituteList.add(0, null);
    }
    final List<Long> instituteIds = new ArrayList<>();
    final List<String> instituteNames = new ArrayList<>();
    for (Event item : instituteList) {
      instituteIds.add(item == null ? null : item.getVenueId());
      instituteNames.add(
          item == null
              ? getResources().getString(R.string.institute_select)
              : DialogUtils.getTextOrDefault(context, item.getTitle()));
    }
    ArrayAdapter<String> instituteAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, instituteNames);
    binding.instituteSpinner.setAdapter(instituteAdapter);

    final int previousIndex =
        viewModel.getSelectedDoctor().getValue() != null
            ? DialogUtils.indexOf(instituteIds, ((Event) viewModel.getSelectedDoctor().getValue()).getVenueId())
            : 0;
    binding.instituteSpinner.setSelection(previousIndex);

    final List<Event> data = instituteList;
    binding
        .instituteSpinner
        .setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedDoctor(data.get(position));
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {}
            });
  }

  /**
   * Each institute change reloads the chambers, and the chamber spinner then redraws through
   * observeChambers.
   */
  private void observeInstitute(LiveData<Event> instituteAfter) {
    instituteAfter.observe(getViewLifecycleOwner(), this::onInstituteChanged);
  }

  private void observeGiftProducts(LiveData<List<Product2>> giftProducts) {
    giftProducts.observe(getViewLifecycleOwner(), products -> {});
  }

  /**
   * getGiftProducts drives renderSampleProducts.
   */
  private void observeJournalStock(LiveData<List<ProductEntry>> journalProducts) {
    journalProducts.observe(getViewLifecycleOwner(), this::renderSampleProducts);
  }

  /**
   * getSampleProducts drives renderJournalStock.
   */
  private void observeSampleProducts(LiveData<List<ProductEntry>> sampleProducts) {
    sampleProducts.observe(getViewLifecycleOwner(), this::renderJournalStock);
  }

  private void observeProductList(LiveData<List<Product2>> products) {
    products.observe(getViewLifecycleOwner(), items -> {});
  }

  private void observeProductListB(LiveData<List<Product2>> products) {
    products.observe(getViewLifecycleOwner(), items -> {});
  }

  private void observeDetailStock(LiveData<List<ProductEntry>> products) {
    products.observe(getViewLifecycleOwner(), this::renderPpmList);
  }

  private void observeWorkingStock(LiveData<List<ProductEntry>> products) {
    products.observe(getViewLifecycleOwner(), this::renderQuantityList);
  }

  private void observeVeldeTro(LiveData<List<VeldeTroDTO>> products) {
    products.observe(getViewLifecycleOwner(), this::refreshSampleList);
  }

  private void observeStockList(LiveData<List<VeldeTroDTO>> stockList) {
    stockList.observe(getViewLifecycleOwner(), this::refreshPpmProducts);
  }

  private void observeSampleQuantities(LiveData<List<VeldeTroDTO>> products) {
    products.observe(getViewLifecycleOwner(), this::refreshGiftList);
  }

  private void observeSampleList(LiveData<List<VeldeTroDTO>> products) {
    products.observe(getViewLifecycleOwner(), this::refreshJournalList);
  }

  /**
   * Visit brand changes go to refreshPromotedBrands, which also refreshes the promotion lists used
   * by the product dialogs.
   */
  private void observeGiftBrands(LiveData<List<ProductBrand>> visitBrands) {
    visitBrands.observe(getViewLifecycleOwner(), this::refreshPromotedBrands);
  }

  private void observeSampleBrands(LiveData<List<ProductBrand>> promisedBrands) {
    promisedBrands.observe(getViewLifecycleOwner(), this::refreshJournalBrands);
  }

  /**
   * Shift changes redraw the shift spinner, which keeps the single-item auto-selection.
   */
  private void observeShifts(LiveData<List<Zone>> shifts) {
    shifts.observe(getViewLifecycleOwner(), this::renderShifts);
  }

  /**
   * Same pattern as renderVisitTypes, for shifts: a placeholder first, ids from getZoneId, one
   * real shift selected automatically, and the placeholder storing null.
   */
  private void renderShifts(List<Zone> shifts) {
    if (shifts == null) {
      shifts = new ArrayList<>();
    }
    if (shifts.isEmpty() || shifts.get(0) != null) {
      shifts.add(0, null);
    }

    final List<Long> shiftIds = new ArrayList<>();
    final List<String> shiftNames = new ArrayList<>();
    for (Zone item : shifts) {
      shiftIds.add(item == null ? null : item.getZoneId());
      shiftNames.add(
          item == null
              ? getResources().getString(R.string.doctor_visit_shift_select)
              : DialogUtils.getTextOrDefault(context, item.getName()));
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, shiftNames);
    binding.shiftSpinner.setAdapter(adapter);

    final int previousIndex =
        viewModel.getVisitSummary().getValue() != null
            ? DialogUtils.indexOf(shiftIds, ((Zone) viewModel.getVisitSummary().getValue()).getZoneId())
            : 0;
    binding.shiftSpinner.setSelection((shifts.size() == 2) ? 1 : previousIndex);

    final List<Zone> data = shifts;
    binding
        .shiftSpinner
        .setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setVisitSummary(data.get(position));
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {}
            });
  }

  private void observeVisitTypes(LiveData<List<TaskSnapshot>> types) {
    types.observe(getViewLifecycleOwner(), this::renderVisitTypes);
  }

  /**
   * getSelectedVisit holds the chosen Doctor. Each change reloads the institution list and the
   * chambers.
   */
  private void observeDoctor(LiveData<Doctor> doctor) {
    doctor.observe(getViewLifecycleOwner(), this::onDoctorChanged);
  }

  /**
   * Confirms removal of a gift row, titled with the product name, or null when the entry or its
   * product is missing. Any exception while building the dialog is printed, and the long press is
   * still consumed.
   */
  private boolean onGiftItemLongClick(ProductEntry item, List<ProductEntry> items, int index, View v) {
    try {
      String name = null;
      if (item != null) {
        final Product2 product = item.getProduct();
        if (product != null) {
          name = product.getName();
        }
      }
      DialogUtils.showConfirmDialog(context, name, (dialog, which) -> removeGiftItem(items, index, dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Removes by the index recorded when the rows were drawn, from the list captured then, and
   * writes that list back so the gift list redraws.
   */
  private void removeGiftItem(List<ProductEntry> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setGiftProducts(items);
  }

  /**
   * Starts a paginated stock request tagged with requestFrom. The reply reaches onResult, and the
   * matching dialog opens from there through the stock observers.
   */
  private void showSearchDialog(String requestFrom){
    VeldeTroListLoader loader = new VeldeTroListLoader(context, this);
    loader.setRequestFrom(requestFrom);
    loader.setPaginated(true);
    loader.load();
  }

  /**
   * Blocks only when getAllowAllProducts is true and no visit brand is chosen. In this class only
   * addSampleProducts calls it.
   */
  private boolean validateProductBrands() {
    if (StringUtils.isTrue(viewModel.getAllowAllProducts())) {
      if (StringUtils.isEmpty(viewModel.getVisitBrands().getValue())) {
        DialogUtils.showWarning(context, R.string.dcr_product_brand_select_warning);
        return false;
      }
    }
    return true;
  }

  private boolean onSampleItemLongClick(ProductEntry item, List<ProductEntry> items, int index, View v) {
    try {
      String name = null;
      if (item != null) {
        final Product2 product = item.getProduct();
        if (product != null) {
          name = product.getName();
        }
      }
      DialogUtils.showConfirmDialog(context, name, (dialog, which) -> removeSampleItem(items, index, dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Removes the sample at the drawn index and writes the list back, which redraws
   * journalListContainer.
   */
  private void removeSampleItem(List<ProductEntry> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setSampleProducts(items);
  }

  private boolean onPpmItemLongClick(
      ProductEntry productEntry, List<ProductEntry> entries, int index, View v) {
    try {
      String name = null;
      if (productEntry != null) {
        final Product2 product = productEntry.getProduct();
        if (product != null) {
          name = product.getName();
        }
      }
      DialogUtils.showConfirmDialog(context, name, (dialog, which) -> removePpmItem(entries, index, dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Removes the PPM item at the drawn index and writes the list back.
   */
  private void removePpmItem(List<ProductEntry> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setPpmProducts(items);
  }

  private boolean onJournalItemLongClick(
      ProductEntry productEntry, List<ProductEntry> entries, int index, View v) {
    try {
      String name = null;
      if (productEntry != null) {
        final Product2 product = productEntry.getProduct();
        if (product != null) {
          name = product.getName();
        }
      }
      DialogUtils.showConfirmDialog(context, name, (dialog, which) -> removeJournalItem(entries, index, dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Removes the journal item at the drawn index and writes the list back.
   */
  private void removeJournalItem(List<ProductEntry> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setJournalProducts(items);
  }

  private boolean onBrandItemLongClick(
      ProductBrand productBrand, List<ProductBrand> brands, int index, View v) {
    try {
      DialogUtils.showConfirmDialog(
          context, productBrand.getName(), (dialog, which) -> removeBrandItem(brands, index, dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Writing the shortened brand list back also triggers refreshPromotedBrands, so the promotion
   * lists are refreshed after a removal.
   */
  private void removeBrandItem(List<ProductBrand> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setVisitBrands(items);
  }

  private boolean onPromisedBrandLongClick(
      ProductBrand productBrand, List<ProductBrand> brands, int index, View v) {
    try {
      DialogUtils.showConfirmDialog(
          context,
          productBrand.getName(),
          (dialog, which) -> {
            removePromisedBrandItem(brands, index, dialog, which);
          });
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  private void removePromisedBrandItem(List<ProductBrand> items, int index, DialogInterface dialog, int which){
    items.remove(index);
    viewModel.setPromisedBrands(items);
  }

  private void onDiscardAllClicked(View v) {
    clearSelections();
  }

  private void observeAccompanyWith(LiveData<List<Accompany>> paymentOptions) {
    paymentOptions.observe(getViewLifecycleOwner(), this::openAccompanyPicker);
  }

  private void observeAccompanyUsers(LiveData<List<ProductLine>> paymentItems) {
    paymentItems.observe(getViewLifecycleOwner(), this::renderAccompanyViews);
  }

  /**
   * Validation runs before any upload, so nothing is uploaded for a visit that cannot be sent.
   */
  private void onSaveClicked() {
    if (!validateVisitInput()) {
      return;
    }
    if (!validateGiftAndSample()) {
      return;
    }
    // images are uploaded first; the visit is submitted once the upload ids are known
    if (viewModel.getGiftDetail() == null && viewModel.getSampleDetail() == null) {
      // Without photos the visit is sent at once. With photos, the send waits for
      // onSubmitConfirmed.
      submitVisit();
    } else {
      // Each upload helper returns early when its photo is missing, already has an upload id, or
      // has a blank path, so calling both is harmless when only one photo exists.
      uploadGiftImage();
      uploadSampleImage();
    }
  }

  /**
   * Only the first chosen role is used. Its id loads the users for that role, and the
   * getPaymentOptions observer then opens the user picker.
   */
  private void onAccompanyUserSelected(List<ProductLine> dummy, int r) {
    if (StringUtils.isNotEmpty(dummy)) {
      ProductLine item = dummy.get(0);
      if (item != null && item.getId() != null) {
        viewModel.loadPaymentOptions(item.getId());
      }
    }
  }

  /**
   * The picked users replace the whole accompanying list, and its observer redraws the rows.
   */
  private void onAccompanyUsersPicked(List<ProductLine> selected, int unused) {
    viewModel.setSelectedItems(selected);
  }

  /**
   * The first step of choosing accompanying users: roles come from getAvailableProducts through
   * UserRoleMapper, with nothing preselected.
   */
  private void openAccompanyUserRolePicker() {

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

    AccompanyUserDialog dialog =
        AccompanyUserDialog.newInstance(
            UserRoleMapper.toSelectItems(viewModel.getAvailableProducts().getValue()),
            null,
            true);

    dialog.show(transaction, "accompany_with_user_role");

    dialog.setListener((selected, unused) -> onAccompanyUserSelected(selected, unused));
  }

  /**
   * The second step: the user list for the chosen role, with the current accompanying users
   * preselected.
   */
  private void openAccompanyPicker(List<Accompany> items) {
    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    AccompanyUserDialog dialog =
        AccompanyUserDialog.newInstance(
            UserMapper.toLookupList(items), viewModel.getSelectedItems().getValue(), true);
    dialog.show(transaction, "accompany_with");
    dialog.setListener((selected, unused) -> onAccompanyUsersPicked(selected, unused));
  }

  /**
   * Opens only when the context is an Activity. The shared activity-scoped DoctorDataViewModel is
   * cleared first so the list does not start with a leftover doctor.
   */
  private void openDoctorPicker() {
    if (context instanceof Activity) {

      DoctorDataViewModel shareViewModel =
          new ViewModelProvider(requireActivity()).get(DoctorDataViewModel.class);
      shareViewModel.setDoctor(null);

      final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      DoctorListDialogFragment dialog = DoctorListDialogFragment.newInstance();
      dialog.show(transaction, "doctor");

      dialog.setSelectListener((doctor) -> onDoctorPicked(dialog, doctor));
    }
  }

  /**
   * A null pick keeps the current doctor. The dialog is dismissed either way.
   */
  private void onDoctorPicked(DoctorListDialogFragment dialog, Doctor item) {
    if (item != null) {
      viewModel.setDoctor(item.getId());
    }
    dialog.dismiss();
  }

  private void onDoctorChanged(Doctor doctor) {
    viewModel.loadInstitutionList();
    viewModel.loadChambers();
  }

  private void onInstituteChanged(Event institute) {
    viewModel.loadChambers();
  }

  private void onAddGiftClicked(View view) {
    addGiftProducts();
  }

  /**
   * Product brands are needed first unless getAllowAllProducts or getSelectGiftIndependently is
   * on. With stock checking and viewVeldeTro both on, the given stock is cleared and fetched, and
   * refreshGiftList opens the dialog when it arrives; otherwise the dialog opens with no stock
   * limit.
   */
  private void addGiftProducts(){
    if (!viewModel.getAllowAllProducts()
        && !viewModel.getSelectGiftIndependently()
        && StringUtils.isEmpty(viewModel.getVisitBrands().getValue())) {
      DialogUtils.showWarning(context, R.string.dcr_product_brand_select_warning);
    }
    else if (viewModel.getCheckStockForSample() && viewModel.getViewVeldeTro()) {
      viewModel.setAllDataFetched(false);
      viewModel.setVeldeTroGiven(null);
      showSearchDialog("Gift");
    }
    else{
      openGiftProductDialog(null);
    }
  }

  /**
   * The dialog offers getBrandPromotions, starts from the current gifts and receives the stock
   * list, which may be null.
   */
  private void openGiftProductDialog(List<VeldeTroDTO> stock) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    ProductSelectionDialogFragment dialog =
        ProductSelectionDialogFragment.newInstance(
            null,
            viewModel.getBrandPromotions().getValue(),
            viewModel.getGiftProducts().getValue(),
            stock);
    dialog.show(transaction, "gifted_product");
    dialog.setListener(new OrderProductDialogFragment.OrderSelectionListener() {
              @Override
              public void onSelected(List<ProductEntry> selectedItems) {
                List<ProductEntry> backup = new ArrayList<>();
                if (StringUtils.isNotEmpty(selectedItems)) {
                  for (ProductEntry entry : selectedItems) {
                    if (entry == null) continue;
                    backup.add(new ProductEntry(entry.getProduct(), entry.getQuantity()));
                  }
                }
                // The returned selection replaces the gift list as a whole. Its observer then
                // redraws the rows.
                viewModel.setGiftProducts(selectedItems);
              }
            });
  }

  private void onAddSampleClicked(View view) {
    addSampleProducts();
  }

  /**
   * Needs brands only when getAllowAllProducts is on, through validateProductBrands. Otherwise it
   * follows the same stock or direct path as gifts, using the Sample tag and the returned stock.
   */
  private void addSampleProducts(){
    if(!validateProductBrands()){
      return;
    }
    if (viewModel.getCheckStockForSample() && viewModel.getViewVeldeTro()) {
      viewModel.setAllDataFetched(false);
      viewModel.setVeldeTroReturned(null);
      showSearchDialog("Sample");
    }
    else{
      openSampleProductDialog(null);
    }
  }

  /**
   * Offers getProductPromotions, and the selection replaces the sample list.
   */
  private void openSampleProductDialog(List<VeldeTroDTO> stock) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    ProductSelectionDialogFragment dialog =
        ProductSelectionDialogFragment.newInstance(
            null,
            viewModel.getProductPromotions().getValue(),
            viewModel.getSampleProducts().getValue(),
            stock);
    dialog.show(transaction, "sample_product");
    dialog.setListener(new OrderProductDialogFragment.OrderSelectionListener() {
              @Override
              public void onSelected(List<ProductEntry> selectedItems) {
                List<ProductEntry> backup = new ArrayList<>();
                if (StringUtils.isNotEmpty(selectedItems)) {
                  for (ProductEntry entry : selectedItems) {
                    if (entry == null) continue;
                    backup.add(new ProductEntry(entry.getProduct(), entry.getQuantity()));
                  }
                }
                viewModel.setSampleProducts(selectedItems);
              }
            });
  }

  /**
   * Checks a typed quantity against a stock figure only when checkStockForSample is on;
   * viewVeldeTro is not consulted here. With stock 5, input 6 shows the warning and returns false,
   * while input 5 or a null stock passes.
   */
  private boolean validateSampleInput(Double input, Double stock){
    if (viewModel.getCheckStockForSample()) {
      if (stock != null && input > stock) {
        DialogUtils.showWarning(
          context,
          DialogUtils.formatString(context, R.string.doctor_visit_sample_input_validation, stock)
        );
        return false;
      }
    }
    return true;
  }

  private void onAddJournalClicked(View view) {
    addJournalProducts();
  }

  /**
   * Brands are required unless getAllowAllProducts or getAllowAllJournal is on. Unlike the gift
   * and PPM paths, it returns right after the warning.
   */
  private void addJournalProducts(){
    if (!viewModel.getAllowAllProducts() && !viewModel.getAllowAllJournal() && StringUtils.isEmpty(viewModel.getVisitBrands().getValue())) {
      DialogUtils.showWarning(context, R.string.dcr_product_brand_select_warning);
      return;
    }
    if (viewModel.getCheckStockForSample() && viewModel.getViewVeldeTro()) {
      viewModel.setAllDataFetched(false);
      viewModel.setVeldeTroSelected(null);
      showSearchDialog("Journal");
    }
    else {
      openJournalDialog(null);
    }
  }

  /**
   * Offers getJournalPromotions, and the selection replaces the journal list.
   */
  private void openJournalDialog(List<VeldeTroDTO> stock) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    ProductSelectionDialogFragment dialog =
        ProductSelectionDialogFragment.newInstance(
            null,
            viewModel.getJournalPromotions().getValue(),
            viewModel.getJournalProducts().getValue(),
            stock);
    dialog.show(transaction, "journal");
    dialog.setListener(new OrderProductDialogFragment.OrderSelectionListener() {
              @Override
              public void onSelected(List<ProductEntry> selectedItems) {
                List<ProductEntry> backup = new ArrayList<>();
                if (StringUtils.isNotEmpty(selectedItems)) {
                  for (ProductEntry entry : selectedItems) {
                    if (entry == null) continue;
                    backup.add(new ProductEntry(entry.getProduct(), entry.getQuantity()));
                  }
                }
                viewModel.setJournalProducts(selectedItems);
              }
            });
  }

  private void onAddPpmClicked(View view) {
    addPpmProducts();
  }

  /**
   * Brands are required unless getAllowAllProducts or getAllowAllPpm is on. The stock path uses
   * the Ppm tag and the available list.
   */
  private void addPpmProducts(){
    if (!viewModel.getAllowAllProducts() && !viewModel.getAllowAllPpm() && StringUtils.isEmpty(viewModel.getVisitBrands().getValue())) {
      DialogUtils.showWarning(context, R.string.dcr_product_brand_select_warning);
    }
    else if (viewModel.getCheckStockForSample() && viewModel.getViewVeldeTro()) {
      viewModel.setAllDataFetched(false);
      viewModel.setVeldeTroAvailable(null);
      showSearchDialog("Ppm");
    }
    else {
      openPpmDialog(null);
    }
  }

  /**
   * Offers getPpmPromotions, and the selection replaces the PPM list.
   */
  private void openPpmDialog(List<VeldeTroDTO> stock) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    ProductSelectionDialogFragment dialog =
        ProductSelectionDialogFragment.newInstance(
            null,
            viewModel.getPpmPromotions().getValue(),
            viewModel.getPpmProducts().getValue(),
            stock);
    dialog.show(transaction, "ppm_product");
    dialog.setListener(new OrderProductDialogFragment.OrderSelectionListener() {
              @Override
              public void onSelected(List<ProductEntry> selectedItems) {
                List<ProductEntry> backup = new ArrayList<>();
                if (StringUtils.isNotEmpty(selectedItems)) {
                  for (ProductEntry entry : selectedItems) {
                    if (entry == null) continue;
                    backup.add(new ProductEntry(entry.getProduct(), entry.getQuantity()));
                  }
                }
                viewModel.setPpmProducts(selectedItems);
              }
            });
  }

  private void onBrandClicked(View view) {
    openBrandPicker();
  }

  /**
   * Options come from getBrandOptions, with the current visit brands preselected. Confirming
   * replaces them, which triggers the promotion refresh.
   */
  private void openBrandPicker(){

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    final ProductBrandDialog dialog =
        ProductBrandDialog.newInstance(
            viewModel.getBrandOptions().getValue(), viewModel.getVisitBrands().getValue());
    dialog.show(transaction, "product_brand");

    dialog.setListener(
        new ProductBrandDialog.SelectionListener() {
          @Override
          public void onSelectionConfirmed(List<ProductBrand> items , int r) {
              viewModel.setVisitBrands(items);
          }
        });
  }

  private void onPromisedBrandClicked(View view) {
    openPromisedBrandPicker();
  }

  /**
   * Uses the same options as the visit brand picker but keeps a separate selection, stored through
   * setPromisedBrands.
   */
  private void openPromisedBrandPicker(){
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    final ProductBrandDialog dialog =
            ProductBrandDialog.newInstance(
                    viewModel.getBrandOptions().getValue(), viewModel.getPromisedBrands().getValue());
    dialog.show(transaction, "product_promised_brand");

    dialog.setListener(
            new ProductBrandDialog.SelectionListener() {
              @Override
              public void onSelectionConfirmed(List<ProductBrand> items, int r) {
                  viewModel.setPromisedBrands(items);
              }
            });
  }

  private void onGiftImageClicked(View view){
    // The view model's remark slot records which photo slot the next capture fills. The visit's
    // text remarks come from getMessages and are not affected.
    viewModel.setRemark("GIFT_IMAGE_KEY");
    openImagePicker();
  }

  private void onSampleImageClicked(View view){
    viewModel.setRemark("SAMPLE_IMAGE_KEY");
    openImagePicker();
  }

  /**
   * A new picker is made for every capture, so the callback always belongs to the latest request.
   * The capture always goes through the camera.
   */
  private void openImagePicker() {
    imagePickerHelper = new ImagePicker(context, this, imagePickerListener);
    imagePickerHelper.openCamera();
  }

  /**
   * onImageReady is left empty, so all work happens in onDataReady. A capture without a bitmap is
   * ignored.
   */
  private ResultCallback2 imagePickerListener =
      new ResultCallback2() {

        @Override
        public void onImageReady(Bitmap bitmap) {
        }

        @Override
        public void onDataReady(String filePath, String mimeType, String fileName) {
          final Bitmap bitmap = imagePickerHelper.getBitmap();
          if (bitmap != null) {
            final ImageAttachment image = new ImageAttachment();
            image.setBitmap(bitmap);
            image.setPath(filePath);
            image.setName(fileName);

            // The key set before the camera opened routes the new attachment to the gift or sample
            // slot. Any other remark value keeps the photo out of both slots.
            final String remark = viewModel.getRemark();
            if (remark != null && remark.equals("GIFT_IMAGE_KEY")) {
              viewModel.setGiftDetail(image);
            } else if (remark != null && remark.equals("SAMPLE_IMAGE_KEY")) {
              viewModel.setSampleDetail(image);
            }
            renderImage(image);
          }
        }
      };

  /**
   * Shows the new bitmap in firstIcon of the slot named by the current remark. Null images, or
   * images without a bitmap, draw nothing.
   */
  private void renderImage(ImageAttachment image) {
    if (image == null || image.getBitmap() == null) return;
    final String remark = viewModel.getRemark();
    if (remark != null) {
      ImageActionBinding imageBinding = null;
      if (remark.equals("GIFT_IMAGE_KEY")) {
        imageBinding = binding.giftImage;
      } else if (remark.equals("SAMPLE_IMAGE_KEY")) {
        imageBinding = binding.sampleImage;
      }

      if (imageBinding != null) {
        imageBinding.firstIcon.setImageBitmap(image.getBitmap());
      }
    }
  }

  /**
   * Used for saved visits, where only a file path is known. A blank path draws nothing. Otherwise
   * the image is loaded into the slot with Glide center-crop at high priority, and a tap opens it
   * full size.
   */
  private void loadImageThumbnail(ImageAttachment image, String key) {
    if (image == null) return;

    final String imagePath = image.getPath();
    if (!StringUtils.isNotBlank(imagePath)) return;

    final RequestOptions myOptions =
        new RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH);

    if (key.equals("SAMPLE_IMAGE_KEY")) {
      new ImageLoader(binding.sampleImage.firstIcon, null)
              .load(
                  StringUtils.trimToNull(imagePath),
                  myOptions);
      binding.sampleImage.firstIcon.setOnClickListener(v -> openSampleImage(imagePath, v));
    }
    else if (key.equals("GIFT_IMAGE_KEY")) {
      new ImageLoader(binding.giftImage.firstIcon, null)
              .load(
                  StringUtils.trimToNull(imagePath),
                  myOptions);
      binding.giftImage.firstIcon.setOnClickListener(v -> openGiftImage(imagePath, v));
    }
  }

  private void openGiftImage(String imagePath, View v) {
    ImageViewerLauncher.openImage(context, imagePath);
  }

  private void openSampleImage(String imagePath, View v) {
    ImageViewerLauncher.openImage(context, imagePath);
  }

  /**
   * The opposite of the image checks in validateVisitInput: with the flag on, a photo needs
   * products of its kind. The gift case is checked first, so only one warning is shown.
   */
  private boolean validateGiftAndSample(){
    if (viewModel.getDcrSampleGiftImageMandatory()
            && viewModel.getGiftDetail() != null
            && StringUtils.isEmpty(viewModel.getGiftProducts().getValue())) {
      DialogUtils.showWarning(context, R.string.doctor_visit_gift_select_warning);
      return false;
    } else if (viewModel.getDcrSampleGiftImageMandatory()
            && viewModel.getSampleDetail() != null
            && StringUtils.isEmpty(viewModel.getSampleProducts().getValue())) {
      DialogUtils.showWarning(context, R.string.doctor_visit_sample_select_warning);
      return false;
    }
    return true;
  }

  /**
   * Skips a photo that already has an upload id or has a blank path. The file is compressed before
   * use, the task is typed as a DCR gift, and its reply goes to onGiftImageUploaded.
   */
  private void uploadGiftImage() {
    if (viewModel.getGiftDetail() == null) return;
    final String imagePath = viewModel.getGiftDetail().getPath();
    if (viewModel.getGiftDetail().getId() == null
            && StringUtils.isNotBlank(imagePath)) {
      new ImageLoadTask(
              context,
              (response) -> {
                onGiftImageUploaded(response);
              })
              .setType(ProductPromotionType.DCR_GIFT.getValue())
              .setSource(ImageCompressor.compressImage(new File(imagePath), context));
    }
  }

  /**
   * The same as uploadGiftImage for the sample photo, typed as a DCR sample.
   */
  private void uploadSampleImage() {
    if (viewModel.getSampleDetail() == null) return;
    final String imagePath = viewModel.getSampleDetail().getPath();
    if (viewModel.getSampleDetail().getId() == null
            && StringUtils.isNotBlank(imagePath)) {
      new ImageLoadTask(
              context,
              (response) -> {
                onSampleImageUploaded(response);
              })
              .setType(ProductPromotionType.DCR_SAMPLE.getValue())
              .setSource(ImageCompressor.compressImage(new File(imagePath), context));
    }
  }

  /**
   * A Long reply becomes the gift upload id and prompts updateCanSubmit. An EmptyResult or any
   * other data leaves the id unset and does not call updateCanSubmit.
   */
  private void onGiftImageUploaded(ApiResponse response) {
    try {
      if (response.getData() instanceof EmptyResult) {
        throw new Exception();
      }
      if (response.getData() instanceof Long) {
        final Long id = (Long) response.getData();
        viewModel.setGiftId(id);
        viewModel.updateCanSubmit();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Handles the sample photo's reply the same way, through setSampleId.
   */
  private void onSampleImageUploaded(ApiResponse response){
    try {
      if (response.getData() instanceof EmptyResult) {
        throw new Exception();
      }
      if (response.getData() instanceof Long) {
        final Long id = (Long) response.getData();
        viewModel.setSampleId(id);
        viewModel.updateCanSubmit();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds one editable quantity row for a product. The stock maximum captured here limits the
   * increase button and typed input, not the decrease button. A null entry yields no row.
   */
  private View buildProductRow(final ProductEntry parentValue, final Double maximumValue){
    ProductEntry value = parentValue;
    Double maximum = maximumValue;
    if(value == null) return null;
    ProductQuantityListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.product_quantity_list_item, null, false);
    itemBinding.setItem(value);
    itemBinding.setEditable(true);
    itemBinding.btnIncrease.setOnClickListener(v-> increaseQuantity(value, maximum, itemBinding, v));
    itemBinding.btnDecrease.setOnClickListener(v-> decreaseQuantity(value, itemBinding, v));
    itemBinding.etQuantity.addTextChangedListener(
            new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {}

              @Override
              public void afterTextChanged(Editable s) {
                try {
                  // An empty field is skipped. Text that is not a number, such as a lone dot,
                  // makes parseDouble throw, and the catch leaves the quantity unchanged.
                  if ((s == null) || (s.length() == 0)) return;

                  // Empty text is ignored. Input above the stock shows the stock message and is not
                  // stored. Other values are clamped into 1 to 100000 and stored, and the row is
                  // rebound only when clamping changed it.
                  if (validateSampleInput(Double.parseDouble(s.toString()), maximum)) {
                    boolean error = false;
                    final String input = s.toString();
                    double quantity = 1d;
                    if (StringUtils.isNotBlank(input)) {
                      quantity = Double.valueOf(input);
                      if (quantity < 1d) {
                        error = true;
                        quantity = 1d;
                      }
                      if (quantity > 100000d) {
                        error = true;
                        quantity = 100000d;
                      }
                    }
                    value.setQuantity(quantity);
                    if (error) {
                      itemBinding.setItem(value);
                    }
                  }
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            });

    // Runs when focus is gained and when it is lost. It clamps like the text watcher but skips the
    // stock check, and a blank field stores 1.
    itemBinding.etQuantity.setOnFocusChangeListener(
            new View.OnFocusChangeListener() {
              @Override
              public void onFocusChange(View v, boolean hasFocus) {
                final Editable textValue = itemBinding.etQuantity.getText();
                final String input = (textValue != null) ? textValue.toString() : null;
                boolean error = false;
                double quantity = 1d;
                if (StringUtils.isNotBlank(input)) {
                  quantity = Double.valueOf(input);
                  if (quantity < 1d) {
                    error = true;
                    quantity = 1d;
                  }
                  if (quantity > 100000d) {
                    error = true;
                    quantity = 100000d;
                  }
                }
                value.setQuantity(quantity);
                if (error) {
                  itemBinding.setItem(value);
                }
              }
            });
    return itemBinding.getRoot();
  }

  /**
   * With stock 5 and checking on, quantity 5 stays 5 and the warning is shown. Without a limit,
   * 99999.5 becomes 100000.5 and is capped to 100000. A null quantity stays null, and the row is
   * rebound in every case.
   */
  private void increaseQuantity(ProductEntry item, Double maximumValue, ProductQuantityListItemBinding itemBinding, View v) {
    Double quantity = item.getQuantity();
    if (quantity != null && validateSampleInput(quantity + 1d, maximumValue)) {
      quantity = quantity + 1d;
      if (quantity > 100000d) {
        quantity = 100000d;
      }
    }
    item.setQuantity(quantity);
    itemBinding.setItem(item);
  }

  /**
   * Never goes below 1: quantity 1 stays 1 and 1.5 becomes 1. It needs no stock check because it
   * only lowers the value.
   */
  private static void decreaseQuantity(ProductEntry item, ProductQuantityListItemBinding itemBinding, View v){
    Double quantity = item.getQuantity();
    if (quantity != null) {
      quantity = quantity - 1d;
      if (quantity < 1d) {
        quantity = 1d;
      }
    }
    item.setQuantity(quantity);
    itemBinding.setItem(item);
  }

  /**
   * Called only for mode 3, after loadFromVisit, to draw both thumbnails from the stored paths.
   */
  private void loadVisitImages() {
    loadImageThumbnail(viewModel.getGiftDetail(), "GIFT_IMAGE_KEY");
    loadImageThumbnail(viewModel.getSampleDetail(), "SAMPLE_IMAGE_KEY");
  }

}
