package com.dalveno.generic.ui.market;

import app.binding.MarketDialogFragmentBinding;
import app.db.model.Project;
import app.market2.SelectedMarketViewModel;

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

/**
 * A dialog fragment that lets the user select a market through the market levels.
 */
public class MarketDialogFragment extends BottomSheetDialogFragment {

    private MarketDialogFragmentBinding binding;
    /**
     * Scoped to this dialog. Holds the latest selection until OK is pressed.
     */
    private SelectedMarketViewModel viewModel;
    private OnMarketSelectListener listener;

    private void bindClickListeners() {
        // Cancel and OK both dismiss. Only OK passes the selection on.
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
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
     * Handles the click event for the submit button.
     * It notifies the listener of the selected market item (if any) and dismisses the dialog.
     *
     * @param v The view that was clicked.
     */
    private void onConfirmClick(View v) {
        // Notify the listener of the selected market item (the click of the OK button)
        if (listener != null) {
            // May pass null when no level has a selection, so the listener must accept null.
            listener.onMarketSelected(viewModel.getMarket());
        }
        // Dismiss the dialog
        this.dismiss();
    }

    /**
     * Expands the bottom sheet dialog.
     *
     * @param dialogInterface The {@link DialogInterface} for the dialog.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material container that holds the sheet content. If it is
        // missing, the sheet keeps its default state.
        FrameLayout frameLayout = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Called when a market item is selected.
     * It stores the selected market in the view model.
     * @param market The selected market.
     */
    private void onMarketSelected(Project market) {
        // Called on every spinner change. Only the last value is kept, and nothing reaches the
        // outside listener until OK.
        viewModel.setMarket(market);
    }

    /**
     * Creates a new instance of the dialog fragment.
     *
     * @return A new instance of {@link MarketDialogFragment}.
     */
    @NonNull
    public static MarketDialogFragment newInstance() {
        return new MarketDialogFragment();
    }

    /**
     * Shows the fragment for selecting a market item.
     * It displays a child fragment in the container view for selecting a market item.
     */
    private void showMarketFragment() {
        // Create a new instance of the MarketLevelFragment to display the market levels
        MarketLevelFragment fragmentMarket = MarketLevelFragment.newInstance(null);
        // Passing null to newInstance shows all levels with nothing preselected.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragmentMarket);
        transaction.commit();
        // Set after commit, which only schedules the transaction, so no selection event is missed.
        fragmentMarket.setListener(this::onMarketSelected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before showMarketFragment, because the child's selections are written into
        // it.
        viewModel = new ViewModelProvider(this).get(SelectedMarketViewModel.class);
        showMarketFragment();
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
        dialog.setOnShowListener(MarketDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Sets the listener for receiving the selected market item.
     *
     * @param listener The listener to be set.
     */
    public void setListener(OnMarketSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An interface to handle the selection of a market item.
     */
    public interface OnMarketSelectListener {
        /**
         * Called when a market item is selected.
         *
         * @param selectedMarket The market item that was selected.
         */
        void onMarketSelected(Project selectedMarket);
    }
}
