package com.dalveno.generic.ui.market;

import app.binding.MarketListFilterDialogFragmentBinding;
import app.market2.EventViewModel;
import app.market2.MarketEditViewModel;
import app.search.OrganizationSelection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.db.model.Project;

/**
 * A bottom sheet dialog for choosing the market of a market list filter.
 */
public class MarketFilterDialogFragment extends BottomSheetDialogFragment {

    /**
     * Data-binding class for market list filter dialog fragment
     */
    private MarketListFilterDialogFragmentBinding binding;
    /**
     * ViewModel holding the filter being edited
     */
    private EventViewModel marketViewModel;

    /**
     * View-model class to keep track of updated value by listener
     */
    private MarketEditViewModel filterViewModel;

    private void bindClickListeners() {
        // Cancel discards the edits. Apply writes them to the shared filter before dismissing.
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
    }

    /**
     * Handles the click event for the cancel button.
     * It dismisses the dialog without any further action.
     *
     * @param v The view that was clicked.
     */
    private void onCancelClick(View v) {
        // Dismiss the dialog
        this.dismiss();
    }

    /**
     * Handles the click event for the apply button.
     * It copies the edited filter to the shared filter view model, triggers an update and dismisses the dialog.
     *
     * @param v The view that was clicked.
     */
    private void onApplyClick(View v) {
        // Copy data
        filterViewModel.setItem(marketViewModel.getEvent().getValue());
        // Trigger update
        filterViewModel.setBusy(true);
        // Dismiss the dialog
        this.dismiss();
    }

    /**
     * Expands the bottom sheet dialog.
     *
     * @param dialogInterface The {@link DialogInterface} for the dialog.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material container for the sheet. If it is missing, the sheet
        // keeps its default state.
        FrameLayout frameLayout = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Called when a market item is selected.
     * It stores the selected market in the edited filter.
     *
     * @param market The selected market.
     */
    private void onMarketSelected(Project market) {
        // There may be no selection object yet when the shared filter was empty. It is created on
        // first use.
        if (marketViewModel.getEvent().getValue() == null) {
            marketViewModel.setEvent(new OrganizationSelection());
        }
        // A null market is stored as is, which clears the organization in the edited filter.
        marketViewModel.getEvent().getValue().setOrganization(market);
    }

    /**
     * Creates a new instance of the dialog fragment.
     *
     * @return A new instance of {@link MarketFilterDialogFragment}.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static MarketFilterDialogFragment newInstance() {
        return new MarketFilterDialogFragment();
    }

    /**
     * Shows the fragment for selecting a market item.
     * It displays a child fragment in the container view for selecting a market item.
     */
    private void showMarketFragment() {
        // Preselects the filter's current organization. MarketLevelFragment uses only its owner
        // id.
        OrganizationSelection eventFilter = marketViewModel.getEvent().getValue();
        // Create a new instance of the MarketLevelFragment to display the market levels
        MarketLevelFragment fragmentMarket =
                MarketLevelFragment.newInstance(eventFilter != null ? eventFilter.getOrganization() : null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragmentMarket);
        transaction.commit();
        // Set after commit, which only schedules the transaction, so no child selection is missed.
        fragmentMarket.setListener(this::onMarketSelected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set view model
        marketViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        binding.setViewModel(marketViewModel);
        // Set filter view model
        filterViewModel = new ViewModelProvider(requireActivity()).get(MarketEditViewModel.class);
        // Copy data
        marketViewModel.setEvent(OrganizationSelection.copy(filterViewModel.getItem()));
        // showMarketFragment
        showMarketFragment();
        // Bind listeners
        bindClickListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expand the bottom sheet dialog immediately
        dialog.setOnShowListener(MarketFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
