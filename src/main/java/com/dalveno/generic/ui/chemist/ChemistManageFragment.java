/*
 * Lets the user add a new chemist record or edit an existing one, then sends it to the server and
 * stores the server's copy locally. The TYPE argument picks the mode, where 1 means edit.
 * onActivityCreated builds the view model, reads the arguments, wires the observers and, in edit
 * mode, fetches the chemist. Many LiveData values in the view model feed each other: a pending id
 * loads a chemist, and a chosen sales center loads routes. These values fill three spinners and
 * two child fragments, and the same view-model state is later validated and copied into a
 * ChemistDTO. Server responses come back through onResult, and a fused location client pushes
 * coordinates into the view model while the fragment lives.
 */
package com.dalveno.generic.ui.chemist;

import app.binding.ChemistManageFragmentBinding;
import app.chemist.ChemistViewModel;
import task.EmptyResult;
import task.ApiResponse;
import task.ResultListener;
import app.chemist2.ChemistCreate;
import app.chemist2.ChemistDetails;
import app.chemist2.ChemistUpdate;
import app.db.model.Brand;
import app.db.model.ChemistAddress;
import app.db.model.ChemistContact;
import app.db.model.ChemistProductLine;
import app.db.model.ChemistSubSegment;
import app.db.model.ChemistSummary;
import app.db.model.Market2;
import app.db.model.Notification;
import app.db.model.Project;
import app.db.model.Segment;
import app.mapper.ChemistSubSegmentMapper;
import app.mapper.ValneTroMapper;
import app.mapper.DistributionRouteMapper;
import app.mapper.MarketMapper;
import app.mapper.SalesCenterConverter;
import app.mapper.UserProductLineMapper;
import app.model2.ImageAttachment;
import app.model2.ProductLine;
import app.repository.ChemistRepository2;
import app.segment.ui.SubSegmentFragment;
import dialog.AccompanyUserDialog;
import app.support.ImagePicker;
import app.support.ResultCallback2;
import util.DialogUtils;
import app.util.StringUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.ChemistProductLineDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MultipleMarketFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives API responses through ResultListener, keyed by each request's tag, and Google API
 * client connection callbacks that start location updates.
 */
