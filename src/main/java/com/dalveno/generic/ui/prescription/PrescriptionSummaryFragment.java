/*
 * Builds a prescription summary screen in which an activity-scoped ReportCalendarViewModel holds
 * the filter, the tabs and the accumulated report data shown by child tabs in a view pager. On
 * activity creation the view model is cleared, a filter for the approved status, the current time
 * and the selected market is stored, and up to four tasks start for the market calendar, product
 * calendar, chamber count and rx-by-from report, each gated by view-model flags. Every task is
 * given the same loadListener; replies reach onResult, which tells them apart by tag, appends each
 * page to the view model and requests the next page until a response is marked last. A true value
 * on the view model's loading LiveData clears the data and repeats the whole load.
 */
package com.dalveno.generic.ui.prescription;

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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PrescriptionSummaryFragmentBinding;
import app.model.enums.ApprovalStatus;
import common.MarketReportFilterDialog;
import app.prescription.ReportCalendarViewModel;
import app.prescription.request.MarketChamberRxCountTask;
import app.prescription.request.MarketRxReportTask;
import app.prescription.request.PrescriptionMarketRxCalendarTask;
import app.prescription.request.PrescriptionProductRxCalendarTask;
import app.support.UserSession;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import adapter.ViewPagerAdapter;

import task.LatestResultListener;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import app.util.StringUtils;

