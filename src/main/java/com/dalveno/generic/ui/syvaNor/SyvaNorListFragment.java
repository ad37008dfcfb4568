/*
 * Lists team members from SyvaNorViewModel and lets the user narrow them by text and by filter.
 * The activity-scoped FilterStateViewModel connects this list to SyvaNorFilterDialog: when its
 * applied flag turns true, the users are loaded again with the stored filter. Nothing in this
 * class loads users in any other way. The loaded list goes to the adapter and its size to the
 * title count. Text typed into the search view only filters the adapter locally, without another
 * request. The map action opens SyvaNorCurrentLocationMapActivity.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.tracking.SyvaNorCurrentLocationMapActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SyvaNorListFragmentBinding;
import app.syvanor.FilterStateViewModel;
import app.syvanor.SyvaNorFilterDialog;
import app.syvanor.SyvaNorListAdapter;
import app.syvanor.SyvaNorViewModel;

/**
 * The field force: the team members under the signed-in user, searched by text and filtered by
 * organization and role (SyvaNorFilterDialog); a row opens the member's details, the map
 * shows where each member was last seen.
 */
public class SyvaNorListFragment extends Fragment {

    private SyvaNorListFragmentBinding binding;
    private SyvaNorViewModel viewModel;
    private FilterStateViewModel filterState;
    /**
     * Kept as a field because the search listener created in onCreateOptionsMenu uses it.
     */
    private SyvaNorListAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.field_force_list_fragment, container, false);
        // The lifecycle owner lets the layout, which is bound to the view model below, observe its
        // LiveData.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyvaNorViewModel.class);
        binding.setItem(viewModel);
        adapter = new SyvaNorListAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // The title count is the size of the loaded list, so narrowing by search text does not
        // change it. A null list counts as 0.
        viewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            adapter.setAllItems(users);
            binding.titleLayout.setCount(users != null ? users.size() : 0);
        });
        // Scoped to the activity so that the filter dialog, shown on the parent fragment manager,
        // can reach the same instance.
        filterState = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        filterState.getApplied().observe(getViewLifecycleOwner(), applied -> {
            // Null or false values are ignored, and only a true value loads again with the filter
            // stored at that moment.
            if (Boolean.TRUE.equals(applied)) viewModel.loadUsers(context, filterState.getFilter());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.menu_field_force);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.field_force_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must declare the action_search view as androidx SearchView, or this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling. Searching
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke filters the adapter's current items in memory, without another
                // request.
                adapter.getFilter().filter(query);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            SyvaNorFilterDialog.newInstance().show(getParentFragmentManager(), "filter");
            return true;
        }
        if (item.getItemId() == R.id.action_map) {
            startActivity(new Intent(context, SyvaNorCurrentLocationMapActivity.class));
            return true;
        }
        // Unhandled items go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