public class ChemistManageFragment extends Fragment
    implements ResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Inflated in onCreateView; every view access below goes through it, so it must be set before
   * onActivityCreated runs.
   */
  private ChemistManageFragmentBinding binding;
  /**
   * Stored in onAttach and used by dialogs, adapters, helpers and the GUID generator in onCreate,
   * which runs after onAttach.
   */
  private Context context;
  private ChemistViewModel viewModel;
  /**
   * Generated once per fragment instance, so every DTO this instance submits carries the same
   * value.
   */
  private String guid;
  /**
   * Created in onActivityCreated; the camera, gallery and result handlers all depend on it.
   */
  private ImagePicker imageHelper;

  // GPS services
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  /**
   * Both stay null until onConnected finds a location permission, so teardown code null-checks
   * them.
   */
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;

  /**
   * The captured photo comes back through onActivityResult under request code 901.
   */
  private void capturePhoto() {
    imageHelper.openCamera();
  }

  /**
   * A failed validation shows its own warning and sends nothing. Selected index 1 means edit mode,
   * and any other value creates a new chemist.
   */
  private void submitForm() {
    if (validateForm()) {
      // submit form
      if (viewModel.getSelectedIndex() == 1) {
        submitUpdateChemist();
      } else {
        submitAddChemist();
      }
    }
  }

  /**
   * Only onDataReady acts. It ignores its bitmap argument and reads the bitmap from the helper,
   * then wraps it with the path and base64 text into an ImageAttachment for setSettings. That
   * setter feeds showChemistImage and the image field of the DTO. Exceptions are printed and
   * swallowed, so a failed pick keeps the previous image.
   */
  private ResultCallback2 imageCallback =
      new ResultCallback2() {

        @Override
        public void onImageReady(Bitmap bitmap) {}

        @Override
        public void onDataReady(String selectedPath, String imageInBase64, String type) {
          try {
            if (imageHelper != null) {
              Bitmap bitmap = imageHelper.getBitmap();
              if (bitmap != null) {
                ImageAttachment image = new ImageAttachment();
                image.setBitmap(bitmap);
                image.setPath(selectedPath);
                image.setImage(imageInBase64);
                viewModel.setSettings(image);
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      };

  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing TYPE defaults to 0, which is add mode.
      int type = arguments.getInt("TYPE", 0);
      viewModel.setSelectedIndex(type);
      // The pending id is set only in edit mode when CHEMIST_ID is present; otherwise it keeps
      // whatever value the view model already holds.
      if (type == 1 && arguments.containsKey("CHEMIST_ID")) {
        Long id = arguments.getLong("CHEMIST_ID");
        viewModel.setPendingId(id);
      }
    }
  }

  /**
   * Each observer uses the view lifecycle owner, so it is dropped when the view is destroyed. Some
   * observers forward straight into view-model loaders, which form chains. For example, the
   * pending id calls loadChemist, whose result reaches onChemistChanged. Likewise, the chosen
   * chemist summary calls loadAddresses, whose result rebuilds the route spinner.
   */
  private void observeViewModel() {
    observeOwnerId(viewModel.getPendingId());
    observeChemist(viewModel.getChemistDetail());
    observeMarkets(viewModel.getSegmentOptions());
    observeProductLineList(viewModel.getProductLines());
    observeSalesCenters(viewModel.getTerritories());
    observeSalesCenterList(viewModel.getChemistList());
    observeSalesCenterSelection(viewModel.getChemistSummary());
    observeDistributionRoutes(viewModel.getAddresses());
    observeChemistTypes(viewModel.getContactList());
    observeRouteSelection(viewModel.getPrimaryAddress());
    observeSegmentList(viewModel.getOptions());
    observeSubSegmentList(viewModel.getDistributors());
    observeSubSegments(viewModel.getCustomers());
    observeChemistImage(viewModel.getSettings());
  }

  /**
   * Runs after observeViewModel and reads the pending id synchronously; only edit mode fetches
   * from the server.
   */
  private void loadChemistDetails() {
    if (viewModel.getSelectedIndex() == 1) {
      Long chemistId = viewModel.getPendingId().getValue();
      fetchChemist(chemistId);
    }
  }

  private void observeChemist(LiveData<Brand> liveChemist) {
    liveChemist.observe(getViewLifecycleOwner(), this::onChemistChanged);
  }

  private void observeMarkets(LiveData<List<Market2>> liveMarkets) {
    liveMarkets.observe(getViewLifecycleOwner(), this::onMarketsChanged);
  }

  private void observeSalesCenters(LiveData<List<ChemistProductLine>> liveSalesCenters) {
    // Each new list goes directly into updateProductLines, with no UI work in the fragment.
    liveSalesCenters.observe(getViewLifecycleOwner(), viewModel::updateProductLines);
  }

  private void observeSubSegments(LiveData<List<ChemistSubSegment>> liveSubSegments) {
    liveSubSegments.observe(getViewLifecycleOwner(), this::onSubSegmentsChanged);
  }

  private void observeChemistTypes(LiveData<List<ChemistContact>> liveChemistTypes) {
    liveChemistTypes.observe(getViewLifecycleOwner(), this::populateValneTroSpinner);
  }

  private void observeDistributionRoutes(LiveData<List<ChemistAddress>> liveRoutes) {
    liveRoutes.observe(
        getViewLifecycleOwner(),
        (al) -> {
          populateDistributionRouteSpinner(al);
        });
  }

  private void observeOwnerId(LiveData<Long> liveOwner) {
    // LiveData hands a new observer its latest value, so an id set in readArguments before this
    // registration still triggers loadChemist.
    liveOwner.observe(getViewLifecycleOwner(), viewModel::loadChemist);
  }

  private void observeChemistImage(LiveData<ImageAttachment> liveImage) {
    liveImage.observe(
        getViewLifecycleOwner(),
        (image) -> {
          showChemistImage(image);
        });
  }

  private void observeRouteSelection(LiveData<ChemistAddress> liveRoute) {
    // The chosen route is read later from the view model by buildChemistDto and validateForm.
    liveRoute.observe(getViewLifecycleOwner(), ChemistManageFragment::onDistributionRouteLoaded);
  }

  private void observeSalesCenterList(LiveData<List<ChemistSummary>> liveSalesCenters) {
    liveSalesCenters.observe(
        getViewLifecycleOwner(),
        (al) -> {
          populateSalesCenterSpinner(al);
        });
  }

  private void observeSalesCenterSelection(LiveData<ChemistSummary> liveSalesCenter) {
    // Picking a sales center reloads the distribution routes, whose observer then rebuilds the
    // route spinner.
    liveSalesCenter.observe(getViewLifecycleOwner(), viewModel::loadAddresses);
  }

  private void observeSubSegmentList(LiveData<List<Notification>> liveSubSegments) {
    liveSubSegments.observe(getViewLifecycleOwner(), ChemistManageFragment::onSubSegmentLoaded);
  }

  private void observeSegmentList(LiveData<List<Segment>> liveSegments) {
    liveSegments.observe(
            getViewLifecycleOwner(),
            (al) -> {
              onSegmentLoaded(al);
            });
  }

  private void observeProductLineList(LiveData<List<ProductLine>> liveLines) {
    liveLines.observe(
            getViewLifecycleOwner(),
            (al) -> {
              showProductLines(al);
            });
  }

  /**
   * Camera and gallery both go through imageHelper, so createImageHelper must run first, as it
   * does in onActivityCreated.
   */
  private void bindClickListeners() {
    binding.layoutProductLine.btnSelect.setOnClickListener(this::onProductLineClick);
    binding.layoutImage.btnGallery.setOnClickListener(this::onGalleryClick);
    binding.layoutImage.btnCamera.setOnClickListener(this::onCaptureClick);
    binding.btnSubmit.setOnClickListener(this::onSubmitClick);
  }

  private void onGalleryClick(View view) {
    onGalleryClick();
  }

  private void onCaptureClick(View view) {
    capturePhoto();
  }

  private void onSubmitClick(View view) {
    submitForm();
  }

  private void onProductLineClick(View view) {
    showProductLineDialog();
  }

  /**
   * Depends on the selected index, so it must run after readArguments.
   */
  private void initViews() {
    updateToolbarTitle();
    showMarketFragment();
    showSubSegmentFragment();
  }

  private void updateToolbarTitle() {
    if (viewModel.getSelectedIndex() == 1) {
      ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_chemist_edit);
    } else {
      ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_chemist_add);
    }
  }

  /**
   * Each call replaces the child with a new instance seeded from the current chemist types, so
   * repeat calls never stack fragments. The child writes its selection back through
   * setChemistTypes, which is the list that validateForm and buildChemistDto read.
   */
  private void showMarketFragment() {
    MultipleMarketFragment marketFragment =
        MultipleMarketFragment.newInstance(viewModel.getChemistTypes().getValue());
    marketFragment.setListener(viewModel::setChemistTypes);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, marketFragment);
    transaction.commit();
  }

  /**
   * Seeded from the current customers list, mapped to models. The primary list goes to setOptions
   * and the secondary list to setDistributors, which are the two lists validateForm pairs by
   * index.
   */
  private void showSubSegmentFragment() {
    SubSegmentFragment subSegmentFragment =
        SubSegmentFragment.newInstance(
            false,
            true,
            ChemistSubSegmentMapper.toModelList(viewModel.getCustomers().getValue()),
            false);
    subSegmentFragment.setListener(
            new SubSegmentFragment.SegmentSelectionListener() {
              @Override
              public void onPrimaryListChanged(List<Segment> segments) {
                viewModel.setOptions(segments);
              }

              @Override
              public void onSecondaryListChanged(List<Notification> data) {
                viewModel.setDistributors(data);
              }
            });

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.segment_sub_segment_fragment_container, subSegmentFragment);
    transaction.commit();
  }

  /**
   * Paths that look like URLs load through Picasso, showing an error drawable on failure.
   * Otherwise a local bitmap is shown. A null image, or one with neither, leaves the view
   * unchanged.
   */
  private void showChemistImage(ImageAttachment image) {
    if (image != null) {
      if (StringUtils.isUrl(image.getPath())) {
        Picasso.get()
            .load(StringUtils.trimToNull(image.getPath()))
            .error(R.drawable.baseline_sync_problem_24)
            .into(binding.layoutImage.ivImage);
      } else if (image.getBitmap() != null) {
        binding.layoutImage.ivImage.setImageBitmap(image.getBitmap());
      }
    }
  }

  private void onChemistChanged(Brand chemist) {
    // The type and sales center spinners are rebuilt after binding so that the loaded chemist's
    // contact and sales center show as selected.
    viewModel.bindChemist(chemist);
    // A null contact list is fine here, because the populate method replaces it with an empty
    // list.
    populateValneTroSpinner(viewModel.getContactList().getValue());
    if (viewModel.getChemistList().getValue() != null) {
      populateSalesCenterSpinner(viewModel.getChemistList().getValue());
    }
  }

  /**
   * The child fragment is rebuilt after the update so that it receives the new types as its
   * initial selection.
   */
  private void onMarketsChanged(List<Market2> markets) {
    viewModel.updateChemistTypes(markets);
    showMarketFragment();
  }

  /**
   * Rebuilding the child fragment passes it the refreshed customers list.
   */
  private void onSubSegmentsChanged(List<ChemistSubSegment> customers) {
    viewModel.updateDistributors(customers);
    showSubSegmentFragment();
  }

  private static void onSegmentLoaded(List<Segment> segments) {}

  private static void onSubSegmentLoaded(List<Notification> notifications) {}

  private static void onDistributionRouteLoaded(ChemistAddress distributionRoute) {}

  /**
   * Position is ignored; the whole returned list replaces the product lines, and the observer then
   * redraws them through showProductLines.
   */
  private void onProductLineSelected(List<ProductLine> productLines, int position) {
    viewModel.setProductLines(productLines);
  }

  /**
   * Inserts a null hint at index 0 of the passed list itself, unless the list is empty-then-filled
   * or already starts with null. Rebuilding from the same LiveData list therefore does not add a
   * second hint. For example, [A, B] becomes [null, A, B], with labels [please select, A, B] and
   * ids [null, idA, idB]. Spinner positions map one-to-one to list indexes, so picking the hint
   * sets the contact to null.
   */
  private void populateValneTroSpinner(List<ChemistContact> chemistContact) {
    if (chemistContact == null) {
      chemistContact = new ArrayList<>();
    }
    if (chemistContact.isEmpty() || chemistContact.get(0) != null) {
      chemistContact.add(0, null);
    }
    List<Long> ids = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (ChemistContact t : chemistContact) {
      String name;
      if (t == null) {
        ids.add(null);
        name = getResources().getString(R.string.common_please_select);
      } else {
        ids.add(t.getId());
        name = DialogUtils.getTextOrDefault(context, t.getName());
      }
      items.add(name);
    }
    // The anonymous listener needs an effectively final reference to the possibly replaced list.
    final List<ChemistContact> detachedList = chemistContact;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.layoutValneTro.spinner.setAdapter(adapter);

    // Falls back to the hint at position 0 when no contact is chosen; otherwise the current
    // contact's id is looked up in the id list.
    int selectedIndex = 0;
    if (viewModel.getContact().getValue() != null) {
      selectedIndex = DialogUtils.indexOf(ids, viewModel.getContact().getValue().getId());
    }
    binding.layoutValneTro.spinner.setSelection(selectedIndex);
    binding.layoutValneTro.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            viewModel.setContact((ChemistContact) detachedList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Builds the spinner the same way as the contact spinner, with a null hint at index 0 and list
   * positions matching spinner positions.
   */
  private void populateDistributionRouteSpinner(List<ChemistAddress> chemistAddresses) {
    if (chemistAddresses == null) {
      chemistAddresses = new ArrayList<>();
    }
    if (chemistAddresses.isEmpty() || chemistAddresses.get(0) != null) {
      chemistAddresses.add(0, null);
    }
    List<Long> ids = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (ChemistAddress t : chemistAddresses) {
      String name;
      if (t == null) {
        ids.add(null);
        name = getResources().getString(R.string.common_please_select);
      } else {
        ids.add(t.getId());
        name = DialogUtils.getTextOrDefault(context, t.getName());
      }
      items.add(name);
    }
    final List<ChemistAddress> detachedList = chemistAddresses;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.layoutDistributionRoute.spinner.setAdapter(adapter);

    int selectedIndex = 0;
    if (viewModel.getPrimaryAddress().getValue() != null) {
      selectedIndex = DialogUtils.indexOf(ids, viewModel.getPrimaryAddress().getValue().getId());
    }
    // A size of 2 means a hint plus one real route, so that route is chosen automatically. For
    // example, [null, R1] selects index 1, overriding any earlier lookup.
    if (chemistAddresses.size() == 2) selectedIndex = 1;
    binding.layoutDistributionRoute.spinner.setSelection(selectedIndex);
    binding.layoutDistributionRoute.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            viewModel.setPrimaryAddress((ChemistAddress) detachedList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Uses the same hint-and-position scheme as the other two spinners.
   */
  private void populateSalesCenterSpinner(List<ChemistSummary> chemistSummaries) {
    if (chemistSummaries == null) {
      chemistSummaries = new ArrayList<>();
    }
    if (chemistSummaries.isEmpty() || chemistSummaries.get(0) != null) {
      chemistSummaries.add(0, null);
    }
    List<Long> ids = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (ChemistSummary t : chemistSummaries) {
      String name;
      if (t == null) {
        ids.add(null);
        name = getResources().getString(R.string.common_please_select);
      } else {
        ids.add(t.getId());
        name = DialogUtils.getTextOrDefault(context, t.getName());
      }
      items.add(name);
    }
    final List<ChemistSummary> detachedList = chemistSummaries;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.layoutSalesCenter.spinner.setAdapter(adapter);

    int selectedIndex = 0;
    if (viewModel.getChemistSummary().getValue() != null) {
      selectedIndex = DialogUtils.indexOf(ids, viewModel.getChemistSummary().getValue().getId());
    }
    if (chemistSummaries.size() == 2) selectedIndex = 1; // take second option as first is hint
    binding.layoutSalesCenter.spinner.setSelection(selectedIndex);
    binding.layoutSalesCenter.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The new summary also triggers loadAddresses through observeSalesCenterSelection, so
            // changing the sales center reloads the routes.
            viewModel.setChemistSummary(detachedList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void onGalleryClick() {
    imageHelper.openGallery();
  }

  /**
   * The response returns to onResult under the ChemistCreate request tag because this fragment is
   * passed as the listener.
   */
  private void submitAddChemist() {
    ChemistDTO chemistDTO = buildChemistDto();
    new ChemistCreate(context, this).createChemist(chemistDTO);
  }

  /**
   * Used both for the initial edit-mode load and for the reload after a save; the result arrives
   * under the ChemistDetails tag.
   */
  private void fetchChemist(Long chemistId) {
    new ChemistDetails(context, this).fetchDetails(chemistId);
  }

  /**
   * The DTO carries the pending id, which identifies the record being updated.
   */
  private void submitUpdateChemist() {
    ChemistDTO chemistDTO = buildChemistDto();
    new ChemistUpdate(context, this).updateChemist(chemistDTO);
  }

  /**
   * The listener is attached to the dialog instance right after show is called with the child
   * transaction and tag.
   */
  private void showMultiSelectDialog(
      String tag,
      boolean multiSelect,
      List<ProductLine> options,
      List<ProductLine> selectedOptions,
      AccompanyUserDialog.SelectionListener listener) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    AccompanyUserDialog dialog =
        AccompanyUserDialog.newInstance(options, selectedOptions, multiSelect);
    dialog.show(transaction, tag);
    dialog.setListener(listener);
  }

  /**
   * Multi-select is off. Options come from the user's product lines, and the current product lines
   * are preselected.
   */
  private void showProductLineDialog() {
    showMultiSelectDialog(
        "product_line",
        false,
        UserProductLineMapper.toLookupList(viewModel.getUserProductLines()),
        viewModel.getProductLines().getValue(),
        this::onProductLineSelected);
  }

  /**
   * Text fields are trimmed to null, so blank input is sent as null. The view-model getters map to
   * DTO fields as written: getChemistCode to name, getChemistAddress to code, getChemistCity to
   * address, getChemistEmail to mobile, getChemistContact to owner name, and getChemistTerritory,
   * parsed as a double, to credit limit. The market and product line lists are set only when
   * non-empty, and null product lines are skipped. Only the id of each product line is sent.
   */
  private ChemistDTO buildChemistDto() {
    ChemistDTO chemistDTO = new ChemistDTO();
    chemistDTO.setGuid(guid);
    chemistDTO.setId(viewModel.getPendingId().getValue());
    chemistDTO.setName(StringUtils.trimToNull(viewModel.getChemistCode().get()));
    chemistDTO.setCode(StringUtils.trimToNull(viewModel.getChemistAddress().get()));
    chemistDTO.setAddress(StringUtils.trimToNull(viewModel.getChemistCity().get()));
    chemistDTO.setPhone(StringUtils.trimToNull(viewModel.getChemistPhone().get()));
    chemistDTO.setMobile(StringUtils.trimToNull(viewModel.getChemistEmail().get()));
    chemistDTO.setOwnerName(StringUtils.trimToNull(viewModel.getChemistContact().get()));
    chemistDTO.setCreditLimit(StringUtils.parseDouble(viewModel.getChemistTerritory().get()));
    // Chemist Market List
    List<Project> markets = viewModel.getChemistTypes().getValue();
    if (StringUtils.isNotEmpty(markets)) {
      List<ChemistMarketDTO> chemistMarketList = new ArrayList<>();
      for (Project market : markets) {
        ChemistMarketDTO chemistMarket = new ChemistMarketDTO();
        chemistMarket.setMarket(MarketMapper.toDto(market));
        chemistMarketList.add(chemistMarket);
      }
      chemistDTO.setChemistMarketList(chemistMarketList);
    }
    // Division, district, thana and union are read from getChemistPincode, getChemistMobile,
    // getChemistRegion and getChemistNote, in the same order validateForm checks them.
    chemistDTO.setDivision(StringUtils.trimToNull(viewModel.getChemistPincode().get()));
    chemistDTO.setDistrict(StringUtils.trimToNull(viewModel.getChemistMobile().get()));
    chemistDTO.setThana(StringUtils.trimToNull(viewModel.getChemistRegion().get()));
    chemistDTO.setUnion(StringUtils.trimToNull(viewModel.getChemistNote().get()));
    // Product Line List
    List<ProductLine> productLines = viewModel.getProductLines().getValue();
    if (StringUtils.isNotEmpty(productLines)) {
      List<ChemistProductLineDTO> chemistProductLineList = new ArrayList<>();
      for (ProductLine productLine : productLines) {
        if (productLine != null) {
          ChemistProductLineDTO chemistProductLine = new ChemistProductLineDTO();
          ProductLineDTO productLineDto = new ProductLineDTO();
          productLineDto.setId(productLine.getId());
          chemistProductLine.setProductLine(productLineDto);
          chemistProductLineList.add(chemistProductLine);
        }
      }
      chemistDTO.setChemistProductLineList(chemistProductLineList);
    }
    // Sales Center
    chemistDTO.setSalesCenter(SalesCenterConverter.toDto(viewModel.getChemistSummary().getValue()));
    // Distribution Route
    chemistDTO.setDistributionRoute(
        DistributionRouteMapper.toDto(viewModel.getPrimaryAddress().getValue()));
    // Chemist Sub Segment List
    chemistDTO.setChemistSubSegmentList(
        ChemistSubSegmentMapper.toDtoList(viewModel.getDistributors().getValue()));
    // Chemist Type
    chemistDTO.setValneTro(ValneTroMapper.toDto(viewModel.getContact().getValue()));
    // Only the base64 text of the image is sent; the bitmap and path stay local.
    if (viewModel.getSettings().getValue() != null) {
      chemistDTO.setImage(viewModel.getSettings().getValue().getImage());
    }
    return chemistDTO;
  }

  /**
   * Checks run in a fixed order, and the first failure shows its warning and returns false, so
   * only one problem is reported per submit. The code check is skipped when the view model
   * auto-generates codes.
   */
  private boolean validateForm() {
    if (StringUtils.isBlank(viewModel.getChemistCode().get())) {
      DialogUtils.showWarning(context, R.string.name_select_warning);
      return false;
    }
    if (!StringUtils.isTrue(viewModel.isAutoGenerateCode())
        && StringUtils.isBlank(viewModel.getChemistAddress().get())) {
      DialogUtils.showWarning(context, R.string.code_select_warning);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistCity().get())) {
      DialogUtils.showWarning(context, R.string.address_select_warning);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistEmail().get())) {
      DialogUtils.showWarning(context, R.string.mobile_select_warning);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistContact().get())) {
      DialogUtils.showWarning(context, R.string.owner_name_select_warning);
      return false;
    }
    if (viewModel.isValneTroRequired() && viewModel.getContact().getValue() == null) {
      DialogUtils.showWarning(context, R.string.chemist_type_select_warning);
      return false;
    }
    if (viewModel.isCreditLimitRequired()
        && StringUtils.isBlank(viewModel.getChemistTerritory().get())) {
      DialogUtils.showWarning(context, R.string.credit_limit_select_warning);
      return false;
    }
    if (StringUtils.isEmpty(viewModel.getChemistTypes().getValue())) {
      DialogUtils.showWarning(context, R.string.market_select_warning);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistPincode().get())) {
      DialogUtils.showWarning(context, R.string.validation_division);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistMobile().get())) {
      DialogUtils.showWarning(context, R.string.validation_district);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistRegion().get())) {
      DialogUtils.showWarning(context, R.string.validation_thana);
      return false;
    }
    if (StringUtils.isBlank(viewModel.getChemistNote().get())) {
      DialogUtils.showWarning(context, R.string.validation_union);
      return false;
    }
    // A sales center is required only when the list holds at least one non-null option. A list of
    // just the hint, [null], counts as none.
    if (hasOptions(viewModel.getChemistList().getValue())
        && viewModel.getChemistSummary().getValue() == null) {
      DialogUtils.showWarning(context, R.string.validation_sales_center);
      return false;
    }
    if (hasOptions(viewModel.getAddresses().getValue())
        && viewModel.getPrimaryAddress().getValue() == null) {
      DialogUtils.showWarning(context, R.string.validation_distribution_route);
      return false;
    }
    // Both segment views must be visible for this check to run. First, the sub-segment list must
    // be at least as long as the segment list; for example, 2 segments and 1 sub-segment fail
    // here. Then segment i is paired with sub-segment i, and each pair needs a sub-segment with a
    // user id. The segment name in the message may be null.
    if (viewModel.isSegmentVisible() && viewModel.isSubSegmentVisible()) {
      List<Segment> segmentList = viewModel.getOptions().getValue();
      List<Notification> notificationList = viewModel.getDistributors().getValue();
      if (StringUtils.sizeOf(notificationList) < StringUtils.sizeOf(segmentList)) {
        DialogUtils.showWarning(context, R.string.validation_sub_segment);
        return false;
      }
      if (StringUtils.isNotEmpty(segmentList) && StringUtils.isNotEmpty(notificationList)) {
        for (int i = 0; i < segmentList.size(); i++) {
          Segment segment = segmentList.get(i);
          String segmentText = null;
          if (segment != null) {
            segmentText = segment.getName();
          }
          Notification notification = notificationList.get(i);
          if (notification == null || notification.getUserId() == null) {
            // every segment needs a selected sub segment
            DialogUtils.showWarning(
                context, DialogUtils.formatString(context, R.string.validation_please_set_tv, segmentText));
            return false;
          }
        }
      }
    }
    // An image counts when it has a path or non-blank base64 text.
    if (viewModel.isImageRequired()) {
      ImageAttachment imageAttachment = viewModel.getSettings().getValue();
      if (imageAttachment == null
          || (imageAttachment.getPath() == null && StringUtils.isBlank(imageAttachment.getImage()))) {
        DialogUtils.showWarning(context, R.string.image_validation);
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true on the first non-null element; null and empty lists, and lists holding only
   * nulls, return false.
   */
  private static boolean hasOptions(List<?> options) {
    if (options != null) {
      for (Object option : options) {
        if (option != null) {
          return true;
        }
      }
    }
    return false;
  }

  private void createImageHelper() {
    imageHelper = new ImagePicker(context, this, imageCallback);
  }

  /**
   * Removes earlier updates and disconnects any old client first, so repeat calls do not stack
   * requests. Updates are requested at high accuracy every 10 seconds (10 * 1000 ms), with the
   * same fastest interval. Without a context no client is built. Connecting leads to onConnected
   * or onConnectionFailed.
   */
  private void setupLocationClient() {
    if (fusedLocationClient != null && locationCallback != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);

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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.chemist_manage_fragment, container, false);
    // The fragment, not its view lifecycle, is set as the binding's lifecycle owner.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Must come first, because every later step reads or writes the view model.
    viewModel = new ViewModelProvider(this).get(ChemistViewModel.class);
    binding.setViewModel(viewModel);
    // Sets the mode before initViews reads it for the toolbar title.
    readArguments();
    createImageHelper();
    setupLocationClient();
    bindClickListeners();
    initViews();
    // Observers are registered before loadChemistDetails, so the fetched data reaches live
    // observers.
    observeViewModel();
    loadChemistDetails();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after onAttach, so context is already set.
    this.guid = StringUtils.generateGuid(context);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 901: camera capture, 902: gallery pick
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null) {
          imageHelper.handleCameraResult();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (imageHelper != null && data != null) {
          imageHelper.handleGalleryResult(data);
        }
      }
    }
  }

  @Override
  public void onResult(ApiResponse response) {
    if (response == null) {
      return;
    }
    if (StringUtils.isEqual(response.getTag(), ChemistCreate.requestCode)
        || StringUtils.isEqual(response.getTag(), ChemistUpdate.requestCode)) {
      try {
        // An EmptyResult goes to the catch block, so a failed save is only printed and shows no
        // dialog.
        if (response.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // A non-Long payload leaves the id null for the reload.
        Long id = null;
        if (response.getData() instanceof Long) {
          id = (Long) response.getData();
        }
        // saved on the server; reload the chemist details
        viewModel.setModified(true);
        fetchChemist(id);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (StringUtils.isEqual(response.getTag(), ChemistDetails.requestCode)) {
      try {
        if (response.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        if (!(response.getData() instanceof ChemistDTO)) {
          throw new Exception();
        }
        ChemistDTO chemistDetails = (ChemistDTO) response.getData();
        ChemistRepository2 chemistRepository =
            ChemistRepository2.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        chemistRepository.saveChemist(chemistDetails);
        if (viewModel.isModified()) {
          DialogUtils.showSuccessAndGoBack(
              context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // After a save, the user still gets a success message even when the reload fails, but with
        // the sync-problem text instead.
        if (viewModel.isModified()) {
          DialogUtils.showSuccessAndGoBack(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.submit_successful_sync_problem);
        }
      }
    }
  }

  @Override
  public void onConnected(Bundle bundle) {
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
              double latitude;
              double longitude;
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  latitude = location.getLatitude();
                  longitude = location.getLongitude();
                  // Fixes with a zero latitude or longitude are skipped. Each remaining fix
                  // overwrites the last, so the final non-zero location in a batch wins; latitude
                  // goes to setCreditLimit and longitude to setOutstandingAmount.
                  if (StringUtils.isNotEqual(latitude, 0D)
                      && StringUtils.isNotEqual(longitude, 0D)) {
                    viewModel.setCreditLimit(latitude);
                    viewModel.setOutstandingAmount(longitude);
                  }
                }
              }
            }
          };
      // Runs every 10 seconds until onDestroy removes the callback.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  /**
   * Clears the old labels first, then adds one text view per non-null product line; a null or
   * empty list leaves the area empty.
   */
  private void showProductLines(List<ProductLine> productLines) {
    binding.layoutProductLine.llSelected.removeAllViews();
    if (StringUtils.isNotEmpty(productLines)) {
      for (ProductLine productLine : productLines) {
        if (productLine != null) {
          TextView textView = new TextView(context);
          textView.setText(productLine.getName());
          binding.layoutProductLine.llSelected.addView(textView);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

}
