/*
 * Shows a month's expense summary: totals on top and one row per day. loadSummary sends an
 * ExpenseClaimSummaryLoader request with the activity-scoped filter and the TYPE argument (2 when
 * absent); onResult puts a matching summary into the fragment-scoped view model, whose observer
 * redraws the screen. The filter dialog shares ExpenseSummaryStateViewModel with this fragment
 * through the activity. When the dialog raises the cleared flag, a reload runs and the flag is
 * reset so that the reload happens only once.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DailyTaDaAndMonthlyExpenseDTO;
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ExpenseClaimSummaryDailyItemBinding;
import app.binding.ExpenseClaimSummaryFragmentBinding;
import app.expense.ExpenseSummaryFilterDialog;
import app.expense.ExpenseSummaryStateViewModel;
import app.expense.MonthlyTaDaSummaryViewModel;
import app.expense2.ExpenseClaimSummaryLoader;
import app.support.TaDaTotals;
import app.util.AmountFormatter;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/**
 * The signed-in user's TA/DA and mileage of a month (the filter dialog picks the month and the
 * market): the month's totals and one row a day, summed as TaDaTotals sums them.
 */
public class ExpenseClaimSummaryFragment extends Fragment implements ResultListener {

    private ExpenseClaimSummaryFragmentBinding binding;
    /**
     * Fragment-scoped holder of the last summary, so a re-created view redraws it from the
     * observer.
     */
    private MonthlyTaDaSummaryViewModel viewModel;
    /**
     * Activity-scoped so the filter dialog, a child fragment, reads and writes the same filter and
     * flag.
     */
    private ExpenseSummaryStateViewModel stateViewModel;
    private Context context;

    /**
     * A new loader is made per call; the filter may still be null if the dialog has never been
     * applied.
     */
    private void loadSummary() {
        ExpenseClaimSummaryLoader loader = new ExpenseClaimSummaryLoader(context, this);
        loader.setFilter(stateViewModel.getFilter().getValue());
        loader.load(getArguments() != null ? getArguments().getInt("TYPE", 2) : 2);
    }

    /** The filter dialog sets this flag on Apply. */
    private void onReload(Boolean reload) {
        // The flag is reset before loading because LiveData re-delivers its last value to a new
        // observer, which would otherwise reload again after view re-creation.
        if (StringUtils.isTrue(reload)) {
            stateViewModel.setClearedFlag(false);
            loadSummary();
        }
    }

    private void showSummary(MonthlyTaDaAndMileageSummaryDTO summary) {
        // Old day rows are always removed so a new summary replaces them instead of appending.
        binding.llDays.removeAllViews();
        if (summary == null) {
            binding.tvTotal.setText(null);
            return;
        }
        // Six amounts fill the template in this order: TA, DA, their combined total, mileage,
        // total expense and the total including mileage, the derived ones computed by TaDaTotals.
        binding.tvTotal.setText(getString(R.string.expense_summary_total, AmountFormatter.format(summary.getTotalTa()),
                AmountFormatter.format(summary.getTotalDa()), AmountFormatter.format(TaDaTotals.monthlyTaDaTotal(summary)),
                AmountFormatter.format(summary.getTotalMileageExpense()), AmountFormatter.format(summary.getTotalExpense()),
                AmountFormatter.format(TaDaTotals.monthlyTotalWithMileage(summary))));
        // With no daily list only the totals are shown.
        if (summary.getDailyList() == null) return;
        for (DailyTaDaAndMonthlyExpenseDTO day : summary.getDailyList()) {
            // Inflating with attach true adds the row to llDays directly, so no addView is needed.
            ExpenseClaimSummaryDailyItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.expense_claim_summary_daily_item, binding.llDays, true);
            row.tvDay.setText(getString(R.string.expense_summary_day, day.getDate(), AmountFormatter.format(day.getTa()),
                    AmountFormatter.format(day.getDa()), AmountFormatter.format(TaDaTotals.dailyTaDaTotal(day)),
                    AmountFormatter.format(day.getMileageExpense())));
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only replies with the loader's key and a summary payload are used; all others are
        // ignored.
        if (StringUtils.isEqual(response.getTag(), ExpenseClaimSummaryLoader.requestKey)
                && response.getData() instanceof MonthlyTaDaAndMileageSummaryDTO) {
            viewModel.setSummary((MonthlyTaDaAndMileageSummaryDTO) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_summary_fragment, container, false);
        // Needed for onCreateOptionsMenu to be called and the filter action to appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MonthlyTaDaSummaryViewModel.class);
        stateViewModel = new ViewModelProvider(requireActivity()).get(ExpenseSummaryStateViewModel.class);
        viewModel.getSummary().observe(getViewLifecycleOwner(), this::showSummary);
        // If the flag is already true when observed, the reload runs at once.
        stateViewModel.getClearedFlag().observe(getViewLifecycleOwner(), this::onReload);
        // Loads on every view creation, independent of the flag.
        loadSummary();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown as a child fragment; its result comes back only through stateViewModel's
            // filter and flag.
            ExpenseSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
