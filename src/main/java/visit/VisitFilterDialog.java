/*
 * Bottom-sheet dialog where the user edits a visit-list filter: an approval status from a spinner
 * and a start and end date from date pickers. The draft filter lives in a
 * VisitStatusFilterViewModel scoped to this dialog. onActivityCreated seeds it from
 * DateRangeQuery.copy of the selection held by the activity-scoped SharedVisitViewModel. The
 * spinner and date listeners write into that draft. Apply hands the draft to the shared view model
 * and sets its applied flag, while Cancel only dismisses. onCreateView must run first, since
 * onActivityCreated and every listener read binding.
 */
package visit;

import app.binding.VisitListFilterDialogFragmentBinding;
import app.search.DateRangeQuery;
import util.DialogUtils;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class VisitFilterDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach; used for the spinner adapter and the date picker dialog.
     */
    private Context context;

    private VisitListFilterDialogFragmentBinding binding;

    private VisitStatusFilterViewModel selectionViewModel;

    private SharedVisitViewModel sharedViewModel;

    private void bindClickListeners() {
        this.binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        this.binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        this.binding.layoutDateRange.fromDate.setOnClickListener(this::onCheckInDateClick);
        this.binding.layoutDateRange.toDate.setOnClickListener(this::onCheckOutDateClick);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onApplyClick(View view) {
        // The draft is stored before the flag is raised, so an observer reacting to filterApplied
        // can already read it with getSelectedVisit.
        sharedViewModel.setSelectedVisit(selectionViewModel.getFilterLiveData().getValue());
        sharedViewModel.setFilterApplied(true);
        this.dismiss();
    }

    private void onCheckInDateClick(View view) {
        showDatePicker(view.getId());
    }

    private void onCheckOutDateClick(View view) {
        showDatePicker(view.getId());
    }

    /**
     * Runs when the dialog is shown; expanding the sheet shows the whole form instead of stopping
     * at the sheet's peek height.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null)
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Moves the spinner to the stored status by looking the keyword up in nameList, whose
     * positions match the spinner's displayList entries. A null filter leaves the spinner as it
     * is.
     */
    private void updateStatusSpinner(@Nullable DateRangeQuery filter) {
        if (filter == null) return;

        String status = filter.getKeyword();
        int index = DialogUtils.indexOf(selectionViewModel.getNameList(), status);

        binding.layoutStatus.statusSpinner.setSelection(index);
    }

    public VisitFilterDialog() {
    }

    public static VisitFilterDialog newInstance() {
        return new VisitFilterDialog();
    }

    private void setupStatusSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, selectionViewModel.getDisplayList());
        binding.layoutStatus.statusSpinner.setAdapter(adapter);
        binding.layoutStatus.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The draft is null when no filter was selected before, so one is created before
                // the keyword is written.
                if (selectionViewModel.getFilterLiveData().getValue() == null) {
                    selectionViewModel.setFilterValue(new DateRangeQuery());
                }
                // The spinner position indexes statuses, which has the same order as displayList,
                // so position 1 stores the name of PENDING. The draft is changed in place without
                // setFilterValue, so the observer does not fire again.
                selectionViewModel.getFilterLiveData().getValue().setKeyword(selectionViewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Opens the picker on the date already stored for the tapped field, or on today when there is
     * no draft or no date.
     */
    private void showDatePicker(int id) {
        Calendar calendar = null;

        if (selectionViewModel.getFilterLiveData().getValue() != null) {
            if (id == binding.layoutDateRange.fromDate.getId()) {
                calendar = selectionViewModel.getFilterLiveData().getValue().getStartDate();
            } else if (id == binding.layoutDateRange.toDate.getId()) {
                calendar = selectionViewModel.getFilterLiveData().getValue().getEndDate();
            }
        }

        showDatePickerDialog(id, calendar);
    }

    private void showDatePickerDialog(final int id,final Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from the current time, so the stored date keeps today's time of day and
                // only the year, month and day come from the picker.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                // Calendar and DatePicker both count months from zero, so the picker's month goes
                // in unchanged: March arrives as 2 and is stored as 2.
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Same null check as in the spinner listener, since a date may be chosen before
                // any status.
                if (selectionViewModel.getFilterLiveData().getValue() == null) {
                    selectionViewModel.setFilterValue(new DateRangeQuery());
                }
                if (id == binding.layoutDateRange.fromDate.getId()) {
                    selectionViewModel.getFilterLiveData().getValue().setStartDate(cal);
                } else if (id == binding.layoutDateRange.toDate.getId()) {
                    selectionViewModel.getFilterLiveData().getValue().setEndDate(cal);
                }
            }
        };

        Calendar cal = calendar != null ? calendar : Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    private void observeFilter(LiveData<DateRangeQuery> liveData) {
        // Bound to the view lifecycle, so updates stop once the dialog's view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::updateStatusSpinner);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the draft to this dialog, while requireActivity() yields
        // the SharedVisitViewModel instance shared by every fragment of the activity.
        selectionViewModel = new ViewModelProvider(this).get(VisitStatusFilterViewModel.class);
        this.binding.setViewModel(selectionViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedVisitViewModel.class);
        // The draft is set before the spinner listener and the observer exist; the observer, once
        // attached, moves the spinner to the draft's keyword.
        selectionViewModel.setFilterValue(DateRangeQuery.copy(sharedViewModel.getSelectedVisit()));
        setupStatusSpinner();
        bindClickListeners();
        observeFilter(selectionViewModel.getFilterLiveData());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(VisitFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_list_filter_dialog_fragment, container, false);
        // Lets the layout's bindings observe LiveData on the view model that onActivityCreated
        // sets.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
