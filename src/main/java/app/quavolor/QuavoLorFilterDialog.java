/*
 * Bottom-sheet dialog where the user edits a list filter made of a status, a from date, a to date
 * and a project, then applies or discards it. On creation it gets an activity-scoped
 * SelectionViewModel holding the current selection and a dialog-scoped ApprovalFilterViewModel
 * whose Doctor value is seeded from Doctor.copyOf of that selection. The spinner, the date pickers
 * and the embedded market fragment all write into that Doctor, creating it first when it is null.
 * Apply passes the edited Doctor to the activity's view model and flags loading, while Cancel only
 * dismisses. onAttach and onCreateView must run before onActivityCreated, which uses the stored
 * context and binding.
 */
package app.quavolor;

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

import app.binding.QuavoLorListFilterDialogFragmentBinding;

import app.model.enums.ApprovalStatus;

import app.search.Doctor;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import util.DialogUtils;

public class QuavoLorFilterDialog extends BottomSheetDialogFragment {
    private SelectionViewModel activityViewModel;
    private ApprovalFilterViewModel viewModel;
    private QuavoLorListFilterDialogFragmentBinding binding;
    private Context context;

    /**
     * Opens the date picker preset to the filter's current from or to date, chosen by comparing
     * the clicked view id with the ids of the two date views. With no filter or no date set,
     * showDatePicker falls back to today.
     */
    private void pickDate(final int viewId) {
        Calendar dateToShow = null;
        if (viewModel.getDoctor().getValue() != null) {
            if (viewId == binding.layoutDate.fromDate.getId()) {
                dateToShow = viewModel.getDoctor().getValue().getFromDate();
            } else if (viewId == binding.layoutDate.toDate.getId()) {
                dateToShow = viewModel.getDoctor().getValue().getToDate();
            }
        }
        showDatePicker(viewId, dateToShow);
    }

    private void showDatePicker(final int viewId, Calendar date) {
        // The picked month goes straight into Calendar.MONTH because DatePicker and Calendar both
        // count months from 0. The hour, minutes and seconds stay those of the moment of picking.
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // The filter may still be empty, so a Doctor is created before the date is stored
                // on it.
                if (viewModel.getDoctor().getValue() == null) {
                    viewModel.setDoctor(new Doctor());
                }
                if (viewId == binding.layoutDate.fromDate.getId()) {
                    viewModel.getDoctor().getValue().setFromDate(calendar);
                } else if (viewId == binding.layoutDate.toDate.getId()) {
                    viewModel.getDoctor().getValue().setToDate(calendar);
                }
            }
        };
        if (date == null) date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this.context, dateListener,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * Keeps the spinner in step with the filter each time its LiveData changes, for as long as the
     * dialog's view is alive.
     */
    private void observeFilter(LiveData<Doctor> filterLive) {
        filterLive.observe(getViewLifecycleOwner(), status -> updateStatusSelection(status));
    }

    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.layoutButtons.btnApply.setOnClickListener(v -> onApplyClicked(v));
        binding.layoutDate.fromDate.setOnClickListener(v -> onFromDateClicked(v));
        binding.layoutDate.toDate.setOnClickListener(v -> onToDateClicked(v));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Passes the dialog's Doctor to the activity's view model and sets loading to true before
     * closing. A null filter is passed on as null.
     */
    private void onApplyClicked(View view) {
        activityViewModel.setSelected(viewModel.getDoctor().getValue());
        activityViewModel.setLoading(true);
        dismiss();
    }

    private void onFromDateClicked(View view) {
        pickDate(view.getId());
    }

    private void onToDateClicked(View view) {
        pickDate(view.getId());
    }

    /**
     * Expands the sheet fully when it is shown instead of leaving it at its collapsed height. The
     * cast holds because onCreateDialog gets a BottomSheetDialog from the superclass.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        //This id is declared in material library
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onProjectSelected(Project project) {
        if (viewModel.getDoctor().getValue() == null) {
            viewModel.setDoctor(new Doctor());
        }
        viewModel.getDoctor().getValue().setProject(project);
    }

    /**
     * Moves the spinner to the position of the filter's status within the view model's status
     * names. A null filter leaves the spinner as it is.
     */
    private void updateStatusSelection(Doctor selectedStatus) {
        if (selectedStatus != null) {
            int index = DialogUtils.indexOf(viewModel.getStatusNames(), selectedStatus.getStatus());
            binding.layoutStatus.statusSpinner.setSelection(index);
        }
    }

    public static QuavoLorFilterDialog newInstance() {
        return new QuavoLorFilterDialog();
    }

    private void setupSpinner() {
        // The spinner shows display names, while onItemSelected reads the status from getStatuses
        // at the same position, so both lists must be in the same order. The filter stores the
        // enum's name().
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.layoutStatus.statusSpinner.setAdapter(adapter);
        binding.layoutStatus.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getDoctor().getValue() == null) {
                    viewModel.setDoctor(new Doctor());
                }
                ApprovalStatus status = viewModel.getStatuses().get(position);
                viewModel.getDoctor().getValue().setStatus(status.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showMarketFragment() {
        Doctor selected = viewModel.getDoctor().getValue();
        Project project = null;
        if (selected != null) {
            project = selected.getProject();
        }
        // Embeds the market picker as a child fragment, opened on the filter's current project, or
        // on null when there is none. Projects it reports are written to the filter through
        // onProjectSelected.
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance(project);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        marketLevelFragment.setListener(project1 -> onProjectSelected(project1));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ApprovalFilterViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        // The dialog's filter starts from Doctor.copyOf of the activity's selection. setSelected
        // is called again only by Apply.
        viewModel.setDoctor(Doctor.copyOf(activityViewModel.getSelected()));
        // The spinner must get its adapter before the observer added below can call setSelection
        // on it.
        setupSpinner();
        showMarketFragment();
        bindClickListeners();
        observeFilter(viewModel.getDoctor());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This listener is called when dialog is shown
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
