/*
 * Collects a new site's details in a data-bound form, checks them, sends them to the server, and
 * then caches the created site locally. onActivityCreated wires the parts together: the
 * fragment-scoped SiteFormViewModel holds every field and selection, and the image picker listener
 * stores the chosen picture there. A market child fragment and a product-line dialog write their
 * choices back into it, and observers redraw the spinners and the product-line list. The submit
 * button runs validateInput and then submitSite, and onResult answers a create reply by requesting
 * the site's details and a details reply by saving them. Location updates start once the Google
 * API client connects and keep writing the latest coordinates into the view model until onDestroy
 * stops them.
 */
package com.dalveno.generic.ui.site;

import app.db.model.OwnerType;
import app.db.model.SiteType;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.MarketMapper;
import app.mapper.OwnerTypeMapper;
import app.mapper.SiteTypeMapper;
import app.mapper.UserProductLineMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;
import com.dalveno.generic.dto.SiteProductLineDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.binding.SiteAddFragmentBinding;

import dialog.AccompanyUserDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.ImagePicker;
import util.ImagePickerListener;

import app.repository.SiteDetailRepository;

import app.site.SiteDetailsTask;
import app.site.SiteCreateTask;

import app.site3.SiteFormViewModel;

import app.model2.ImageAttachment;
import app.model2.ProductLine;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

