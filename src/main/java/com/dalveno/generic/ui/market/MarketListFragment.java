/*
 * Lists markets through a fragment-scoped MarketSelectionViewModel whose live list feeds
 * MarketListAdapter. The activity-scoped MarketEditViewModel is shared with
 * MarketFilterDialogFragment: the dialog leaves its selection there and raises busy. Both the
 * first creation and every true busy value pass that selection, or an empty one, to
 * onMarketChosen. Search text filters the adapter on each keystroke, and the add action opens the
 * market manage screen.
 */
package com.dalveno.generic.ui.market;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.MarketListFragmentBinding;
import app.market2.MarketEditViewModel;
import app.market2.MarketListAdapter;
import app.market2.MarketSelectionViewModel;
import app.search.OrganizationSelection;

/**
 * The user's markets from the local book, those under the market picked in the filter sheet
 * (all at first), searchable by text; users who may create markets can add one.
 */
public class MarketListFragment extends Fragment {

    private MarketListFragmentBinding binding;
    private MarketSelectionViewModel viewModel;
    private MarketEditViewModel filterViewModel;
    private MarketListAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_list_fragment, container, false);
        // Lets the layout's bound expressions follow live data for this fragment.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list model lives with this fragment; the filter model lives with the activity so the
        // dialog can share it.
        viewModel = new ViewModelProvider(this).get(MarketSelectionViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(MarketEditViewModel.class);
        adapter = new MarketListAdapter(context);
        binding.rvMarkets.setLayoutManager(new LinearLayoutManager(context));
        binding.rvMarkets.setAdapter(adapter);
        viewModel.getMarkets().observe(getViewLifecycleOwner(), adapter::setItems);
        // The filter sheet stores its market and raises busy on apply.
        filterViewModel.getBusy().observe(getViewLifecycleOwner(), this::onFilterApplied);
        // Only on first creation; after re-creation the fragment-scoped model still holds the
        // markets.
        if (savedInstanceState == null) {
            OrganizationSelection selection = filterViewModel.getItem();
            // An empty OrganizationSelection stands for no market picked in the filter.
            viewModel.onMarketChosen(context, selection != null ? selection : new OrganizationSelection());
        }
    }

    /**
     * The cast requires HomeActivity as host; any other activity throws ClassCastException here on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    /**
     * busy is reset after handling so the next false value, and any re-delivery to a new observer,
     * does not reload again.
     */
    private void onFilterApplied(Boolean applied) {
        if (Boolean.TRUE.equals(applied)) {
            OrganizationSelection selection = filterViewModel.getItem();
            viewModel.onMarketChosen(context, selection != null ? selection : new OrganizationSelection());
            filterViewModel.setBusy(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.market_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Each text change filters the adapter's current items; returning false leaves
        // SearchView's own handling in place.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem add = menu.findItem(R.id.action_add);
        // viewModel is null if the menu is prepared before onActivityCreated, and the add item
        // then stays hidden.
        if (add != null) add.setVisible(viewModel != null && viewModel.canCreateMarket());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_market_manage);
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            // Shown as a child fragment; its choice returns through filterViewModel's busy flag.
            MarketFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
