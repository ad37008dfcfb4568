/*
 * Lists the chemists from ChemistRepository2's searchChemists LiveData, and the adapter's filter
 * narrows them as the search text changes. Refresh runs ChemistList; onResult saves each reply's
 * content to the repository, and the observed query then reflects it. onCreateView reads the type
 * and DMS flags from the arguments, and onChemistSelected uses them to pick where a tap goes. Type
 * 4 has no refresh button, no options menu and no host notification.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ChemistListFragmentBinding;
import app.chemist.ChemistPickerDialog;
import app.chemist2.ChemistList;
import app.daldeno.ChemistListAdapter;
import app.db.model.Brand;
import app.model.enums.ApprovalStatus;
import app.repository.ChemistRepository2;
import app.search.ChemistApprovalFilter;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * The customer (chemist) list, from the chemists stored on the device. "TYPE" says what a pick
 * does: 1 opens an order (or with IS_DMS_RETURN a return) for the chemist, 3 lists the chemists
 * waiting for approval, 4 hands the pick to the listener of a picker dialog; any other opens the
 * chemist's details. Refresh downloads the chemists again.
 */
public class ChemistListFragment extends Fragment implements ResultListener {

    private ChemistListFragmentBinding binding;
    /**
     * Set in onAttach; onCreateView builds the adapter and layout manager with it.
     */
    private Context context;
    private ChemistListAdapter adapter;
    /**
     * When set, it takes every pick, and no navigation happens.
     */
    private ChemistPickerDialog.OnChemistSelectedListener listener;
    /**
     * Stays 0 when no arguments are given; only type 0 shows the add action.
     */
    private int type = 0;
    private boolean dmsOrder;
    private boolean dmsReturn;

    /**
     * Only TYPE is stored, so both DMS flags read as false.
     */
    public static ChemistListFragment newInstance(int type) {
        ChemistListFragment fragment = new ChemistListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set before the view is created; the picks of the list then go to it.
     */
    public void setListener(ChemistPickerDialog.OnChemistSelectedListener listener) {
        this.listener = listener;
    }

    public void filter(String query) {
        // Before onCreateView there is no adapter, and a query given then is dropped.
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    private void onChemistSelected(Brand chemist) {
        if (listener != null) {
            listener.onSelected(chemist);
            return;
        }
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", chemist.getId());
        int destination = R.id.dest_chemist_details;
        // For type 1 a return wins over a DMS order: with both flags true the sales return screen
        // opens. Every other type opens the details screen with only CHEMIST_ID.
        if (type == 1) {
            args.putInt("TYPE", 1);
            destination = dmsReturn ? R.id.dest_manage_sales_return
                    : dmsOrder ? R.id.dest_dms_order_manage : R.id.dest_order_manage;
        }
        Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment))
                .navigate(destination, args);
    }

    /**
     * Downloads every page of chemists (only those waiting for approval in type 3) and stores
     * them; the list follows the stored chemists.
     */
    private void refresh() {
        ChemistList task = new ChemistList(context, this);
        if (type == 3) {
            ChemistApprovalFilter filter = new ChemistApprovalFilter();
            filter.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            task.setFilter(filter);
        }
        // Pages of 100, and fetchAll asks ChemistList for every page. Each reply's content is
        // saved in onResult.
        task.setPageSize(100);
        task.setFetchAll(true);
        task.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Ignores replies under other tags and replies with no data.
        if (response == null || !StringUtils.isEqual(response.getTag(), ChemistList.requestCode)) return;
        if (response.getData() instanceof EmptyResult) return;
        ChemistListResponseData data = (ChemistListResponseData) response.getData();
        ChemistRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .saveChemists(data.getContent());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives type 0.
            type = args.getInt("TYPE", 0);
            dmsOrder = args.getBoolean("IS_DMS_ORDER", false);
            dmsReturn = args.getBoolean("IS_DMS_RETURN", false);
        }
        // The picker dialog (type 4) adds no search or add action to the host's menu.
        setHasOptionsMenu(type != 4);
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // A new adapter comes with every new view, so any earlier filter is gone until the search
        // text changes again.
        adapter = new ChemistListAdapter(context, this::onChemistSelected);
        binding.rvChemists.setLayoutManager(new LinearLayoutManager(context));
        binding.rvChemists.setAdapter(adapter);
        binding.btnRefresh.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        binding.btnRefresh.setOnClickListener(v -> refresh());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 3 shows the chemists waiting for approval (no approval yet), the others the
        // approved ones.
        ChemistRepository2.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .searchChemists(type == 3 ? null : Boolean.TRUE, null, null, null)
                .observe(getViewLifecycleOwner(), adapter::setAllChemists);
        // A null savedInstanceState means a first creation, so the waiting list downloads once and
        // not again after a rotation.
        if (type == 3 && savedInstanceState == null) {
            refresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.chemist_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The add action is shown only in type 0.
        menu.findItem(R.id.action_add).setVisible(type == 0);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filter(query);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens the manage screen with no arguments.
        if (item.getItemId() == R.id.action_add) {
            Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_chemist_manage);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the picker dialog the host is not told; as a screen of its own it is.
        if (type != 4) {
            ((HomeActivity) requireActivity()).onFragmentResumed();
        }
    }
}
