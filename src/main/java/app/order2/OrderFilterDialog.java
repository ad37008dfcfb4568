/*
 * Shows a bottom sheet where the user edits an order report filter through a status spinner, a
 * from/to date pair and a market level picker. The sheet works on its own OrderFilterViewModel,
 * whose filter is seeded from OrderReportFilter.copy of the activity-scoped ReportViewModel
 * filter, and each control writes into that working filter. Only Apply hands the filter back to
 * ReportViewModel and raises its loading flag. Setup runs in onActivityCreated, which relies on
 * onAttach having stored the context and onCreateView having inflated the binding.
 */
package app.order2;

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

import app.binding.OrderSummaryFilterDialogFragmentBinding;

import java.util.Calendar;

import util.DialogUtils;

import app.search.OrderReportFilter;

public class OrderFilterDialog extends BottomSheetDialogFragment {

    private ReportViewModel reportViewModel;

    private OrderFilterViewModel filterViewModel;

    private OrderSummaryFilterDialogFragmentBinding binding;
    private Context context;

    /**
     * Chooses the filter's end or start date to open the picker on, by matching the clicked view's
     * id against the two date views; any other id, or no filter, leaves it null.
     */
    private void pickDate(int id) {
        Calendar exitingDate = null;
        if (filterViewModel.getFilter().getValue() != null) {
            if (id == binding.layoutDate.toDate.getId()) {
                exitingDate = filterViewModel.getFilter().getValue().getEndDate();
            } else if (id == binding.layoutDate.fromDate.getId()) {
                exitingDate = filterViewModel.getFilter().getValue().getStartDate();
            }
        }
        showDatePicker(id, exitingDate);
    }

    private void showDatePicker(int id, Calendar exitingDate) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Starts from the current time and overwrites only year, month and day, so the
                // stored Calendar keeps the time of day at which the date was picked.
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from zero, so choosing the third month
                // arrives as 2 and is stored unchanged.
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, day);
                // When no filter is held yet, a fresh OrderReportFilter is passed to setFilter
                // before the date is written.
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new OrderReportFilter());
                }
                if (id == binding.layoutDate.toDate.getId()) {
                    filterViewModel.getFilter().getValue().setEndDate(date);
                } else if (id == binding.layoutDate.fromDate.getId()) {
                    filterViewModel.getFilter().getValue().setStartDate(date);
                }
            }
        };
        // With no stored date the picker opens on today.
        Calendar c = (exitingDate == null) ? Calendar.getInstance() : exitingDate;
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    private void observeFilter(LiveData<OrderReportFilter> filter) {
        // Bound to the view lifecycle, so the observer is dropped when the sheet's view is
        // destroyed; each delivered filter re-selects the status spinner.
        filter.observe(getViewLifecycleOwner(), filterObserver -> {
            selectStatus(filterObserver);
        });
    }

    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(view -> OrderFilterDialog.this.onCancelClick(view));

        binding.layoutButtons.btnApply.setOnClickListener(view -> OrderFilterDialog.this.onApplyClick(view));

        // Both date handlers end in pickDate with the clicked view's own id, so which date gets
        // edited depends only on that id, not on the handler name.
        binding.layoutDate.toDate.setOnClickListener(view -> OrderFilterDialog.this.onStartDateClick(view));

        binding.layoutDate.fromDate.setOnClickListener(view -> OrderFilterDialog.this.onEndDateClick(view));

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Only this path writes the edited filter back to the shared ReportViewModel; Cancel just
     * dismisses, leaving the report filter as it was.
     */
    private void onApplyClick(View view) {
        reportViewModel.setFilter(filterViewModel.getFilter().getValue());
        reportViewModel.setLoading(true);
        dismiss();
    }

    private void onStartDateClick(View view) {
        pickDate(view.getId());
    }

    private void onEndDateClick(View view) {
        pickDate(view.getId());
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // Looks up the sheet container by the Material design_bottom_sheet id and forces it
        // expanded, so the sheet opens at full height rather than its peek height; if the view is
        // absent nothing changes.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void setMarketSelection(Project project) {
        if (filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(new OrderReportFilter());
        }
        filterViewModel.getFilter().getValue().setOrganization(project);
    }

    /**
     * Moves the spinner to the position DialogUtils.indexOf finds for the filter's keyword within
     * statusNames; a null filter leaves the spinner untouched.
     */
    private void selectStatus(OrderReportFilter filter) {
        if (filter != null) {
            binding.layoutStatus.statusSpinner.setSelection(DialogUtils.indexOf(
                    filterViewModel.getStatusNames(),
                    filter.getKeyword()
            ));
        }
    }

    public static OrderFilterDialog newInstance() {
        return new OrderFilterDialog();
    }

    private void setupStatusSpinner() {

        // The adapter lists display names, while onItemSelected uses the chosen position as an
        // index into getStatuses and stores that status's enum name as the filter keyword.
        ArrayAdapter<String> statusSpinnerAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getStatusDisplayNames()
        );
        binding.layoutStatus.statusSpinner.setAdapter(statusSpinnerAdapter);
        binding.layoutStatus.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new OrderReportFilter());
                }
                filterViewModel.getFilter().getValue().setKeyword(
                        filterViewModel.getStatuses().get(position).name()
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setupMarketFragment() {
        // Opens the market level picker on the organization of the filter currently held, or on
        // null when none is held.
        OrderReportFilter filter = filterViewModel.getFilter().getValue();
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(
                (filter != null) ? filter.getOrganization() : null
        );
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(com.dalveno.seliconPlus.sharifPharma.R.id.market_fragment_container, marketFragment);
        transaction.commit();
        // Each project the market fragment reports is stored as the working filter's organization.
        marketFragment.setListener(project -> setMarketSelection(project));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the working filter belongs to this dialog, while
        // ReportViewModel below is scoped to the activity and shared with anything else in it that
        // requests that class.
        filterViewModel = new ViewModelProvider(this).get(OrderFilterViewModel.class);

        binding.setViewModel(filterViewModel);

        reportViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        filterViewModel.setFilter(
                OrderReportFilter.copy(reportViewModel.getFilter().getValue())
        );

        setupStatusSpinner();
        setupMarketFragment();

        bindClickListeners();
        observeFilter(filterViewModel.getFilter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the date picker and the spinner adapter.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            OrderFilterDialog.expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated here so the binding exists by the time onActivityCreated wires the view model
        // and listeners.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_filter_dialog_fragment, container, false);
        // Gives data binding a lifecycle owner so LiveData used in the layout can update the
        // views.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }
}
