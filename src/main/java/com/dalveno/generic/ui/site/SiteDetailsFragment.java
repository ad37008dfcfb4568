/*
 * Shows one site, chosen by the site_id argument, through a SiteDetailsViewModel that exposes it
 * as a ContactRecord. Each time that record changes, bindSite rebuilds the menu child fragment and
 * loads the picture, and a map button opens the stored coordinates. A true loading flag in the
 * activity-scoped LoadingViewModel triggers a details request, and onResult saves the SiteDTO
 * reply through SiteDetailRepository. The flag is reset at once, so each trigger sends one
 * request.
 */
package com.dalveno.generic.ui.site;

import app.db.model.ContactRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.binding.SiteDetailsFragmentBinding;

import app.site.SiteDetailsTask;

import app.site3.LoadingViewModel;

import java.util.ArrayList;

import app.support.ImageViewerLauncher;
import app.support.SiteMenuFactory;

import app.repository.SiteDetailRepository;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.util.CircleTransform;
import app.util.StringUtils;

import menu.SiteMenuFragment;

/** A simple {@link Fragment} subclass. */
public class SiteDetailsFragment extends Fragment implements ResultListener {

  private SiteDetailsFragmentBinding binding;
  private SiteDetailsViewModel viewModel;
  /**
   * Activity-scoped, so another screen in the same activity can raise the loading flag that
   * refreshes this one.
   */
  private LoadingViewModel sharedViewModel;
  private Context context;

  /**
   * Shows the site's stored position on the map screen. A site without both coordinates opens
   * nothing.
   */
  private void openMap() {
    ContactRecord site = viewModel.getSite().getValue();
    if (site == null || site.getLatitude() == null || site.getLongitude() == null) return;
    Bundle bundle = new Bundle();
    bundle.putDouble("LATITUDE", site.getLatitude());
    bundle.putDouble("LONGITUDE", site.getLongitude());
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_map, bundle);
  }

  // region Register listeners
  private void setClickListeners() {
    binding.H.setOnClickListener(this::onMapClicked);
  }
  // endregion

  // region Click Listeners

  private void onMapClicked(View view) {
    openMap();
  }

  private void onImageClicked(ContactRecord site, View view) {
    // Opens the same website value that loadImage shows as the picture.
    ImageViewerLauncher.openImage(context, site.getWebsite());
  }
  // endregion

  // region Input Response Listeners
  private void onRefreshChanged(Boolean isEnabled) {
    // A true flag fetches once and is then set back to false, so the observer's next call with
    // false does nothing.
    if (isEnabled) {
      fetchSite();
      sharedViewModel.setLoading(false);
    }
  }
  // endregion

  // region UI Helper Methods
  private void bindSite(ContactRecord site) {
    // Runs on every emission of the site LiveData, including null.
    showMenu(site);
    loadImage(site);
  }

  private void loadImage(ContactRecord site) {
    // Only a non-empty website value is loaded, as a circular image with a placeholder. Otherwise,
    // the image view and its click listener are left as they were.
    if (site != null) {
      if (StringUtils.isNotEmpty(site.getWebsite())) {
        Picasso.get()
            .load(StringUtils.trimToNull(site.getWebsite()))
            .placeholder(R.drawable.baseline_sync_problem_24)
            .transform(new CircleTransform())
            .into(binding.C);
        binding.C.setOnClickListener(view -> onImageClicked(site, view));
      }
    }
  }

  private void showMenu(ContactRecord site) {
    // The menu items are built from the current record and passed on as an ArrayList; replace
    // keeps a single menu in the container.
    SiteMenuFragment fragment =
        SiteMenuFragment.newInstance((ArrayList) SiteMenuFactory.buildSiteMenu(getContext(), site));
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.menu_fragment_container, fragment);
    transaction.commit();
  }

  // endregion

  // region Fetch Remote Data
  private void fetchSite() {
    // Requests details by the record's getParentId value; when no record is loaded yet, nothing is
    // requested.
    SiteDetailsTask task = new SiteDetailsTask(context, this);
    if (viewModel.getSite().getValue() != null)
      task.loadDetails(viewModel.getSite().getValue().getParentId());
  }
  // endregion

  @Override
  public void onResult(ApiResponse result) {
    // Only details replies are handled. An EmptyResult is thrown into the catch and printed, and a
    // SiteDTO payload is saved to the local database.
    if (result == null) return;
    try {
      if (StringUtils.isEqual(result.getTag(), SiteDetailsTask.requestCode)) {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        if (result.getData() instanceof SiteDTO) {
          SiteDTO site = (SiteDTO) result.getData();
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

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Creating view model
    Bundle bundle = getArguments();
    // siteId stays null when the key is absent; when the key is present, a missing value reads as
    // 0.
    Long siteId = null;
    if (bundle != null && bundle.containsKey("site_id"))
      siteId = bundle.getLong("site_id", 0);
    SiteDetailsViewModel.SiteDetailsViewModelFactory factory =
        new SiteDetailsViewModel.SiteDetailsViewModelFactory(
            requireActivity().getApplication(), siteId);
    // The factory supplies the application and siteId, so the view model is built for that one
    // site.
    viewModel = new ViewModelProvider(this, factory).get(SiteDetailsViewModel.class);
    // Bind view model
    binding.setViewModel(viewModel);

    sharedViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);

    setClickListeners();
    observeData();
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
        DataBindingUtil.inflate(inflater, R.layout.site_details_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  // region UI Observer
  private void observeData() {
    observeSite(viewModel.getSite());
    observeRefresh(sharedViewModel.getLoading());
  }

  private void observeRefresh(LiveData<Boolean> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        value -> {
          onRefreshChanged(value);
        });
  }

  private void observeSite(LiveData<ContactRecord> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        s -> {
          bindSite(s);
        });
  }
  // endregion

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
