/*
 * Bottom-sheet dialog that lets the user edit a visit-list search filter and hand it back to an
 * activity-scoped FlagViewModel. On creation it loads the result of FullSearchCriteria.copy on the
 * shared data source into a fragment-scoped DoctorVisitListFilterViewModel. It then builds the
 * status, division and market spinners, embeds a MarketLevelFragment and wires the date and button
 * clicks. Every widget handler writes straight into the FullSearchCriteria held by the local
 * filter LiveData, creating one first if none is held. Those edits reach the shared model only
 * when Apply passes the object on, raises the loading flag and dismisses; Cancel dismisses without
 * touching the shared model.
 */
package app.doctorvisit2;

import app.db.model.Product;
import app.db.model.Project;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DoctorVisitListFilterDialogFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.search.FullSearchCriteria;

import app.model.enums.Channel;
import app.model.enums.ApprovalStatus;

import util.DialogUtils;

public class DoctorVisitListFilterDialog extends BottomSheetDialogFragment {

    /**
     * Fragment-scoped model holding the filter being edited, plus the status, division and market
     * choices the spinners show.
     */
    private DoctorVisitListFilterViewModel viewModel;
    /**
     * Activity-scoped model belonging to the screen that opened the dialog; it supplies the
     * starting filter and receives the edited one on Apply.
     */
    private FlagViewModel sharedViewModel;
    /**
     * Captured in onAttach and used for adapters, text lookup and the date picker, so those steps
     * must run after attach.
     */
    private Context context;
    /**
     * Set in onCreateView; every view method here reads it, so none of them may run before the
     * view is inflated.
     */
    private DoctorVisitListFilterDialogFragmentBinding binding;

    /**
     * Puts a MarketLevelFragment, preset with the current filter's organization (null when no
     * filter is held), into market_fragment_container, replacing any earlier one, and routes its
     * picks to onMarketSelected. It reads the filter, so it must run after setFilter in
     * onActivityCreated.
     */
    private void showMarketFragment() {
        FullSearchCriteria fullSearchCriteria = viewModel.getFilter().getValue();
        Project organization = (fullSearchCriteria != null) ? fullSearchCriteria.getOrganization() : null;
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(organization);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        marketFragment.setListener(product -> onMarketSelected(product));
    }

