/*
 * Bottom sheet for editing an AttendanceSummaryFilter before it is handed to the activity's
 * SummarySharedViewModel. onActivityCreated seeds the fragment-scoped SummaryFilterViewModel from
 * AttendanceSummaryFilter.copy of the shared filter, then sets up the market fragment and the
 * click listeners. The date pickers and the market callback create a filter if none is held and
 * change it in place. Apply passes that object on and sets the applied flag, while Cancel only
 * dismisses. onCreateDialog makes the sheet open fully expanded.
 */
package app.attendance;

import app.binding.AttendanceSummaryFilterDialogFragmentBinding;
import app.db.model.Project;
import app.search.AttendanceSummaryFilter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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

import java.util.Calendar;

public class AttendanceSummaryFilterDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach, before any setup runs, and used to build the date picker dialog.
     */
    private Context context;
    private AttendanceSummaryFilterDialogFragmentBinding binding;
    /**
     * Fragment-scoped working filter holder that goes away with the dialog.
     */
    private SummaryFilterViewModel filterViewModel;
    /**
     * Activity-scoped shared state that receives the filter on Apply and also feeds the summary
     * list fragment.
     */
    private SummarySharedViewModel summaryViewModel;

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        binding.actionButtons.btnCancel.setOnClickListener(v -> onCloseClicked(v));
        binding.actionButtons.btnApply.setOnClickListener(v -> onApplyClicked(v));
        binding.dateRange.fromDate.setOnClickListener(v -> onStartDateClicked(v));
        binding.dateRange.toDate.setOnClickListener(v -> onEndDateClicked(v));
    }

    /**
     * Close button clicked listener
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Apply button clicked listener
     */
    private void onApplyClicked(View v) {
        // Passes the working object itself, which may be null if the seeded value was null and
        // nothing was edited.
        summaryViewModel.setSelectedFilter(filterViewModel.getFilter().getValue());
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


    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
        // onCreateDialog, which is where this listener is registered.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container for the sheet content; forcing
        // STATE_EXPANDED stops the sheet from opening at its peek height.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onMarketSelected(Project market) {
        // Created on demand because the seeded value may be null.
        if (filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(new AttendanceSummaryFilter());
        }
        filterViewModel.getFilter().getValue().setMarket(market);
    }


    /**
     * No arguments; the starting filter comes from the activity-scoped view model.
     */
    public static AttendanceSummaryFilterDialog newInstance() {
        return new AttendanceSummaryFilterDialog();
    }

    /**
     * Setup market fragment
     */
    private void setupMarketFragment() {
        // Must run after seeding so the child opens on the stored market.
        AttendanceSummaryFilter filter = filterViewModel.getFilter().getValue();
        Project market = filter != null ? filter.getMarket() : null;
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(market);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        // commit() only schedules the transaction, so the listener is set before the child
        // attaches.
        transaction.commit();
        fragment.setListener((m) -> onMarketSelected(m));
    }

    /**
     * Show date picker
     */
    private void showDatePicker(int id) {
        // Null when there is no filter, no stored date or an unknown id; the picker then opens on
        // today.
        Calendar date = null;
        if (filterViewModel.getFilter().getValue() != null) {
            if (id == binding.dateRange.fromDate.getId()) {
                date = filterViewModel.getFilter().getValue().getStartDate();
            } else if (id == binding.dateRange.toDate.getId()) {
                date = filterViewModel.getFilter().getValue().getEndDate();
            }
        }
        showDatePickerDialog(id, date);
    }

    /**
     * Show date picker dialog
     */
    private void showDatePickerDialog(int id, Calendar date) {
        // Replaces year, month and day on today's Calendar and keeps the current time of day;
        // months are zero-based on both sides, so no conversion is needed.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new AttendanceSummaryFilter());
                }
                // The captured view id selects which end of the range is written; other ids change
                // nothing.
                if (id == binding.dateRange.fromDate.getId()) {
                    filterViewModel.getFilter().getValue().setStartDate(calendar);
                } else if (id == binding.dateRange.toDate.getId()) {
                    filterViewModel.getFilter().getValue().setEndDate(calendar);
                }
            }
        };
        if (date == null) {
            date = Calendar.getInstance();
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        dialog.show();
    }

    /**
     * Observe selected filter
     */
    private void observeSelectedFilter(LiveData<AttendanceSummaryFilter> selectedFilter) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(SummaryFilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);

        summaryViewModel = new ViewModelProvider(requireActivity()).get(SummarySharedViewModel.class);
        // Seeds the working filter from AttendanceSummaryFilter.copy of the shared value;
        // setupMarketFragment reads this seeded filter, so seeding must come first.
        AttendanceSummaryFilter newFilter = AttendanceSummaryFilter.copy(summaryViewModel.getSelectedFilter().getValue());
        filterViewModel.setFilter(newFilter);
        // market
        setupMarketFragment();
        bindClickListeners();
        observeSelectedFilter(filterViewModel.getFilter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // super builds the BottomSheetDialog; the show listener expands it once it is on screen,
        // when the sheet view exists.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_summary_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
