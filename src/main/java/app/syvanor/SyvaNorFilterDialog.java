/*
 * Shows a bottom sheet where the user picks an organization and a product for a TargetFilter. On
 * creation, the dialog copies the filter from the activity-scoped FilterStateViewModel into its
 * own SyvaNorFilterViewModel. The market fragment and the spinner then edit that selected filter
 * in place. Apply writes it back to the shared state and sets applied to true. Cancel dismisses
 * without touching the shared state.
 */
package app.syvanor;

import app.binding.SyvaNorListFilterDialogFragmentBinding;
import app.db.model.Product;
import app.db.model.Project;
import app.search.TargetFilter;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;

public class SyvaNorFilterDialog extends BottomSheetDialogFragment {

    private SyvaNorListFilterDialogFragmentBinding binding;
    private SyvaNorFilterViewModel viewModel;
    private FilterStateViewModel filterState;
    private Context context;

    public static SyvaNorFilterDialog newInstance() {
        return new SyvaNorFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(
            savedInstanceState
        );
        // The bottom sheet view can only be found once the dialog is shown, so the expansion runs
        // in the show listener and not here.
        bottomSheetDialog.setOnShowListener(dialog -> expandBottomSheet(dialog));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding =
            (SyvaNorListFilterDialogFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.field_force_list_filter_dialog_fragment,
                container,
                false
            );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init view model
        viewModel = new ViewModelProvider(this).get(SyvaNorFilterViewModel.class);
        binding.setViewModel(viewModel);
        // filter state shared with the activity
        filterState = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        // The dialog edits the object that TargetFilter.copy returns. The shared filter is only
        // replaced when the user presses Apply.
        TargetFilter filter = TargetFilter.copy(filterState.getFilter());
        viewModel.setSelected(filter);
        // This must run after setSelected. Because setSelected uses setValue, the value is
        // available at once, and showMarketFragment reads the organization from it.
        showMarketFragment();
        bindClickListeners();
        this.observeSpinnerItems(viewModel.getItems());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is kept for populateSpinner, which uses it to build the ArrayAdapter and to
        // resolve product names.
        this.context = context;
    }

    private void showMarketFragment() {
        TargetFilter targetFilter = viewModel.getSelected().getValue();
        // With no selected filter, the fragment is created with a null organization.
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance(
            targetFilter != null ? targetFilter.getOrganization() : null
        );
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.market_fragment_container, marketLevelFragment);
        ft.commit();
        // The listener is set after commit, on the same instance that was just added.
        marketLevelFragment.setListener(project -> onSelectionChanged(project));
    }

    private void onSelectionChanged(Project project) {
        // A fresh TargetFilter is created if none is selected. The organization is then set on the
        // held object itself, so no new value is set on the LiveData.
        if (viewModel.getSelected().getValue() == null) viewModel.setSelected(new TargetFilter());
        viewModel.getSelected().getValue().setOrganization(project);
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // If design_bottom_sheet is not found, the sheet keeps its default state.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.layoutButtons.btnApply.setOnClickListener(view -> onApplyClicked(view));
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        // Hands over the object the dialog has been editing. The flag is posted afterwards, so an
        // observer of applied reads this filter.
        filterState.setFilter(viewModel.getSelected().getValue());
        filterState.setApplied(true);
        dismiss();
    }

    private void observeSpinnerItems(LiveData<List<Product>> data) {
        // The observer is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed, even if the fragment lives on.
        data.observe(
            this.getViewLifecycleOwner(),
            list -> {
                populateSpinner(list);
            }
        );
    }

    private void populateSpinner(List<Product> items) {
        if (items == null) items = new ArrayList<>();
        // first entry (null) stands for "all"
        if (items.isEmpty() || items.get(0) != null) items.add(0, null);
        // ids, texts and items all follow the same order, so a spinner position indexes all three.
        // For example, products A (id 5) and B (id 9) give items [null, A, B], ids [null, 5, 9],
        // and texts [the "all" string, A's name, B's name]. The isEmpty/get(0) guard keeps
        // repeated calls on a list that already starts with null from adding a second null.
        List<Long> ids = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Product p : items) {
            if (p == null) {
                ids.add(null);
                texts.add(getResources().getString(R.string.all));
            } else {
                ids.add(p.getId());
                texts.add(DialogUtils.getTextOrDefault(context, p.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            texts
        );
        binding.layoutFilter.spinner.setAdapter(adapter);
        // Position 0 is the "all" entry. It stays selected when there is no filter or the filter
        // has no product. Otherwise the position comes from DialogUtils.indexOf on the product's
        // id.
        long id = 0;
        TargetFilter filter = viewModel.getSelected().getValue();
        if (filter != null) {
            Product product = filter.getProduct();
            if (product != null) {
                id = DialogUtils.indexOf(ids, product.getId());
            }
        }
        binding.layoutFilter.spinner.setSelection((int) id);
        // This is an effectively final copy of items for the anonymous listener.
        final List<Product> spinnerItems = items;
        binding.layoutFilter.spinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id
                ) {
                    if (viewModel.getSelected().getValue() == null) viewModel.setSelected(
                        new TargetFilter()
                    );
                    // Choosing the "all" row sets the product to null. Like onSelectionChanged,
                    // this edits the held filter in place.
                    viewModel.getSelected().getValue().setProduct(spinnerItems.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            }
        );
    }
}
