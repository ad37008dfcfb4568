/*
 * Shows a bottom sheet where the user edits an invoice list filter (status, market, organization
 * and date range) and hands it back on Apply. onActivityCreated seeds a dialog-scoped
 * InvoiceFilterViewModel with ExtendedReportFilter.copy of the activity-scoped
 * SharedFilterViewModel's filter, then wires the spinners, the child market fragment and the
 * buttons. Every widget listener writes straight into the current filter object, first creating an
 * empty ExtendedReportFilter if none exists. Apply passes that filter to the shared model and
 * raises filterApplied, while Cancel only dismisses.
 */
package app.dms.invoice;

import app.db.model.Project;
import app.db.model.Reminder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.InvoiceListFilterDialogFragmentBinding;
import app.search.ExtendedReportFilter;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

/**
 * Invoice Filter Dialog
 */
public class InvoiceFilterDialog extends BottomSheetDialogFragment {
    /**
     * Set in onAttach; used for the spinner adapters, for text lookups and for the date picker
     * dialog.
     */
    private Context context;
    /**
     * Created in onCreateView, which runs before onActivityCreated and the setup methods use it.
     */
    private InvoiceListFilterDialogFragmentBinding binding;
    /**
     * Scoped to this dialog; holds the working filter and the status and market lists.
     */
    private InvoiceFilterViewModel viewModel;
    /**
     * Scoped to the host activity, so the filter set on Apply outlives this dialog.
     */
    private SharedFilterViewModel sharedViewModel;

