/*
 * Lists visits for the role in "TYPE" and the entity in "visit_for", optionally narrowed to one
 * chemist or site. Filter state lives in the activity-scoped SharedVisitViewModel: on first
 * creation this fragment seeds it with a fresh DateRangeQuery, VisitFilterDialog edits it, and a
 * true filterApplied flag makes the list reset and reload. Each load clears VisitListViewModel and
 * merges every delivered page into it, and its observer refreshes the adapter and the empty label.
 * The search box only filters the loaded items in the adapter and sends no request.
 */
package visit;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.binding.VisitListFragmentBinding;
import app.model.enums.ApprovalStatus;
import app.search.DateRangeQuery;
import app.util.StringUtils;
import task.LatestResultListener;
import task.ApiResponse;
import task.ResultListener;
import visit2.VisitListPresenter;

/**
 * Chemist (visit_for 1) or site (visit_for 2) visits: own (TYPE 2), team (TYPE 4), waiting for
 * approval (TYPE 5), or those of one chemist (CHEMIST_ID) or site (site_id), filtered by date and
 * status through VisitFilterDialog.
 */
public class VisitListFragment extends Fragment implements ResultListener {

    private VisitListFragmentBinding binding;
    private VisitListViewModel viewModel;
    private SharedVisitViewModel sharedViewModel;
    private VisitListAdapter adapter;
    private Context context;
    /**
     * Stays 0 when no arguments are given, and is passed to the presenter as the user role.
     */
    private int type;
    private int visitFor;
    /**
     * One instance lasts for the fragment's life, and each load takes a fresh listener from it
     * through next().
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VisitListViewModel.class);
        // Activity scope lets the filter dialog and this list share the same query and flag.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedVisitViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            visitFor = args.getInt("visit_for", 0);
            if (args.containsKey("CHEMIST_ID")) viewModel.setChemistId(args.getLong("CHEMIST_ID"));
            if (args.containsKey("site_id")) viewModel.setSiteId(args.getLong("site_id"));
        }
        // Seeding only on first creation keeps a filter the user chose when the fragment is
        // recreated, since the activity-scoped view model survives.
        if (savedInstanceState == null) {
            DateRangeQuery filter = new DateRangeQuery();
            // The team-approval list (TYPE 5) starts filtered to pending visits through the
            // keyword.
            if (type == 5) filter.setKeyword(ApprovalStatus.PENDING.getName());
            sharedViewModel.setSelectedVisit(filter);
        }
        adapter = new VisitListAdapter(context);
        binding.rvVisitList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvVisitList.setAdapter(adapter);
        viewModel.getVisitsLiveData().observe(getViewLifecycleOwner(), visits -> {
            adapter.setVisits(visits);
            // A null or empty list shows the empty label and hides nothing else.
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(visits) ? View.GONE : View.VISIBLE);
        });
        sharedViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // The flag is cleared before reloading because LiveData sends its last value again
                // to a new observer, which would otherwise repeat the load after the view is
                // recreated.
                sharedViewModel.setFilterApplied(false);
                loadVisits();
            }
        });
        loadVisits();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu must contain action_search and action_filter, which the code below looks up.
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView's own submit handling in place; filtering
                // happens in both callbacks.
                adapter.getFilter().filter(query);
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            VisitFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadVisits() {
        // Clearing first matters because onResult merges each page into the current list, so a
        // reload would otherwise add to the old items.
        viewModel.clearVisits();
        VisitListPresenter presenter = new VisitListPresenter(context, latestLoad.next());
        presenter.setUserRole(type);
        presenter.setRequiredEntity(visitFor);
        presenter.setChemistId(viewModel.getChemistId());
        presenter.setSiteId(viewModel.getSiteId());
        presenter.setDateFilter(sharedViewModel.getSelectedVisit());
        presenter.setPageSize(100);
        // Page size 100 with fetch-all; each page that arrives is merged in onResult, so the list
        // can grow in steps.
        presenter.setFetchAll(true);
        presenter.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Results that arrive after the fragment has detached are dropped.
        if (response == null || getContext() == null) return;
        // Only list data with the list tag is used; an EmptyResult or any other data leaves the
        // list unchanged.
        if (StringUtils.isEqual(response.getTag(), VisitListPresenter.requestTag) && response.getData() instanceof List) {
            // The new page is combined with the visits already held, and the observer then redraws
            // the adapter.
            viewModel.setVisits(StringUtils.mergeLists(viewModel.getVisitsLiveData().getValue(), (List<VisitDTO>) response.getData()));
        }
    }
}
