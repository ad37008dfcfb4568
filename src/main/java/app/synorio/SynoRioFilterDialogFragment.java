/*
 * Shows a bottom-sheet dialog where the user edits an approval filter: a status from a spinner,
 * start and end dates from date pickers, and a market level from a child MarketLevelFragment. When
 * the activity is created, it seeds its own fragment-scoped SynoRioStatusViewModel with
 * SynoRioApprovalFilter.copyOf of the filter in the activity-scoped FilterStateViewModel. Apply
 * hands the edited selection back and posts submitEnabled true; Cancel only dismisses. Each edit
 * handler creates an empty filter when none is selected, then changes the selected object in place
 * without setting a new value, so the selection observer is not notified of these edits.
 */
package app.synorio;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.SynoRioListFilterDialogFragmentBinding;
import app.db.model.Project;
import app.search.SynoRioApprovalFilter;

import java.util.Calendar;

import util.DialogUtils;

public class SynoRioFilterDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    private SynoRioListFilterDialogFragmentBinding binding;

    private SynoRioStatusViewModel filterViewModel;
    private FilterStateViewModel sharedViewModel;

    /**
     * Opens the picker on the date already chosen for the tapped field. With no selection, or an
     * id that matches neither field, c stays null and the picker opens on today.
     */
    private void loadCalendarFor(int id) {
        Calendar c = null;
        if(filterViewModel.getSelection().getValue() != null) {
            if(id == binding.dateRange.fromDate.getId()) {
                c = filterViewModel.getSelection().getValue().getStartDate();
            }
            else if(id == binding.dateRange.toDate.getId()) {
                c = filterViewModel.getSelection().getValue().getEndDate();
            }
        }
        showDatePicker(id, c);
    }

    private void showDatePicker(int id, Calendar c) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // getInstance() keeps the current time of day; only the year, month and day are
                // replaced below.
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.set(Calendar.YEAR, year);
                // The picker's month is 0-based, the same base Calendar.MONTH uses, so it is
                // stored unchanged; for example, March arrives as 2.
                selectedCal.set(Calendar.MONTH, month);
                selectedCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SynoRioApprovalFilter filter = filterViewModel.getSelection().getValue();
                if(filter == null) {
                    // setSelection uses setValue, which stores the value at once, so the
                    // getValue() calls below see this new filter rather than null.
                    filterViewModel.setSelection(new SynoRioApprovalFilter());
                }
                if(id == binding.dateRange.fromDate.getId()) {
                    filterViewModel.getSelection().getValue().setStartDate(selectedCal);
                }
                else if(id == binding.dateRange.toDate.getId()) {
                    filterViewModel.getSelection().getValue().setEndDate(selectedCal);
                }
            }
        };

        // Calendar.MONTH is already 0-based, as DatePickerDialog expects, so no month adjustment
        // is needed.
        Calendar todayCalendar = c != null? c : Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                listener,
                todayCalendar.get(Calendar.YEAR),
                todayCalendar.get(Calendar.MONTH),
                todayCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    private void observeSelection(LiveData<SynoRioApprovalFilter> filter) {
        // Tied to the view lifecycle, so the observer stops when the dialog's view is destroyed.
        filter.observe(getViewLifecycleOwner(), selection -> {
            showSelection(selection);
        });
    }

    private void bindClickListeners() {
        binding.actions.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.actions.btnApply.setOnClickListener(this::onApplyClicked);
        binding.dateRange.fromDate.setOnClickListener(this::onStartDateClicked);
        binding.dateRange.toDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // Passes on whatever selection the dialog now holds, including edits made in place, and
        // then signals the host that it may submit.
        sharedViewModel.setSelected(filterViewModel.getSelection().getValue());
        sharedViewModel.setSubmitEnabled(Boolean.TRUE);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        loadCalendarFor(view.getId());
    }

    private void onEndDateClicked(View view) {
        loadCalendarFor(view.getId());
    }

    /**
     * Runs when the dialog is shown, so the sheet opens fully expanded rather than at its peek
     * height. If the Material design_bottom_sheet frame is not found, the sheet keeps its default
     * state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Same create-if-missing step as the other handlers, so picking a market before any other
     * field still has a filter to write into.
     */
    private void onMarketSelected(Project level) {
        if(filterViewModel.getSelection().getValue() == null) {
            filterViewModel.setSelection(new SynoRioApprovalFilter());
        }
        filterViewModel.getSelection().getValue().setProject(level);
    }

    private void showSelection(SynoRioApprovalFilter selection) {
        if(selection != null) {
            // Relies on nameList lining up with the spinner's displayList and with statuses, so
            // the index found here is the spinner position. Setting it fires onItemSelected, which
            // writes the same status back.
            int selectedIndex = DialogUtils.indexOf(filterViewModel.getNameList(), selection.getStatus());
            binding.statusSection.statusSpinner.setSelection(selectedIndex);
        }
    }

    public static SynoRioFilterDialogFragment newInstance() {
        return new SynoRioFilterDialogFragment();
    }

    private void setupStatusSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getDisplayList());
        binding.statusSection.statusSpinner.setAdapter(adapter);
        binding.statusSection.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SynoRioApprovalFilter filter = filterViewModel.getSelection().getValue();
                if(filter == null) {
                    filterViewModel.setSelection(new SynoRioApprovalFilter());
                }
                // Stores the enum constant name. For example, position 1 stores "PENDING", which
                // showSelection later looks up in nameList.
                final String status = filterViewModel.getStatuses().get(position).name();
                filterViewModel.getSelection().getValue().setStatus(status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    private void setupMarketFragment() {
        SynoRioApprovalFilter sel = filterViewModel.getSelection().getValue();
        // The market picker starts on the project already selected, or on null when there is no
        // selection.
        Project level = (sel != null)? sel.getProject() : null;
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(level);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.replace(R.id.market_fragment_container, marketFragment);
        tx.commit();
        // commit only schedules the transaction, so the listener is set before the child fragment
        // runs.
        marketFragment.setListener(this::onMarketSelected);
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept for building the spinner adapter and the date picker.
        this.context = mContext;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the working selection lasts only as long as the dialog. The
        // shared model below is scoped to the activity and outlives it.
        filterViewModel = new ViewModelProvider(this).get(SynoRioStatusViewModel.class);
        binding.setViewModel(filterViewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        final SynoRioApprovalFilter selection = SynoRioApprovalFilter.copyOf(sharedViewModel.getSelected());
        filterViewModel.setSelection(selection);

        setupStatusSpinner();
        setupMarketFragment();
        bindClickListeners();
        // Observed last, after the spinner adapter is set, because showSelection sets a spinner
        // position.
        observeSelection(filterViewModel.getSelection());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener is the only place where the bottom-sheet frame can be looked up and
        // expanded.
        dialog.setOnShowListener(SynoRioFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist here because onActivityCreated, which runs later, sets its view
        // model and reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_list_filter_dialog_fragment, container, false);
        // Lets the LiveData used in layout expressions update the bound views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
