/*
 * Bottom-sheet dialog for editing a payment filter (status, type, from and to dates, and a market
 * Project), which it then hands to the activity-scoped MarketFilterViewModel. onActivityCreated
 * seeds a fragment-scoped PaymentFilterViewModel from the shared filter, sets up both spinners,
 * embeds MarketLevelFragment, binds the clicks and then observes the filter to set the spinner
 * positions. Each edit writes into the dialog model's FilterState and creates one first if it is
 * null. The shared model receives that state only when Apply is pressed, which also sets loading
 * to TRUE; Cancel just dismisses.
 */
package app.payment3;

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
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.db.model.Project;
import app.search.FilterState;
import app.model.enums.ApprovalStatus;
import app.model.enums.PaymentType;

import app.binding.DmsPaymentListFilterDialogFragmentBinding;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import util.DialogUtils;

public class PaymentFilterDialog extends BottomSheetDialogFragment {

  private DmsPaymentListFilterDialogFragmentBinding binding;
  private PaymentFilterViewModel filterModel;
  private MarketFilterViewModel sharedModel;
  /**
   * Set in onAttach and used for the spinner adapters and the date picker.
   */
  private Context context;

  /* ********************************************* *
   * LOGIC METHODS
   * ********************************************* */

  private void setupStatusSpinner() {
    // Prepare adapter
    ArrayAdapter<String> spinnerArrayAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, filterModel.getStatusDisplays());
    binding.statusLayout.statusSpinner.setAdapter(spinnerArrayAdapter);
    // Listener
    binding.statusLayout.statusSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Writers create an empty FilterState when none is set; the getValue call that follows
            // relies on setFilter making the new value readable at once.
            if (filterModel.getFilter().getValue() == null) {
              filterModel.setFilter(new FilterState());
            }
            // The spinner position indexes getStatuses() directly, so the display list given to
            // the adapter must be in the same order as the status list.
            ApprovalStatus status = filterModel.getStatuses().get(i);
            filterModel.getFilter().getValue().setStatus(status.name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  private void setupTypeSpinner() {
    // Prepare adapter
    ArrayAdapter<String> spinnerArrayAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, filterModel.getTypeDisplays());
    binding.typeLayout.spinner.setAdapter(spinnerArrayAdapter);
    // Listener
    binding.typeLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (filterModel.getFilter().getValue() == null) {
              filterModel.setFilter(new FilterState());
            }
            // Same position mapping as the status spinner, here against getTypes(); the filter
            // stores the chosen PaymentType's enum name.
            PaymentType status = filterModel.getTypes().get(i);
            filterModel.getFilter().getValue().setType(status.name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  private void pickDate(int viewId) {
    // Stays null when no filter exists yet or the id matches neither date field; showDatePicker
    // then opens on today's date.
    Calendar calendar = null;
    if (filterModel.getFilter().getValue() != null) {
      if (viewId == binding.dateLayout.fromDate.getId()) {
        calendar = filterModel.getFilter().getValue().getFromDate();
      } else if (viewId == binding.dateLayout.toDate.getId()) {
        calendar = filterModel.getFilter().getValue().getToDate();
      }
    }
    showDatePicker(viewId, calendar);
  }

  private void showDatePicker(int viewId, Calendar selectedDate) {
    DatePickerDialog.OnDateSetListener listener =
        (datePicker, year, month, day) -> {
          // Starts from the current moment and replaces only year, month and day, so the
          // time-of-day fields keep the time at which the date was picked.
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.YEAR, year);
          // DatePickerDialog reports months zero-based, the same as Calendar.MONTH, so the value
          // is stored unchanged: picking March gives month 2.
          calendar.set(Calendar.MONTH, month);
          calendar.set(Calendar.DAY_OF_MONTH, day);
          if (filterModel.getFilter().getValue() == null) {
            filterModel.setFilter(new FilterState());
          }
          if (viewId == binding.dateLayout.fromDate.getId()) {
            filterModel.getFilter().getValue().setFromDate(calendar);
          } else if (viewId == binding.dateLayout.toDate.getId()) {
            filterModel.getFilter().getValue().setToDate(calendar);
          }
        };
    if (selectedDate == null) {
      selectedDate = Calendar.getInstance();
    }
    DatePickerDialog dialog =
        new DatePickerDialog(
            context,
            listener,
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH));
    dialog.show();
  }

