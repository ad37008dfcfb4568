/*
 * Loads the invoices through InvoiceListTask into a fragment-scoped InvoiceDtoListViewModel, which
 * the adapter observes. It loads once when the activity is created, and again whenever the
 * activity-scoped DpFilterStateViewModel raises its apply or reset flag; every load uses the
 * filter held there. Each load first clears the list, then merges every incoming response into it.
 * The search box only filters the adapter's source list locally and sends no request.
 */
package app.invoice.ui;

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

import app.binding.InvoiceForDpListFragmentBinding;
import app.dms.InvoiceListTask;
import app.util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * The invoices a delivery person delivers (dest_dms_invoice_list_for_dp), of one chemist when
 * opened with TYPE 1 and CHEMIST_ID, narrowed by the delivery filter dialog; a row opens the
 * invoice's details.
 */
public class InvoiceForDpListFragment extends Fragment implements ResultListener {

    private InvoiceForDpListFragmentBinding binding;
    private InvoiceDtoListViewModel viewModel;
    private DpFilterStateViewModel sharedViewModel;
    private InvoiceListAdapter adapter;
    private Context context;
    /**
     * Set only when the arguments carry both TYPE 1 and CHEMIST_ID; otherwise null is passed to
     * the task.
     */
    private Long chemistId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InvoiceDtoListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DpFilterStateViewModel.class);
        Bundle args = getArguments();
        // Both conditions are needed: CHEMIST_ID with any other TYPE is ignored.
        if (args != null && args.getInt("TYPE", 0) == 1 && args.containsKey("CHEMIST_ID")) {
            chemistId = args.getLong("CHEMIST_ID");
        }
        // The shared filter lives at activity scope and outlives this fragment, so a fresh start
        // clears it; after recreation the kept filter still applies.
        if (savedInstanceState == null) sharedViewModel.setFilter(null);
        adapter = new InvoiceListAdapter(context);
        binding.rvInvoiceList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvInvoiceList.setAdapter(adapter);
        // Bound to the view's lifecycle, so these observers go away together with the binding that
        // onDestroyView clears.
        viewModel.getInvoiceList().observe(getViewLifecycleOwner(), invoices -> {
            adapter.setSourceInvoices(invoices);
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(invoices) ? View.GONE : View.VISIBLE);
        });
        sharedViewModel.getApplyFlag().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // Lowered before loading, because LiveData keeps its last value and a still-true
                // flag would trigger another load when the view is recreated and the observer
                // attaches again.
                sharedViewModel.setApplyFlag(false);
                loadInvoices();
            }
        });
        sharedViewModel.getResetFlag().observe(getViewLifecycleOwner(), reset -> {
            if (StringUtils.isTrue(reset)) {
                sharedViewModel.setResetFlag(false);
                loadInvoices();
            }
        });
        // The first load on creation; after this, only the two flags cause reloads.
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
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every keystroke both filter locally; returning false leaves the
                // SearchView's default handling in place.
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
            // Shown under the child fragment manager. Its result comes back through the shared
            // view model's flags, not through a callback.
            InvoiceDpFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadInvoices() {
        // Clearing first makes the merge in onResult start fresh instead of adding to the previous
        // load's invoices.
        viewModel.setInvoiceList(null);
        InvoiceListTask task = new InvoiceListTask(context, this);
        task.setChemistId(chemistId);
        // Read at load time, so the filter the dialog last stored is the one sent.
        task.setFilter(sharedViewModel.getFilter());
        task.setPageSize(100);
        task.setFetchAll(true);
        task.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // A null binding means the view is gone, so responses that arrive after onDestroyView are
        // dropped.
        if (response == null || binding == null) return;
        // The tag check skips responses from other requests, and the instanceof check guards the
        // unchecked cast below.
        if (InvoiceListTask.REQUEST_ID.equals(response.getTag()) && response.getData() instanceof List) {
            // Each response is merged into the latest list rather than replacing it, so several
            // responses from one load build up into one list.
            viewModel.setInvoiceList(StringUtils.mergeLists(viewModel.getLatestInvoiceList(),
                    (List<InvoiceListDto>) response.getData()));
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
