/*
 * Lets the user edit a monthly attendance filter in a bottom sheet and hands it to the activity's
 * MonthlySummaryViewModel on Apply. onActivityCreated seeds the fragment-scoped FilterViewModel
 * with a copy of the summary's filter. It then wires the status spinner, the child market
 * fragment, the buttons and two LiveData observers. Every picker and spinner callback first
 * creates an empty AttendanceMonthlyFilter if none is held, then changes that object in place, so
 * edits stay in the dialog until Apply passes the object on. Cancel only dismisses, and the
 * summary keeps its own filter.
 */
package app.attendance;

import app.binding.AttendanceMonthlyReportFilterDialogFragmentBinding;
import app.db.model.Product;
import app.db.model.Project;
import app.search.AttendanceMonthlyFilter;
import util.DialogUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceMonthlyReportFilterDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach, which runs before onCreateView and onActivityCreated, so it is available to
     * the adapters and the date dialog.
     */
    private Context context;
    /**
     * Inflated in onCreateView; onActivityCreated runs after that, so the setup methods can rely
     * on it being non-null.
     */
    private AttendanceMonthlyReportFilterDialogFragmentBinding binding;
    /**
     * Scoped to this dialog, so it holds the working copy of the filter and goes away with the
     * dialog.
     */
    private FilterViewModel filterViewModel;
    /**
     * Activity-scoped, so it outlives the dialog and receives the filter on Apply.
     */
    private MonthlySummaryViewModel summaryViewModel;
    /**
     * Show date picker
     */
    private void showDatePicker(int id) {
        // Stays null when there is no filter, when the id matches neither date field, or when the
        // stored date is null; showDatePickerDialog then opens on today.
        Calendar date = null;
        if (filterViewModel.getSelectedFilter().getValue() != null) {
            if (id == binding.dateRange.fromDate.getId()) {
                date = filterViewModel.getSelectedFilter().getValue().getStartDate();
            } else if (id == binding.dateRange.toDate.getId()) {
                date = filterViewModel.getSelectedFilter().getValue().getEndDate();
            }
        }
        showDatePickerDialog(id, date);
    }
    /**
     * Show date picker dialog
     */
    private void showDatePickerDialog(int id, Calendar date) {
        // Starts from today's Calendar and replaces only year, month and day, so the time of day
        // is whatever the clock showed when the date was picked. DatePicker and Calendar both
        // count months from zero, so March arrives as 2 and is stored as 2 with no conversion.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE,dayOfMonth);
                if(filterViewModel.getSelectedFilter().getValue() == null){
                    filterViewModel.setSelectedFilter(new AttendanceMonthlyFilter());
                }
                // The id captured from the clicked view decides which end of the range is written;
                // any other id leaves the filter untouched.
                if(id == binding.dateRange.fromDate.getId()){
                    filterViewModel.getSelectedFilter().getValue().setStartDate(calendar);
                }else if(id == binding.dateRange.toDate.getId()){
                    filterViewModel.getSelectedFilter().getValue().setEndDate(calendar);
                }
            }
        };
        if (date == null) {
            date = Calendar.getInstance();
        }
        // The dialog opens on the stored date or on today, with the zero-based month passed
        // through unchanged.
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        dialog.show();
    }

    /**
     * Observe filter
     */
    private void observeFilter(LiveData<AttendanceMonthlyFilter> selectedFilter) {
        // LiveData delivers the current value once the owner is active, so the seeded filter sets
        // the status spinner without an explicit call.
        selectedFilter.observe(this, filter -> updateSpinnerSelection(filter));
    }
    /**
     * Observe spinner items
     */
    private void observeSpinnerItems(LiveData<List<Product>> items) {
        // Tied to the view lifecycle, so the observer is removed with the dialog's view; each new
        // list rebuilds the product spinner from scratch.
        items.observe(getViewLifecycleOwner(), list -> populateSpinner(list));
    }
    /**
     * Bind click listeners for buttons and text views
     */
    private void bindClickListeners() {
        binding.actionButtons.btnCancel.setOnClickListener(v -> onCloseClicked(v));
        binding.actionButtons.btnApply.setOnClickListener(v->onApplyClicked(v));
        binding.dateRange.fromDate.setOnClickListener(v->onStartDateClicked(v));
        binding.dateRange.toDate.setOnClickListener(v->onEndDateClicked(v));
    }
    /**
     * Close button clicked listener
     */
    private void onCloseClicked(View v){
        dismiss();
    }
    /**
     * Apply button clicked listener
     */
    private void onApplyClicked(View v) {
        // Passes the dialog's filter object itself, which may be null if nothing was seeded or
        // edited, and raises the applied flag before closing.
        summaryViewModel.setSelectedFilter(filterViewModel.getSelectedFilter().getValue());
        summaryViewModel.setApplied(true);
        dismiss();
    }
    /**
     * Start date clicked listener
     */
    private void onStartDateClicked(View v) {
        showDatePicker(v.getId());
    }
    /**
     * End date clicked listener
     */
    private void onEndDateClicked(View v) {
        showDatePicker(v.getId());
    }

    private void onMarketSelected(Project market){
        // Created on demand because the dialog may have been seeded with null.
        if (filterViewModel.getSelectedFilter().getValue() == null) {
            filterViewModel.setSelectedFilter(new AttendanceMonthlyFilter());
        }
        filterViewModel.getSelectedFilter().getValue().setMarket(market);
    }
    /**
     * Update spinner selection
     */
    private void updateSpinnerSelection(AttendanceMonthlyFilter filter) {
        if (filter != null) {
            // The status spinner stores enum constant names via name(), and this lookup searches
            // getStatusNames() for that stored value; the index found is used directly as the
            // spinner position.
            int index = DialogUtils.indexOf(filterViewModel.getStatusNames(), filter.getStatus());
            binding.statusSection.statusSpinner.setSelection(index);
        }
    }


    /**
     * Returns a separate filter with the same values, or null for null.
     */
    private static AttendanceMonthlyFilter copyOf(AttendanceMonthlyFilter source) {
        if (source == null) {
            return null;
        }
        // Carries over all five fields the dialog edits (dates, status, product and market).
        AttendanceMonthlyFilter copy = new AttendanceMonthlyFilter();
        copy.setStartDate(source.getStartDate());
        copy.setEndDate(source.getEndDate());
        copy.setStatus(source.getStatus());
        copy.setProduct(source.getProduct());
        copy.setMarket(source.getMarket());
        return copy;
    }

    /**
     * Takes no arguments; the dialog reads its starting state from the activity-scoped
     * MonthlySummaryViewModel instead.
     */
    public static AttendanceMonthlyReportFilterDialog newInstance() {
        return new AttendanceMonthlyReportFilterDialog();
    }
    /**
     * Setup status spinner
     */
    private void setupStatusSpinner() {
        // Display names feed the adapter, so spinner position i corresponds to
        // getStatuses().get(i); the two lists must keep the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getStatusDisplayNames());
        binding.statusSection.statusSpinner.setAdapter(adapter);
        binding.statusSection.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(filterViewModel.getSelectedFilter().getValue() == null){
                    filterViewModel.setSelectedFilter(new AttendanceMonthlyFilter());
                }
                // Stores the enum's name() rather than the display text; picking the second entry
                // stores the name of PENDING, given the order FilterViewModel builds.
                filterViewModel.getSelectedFilter().getValue().setStatus(filterViewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Setup market fragment
     */
    private void setupMarketFragment(){
        // Reads the market before the child exists, so the filter must already be seeded;
        // onActivityCreated calls this after seeding.
        AttendanceMonthlyFilter filter = filterViewModel.getSelectedFilter().getValue();
        Project market = filter != null ? filter.getMarket():null;
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(market);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, leaving a single market picker.
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        // commit() only schedules the transaction, so the listener is set before the child
        // fragment is attached.
        fragment.setListener((m)->onMarketSelected(m));
    }
    /**
     * Populate spinner
     */
    private void populateSpinner(List<Product> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        // Puts a null "all" entry at index 0 unless one is already there. The check on index 0
        // stops a redelivered list that already starts with null from gaining a second one. The
        // list passed in is changed in place. Example: [A, B] becomes [null, A, B], giving names
        // [all, A, B] and ids [null, idA, idB].
        if (products.isEmpty() || products.get(0) != null) {
            products.add(0, null);
        }
        // ids and names are built in the same order as products, so one spinner position indexes
        // all three lists alike.
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            String name;
            if (product == null) {
                name = getResources().getString(R.string.all);
                ids.add(null);
            } else {
                ids.add(product.getId());
                name = DialogUtils.getTextOrDefault(context, product.getName());
            }
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.marketSection.spinner.setAdapter(adapter);
        // Defaults to the "all" row; with a stored product whose id is idB in the example above,
        // indexOf gives 2.
        int selected = 0;
        AttendanceMonthlyFilter filter = filterViewModel.getSelectedFilter().getValue();
        if (filter != null) {
            Product selectedProduct = filter.getProduct();
            if (selectedProduct != null) {
                selected = DialogUtils.indexOf(ids, selectedProduct.getId());
            }
        }
        binding.marketSection.spinner.setSelection(selected);
        // listener
        List<Product> items = products;
        binding.marketSection.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(filterViewModel.getSelectedFilter().getValue()==null){
                            filterViewModel.setSelectedFilter(new AttendanceMonthlyFilter());
                        }
                        filterViewModel.getSelectedFilter().getValue().setProduct(items.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so each dialog instance starts with its own working filter.
        filterViewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);

        // Fetched before seeding because the seed is a copy of this model's filter; the copy keeps
        // dialog edits apart from the summary until Apply.
        summaryViewModel = ViewModelProviders.of(requireActivity()).get(MonthlySummaryViewModel.class);
        // Seeds the dialog with a copy of the summary's current filter.
        filterViewModel.setSelectedFilter(copyOf(summaryViewModel.getSelectedFilter()));

        binding.setSummaryViewModel(summaryViewModel.getSummaryViewModel());

        // status spinner
        setupStatusSpinner();
        // The filter is already seeded here, so the market fragment opens on its market. The
        // status adapter is also set before observeFilter, whose first delivery selects a position
        // in it.
        setupMarketFragment();
        bindClickListeners();
        observeFilter(filterViewModel.getSelectedFilter());
        observeSpinnerItems(filterViewModel.getItems());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_monthly_report_filter_dialog_fragment, container, false);
        // Lets LiveData expressions in the layout update while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