    /**
     * Setup status spinner
     */
    private void setupStatusSpinner() {
        // Display names come from the same ordered status list as getStatuses, so spinner position
        // i stands for getStatuses().get(i).
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.getStatusDisplayNames()
        );
        binding.statusLayout.spinner.setAdapter(adapter);
        binding.statusLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Creates an empty filter when none exists, so the next line has an object to
                // write into.
                if (viewModel.getFilterState().getValue() == null)
                    viewModel.setFilterState(new ExtendedReportFilter());
                // The status enum name is stored as the filter keyword. The filter is changed in
                // place and not set again, so filterState observers are not notified.
                viewModel.getFilterState().getValue()
                        .setKeyword(viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Setup markets spinner
     * @param marketList market list
     */
    private void setupMarketSpinner(List<Reminder> marketList) {
        // A null list becomes an empty one, which then receives only the All entry.
        if (marketList == null) marketList = new ArrayList<>();
        // A null at index 0 stands for All. It is inserted only when the list is empty or does not
        // already start with null, so a repeated call with the same list adds no second entry: [A,
        // B] becomes [null, A, B], and a second call leaves it unchanged. The insert changes the
        // passed list itself.
        if (marketList.isEmpty() || marketList.get(0) != null) marketList.add(0, null);
        // Effectively final alias, so the selection listener indexes the same list the names were
        // built from.
        final List<Reminder> marketList2 = marketList;
        List<String> names = new ArrayList<>();
        for (Reminder market : marketList2) {
            // Names line up by index with marketList2: null shows the All string, and other
            // entries show their message or DialogUtils' default text.
            names.add((market == null) ? getResources().getString(R.string.all) : DialogUtils.getTextOrDefault(context, market.getMessage()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                names);
        binding.marketLayout.spinner.setAdapter(adapter);
        // set selected item
        int position = 0;
        // Position stays 0 (All) unless the current filter's division has a target id equal to one
        // in the list; the first match wins.
        ExtendedReportFilter filter = viewModel.getFilterState().getValue();
        if (filter != null) {
            Reminder filteredMarketModel = filter.getDivision();
            if (filteredMarketModel != null && filteredMarketModel.getTargetId() != null) {
                for (int i = 0; i < marketList2.size(); i++) {
                    Reminder model = marketList2.get(i);
                    if (model != null && StringUtils.isEqual(filteredMarketModel.getTargetId(), model.getTargetId())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        binding.marketLayout.spinner.setSelection(position);
        binding.marketLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilterState().getValue() == null)
                    viewModel.setFilterState(new ExtendedReportFilter());
                // Picking All stores null as the division; any other position stores that
                // Reminder.
                viewModel.getFilterState().getValue().setDivision(marketList2.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Show market fragment
     */
    private void showMarketFragment() {
        // prepare fragment
        ExtendedReportFilter filter = viewModel.getFilterState().getValue();
        // The current organization, if any, is passed to the fragment; with no filter it gets
        // null.
        Project model = null;
        if (filter != null) {
            model = filter.getOrganization();
        }
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(model);
        // begin transaction
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace keeps a single MarketLevelFragment in the container even if this runs again.
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        // Selections made in the fragment go to onMarketSelected, which writes the organization
        // into the filter.
        fragment.setListener(this::onMarketSelected);
    }

    /**
     * Prepare date picker dialog
     * @param id component ID
     */
    private void prepareDatePicker(int id) {
        // The calendar stays null when there is no filter or the id matches neither date field;
        // showDatePicker then opens on today.
        Calendar calendar = null;
        if (viewModel.getFilterState().getValue() != null) {
            // toDate edits the end date and fromDate edits the start date.
            if (id == binding.dateLayout.toDate.getId())
                calendar = viewModel.getFilterState().getValue().getEndDate();
            else if (id == binding.dateLayout.fromDate.getId())
                calendar = viewModel.getFilterState().getValue().getStartDate();
        }
        showDatePicker(id, calendar);
    }

    /**
     * Show date picker
     * @param id component id
     * @param calendar calendar
     */
    private void showDatePicker(final int id, Calendar calendar) {
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from now, so the time-of-day fields keep the current time and only year,
                // month and day come from the picker. DatePicker months are zero-based like
                // Calendar.MONTH, so March arrives as 2 and is stored as is.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (viewModel.getFilterState().getValue() == null)
                    viewModel.setFilterState(new ExtendedReportFilter());
                // The id captured when the picker opened decides which end of the range receives
                // the date.
                if (id == binding.dateLayout.toDate.getId())
                    viewModel.getFilterState().getValue().setEndDate(c);
                else if (id == binding.dateLayout.fromDate.getId())
                    viewModel.getFilterState().getValue().setStartDate(c);
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Opens on the stored date, or on today when none was stored.
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(context, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Observe filter
     * @param filterLiveData filterl live data
     */
    private void observeFilter(LiveData<ExtendedReportFilter> filterLiveData) {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; each new filter
        // reselects the status spinner.
        filterLiveData.observe(
                getViewLifecycleOwner(), filterModel -> selectStatus(filterModel)
        );
    }

    /**
     * Observe markets
     * @param marketsLiveData markets live data
     */
    private void observeMarkets(LiveData<List<Reminder>> marketsLiveData) {
        // Each market list that is emitted rebuilds the market spinner and its selection.
        marketsLiveData.observe(
                getViewLifecycleOwner(),
                marketList -> onMarketsChanged(marketList)
        );
    }

    /**
     * Set Click listeners
     */
    private void setClickListeners() {
        binding.actionLayout.btnCancel.setOnClickListener(this::onCancel);
        binding.actionLayout.btnApply.setOnClickListener(this::onApply);
        // Both date handlers pass the clicked view's id, and prepareDatePicker picks the date
        // field from that id.
        binding.dateLayout.toDate.setOnClickListener(this::onDateFromClicked);
        binding.dateLayout.fromDate.setOnClickListener(this::onDateToClicked);
    }

    /**
     * Cancel button on click handler
     * @param view view
     */
    private void onCancel(View view) {
        dismiss();
    }

    /**
     * Apply button click listener
     * @param view view
     */
    private void onApply(View view) {
        // The filter is stored before filterApplied is posted, so an observer of that flag reads
        // the new filter.
        sharedViewModel.setFilter(viewModel.getFilterState().getValue());
        sharedViewModel.setFilterApplied(true);
        dismiss();
    }

    /**
     * Runs when the sheet is shown. It finds the sheet's design_bottom_sheet frame and forces it
     * fully expanded; if the frame is not found, the sheet is left as it is.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout layout = dialog.findViewById(R.id.design_bottom_sheet);
        if (null != layout) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * On date from clicked
     * @param view picked date from button
     */
    private void onDateFromClicked(View view) {
        prepareDatePicker(view.getId());
    }

    /**
     * On date to clicked
     * @param view picked date tobutton
     */
    private void onDateToClicked(View view) {
        prepareDatePicker(view.getId());
    }

    /**
     * On Market selected listener
     * @param market market
     */
    private void onMarketSelected(Project market) {
        // Same create-if-missing step as the spinners; the organization is written into the filter
        // in place.
        if (viewModel.getFilterState().getValue() == null)
            viewModel.setFilterState(new ExtendedReportFilter());
        viewModel.getFilterState().getValue().setOrganization(market);
    }

    /**
     * Select status
     * @param newState filter data
     */
    private void selectStatus(ExtendedReportFilter newState) {
        // A null filter is ignored. The keyword is looked up in statusNames, which is built from
        // the same ordered status list as the spinner entries.
        if(newState != null) {
            int position = DialogUtils.indexOf(
                    viewModel.getStatusNames(),
                    newState.getKeyword()
            );
            binding.statusLayout.spinner.setSelection(position);
        }
    }

    /**
     * Markets change handler
     * @param markets list of markets
     */
    private void onMarketsChanged(List<Reminder> markets) {
        setupMarketSpinner(markets);
    }

    /**
     * Takes no arguments; the filter comes from the shared model in onActivityCreated.
     */
    public static InvoiceFilterDialog newInstance() {
        return new InvoiceFilterDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: the view model must exist before binding and setup, and the filter
        // state is seeded before the spinners and the market fragment read it.
        viewModel = new ViewModelProvider(this).get(InvoiceFilterViewModel.class);
        binding.setViewModel(viewModel);
        // Obtained from the activity, so the hosting screen sees the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        this.viewModel.setFilterState(ExtendedReportFilter.copy(sharedViewModel.getFilter()));
        setupStatusSpinner();
        showMarketFragment();
        setClickListeners();
        // Observers are added last, after the widgets they update have been set up.
        observeFilter(viewModel.getFilterState());
        observeMarkets(viewModel.getMarkets());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener expands the sheet each time it appears.
        dialog.setOnShowListener(InvoiceFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_filter_dialog_fragment, container, false);
        // Lets the layout's LiveData bindings, including the view model set in onActivityCreated,
        // update with this fragment's lifecycle.
        this.binding.setLifecycleOwner(this);
        return this.binding.getRoot();
    }
}
