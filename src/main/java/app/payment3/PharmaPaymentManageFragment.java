/*
 * Creates a payment for a chemist, or edits an existing one, filling the form from three sources
 * that can arrive in any order. Payment methods come from the local database as LiveData. Bank
 * accounts come from BankAccountListPresenter, and with an ID argument the payment being edited
 * comes from PaymentDetailsRequest. Each arrival calls selectMethod or selectAccount, so the saved
 * choices get selected whichever source comes last. submit validates the method and the amount,
 * fills the edited payment or a new one, and sends an update or an add request; onResult then
 * shows a success dialog that leaves the screen.
 */
package app.payment3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.bankaccount.BankAccountListPresenter;
import app.binding.PaymentManageFragmentBinding;
import app.db.model.Vote;
import app.payment2.PaymentAddRequest;
import app.payment2.PaymentDetailsRequest;
import app.payment2.PaymentUpdateRequest;
import app.repository.PaymentMethodRepository;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * A payment of a chemist (dest_payment_manage, argument CHEMIST_ID; ID edits that payment): its
 * method, from the methods the sync stores, the bank account when the method asks for one, and the amount.
 */
public class PharmaPaymentManageFragment extends Fragment implements ResultListener {

    private PaymentManageFragmentBinding binding;
    private Context context;
    /**
     * Index 0 is a null placeholder for the "please select" entry. This keeps spinner positions
     * equal to list indexes, so position 0 reads as no method chosen.
     */
    private final List<Vote> methods = new ArrayList<>();
    private final List<BankAccountDTO> accounts = new ArrayList<>();
    /**
     * Stays null when creating. Once the details reply arrives, it is both the source for
     * preselection and the object that submit changes and sends.
     */
    private PaymentDTO editing;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_manage_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PaymentMethodRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .findPaymentMethods().observe(getViewLifecycleOwner(), list -> {
                    methods.clear();
                    // The placeholder goes first on every rebuild, so the position mapping holds
                    // even when the stored list is null or empty.
                    methods.add(null);
                    if (list != null) methods.addAll(list);
                    List<String> names = new ArrayList<>();
                    for (Vote method : methods) names.add(method == null ? getString(R.string.common_please_select) : method.getChoice());
                    binding.spinnerPaymentMethod.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
                    // The methods may arrive after the payment being edited, so selection is tried
                    // again here.
                    selectMethod();
                });
        binding.btnSubmit.setOnClickListener(v -> submit());
        new BankAccountListPresenter(context, this).load();
        if (requireArguments().containsKey("ID")) {
            new PaymentDetailsRequest(context, this).fetchPaymentDetails(requireArguments().getLong("ID"));
        }
    }

    private void selectMethod() {
        // Starts at 1 to skip the placeholder, and does nothing until both the edited payment and
        // its method are known. It compares each method's voter id with the payment method's id;
        // if several match, the last one stays selected.
        for (int i = 1; editing != null && editing.getPaymentMethod() != null && i < methods.size(); i++) {
            if (StringUtils.isEqual(methods.get(i).getVoterId(), editing.getPaymentMethod().getId())) {
                binding.spinnerPaymentMethod.setSelection(i);
            }
        }
    }

    private void selectAccount() {
        for (int i = 0; editing != null && editing.getBankAccount() != null && i < accounts.size(); i++) {
            if (StringUtils.isEqual(accounts.get(i).getId(), editing.getBankAccount().getId())) {
                binding.spinnerBankAccount.setSelection(i);
            }
        }
    }

    private void submit() {
        // Before the methods observer first fires, the list is empty and method is null, which is
        // reported like an unselected method. A null result from parsing the amount stops the
        // submit with a warning.
        Vote method = methods.isEmpty() ? null : methods.get(binding.spinnerPaymentMethod.getSelectedItemPosition());
        Double amount = StringUtils.parseDouble(binding.etAmount.getText().toString());
        if (method == null) {
            DialogUtils.showWarning(context, R.string.payment_method_required);
            return;
        }
        if (amount == null) {
            DialogUtils.showWarning(context, R.string.validation_amount);
            return;
        }
        PaymentDTO payment = editing != null ? editing : new PaymentDTO();
        // Only a new payment takes its chemist from the CHEMIST_ID argument; an edited payment
        // keeps the chemist it was loaded with.
        if (editing == null) {
            BaseEntityDTO chemist = new BaseEntityDTO();
            chemist.setId(requireArguments().getLong("CHEMIST_ID"));
            payment.setChemist(chemist);
        }
        BaseEntityDTO paymentMethod = new BaseEntityDTO();
        paymentMethod.setId(method.getVoterId());
        paymentMethod.setName(method.getChoice());
        payment.setPaymentMethod(paymentMethod);
        // The method's valid flag decides whether a bank account is attached. When no account is
        // selected (position below 0), none is set, and an edited payment keeps the account it
        // already had.
        if (StringUtils.isTrue(method.getValid()) && binding.spinnerBankAccount.getSelectedItemPosition() >= 0) {
            payment.setBankAccount(accounts.get(binding.spinnerBankAccount.getSelectedItemPosition()));
        }
        payment.setAmount(amount);
        // Whether a loaded payment exists decides the endpoint: an edited payment is updated, and
        // a new one is added.
        if (editing != null) {
            new PaymentUpdateRequest(context, this).updatePayment(payment);
        } else {
            new PaymentAddRequest(context, this).addPayment(payment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        if (binding == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), BankAccountListPresenter.requestId)) {
            // Appended, and the spinner is rebuilt from every account, so spinner positions match
            // list indexes as selectAccount and submit expect.
            accounts.addAll((List<BankAccountDTO>) response.getData());
            List<String> names = new ArrayList<>();
            for (BankAccountDTO account : accounts) names.add(account.getName() + " " + account.getAccountNumber());
            binding.spinnerBankAccount.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            selectAccount();
        } else if (StringUtils.isEqual(response.getTag(), PaymentDetailsRequest.requestCode)) {
            // Can arrive before or after the methods and accounts, so both selections are tried
            // here as well as in their own handlers.
            editing = (PaymentDTO) response.getData();
            binding.etAmount.setText(editing.getAmount() != null ? String.valueOf(editing.getAmount()) : "");
            selectMethod();
            selectAccount();
        } else if (StringUtils.isEqual(response.getTag(), PaymentAddRequest.requestCode)) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
        } else if (StringUtils.isEqual(response.getTag(), PaymentUpdateRequest.requestCode)) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
