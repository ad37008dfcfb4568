/*
 * A bottom-sheet dialog for choosing report filters: status, month and year, division, and market.
 * It reads the activity-shared filter, copies it into its own ViewModel, and points each spinner
 * and the market fragment at that copy. Apply writes the chosen month and year into the copy's
 * start date, hands it back to the shared ViewModel, flags the filter as visible and closes.
 * Cancel closes and discards the copy. onAttach stores the context and onCreateView creates the
 * binding; both run before onActivityCreated, which uses them.
 */
package app.pelrera;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PelreRaListFilterDialogFragmentBinding;
import app.db.model.Product;
import app.db.model.Project;
import app.search.ReportSearchCriteria;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;

public class PelreRaFilterDialog extends BottomSheetDialogFragment {

    private PelreRaListFilterDialogFragmentBinding binding;
    /**
     * Scoped to this dialog and discarded with it; it holds the working copy of the filter.
     */
    private PelreRaFilterViewModel viewModel;
    /**
     * Scoped to the activity, so the screen that opened the dialog sees the filter set on Apply.
     */
    private PelreRaSharedViewModel sharedViewModel;
    private Context context;

    private void bindListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Commits the working copy. Status, division and market were already written into it by their
     * listeners; only month and year are read from the spinners here.
     */
    private void onApplyClick(View view) {
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        if (filter == null) filter = new ReportSearchCriteria();

        Calendar date = filter.getStartDate();
        if (date == null) date = Calendar.getInstance();
        // Day 1 is set before the month so the calendar cannot roll over. For example, day 31
        // combined with February would overflow into March.
        date.set(Calendar.DAY_OF_MONTH, 1);
        // Spinner positions 0 to 11 map straight onto Calendar.MONTH, which also counts January as
        // 0. Position 2 gives March.
        date.set(Calendar.MONTH, binding.layoutMonthYear.layoutMonth.spinner.getSelectedItemPosition());
        // year options start one year before the current year
        date.set(Calendar.YEAR, binding.layoutMonthYear.layoutYear.spinner.getSelectedItemPosition() + viewModel.getCurrentYear() - 1);
        filter.setStartDate(date);

        sharedViewModel.setFilter(filter);
        // setFilter delivers at once through setValue, while this visibility flag goes through
        // postValue and reaches observers later.
        sharedViewModel.setFilterVisible(true);
        dismiss();
    }

    /**
     * Runs when the dialog is shown and expands the sheet fully, so the form does not open at the
     * collapsed peek height. Nothing happens if the sheet container is not found.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Called by the market fragment. A criteria object is created first when none exists, so the
     * organization always lands on the working copy.
     */
    private void onMarketSelected(Project market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new ReportSearchCriteria());
        }
        viewModel.getFilter().getValue().setOrganization(market);
    }

    public static PelreRaFilterDialog newInstance() {
        return new PelreRaFilterDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // this scopes the ViewModel to the dialog, while requireActivity() makes it shared with
        // everything else in the activity.
        viewModel = new ViewModelProvider(this).get(PelreRaFilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PelreRaSharedViewModel.class);
        binding.setViewModel(sharedViewModel);
        // Edits go to a copy, so the shared filter changes only when Apply is pressed.
        viewModel.setFilter(ReportSearchCriteria.copy(sharedViewModel.getFilter().getValue()));

        // The setup calls must run after setFilter, because each one preselects its spinner from
        // the working copy.
        setupStatusSpinner();
        setupMonthSpinner();
        setupYearSpinner();
        setupMarketFragment();
        bindListeners();
        // The division spinner is built later, each time the divisions LiveData emits.
        observeDivisions(viewModel.getDivisions());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(PelreRaFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    private void setupMarketFragment() {
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        Project market = filter != null ? filter.getOrganization() : null;
        // The fragment starts with the organization already chosen, or with null when there is
        // none.
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(market);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        // The listener is set on this instance directly; commit only schedules the transaction.
        marketFragment.setListener(this::onMarketSelected);
    }

    private void setupStatusSpinner() {
        // The spinner shows display names, while the filter stores enum names. Both lists come
        // from the same statusOptions, so one position refers to the same status in each.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.layoutStatus.spinner.setAdapter(adapter);
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        int selectedItemPosition = 0;
        if (filter != null) {
            String statusName = filter.getKeyword();
            // The stored keyword is looked up among the enum names to find the spinner position.
            selectedItemPosition = DialogUtils.indexOf(viewModel.getStatusNames(), statusName);
        }
        binding.layoutStatus.spinner.setSelection(selectedItemPosition);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new ReportSearchCriteria());
                }
                // The filter stores the enum's name() for the chosen position, the same form that
                // is looked up above.
                viewModel.getFilter().getValue().setKeyword(viewModel.getStatusOptions().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.layoutMonthYear.layoutMonth.spinner.setAdapter(adapter);
        // With no start date, the spinner defaults to position 0, January.
        int month = 0;
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        if (filter != null) {
            Calendar date = filter.getStartDate();
            if (date != null) month = date.get(Calendar.MONTH);
        }
        binding.layoutMonthYear.layoutMonth.spinner.setSelection(month);
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearOptions());
        binding.layoutMonthYear.layoutYear.spinner.setAdapter(adapter);
        // The year options are current−1, current and current+1. The default index 1 is the
        // current year. A stored year Y+1, where Y is the current year, gives Y+1+1−Y = 2, the
        // inverse of the mapping in onApplyClick.
        int year = 1;
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        if (filter != null) {
            Calendar date = filter.getStartDate();
            if (date != null) year = date.get(Calendar.YEAR) + 1 - viewModel.getCurrentYear();
        }
        binding.layoutMonthYear.layoutYear.spinner.setSelection(year);
    }


    private void observeDivisions(LiveData<List<Product>> data) {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed. Each
        // emission rebuilds the spinner and its listener.
        data.observe(getViewLifecycleOwner(), this::setupDivisionSpinner);
    }

    private void setupDivisionSpinner(final List<Product> items) {
        List<Product> products = items == null ? new ArrayList<Product>() : items;
        // a null entry at index 0 stands for "All"
        if (products.isEmpty() || products.get(0) != null) products.add(0, null);
        // ids and names are filled in the same order as products, so position i means the same
        // entry in all three lists.
        final List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            if (product == null) {
                ids.add(null);
                names.add(getResources().getString(R.string.all));
            } else {
                ids.add(product.getId());
                names.add(DialogUtils.getTextOrDefault(context, product.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.layoutDivision.spinner.setAdapter(adapter);
        ReportSearchCriteria filter = viewModel.getFilter().getValue();
        int selectedItemPosition = 0;
        if (filter != null) {
            Product product = filter.getProduct();
            if (product != null) {
                // The selection is matched by id rather than by object identity. With no product
                // chosen, position 0, "All", stays selected.
                selectedItemPosition = DialogUtils.indexOf(ids, product.getId());
            }
        }
        binding.layoutDivision.spinner.setSelection(selectedItemPosition);
        binding.layoutDivision.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new ReportSearchCriteria());
                }
                // Position 0 stores a null product, which means no division restriction.
                viewModel.getFilter().getValue().setProduct(products.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
