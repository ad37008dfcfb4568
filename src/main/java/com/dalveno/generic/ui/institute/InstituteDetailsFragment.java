/*
 * Shows one institute's details, chosen by the "INSTITUTE_ID" argument, with its image, a map
 * button and a child menu fragment. The institute comes from InstituteViewModel as LiveData, and
 * the id is copied into an activity-scoped InstituteSelectionViewModel, which the menu and sync
 * steps read. When that shared model's loading flag turns true, a SyncManager sync starts, and its
 * result arrives in onResult, which saves an institute DTO through InstituteRepository2. The host
 * must be a HomeActivity, since onResume casts to it.
 */
package com.dalveno.generic.ui.institute;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.InstituteDetailsFragmentBinding;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import app.institute.InstituteSelectionViewModel;

import java.util.ArrayList;

import menu.SiteMenuFragment;

import app.db.model.Event;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.repository.InstituteRepository2;

import app.support.ImageViewerLauncher;
import app.support.InstituteMenu;

import sync.SyncManager;

import app.util.CircleTransform;
import app.util.StringUtils;

public class InstituteDetailsFragment extends Fragment implements ResultListener {

  private Context context;
  private InstituteDetailsFragmentBinding binding;
  private InstituteViewModel viewModel;
  private InstituteSelectionViewModel sharedViewModel;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.institute_details_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A missing argument leaves the id at 0, which is still passed to both view models.
    long instituteId = 0L;
    Bundle bundle = getArguments();
    if (bundle != null) {
      instituteId = bundle.getLong("INSTITUTE_ID", 0L);
    }
    InstituteViewModel.InstituteViewModelFactory factory =
        new InstituteViewModel.InstituteViewModelFactory(
            requireActivity().getApplication(), instituteId);
    viewModel = new ViewModelProvider(this, factory).get(InstituteViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireActivity()).get(InstituteSelectionViewModel.class);
    // This must run before setupMenuFragment and any sync, because both read the id back from the
    // shared model.
    sharedViewModel.setInstituteId(instituteId);
    binding.setViewModel(viewModel);

    setupClickListeners();
    observeData();
    setupMenuFragment();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void setupClickListeners() {
    binding.mapButton.setOnClickListener(this::onMapButtonClick);
  }

  private void onMapButtonClick(View view) {
    navigateToMap();
  }

  private void onImageClick(Event event, View v) {
    ImageViewerLauncher.openImage(context, event.getDescription());
  }

  private void onSyncStateChanged(Boolean isLoading) {
    // Resetting the flag to false after starting means the observer fires again with false and no
    // second sync starts until someone sets it true again.
    if (isLoading) {
      startSync();
      sharedViewModel.setLoading(Boolean.FALSE);
    }
  }

  private void navigateToMap() {
    Event event = viewModel.getInstitute().getValue();
    if (event != null) {
      // Navigation happens only when both coordinates are present; otherwise the tap does nothing.
      if (event.getLatitude() != null && event.getLongitude() != null) {
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", event.getLatitude());
        bundle.putDouble("LONGITUDE", event.getLongitude());
        // The context is cast to Activity to find the nav host, so the fragment must be attached
        // to an activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
            .navigate(R.id.dest_map, bundle);
      }
    }
  }

  private void loadImage(Event event) {
    // The event's description holds the image path; with no path the image keeps its layout
    // default and gets no click handler.
    if (event != null && StringUtils.isNotEmpty(event.getDescription())) {
      Picasso.get()
          .load(StringUtils.getImageUrl(event.getDescription()))
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(binding.image);
      // A tap opens the same path in the full-screen image viewer.
      binding.image.setOnClickListener(v -> onImageClick(event, v));
    }
  }

  private void setupMenuFragment() {
    SiteMenuFragment menuFragment =
        SiteMenuFragment.newInstance(
            (ArrayList)
                InstituteMenu.buildInstituteMenu(getContext(), sharedViewModel.getInstituteId()));
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.menu_fragment_container, menuFragment);
    // replace swaps out any menu fragment already in the container, so running this again leaves
    // only one menu.
    transaction.commit();
  }

  private void startSync() {
    SyncManager syncManager = new SyncManager(context, this);
    syncManager.sync(sharedViewModel.getInstituteId());
  }

  private void observeData() {
    observeSyncState(sharedViewModel.getLoading());
    observeInstitute(viewModel.getInstitute());
  }

  private void observeSyncState(LiveData<Boolean> state) {
    // Observers are tied to the view lifecycle, so they stop when the view is destroyed even if
    // the fragment remains.
    state.observe(getViewLifecycleOwner(), this::onSyncStateChanged);
  }

  private void observeInstitute(LiveData<Event> data) {
    data.observe(getViewLifecycleOwner(), this::loadImage);
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  @Override
  public void onResult(ApiResponse response) {
    if (response == null) {
      return;
    }
    // Only institute sync responses are handled; other tags and null responses are ignored.
    if (StringUtils.isEqual(response.getTag(), SyncManager.INSTITUTE_SYNC_TYPE)) {
      try {
        // An empty result is treated as a failed sync
        if (response.getData() instanceof EmptyResult) throw new Exception();
        // Any payload that is not an InstituteDTO fails this cast, and the same catch block prints
        // the error.
        InstituteDTO institute = (InstituteDTO) response.getData();
        InstituteRepository2 instituteRepository2 =
            InstituteRepository2.getInstance(
                DalveNoApplication.getInstance().getDatabase());
        instituteRepository2.saveOne(institute);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
