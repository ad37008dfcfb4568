/*
 * Shows one locally stored doctor, with a child menu of doctor actions, an edit button and, when
 * allowed, approve and reject buttons. The doctor id from the arguments reaches
 * DoctorDetailsViewModel through its factory, and the view model supplies the doctor and the
 * chamber count as LiveData. Approval is a two-step chain in onResult. The approval reply stores
 * the outcome and starts a DoctorDetailsTask. The details reply then saves the fresh doctor
 * through DoctorRepository3 before the success dialog, so the local copy reflects the new state
 * when the screen closes.
 */
package com.dalveno.generic.ui.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;

import app.binding.DoctorDetailsFragmentBinding;
import app.db.model.Doctor;
import app.doctor.DoctorApprovalTask;
import app.doctor.DoctorDetailsTask;
import app.model.enums.Permission;
import app.repository.DoctorRepository3;
import app.support.DoctorMenuFactory;
import app.support.PermissionChecker;
import app.util.StringUtils;
import menu.SiteMenuFragment;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * A doctor from the local book (argument DOCTOR_ID): its card, the doctor's action menu, editing,
 * and for a doctor not yet approved, approval or rejection by a user who may approve doctors.
 */
public class DoctorDetailsFragment extends Fragment implements ResultListener {

    private DoctorDetailsFragmentBinding binding;
    private DoctorDetailsViewModel viewModel;
    private Context context;
    /**
     * 0 when no DOCTOR_ID is given; the view model, the menu, editing and approval all use this
     * value.
     */
    private long doctorId;
    /**
     * The approval outcome, kept across the second request so the message shown after the reload
     * can say approved or rejected; null until the approval reply arrives.
     */
    private Boolean approved;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        doctorId = bundle != null ? bundle.getLong("DOCTOR_ID", 0L) : 0L;
        // The factory passes the application and the doctor id into the view model.
        viewModel = new ViewModelProvider(this, new DoctorDetailsViewModel.DoctorDetailsViewModelFactory(
                requireActivity().getApplication(), doctorId)).get(DoctorDetailsViewModel.class);
        // Edit visibility is decided once here, not on each doctor update.
        binding.btnEdit.setVisibility(viewModel.canEditDoctor() ? View.VISIBLE : View.GONE);
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.btnApprove.setOnClickListener(v -> submitApproval(true));
        binding.btnReject.setOnClickListener(v -> submitApproval(false));
        viewModel.getDoctor().observe(getViewLifecycleOwner(), this::showDoctor);
        viewModel.getChamberCount().observe(getViewLifecycleOwner(), binding::setChamberCount);
        showMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void showDoctor(Doctor doctor) {
        binding.setDoctor(doctor);
        // Only a doctor not yet approved can be approved or rejected, and only with the permission.
        boolean canApprove = doctor != null && !StringUtils.isTrue(doctor.getIsApproved())
                && PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR);
        binding.btnApprove.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        binding.btnReject.setVisibility(canApprove ? View.VISIBLE : View.GONE);
    }

    private void showMenu() {
        SiteMenuFragment menuFragment = SiteMenuFragment.newInstance(
                (ArrayList) DoctorMenuFactory.getDoctorMenuItems(getContext(), doctorId));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace rather than add, so running this again after recreation does not stack a second
        // menu.
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();
    }

    private void onEditClick(View view) {
        Bundle bundle = new Bundle();
        // The doctor form receives TYPE 1 and this doctor's id.
        bundle.putInt("TYPE", 1);
        bundle.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_doctor_manage, bundle);
    }

    private void submitApproval(boolean approve) {
        // The reply comes back to onResult under DoctorApprovalTask's tag.
        new DoctorApprovalTask(context, this).submitApproval(doctorId, approve);
    }

    /**
     * An accepted approval reloads the doctor into the local book, then goes back with the
     * outcome.
     */
    @Override
    public void onResult(ApiResponse response) {
        if (response == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), DoctorApprovalTask.requestTag)) {
            // Anything other than true here later selects the rejection message.
            approved = (Boolean) response.getData();
            new DoctorDetailsTask(context, this).loadDetails(doctorId);
        } else if (StringUtils.isEqual(response.getTag(), DoctorDetailsTask.requestTag)) {
            // Saved before the dialog, so the local book already holds the updated doctor when
            // this screen goes back.
            DoctorRepository3.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .saveDoctor((DoctorDTO) response.getData());
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    StringUtils.isTrue(approved) ? R.string.approve_successful : R.string.reject_successful);
        }
    }
}
