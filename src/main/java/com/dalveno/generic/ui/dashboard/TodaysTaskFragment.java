/*
 * Asks VisitSummaryPresenter for the signed-in user's summary for the current date once the view
 * exists. onResult fills four text views, each with its label and value in the todays_task_count
 * format. The text views are looked up in onCreateView, so they are set before any reply can be
 * shown.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import app.support.UserSession;
import task.ApiResponse;
import task.ResultListener;
import util.DialogUtils;
import visitsummary.VisitSummaryPresenter;

/**
 * Today's task: the user's doctor visits, prescriptions and orders of today, with the amount
 * ordered.
 */
public class TodaysTaskFragment extends Fragment implements ResultListener {
    private TextView tvDoctorVisitCount;
    private TextView tvPrescriptionCount;
    private TextView tvOrderCount;
    private TextView tvOrderAmount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.todays_task_fragment, container, false);
        tvDoctorVisitCount = view.findViewById(R.id.tv_doctor_visit_count);
        tvPrescriptionCount = view.findViewById(R.id.tv_prescription_count);
        tvOrderCount = view.findViewById(R.id.tv_order_count);
        tvOrderAmount = view.findViewById(R.id.tv_order_amount);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user id and date must be set before load, which starts the request that answers in
        // onResult.
        VisitSummaryPresenter presenter = new VisitSummaryPresenter(requireActivity(), this);
        presenter.setUserId(UserSession.getUserId(requireContext()));
        // The current moment in the device's default time zone decides which day is "today".
        presenter.setDate(Calendar.getInstance());
        presenter.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // A reply that arrives after the view is gone is dropped, and so is one with other data.
        // The response itself must not be null, because it is dereferenced here.
        if (getView() == null || !(response.getData() instanceof VisitPrescriptionAndOrderCountDTO)) return;
        VisitPrescriptionAndOrderCountDTO summary = (VisitPrescriptionAndOrderCountDTO) response.getData();
        show(tvDoctorVisitCount, R.string.doctor_visit, summary.getDoctorVisitCount());
        show(tvPrescriptionCount, R.string.prescription, summary.getPrescriptionCount());
        show(tvOrderCount, R.string.order, summary.getOrderCount());
        show(tvOrderAmount, R.string.order_amount, summary.getOrderAmount());
    }

    private void show(TextView view, int label, Object value) {
        // A null value is shown as 0: a null order count gives the order label with 0.
        view.setText(DialogUtils.formatString(requireContext(), R.string.todays_task_count,
                getString(label), value == null ? 0 : value));
    }
}
