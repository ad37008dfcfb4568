/*
 * Shows a list of surveys in a RecyclerView fed by a fragment-scoped view model, and reloads it
 * whenever the activity-scoped selection model signals a change. load() builds a loader with the
 * optional doctor id and the currently selected filter, empties the list and starts the request.
 * Results come back through onResult and are appended to the list. The selection model's loading
 * and saved flags both lead to onReload, which clears both flags before loading again. The context
 * kept from onAttach serves the loader and the layout manager.
 */
package com.dalveno.generic.ui.quavoLor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.QuavoLorListFragmentBinding;
import app.quavolor.QuavoLorFilterDialog;
import app.quavolor.QuavoLorListAdapter;
import app.quavolor.QuavoLorViewModel2;
import app.quavolor.SelectionViewModel;
import app.survey3.QuavoLorListLoader;
import app.util.StringUtils;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * Rx survey list: the surveys the user may see (TYPE 2), or a doctor's (DOCTOR_ID), narrowed by
 * the filter dialog; reloaded when a survey is approved or edited. A row opens the details.
 */
public class QuavoLorListFragment extends Fragment implements ResultListener {

    private QuavoLorListFragmentBinding binding;
    private QuavoLorViewModel2 viewModel;
    private SelectionViewModel selection;
    private Context context;

    /**
     * The list is emptied before the request starts because onResult only appends; without this a
     * reload would stack the new rows onto the old ones. The doctor id is set only when the
     * "DOCTOR_ID" key is present, so without it the loader's doctor id stays unset.
     */
    private void load() {
        QuavoLorListLoader loader = new QuavoLorListLoader(context, this);
        if (getArguments() != null && getArguments().containsKey("DOCTOR_ID")) {
            loader.setDoctorId(getArguments().getLong("DOCTOR_ID"));
        }
        loader.setFilter(selection.getSelected());
        viewModel.setSurveys(null);
        loader.load();
    }

    /**
     * Serves both the loading and the saved observers. Only a value that StringUtils.isTrue
     * accepts reloads. Both flags are set back to false first, so their next emission is ignored
     * and one signal causes one reload.
     */
    private void onReload(Boolean reload) {
        if (StringUtils.isTrue(reload)) {
            selection.setLoading(false);
            selection.setSaved(false);
            load();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        // The tag must match the loader id and the payload must be a List before the unchecked
        // cast. The element type is not checked, so the loader must deliver QuavoLorDTO items.
        // Appending lets several responses for one load add up.
        if (StringUtils.isEqual(response.getTag(), QuavoLorListLoader.loaderId) && response.getData() instanceof List) {
            viewModel.appendSurveys((List<QuavoLorDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuavoLorViewModel2.class);
        // Activity scope lets the filter dialog and this list share the same selection and flags.
        selection = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        QuavoLorListAdapter adapter = new QuavoLorListAdapter(requireActivity());
        binding.rvRxSurvey.setLayoutManager(new LinearLayoutManager(context));
        binding.rvRxSurvey.setAdapter(adapter);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, which
        // matters because binding is nulled then.
        viewModel.getSurveys().observe(getViewLifecycleOwner(), adapter::setSurveys);
        selection.getLoading().observe(getViewLifecycleOwner(), this::onReload);
        selection.getSaved().observe(getViewLifecycleOwner(), this::onReload);
        // The first load runs after the observers are registered, so its results reach the
        // adapter.
        load();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            QuavoLorFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }
}
