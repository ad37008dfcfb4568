/*
 * Shows one prescription from the arguments at once, then asks PrescriptionDetailsTask for the
 * full record and redraws when it arrives. A fragment-scoped PrescriptionViewModel holds the
 * current prescription and an approvable flag. Observers redraw the text fields and show or hide
 * both buttons. Both tasks answer in onResult, told apart by request id: details replace the
 * prescription and recompute the flags, and a decision shows a toast and loads the details again,
 * so the new status and button state appear.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PrescriptionDetailsFragmentBinding;
import app.prescription.PrescriptionViewModel;
import app.prescription.request.PrescriptionApproveTask;
import app.prescription.request.PrescriptionDetailsTask;
import app.util.StringUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;

/**
 * One prescription (PRESCRIPTION_KEY, POSITION_KEY from the list), loaded in full from the
 * server; an approver approves or rejects it while it waits.
 */
public class PrescriptionDetailsFragment extends Fragment implements ResultListener {

    private PrescriptionDetailsFragmentBinding binding;
    private PrescriptionViewModel viewModel;
    private Context context;

    /**
     * The record comes back in onResult under PrescriptionDetailsTask.requestId.
     */
    private void loadDetails(Long id) {
        new PrescriptionDetailsTask(context, this).loadDetails(id);
    }

    /**
     * Uses whatever prescription the view model holds now; with none, the click does nothing.
     */
    private void approve(boolean approved) {
        PrescriptionDTO prescription = viewModel.getPrescription().getValue();
        if (prescription != null) new PrescriptionApproveTask(context, this).approve(prescription.getId(), approved);
    }

    /**
     * The observer can fire with no prescription or after the view is gone, so both cases return
     * early. The name line shows the doctor, else the institute, else it is cleared.
     */
    private void show(PrescriptionDTO prescription) {
        if (prescription == null || binding == null) return;
        binding.tvDoctorName.setText(prescription.getDoctor() != null ? prescription.getDoctor().getName()
                : prescription.getInstitute() != null ? prescription.getInstitute().getName() : null);
        binding.tvCapturedAt.setText(prescription.getCapturedAt());
        binding.tvStatus.setText(DialogUtils.getApprovalStatusText(context, prescription.getIsApproved()));
    }

    @Override
    public void onResult(ApiResponse response) {
        if (StringUtils.isEqual(response.getTag(), PrescriptionDetailsTask.requestId)
                && response.getData() instanceof PrescriptionDTO) {
            PrescriptionDTO prescription = (PrescriptionDTO) response.getData();
            // setPrescription redraws through the observer. updateFlags then recomputes the flags
            // from the same record, and the button observer reads them.
            viewModel.setPrescription(prescription);
            viewModel.updateFlags(prescription);
        } else if (StringUtils.isEqual(response.getTag(), PrescriptionApproveTask.requestId)
                && response.getData() instanceof Boolean) {
            DialogUtils.showToast(context, StringUtils.isTrue((Boolean) response.getData())
                    ? R.string.approve_successful : R.string.reject_successful);
            // Reloads from the server instead of changing the status locally, so status and
            // buttons reflect the record after the decision.
            loadDetails(viewModel.getPrescription().getValue().getId());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PrescriptionViewModel.class);
        PrescriptionDTO prescription = getArguments() != null
                ? (PrescriptionDTO) getArguments().getSerializable("PRESCRIPTION_KEY") : null;
        // POSITION_KEY falls back to 0 when the key or the arguments are missing.
        viewModel.setPosition(getArguments() != null ? getArguments().getInt("POSITION_KEY") : 0);
        viewModel.getPrescription().observe(getViewLifecycleOwner(), this::show);
        // Both buttons share one visibility: VISIBLE only when isTrue holds for the approvable
        // value, GONE otherwise.
        viewModel.getApprovable().observe(getViewLifecycleOwner(), approvable -> {
            int visibility = StringUtils.isTrue(approvable) ? View.VISIBLE : View.GONE;
            binding.btnApprove.setVisibility(visibility);
            binding.btnReject.setVisibility(visibility);
        });
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        // Set after the observers exist, so the passed copy is drawn straight away; the full
        // record replaces it once loadDetails answers. Without a PRESCRIPTION_KEY nothing is
        // requested.
        viewModel.setPrescription(prescription);
        if (prescription != null) loadDetails(prescription.getId());
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
