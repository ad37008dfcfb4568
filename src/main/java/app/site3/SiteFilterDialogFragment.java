/*
 * A bottom sheet that edits a site search filter through an approval-status spinner, an owner-type
 * spinner, a site-type spinner and a child market-level fragment. When created, it copies the
 * activity-scoped filter into its own dialog view model, so edits stay local until Apply; Cancel
 * dismisses and drops them. Each widget listener writes into the local StatusFilter, creating one
 * first if none exists. Apply hands that object back to the shared model and fires the apply
 * event. The owner-type and site-type lists arrive through observers, which rebuild their spinner
 * on each emission.
 */
package app.site3;

import app.db.model.OwnerType;
import app.db.model.SiteType;
import app.db.model.Project;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.FragmentTabsBinding;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

import app.model.enums.ApprovalStatus;
import app.search.StatusFilter;

public class SiteFilterDialogFragment extends BottomSheetDialogFragment {

    /**
     * viewModel is scoped to this dialog and holds the working copy. sharedViewModel is scoped to
     * the activity, so it outlives the dismissal.
     */
    private SiteFilterDialogViewModel viewModel;
    private SiteFilterViewModel sharedViewModel;
    private FragmentTabsBinding binding;
    /**
     * Captured in onAttach and used for spinner adapters and text lookups.
     */
    private Context context;

    private void observeSite(LiveData<StatusFilter> live) {
        // Observers are tied to the view lifecycle, so they stop when the sheet's view is
        // destroyed.
        live.observe(getViewLifecycleOwner(), data -> {
            showSite(data);
        });
    }

    private void observeCategories(LiveData<List<OwnerType>> live) {
        live.observe(getViewLifecycleOwner(), data -> {
            populateCategories(data);
        });
    }

    private void observeSubCategories(LiveData<List<SiteType>> live) {
        live.observe(getViewLifecycleOwner(), data -> {
            populateSubCategories(data);
        });
    }

    private void bindClickListeners() {
        binding.listPanel.btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.listPanel.btnApply.setOnClickListener(v -> onApplyClicked(v));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // The working StatusFilter object itself is stored, not a copy. It is set synchronously
        // before the apply event is posted, so whoever reacts to the event already sees the new
        // filter.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.fireApplyEvent(true);
        dismiss();
    }

