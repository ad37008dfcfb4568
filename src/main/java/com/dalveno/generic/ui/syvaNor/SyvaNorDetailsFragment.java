/*
 * Shows one team member whose Long id comes from the USER_ID_KEY argument. SyvaNorViewModel, built
 * through a factory that receives that id, supplies the member's name, designation and markets.
 * Two asynchronous loads report back through onResult, which routes each response by its tag. The
 * visit summary for today fills the visit, prescription and order counts directly. The
 * last-location list is stored in LastLocationViewModel, and its observer shows the entry whose id
 * matches the member. On first creation, a child SiteMenuFragment is added with the menu items
 * built for this id.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.SyvaNorDetailsFragmentBinding;
import app.db.model.Accompany;
import app.location.LastLocationTask;
import app.support.SyvaNorMenus;
import app.syvanor.LastLocationViewModel;
import app.util.StringUtils;
import menu.SiteMenuFragment;
import task.ApiResponse;
import task.ResultListener;
import visitsummary.VisitSummaryPresenter;

/**
 * One field force member (argument USER_ID_KEY): who they are, today's visit, prescription and
 * order counts, where they were last seen, and what the manager can open for them (SyvaNorMenus).
 */
public class SyvaNorDetailsFragment extends Fragment implements ResultListener {

    private SyvaNorDetailsFragmentBinding binding;
    private SyvaNorViewModel viewModel;
    private LastLocationViewModel lastLocationViewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.field_force_details_fragment, container, false);
        // Makes this fragment the binding's lifecycle owner so layout expressions can observe
        // LiveData.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id is read as a Serializable and cast to Long. It is null when there are no
        // arguments or the key is absent.
        Long id = getArguments() != null ? (Long) getArguments().getSerializable("USER_ID_KEY") : null;
        // The factory hands the application and the id to the view model, which is how
        // getSyvaNorId() later knows whom to match.
        viewModel = new ViewModelProvider(this, new SyvaNorViewModel.SyvaNorViewModelFactory(
                requireActivity().getApplication(), id)).get(SyvaNorViewModel.class);
        viewModel.getSyvaNor().observe(getViewLifecycleOwner(), this::showMember);
        lastLocationViewModel = new ViewModelProvider(this).get(LastLocationViewModel.class);
        lastLocationViewModel.getLastLocations().observe(getViewLifecycleOwner(), this::showLastLocation);
        // The menu fragment is added only on first creation, because after recreation the child
        // fragment manager restores it on its own. A null id skips the menu, but the two loads
        // below still run.
        if (savedInstanceState == null && id != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container,
                    SiteMenuFragment.newInstance(new ArrayList<>(SyvaNorMenus.buildMenuItems(context, id)))).commit();
        }
        // Counts are requested for the current date and time taken from Calendar.getInstance().
        // With a null id the presenter receives null as the user id.
        VisitSummaryPresenter summary = new VisitSummaryPresenter(context, this);
        summary.setUserId(id);
        summary.setDate(Calendar.getInstance());
        summary.load();
        // Loads every member's last location. Narrowing the list to this member happens in
        // showLastLocation.
        new LastLocationTask(context, this).load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.menu_field_force);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onResult checks this field, so responses that arrive after the view is gone are dropped
        // rather than touching a released binding.
        binding = null;
    }

    private void showMember(Accompany member) {
        // A null member leaves whatever text is already shown.
        if (member == null) return;
        binding.tvName.setText(member.getName());
        binding.tvDesignation.setText(member.getDesignation());
        binding.tvMarkets.setText(member.getMarketList());
    }

    private void showLastLocation(List<LastLocationDTO> locations) {
        // The "no location" text is set first, so it stays when the list is null or nothing
        // matches. Each matching entry overwrites it, so the last match in the list is the one
        // shown.
        binding.tvLastLocation.setText(R.string.field_force_no_location);
        if (locations == null) return;
        for (LastLocationDTO location : locations) {
            if (location != null && StringUtils.isEqual(location.getId(), viewModel.getSyvaNorId())) {
                binding.tvLastLocation.setText(getString(R.string.field_force_last_location, location.getLocationTime()));
            }
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // Asynchronous responses can arrive after onDestroyView, so they are ignored once the
        // binding is null.
        if (binding == null) return;
        if (StringUtils.isEqual(response.getTag(), VisitSummaryPresenter.requestId)
                && response.getData() instanceof VisitPrescriptionAndOrderCountDTO) {
            VisitPrescriptionAndOrderCountDTO counts = (VisitPrescriptionAndOrderCountDTO) response.getData();
            // Null counts are shown as 0 through count(), and a null order amount as 0.0. For
            // example, a null order count with an amount of 1250.5 is formatted as 0 and 1250.5.
            binding.tvVisitCount.setText(getString(R.string.field_force_visit_count, count(counts.getDoctorVisitCount())));
            binding.tvPrescriptionCount.setText(getString(R.string.field_force_prescription_count,
                    count(counts.getPrescriptionCount())));
            binding.tvOrderCount.setText(getString(R.string.field_force_order_count, count(counts.getOrderCount()),
                    counts.getOrderAmount() != null ? counts.getOrderAmount() : 0d));
        } else if (StringUtils.isEqual(response.getTag(), LastLocationTask.requestCode)
                && response.getData() instanceof List) {
            // Stores the list in the view model, and the observer registered in onActivityCreated
            // renders it.
            lastLocationViewModel.setLastLocations((List<LastLocationDTO>) response.getData());
        }
    }

    /**
     * Unboxes a possibly null Long: null gives 0 and 7 gives 7.
     */
    private static long count(Long value) {
        return value != null ? value : 0L;
    }
}