/** A simple {@link Fragment} subclass. */
public class SiteAddFragment extends Fragment
    implements ResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Inflated in onCreateView; every method that touches views reads it, so none of them may run
   * before that.
   */
  private SiteAddFragmentBinding binding;
  /**
   * Created in onActivityCreated and scoped to this fragment; holds every value that validateInput
   * checks and submitSite sends.
   */
  private SiteFormViewModel viewModel;
  /**
   * Set in onAttach, which runs before onCreate, so generateGuid in onCreate and all later
   * callbacks can use it.
   */
  private Context context;
  /**
   * Generated once in onCreate and sent as the new site's guid, so every submit from the same
   * fragment instance carries the same value.
   */
  private String siteGuid;
  /**
   * Null until onActivityCreated, which is why onActivityResult and the picker listener check it
   * before use.
   */
  private ImagePicker imagePicker;
  /**
   * Rebuilt on each setupLocation call and read by onConnected when updates start.
   */
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  /**
   * Client and callback are created only in onConnected, and only with a location permission, so
   * both can stay null; setupLocation and onDestroy check before removing updates.
   */
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;

  /**
   * Puts a market-level picker into the child container, and whatever it reports is stored through
   * setApprovalStatus. That is the value validateInput requires and submitSite maps into the
   * single SiteMarketDTO; replace keeps at most one picker in the container.
   */
  private void showMarketSelector() {
    MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance();
    marketLevelFragment.setListener(viewModel::setApprovalStatus);
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.market_fragment_container, marketLevelFragment);
    fragmentTransaction.commit();
  }

  /**
   * Only the selection is used: it replaces the view model's list, and observeProductLines then
   * redraws it.
   */
  private void onProductLineSelected(List<ProductLine> lines, int requestCode) {
    viewModel.setProductLines(lines);
  }

  /**
   * Rebuilds the selected-lines area from scratch by clearing it and then adding one text view per
   * non-null line, so a null or empty list leaves it blank.
   */
  private void showProductLines(List<ProductLine> productLines) {
    binding.L.llSelected.removeAllViews();
    if (StringUtils.isNotEmpty(productLines))
      for (ProductLine line : productLines) {
        if (line == null) continue;
        TextView textView = new TextView(context);
        textView.setText(line.getName());
        binding.L.llSelected.addView(textView);
      }
  }

  /**
   * Fills the owner-type spinner with a placeholder row at position 0, so each spinner position
   * maps straight to the same index in the list. Example: [A] becomes [null, A] and position 1 is
   * preselected; [A, B] becomes [null, A, B] and the placeholder stays selected; null or empty
   * becomes [null].
   */
  private void populateOwnerTypeSpinner(List<OwnerType> newList) {
    if (newList == null) {
      newList = new ArrayList<>();
    }
    // The null is inserted into the received list itself; the get(0) check stops a second
    // placeholder when the same list is delivered again.
    if (newList.isEmpty() || newList.get(0) != null) {
      newList.add(0, null);
    }
    List<String> spinnerArray = new ArrayList<>();
    for (OwnerType item : newList) {
      if (item == null) {
        spinnerArray.add(getResources().getString(R.string.common_please_select));
      } else {
        spinnerArray.add(DialogUtils.getTextOrDefault(context, item.getName()));
      }
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    binding.M.spinner.setAdapter(adapter);
    // With exactly one real option, that option is chosen for the user.
    int index = 0;
    if (newList.size() == 2) {
      index = 1;
    }
    binding.M.spinner.setSelection(index);
    // Effectively final copy so the listener can index the same list the adapter shows.
    List<OwnerType> finalNewList = newList;
    binding.M.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> parentView, View selectedItemView, int position, long id) {
            // Choosing the placeholder stores null, which validateInput reports as a missing owner
            // type.
            viewModel.setSelectedCategory(finalNewList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parentView) {}
        });
  }

  /**
   * Same placeholder, index mapping and single-option preselection as populateOwnerTypeSpinner,
   * but the choice goes to setSelectedSubCategory.
   */
  private void populateSiteTypeSpinner(List<SiteType> newList) {
    if (newList == null) {
      newList = new ArrayList<>();
    }
    if (newList.isEmpty() || newList.get(0) != null) {
      newList.add(0, null);
    }
    List<String> spinnerArray = new ArrayList<>();
    for (SiteType item : newList) {
      if (item == null) {
        spinnerArray.add(getResources().getString(R.string.common_please_select));
      } else {
        spinnerArray.add(DialogUtils.getTextOrDefault(context, item.getName()));
      }
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    binding.N.spinner.setAdapter(adapter);
    int index = 0;
    if (newList.size() == 2) {
      index = 1;
    }
    binding.N.spinner.setSelection(index);
    List<SiteType> finalNewList = newList;
    binding.N.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> parentView, View selectedItemView, int position, long id) {
            // The placeholder stores null, which validateInput reports as a missing site type.
            viewModel.setSelectedSubCategory(finalNewList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parentView) {}
        });
  }

  /**
   * Besides setting keyboard types on three fields, this also loads the market picker, so it must
   * run after the view model exists.
   */
  private void setupInputTypes() {
    binding.G.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.J.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.I.etValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

    showMarketSelector();
  }

  // region Submit Requested Site
  private void submitSite() {
    // Builds the request from the current view-model values, assuming validateInput has passed.
    // Text fields are trimmed to null, so blank input is sent as null rather than as an empty
    // string.
    SiteDTO site = new SiteDTO();
    site.setGuid(siteGuid);
    site.setName(StringUtils.trimToNull(viewModel.getSiteName().get()));
    site.setCode(StringUtils.trimToNull(viewModel.getSiteCode().get()));
    site.setAddress(StringUtils.trimToNull(viewModel.getAddress().get()));
    site.setMobile(StringUtils.trimToNull(viewModel.getPhone().get()));
    site.setSiteType(SiteTypeMapper.toSiteTypeDto(viewModel.getSelectedSubCategory().getValue()));
    site.setOwnerType(OwnerTypeMapper.toOwnerTypeDto(viewModel.getSelectedCategory().getValue()));
    site.setOwnerName(StringUtils.trimToNull(viewModel.getContactName().get()));
    site.setOwnerMobile(StringUtils.trimToNull(viewModel.getEmail().get()));
    site.setOwnerEmail(StringUtils.trimToNull(viewModel.getNotes().get()));

    SiteMarketDTO siteMarketDTO = new SiteMarketDTO();
    siteMarketDTO.setMarket(MarketMapper.toDto(viewModel.getApprovalStatus().getValue()));
    // Exactly one market entry is sent, built from the approval-status value.
    site.setSiteMarketList(Collections.singletonList(siteMarketDTO));

    // set product lines
    List<ProductLine> productLines = viewModel.getProductLines().getValue();
    // Each non-null line becomes a SiteProductLineDTO that carries only the line id; with no
    // lines, the list is left unset.
    if (StringUtils.isNotEmpty(productLines)) {
      List<SiteProductLineDTO> siteProductLineList = new ArrayList<>();
      for (ProductLine line : productLines) {
        if (line == null) continue;
        SiteProductLineDTO siteProductLine = new SiteProductLineDTO();
        ProductLineDTO productLine = new ProductLineDTO();
        productLine.setId(line.getId());
        siteProductLine.setProductLine(productLine);
        siteProductLineList.add(siteProductLine);
      }
      site.setSiteProductLineList(siteProductLineList);
    }
    // image
    if (viewModel.getFilterDialog() != null) {
      // The path stored by imagePickerListener is sent, not the bitmap itself.
      site.setImage(viewModel.getFilterDialog().getPath());
    }

    // The reply comes back through onResult, tagged with SiteCreateTask.requestCode.
    new SiteCreateTask(context, this).createSite(site);
  }

  private void fetchSite(Long id) {
    // The reply comes back through onResult under SiteDetailsTask.requestCode, and the site is
    // saved locally.
    new SiteDetailsTask(context, this).loadDetails(id);
  }
  // endregion

  // region Pickers
  /**
   * Show pharma product line selection dialog
   *
   * @param fragmentTag the fragment tag
   * @param isMultiselect is multiselection or single
   * @param productLines List of available Product Lines
   * @param selectedProductLine List of selected Product Lines
   * @param selectionListener Selection listener
   */
  private void showProductLinePicker(
      String fragmentTag,
      boolean isMultiselect,
      List<ProductLine> productLines,
      List<ProductLine> selectedProductLine,
      AccompanyUserDialog.SelectionListener selectionListener) {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    AccompanyUserDialog dialog =
        AccompanyUserDialog.newInstance(productLines, selectedProductLine, isMultiselect);
    dialog.show(fragmentTransaction, fragmentTag);
    dialog.setSelectionListener(selectionListener);
  }

  /**
   * Opens the picker in single-select mode. It offers the user's product lines converted to lookup
   * entries and marks the lines currently chosen in the view model.
   */
  private void pickProductLines() {
    String fragmentTag = "product_line";
    boolean isMultiselect = false;
    List<ProductLine> selectedProductLine = viewModel.getProductLines().getValue();
    List<ProductLine> productLines =
        UserProductLineMapper.toLookupList(viewModel.getUserProductLines());
    showProductLinePicker(
        fragmentTag,
        isMultiselect,
        productLines,
        selectedProductLine,
        (selection, fragmentIdentifier) -> {
          this.onProductLineSelected(selection, fragmentIdentifier);
        });
  }
  // endregion

  // region UI Observer
  private void observeViewModel() {
    // The observers are bound to the view lifecycle, so they redraw only while the view exists and
    // are dropped when it is destroyed.
    observeSiteTypes(viewModel.getSubCategories());
    observeOwnerTypes(viewModel.getCategories());
    observeProductLines(viewModel.getProductLines());
  }

  private void observeProductLines(LiveData<List<ProductLine>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        list -> {
          showProductLines(list);
        });
  }

  private void observeOwnerTypes(LiveData<List<OwnerType>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        list -> {
          populateOwnerTypeSpinner(list);
        });
  }

  private void observeSiteTypes(LiveData<List<SiteType>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        list -> {
          populateSiteTypeSpinner(list);
        });
  }
  // endregion

  private boolean validateInput() {
    // Checks the fields in a fixed order and stops at the first failure, so only that one warning
    // is shown.
    if (StringUtils.isEmpty(viewModel.getSiteName().get())) {
      DialogUtils.showWarning(context, R.string.name_select_warning);
      return false;
    }
    // When the auto-generate flag is true, an empty code passes and submitSite sends null for it.
    if (!StringUtils.isTrue(viewModel.isAutoGenerateCode())) {
      if (StringUtils.isEmpty(viewModel.getSiteCode().get())) {
        DialogUtils.showWarning(context, R.string.code_select_warning);
        return false;
      }
    }
    if (StringUtils.isEmpty(viewModel.getAddress().get())) {
      DialogUtils.showWarning(context, R.string.address_select_warning);
      return false;
    }
    if (StringUtils.isEmpty(viewModel.getPhone().get())) {
      DialogUtils.showWarning(context, R.string.mobile_select_warning);
      return false;
    }
    if (viewModel.getSelectedSubCategory().getValue() == null) {
      DialogUtils.showWarning(context, R.string.validation_site_type);
      return false;
    }
    if (viewModel.getSelectedCategory().getValue() == null) {
      DialogUtils.showWarning(context, R.string.validation_site_owner_type);
      return false;
    }
    if (StringUtils.isEmpty(viewModel.getContactName().get())) {
      DialogUtils.showWarning(context, R.string.owner_name_select_warning);
      return false;
    }
    if (StringUtils.isEmpty(viewModel.getEmail().get())) {
      DialogUtils.showWarning(context, R.string.owner_mobile_select_warning);
      return false;
    }
    if (StringUtils.isEmpty(viewModel.getNotes().get())) {
      DialogUtils.showWarning(context, R.string.owner_email_select_warning);
      return false;
    }
    if (viewModel.getApprovalStatus().getValue() == null) {
      DialogUtils.showWarning(context, R.string.market_select_warning);
      return false;
    }
    // An image is required: the attachment must exist and carry a non-empty path, and only the
    // picker listener sets one.
    if (viewModel.getFilterDialog() == null
        || StringUtils.isEmpty(viewModel.getFilterDialog().getPath())) {
      DialogUtils.showWarning(context, R.string.image_validation);
      return false;
    }

    return true;
  }

  private void openGallery() {
    imagePicker.openGallery();
  }

  private void openCamera() {
    imagePicker.openCamera();
  }

  private void submitIfValid() {
    if (validateInput()) {
      submitSite();
    }
  }

  private void setClickListeners() {
    binding.L.btnSelect.setOnClickListener(this::onProductLineClicked);
    binding.F.btnGallery.setOnClickListener(this::onGalleryClicked);
    binding.F.btnCamera.setOnClickListener(this::onCameraClicked);
    binding.D.setOnClickListener(this::onSubmitClicked);
  }

  /**
   * Removes any earlier update stream and disconnects any earlier client first, so repeated calls
   * do not leave two streams running. It then asks for high-accuracy fixes every 10,000 ms and
   * connects a new client; onConnected is what actually starts the updates.
   */
  private void setupLocation() {
    if (fusedLocationClient != null && locationCallback != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);

    // Without a context, no client is built and connect is skipped.
    if (context != null) {
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this)
              .addOnConnectionFailedListener(this)
              .build();
    }

    if (googleApiClient != null) googleApiClient.connect();
  }

  private void setupImagePicker() {
    // imagePickerListener is an instance field initialised at construction, so it already exists
    // when this runs.
    this.imagePicker = new ImagePicker(this.context, this, imagePickerListener);
  }

  // region Click Listeners
  private void onSubmitClicked(View view) {
    submitIfValid();
  }

  private void onProductLineClicked(View view) {
    pickProductLines();
  }

  private void onGalleryClicked(View view) {
    openGallery();
  }

  private void onCameraClicked(View view) {
    openCamera();
  }
  // endregion

  @Override
  public void onResult(ApiResponse result) {
    // Replies are told apart by tag. Any exception, including the ones thrown on purpose for an
    // EmptyResult, is only printed.
    if (result == null) return;
    try {
      if (StringUtils.isEqual(result.getTag(), SiteCreateTask.requestCode)) {
        // An empty reply jumps to the catch, which skips both the details request and the success
        // dialog.
        if (result.getData() instanceof EmptyResult) throw new Exception();
        Long id = null;
        // Only a Long payload is taken as the new site's id.
        if (result.getData() instanceof Long) {
          id = (Long) result.getData();
        }
        fetchSite(id);
        DialogUtils.showSuccessAndGoBack(
            this.context,
            binding.getRoot(),
            R.string.dialog_title_success,
            R.string.submit_successful);
      } else if (StringUtils.isEqual(result.getTag(), SiteDetailsTask.requestCode)) {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        if (result.getData() instanceof SiteDTO) {
          SiteDTO site = (SiteDTO) result.getData();
          // The repository is looked up from the application's database each time a details reply
          // arrives, and the SiteDTO is saved through it.
          SiteDetailRepository repository =
              SiteDetailRepository.getInstance(
                  ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
          repository.saveOne(site);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // region Listeners

  private ImagePickerListener imagePickerListener =
      new ImagePickerListener() {

        @Override
        public void onImageReady(Bitmap bitmap) {}

        @Override
        public void onDataReady(String data, String type, String name) {
          // Stores the picker's bitmap with the path given in data as the form's attachment, then
          // previews it. With no picker or no bitmap nothing changes, and validateInput keeps
          // reporting a missing image; type and name are not used.
          try {

            if (imagePicker != null) {
              Bitmap bitmap = imagePicker.getBitmap();
              if (bitmap != null) {
                ImageAttachment attachment = new ImageAttachment();
                attachment.setBitmap(bitmap);
                attachment.setPath(data);
                viewModel.setFilterDialog(attachment);
                binding.F.ivImage.setImageBitmap(bitmap);
              }
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Every setup step below reads viewModel or binding, so this must come first; observeViewModel
    // is registered last.
    viewModel = new ViewModelProvider(this).get(SiteFormViewModel.class);
    // Bind the view model
    binding.setViewModel(viewModel);

    setupImagePicker();
    setupLocation();
    setClickListeners();
    setupInputTypes();
    observeViewModel();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Results under 901 go to the picker's camera handler, and results under 902 with a non-null
    // intent go to its gallery handler. Cancelled results and any other code are ignored.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) imagePicker.handleCameraResult();
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null && intent != null) imagePicker.handleGalleryResult(intent);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    // Updates start only if fine or coarse location permission is already granted. Nothing here
    // requests a permission, so without one the coordinates are never set.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  double lat = location.getLatitude();
                  double lng = location.getLongitude();
                  // A fix is stored only when both coordinates differ from 0.0. Each fix in a
                  // batch overwrites the previous one, so the last accepted one wins.
                  if (StringUtils.isNotEqual(lat, 0) && StringUtils.isNotEqual(lng, 0)) {
                    viewModel.setLatitude(lat);
                    viewModel.setLongitude(lng);
                  }
                }
              }
            }
          };
      // Each connect creates a new callback; setupLocation and onDestroy remove updates for
      // whichever callback is current.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  /**
   * Connection failures and suspensions are ignored, so the coordinates simply stay unset.
   */
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onAttach has already stored context by the time this runs.
    siteGuid = StringUtils.generateGuid(context);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_add_fragment, container, false);
    // Lets LiveData bound in the layout update the views.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Stops the location stream and disconnects the client so that neither outlives the fragment.
    super.onDestroy();
    if (fusedLocationClient != null)
      fusedLocationClient.removeLocationUpdates(locationCallback);

    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  @Override
  public void onResume() {
    // Tells the host this screen is showing; the cast assumes the host activity is a HomeActivity.
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
