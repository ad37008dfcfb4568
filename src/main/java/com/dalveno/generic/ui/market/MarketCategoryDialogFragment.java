/*
 * Bottom sheet that collects a market, a category and an optional average Rx count, then hands all
 * three to a listener on submit. The market comes from an embedded MarketLevelFragment and the
 * category from a spinner fed by the view model's category list; both write into MarketViewModel.
 * onSubmitClick reads the choices back from the view model once validateInput passes.
 * onCreateDialog opens the sheet fully expanded. If no listener was set, a valid submit just
 * closes the sheet.
 */
package com.dalveno.generic.ui.market;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MarketWithCategoryDialogFragmentBinding;
import app.db.model.Attribute;
import app.db.model.Project;
import app.market2.MarketViewModel;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

public class MarketCategoryDialogFragment extends BottomSheetDialogFragment {

    /**
     * Created in onActivityCreated and scoped to this fragment; it holds the chosen market and
     * category between the callbacks that set them and the submit that reads them.
     */
    private MarketViewModel viewModel;
    private MarketWithCategoryDialogFragmentBinding binding;
    /**
     * May stay null; onSubmitClick then skips the callback but still dismisses.
     */
    private OnMarketCategorySelectedListener listener;
    /**
     * Set in onAttach, before any view work, and used for the spinner adapter and the warning
     * dialogs.
     */
    private Context context;

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * A blank field counts as 0, so it passes any limit. Text that is not a number, or that is
     * beyond int range, fails the check.
     */
    private boolean isWithinMaxRxCount() {
        int count = 0;
        if (binding.averageRxCountLayout.getEditText() != null && binding.averageRxCountLayout.getEditText().getText() != null && StringUtils.isNotEmpty(
                StringUtils.trim(binding.averageRxCountLayout.getEditText().getText().toString()))) {
            try {
                count = Integer.parseInt(StringUtils.trim(binding.averageRxCountLayout.getEditText().getText().toString()));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // With a maximum of 50, a typed 50 passes and 51 fails.
        Integer maxAvgRxCount = viewModel.getMaxAveragePatientCount();
        // A maximum of 0 means there is no limit
        return maxAvgRxCount == 0 || maxAvgRxCount >= count;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Nothing is sent and the sheet stays open unless every check in validateInput passes.
     */
    private void onSubmitClick(View view) {
        if (validateInput()) {
            if (listener != null) {
                Integer averagePatientCount = null;
                // validateInput has already passed, so non-empty trimmed text parsed as an int in
                // isWithinMaxRxCount. An empty field sends null rather than 0.
                String avgRxCountStr = StringUtils.trim(binding.averageRxCountLayout.getEditText().getText().toString());
                if (StringUtils.isNotEmpty(avgRxCountStr)) {
                    averagePatientCount = Integer.valueOf(avgRxCountStr);
                }
                // The category is whatever the spinner last stored. It is null for the "please
                // select" entry, which is allowed only when the category is not required.
                listener.onMarketCategorySelected(viewModel.getMarket(), viewModel.getMarketResult().getValue(),
                        averagePatientCount);
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Without this the sheet would open at BottomSheetBehavior's default collapsed height
        // rather than fully expanded.
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container for the sheet content. If it is
        // not found, the sheet keeps its default state.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Receives the market chosen in the embedded MarketLevelFragment.
     */
    private void setSelectedMarket(Project project) {
        viewModel.setMarket(project);
    }

    public static MarketCategoryDialogFragment newInstance() {
        return new MarketCategoryDialogFragment();
    }

    /**
     * The list from the LiveData is changed in place. The check below keeps a second delivery of
     * the same list from gaining a second null. For example, [A, B] becomes [null, A, B], and
     * delivering that list again leaves it unchanged. A null list becomes [null], so only "please
     * select" is shown.
     */
    private void populateCategorySpinner(List<Attribute> marketCategories) {
        if (marketCategories == null) {
            marketCategories = new ArrayList<>();
        }
        // A leading null entry stands for the "please select" option
        if (marketCategories.isEmpty() || marketCategories.get(0) != null) {
            marketCategories.add(0, null);
        }
        // Effectively final alias so the anonymous listener can index the same list the names were
        // built from.
        List<Attribute> selectableCategories = marketCategories;
        List<String> list = new ArrayList<>();
        for (Attribute category : marketCategories) {
            String name = category == null ? getResources().getString(R.string.common_please_select)
                    : DialogUtils.getTextOrDefault(this.context, category.getName());
            list.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, list);
        binding.categoryLayout.spinner.setAdapter(adapter);
        // Each repopulation starts back on the "please select" entry.
        binding.categoryLayout.spinner.setSelection(0);
        binding.categoryLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Spinner positions match list indexes one to one, so position 0 stores a null
                    // category.
                    viewModel.setMarketResult(selectableCategories.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showMarketFragment() {
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstance(null);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // MarketLevelFragment fills market_fragment_container inside this sheet's layout.
        fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
        fragmentTransaction.commit();
        // Setting the listener after commit still takes effect before the fragment runs, because
        // commit schedules the transaction instead of running it at once.
        marketFragment.setListener(this::setSelectedMarket);
    }

    private void observeCategories(LiveData<List<Attribute>> data) {
        // Tied to the view lifecycle, so updates stop once the sheet's view is destroyed.
        data.observe(getViewLifecycleOwner(), this::populateCategorySpinner);
    }

    /**
     * The first failing check shows its warning and stops. A blank count passes the range check as
     * 0, so it is caught only by the last check, and only when the count is required.
     */
    private boolean validateInput() {
        if (StringUtils.isTrue(viewModel.isDoctorCategoryRequired()) && viewModel.getMarketResult().getValue() == null) {
            DialogUtils.showWarning(context, R.string.doctor_category_select_warning);
            return false;
        }
        if (StringUtils.isNotTrue(isWithinMaxRxCount())) {
            DialogUtils.showWarning(context, DialogUtils.formatString(context, R.string.max_average_rx_count_warning, viewModel.getMaxAveragePatientCount()));
            return false;
        }
        if (viewModel.isAverageRxCountRequired() && binding.averageRxCountLayout.getEditText() != null && binding.averageRxCountLayout.getEditText().getText() != null
                && StringUtils.isEmpty(binding.averageRxCountLayout.getEditText().getText().toString())) {
            DialogUtils.showWarning(context, R.string.market_average_rx_count_is_required);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created first because every later step here, and both button handlers, read it.
        viewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        showMarketFragment();
        bindClickListeners();
        observeCategories(viewModel.getMarkets());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.market_with_category_dialog_fragment, container, false);
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void setListener(OnMarketCategorySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMarketCategorySelectedListener {
        /**
         * category is null when no category was chosen. averagePatientCount is null when the field
         * was left blank.
         */
        void onMarketCategorySelected(Project project, Attribute category, Integer averagePatientCount);
    }
}