    /**
     * Runs when the dialog is shown. It finds the material bottom-sheet container and forces the
     * expanded state so the whole form is visible at once. If the container is absent, the sheet
     * keeps its default state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Receives the Project chosen in the market fragment and stores it as the filter's market.
     */
    private void onApprovalSelected(Project approvalStatus) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new StatusFilter());
        }
        viewModel.getFilter().getValue().setMarket(approvalStatus);
    }

    private void showSite(StatusFilter statusFilter) {
        if (statusFilter == null) {
            return;
        }
        // The stored status string is looked up in getApprovalStatusNames. That list must share
        // its order with getApprovalStatusLabels and getApprovalStatusList, or the selected
        // position points at a different status.
        int index = DialogUtils.indexOf(viewModel.getApprovalStatusNames(), statusFilter.getApprovalStatus());
        binding.headerPanel.spinner.setSelection(index);
    }

    public static SiteFilterDialogFragment newInstance() {
        return new SiteFilterDialogFragment();
    }

    private void setupSpinners() {
        // The spinner displays the labels, a position maps back through getApprovalStatusList, and
        // the filter keeps the enum's name() string, which showSite later looks up.
        ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getApprovalStatusLabels());
        binding.headerPanel.spinner.setAdapter(adapter);
        binding.headerPanel.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ApprovalStatus approvalStatus = (ApprovalStatus) viewModel.getApprovalStatusList().get(position);
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new StatusFilter());
                }
                viewModel.getFilter().getValue().setApprovalStatus(approvalStatus.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupMarketFragment() {
        StatusFilter filter = viewModel.getFilter().getValue();
        // The child fragment starts from the current market, or none when no filter exists.
        // replace keeps repeated calls from stacking fragments in the container.
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance(filter != null ? filter.getMarket() : null);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        marketLevelFragment.setListener(approvalStatus -> onApprovalSelected(approvalStatus));
    }

    /**
     * Puts a null "All" entry at position 0 unless one is already first, so a list delivered again
     * does not get a second null. For example, [A, B] becomes [null, A, B] with ids [null, idA,
     * idB] and names [All, nameA, nameB]. The list passed in is modified in place.
     */
    private void populateCategories(List<OwnerType> categories) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        if (categories.isEmpty() || categories.get(0) != null) {
            categories.add(0, null);
        }
        // ids runs parallel to names and is used only to find the position of the filter's current
        // owner type.
        final List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String temp;
        for (OwnerType type : categories) {
            if (type == null) {
                ids.add(null);
                temp = getResources().getString(R.string.all);
            } else {
                ids.add(type.getId());
                temp = DialogUtils.getTextOrDefault(context, type.getName());
            }
            names.add(temp);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.detailPanelOne.spinner.setAdapter(adapter);
        StatusFilter filter = viewModel.getFilter().getValue();
        OwnerType selectedCategory = filter != null ? filter.getOwnerType() : null;
        // With no selected owner type, position 0 ("All") is chosen. Otherwise its id is searched
        // for in ids.
        int index = selectedCategory != null ? DialogUtils.indexOf(ids, selectedCategory.getId()) : 0;
        binding.detailPanelOne.spinner.setSelection(index);
        final List<OwnerType> items = categories;
        binding.detailPanelOne.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new StatusFilter());
                }
                // Choosing "All" stores null, which clears the owner-type criterion.
                viewModel.getFilter().getValue().setOwnerType(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Follows the same "All"-first pattern as populateCategories, but finds the selection by
     * scanning the list and comparing ids with StringUtils.isEqual.
     */
    private void populateSubCategories(List<SiteType> subCategories) {
        if (subCategories == null) {
            subCategories = new ArrayList<>();
        }
        if (subCategories.isEmpty() || subCategories.get(0) != null) {
            subCategories.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (SiteType siteType : subCategories) {
            String name = siteType == null ? getResources().getString(R.string.all) : DialogUtils.getTextOrDefault(context, siteType.getName());
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.detailPanelTwo.spinner.setAdapter(adapter);
        int index;
        StatusFilter filter = viewModel.getFilter().getValue();
        SiteType selectedSubCategory = filter != null ? filter.getSiteType() : null;
        // For example, with [null, X(id 5), Y(id 9)] and a filter site type of id 9, the loop
        // skips the null and stops at index 2. An id with no match leaves index 0.
        if (selectedSubCategory == null || selectedSubCategory.getId() == null) {
            index = 0;
        } else {
            index = 0;
            for (int i = 0; i < subCategories.size(); i++) {
                SiteType subCategory = subCategories.get(i);
                if (subCategory == null) {
                    continue;
                }
                if (StringUtils.isEqual(selectedSubCategory.getId(), subCategory.getId())) {
                    index = i;
                    break;
                }
            }
        }
        binding.detailPanelTwo.spinner.setSelection(index);
        final List<SiteType> items = subCategories;
        binding.detailPanelTwo.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new StatusFilter());
                }
                // Choosing "All" stores null, which clears the site-type criterion.
                viewModel.getFilter().getValue().setSiteType(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void observeViewModel() {
        // Each observer fires at once if its LiveData already holds a value, so the approval
        // spinner is synced from the filter before the list spinners are built.
        observeSite(viewModel.getFilter());
        observeSubCategories(viewModel.getSubCategories());
        observeCategories(viewModel.getCategories());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SiteFilterDialogViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteFilterViewModel.class);
        // Runs on every creation, including after a configuration change, so the working copy is
        // re-seeded from the shared filter each time.
        viewModel.setFilter(StatusFilter.copy(sharedViewModel.getFilter()));
        setupSpinners();
        setupMarketFragment();
        bindClickListeners();
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is what makes this cast and
        // the expand-on-show listener work.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(SiteFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Making the fragment the lifecycle owner lets LiveData-bound expressions in the layout
        // update themselves.
        binding = DataBindingUtil.inflate(inflater, R.layout.site_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
