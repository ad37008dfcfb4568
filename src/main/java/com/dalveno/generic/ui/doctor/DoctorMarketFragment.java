/*
 * Lets the user build a list of markets (Project), each paired with a category (Attribute) and an
 * integer, shown as rows that can be deleted. newInstance stores the three lists as Gson JSON in
 * the arguments; they are parsed into DoctorBrandViewModel once, and after that the view model
 * holds the data. Adding goes through MarketCategoryDialogFragment into viewModel.addOrUpdate, and
 * deleting goes through a confirmation dialog into viewModel.removeAt. Each time the
 * selected-brands LiveData emits, the rows are redrawn and all three lists are sent to the
 * MarketSelectionListener. Rows read the three lists by the same index, so they must stay the same
 * length and in the same order.
 */
package com.dalveno.generic.ui.doctor;

import app.db.model.Attribute;
import app.db.model.Project;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketCategoryDialogFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.binding.MarketWithCategoryListItemBinding;
import app.binding.MultipleMarketWithCategoryFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import app.support.NameCodeFormatter2;

import util.DialogUtils;
import app.util.StringUtils;

import app.doctor2.DoctorBrandViewModel;

public class DoctorMarketFragment extends Fragment {

    private MultipleMarketWithCategoryFragmentBinding binding;
    private Context context;
    private DoctorBrandViewModel viewModel;
    private MarketSelectionListener listener;

    /**
     * With null markets no arguments are set, so nothing is seeded into the view model. Null
     * categories or rxCountList are still written, as Gson's JSON null.
     */
    public static DoctorMarketFragment newInstance(List<Project> markets, List<Attribute> categories, List<Integer> rxCountList) {
        DoctorMarketFragment fragment = new DoctorMarketFragment();
        if (markets != null) {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            bundle.putString("MARKET_LIST", gson.toJson(markets));
            bundle.putString("doctor_category_list", gson.toJson(categories));
            bundle.putString("average_rx_count_list", gson.toJson(rxCountList));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void showMarketDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final MarketCategoryDialogFragment newFragment = MarketCategoryDialogFragment.newInstance();
        // The dialog's result goes straight to the view model; the rows update only through the
        // LiveData observer.
        newFragment.setListener(viewModel::addOrUpdate);
        newFragment.show(ft, "market_dialog");
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Only the market key is checked; the other two lists are assumed to be stored next to it.
        if (args != null && args.containsKey("MARKET_LIST")) {
            String marketListJson = args.getString("MARKET_LIST");
            String categoryListJson = args.getString("doctor_category_list");
            String rxCountListJson = args.getString("average_rx_count_list");

            Gson gson = new Gson();
            List<Project> projects = gson.fromJson(marketListJson, new TypeToken<ArrayList<Project>>() {
                    }.getType());
            viewModel.setSelectedBrands(projects);
            List<Attribute> attributes = gson.fromJson(categoryListJson, new TypeToken<ArrayList<Attribute>>() {
            }.getType());
            viewModel.setSubSegments(attributes);
            List<Integer> rxCountList = gson.fromJson(rxCountListJson, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            // The average prescription counts are stored with setIds and read back with getIds.
            viewModel.setIds(rxCountList);
        }
    }

    private void setupListeners() {
        binding.layoutMarkets.btnSelect.setOnClickListener(this::onAddMarketClick);
    }

    private void onAddMarketClick(View view) {
        showMarketDialog();
    }

    private void onCategoryClick(int index, String marketName, View view) {
        confirmDelete(index, marketName);
    }

    private void onDeleteConfirmed(int index, DialogInterface dialog, int which) {
        viewModel.removeAt(index);
    }

    /**
     * Sends the current categories and ids together with the projects, so the listener always gets
     * all three lists from the same state.
     */
    private void onDataLoaded(List<Project> projects) {
        renderItems(projects);
        if (listener != null) {
            listener.onMarketsSelected(projects, viewModel.getSubSegments(), viewModel.getIds());
        }
    }

    /**
     * index counts every entry, including null or archived ones that get no row. Each row
     * therefore reads and deletes its own view model position. Example: with [A archived, B], B's
     * row uses get(1) and deletes index 1.
     */
    private void renderItems(List<Project> projects) {
        binding.layoutMarkets.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(projects)) {
            int index = 0;
            for (Project project : projects) {
                if (project != null && !StringUtils.isTrue(project.getArchived())) {
                    MarketWithCategoryListItemBinding binding1 =
                            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.market_with_category_list_item, null, false);
                    binding1.setProject(project);
                    binding1.setCategory(viewModel.getSubSegments().get(index));
                    binding1.setRxCount(viewModel.getIds().get(index));
                    final String marketName = NameCodeFormatter2.formatNameAndCode(project);
                    // index changes on each loop pass, so the lambda needs this fixed copy.
                    final int forcedIndex = index;
                    binding1.btnDelete.setOnClickListener(v -> onCategoryClick(forcedIndex, marketName, v));
                    binding.layoutMarkets.llSelected.addView(binding1.getRoot());
                }
                index++;
            }
        }
    }

    private void confirmDelete(int index, String marketName) {
        DialogUtils.showConfirmDialog(context, marketName, (dialog, which) -> onDeleteConfirmed(index, dialog, which));
    }

    private void observe(LiveData<List<Project>> liveData) {
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // a recreated view does not get a second one.
        liveData.observe(getViewLifecycleOwner(), this::onDataLoaded);
    }

    private void observeData() {
        observe(viewModel.getSelectedBrands());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model and the user's edits survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(DoctorBrandViewModel.class);
        binding.setEditable(true);
        // Seed the view model only once; after that it holds the user's edits.
        if (viewModel.getSelectedBrands().getValue() == null) {
            readArguments();
        }
        setupListeners();
        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_market_with_category_fragment, container, false);
        // Lets the binding layout observe LiveData values bound in it.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListener(MarketSelectionListener listener) {
        this.listener = listener;
    }


    public interface MarketSelectionListener {
        void onMarketsSelected(List<Project> projects, List<Attribute> categories, List<Integer> rxCountList);
    }


}
