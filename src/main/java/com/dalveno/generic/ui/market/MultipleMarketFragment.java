/*
 * Keeps a list of selected markets (Project objects) in MarketListViewModel and shows each
 * non-archived one as a row with a remove button. Every change to the list is reported to a
 * listener. The starting list comes from newInstance, which stores it as JSON under "MARKET_LIST"
 * in the arguments. onActivityCreated reads it back unless the kept view model already holds a
 * list. The add button opens MarketDialogFragment, and the market picked there goes to
 * toggleMarket. A row's remove button asks for confirmation and then removes that entry by
 * position. Every change comes back through the observed LiveData to onMarketsUpdated, which
 * redraws the rows and notifies the listener.
 */
package com.dalveno.generic.ui.market;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MarketListItemBinding;
import app.binding.ToggleTitleBinding;
import app.db.model.Project;
import app.market2.MarketListViewModel;
import app.support.NameCodeFormatter2;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

public class MultipleMarketFragment extends Fragment {

    private ToggleTitleBinding binding;
    private MarketListViewModel viewModel;
    private Context context;
    private OnMarketsChangedListener listener;

    private void showMarketDialog() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        MarketDialogFragment marketDialogFragment = MarketDialogFragment.newInstance();
        // The listener is set before show, so the picked market reaches addMarket.
        marketDialogFragment.setListener(this::addMarket);
        // show commits the given transaction itself, adding the dialog under the tag
        // "market_dialog".
        marketDialogFragment.show(fragmentTransaction, "market_dialog");
    }

    private void readMarketListArgument() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("MARKET_LIST")) {
            String json = bundle.getString("MARKET_LIST");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Project objects rather than generic maps.
            List<Project> list = gson.fromJson(json, new TypeToken<ArrayList<Project>>() {
            }.getType());
            viewModel.setMarkets(list);
        }
    }

    private void bindClickListeners() {
        binding.titleLayout.btnSelect.setOnClickListener(this::onAddClick);
    }

    private void addMarket(Project market) {
        viewModel.toggleMarket(market);
    }

    private void onAddClick(View view) {
        showMarketDialog();
    }

    private void onMarketItemClick(int position, String name, View view) {
        showRemoveConfirmation(position, name);
    }

    private void removeMarket(int position, DialogInterface dialog, int which) {
        viewModel.removeMarketAt(position);
    }

    private void onMarketsUpdated(List<Project> projects) {
        // The listener receives the whole list, including archived or null entries that
        // renderMarkets hides.
        renderMarkets(projects);
        if (listener != null) {
            listener.onMarketsSelected(projects);
        }
    }

    public static MultipleMarketFragment newInstance(List<Project> projectList) {
        MultipleMarketFragment fragment = new MultipleMarketFragment();
        // A null list leaves the fragment without arguments, so readMarketListArgument does
        // nothing.
        if (projectList != null) {
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("MARKET_LIST", gson.toJson(projectList));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void renderMarkets(List<Project> projects) {
        // Rows are rebuilt from scratch on every update, which drops old rows and the positions
        // they captured.
        binding.titleLayout.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(projects)) {
            // The index counts every entry of the list, shown or not
            int index = 0;
            for (Project project : projects) {
                if (project != null && !StringUtils.isTrue(project.getArchived())) {
                    MarketListItemBinding marketItemBinding = DataBindingUtil
                            .inflate(LayoutInflater.from(context), R.layout.market_list_item, null,
                                    false);
                    marketItemBinding.setMarket(project);
                    String marketName = NameCodeFormatter2.formatNameAndCode(project);
                    // For [A, archived B, C], rows appear for A and C with positions 0 and 2.
                    // These are the indexes removeMarketAt expects in the view model's list.
                    int finalIndex = index;
                    marketItemBinding.removeButton.setOnClickListener(
                            view -> onMarketItemClick(finalIndex, marketName, view));
                    binding.titleLayout.llSelected.addView(marketItemBinding.getRoot());
                }
                index++;
            }
        }
    }

    private void showRemoveConfirmation(int position, String name) {
        // The market name is passed to the confirm dialog. Removal runs only from the dialog's
        // click callback.
        DialogUtils.showConfirmDialog(context, name, (dialog, which) -> removeMarket(position, dialog, which));
    }

    private void observeMarkets() {
        observeMarketList(viewModel.getMarkets());
    }

    private void observeMarketList(LiveData<List<Project>> data) {
        data.observe(getViewLifecycleOwner(), this::onMarketsUpdated);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so a kept instance can already hold the user's list when the
        // view is recreated.
        viewModel = new ViewModelProvider(this).get(MarketListViewModel.class);
        // The toggle title section starts expanded.
        binding.setIsExpanded(true);
        // Reloading the arguments over a kept list would throw away additions and removals made
        // since the fragment was created. The observer registered below still receives the loaded
        // value, because LiveData hands its current value to new observers.
        if (savedInstanceState == null || viewModel.getMarkets().getValue() == null) {
            readMarketListArgument();
        }
        bindClickListeners();
        observeMarkets();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_market_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void setListener(OnMarketsChangedListener listener) {
        this.listener = listener;
    }

    public interface OnMarketsChangedListener {
        void onMarketsSelected(List<Project> projects);
    }

}
