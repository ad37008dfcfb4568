package com.dalveno.generic.ui.chemist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.response.ChemistBookedAmountResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import app.binding.ChemistDetailsFragmentBinding;
import app.chemist2.ChemistApproval;
import app.chemist2.ChemistBalance;
import app.chemist2.ChemistBookedAmount;
import app.chemist2.ChemistDetails;
import app.chemist2.ChemistReturnBalance;
import app.db.model.Brand;
import app.model.enums.Permission;
import app.repository.ChemistRepository2;
import app.support.ChemistMenuBuilder;
import app.support.PermissionChecker;
import app.util.StringUtils;
import menu.SiteMenuFragment;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * One chemist ("CHEMIST_ID"): its details from the device, its balance, credit limit, booked
 * amount and return balance from the server, the chemist's action menu, and for an approver the
 * approval of a chemist waiting for it.
 */
public class ChemistDetailsFragment extends Fragment implements ResultListener {

    private ChemistDetailsFragmentBinding binding;
    private ChemistDetailsViewModel viewModel;
    /**
     * Captured in onAttach and used by all the helpers, so it is set for as long as the fragment
     * is attached.
     */
    private Context context;

    private void bindChemist(Brand chemist) {
        // The observer can deliver null, for example before the chemist is in the store; then the
        // views keep what they already show.
        if (chemist == null) return;
        binding.tvName.setText(chemist.getName());
        binding.tvCode.setText(DialogUtils.formatString(context, R.string.customer_code_tv,
                DialogUtils.getTextOrDefault(context, chemist.getCode())));
        binding.tvAddress.setText(DialogUtils.formatString(context, R.string.customer_address_tv,
                DialogUtils.getTextOrDefault(context, chemist.getAddress())));
        binding.tvMarket.setText(DialogUtils.formatString(context, R.string.common_market_tv,
                DialogUtils.getTextOrDefault(context, chemist.getMarketNames())));
        binding.tvStatus.setText(DialogUtils.formatString(context, R.string.common_order_status_tv,
                DialogUtils.getApprovalStatusText(context, chemist.getIsApproved())));
        // Only an approval status of null, meaning neither approved nor rejected, together with
        // the APPROVE_CHEMIST permission shows the buttons. An approval value of false (rejected)
        // hides them even for an approver.
        boolean approvable = chemist.getIsApproved() == null
                && PermissionChecker.hasPermission(context, Permission.APPROVE_CHEMIST);
        binding.llApproval.setVisibility(approvable ? View.VISIBLE : View.GONE);
        binding.btnEdit.setVisibility(
                PermissionChecker.hasPermission(context, Permission.EDIT_CHEMIST) ? View.VISIBLE : View.GONE);
        // The menu is built again from the current chemist on every emission, so its items follow
        // changes to the stored chemist.
        SiteMenuFragment menu = SiteMenuFragment.newInstance(
                (ArrayList) ChemistMenuBuilder.buildChemistMenuItems(context, viewModel.getChemistId(), chemist));
        // replace rather than add, so each new emission swaps out the previous menu in the
        // container instead of stacking another one.
        getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container, menu).commit();
    }

    /** The balance shows once both the balance and the booked amount have come. */
    private void bindBalance(Boolean valid) {
        // Returns early unless the flag is true. Both values below are then read and dereferenced
        // directly, so the flag must turn true only once both have been stored.
        if (!StringUtils.isTrue(valid)) return;
        ChemistBalanceDetailsDto balance = viewModel.getBalanceDetails().getValue();
        ChemistBookedAmountResponse booked = viewModel.getBookedAmount().getValue();
        binding.tvBalance.setText(DialogUtils.formatPrice(context,
                getString(R.string.chemist_balance_tv), balance.getBalance()));
        binding.tvCreditLimit.setText(DialogUtils.formatPrice(context,
                getString(R.string.chemist_credit_limit_tv), balance.getCreditLimit()));
        binding.tvBookedAmount.setText(DialogUtils.formatPrice(context,
                getString(R.string.chemist_booked_amount_tv), booked.getBookedAmount()));
    }

    private void loadBalances() {
        Long chemistId = viewModel.getChemistId();
        // Called before the new requests go out, so the view model is reset before any of their
        // replies can arrive.
        viewModel.clearResults();
        // The three requests run independently and their replies can arrive in any order. That is
        // why the balance waits for the view model's flag, while the return balance is written
        // directly.
        new ChemistBalance(context, this).fetchBalance(chemistId);
        new ChemistBookedAmount(context, this).fetchBookedAmount(chemistId);
        new ChemistReturnBalance(context, this).fetchReturnBalance(chemistId);
    }

    private void approve(boolean approved) {
        // The reply comes back to onResult under ChemistApproval's tag, with a Boolean as its
        // data.
        new ChemistApproval(context, this).approveChemist(viewModel.getChemistId(), approved);
    }

    private void openEdit(View view) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", viewModel.getChemistId());
        Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_chemist_manage, args);
    }

    @Override
    public void onResult(ApiResponse response) {
        // An EmptyResult reply for any tag changes nothing, so a request that returns no data
        // leaves its field as it was.
        if (response == null || response.getData() instanceof EmptyResult) return;
        Object data = response.getData();
        if (StringUtils.isEqual(response.getTag(), ChemistBalance.requestCode)) {
            viewModel.setBalanceDetails((ChemistBalanceDetailsDto) data);
        } else if (StringUtils.isEqual(response.getTag(), ChemistBookedAmount.requestCode)) {
            viewModel.setBookedAmount((ChemistBookedAmountResponse) data);
        } else if (StringUtils.isEqual(response.getTag(), ChemistReturnBalance.requestCode)) {
            binding.tvReturnBalance.setText(DialogUtils.formatPrice(context,
                    getString(R.string.chemist_return_balance_tv), ((ChemistReturnBalanceDTO) data).getReturnBalance()));
        } else if (StringUtils.isEqual(response.getTag(), ChemistApproval.requestCode)) {
            // The stored chemist is replaced by the server's, which carries the new approval.
            new ChemistDetails(context, this).fetchDetails(viewModel.getChemistId());
            // The toast shows the status text for the Boolean in the reply, for example the
            // approved text for true.
            DialogUtils.showToast(context, DialogUtils.getApprovalStatusText(context, (Boolean) data));
        } else if (StringUtils.isEqual(response.getTag(), ChemistDetails.requestCode)) {
            // The fetched ChemistDTO is stored through the repository; no view is set here.
            ChemistRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .saveChemist((ChemistDTO) data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_details_fragment, container, false);
        // Needed so that LiveData used by the layout's own bindings updates the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws if the fragment has no arguments; a missing key gives chemist id
        // 0.
        long chemistId = requireArguments().getLong("CHEMIST_ID");
        // The factory gives the view model the application and the chemist id. Scoping it to this
        // fragment keeps the same instance across configuration changes.
        viewModel = new ViewModelProvider(this,
                new ChemistDetailsViewModel.Factory(requireActivity().getApplication(), chemistId))
                .get(ChemistDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // Both observers are tied to the view's lifecycle, so they stop delivering once the view
        // is destroyed.
        viewModel.getChemist().observe(getViewLifecycleOwner(), this::bindChemist);
        viewModel.getValid().observe(getViewLifecycleOwner(), this::bindBalance);
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        binding.btnEdit.setOnClickListener(this::openEdit);
        // Runs on every onActivityCreated, including after recreation, so the balances are always
        // fetched again.
        loadBalances();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