    /**
     * Rebuilds the market spinner on each emission of the markets LiveData. Labels and ids are
     * built in lists parallel to markets, so a spinner position, its id and its Product share one
     * index. For markets [A id 5, B id 9] the result is labels [All, A, B] and ids [null, 5, 9]; a
     * filter product with id 9 selects position 2, and with no product the selection stays at 0.
     */
    private void populateMarketSpinner(List<Product> markets) {
        // A null emission is treated as an empty list, which leaves a spinner holding only the
        // "all" row.
        if (markets == null) markets = new ArrayList<>();
        // a leading null entry stands for "all"
        if (markets.isEmpty() || (markets.get(0) != null)) markets.add(0, null);

        List<Long> ids = new ArrayList<>();
        List<String> marketNames = new ArrayList<>();
        for (Product market : markets) {
            String marketName;
            if (market == null) {
                ids.add(null);
                marketName = getResources().getString(R.string.all);
            } else {
                ids.add(market.getId());
                marketName = DialogUtils.getTextOrDefault(context, market.getName());
            }
            marketNames.add(marketName);
        }
        ArrayAdapter marketAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, marketNames);
        binding.market.spinner.setAdapter(marketAdapter);
        int selectedIndex = 0;
        FullSearchCriteria fullSearchCriteria = viewModel.getFilter().getValue();
        if (fullSearchCriteria != null) {
            Product product = fullSearchCriteria.getProduct();
            if (product != null) {
                // Matching goes through ids, so the filter's Product need not be the same object
                // as the list entry.
                selectedIndex = DialogUtils.indexOf(ids, product.getId());
            }
        }
        binding.market.spinner.setSelection(selectedIndex);
        // The parameter was reassigned above, so the listener needs this final reference; choosing
        // position 0 stores a null product, meaning all markets.
        final List<Product> marketList = markets;
        binding.market.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Creates a filter when none is held, then sets the field on the held object in
                // place; the code relies on getValue returning the object just passed to
                // setFilter.
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new FullSearchCriteria());
                }
                viewModel.getFilter().getValue().setProduct(marketList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the division spinner from the view model's channels, labelling null entries with the
     * common "select" text. The preselected row is the first channel whose value equals the filter
     * channel's value, so a different Channel object with the same value still matches; with no
     * filter, no channel or no match it stays at 0.
     */
    private void populateCategorySpinner() {
        List<Channel> divisions = viewModel.getDivisions();
        List<String> divisionNames = new ArrayList<>();
        for (Channel division : divisions) {
            String divisionName;
            if (division == null) divisionName = getResources().getString(R.string.common_select);
            else divisionName = DialogUtils.getTextOrDefault(context, division.getDisplayName());
            divisionNames.add(divisionName);
        }
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, divisionNames);
        binding.division.spinner.setAdapter(adapter);
        int selectedIndex = 0;
        FullSearchCriteria fullSearchCriteria = viewModel.getFilter().getValue();
        if (fullSearchCriteria != null) {
            Channel selectedChannel = fullSearchCriteria.getChannel();
            if (selectedChannel != null) {
                int index = 0;
                for (Channel channel : divisions) {
                    // The null check on getValue keeps a channel without a value from matching.
                    if (channel.getValue() != null && channel.getValue().equals(selectedChannel.getValue())) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
            }
        }
        binding.division.spinner.setSelection(selectedIndex);
        binding.division.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new FullSearchCriteria());
                }
                // Indexes the same divisions list the adapter was built from, so the position maps
                // to the label the user saw.
                viewModel.getFilter().getValue().setChannel(divisions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Chooses the saved start or end date according to which date field was clicked, so the picker
     * reopens on it; with no filter or no saved date the picker falls back to today.
     */
    private void onDateFieldClicked(final int viewId) {
        Calendar date = null;
        if (viewModel.getFilter().getValue() != null) {
            if (viewId == binding.dateRange.fromDate.getId()) {
                date = viewModel.getFilter().getValue().getStartDate();
            } else if (viewId == binding.dateRange.toDate.getId()) {
                date = viewModel.getFilter().getValue().getEndDate();
            }
        }
        showDatePicker(viewId, date);
    }

    /**
     * Opens a picker on dateToDisplay; on confirmation the chosen day becomes the start or end
     * date, depending on which field viewId names.
     */
    private void showDatePicker(final int viewId, Calendar dateToDisplay) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are overwritten, so the stored Calendar keeps the time
                // of day at which the user picked. DatePicker months are zero-based like
                // Calendar.MONTH, so month passes through unchanged.
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new FullSearchCriteria());
                }

                if (viewId == binding.dateRange.fromDate.getId()) {
                    viewModel.getFilter().getValue().setStartDate(date);
                } else if (viewId == binding.dateRange.toDate.getId()) {
                    viewModel.getFilter().getValue().setEndDate(date);
                }
            }
        };
        if (dateToDisplay == null) dateToDisplay = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(context, listener,
                dateToDisplay.get(Calendar.YEAR),
                dateToDisplay.get(Calendar.MONTH),
                dateToDisplay.get(Calendar.DAY_OF_MONTH));
        dlg.show();
    }

    /**
     * Tied to the view lifecycle, so the observer stops when the view is destroyed; in-place field
     * edits do not notify LiveData, so it reruns only when a new filter object is set.
     */
    private void observeFilter(LiveData<FullSearchCriteria> liveData) {
        liveData.observe(getViewLifecycleOwner(), fullSearchCriteria -> applyFilterToView(fullSearchCriteria));
    }

    private void observeMarkets(LiveData<List<Product>> liveData) {
        liveData.observe(getViewLifecycleOwner(), markets -> populateMarketSpinner(markets));
    }

    private void bindClickListeners() {
        binding.buttons.btnCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.buttons.btnApply.setOnClickListener(view -> onApplyClicked(view));
        binding.dateRange.fromDate.setOnClickListener(view -> onStartDateClicked(view));
        binding.dateRange.toDate.setOnClickListener(view -> onEndDateClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Passes whatever the local filter holds to the shared model and raises its loading flag
     * before closing.
     */
    private void onApplyClicked(View view) {
        sharedViewModel.setDataSource(viewModel.getFilter().getValue());
        sharedViewModel.setLoading(true);
        dismiss();
    }

    /**
     * Both date fields delegate here, and onDateFieldClicked tells them apart by view id.
     */
    private void onStartDateClicked(View view) {
        onDateFieldClicked(view.getId());
    }

    private void onEndDateClicked(View view) {
        onDateFieldClicked(view.getId());
    }

    /**
     * Runs when the dialog is shown and forces the bottom sheet to fully expanded rather than its
     * collapsed peek height; does nothing if the container view is not found.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Receives the Project picked in MarketLevelFragment and stores it as the filter's
     * organization, creating a filter first if needed.
     */
    private void onMarketSelected(Project market) {
        if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new FullSearchCriteria());
        viewModel.getFilter().getValue().setOrganization(market);
    }

    /**
     * The keyword holds an ApprovalStatus name written by the status spinner, so the status row is
     * looked up among the names rather than the display texts. This needs setupStatusSpinner to
     * have set the adapter first.
     */
    private void applyFilterToView(final FullSearchCriteria filter) {
        if (filter == null) return;
        binding.status.statusSpinner.setSelection(DialogUtils.indexOf(viewModel.getStatusNames(), filter.getKeyword()));
    }

    public static DoctorVisitListFilterDialog newInstance() {
        return new DoctorVisitListFilterDialog();
    }

    /**
     * The spinner shows display names but stores statuses.get(position).name() as the keyword,
     * which relies on the display list and the status list sharing one order.
     */
    private void setupStatusSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.status.statusSpinner.setAdapter(adapter);
        binding.status.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new FullSearchCriteria());
                }
                ApprovalStatus status = viewModel.getStatuses().get(position);
                viewModel.getFilter().getValue().setKeyword(status.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_list_filter_dialog_fragment, container, false);
        // Lets LiveData-bound expressions in the layout update while the fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorVisitListFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        // The filter is set before the spinners and the market fragment because they read it for
        // their starting selection. setupStatusSpinner comes before observeFilter so the adapter
        // exists when the observer selects a row.
        viewModel.setFilter(FullSearchCriteria.copy(sharedViewModel.getDataSource()));
        setupStatusSpinner();
        showMarketFragment();
        bindClickListeners();
        observeFilter(viewModel.getFilter());
        populateCategorySpinner();
        // Market rows come only through this observer, so the market spinner is empty until the
        // LiveData emits.
        observeMarkets(viewModel.getMarkets());
    }
}
