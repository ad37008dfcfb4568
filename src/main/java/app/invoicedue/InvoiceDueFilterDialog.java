/*
 * Shows a bottom-sheet form for picking a start and end date for the invoice-and-due report and
 * keeps the choice in an activity-scoped InvoiceDueFilterViewModel. onCreateView inflates the
 * data-bound layout first, and onActivityCreated then gets the view model from the activity and
 * wires the buttons through that binding. Tapping either date field calls pickDate, which opens a
 * DatePickerDialog seeded from the matching date in the filter and writes the chosen date straight
 * into that filter. Apply sets the view model's applied flag and dismisses, while cancel only
 * dismisses and leaves any dates already picked in the filter.
 */
package app.invoicedue;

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

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;
import app.search.DateRangeIdFilter;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class InvoiceDueFilterDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView; the listeners and the date lookups read the field view ids through
     * it.
     */
    private InvoiceAndDueReportByUserFilterDialogFragmentBinding binding;

    private InvoiceDueFilterViewModel viewModel;
    private Context context;

    private void bindListeners() {
        binding.layoutDialogHeader.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutDialogHeader.btnApply.setOnClickListener(this::onApplyClicked);

        // Both date fields lead to pickDate, which tells them apart by the clicked view's id.
        binding.fieldBetweenDates.fromDate.setOnClickListener(this::onStartDateClicked);
        binding.fieldBetweenDates.toDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    private void onApplyClicked(View v) {
        // setApplied posts the value, so observers of the activity-scoped view model see true on a
        // later main-thread pass.
        viewModel.setApplied(true);
        this.dismiss();
    }

    private void onStartDateClicked(View v) {
        pickDate(v.getId());
    }

    private void onEndDateClicked(View v) {
        pickDate(v.getId());
    }

    private static void expandBottomSheet(DialogInterface d) {
        BottomSheetDialog dialog = (BottomSheetDialog) d;
        // R.id.design_bottom_sheet is the container the Material bottom-sheet dialog puts the
        // content in; if it is not found, the sheet keeps its default state.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        BottomSheetBehavior.from((FrameLayout) bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static InvoiceDueFilterDialog newInstance() {
        return new InvoiceDueFilterDialog();
    }

    private void pickDate(int viewId) {
        Calendar calendar = null;
        // calendar stays null when there is no filter yet, or that end of the range is unset, or
        // the id matches neither field; showDatePickerDialog then opens on today.
        if (viewModel.getFilter() != null) {
            if (viewId == binding.fieldBetweenDates.toDate.getId()  ) {
                calendar = viewModel.getFilter().getEndDate();
            } else if (viewId == binding.fieldBetweenDates.fromDate.getId()) {
                calendar = viewModel.getFilter().getStartDate();
            }
        }
        showDatePickerDialog(viewId, calendar);
    }

    private void showDatePickerDialog(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, int year, int month, int dayOfMonth) {
                        // Starts from the current instant and replaces only year, month and day,
                        // so the stored date keeps the current time of day; month is zero-based in
                        // both DatePicker and Calendar, e.g. March arrives as 2.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The filter is created on the first pick, so the other end of the range
                        // stays unset until it is picked too.
                        if (viewModel.getFilter() == null) {
                            viewModel.setFilter(new DateRangeIdFilter());
                        }
                        if (viewId == binding.fieldBetweenDates.toDate.getId()) {
                            viewModel.getFilter().setEndDate(calendar);
                        } else if (viewId == binding.fieldBetweenDates.fromDate.getId()) {
                            viewModel.getFilter().setStartDate(calendar);
                        }
                    }
                };
        if (calendar == null) calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(
                        context,
                        listener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this instance, with its filter and applied flag, is shared
        // with anything else in that activity that asks for it and outlives the dialog.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoiceDueFilterViewModel.class);
        binding.setViewModel(viewModel);
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands the sheet fully each time it is shown rather than leaving it at its collapsed
        // height.
        dialog.setOnShowListener(InvoiceDueFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.invoice_and_due_report_by_user_filter_dialog_fragment,
                        container,
                        false);
        binding.setFragment(this);
        return binding.getRoot();
    }
}
