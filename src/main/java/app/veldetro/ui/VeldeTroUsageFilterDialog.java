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

import app.binding.VeldeTroUsageListFilterDialogFragmentBinding;
import app.search.VeldeTroUsageFilter;

import java.util.Calendar;

/**
 * Month and year picker for the usage report; the filter lives in the activity-scoped
 * VeldeTroUsageViewModel, the year range in a view model scoped to this dialog.
 */
public class VeldeTroUsageFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  private VeldeTroUsageListFilterDialogFragmentBinding binding;
  private VeldeTroUsageViewModel usageViewModel;
  private UsageDateFilterViewModel dateFilterViewModel;

  private void applyFilter() {
    // Get Filter
    VeldeTroUsageFilter filter = usageViewModel.getFilter().getValue();
    // While no filter has been set, this method changes nothing and does not dismiss; the date is
    // only written into an existing filter.
    if (filter != null) {
      // Get date from filter
      Calendar calendar = usageViewModel.getFilter().getValue().getDate();
      // The day of month is kept from this calendar, capped to the length of the chosen month; only
      // month and year are replaced below.
      if (calendar == null) calendar = Calendar.getInstance();
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      // Set month
      calendar.set(Calendar.MONTH, binding.layoutDate.layoutMonth.spinner.getSelectedItemPosition());
      // Set year (the year spinner starts one year before the current year)
      calendar.set(Calendar.YEAR, binding.layoutDate.layoutYear.spinner.getSelectedItemPosition() + dateFilterViewModel.getYear() - 1);
      calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
      // Set filter
      filter.setDate(calendar);
      usageViewModel.setFilter(filter);

      usageViewModel.setFilterApplied(true);
      dismiss();
    }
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
    usageViewModel.setFilterApplied(true);
    this.dismiss();
  }

  public static VeldeTroUsageFilterDialog newInstance() {
    return new VeldeTroUsageFilterDialog();
  }

  private void setupMonthSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, dateFilterViewModel.getMonths());
    binding.layoutDate.layoutMonth.spinner.setAdapter(adapter);

    // Select the month of the current filter, if any
    VeldeTroUsageFilter filter = usageViewModel.getFilter().getValue();
    if (filter != null && filter.getDate() != null) {
      // Spinner position equals Calendar.MONTH, both starting from January at 0.
      binding.layoutDate.layoutMonth.spinner.setSelection(usageViewModel.getFilter().getValue().getDate().get(Calendar.MONTH));
    }
  }

  private void setupYearSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, dateFilterViewModel.getYears());
    binding.layoutDate.layoutYear.spinner.setAdapter(adapter);

    // Select the year of the current filter, if any
    VeldeTroUsageFilter filter = usageViewModel.getFilter().getValue();
    if (filter != null && filter.getDate() != null) {
      // Inverse of the year mapping in applyFilter: position = filter year - getYear() + 1, so the
      // current year selects 1 and next year 2.
      binding.layoutDate.layoutYear.spinner.setSelection(usageViewModel.getFilter().getValue().getDate().get(Calendar.YEAR) - dateFilterViewModel.getYear() + 1);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Created per dialog, so getYear() is read again each time the dialog opens.
    dateFilterViewModel = new ViewModelProvider(this).get(UsageDateFilterViewModel.class);
    usageViewModel =
        new ViewModelProvider(requireActivity()).get(VeldeTroUsageViewModel.class);

    setupMonthSpinner();
    setupYearSpinner();
    setClickListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.sample_stock_usage_list_filter_dialog_fragment,
            container,
            false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
