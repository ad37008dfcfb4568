/*
 * Shows order summary reports in a tabbed pager backed by a ReportViewModel scoped to the
 * activity. load clears that view model and starts up to three presenters, chosen by "TYPE" and
 * the view model's report switches. Their responses return through onResult, which appends each
 * one by request tag to the matching list for the pager's pages to display. The filter LiveData
 * triggers a reload whenever it changes, and the first load uses a default filter built here.
 */
package com.dalveno.generic.ui.order;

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

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import adapter.ViewPagerAdapter;
import app.binding.OrderSummaryFragmentBinding;
import app.order.OrderListPresenter;
import app.order.OrderSummaryByChemistPresenter;
import app.order.OrderSummaryByProductPresenter;
import app.order2.OrderFilterDialog;
import app.order2.ReportViewModel;
import app.search.OrderReportFilter;
import app.search.VisitReportFilter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * The order summary report (dest_order_summary): by chemist and by product ("TYPE" 0), or by product and by order
 * amount (1), as the user's permissions allow, for the period and market picked in OrderFilterDialog (this month by
 * default).
 */
public class OrderSummaryFragment extends Fragment implements ResultListener {
    private OrderSummaryFragmentBinding binding;
    private ReportViewModel viewModel;
    /**
     * Read once from the arguments in onViewCreated, and then read by load to choose which reports
     * to request.
     */
    private int type;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so onCreateOptionsMenu is called and the filter action appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its lists. It also outlives this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        type = getArguments() != null ? getArguments().getInt("TYPE", 0) : 0;
        // The tab is selected before getSections is read for the pager.
        viewModel.selectTab(type);
        binding.viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), viewModel.getSections()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Every new filter reruns load. If the filter already holds a value from an earlier visit,
        // observing delivers it at once, and load runs for it as well as for the default below.
        viewModel.getFilter().observe(getViewLifecycleOwner(), this::load);
        OrderReportFilter filter = new OrderReportFilter();
        Calendar start = Calendar.getInstance();
        // Only the day of month is changed, so the start keeps the current time of day. On the
        // 17th at 10:30, for example, the period runs from the 1st at 10:30 to now.
        start.set(Calendar.DAY_OF_MONTH, 1);
        filter.setStartDate(start);
        filter.setEndDate(Calendar.getInstance());
        // The default filter is loaded directly and is not written into the view model's filter.
        load(filter);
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
            OrderFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void load(OrderReportFilter filter) {
        // Cleared first so results for a new filter are not mixed with earlier ones.
        viewModel.clearAll();
        // The chemist summary is requested only for type 0 with chemist reports enabled, and the
        // product summary for any type with product reports enabled. The order list is requested
        // only for type 1.
        if (type == 0 && viewModel.isChemistReportEnabled()) {
            OrderSummaryByChemistPresenter presenter = new OrderSummaryByChemistPresenter(requireContext(), this);
            presenter.setFilter(filter);
            // Requests 100 rows per page.
            presenter.setPageSize(100);
            presenter.load();
        }
        if (viewModel.isProductReportEnabled()) {
            OrderSummaryByProductPresenter presenter = new OrderSummaryByProductPresenter(requireContext(), this);
            presenter.setFilter(filter);
            presenter.setPageSize(100);
            presenter.load();
        }
        if (type == 1) {
            OrderListPresenter presenter = new OrderListPresenter(requireContext(), this);
            // The list presenter takes a VisitReportFilter, so the same keyword, period and market
            // are copied into one.
            if (filter != null) {
                VisitReportFilter listFilter = new VisitReportFilter();
                listFilter.setKeyword(filter.getKeyword());
                listFilter.setStartDate(filter.getStartDate());
                listFilter.setEndDate(filter.getEndDate());
                listFilter.setOrganization(filter.getOrganization());
                // With a null filter, the list presenter is started without a filter.
                presenter.setFilter(listFilter);
            }
            presenter.setPageSize(100);
            // Fetch-all is set, and every delivered page is appended in onResult.
            presenter.setFetchAll(true);
            presenter.load();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // Null responses and EmptyResult are dropped before routing.
        if (response == null || response.getData() instanceof EmptyResult) return;
        // The tag decides which response type the data is cast to and which list it is appended
        // to.
        if (StringUtils.isEqual(response.getTag(), OrderSummaryByChemistPresenter.requestTag)) {
            viewModel.appendChemistSummaries(((OrderSummaryByChemistResponseData) response.getData()).getContent());
        } else if (StringUtils.isEqual(response.getTag(), OrderSummaryByProductPresenter.requestTag)) {
            viewModel.appendProductSummaries(((OrderSummaryByProductResponseData) response.getData()).getContent());
        } else if (StringUtils.isEqual(response.getTag(), OrderListPresenter.requestTag)) {
            viewModel.appendOrders((List<OrderDTO>) response.getData());
        }
    }
}
