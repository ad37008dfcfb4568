/*
 * Lists invoices for a filter shared across the activity, optionally for one chemist.
 * onActivityCreated sets up the view models, the adapter and two observers, then loads.
 * loadInvoices starts an InvoiceListTask with the chemist id, the shared filter, pages of 100 and
 * fetchAll on. onResult hands the list to InvoiceListViewModel.filterInvoices, whose LiveData
 * refills the adapter. The search box filters only rows that are already loaded.
 */
package app.dms.invoice;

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

import app.binding.InvoiceListFragmentBinding;
import app.dms.InvoiceListTask;
import app.util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * DMS invoices (dest_dms_invoice_list): all pages of the invoices the filter dialog's criteria
 * select, of one chemist when opened with CHEMIST_ID; a row opens the invoice's details.
 */
public class InvoiceListFragment extends Fragment implements ResultListener {

    private InvoiceListFragmentBinding binding;
    private InvoiceListViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;
    private InvoiceListAdapter adapter;
    private Context context;
    private Long chemistId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
        // Scoped to the activity, so the filter and its filterApplied flag outlive this fragment
        // and are shared with other screens of the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        if (getArguments() != null && getArguments().containsKey("CHEMIST_ID")) {
            // Read only when the key is present, because getLong returns 0 for a missing key;
            // without the key, chemistId stays null.
            chemistId = getArguments().getLong("CHEMIST_ID");
        }
        // The shared filter is reset only on a fresh start; after recreation the kept filter
        // stays, so the reload uses the same criteria.
        if (savedInstanceState == null) sharedViewModel.setFilter(null);
        adapter = new InvoiceListAdapter(context);
        binding.rvInvoiceList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvInvoiceList.setAdapter(adapter);
        viewModel.getInvoiceList().observe(getViewLifecycleOwner(), invoices -> {
            adapter.setInvoices(invoices);
            // loadInvoices posts null before each load, so this observer also runs for that null,
            // and its result decides the empty-state text while loading.
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(invoices) ? View.GONE : View.VISIBLE);
        });
        sharedViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // The flag is reset before loading, so the same true value is not delivered again
                // when the observer reattaches, which would start a second load.
                sharedViewModel.setFilterApplied(false);
                loadInvoices();
            }
        });
        loadInvoices();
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
        // Filters the adapter's current rows on every keystroke and on submit, with no new
        // request; returning false leaves the SearchView's default handling in place.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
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
            InvoiceFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadInvoices() {
        viewModel.setInvoiceList(null);
        InvoiceListTask task = new InvoiceListTask(context, this);
        task.setChemistId(chemistId);
        task.setFilter(sharedViewModel.getFilter());
        // A new task is built for each load and configured before load(), so only the shared
        // filter carries over between loads.
        task.setPageSize(100);
        task.setFetchAll(true);
        task.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response == null || binding == null) return;
        // Replies with another tag or non-List data are ignored; the unchecked cast assumes the
        // list holds InvoiceListDto items.
        if (InvoiceListTask.REQUEST_ID.equals(response.getTag()) && response.getData() instanceof List) {
            viewModel.filterInvoices((List<InvoiceListDto>) response.getData());
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that onResult, which checks binding, drops replies that arrive after the view
        // is gone.
        binding = null;
        super.onDestroyView();
    }
}
