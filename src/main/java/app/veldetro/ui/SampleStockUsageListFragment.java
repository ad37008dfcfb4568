/*
 * Shows one month of the user's sample usage, with what was allocated, used and left for each
 * product. All state lives in the activity-scoped VeldeTroUsageViewModel: the filter holding the
 * month, the report list, and a filter-applied flag. The view only draws what the view model
 * holds. onResult stores the loader's content in the view model, and the observer on the report
 * list then calls showReport. Because of this, a report already loaded survives the view being
 * recreated. A change made in VeldeTroUsageFilterDialog reaches the screen through the
 * filter-applied flag, which calls load again.
 */
package app.veldetro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;
import com.dalveno.generic.response.VeldeTroUsageReportResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import app.binding.VeldeTroUsageListFragmentBinding;
import app.binding.VeldeTroUsageListItemBinding;
import app.search.VeldeTroUsageFilter;
import app.util.StringUtils;
import app.veldetro.VeldeTroUsageLoader;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * The user's sample usage of one month, this month first (dest_sample_stock_usage_report, from
 * the lists hub): per product what was allocated, used and is left; the month is picked in
 * VeldeTroUsageFilterDialog.
 */
public class SampleStockUsageListFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; onResult checks it before storing a
     * result.
     */
    private VeldeTroUsageListFragmentBinding binding;
    private VeldeTroUsageViewModel usageViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_usage_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usageViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroUsageViewModel.class);
        // The filter is seeded only when the view model has none. Since the view model outlives
        // the view, a month picked earlier is kept when the view is recreated, and the first visit
        // defaults to today's month.
        if (usageViewModel.getFilter().getValue() == null) {
            VeldeTroUsageFilter filter = new VeldeTroUsageFilter();
            filter.setDate(Calendar.getInstance());
            usageViewModel.setFilter(filter);
        }
        // Every redraw goes through this observer. A new observer also receives the report already
        // held, so the rows come back without a reload.
        usageViewModel.getReportList().observe(getViewLifecycleOwner(), this::showReport);
        usageViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // The flag is reset before loading; otherwise the next observer would receive true
                // again and load twice.
                usageViewModel.setFilterApplied(false);
                load();
            }
        });
        load();
    }

    private void load() {
        // The stored report is cleared before the new request, so the previous month's rows do not
        // stay on screen as if they answered the new month.
        usageViewModel.clearReport();
        VeldeTroUsageLoader loader = new VeldeTroUsageLoader(requireContext(), this);
        // The loader reads the current filter value, which holds the chosen month.
        loader.setCalendar(usageViewModel.getFilter().getValue());
        loader.load();
    }

    /**
     * Rebuilds all rows from the list. A null list adds no rows and shows the empty label.
     */
    private void showReport(List<VeldeTroUsageReportDTO> report) {
        binding.llUsageContainer.removeAllViews();
        if (report != null) {
            for (VeldeTroUsageReportDTO usage : report) {
                VeldeTroUsageListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.sample_stock_usage_list_item, binding.llUsageContainer, true);
                row.tvProductName.setText(usage.getProduct() != null ? usage.getProduct().getName() : null);
                row.tvAllocated.setText(StringUtils.toPlainString(usage.getAllocated()));
                row.tvUsed.setText(StringUtils.toPlainString(usage.getUsed()));
                row.tvRemaining.setText(StringUtils.toPlainString(usage.getRemaining()));
            }
        }
        // An empty list and a null list both show the empty label; three entries hide it.
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(report) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            VeldeTroUsageFilterDialog.newInstance().show(getChildFragmentManager(), "sample_usage_filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Late results after onDestroyView and empty results are dropped. In both cases the view
        // model keeps what it had, which after load is the cleared report.
        if (binding == null || response.getData() instanceof EmptyResult) return;
        // The report is not drawn here. Storing it in the view model triggers showReport through
        // the observer.
        usageViewModel.updateReport(((VeldeTroUsageReportResponseData) response.getData()).getContent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
