/*
 * Shows payments for an organization or for one chemist, loaded through DmsPaymentListPresenter
 * and held in a fragment-scoped PaymentListViewModel whose list the observer hands to the adapter.
 * The filter and a loading flag live in the activity-scoped MarketFilterViewModel, so other code
 * in the same activity can change the filter and ask for a reload. Every load clears the stored
 * payments first and passes each matching List result to appendPayments. The search box only
 * narrows what the adapter shows and fetches nothing.
 */
package app.payment3;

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

import app.binding.DmsPaymentListFragmentBinding;
import app.payment.DmsPaymentListPresenter;
import app.util.StringUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.LatestResultListener;
import task.ApiResponse;
import task.ResultListener;

/**
 * DMS payments (dest_dms_payment_list): those of the user's organization, or of one chemist when
 * opened with CHEMIST_ID, narrowed by the payment filter dialog; a row opens the payment.
 */
public class DmsPaymentListFragment extends Fragment implements ResultListener {

    private DmsPaymentListFragmentBinding binding;
    private PaymentListViewModel viewModel;
    private MarketFilterViewModel sharedViewModel;
    private PaymentListAdapter adapter;
    private Context context;
    private Long chemistId;
    /**
     * Created once with this fragment; each load takes its listener from next() instead of passing
     * this directly.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_payment_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MarketFilterViewModel.class);
        // Without CHEMIST_ID, chemistId stays null and the presenter gets null. containsKey is
        // checked because getLong alone would give 0 for a missing key.
        if (getArguments() != null && getArguments().containsKey("CHEMIST_ID")) {
            chemistId = getArguments().getLong("CHEMIST_ID");
        }
        // Only a fresh start clears the shared filter; after recreation, the filter chosen earlier
        // survives in the activity-scoped view model and the next load uses it.
        if (savedInstanceState == null) sharedViewModel.setFilter(null);
        adapter = new PaymentListAdapter(context);
        binding.rvPaymentList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvPaymentList.setAdapter(adapter);
        // The empty text follows the loaded list, not the search result, because searching only
        // filters inside the adapter and never reaches this observer.
        viewModel.getPayments().observe(getViewLifecycleOwner(), payments -> {
            adapter.setPayments(payments);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(payments) ? View.GONE : View.VISIBLE);
        });
        sharedViewModel.getLoading().observe(getViewLifecycleOwner(), load -> {
            // The flag is reset before loading because LiveData hands its last value to each new
            // observer; if it stayed true, a recreated view would start another load as soon as it
            // observed.
            if (StringUtils.isTrue(load)) {
                sharedViewModel.setLoading(false);
                loadPayments();
            }
        });
        // Loads once on creation whatever the flag says, using whatever filter the shared view
        // model holds.
        loadPayments();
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
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Narrows only the rows already loaded and sends no request; returning false
                // leaves the SearchView its default handling.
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
            PaymentFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadPayments() {
        // Clears the stored list before the request, since results reach the view model only
        // through appendPayments.
        viewModel.clearPayments();
        DmsPaymentListPresenter presenter = new DmsPaymentListPresenter(context, latestLoad.next());
        presenter.setChemistId(chemistId);
        presenter.setFilter(sharedViewModel.getFilter());
        presenter.setPageSize(100);
        presenter.setFetchAll(true);
        presenter.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Drops a null response, and any response that arrives after onDestroyView has set the
        // binding to null.
        if (response == null || binding == null) return;
        // Only results tagged with the list presenter's request id and carrying a List are taken.
        if (DmsPaymentListPresenter.requestId.equals(response.getTag()) && response.getData() instanceof List) {
            viewModel.appendPayments((List<PaymentDto>) response.getData());
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
