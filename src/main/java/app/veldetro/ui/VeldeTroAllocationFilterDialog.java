/*
 * A bottom sheet that lets the user choose the month and year of the allocation filter. Once the
 * activity exists, it takes both view models from the activity scope. It then fills the two
 * spinners, preselects the current filter's date and wires the buttons. On Apply, the chosen month
 * and year are written into the filter's Calendar, creating a filter or calendar if there is none.
 * The filter is then stored back, filterApplied is raised and the sheet closes. The binding comes
 * from onCreateView and the context from onAttach, and both run before onActivityCreated uses
 * them.
 */
package app.veldetro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.VeldeTroAllocationListFilterDialogFragmentBinding;
import app.search.VeldeTroAllocationFilter;

import java.util.Calendar;

public class VeldeTroAllocationFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  private VeldeTroAllocationListFilterDialogFragmentBinding binding;
  private AllocationDateFilterViewModel dateFilterViewModel;
  private VeldeTroAllocationFilterViewModel allocationFilterViewModel;

  /**
   * Changes the Calendar held by the current filter in place, then passes the filter to setFilter
   * again so that observers of the LiveData are notified.
   */
  private void applyFilter() {
    // Get Filter
    VeldeTroAllocationFilter filter = allocationFilterViewModel.getFilter().getValue();
    if (filter == null) filter = new VeldeTroAllocationFilter();
    // Get date from filter
    Calendar calendar = filter.getDate();
    if (calendar == null) calendar = Calendar.getInstance();
    // The day is moved to 1 before the month changes so that the date cannot roll over. For
    // example, a date on the 31st with April chosen (index 3) would otherwise resolve to May 1.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    // Set month
    calendar.set(Calendar.MONTH, binding.layoutDate.layoutMonth.spinner.getSelectedItemPosition());
    // Set year (the year spinner starts one year before the current year)
    calendar.set(Calendar.YEAR, binding.layoutDate.layoutYear.spinner.getSelectedItemPosition() + dateFilterViewModel.getYear() - 1);
    // Set filter
    filter.setDate(calendar);
    // setFilter uses setValue, so observers of the filter see the new date right away.
    // setFilterApplied posts its flag, which arrives on a later main-thread pass.
    allocationFilterViewModel.setFilter(filter);
    allocationFilterViewModel.setFilterApplied(true);
    dismiss();
  }

  private void setClickListeners() {
    binding.layoutButtons.btnCancel.setOnClickListener(this::onCancel);
    binding.layoutButtons.btnApply.setOnClickListener(this::onApply);
  }

  private void onCancel(View view) {
    this.dismiss();
  }

  private void onApply(View view) {
    applyFilter();
    allocationFilterViewModel.setFilterApplied(true);
    this.dismiss();
  }

  /**
   * Takes no arguments: the dialog reads all of its state from the activity-scoped view models.
   */
  public static VeldeTroAllocationFilterDialog newInstance() {
    return new VeldeTroAllocationFilterDialog();
  }

  /**
   * The month list starts at January, so the filter's Calendar.MONTH value is used directly as the
   * spinner position.
   */
  private void setupMonthSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, dateFilterViewModel.getMonths());
    binding.layoutDate.layoutMonth.spinner.setAdapter(adapter);

    // Select the month of the current filter, if any
    if (allocationFilterViewModel.getFilter().getValue() != null
        && allocationFilterViewModel.getFilter().getValue().getDate() != null) {
      VeldeTroAllocationFilter filter = allocationFilterViewModel.getFilter().getValue();
      binding.layoutDate.layoutMonth.spinner.setSelection(filter.getDate().get(Calendar.MONTH));
    }
  }

  /**
   * Turns the filter's year back into a position with filterYear - currentYear + 1. Last year
   * gives 0, this year gives 1 and next year gives 2.
   */
  private void setupYearSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, dateFilterViewModel.getYears());
    binding.layoutDate.layoutYear.spinner.setAdapter(adapter);

    // Select the year of the current filter, if any
    if (allocationFilterViewModel.getFilter().getValue() != null
        && allocationFilterViewModel.getFilter().getValue().getDate() != null) {
      VeldeTroAllocationFilter filter = allocationFilterViewModel.getFilter().getValue();
      binding
          .layoutDate
          .layoutYear
          .spinner
          .setSelection(filter.getDate().get(Calendar.YEAR) - dateFilterViewModel.getYear() + 1);
    } else {
      // With no filter date, the current year is preselected, while the month spinner stays on its
      // first entry, January.
      binding.layoutDate.layoutYear.spinner.setSelection(1);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Because this view model is activity-scoped, the year range is worked out when the activity
    // first asks for it and is reused each time the dialog reopens.
    dateFilterViewModel = new ViewModelProvider(requireActivity()).get(AllocationDateFilterViewModel.class);
    allocationFilterViewModel =
        new ViewModelProvider(requireActivity())
            .get(VeldeTroAllocationFilterViewModel.class);

    // The spinner setup needs both view models, so it must come after they are fetched.
    setupMonthSpinner();
    setupYearSpinner();
    setClickListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept so that the spinner adapters can be built in onActivityCreated.
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the dialog attaches the returned root view itself.
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.sample_stock_allocation_list_filter_dialog_fragment,
            container,
            false);
    // Lets binding expressions that observe LiveData update in step with this fragment's
    // lifecycle.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