  private void observeFilter(LiveData<FilterState> filter) {
    // Bound to the view lifecycle, so the observer is removed when the dialog's view is destroyed.
    filter.observe(getViewLifecycleOwner(), this::applyFilterValues);
  }

  /* ********************************************* *
   * BINDER METHODS
   * ********************************************* */
  private void bindClicks() {
    binding.buttonLayout.btnCancel.setOnClickListener(this::onCancelClick);
    binding.buttonLayout.btnApply.setOnClickListener(this::onApplyClick);
    binding.dateLayout.fromDate.setOnClickListener(this::onFromDateClick);
    binding.dateLayout.toDate.setOnClickListener(this::onToDateClick);
  }

  /* ********************************************* *
   * CLICK EVENTS
   * ********************************************* */

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onApplyClick(View view) {
    // The filter is stored before loading is raised, so an observer reacting to loading can read
    // the new filter from the shared model.
    sharedModel.setFilter(filterModel.getFilter().getValue());
    sharedModel.setLoading(Boolean.TRUE);
    dismiss();
  }

  private void onFromDateClick(View view) {
    pickDate(view.getId());
  }

  private void onToDateClick(View view) {
    pickDate(view.getId());
  }

  /* ********************************************* *
   * OTHER EVENTS
   * ********************************************* */

  private static void expandSheet(DialogInterface dialogInterface) {
    // The cast holds because onCreateDialog returns a BottomSheetDialog and registers this method
    // as its show listener.
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      // Opens the sheet fully expanded rather than at its collapsed peek height. The id names the
      // Material library's bottom-sheet frame, and nothing happens if that view is not found.
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void onMarketSelected(Project data) {
    // The Project picked in the embedded market fragment is stored on the dialog's filter, which
    // is created first if missing.
    if (filterModel.getFilter().getValue() == null) {
      filterModel.setFilter(new FilterState());
    }
    filterModel.getFilter().getValue().setProject(data);
  }

  /* ********************************************* *
   * HELPER METHODS
   * ********************************************* */

  private void applyFilterValues(FilterState filter) {
    // Only the spinners are restored here; pickDate reads the dates and showMarketFragment reads
    // the project. Each position comes from matching the stored status or type string against the
    // name lists.
    if (filter != null) {
      binding.statusLayout.statusSpinner.setSelection(
          DialogUtils.indexOf(filterModel.getStatusNames(), filter.getStatus()));
      binding.typeLayout.spinner.setSelection(DialogUtils.indexOf(filterModel.getTypeNames(), filter.getType()));
    }
  }

  public static PaymentFilterDialog newInstance() {
    return new PaymentFilterDialog();
  }

  /* ********************************************* *
   * LIFE-CYCLE METHODS
   * ********************************************* */

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The dialog model is scoped to this fragment and ends with the dialog, while sharedModel is
    // scoped to the activity and outlives it.
    filterModel = new ViewModelProvider(this).get(PaymentFilterViewModel.class);
    binding.setViewModel(filterModel);
    sharedModel = new ViewModelProvider(requireActivity()).get(MarketFilterViewModel.class);
    // Seeds the dialog's filter from the shared one. This must come before showMarketFragment and
    // observeFilter, which both read the dialog filter.
    filterModel.setFilter(FilterState.copyOf(sharedModel.getFilter()));
    // The spinner adapters are set before observeFilter, so applyFilterValues has items to select.
    setupStatusSpinner();
    setupTypeSpinner();
    showMarketFragment();
    bindClicks();
    observeFilter(filterModel.getFilter());
  }

  private void showMarketFragment() {
    FilterState filter = filterModel.getFilter().getValue();
    // The market fragment starts with the project from the current filter, or with null when there
    // is no filter.
    Project project = filter != null ? filter.getProject() : null;
    MarketLevelFragment f = MarketLevelFragment.newInstance(project);
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.market_fragment_container, f);
    // commit() schedules the transaction rather than running it at once, so the fragment is
    // attached only after this method returns.
    transaction.commit();
    f.setListener(this::onMarketSelected);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(PaymentFilterDialog::expandSheet);
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_payment_list_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
