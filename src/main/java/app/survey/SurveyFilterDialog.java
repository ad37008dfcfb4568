/*
 * Shows a bottom-sheet form for narrowing a survey answer list by status, option and from/to
 * dates. The dialog edits a DateRange held by its own SurveyFilterViewModel, which is seeded from
 * the activity-scoped SurveyFilterSharedViewModel. Spinner and date-picker callbacks change that
 * DateRange in place. Apply hands it back to the shared view model and posts a reset event, while
 * Cancel only dismisses.
 */
package app.survey;

import app.db.model.Comment;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.SurveyAnswerListFilterDialogFragmentBinding;
import app.search.DateRange;
import util.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Filter Survey Dialog */
public class SurveyFilterDialog extends BottomSheetDialogFragment {

  private Context context;
  private SurveyAnswerListFilterDialogFragmentBinding binding;
  private SurveyFilterViewModel viewModel;
  private SurveyFilterSharedViewModel sharedViewModel;

  /** Overrides onAttach */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /** Overrides onCreateDialog */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    // Waits until the dialog is shown, when the sheet's container view exists, then forces the
    // sheet fully open.
    dialog.setOnShowListener(
        (d) -> {
          expandBottomSheet(d);
        });

    return dialog;
  }

  /** Overrides onCreateView */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.survey_answer_list_filter_dialog_fragment,
            container,
            false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /** Overrides onActivityCreated */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);

    // initializing view models
    viewModel = new ViewModelProvider(this).get(SurveyFilterViewModel.class);
    binding.setViewModel(viewModel);
    // The filter view model lives only as long as this dialog, while the shared one is scoped to
    // the activity and outlives it.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyFilterSharedViewModel.class);
    // Seeds the dialog's filter from the shared one through DateRange.copyOf; edits made here
    // reach the shared view model only through Apply.
    viewModel.setFilter(DateRange.copyOf(sharedViewModel.getFilter()));

    // The status spinner needs its adapter before observeFilter restores a selection into it.
    setupStatusSpinner();
    setupClickListeners();
    observeFilter(viewModel.getFilter());
    observeOptions(viewModel.getFilterOptions());
  }

  /** Configures the status dropdown. */
  private void setupStatusSpinner() {
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getStatusDisplayNames());
    binding.statusSection.statusSpinner.setAdapter(adapter);
    binding.statusSection.statusSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(
              AdapterView<?> parent, View view, int position, long id) {

            // A missing filter is replaced by a fresh DateRange so the choice has somewhere to go.
            // Later edits change the held object in place without setting a new value, so filter
            // observers are not re-run.
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new DateRange());
            }
            // The position indexes getStatuses directly, so the adapter's display names must keep
            // the same order; with the view model's list, position 2 stores APPROVED.name().
            viewModel
                .getFilter()
                .getValue()
                .setStatus(viewModel.getStatuses().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Rebuilds the option spinner from the given list with a leading R.string.all entry whose option
   * is null, then reselects the option the filter already holds.
   */
  private void setupOptionSpinner(List<Comment> list) {

    // select option
    List<Comment> options = list == null ? new ArrayList<>() : list;
    // A non-null list is changed in place: a null goes in at index 0 unless one is already there,
    // so a list delivered again gains no second leading null. A null or empty input ends up
    // holding just that one entry.
    if (options.isEmpty() || options.get(0) != null) {
      options.add(0, null);
    }
    List<Long> optionIds = new ArrayList<>();
    List<String> optionLabels = new ArrayList<>();
    // Ids and labels are built in step with options, so one position means the same entry in all
    // three lists. For [A, B] this gives ids [null, A's post id, B's post id].
    for (Comment option : options) {
      if (option == null) {
        optionIds.add(null);
        optionLabels.add(getResources().getString(R.string.all));
      } else {
        optionIds.add(option.getPostId());
        optionLabels.add(DialogUtils.getTextOrDefault(context, option.getBody()));
      }
    }
    ArrayAdapter<String> optionAdapter =
        new ArrayAdapter<>(
            context, android.R.layout.simple_spinner_dropdown_item, optionLabels);
    binding.optionSection.spinner.setAdapter(optionAdapter);
    int optionPosition = 0;
    // With no filter or no chosen option the spinner stays on position 0, the all entry. Otherwise
    // the option is matched by post id, not by object identity.
    if (viewModel.getFilter().getValue() != null
        && viewModel.getFilter().getValue().getOption() != null) {
      optionPosition =
          DialogUtils.indexOf(optionIds, viewModel.getFilter().getValue().getOption().getPostId());
    }
    binding.optionSection.spinner.setSelection(optionPosition);
    binding.optionSection.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(
              AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new DateRange());
            }
            // Choosing the all entry stores null, clearing the option.
            viewModel.getFilter().getValue().setOption(options.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void setupClickListeners() {
    binding.buttonBar.btnCancel.setOnClickListener(
        (view) -> {
          onCancelClicked(view);
        });
    binding.buttonBar.btnApply.setOnClickListener(
        (view) -> {
          onApplyClicked(view);
        });
    binding.dateRange.fromDate.setOnClickListener(
        (view) -> {
          onFromDateClicked(view);
        });
    binding.dateRange.toDate.setOnClickListener(
        (view) -> {
          onToDateClicked(view);
        });
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  private void onApplyClicked(View view) {
    // The shared filter is a plain field, so the reset event posted next is what tells observers
    // to read it.
    sharedViewModel.setFilter(viewModel.getFilter().getValue());
    sharedViewModel.postReset(true);
    dismiss();
  }

  private void onFromDateClicked(View view) {
    openDatePickerFor(view.getId());
  }

  private void onToDateClicked(View view) {
    openDatePickerFor(view.getId());
  }

  private void observeFilter(LiveData<DateRange> filter) {
    // Bound to the view lifecycle, so observers stop when the dialog's view is destroyed.
    filter.observe(getViewLifecycleOwner(), this::restoreStatusSelection);
  }

  private void observeOptions(LiveData<List<Comment>> options) {
    options.observe(getViewLifecycleOwner(), this::setupOptionSpinner);
  }

  private void openDatePickerFor(int viewId) {
    // Stays null when there is no filter or no date for the clicked field; showDatePicker then
    // opens on today.
    Calendar dateToShow = null;
    if (viewModel.getFilter().getValue() != null) {
      if (viewId == binding.dateRange.fromDate.getId()) {
        dateToShow = viewModel.getFilter().getValue().getFromDate();
      } else if (viewId == binding.dateRange.toDate.getId()) {
        dateToShow = viewModel.getFilter().getValue().getToDate();
      }
    }
    showDatePicker(viewId, dateToShow);
  }

  /** create an instance of the Dialog */
  public static SurveyFilterDialog newInstance() {
    return new SurveyFilterDialog();
  }

  /** Expands the bottom sheet when the dialog is shown. */
  private static void expandBottomSheet(DialogInterface d) {
    // This gets the internal bottom sheet, in order to change its state.
    BottomSheetDialog sheetDialog = (BottomSheetDialog) d;
    FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /** Shows a date picker and stores the picked date in the filter. */
  private void showDatePicker(int dateViewId, Calendar calendar) {
    DatePickerDialog.OnDateSetListener listener =
        new DatePickerDialog.OnDateSetListener() {

          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Only year, month and day are overwritten, so the stored Calendar keeps the current
            // time of day.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            // DatePicker months and Calendar.MONTH are both zero-based, so January passes through
            // as 0 unchanged.
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new DateRange());
            }
            // The view id captured when the picker opened decides which end of the range receives
            // the date.
            if (dateViewId == binding.dateRange.fromDate.getId()) {
              viewModel.getFilter().getValue().setFromDate(myCalendar);
            } else if (dateViewId == binding.dateRange.toDate.getId()) {
              viewModel.getFilter().getValue().setToDate(myCalendar);
            }
          }
        };
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    new DatePickerDialog(
            context,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))
        .show();
  }

  /**
   * Looks up the filter's status in getStatusNames, which is built from the same statuses as the
   * display list, and selects that position. A null filter leaves the selection alone.
   */
  private void restoreStatusSelection(DateRange filter) {
    if (filter == null) {
      return;
    }
    binding.statusSection.statusSpinner.setSelection(
        DialogUtils.indexOf(viewModel.getStatusNames(), filter.getStatus()));
  }
}
