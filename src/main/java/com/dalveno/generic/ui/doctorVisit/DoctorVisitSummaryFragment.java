/*
 * Builds the summary tabs from the activity-scoped DcrSummaryViewModel, which holds the tabs, the
 * filter and the loaded rows. loadSummaries clears the rows and, for each tab the view model
 * reports as shown, starts one request with 100 rows per page. onResult recognises each reply by
 * its data type, appends its content and asks the same presenter for the next page while the reply
 * says it is not the last. A true loading value in the view model restarts the whole load with the
 * current filter.
 */
package com.dalveno.generic.ui.doctorVisit;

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
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import adapter.ViewPagerAdapter;
import app.binding.DoctorVisitSummaryFragmentBinding;
import app.doctorvisit.DoctorVisitSummaryByDoctorPresenter;
import app.doctorvisit.DoctorVisitSummaryByProductPresenter;
import app.doctorvisit.ProductBrandDcrCalendarPresenter;
import app.doctorvisit2.DcrSummaryViewModel;
import app.doctorvisit2.DoctorVisitSummaryFilterDialog;
import app.search.DateHierarchyCriteria;
import app.util.StringUtils;
import task.ApiResponse;
import task.BaseTask;
import task.ResultListener;

/**
 * Doctor visit summary report: one tab each by doctor, by product and by brand, as the user's
 * permissions allow, for the period and market picked in DoctorVisitSummaryFilterDialog (this
 * month by default).
 */
public class DoctorVisitSummaryFragment extends Fragment implements ResultListener {

    private DoctorVisitSummaryFragmentBinding binding;
    private DcrSummaryViewModel viewModel;
    private Context context;
    /**
     * The three presenters are kept so loadNext can ask the one that answered for its next page.
     */
    private DoctorVisitSummaryByDoctorPresenter doctorPresenter;
    private DoctorVisitSummaryByProductPresenter productPresenter;
    private ProductBrandDcrCalendarPresenter brandPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope keeps the chosen filter and the loaded rows when this fragment is
        // recreated; the default filter is set only when none exists yet.
        viewModel = new ViewModelProvider(requireActivity()).get(DcrSummaryViewModel.class);
        binding.viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), viewModel.getTabs()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        if (viewModel.getDetail().getValue() == null) {
            DateHierarchyCriteria filter = new DateHierarchyCriteria();
            // The default range runs from the first of the current month, at the current time of
            // day, to now; opened on the 17th it covers the 1st to the 17th.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.DAY_OF_MONTH, 1);
            filter.setStartDate(start);
            filter.setEndDate(Calendar.getInstance());
            viewModel.setDetail(filter);
        }
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // Every true value reloads all shown tabs with the filter the view model then holds.
            if (StringUtils.isTrue(loading)) loadSummaries();
        });
        loadSummaries();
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
            DoctorVisitSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadSummaries() {
        // Rows are appended page by page in onResult, so old rows are cleared first.
        viewModel.clearSummaries();
        DateHierarchyCriteria filter = viewModel.getDetail().getValue();
        if (viewModel.isDoctorTabShown()) {
            // A new presenter is created on every load, so each load starts from that presenter's
            // first page.
            doctorPresenter = new DoctorVisitSummaryByDoctorPresenter(context, this);
            doctorPresenter.setFilter(filter);
            load(doctorPresenter);
        }
        if (viewModel.isProductTabShown()) {
            productPresenter = new DoctorVisitSummaryByProductPresenter(context, this);
            productPresenter.setFilter(filter);
            load(productPresenter);
        }
        if (viewModel.isBrandTabShown()) {
            brandPresenter = new ProductBrandDcrCalendarPresenter(context, this);
            brandPresenter.setFilter(filter);
            load(brandPresenter);
        }
    }

    /**
     * Shared by the three presenter types through BaseTask.
     */
    private static void load(BaseTask presenter) {
        presenter.setPageSize(100);
        presenter.load();
    }

    private static void loadNext(BaseTask presenter, Boolean last) {
        // Only an explicit false asks for more, and true or null ends paging; 250 rows at 100 per
        // page arrive as three replies with last false, false, true.
        if (Boolean.FALSE.equals(last)) {
            presenter.nextPage();
            presenter.load();
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Replies arriving after the fragment has lost its context are dropped.
        if (response == null || getContext() == null) return;
        Object data = response.getData();
        // Replies are told apart by data type, not by tag, and any other data is ignored.
        if (data instanceof DoctorVisitSummaryByDoctorResponseData) {
            viewModel.addDoctorSummary(((DoctorVisitSummaryByDoctorResponseData) data).getContent());
            loadNext(doctorPresenter, ((DoctorVisitSummaryByDoctorResponseData) data).getLast());
        } else if (data instanceof DoctorVisitSummaryByProductResponseData) {
            viewModel.addProductSummary(((DoctorVisitSummaryByProductResponseData) data).getContent());
            loadNext(productPresenter, ((DoctorVisitSummaryByProductResponseData) data).getLast());
        } else if (data instanceof ProductBrandDcrCalendarListResponseData) {
            viewModel.addBrandCalendar(((ProductBrandDcrCalendarListResponseData) data).getContent());
            loadNext(brandPresenter, ((ProductBrandDcrCalendarListResponseData) data).getLast());
        }
    }
}
