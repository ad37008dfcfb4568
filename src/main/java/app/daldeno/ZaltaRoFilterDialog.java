/*
 * Picks a month and year from two spinners and, on apply, writes the first day of that month into
 * the activity's ZaltaRoViewModel and sets showChecklist to true. onActivityCreated fills and
 * preselects the spinners, so it relies on the context kept by onAttach and the binding inflated
 * by onCreateView. The year spinner's positions are offsets from
 * AllocationDateFilterViewModel.getYear().
 */
package app.daldeno;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ZaltaRoFilterDialogFragmentBinding;
import app.veldetro.ui.AllocationDateFilterViewModel;

import java.util.Calendar;

/**
 * Bottom sheet for picking a month and year. Apply writes the result into the activity-scoped
 * ZaltaRoViewModel.
 */
public class ZaltaRoFilterDialog extends BottomSheetDialogFragment {

  private ZaltaRoFilterDialogFragmentBinding binding;
  private Context context;
  private ZaltaRoViewModel planViewModel;
  private AllocationDateFilterViewModel filterModel;

  public static ZaltaRoFilterDialog newInstance() {
    return new ZaltaRoFilterDialog();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    this.filterModel = new ViewModelProvider(this).get(AllocationDateFilterViewModel.class);
    // Scoped to the activity, so the month set here reaches the screen that opened the dialog; the
    // filter model is scoped to this dialog alone.
    this.planViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
    setupMonthSpinner();
    setupYearSpinner();

    bindListeners();
  }

  private void bindListeners() {
    binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
    binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onApplyClick(View view) {

    // The view model's own Calendar object is changed in place and then passed back to setMonth;
    // with no month set yet, the current date is the base.
    Calendar calendar = planViewModel.getMonth().getValue();
    if(calendar == null) {
      calendar = Calendar.getInstance();
    }
    // Day 1 is set first because Calendar is lenient: keeping day 31 and switching to a 30-day
    // month would roll over into the following month.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    int month = binding.layoutFilter.layoutMonth.spinner.getSelectedItemPosition();
    // Inverse of the year preselection: position p means year p + getYear() - 1, so with getYear()
    // returning Y, position 0 is Y - 1 and position 1 is Y.
    int year = binding.layoutFilter.layoutYear.spinner.getSelectedItemPosition() + filterModel.getYear() - 1;

    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.YEAR, year);
    planViewModel.setMonth(calendar);
    planViewModel.setShowChecklist(true);
    dismiss();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void setupMonthSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterModel.getMonths());
    binding.layoutFilter.layoutMonth.spinner.setAdapter(adapter);
    // Spinner positions are used as Calendar.MONTH values, 0 being the first entry of the month
    // list.
    if (planViewModel.getMonth().getValue() != null)
      binding.layoutFilter.layoutMonth.spinner.setSelection(planViewModel.getMonth().getValue().get(Calendar.MONTH));
  }

  private void setupYearSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterModel.getYears());
    binding.layoutFilter.layoutYear.spinner.setAdapter(adapter);
    // Preselects position year - getYear() + 1, which must stay in step with the year arithmetic
    // in onApplyClick.
    if (planViewModel.getMonth().getValue() != null)
      binding.layoutFilter.layoutYear.spinner.setSelection(
              planViewModel.getMonth().getValue().get(Calendar.YEAR)
                      - filterModel.getYear() + 1);
  }
}
