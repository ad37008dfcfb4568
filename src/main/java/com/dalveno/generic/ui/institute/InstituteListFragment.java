/*
 * Shows all institutes in a vertical list with dividers and filters it as the user types in the
 * toolbar search field. InstituteListViewModel supplies the list as LiveData; each update replaces
 * the adapter's full item set, and the adapter's own Filter narrows what is shown. The adapter is
 * created in setupRecyclerView before the list is observed, so updates always find it.
 */
package com.dalveno.generic.ui.institute;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstituteListFragmentBinding;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.institute.InstituteListAdapter;
import app.institute.InstituteListViewModel;

import java.util.List;

import app.db.model.InstituteList;

public class InstituteListFragment extends Fragment {

  private Context context;
  private InstituteListFragmentBinding binding;
  private InstituteListViewModel viewModel;
  private InstituteListAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.institute_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Without this call the fragment would not get onCreateOptionsMenu, and the search field would
    // not appear.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(InstituteListViewModel.class);
    // The adapter must exist before observeData, because updateList skips updates while it is
    // null.
    setupRecyclerView();
    observeData();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.institute_list_menu, menu);

    super.onCreateOptionsMenu(menu, inflater);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    // The menu item's action view is expected to be an androidx SearchView; any other view type
    // fails this cast.
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            // Returning false lets the SearchView run its default submit handling; filtering
            // already happens on every text change.
            return false;
          }

          @Override
          public boolean onQueryTextChange(String searchQuery) {
            // Each keystroke refilters the full set last passed to setAllItems, so an empty query
            // shows the whole list again.
            adapter.getFilter().filter(searchQuery);
            return false;
          }
        });
  }

  private void updateList(List<InstituteList> list) {
    if (adapter != null) {
      // setAllItems receives the whole new list, so the adapter can filter it again later.
      adapter.setAllItems(list);
    }
  }

  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, manager.getOrientation());
    binding.recyclerView.setLayoutManager(manager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new InstituteListAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  private void observeData() {
    observeInstitutes(viewModel.getInstitutes());
  }

  private void observeInstitutes(LiveData<List<InstituteList>> data) {
    // The view lifecycle owner stops updates once the view is destroyed, even if the fragment
    // itself stays alive.
    data.observe(getViewLifecycleOwner(), this::updateList);
  }
}
