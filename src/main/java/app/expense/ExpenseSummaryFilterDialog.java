/*
 * Bottom sheet where the user picks the expense summary filter: approval status, month and year,
 * and market. onActivityCreated passes the filter of the activity-scoped
 * ExpenseSummaryStateViewModel through ReportLookup.copy into this fragment's
 * ExpenseSummaryFilterViewModel, and the spinners and market child fragment edit that local value.
 * Apply folds the chosen month and year into the filter's date with the day set to 1, hands the
 * filter back to the shared view model and posts the cleared flag, while Cancel only dismisses.
 * Setup needs the context from onAttach, the binding from onCreateView and the local filter, which
 * is set first in onActivityCreated.
 */
package app.expense;

import app.db.model.Project;
import app.search.ReportLookup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ExpenseClaimSummaryFilterDialogFragmentBinding;

import java.util.Calendar;

import util.DialogUtils;

/**
 * Expense claim summary filter fragment
 */
public class ExpenseSummaryFilterDialog extends BottomSheetDialogFragment {

    /**
     * Saved in onAttach and used to build the spinner adapters.
     */
    private Context context;
    private ExpenseClaimSummaryFilterDialogFragmentBinding binding;
    private ExpenseSummaryFilterViewModel viewModel;
    /**
     * Activity-scoped, so the filter given to it on Apply remains after this dialog closes.
     */
    private ExpenseSummaryStateViewModel sharedViewModel;

    /**
     * Bind event listeners
     */
    private void bindListeners() {
        binding.layoutActions.btnCancel.setOnClickListener(this::onCloseClick);
        binding.layoutActions.btnApply.setOnClickListener(this::onApplyClick);
    }

    /**
     * Event listener for close click
     *
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Event listener for apply click
     *
     * @param view
     */
    private void onApplyClick(View view) {
        // Starts from the local filter or a fresh ReportLookup, and changes its existing date
        // object in place when there is one.
        ReportLookup reportSearchParams = viewModel.getFilter().getValue();
        if (reportSearchParams == null)
            reportSearchParams = new ReportLookup();
        Calendar startDate = reportSearchParams.getDate();
        if (startDate == null)
            startDate = Calendar.getInstance();
        // Day 1 keeps a lenient Calendar from rolling, say, the 30th into the next month when a
        // shorter month is set.
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        // Month spinner position is the Calendar month number, 0 for January.
        startDate.set(Calendar.MONTH, binding.layoutMonthYear.layoutMonth.spinner.getSelectedItemPosition());
        // The three year options start at current year minus one, so position p means year p +
        // currentYear - 1; with current year Y, position 2 gives Y+1.
        startDate.set(Calendar.YEAR, binding.layoutMonthYear.layoutYear.spinner.getSelectedItemPosition() + viewModel.getCurrentYear() - 1);
        reportSearchParams.setDate(startDate);
        sharedViewModel.setFilter(reportSearchParams);
        // The cleared flag is posted with postValue, so its observers run on a later main-thread
        // pass than this call.
        sharedViewModel.setClearedFlag(true);
        dismiss();
    }

    /**
     * Expand bottom sheet
     *
     * @param d
     */
    private static void expandBottomSheet(final DialogInterface d) {
        // Expanded on show, once the Material sheet container exists, so the whole form is visible
        // without dragging.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Market selected
     *
     * @param market
     */
    private void onMarketSelected(Project market) {
        // Invoked by the market child fragment; writes the organization onto the held filter
        // object, so no new value is emitted.
        if (viewModel.getFilter().getValue() == null)
            viewModel.setFilter(new ReportLookup());
        viewModel.getFilter().getValue().setOrganization(market);
    }

    /**
     * New instance
     *
     * @return
     */
    public static ExpenseSummaryFilterDialog newInstance() {
        ExpenseSummaryFilterDialog fragment = new ExpenseSummaryFilterDialog();
        return fragment;
    }

    /**
     * Setup claim type spinner
     */
    private void setupTypeSpinner() {
        // Adapter rows follow the status list, ALL first, so an adapter position indexes
        // getStatuses directly.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.layoutStatus.spinner.setAdapter(statusAdapter);
        ReportLookup reportLookup = viewModel.getFilter().getValue();
        // No filter preselects ALL at position 0; otherwise the keyword is looked up among the
        // status names.
        int typePosition = reportLookup != null ? DialogUtils.indexOf(viewModel.getStatusNames(), reportLookup.getKeyword()) : 0;
        binding.layoutStatus.spinner.setSelection(typePosition);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Replaces a missing filter first, then stores the chosen status's enum name as
                // the keyword.
                if (viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new ReportLookup());
                viewModel.getFilter().getValue().setKeyword(viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Setup market selection fragment
     */
    private void setupMarketFragment() {
        ReportLookup report = viewModel.getFilter().getValue();
        // The child starts from the filter's organization; its listener is set after commit, which
        // only schedules the transaction, so it is attached before the child runs.
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(report != null ? report.getOrganization() : null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        fragment.setListener(this::onMarketSelected);
    }

    /**
     * Setup month spinner
     */
    private void setupMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.layoutMonthYear.layoutMonth.spinner.setAdapter(monthAdapter);
        ReportLookup reportLookup = viewModel.getFilter().getValue();
        Calendar date = reportLookup != null ? reportLookup.getDate() : null;
        // Preselects the date's month, or January when there is no filter or date.
        int position = date != null ? date.get(Calendar.MONTH) : 0;
        binding.layoutMonthYear.layoutMonth.spinner.setSelection(position);
    }

    /**
     * Setup year spinner
     */
    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearOptions());
        binding.layoutMonthYear.layoutYear.spinner.setAdapter(yearAdapter);
        ReportLookup reportLookup = viewModel.getFilter().getValue();
        Calendar date = reportLookup != null ? reportLookup.getDate() : null;
        // Reverses the Apply mapping: date year minus current year plus one, so Y-1 gives 0; with
        // no date, position 1, the current year.
        int position = date != null ? date.get(Calendar.YEAR) - viewModel.getCurrentYear() + 1 : 1;
        binding.layoutMonthYear.layoutYear.spinner.setSelection(position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local view model lives and dies with this dialog; the shared one lives with the
        // activity.
        viewModel = new ViewModelProvider(this).get(ExpenseSummaryFilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExpenseSummaryStateViewModel.class);
        // Has to precede the setup calls, which read this local filter for their initial
        // selections.
        viewModel.setFilter(ReportLookup.copy(sharedViewModel.getFilter().getValue()));
        // setup claim type spinner
        setupTypeSpinner();
        // setup start month spinner
        setupMonthSpinner();
        // setup year spinner
        setupYearSpinner();
        // setup market fragment
        setupMarketFragment();
        // bind click listeners
        bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the show
        // listener then expands it.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(ExpenseSummaryFilterDialog::expandBottomSheet);
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Made here so the binding exists when onActivityCreated sets up the spinners and buttons.
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_summary_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