import app.search.MarketReportFilter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionSummaryFragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach; every task and the user-session lookup use it.
     */
    private Context context;

    /**
     * Paging tasks are kept as fields because onResult calls the matching fetch method again for
     * each following page.
     */
    private PrescriptionMarketRxCalendarTask marketRxCalendarPresenter;
    private PrescriptionProductRxCalendarTask productRxCalendarPresenter;
    private MarketRxReportTask rxReportPresenter;

    private ViewPagerAdapter pagerAdapter;

    private ReportCalendarViewModel viewModel;

    private PrescriptionSummaryFragmentBinding binding;

    // Guards against loading the data again while it is already loaded
    private boolean initialized = false;

    // Listener of the current load; replies that reach an older listener are ignored
    private ResultListener loadListener;
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    /**
     * Start and end dates are both set to the current time, the keyword is the approved status
     * name, and the market comes from the view model's current selection. The filter must be
     * stored before loadDataOnce, because initPresenters and loadMarketSummary read it back from
     * the view model.
     */
    private void buildRequest() {

        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        MarketReportFilter filter = new MarketReportFilter();
        filter.setKeyword(ApprovalStatus.APPROVED.getName());
        filter.setEndDate(endDate);
        filter.setStartDate(startDate);
        filter.setMarketLevel(viewModel.getSelectedMarket());

        viewModel.setFilter(filter);
    }

    // Loads the data only once
    private void loadDataOnce() {
        // Repeated calls do nothing until onRefreshChanged clears the flag.
        if (initialized) return;

        // A fresh listener is taken before any task is created, so every task of this load carries
        // the same one.
        loadListener = latestLoad.next();
        // Tasks must exist before the fetch calls below, which call nextPage and load on them.
        initPresenters();
        fetchMarketRxPage();
        fetchProductRxPage();
        loadMarketSummary();
        fetchRxReportPage();

        initialized = true;
    }

    private void initPresenters() {
        // Market Rx calendar
        marketRxCalendarPresenter = new PrescriptionMarketRxCalendarTask(context, loadListener);
        marketRxCalendarPresenter.setFilter(viewModel.getFilter().getValue());
        // The page starts at -1 and each fetch calls nextPage() before load(); all three paging
        // tasks use a page size of 100.
        marketRxCalendarPresenter.setPage(-1);
        marketRxCalendarPresenter.setPageSize(100);

        // Product Rx calendar
        productRxCalendarPresenter = new PrescriptionProductRxCalendarTask(context, loadListener);
        productRxCalendarPresenter.setFilter(viewModel.getFilter().getValue());
        productRxCalendarPresenter.setPage(-1);
        productRxCalendarPresenter.setPageSize(100);

        // Rx report (by rx from)
        rxReportPresenter = new MarketRxReportTask(context, loadListener);
        rxReportPresenter.setFilter(viewModel.getFilter().getValue());
        rxReportPresenter.setPage(-1);
        rxReportPresenter.setPageSize(100);
    }

    // Reloads the data when a refresh is requested
    private void onRefreshChanged(Boolean isRefresh) {
        // Only a true value acts: the flag is cleared and the view model reset before loading, so
        // new pages are appended to empty data rather than to old results.
        if (isRefresh) {
            // refresh requested => (re)load
            initialized = false;
            viewModel.reset();
            loadDataOnce();
        }
    }

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), viewModel.getTabs());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void loadMarketSummary() {
        // Needs both the chamber count flag and market display; this task is not paged and is
        // created anew for each load.
        if (viewModel.isChamberRxCount() && viewModel.isShowMarket()) {
            MarketChamberRxCountTask rxCountTask = new MarketChamberRxCountTask(context, loadListener);
            rxCountTask.setFilter(viewModel.getFilter().getValue());
            rxCountTask.load();
        }
    }

    private void fetchMarketRxPage() {
        // Runs for the first page and again from onResult for each later page while the response
        // is not the last.
        if (viewModel.isShowMarket()) {
            marketRxCalendarPresenter.nextPage();
            marketRxCalendarPresenter.load();
        }
    }

    private void fetchProductRxPage() {
        if (viewModel.isShowProduct()) {
            productRxCalendarPresenter.nextPage();
            productRxCalendarPresenter.load();
        }
    }

    private void fetchRxReportPage() {
        if (viewModel.isRxByFrom()) {
            UserDTO loggedInUserDTO = UserSession.getUser(context);
            // The market level id is applied only when the logged-in user has a role with a market
            // level; otherwise the task keeps whatever id it already had. The user is read again
            // for every page.
            if (loggedInUserDTO != null && loggedInUserDTO.getUserRole() != null
                    && loggedInUserDTO.getUserRole().getMarketLevel() != null) {
                rxReportPresenter.setMarketLevelId(loggedInUserDTO.getUserRole().getMarketLevel().getId());
            }
            rxReportPresenter.nextPage();
            rxReportPresenter.load();
        }
    }

    private void clearCache() {
        viewModel.reset();
    }

    private void showFilterDialog() {
        // The dialog is shown through the child fragment manager under the tag "filter".
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarketReportFilterDialog filterDialog = MarketReportFilterDialog.newInstance();
        filterDialog.show(transaction, "filter");
    }

    // Observes refresh requests
    private void observeRefresh() {
        observeRefreshData(viewModel.getLoading());
    }

    private void observeRefreshData(LiveData<Boolean> loading) {
        // Observed with the view lifecycle owner, so observation ends with the view; LiveData also
        // delivers its current value once the observer becomes active.
        loading.observe(getViewLifecycleOwner(), isLoading -> onRefreshChanged(isLoading));
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // A null reply is ignored.
        if (apiResponse == null) {
            return;
        }

        try {
            if (StringUtils.isEqual(apiResponse.getTag(), PrescriptionMarketRxCalendarTask.requestId)) {
                // An EmptyResult throws into the catch below, which only prints the trace, so that
                // stream stops paging without touching the view model.
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (apiResponse.getData() instanceof PrescriptionMarketRxCalendarListResponseData) {
                    PrescriptionMarketRxCalendarListResponseData responseData =
                            (PrescriptionMarketRxCalendarListResponseData) apiResponse.getData();
                    if (responseData != null) {
                        List<MarketRxCalendarDTO> list = responseData.getContent();
                        viewModel.appendMarketCalendar(list);
                        // Example: with 250 market rows at 100 per page, the first two replies are
                        // not last and each triggers another fetch, and the third reply's last
                        // flag ends the chain.
                        if (StringUtils.isFalse(responseData.getLast())) {
                            fetchMarketRxPage();
                        }
                    }
                }
            } else if (StringUtils.isEqual(apiResponse.getTag(), PrescriptionProductRxCalendarTask.requestId)) {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (apiResponse.getData() instanceof PrescriptionProductRxCalendarListResponseData) {
                    PrescriptionProductRxCalendarListResponseData responseData =
                            (PrescriptionProductRxCalendarListResponseData) apiResponse.getData();
                    if (responseData != null) {
                        List<ProductDcrOrRxCalendarDTO> list = responseData.getContent();
                        viewModel.appendProductCalendar(list);
                        if (StringUtils.isFalse(responseData.getLast())) {
                            fetchProductRxPage();
                        }
                    }
                }
            } else if (StringUtils.isEqual(apiResponse.getTag(), MarketChamberRxCountTask.requestId)) {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked")
                    List<MarketRxCalendarDTO> data = (List<MarketRxCalendarDTO>) apiResponse.getData();
                    // Maps market id to total rx count. Null entries or entries without a market
                    // are skipped, a repeated market id keeps the last count, and null data sends
                    // a null map to the view model. A payload that is not a list fails the cast
                    // and lands in the catch.
                    Map<Long, Integer> map = null;
                    if (data != null) {
                        map = new HashMap<>();
                        for (MarketRxCalendarDTO obj : data) {
                            if (obj != null && obj.getMarket() != null) {
                                map.put(obj.getMarket().getId(), obj.getTotalRxCount());
                            }
                        }
                    }
                    viewModel.setRxCountByMarket(map);
                }
            } else if (StringUtils.isEqual(apiResponse.getTag(), MarketRxReportTask.requestId)) {
                if (apiResponse.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (apiResponse.getData() instanceof MarketRxReportByRxFromListResponseData) {
                    MarketRxReportByRxFromListResponseData responseData =
                            (MarketRxReportByRxFromListResponseData) apiResponse.getData();
                    if (responseData != null) {
                        // This response exposes its rows through getList, unlike the calendar
                        // responses, which use getContent.
                        List<MarketRxByRxFromDTO> list = responseData.getList();
                        viewModel.appendRxByFrom(list);
                        if (StringUtils.isFalse(responseData.getLast())) {
                            fetchRxReportPage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A failure in any branch is only logged; nothing is rolled back and no retry happens.
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity-scoped view model
        viewModel = new ViewModelProvider(requireActivity()).get(ReportCalendarViewModel.class);

        // The view model is shared with the activity, so data left from an earlier visit is
        // cleared here before the filter is rebuilt.
        clearCache();

        buildRequest();

        // Hide the tabs when there is only one tab
        if (viewModel.getTabs().size() == 1) {
            binding.viewPager.removeView(binding.tabLayout);
        }

        setupViewPager();

        // Loading starts only after the filter and pager exist. Refresh is observed last, so a
        // loading value that is already true when the view becomes active triggers another reset
        // and load.
        loadDataOnce();

        // Observe refresh requests
        observeRefresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the tasks, which are created later in onActivityCreated.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = (PrescriptionSummaryFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.prescription_summary_fragment,
                container,
                false
        );
        // Lets LiveData-backed expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        // Setup
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Other item ids return false so other menu handlers can process them.
        return false;
    }
}
