/*
 * Shows a bottom sheet for editing the DP invoice filter: a status spinner, a from and a to date,
 * and a market chosen in a nested MarketLevelFragment. onActivityCreated gets a fragment-scoped
 * InvoiceFilterViewModel and seeds it with ExtendedReportFilter.copy of the filter held by the
 * activity-scoped DpFilterStateViewModel. It then wires the spinner, the market fragment and the
 * buttons. Each edit changes the ExtendedReportFilter in the dialog's view model in place,
 * creating one first when it is null. Apply hands that filter to the shared state and posts the
 * apply flag, while Cancel dismisses without writing anything back.
 */
package app.invoice.ui;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.InvoiceForDpListFilterDialogFragmentBinding;
import app.model.enums.InvoiceStatus;
import app.search.ExtendedReportFilter;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import util.DialogUtils;

public class InvoiceDpFilterDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView; every setup method below reads it, so none of them may run before the
     * view exists.
     */
    private InvoiceForDpListFilterDialogFragmentBinding binding;
    /**
     * Stored in onAttach for the spinner adapter and the date picker, so both need the fragment to
     * be attached.
     */
    private Context context;
    /**
     * Scoped to this fragment, so its filter belongs to this dialog instance and is seeded in
     * onActivityCreated.
     */
    private InvoiceFilterViewModel viewModel;

    /**
     * Scoped to the activity, so it outlives the dialog and carries the applied filter back to the
     * host.
     */
    private DpFilterStateViewModel dpFilterViewModel;

    public static InvoiceDpFilterDialog newInstance() {
        return new InvoiceDpFilterDialog();
    }

    /**
     * The spinner shows getDisplayList and a position is mapped back through getStatusList; both
     * come from the same status list in the same order, so position 1 means the second status,
     * IN_DELIVERY.
     */
    private void setupStatusSpinner() {
        ArrayAdapter adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getDisplayList());
        binding.statusFilter.statusSpinner.setAdapter(adapter);
        binding.statusFilter.statusSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // setFilter uses setValue, which takes effect at once, so the getValue on
                        // the next line is no longer null.
                        if (viewModel.getFilterLiveData().getValue() == null) {
                            viewModel.setFilter(new ExtendedReportFilter());
                        }
                        // Stores the status enum name as the keyword, in place and without
                        // setFilter, so filter observers are not notified and
                        // updateStatusSelection does not run again.
                        viewModel
                                .getFilterLiveData()
                                .getValue()
                                .setKeyword(viewModel.getStatusList().get(position).name());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });;
    }

    private void setupMarketFragment() {

        // Runs after the filter has been seeded, so the market fragment opens on the organization
        // already in the filter, or on null when there is none.
        ExtendedReportFilter filter = viewModel.getFilterLiveData().getValue();
        Project project = filter == null ? null : filter.getOrganization();
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(project);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
        fragmentTransaction.commit();

        // Market selections go to onMarketSelected, which writes the organization into the
        // dialog's filter.
        marketFragment.setListener(this::onMarketSelected);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The from field starts at the filter's start date and the to field at its end date; with no
     * filter or an unset date, showDatePicker falls back to today.
     */
    private void onDateFieldClicked(int viewId) {
        Calendar initialDate = null;
        if(viewModel.getFilterLiveData().getValue() != null) {
            if(viewId == binding.dateFields.fromDate.getId()) {
                initialDate = viewModel.getFilterLiveData().getValue().getStartDate();
            } else if (viewId == binding.dateFields.toDate.getId()) {
                initialDate = viewModel.getFilterLiveData().getValue().getEndDate();
            }
        }
        showDatePicker(viewId, initialDate);
    }

    /**
     * The picked date is built from the current moment with only the year, month and day replaced,
     * so the time of day when the user picks is kept. Months are zero-based in both Calendar and
     * DatePickerDialog, so picking 5 March passes month 2. The view id decides whether the start
     * or the end date is written.
     */
    private void showDatePicker(int viewId, Calendar initialDate) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Creates the filter when the dialog has none, so a date can be picked before any
                // other field has been set.
                if(viewModel.getFilterLiveData().getValue() == null) {
                    viewModel.setFilter(new ExtendedReportFilter());
                }
                if(viewId == binding.dateFields.fromDate.getId()) {
                    viewModel.getFilterLiveData().getValue().setStartDate(date);
                } else if (viewId == binding.dateFields.toDate.getId()) {
                    viewModel.getFilterLiveData().getValue().setEndDate(date);
                }
            }
        };
        // No stored date opens the picker on today.
        if(initialDate == null) {
            initialDate = Calendar.getInstance();
        }


        DatePickerDialog dialog = new DatePickerDialog(context, listener, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The observer is tied to the view lifecycle, so it is removed with the view. Each new filter
     * value moves the spinner to the entry matching that filter's keyword.
     */
    private void observeFilter(LiveData<ExtendedReportFilter> liveData) {
        liveData.observe(getViewLifecycleOwner(), (e) -> {
            InvoiceDpFilterDialog.this.updateStatusSelection(e);
        });
    }

    private void setClickListeners() {
        binding.actionButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.actionButtons.btnApply.setOnClickListener(this::onApplyClicked);
        binding.dateFields.fromDate.setOnClickListener(this::onFromDateClicked);
        binding.dateFields.toDate.setOnClickListener(this::onToDateClicked);
    }

    private void onCancelClicked(View v) {
        InvoiceDpFilterDialog.this.dismiss();
    }

    /**
     * Order matters: the filter field is assigned at once, and the apply flag is posted
     * afterwards, so an observer reacting to the flag finds the new filter. The dialog's own
     * filter object is handed over as is.
     */
    private void onApplyClicked(View v) {
        dpFilterViewModel.setFilter(viewModel.getFilterLiveData().getValue());
        dpFilterViewModel.setApplyFlag(true);
        this.dismiss();
    }
    private void onFromDateClicked(View v) {
        onDateFieldClicked(v.getId());
    }

    private void onToDateClicked(View v) {
        onDateFieldClicked(v.getId());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When shown, the sheet is set to expanded instead of opening at its peek height.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container of the sheet's content; when it is absent,
        // the state is left as it is.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_list_filter_dialog_fragment, container, false);
        // Lets LiveData bound in the layout update the views while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before the setup calls below, since each of them reads it.
        viewModel = new ViewModelProvider(this).get(InvoiceFilterViewModel.class);
        binding.setViewModel(viewModel);

        dpFilterViewModel = new ViewModelProvider(requireActivity()).get(DpFilterStateViewModel.class);
        // Seeding comes before setupMarketFragment, which reads the organization from this filter.
        viewModel.setFilter(ExtendedReportFilter.copy(dpFilterViewModel.getFilter()));

        setupStatusSpinner();
        setupMarketFragment();
        setClickListeners();

        // Observed last, after the spinner exists, because updateStatusSelection sets the
        // spinner's selection.
        observeFilter(viewModel.getFilterLiveData());
    }

    private void updateStatusSelection(ExtendedReportFilter e) {
        if (e != null) {
            // getNameList is built from the same status list as the spinner entries, so the index
            // found for the keyword is used as the spinner position.
            Integer selection = DialogUtils.indexOf(viewModel.getNameList(), e.getKeyword());
            binding.statusFilter.statusSpinner.setSelection(selection);
        }
    }

    private void onMarketSelected(Project organization) {

        // Same create-if-null step as the date picker, so a market can be chosen on an empty
        // filter; a null organization is stored as given.
        if (viewModel.getFilterLiveData().getValue() == null) {
            viewModel.setFilter(new ExtendedReportFilter());
        }
        viewModel.getFilterLiveData().getValue().setOrganization(organization);
    }

}
