/*
 * Lists orders in a RecyclerView, optionally for one chemist, filtered through the activity-scoped
 * SharedFilterViewModel and searched as text from the menu. Every load clears the list and then
 * asks OrderListTask for all pages of 100. Results come back through LatestResultListener, are
 * appended to orders, and a fresh copy goes to the adapter each time. A load runs once when the
 * view is created, and again whenever the filter dialog signals apply through the shared view
 * model.
 */
package com.dalveno.generic.ui.dms;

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

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CalmeLiaListFragmentBinding;
import app.calmelia.OrderListAdapter;
import app.calmelia.OrderListFilterDialog;
import app.calmelia.SharedFilterViewModel;
import app.dms.OrderListTask;
import app.model.enums.OrderStatus;
import app.search.CalmeLiaApprovalFilter;
import app.util.StringUtils;
import task.LatestResultListener;
import task.ApiResponse;
import task.ResultListener;

/**
 * The DMS orders (dest_dms_order_list) of a chemist ("CHEMIST_ID") or all, those waiting ("TYPE" 5) or as filtered
 * with the order list filter; searched from the menu, a row opens the order.
 */
public class OrderListFragment extends Fragment implements ResultListener {
    private CalmeLiaListFragmentBinding binding;
    private SharedFilterViewModel sharedViewModel;
    private OrderListAdapter adapter;
    /**
     * Accumulates the rows of the current load across result deliveries; it is cleared at the
     * start of each load.
     */
    private final List<OrderListDto> orders = new ArrayList<>();
    /**
     * Wraps this fragment as the listener for OrderListTask; loadOrders takes a new listener from
     * it through next() for each load.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this, onCreateOptionsMenu is not called and the search and filter items never
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new OrderListAdapter(requireActivity());
        binding.orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.orderList.setAdapter(adapter);
        // Scoped to the activity, so the filter dialog shown from here and this fragment read and
        // write the same filter, and the filter outlives this fragment.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        Bundle args = getArguments();
        // TYPE 5 seeds a pending-status filter, but only when no filter exists yet, so a filter
        // the user already chose is not overwritten when returning here.
        if (args != null && args.getInt("TYPE", 0) == 5 && sharedViewModel.getDistributor() == null) {
            CalmeLiaApprovalFilter filter = new CalmeLiaApprovalFilter();
            filter.setStatus(OrderStatus.PENDING.getName());
            sharedViewModel.setDistributor(filter);
        }
        sharedViewModel.getApplyEvent().observe(getViewLifecycleOwner(), apply -> {
            // Only a true apply event reloads; false and null are ignored.
            if (StringUtils.isTrue(apply)) loadOrders();
        });
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Submitting and every keystroke both filter the rows already loaded in the adapter, with
        // no new request. Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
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
            // Shown with the child fragment manager. The dialog reports back through the shared
            // view model's apply event, not through a return value.
            OrderListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadOrders() {
        // Pushing the emptied list first clears the screen before the new results arrive.
        orders.clear();
        adapter.setAllOrders(orders);
        OrderListTask task = new OrderListTask(requireContext(), latestLoad.next());
        Bundle args = getArguments();
        if (args != null && args.containsKey("CHEMIST_ID")) task.setChemistId(args.getLong("CHEMIST_ID"));
        task.setFilter(sharedViewModel.getDistributor());
        // Loads in pages of 100 with fetchAll set. onResult appends rather than replaces, so
        // several deliveries within one load build up the full list.
        task.setPageSize(100);
        task.setFetchAll(true);
        task.load();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // Ignores a null response and any result arriving before the binding exists.
        if (response == null || binding == null) return;
        if (OrderListTask.REQUEST_ID.equals(response.getTag()) && response.getData() instanceof List) {
            orders.addAll((List<OrderListDto>) response.getData());
            // From the first result on, the adapter gets its own copy, not the list this fragment
            // keeps clearing and appending.
            adapter.setAllOrders(new ArrayList<>(orders));
        }
    }
}
