/*
 * Shows a bottom sheet for editing the payment-list filter: a from and a to date, and a market
 * chosen in a nested MarketLevelFragment; there is no status selection. onActivityCreated gets a
 * fragment-scoped PaymentFilterViewModel and seeds it with ExtendedReportFilter.copy of the filter
 * kept by the activity-scoped PaymentFilterStateViewModel. It then sets up the market fragment and
 * the buttons. Date and market choices change the dialog's filter object in place, creating it
 * first when absent. Apply hands that object to the shared state and posts the apply flag; Cancel
 * just dismisses.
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
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.InvoiceListForPaymentFilterDialogFragmentBinding;
import app.search.ExtendedReportFilter;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class InvoicePaymentFilterDialog extends BottomSheetDialogFragment {

    private InvoiceListForPaymentFilterDialogFragmentBinding binding;
    private Context context;
    /**
     * Fragment-scoped, so the filter being edited belongs to this dialog instance.
     */
    private PaymentFilterViewModel viewModel;

    /**
     * Activity-scoped, so the applied filter and apply flag survive the dialog's dismissal and
     * reach the host.
     */
    private PaymentFilterStateViewModel filterViewModel;

    public static InvoicePaymentFilterDialog newInstance() {
        return new InvoicePaymentFilterDialog();
    }


    private void setupMarketFragment() {

        // Read after seeding in onActivityCreated, so the nested fragment opens on the
        // organization already chosen, or on null.
        ExtendedReportFilter filter = viewModel.getFilterLiveData().getValue();
        Project project = filter == null ? null : filter.getOrganization();
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(project);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
        fragmentTransaction.commit();

        // Selections from the nested fragment are stored by onMarketSelected.
        marketFragment.setListener(this::onMarketSelected);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the date picker, which needs the fragment to be attached.
        this.context = context;
    }

    /**
     * The from field opens on the filter's start date and the to field on its end date; any
     * missing value leads to today in showDatePicker.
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
     * The chosen date keeps the current time of day, since only year, month and day are replaced
     * on a Calendar for now. Months are zero-based, so picking 31 January passes month 0.
     */
    private void showDatePicker(int viewId, Calendar initialDate) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // setValue takes effect synchronously, so getValue below returns the new filter
                // instead of null.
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
        // Without a stored date the picker opens on today.
        if(initialDate == null) {
            initialDate = Calendar.getInstance();
        }


        DatePickerDialog dialog = new DatePickerDialog(context, listener, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void setClickListeners() {
        binding.actionButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.actionButtons.btnApply.setOnClickListener(this::onApplyClicked);
        binding.dateFields.fromDate.setOnClickListener(this::onFromDateClicked);
        binding.dateFields.toDate.setOnClickListener(this::onToDateClicked);
    }

    private void onCancelClicked(View v) {
        InvoicePaymentFilterDialog.this.dismiss();
    }

    /**
     * The filter is assigned before the flag is posted, so a host observing the flag reads the
     * updated filter with getFilter.
     */
    private void onApplyClicked(View v) {
        filterViewModel.setFilter(viewModel.getFilterLiveData().getValue());
        filterViewModel.setApplyFlag(true);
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
        // The sheet is expanded once it is shown, so all fields are visible without dragging.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // When the Material container is not found, the sheet keeps its default state.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_for_payment_filter_dialog_fragment, container, false);
        // Lets LiveData bound in the layout drive the views while the fragment lives.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before setupMarketFragment and the click handlers, which all read it.
        viewModel = new ViewModelProvider(this).get(PaymentFilterViewModel.class);
        binding.setViewModel(viewModel);

        filterViewModel = new ViewModelProvider(requireActivity()).get(PaymentFilterStateViewModel.class);
        // Seeded before setupMarketFragment so the nested fragment starts from this filter's
        // organization.
        viewModel.setFilter(ExtendedReportFilter.copy(filterViewModel.getFilter()));

        setupMarketFragment();
        setClickListeners();
    }


    private void onMarketSelected(Project organization) {

        // Creates a filter if none exists, so a market can be picked first; the organization is
        // then written in place.
        if (viewModel.getFilterLiveData().getValue() == null) {
            viewModel.setFilter(new ExtendedReportFilter());
        }
        viewModel.getFilterLiveData().getValue().setOrganization(organization);
    }

}
