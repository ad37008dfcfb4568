/*
 * Shows invoice and due totals per user as a hierarchy the user can drill into and back out of.
 * The user list from InvoiceDueSelectionViewModel fills a level-to-ids map and sets the root
 * selection. Each change of selected ids is written into the activity-scoped filter and triggers a
 * load through InvoiceAndDueListPresenter; the result comes back in onResult, is stored as
 * invoices and is redrawn as rows. Clicking a row pushes a deeper selection, the back layout pops
 * one, and applying the filter dialog reloads through the applied flag.
 */
package com.dalveno.generic.ui.dueReport;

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

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.dto.dms.MarketDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.InvoiceAndDueReportByUserFragmentBinding;
import app.binding.InvoiceAndDueReportByUserListItemBinding;
import app.db.model.Product;
import app.model2.SelectionState;
import app.search.DateRangeIdFilter;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;
import app.util.StringUtils;

import app.invoicedue.InvoiceDueFilterDialog;
import app.invoicedue.InvoiceDueFilterViewModel;
import app.invoicedue.InvoiceDueSelectionViewModel;

import invoicedue.InvoiceAndDueListPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvoiceAndDueReportByUserFragment extends Fragment implements ResultListener {
    // UI Components
    private InvoiceAndDueReportByUserFragmentBinding binding;

    // View Model
    private InvoiceDueSelectionViewModel viewModel;
    /**
     * Scoped to the activity, so the filter outlives this fragment's view and is shared with
     * anything else in the activity that uses this view model.
     */
    private InvoiceDueFilterViewModel filterViewModel;
    // Others
    private Context context;
    /**
     * Kept on the fragment instance, which outlives its view. When the view is recreated, for
     * example on return from the back stack, the default date filter is not reset.
     */
    private boolean initialized = false;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_and_due_report_by_user_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the drill-down stack lasts as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(InvoiceDueSelectionViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(InvoiceDueFilterViewModel.class);
        binding.setViewModel(viewModel);
        binding.setFilterViewModel(filterViewModel);
        if (!initialized) {
            readArguments();
            setDefaultDateFilter();
        }
        // The observers are tied to getViewLifecycleOwner, so registering them again for each new
        // view leaves no old observers behind.
        setupClickListeners();
        observeData();
        initialized = true;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InvoiceDueFilterDialog dialog = InvoiceDueFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeData() {
        observeInvoices(viewModel.getInvoices());
        observeMarkets(viewModel.getUserList());
        observeUserIds(viewModel.getSelectedIds());
        observeLoading(filterViewModel.getApplied());
    }

    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void observeInvoices(LiveData<List<InvoiceAndDueByUserDto>> data) {
        data.observe(getViewLifecycleOwner(), this::onInvoicesChanged);
    }

    private void observeUserIds(LiveData<List<Long>> data) {
        data.observe(getViewLifecycleOwner(), this::onUserIdsChanged);
    }

    private void observeMarkets(LiveData<List<Product>> data) {
        data.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    /**
     * Only the day of month changes, so the start keeps the current time of day. For example, on
     * the 17th at 10:30 the range runs from the 1st at 10:30 to the 17th at 10:30.
     */
    private void setDefaultDateFilter() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        DateRangeIdFilter filter = new DateRangeIdFilter();
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
        filterViewModel.setFilter(filter);
    }

    private void setupClickListeners() {
        // The back layout is wired to onSearchClicked, which pops one drill-down level through
        // applyFilterValues.
        binding.layoutBack.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View view) {
        applyFilterValues();
    }

    /**
     * Collects the non-null ids of the clicked user's markets as exclusions. When the rank check
     * passes and the user has a role and markets, it sets those exclusions on the filter, pushes
     * the visible ids as a new level and selects them, which reloads through onUserIdsChanged. A
     * user without a role returns silently, and null markets do nothing. When the rank equals
     * getCurrentUserId, a toast says there is no team info.
     */
    private void onUserClicked(InvoiceAndDueByUserDto dto, View view) {
        viewModel.getCurrentSelection();
        List<Long> excludeIds = null;
        if (dto.getUser() != null && dto.getUser().getMarkets() != null) {
            excludeIds = new ArrayList<>();
            for (MarketDto d : dto.getUser().getMarkets()) {
                if (d == null) continue;
                excludeIds.add(d.getId());
            }
        }
        if (isNotCurrentRank(dto)) {
            DateRangeIdFilter filter = filterViewModel.getFilter();
            if (dto.getUser() == null || dto.getUser().getUserRole() == null) {
                return;
            } else if (dto.getUser().getMarkets() != null) {
                filter.setExcludedIds(excludeIds);
                List<Long> idsForLevel = buildVisibleUserIds(dto.getUser().getUserRole().getRank(), dto.getUser().getUserRole().getId());
                viewModel.pushSelection(idsForLevel, excludeIds);
                viewModel.setSelectedIds(idsForLevel);
            }
        } else {
            DialogUtils.showToast(context, R.string.invoice_no_team_info);
        }
    }

    /**
     * This is also true when the user or role is missing, and onUserClicked then returns early.
     */
    private boolean isNotCurrentRank(InvoiceAndDueByUserDto dto) {
        return dto.getUser() == null || dto.getUser().getUserRole() == null || dto.getUser().getUserRole().getRank().intValue() != viewModel.getCurrentUserId();
    }

    /**
     * Resetting applied to false makes the flag a one-shot trigger: the next dialog apply sets it
     * true again, and re-observing on a new view does not reload from a stale true. The false
     * value this posts back is ignored here.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            loadReport();
            filterViewModel.setApplied(false);
        }
    }

    private void onInvoicesChanged(List data) {
        renderInvoiceList((List<InvoiceAndDueByUserDto>) data);
    }

    /**
     * Every change of selected ids, including the root one set in applyMarkets, reloads the
     * report. With no filter set, the ids are not stored, but the load still runs.
     */
    private void onUserIdsChanged(List data) {
        DateRangeIdFilter filter = filterViewModel.getFilter();
        if (filter != null) filter.setSelectedIds(data);
        loadReport();
    }

    private void onMarketsChanged(List data) {
        applyMarkets(data);
    }

    private void loadReport() {
        InvoiceAndDueListPresenter presenter = new InvoiceAndDueListPresenter(context, this);
        presenter.setFilter(filterViewModel.getFilter());
        presenter.load();
    }

    /**
     * Registers each non-null item's id under its level. Then, when a user role is known, it seeds
     * the root: the ids visible one level below viewModel.getUserId() are pushed with no
     * exclusions and selected.
     */
    private void applyMarkets(List<Product> data) {
        if (data != null) {
            for (Product item : data) {
                if (item == null) continue;
                viewModel.addIdToLevel(item.getLevel(), item.getId());
            }
        }
        if (viewModel.getUserRole() != null) {
            List<Long> idsForLevel = buildVisibleUserIds(viewModel.getUserId(), viewModel.getUserRole().getId());
            viewModel.pushSelection(idsForLevel, null);
            viewModel.setSelectedIds(idsForLevel);
        }
    }

    /**
     * childRank is the next level down. If it exceeds the value of getCurrentUserId, the list
     * holds only roleId; otherwise it holds the ids registered for that level. For example, with
     * getCurrentUserId at 3, rank 2 gives childRank 3 and returns level 3's ids, while rank 3
     * gives childRank 4 and returns [roleId].
     */
    private List<Long> buildVisibleUserIds(int currentRank, Long roleId) {
        List<Long> idsForLevel = new ArrayList<>();
        int childRank = currentRank + 1;
        if (childRank > viewModel.getCurrentUserId()) idsForLevel.add(roleId);
        else idsForLevel = viewModel.getIdsForLevel(childRank);
        return idsForLevel;
    }

    private void renderInvoiceList(List<InvoiceAndDueByUserDto> data) {
        // The list is rebuilt from scratch on every change, and each row's click listener captures
        // its own dto.
        binding.layoutList.removeAllViews();
        if (data != null) {
            for (InvoiceAndDueByUserDto dto : data) {
                if (dto == null) continue;
                InvoiceAndDueReportByUserListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.invoice_and_due_report_by_user_list_item, null, false);
                itemBinding.setDto(dto);
                if (dto.getUser() != null) {
                    String text = DialogUtils.formatString(context, R.string.name_and_code_bracket, dto.getUser().getName(), dto.getUser().getCode());
                    itemBinding.tvName.setText(text);
                }
                // Add click listener
                itemBinding.layoutItem.setOnClickListener(v -> onUserClicked(dto, v));
                binding.layoutList.addView(itemBinding.getRoot());
            }
        }
        updateVisibility();
    }

    private void updateVisibility() {
        // The back layout is hidden at the root because there is no level to pop.
        binding.layoutBack.setVisibility(viewModel.isRoot() ? View.GONE : View.VISIBLE);
    }

    private void applyFilterValues() {
        // At the root nothing is popped. Otherwise the popped state's exclusions go into the
        // filter and its selected ids are reselected, which reloads through onUserIdsChanged. If
        // the filter or the state is missing, the level is still popped but nothing reloads.
        if (!viewModel.isRoot()) {
            SelectionState selection = viewModel.popSelection();
            DateRangeIdFilter filter = filterViewModel.getFilter();
            if (filter != null && selection != null) {
                filter.setExcludedIds(selection.getExcludedIds());
                viewModel.setSelectedIds(selection.getSelectedIds());
            }
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only responses tagged with the presenter's requestKey are handled. An EmptyResult is
        // turned into an exception so that it lands in the catch, as a failed cast would; in both
        // cases the invoices keep their previous value.
        if (response == null) return;
        Integer requestKey = response.getTag();
        if (StringUtils.isEqual(requestKey, InvoiceAndDueListPresenter.requestKey))
            try {
                if (response.getData() instanceof EmptyResult) throw new Exception();
                List<InvoiceAndDueByUserDto> data = (List<InvoiceAndDueByUserDto>) response.getData();
                viewModel.setInvoices(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }
}
