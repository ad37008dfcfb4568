/*
 * Lists sites in a RecyclerView. SiteSearchViewModel loads them using the filter held in the
 * activity-scoped SiteFilterViewModel. On the instance's first onActivityCreated, the fragment
 * sets an approved-only default filter and loads once. After that, apply and clear events from the
 * shared model each trigger a reload and are reset to false. The options menu offers a search box
 * that filters the adapter on submit, a filter dialog, and an add entry that is hidden from users
 * without CREATE_SITE permission.
 */
package com.dalveno.generic.ui.site;

import app.db.model.ContactRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.site3.SiteFilterDialogFragment;
import app.site3.SiteFilterViewModel;
import app.site3.SiteListAdapter;
import app.site3.SiteSearchViewModel;

import app.binding.SiteListFragmentBinding;

import java.util.List;

import app.support.PermissionChecker;

import app.model.enums.ApprovalStatus;
import app.model.enums.Permission;

import app.search.StatusFilter;

public class SiteListFragment extends Fragment {

  private SiteListFragmentBinding binding;
  private SiteSearchViewModel viewModel;
  private SiteFilterViewModel sharedViewModel;
  private Context context;
  private SiteListAdapter adapter;
  /**
   * Kept on the fragment instance, so recreating only the view neither repeats the default filter
   * and first load nor replaces a filter chosen since.
   */
  private boolean initialized = false;

  /** Applies default filter */
  private void applyDefaultFilter() {
    // Sets the default only on first creation; a filter set later in the shared model is left
    // untouched when the view returns.
    if (!initialized) {
      // Apply default filter on Site List
      String vl = ApprovalStatus.APPROVED.getName();
      StatusFilter filter = new StatusFilter();
      filter.setApprovalStatus(vl);
      sharedViewModel.setFilter(filter);
    }
  }

  // region Listeners
  private void onSyncRequested(Boolean isEnabled) {
    // A true clear event reloads with the current shared filter and is reset to false, so it is
    // handled once.
    if (isEnabled) {
      viewModel.loadSites(sharedViewModel.getFilter());
      sharedViewModel.fireClearEvent(false);
    }
  }

  private void onReloadRequested(Boolean isEnabled) {
    // The apply event follows the same pattern: reload once with the shared filter, then reset.
    if (isEnabled) {
      viewModel.loadSites(sharedViewModel.getFilter());
      sharedViewModel.fireApplyEvent(false);
    }
  }
  // endregion

  // region Recycler View
  private void navigateToAddSite() {
    NavController controller = Navigation.findNavController(binding.getRoot());
    controller.navigate(R.id.dest_site_add);
  }

  private void setupRecyclerView() {
    // Vertical list with dividers; the adapter is kept in a field so that search and updateSites
    // can reach it.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    final RecyclerView.ItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.C.setLayoutManager(layoutManager);
    binding.C.addItemDecoration(dividerItemDecoration);
    this.adapter = new SiteListAdapter(this.context);
    binding.C.setAdapter(this.adapter);
  }
  // endregion

  // region UI Helper Methods
  private void setupList() {
    // Recycler View
    setupRecyclerView();
  }
  // endregion

  // region  Show filter dialog
  private void showFilterDialog() {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    SiteFilterDialogFragment dialog = SiteFilterDialogFragment.newInstance();
    // Shown through the child fragment manager under the tag filter.
    dialog.show(fragmentTransaction, "filter");
  }
  // endregion

  // region UI Observer
  private void observeViewModel() {
    observeSites(viewModel.getSites());
    // Apply events go to onReloadRequested and clear events go to onSyncRequested; both reload
    // with the shared filter.
    observeReload(sharedViewModel.getApplyEvent());
    observeRefresh(sharedViewModel.getClearEvent());
  }

  private void observeRefresh(LiveData<Boolean> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        value -> {
          onSyncRequested(value);
        });
  }

  private void observeReload(LiveData<Boolean> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        value -> {
          onReloadRequested(value);
        });
  }

  private void observeSites(LiveData<List<ContactRecord>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        siteList -> {
          updateSites(siteList);
        });
  }
  // endregion

  private void updateSites(List<ContactRecord> siteList) {
    // A null adapter would drop the list, but observeViewModel is registered only after setupList
    // has created the adapter.
    if (adapter != null) {
      adapter.setAllSites(siteList);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(SiteSearchViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireActivity()).get(SiteFilterViewModel.class);
    // Bind the view model
    binding.setViewModel(viewModel);
    // The default filter is set before the first load, so that load already uses it.
    applyDefaultFilter();
    setupList();
    observeViewModel();
    // The sites are loaded only on the first call for this fragment instance.
    if (!initialized) {
      viewModel.loadSites(sharedViewModel.getFilter());
    }
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.site_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    SearchView searchView =
        (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            // Search runs only on submit, through the adapter's filter, and typing alone does
            // nothing. Returning false lets SearchView carry out its default submit handling.
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_add) {
      navigateToAddSite();
      return true;
    } else if (id == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Only the add entry depends on CREATE_SITE permission; search and filter always stay visible.
    if (!PermissionChecker.hasPermission(this.context, Permission.CREATE_SITE)) {
      MenuItem menuItem = menu.findItem(R.id.action_add);
      if (menuItem != null) {
        menuItem.setVisible(false);
      }
    }
  }

  @Override
  public void onResume() {
    // Tells the host this screen is showing; the cast assumes the host activity is a HomeActivity.
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
