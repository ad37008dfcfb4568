/*
 * Lists a delivery person's pending invoices and records a payment against one of them. On
 * activity creation it reads its arguments, seeds a one-week default filter into the
 * activity-scoped PaymentFilterStateViewModel on first setup, and starts an InvoiceListTask load.
 * That task and CollectPaymentPresenter both report back through onResult, which tells them apart
 * by response tag; invoice results go into InvoiceListViewModel, whose LiveData feeds the adapter.
 * Apply and reset flags in the shared view model trigger fresh loads. Tapping a row opens a
 * payment dialog that validates the method and amount before submitting.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InvoiceListForPaymentFragmentBinding;
import app.binding.PaymentDuringDeliverySubmitLayoutBinding;
import app.db.model.Vote;
import app.invoice.ui.InvoicePaymentFilterDialog;
import app.invoice.ui.InvoiceListViewModel;
import app.invoice.ui.PaymentFilterStateViewModel;
import app.model.enums.ApprovalStatus;
import app.payment.CollectPaymentPresenter;
import app.search.ExtendedReportFilter;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.dms.InvoiceListTask;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvoiceListForPaymentFragment extends Fragment implements ResultListener {

    private InvoiceListForPaymentFragmentBinding binding;
    private InvoiceListViewModel invoiceViewModel;
    private PaymentFilterStateViewModel sharedViewModel;

    private InvoiceListAdapter adapter;
    private Context context;

    /**
     * Kept in the fragment instance, so after the view is recreated the default filter is not
     * re-seeded and the list is not reloaded.
     */
    private boolean initialized = false;
    /**
     * Read from arguments: 1 enables reading a chemist id and 5 sets the approval-status keyword
     * in the default filter.
     */
    private int type = 0;
    private Long chemistId;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_for_payment_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed for onCreateOptionsMenu to be called, which wires the search box and filter item.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Invoice data is scoped to this fragment, while the filter state below is scoped to the
        // activity so every component of that activity sees the same filter and flags.
        invoiceViewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
        binding.setViewModel(invoiceViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PaymentFilterStateViewModel.class);
        // Order matters: arguments decide the default filter, and the filter must be stored before
        // refreshInvoices because loadInvoices reads it from sharedViewModel.
        readArguments();
        requestFilteredInvoices();

        if (!initialized)
            refreshInvoices();
        // A new adapter is built on each call, so observeData must follow: LiveData hands its
        // current value to a new observer, which refills the new adapter.
        setupInvoiceList();
        observeData();
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is HomeActivity; any other activity makes this cast throw.
        HomeActivity home = (HomeActivity) requireActivity();
        home.onFragmentResumed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Searching runs only on submit; onQueryTextChange ignores typing, so
                        // partial queries do not narrow the list.
                        if (adapter != null) adapter.getFilter().filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return false;
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the filter item is handled here; returning false for others lets other handlers see
        // them.
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    private void setupInvoiceList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is stored while being set so the search listener and updateAdapter can reach
        // it.
        binding.recyclerView.setAdapter(adapter = new InvoiceListAdapter(context));
        adapter.setClickListener(this::showPaymentDialog);
    }

    /**
     * The request gets the invoice id now, the method id from the spinner listener, and the amount
     * only at submit.
     */
    private void showPaymentDialog(InvoiceListDto invoice) {
        if (invoice == null) return;

        CollectPaymentDuringDeliveryRequestDto paymentRequest = new CollectPaymentDuringDeliveryRequestDto();
        paymentRequest.setInvoiceId(invoice.getId());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        PaymentDuringDeliverySubmitLayoutBinding paymentBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.payment_during_delivery_submit_layout,
                        null,
                        false
                );

        // Payment methods are read from the current LiveData value, which may be null;
        // setupPaymentMethodSpinner handles that.
        setupPaymentMethodSpinner(invoiceViewModel.getInvoiceListSource().getValue(), paymentBinding.layoutPaymentMethod.spinner, paymentRequest);

        // Parses whatever the fresh field holds, with empty text giving 0; submitPayment
        // overwrites this with the amount entered.
        paymentRequest.setAmount(parseAmount(paymentBinding.etAmount.getText().toString()));

        Double dueAmount = invoice.getDueAmount();
        Double unpaidAmount = invoice.getUnprocessedPayment();
        if (dueAmount == null) dueAmount = 0d;
        if (unpaidAmount == null) unpaidAmount = 0d;
        // Missing values count as 0; e.g. due 500 with 200 unprocessed allows at most 300.
        double maxPayableAmount = dueAmount - unpaidAmount;

        paymentBinding.setMaxPayableAmount(maxPayableAmount);
        paymentBinding.setInvoice(invoice);
        dialogBuilder.setView(paymentBinding.getRoot());
        AlertDialog paymentDialog = dialogBuilder.create();

        paymentBinding.btnCancel.setOnClickListener(v -> paymentDialog.dismiss());
        // The amount is parsed again at tap time so the latest text is used, and the dialog closes
        // only when validation passes.
        paymentBinding.btnSubmit.setOnClickListener(v -> {
            if (validatePayment(paymentRequest.getPaymentMethodId(), maxPayableAmount, parseAmount(paymentBinding.etAmount.getText().toString()), paymentBinding.etAmount)) {
                paymentDialog.dismiss();
                submitPayment(paymentRequest, parseAmount(paymentBinding.etAmount.getText().toString()));
            }
        });

        // Focusing the field clears it so a new amount can be typed.
        paymentBinding.etAmount.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                paymentBinding.etAmount.setText("");
            }
        });
        paymentBinding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String amountText = s.toString();
                    double amount = parseAmount(amountText);
                    // Flags the field while typing when the amount is 0 or less or above the
                    // maximum, e.g. with a maximum of 300, typing 350 shows the warning.
                    if (0 >= amount || amount > maxPayableAmount) {
                        paymentBinding.etAmount.setError(DialogUtils.formatPrice(context, context.getResources().getString(R.string.dms_payment_during_delivery_amount_select_warning), maxPayableAmount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        paymentDialog.show();
    }

    /**
     * Index 0 of the list is reserved for the please-select placeholder; when the first element is
     * already null nothing is added, so a list prefixed by an earlier dialog is not prefixed
     * twice.
     */
    private void setupPaymentMethodSpinner(List<Vote> list, Spinner spinner, CollectPaymentDuringDeliveryRequestDto paymentRequest) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty() || list.get(0) != null) {
            list.add(0, null);
        }
        List<String> displayNames = new ArrayList<>();
        for (Vote vote : list) {
            String displayValue = vote == null ? getResources().getString(R.string.common_please_select) : DialogUtils.getTextOrDefault(context, vote.getChoice());
            displayNames.add(displayValue);
        }

        ArrayAdapter<String> paymentMethodAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, displayNames);
        spinner.setAdapter(paymentMethodAdapter);
        // With exactly one real method, e.g. placeholder plus one entry giving size 2, that method
        // is preselected; otherwise the placeholder is shown.
        spinner.setSelection(list.size() == 2 ? 1 : 0);

        List<Vote> paymentMethodList = list;

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the placeholder leaves any method id chosen earlier in the request.
                Vote vote = paymentMethodList.get(i);
                if (vote != null) {
                    paymentRequest.setPaymentMethodId(vote.getVoterId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void submitPayment(CollectPaymentDuringDeliveryRequestDto paymentRequest, Double amount) {

        // This fragment is passed as the ResultListener, so the outcome arrives in onResult under
        // the presenter's request id.
        if (paymentRequest != null) paymentRequest.setAmount(amount);
        CollectPaymentPresenter collectPaymentPresenter = new CollectPaymentPresenter(context, this);
        collectPaymentPresenter.collectPayment(paymentRequest);
    }


    @Override
    public void onResult(ApiResponse apiResponse) {
        // An EmptyResult for either request is turned into an exception that the catch only
        // prints, so the screen stays as it was.
        if (apiResponse == null) return;

        try {
            if (StringUtils.isEqual(apiResponse.getTag(), InvoiceListTask.REQUEST_ID)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                List<InvoiceListDto> invoices = (List<InvoiceListDto>) apiResponse.getData();
                invoiceViewModel.setInvoiceList(invoices);
            } else if (StringUtils.isEqual(apiResponse.getTag(), CollectPaymentPresenter.requestId)) {
                if (apiResponse.getData() instanceof EmptyResult) throw new Exception();
                // Shown only after a non-empty payment response.
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.payment_added_successfully);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void loadInvoices() {
        // Asks for pending invoices only, with the chemist id (null unless type 1 supplied one)
        // and the filter now in the shared view model.
        InvoiceListTask invoiceListService = new InvoiceListTask(context, this);
        invoiceListService.setPendingOnly(true);
        invoiceListService.setChemistId(chemistId);
        invoiceListService.setFilter(sharedViewModel.getFilter());
        invoiceListService.load();
    }

    private void showFilterDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Shown through the child fragment manager under the tag "filter"; the dialog reports back
        // through the shared view model flags.
        InvoicePaymentFilterDialog filter = InvoicePaymentFilterDialog.newInstance();
        filter.show(ft, "filter");
    }

    /**
     * All observers use the view lifecycle owner, so they are dropped when the view is destroyed
     * and re-added without duplicates in the next onActivityCreated.
     */
    private void observeData() {
        observeInvoices(invoiceViewModel.getInvoiceList());
        observePaymentMethods(invoiceViewModel.getInvoiceListSource());
        observeReloadFlag(sharedViewModel.getApplyFlag());
        observeRefreshFlag(sharedViewModel.getResetFlag());
    }

    private void observePaymentMethods(LiveData<List<Vote>> paymentMethods) {
        paymentMethods.observe(getViewLifecycleOwner(), votes -> onPaymentMethodsChanged(votes));
    }

    private static void onPaymentMethodsChanged(List<Vote> votes) {
    }

    private void observeRefreshFlag(LiveData<Boolean> isRefresh) {
        isRefresh.observe(getViewLifecycleOwner(), flag -> onRefreshFlag(flag));
    }

    private void observeReloadFlag(LiveData<Boolean> isReload) {
        isReload.observe(getViewLifecycleOwner(), flag -> onReloadFlag(flag));
    }

    private void observeInvoices(LiveData<List<InvoiceListDto>> invoices) {
        invoices.observe(getViewLifecycleOwner(), invoiceList -> updateAdapter(invoiceList));
    }

    /**
     * The third argument is the amount entered. A missing method shows a warning dialog; an
     * out-of-range amount sets an error on the field, e.g. with maximum 300, 0 and 300.01 fail
     * while 300 passes.
     */
    private boolean validatePayment(Long paymentMethodId, double maxPayable, double amountDue, EditText txtPaidAmount) {
        if (paymentMethodId == null) {
            DialogUtils.showWarning(context, R.string.dms_payment_during_delivery_payment_method_select_warning);
            return false;
        } else if (0 >= amountDue || amountDue > maxPayable) {
            String errorMsg = DialogUtils.formatPrice(context, context.getResources().getString(R.string.dms_payment_during_delivery_amount_select_warning), maxPayable);
            txtPaidAmount.setError(errorMsg);
            return false;
        }
        return true;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            // the chemist id is only read for list type 1
            if (type == 1) {
                // -1 is the default for a missing key and is turned into null, meaning no chemist
                // restriction.
                chemistId = bundle.getLong("CHEMIST_ID", -1);
                if (chemistId == -1) chemistId = null;
            }
        }
    }

    private void requestFilteredInvoices() {
        if (!initialized) {
            String status = null;
            // Only type 5 fills the keyword, with the waiting-for-approval status name; other
            // types leave it null.
            if (type == 5) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            /** set default date range of last week */
            Calendar previousWeek = Calendar.getInstance();
            // The range starts exactly seven days before now, time of day included, and ends now.
            previousWeek.add(Calendar.DAY_OF_MONTH, -7);
            Calendar today = Calendar.getInstance();
            ExtendedReportFilter invoiceListFilter = new ExtendedReportFilter();
            invoiceListFilter.setStartDate(previousWeek);
            invoiceListFilter.setEndDate(today);
            invoiceListFilter.setKeyword(status);
            sharedViewModel.setFilter(invoiceListFilter);
        }
    }

    private void refreshInvoices() {
        // Passes null before loading; updateAdapter hands any such null to setSourceInvoices,
        // which treats it as an empty list.
        invoiceViewModel.setInvoiceList(null);
        loadInvoices();
    }

    /**
     * Empty text and text that is not a number both give 0, e.g. "12.5" gives 12.5 and "abc" gives
     * 0.
     */
    private double parseAmount(String amountText) {
        if (StringUtils.isEmpty(amountText)) return 0;
        else {
            double paidAmount = 0;
            try {
                paidAmount = Double.parseDouble(amountText);
            } catch (NumberFormatException exception) {
                return paidAmount;
            }
            return paidAmount;
        }
    }

    /**
     * The flag is set back to false after reloading, because LiveData replays its last value to
     * new observers and would otherwise reload again when the view is recreated.
     */
    private void onRefreshFlag(Boolean flag) {
        if (flag) {
            refreshInvoices();
            sharedViewModel.setResetFlag(false);
        }
    }

    /**
     * Same pattern as onRefreshFlag for the apply flag, which is cleared after the reload starts.
     */
    private void onReloadFlag(Boolean flag) {
        if (flag) {
            refreshInvoices();
            sharedViewModel.setApplyFlag(false);
        }
    }

    private void updateAdapter(List<InvoiceListDto> invoices) {
        // The adapter is null until setupInvoiceList runs, so a value delivered earlier is skipped
        // here.
        if (adapter != null) adapter.setSourceInvoices(invoices);
    }

}
