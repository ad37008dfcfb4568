/*
 * Shows a bottom-sheet filter for the sales-return list with a date range, an approval-status
 * spinner and an embedded market picker. Edits go into a working SalesReturnFilter held by a
 * fragment-scoped SalesReturnFilterViewModel, which onActivityCreated seeds from the
 * activity-scoped SharedFilterViewModel. Date picks, spinner choices and market selections each
 * create the working filter if it is still null and then set one field on it. Apply hands the
 * working filter to the shared view model and marks it applied; cancel dismisses without touching
 * the shared view model.
 */
package app.salesreturn;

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

import app.binding.DmsSalesReturnListFilterDialogFragmentBinding;
import app.db.model.Project;
import app.search.SalesReturnFilter;
import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class SalesReturnFilterDialog extends BottomSheetDialogFragment {

    private Context context;
    private DmsSalesReturnListFilterDialogFragmentBinding binding;

    /**
     * Scoped to this fragment, so it is separate from the shared view model and is cleared with
     * the dialog.
     */
    private SalesReturnFilterViewModel viewModel;
    /**
     * Scoped to the activity; this dialog writes to it only on apply.
     */
    private SharedFilterViewModel sharedViewModel;

    private void pickDate(int viewId) {
        Calendar calendar = null;
        // Start or end date of the working filter, or null when there is none, in which case the
        // picker opens on today.
        if (viewModel.getSelected().getValue() != null) {
            if (viewId == binding.fieldBetweenDates.fromDate.getId()) {
                calendar = viewModel.getSelected().getValue().getStartDate();
            } else if (viewId == binding.fieldBetweenDates.toDate.getId()) {
                calendar = viewModel.getSelected().getValue().getEndDate();
            }
        }
        showDatePickerDialog(viewId, calendar);
    }

    private void showDatePickerDialog(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, int year, int month, int dayOfMonth) {
                        // Keeps the current time of day and replaces year, month and day; month is
                        // zero-based on both sides.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (viewModel.getSelected().getValue() == null) {
                            viewModel.setSelected(new SalesReturnFilter());
                        }
                        // viewId is compared with each field's id, so a pick for any other id
                        // changes nothing.
                        if (viewId == binding.fieldBetweenDates.fromDate.getId()) {
                            viewModel
                                    .getSelected()
                                    .getValue()
                                    .setStartDate(calendar);
                        } else if (viewId == binding.fieldBetweenDates.toDate.getId()) {
                            viewModel
                                    .getSelected()
                                    .getValue()
                                    .setEndDate(calendar);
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

    private void observeSelection(LiveData<SalesReturnFilter> selection) {
        // Bound to the view lifecycle, so the spinner is updated only while the dialog's view
        // exists.
        selection.observe(getViewLifecycleOwner(), this::updateSpinner);
    }

    private void bindListeners() {
        binding.layoutDialogHeader.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutDialogHeader.btnApply.setOnClickListener(this::onApplyClicked);
        binding.fieldBetweenDates.fromDate.setOnClickListener(this::onStartDateClicked);
        binding.fieldBetweenDates.toDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    private void onApplyClicked(View v) {
        // Passes the working filter as it stands, which is null if nothing was set and no filter
        // was seeded.
        sharedViewModel.setFilter(viewModel.getSelected().getValue());
        sharedViewModel.setApplied(true);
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
        // Returns quietly when the Material sheet container is not found.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        BottomSheetBehavior.from((FrameLayout) bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onMarketSelected(Project market) {
        // Called back from MarketLevelFragment; the filter is created here when no date or status
        // has been set yet.
        if (viewModel.getSelected().getValue() == null) {
            viewModel.setSelected(new SalesReturnFilter());
        }
        viewModel.getSelected().getValue().setProject(market);
    }

    private void updateSpinner(SalesReturnFilter filter) {
        if (filter != null) {
            // Moves the spinner to the index of the filter's status in nameList; this relies on
            // nameList, displayList and filterTypes sharing one order, since the adapter shows
            // displayList and onItemSelected reads filterTypes.
            binding.fieldStatus.statusSpinner.setSelection(
                    DialogUtils.indexOf(viewModel.getNameList(), filter.getStatus()));
        }
    }

    public static SalesReturnFilterDialog newInstance() {
        return new SalesReturnFilterDialog();
    }

    private void setupSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getDisplayList());
        binding.fieldStatus.statusSpinner.setAdapter(adapter);
        binding.fieldStatus.statusSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (viewModel.getSelected().getValue() == null) {
                            viewModel.setSelected(new SalesReturnFilter());
                        }
                        // Stores name() of the ApprovalStatus at the chosen position, e.g.
                        // position 1 gives "PENDING".
                        viewModel
                                .getSelected()
                                .getValue()
                                .setStatus(viewModel.getFilterTypes().get(position).name());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }

    private void showMarketFragment() {
        SalesReturnFilter selection = viewModel.getSelected().getValue();
        // The market picker opens on the project already in the filter, or on none.
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(selection != null ? selection.getProject() : null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
        // commit is asynchronous, so the listener is attached before the new fragment is added.
        marketFragment.setListener(this::onMarketSelected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this)
                .get(SalesReturnFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(SharedFilterViewModel.class);
        // Seeds the working filter before showMarketFragment and the observer run, since both read
        // it.
        viewModel.setSelected(SalesReturnFilter.from(sharedViewModel.getFilter()));
        setupSpinner();
        showMarketFragment();
        bindListeners();
        observeSelection(viewModel.getSelected());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens the sheet fully expanded each time it is shown.
        dialog.setOnShowListener(SalesReturnFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.dms_sales_return_list_filter_dialog_fragment,
                        container,
                        false);
        binding.setFragment(this);
        return binding.getRoot();
    }
}
