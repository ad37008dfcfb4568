/*
 * Bottom sheet where the user picks the expense claim list filter: approval status, month and
 * year, market, and branch. onActivityCreated passes the filter held by the activity-scoped
 * ExpenseClaimListStateViewModel through ReportSearchParams.copy into this fragment's own
 * ExpenseClaimListFilterViewModel, and every control then reads and edits that local value. Apply
 * turns the month and year spinners into the start date, hands the local filter back to the shared
 * view model and raises its cleared flag, while Cancel only dismisses. The setup methods read the
 * context, the binding and the local filter, so onAttach, onCreateView and the setFilter call must
 * all come before them.
 */
package app.expense;

import app.db.model.Product;
import app.db.model.Project;
import app.search.ReportSearchParams;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ExpenseClaimListFilterDialogFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;

/**
 * Expense claim list filter fragment
 */
public class ExpenseClaimListFilterDialog extends BottomSheetDialogFragment {

    /**
     * Activity context saved in onAttach; every spinner adapter below is built with it.
     */
    private Context context;
    private ExpenseClaimListFilterDialogFragmentBinding binding;
    private ExpenseClaimListFilterViewModel viewModel;
    /**
     * Scoped to the activity rather than this fragment, so it outlives the dialog and carries the
     * filter out once Apply writes it.
     */
    private ExpenseClaimListStateViewModel sharedViewModel;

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
        // Works on the local filter, creating an empty one if none was set, and reuses its start
        // date object when present, changing it in place.
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();
        if (reportSearchParams == null)
            reportSearchParams = new ReportSearchParams();
        Calendar startDate = reportSearchParams.getStartDate();
        if (startDate == null)
            startDate = Calendar.getInstance();
        // Day goes to 1 so that a start date on, say, the 31st cannot roll into the following
        // month once a shorter month is set, as a lenient Calendar would.
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        // Month spinner positions equal Calendar month numbers, 0 for January through 11 for
        // December, because the month names list keeps that order.
        startDate.set(Calendar.MONTH, binding.layoutMonthYear.layoutMonth.spinner.getSelectedItemPosition());
        // The year spinner lists current year minus one, current year and current year plus one,
        // so with current year Y position 0 gives Y-1, 1 gives Y and 2 gives Y+1.
        startDate.set(Calendar.YEAR, binding.layoutMonthYear.layoutYear.spinner.getSelectedItemPosition() + viewModel.getCurrentYear() - 1);
        reportSearchParams.setStartDate(startDate);
        sharedViewModel.setFilter(reportSearchParams);
        // The cleared flag is posted with postValue, so its observers run on a later main-thread
        // pass, after this method has returned.
        sharedViewModel.setClearedFlag(true);
        dismiss();
    }

    /**
     * Expand bottom sheet
     *
     * @param d
     */
    private static void expandBottomSheet(final DialogInterface d) {
        // Looks up the Material library's sheet container by its id; setting it to expanded on
        // show opens the sheet at full height instead of its peek height.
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
        // Called by the market child fragment. Creates an empty filter if needed, then sets the
        // organization on the held object itself, so no new value is emitted.
        if (viewModel.getFilter().getValue() == null)
            viewModel.setFilter(new ReportSearchParams());
        viewModel.getFilter().getValue().setOrganization(market);
    }

    /**
     * New instance
     *
     * @return
     */
    public static ExpenseClaimListFilterDialog newInstance() {
        // Takes no arguments; all starting values come from the shared view model in
        // onActivityCreated.
        ExpenseClaimListFilterDialog fragment = new ExpenseClaimListFilterDialog();
        return fragment;
    }

    /**
     * Setup claim type spinner
     */
    private void setupTypeSpinner() {
        // Adapter rows follow the view model's status list, ALL first, so an adapter position is
        // also an index into getStatuses.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.layoutStatus.spinner.setAdapter(statusAdapter);
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();
        // With no filter the first entry, ALL, is preselected; otherwise the filter's keyword is
        // looked up among the status names.
        int typePosition = reportSearchParams != null ? DialogUtils.indexOf(viewModel.getStatusNames(), reportSearchParams.getKeyword()) : 0;
        binding.layoutStatus.spinner.setSelection(typePosition);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Replaces a missing filter first so the write has a target, then stores the
                // chosen status's enum name as the keyword.
                if (viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new ReportSearchParams());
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
        // The child fragment starts from the filter's organization, or null when there is no
        // filter.
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(reportSearchParams != null ? reportSearchParams.getOrganization() : null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        // The listener is set after commit, which only schedules the transaction, so it is in
        // place before the child fragment runs.
        fragment.setListener(this::onMarketSelected);
    }

    /**
     * Setup month spinner
     */
    private void setupMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.layoutMonthYear.layoutMonth.spinner.setAdapter(monthAdapter);
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();
        Calendar startDate = reportSearchParams != null ? reportSearchParams.getStartDate() : null;
        // Preselects the start date's month, or January at position 0 when there is no filter or
        // no start date.
        int position = startDate != null ? startDate.get(Calendar.MONTH) : 0;
        binding.layoutMonthYear.layoutMonth.spinner.setSelection(position);
    }

    /**
     * Populate branches
     *
     * @param branches
     */
    private void populateBranches(List<Product> branches) {
        // Receives each branch list emitted by the observed LiveData; null is treated as an empty
        // list.
        if (branches == null) {
            branches = new ArrayList<>();
        }
        // first entry stands for "all"
        if (branches.isEmpty() || branches.get(0) != null) {
            // The null goes into the very list object handed over by the LiveData; the index 0
            // check keeps a second delivery of that same list from gaining another null.
            branches.add(0, null);
        }

        final List<Product> finalBranches = branches;
        // Ids and names are built parallel to finalBranches, so one index picks the same branch in
        // all three lists, with a null id and the "all" label at 0.
        List<Long> branchIds = new ArrayList<>();
        List<String> branchNames = new ArrayList<>();
        for (Product b : branches) {
            String name;
            if (b == null) {
                branchIds.add(null);
                name = getResources().getString(R.string.all);
            } else {
                branchIds.add(b.getId());
                name = DialogUtils.getTextOrDefault(context, b.getName());
            }
            branchNames.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, branchNames);
        binding.layoutBranch.spinner.setAdapter(adapter);
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();

        Product p = reportSearchParams != null ? reportSearchParams.getProduct() : null;
        // No product in the filter selects position 0, the "all" entry; otherwise the product's id
        // is looked up among branchIds.
        int pos = p != null ? DialogUtils.indexOf(branchIds, p.getId()) : 0;
        binding.layoutBranch.spinner.setSelection(pos);
        binding.layoutBranch.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new ReportSearchParams());
                // Position 0 stores null, which removes the product from the filter.
                viewModel.getFilter().getValue().setProduct(finalBranches.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Setup year spinner
     */
    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearOptions());
        binding.layoutMonthYear.layoutYear.spinner.setAdapter(yearAdapter);
        ReportSearchParams reportSearchParams = viewModel.getFilter().getValue();
        Calendar startDate = reportSearchParams != null ? reportSearchParams.getStartDate() : null;
        // Reverses the Apply mapping: start date year minus current year plus one, so Y-1 gives 0
        // and Y gives 1; with no date, position 1, the current year, is chosen.
        int position = startDate != null ? startDate.get(Calendar.YEAR) - viewModel.getCurrentYear() + 1 : 1;
        binding.layoutMonthYear.layoutYear.spinner.setSelection(position);
    }

    /**
     * Observe branches
     *
     * @param branches
     */
    private void observeBranches(LiveData<List<Product>> branches) {
        // Tied to the view's lifecycle so the observer is dropped when the view is destroyed; each
        // emission rebuilds the branch adapter and resets its selection.
        branches.observe(getViewLifecycleOwner(), this::populateBranches);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local view model belongs to this dialog and is discarded with it, while the shared
        // one comes from the activity's store.
        viewModel = new ViewModelProvider(this).get(ExpenseClaimListFilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExpenseClaimListStateViewModel.class);
        binding.setViewModel(sharedViewModel);
        // Must run before the setup calls below, since each reads this local filter to choose its
        // initial selection.
        viewModel.setFilter(ReportSearchParams.copy(sharedViewModel.getFilter().getValue()));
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
        // observe branches
        observeBranches(viewModel.getBranches());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is why the cast holds; the
        // show listener expands the sheet once its views exist.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(ExpenseClaimListFilterDialog::expandBottomSheet);
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated here so the binding is ready for onActivityCreated; the lifecycle owner lets
        // the layout's bindings observe LiveData values such as the shared view model set there.
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
