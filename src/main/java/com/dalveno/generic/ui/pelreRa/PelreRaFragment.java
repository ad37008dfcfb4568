/*
 * Shows tour plan days and TA/DA claims. Two view models, both scoped to this fragment, hold the
 * state: ZaltaRoViewModel keeps the plans, the selected plan and the claims, and PelreRaViewModel
 * keeps the visit counts and feature switches. onViewCreated wires the observers and fires the
 * plan and claim requests. Every response reaches onResult, which routes it by tag and data type
 * into a view model, and the observers render it through two RowAdapter instances. Picking a plan
 * stores it and may request that day's visit counts. A claim is sent for the selected plan, and a
 * Long result reloads the claims.
 */
package com.dalveno.generic.ui.pelreRa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PelreRaFragmentBinding;
import app.binding.PelreRaListItemBinding;
import app.pelrera.PelreRaClaimer;
import app.pelrera.PelreRaListLoader;
import app.pelrera.PelreRaViewModel;
import app.pelrera.ZaltaRoViewModel;
import app.support.UserSession;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;
import util.DateUtils;
import util.DialogUtils;
import visitsummary.VisitSummaryPresenter;
import zaltaro.ZaltaRoCountRequest;

/**
 * Claims TA/DA by tour plan: the user's tour plan days, a picked day's visit counts (when the user
 * may see them), the TA and DA claimed for it, and the user's claims below.
 */
public class PelreRaFragment extends Fragment implements ResultListener {

    private PelreRaFragmentBinding binding;
    private ZaltaRoViewModel zaltaRoViewModel;
    private PelreRaViewModel pelreRaViewModel;
    /**
     * One adapter class serves both lists: the plan adapter is given click listeners and the claim
     * adapter none.
     */
    private final RowAdapter planAdapter = new RowAdapter();
    private final RowAdapter claimAdapter = new RowAdapter();
    /**
     * Set in onAttach and used for requests, dialogs and string formatting.
     */
    private Context context;

    /**
     * Called on view creation and again after a successful claim, so the list shows the new claim.
     */
    private void loadClaims() {
        new PelreRaListLoader(context, this).load();
    }

    private void select(ZaltaRoDTO plan) {
        zaltaRoViewModel.setSelectedZaltaRo(plan);
        // Visit counts are requested only when enabled. The date comes from parsing the plan's
        // tour date string.
        if (pelreRaViewModel.isVisitCountEnabled()) {
            VisitSummaryPresenter presenter = new VisitSummaryPresenter(context, this);
            presenter.setUserId(UserSession.getUserId(context));
            presenter.setDate(DateUtils.parseDate(plan.getTourDate()));
            presenter.load();
        }
    }

    private void claim() {
        ZaltaRoDTO plan = zaltaRoViewModel.getSelectedZaltaRo().getValue();
        // Without a selected plan, an error dialog is shown and no request is sent.
        if (plan == null) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, R.string.ta_da_claim_day_required);
            return;
        }
        ClaimTaDaByZaltaRoDTO claim = new ClaimTaDaByZaltaRoDTO();
        claim.setZaltaRoId(plan.getId());
        claim.setTa(StringUtils.parseDouble(binding.etTa.getText().toString()));
        claim.setDa(StringUtils.parseDouble(binding.etDa.getText().toString()));
        new PelreRaClaimer(context, this).claim(claim);
    }

    private String planRow(ZaltaRoDTO plan) {
        // Uses the market name through getTextOrDefault when the plan has a market, and an empty
        // string otherwise.
        String market = plan.getMarket() != null ? DialogUtils.getTextOrDefault(context, plan.getMarket().getName()) : "";
        String row = getString(R.string.tour_plan_day_row, plan.getTourDate(), market);
        // The tour type is appended only when it is enabled and present, so the text reads as
        // "<day row> · <type name>".
        if (pelreRaViewModel.isTourTypeEnabled() && plan.getTourType() != null) {
            row += " · " + plan.getTourType().getName();
        }
        return row;
    }

    private void showPlans(List<ZaltaRoDTO> plans) {
        List<String> rows = new ArrayList<>();
        List<View.OnClickListener> clicks = new ArrayList<>();
        // A null list is treated as empty, which clears the rows.
        for (ZaltaRoDTO plan : plans == null ? new ArrayList<ZaltaRoDTO>() : plans) {
            rows.add(planRow(plan));
            // Each listener captures its own plan. The listener list stays index-aligned with the
            // row list, which onBindViewHolder relies on.
            clicks.add(v -> select(plan));
        }
        planAdapter.setRows(rows, clicks);
    }

    private void showClaims(List<PelreRaDTO> claims) {
        List<String> rows = new ArrayList<>();
        for (PelreRaDTO claim : claims == null ? new ArrayList<PelreRaDTO>() : claims) {
            // The row text comes from PelreRaListFragment.claimRow, so claims read the same in
            // both screens.
            rows.add(PelreRaListFragment.claimRow(context, claim));
        }
        // A null click list makes the claim rows not clickable.
        claimAdapter.setRows(rows, null);
    }

    private void showVisitCounts(VisitPrescriptionAndOrderCountDTO counts) {
        // Null counts clear the text. Otherwise the three counts are formatted into the
        // ta_da_claim_visit_counts string.
        binding.tvVisitCounts.setText(counts == null ? "" : getString(R.string.ta_da_claim_visit_counts,
                DialogUtils.formatId(context, counts.getDoctorVisitCount()),
                DialogUtils.formatId(context, counts.getPrescriptionCount()),
                DialogUtils.formatId(context, counts.getOrderCount())));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResponse response) {
        // Each branch checks both the tag and the data type, so data of any other type for a tag
        // is ignored.
        if (StringUtils.isEqual(response.getTag(), ZaltaRoCountRequest.requestCode) && response.getData() instanceof List) {
            zaltaRoViewModel.updateTourPlans((List<ZaltaRoDTO>) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), PelreRaListLoader.requestKey) && response.getData() instanceof List) {
            zaltaRoViewModel.setTaDaClaims((List<PelreRaDTO>) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), VisitSummaryPresenter.requestId)
                && response.getData() instanceof VisitPrescriptionAndOrderCountDTO) {
            pelreRaViewModel.setVisitCounts((VisitPrescriptionAndOrderCountDTO) response.getData());
        } else if (StringUtils.isEqual(response.getTag(), PelreRaClaimer.requestKey) && response.getData() instanceof Long) {
            loadClaims();
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.ta_da_claim_successful);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zaltaRoViewModel = new ViewModelProvider(this).get(ZaltaRoViewModel.class);
        pelreRaViewModel = new ViewModelProvider(this).get(PelreRaViewModel.class);
        binding.rvTourPlans.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTourPlans.setAdapter(planAdapter);
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(context));
        binding.rvClaims.setAdapter(claimAdapter);
        zaltaRoViewModel.getTourPlans().observe(getViewLifecycleOwner(), this::showPlans);
        zaltaRoViewModel.getSelectedZaltaRo().observe(getViewLifecycleOwner(),
                plan -> binding.tvSelected.setText(plan == null ? "" : planRow(plan)));
        zaltaRoViewModel.getTaDaClaims().observe(getViewLifecycleOwner(), this::showClaims);
        // The claim list is shown only when getHasClaims is true according to StringUtils.isTrue;
        // otherwise it is GONE.
        zaltaRoViewModel.getHasClaims().observe(getViewLifecycleOwner(),
                has -> binding.rvClaims.setVisibility(StringUtils.isTrue(has) ? View.VISIBLE : View.GONE));
        pelreRaViewModel.getVisitCounts().observe(getViewLifecycleOwner(), this::showVisitCounts);
        binding.btnClaim.setOnClickListener(v -> claim());
        // Both requests are fired on every view creation.
        new ZaltaRoCountRequest(context, this).load();
        loadClaims();
    }

    @Override
    public void onDestroyView() {
        // Released with the view. The observers are tied to the view lifecycle, so they stop
        // before this point.
        binding = null;
        super.onDestroyView();
    }

    /** Rows of text, a tour plan day or a claim each; a tour plan day is picked by a click. */
    private static class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
        private List<String> rows = new ArrayList<>();
        /**
         * Either null or the same length as the rows.
         */
        private List<View.OnClickListener> clicks;

        void setRows(List<String> rows, List<View.OnClickListener> clicks) {
            this.rows = rows;
            this.clicks = clicks;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.ta_da_claim_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.tvClaim.setText(rows.get(position));
            // Setting a null listener also clears a listener left on a recycled holder.
            holder.itemView.setOnClickListener(clicks == null ? null : clicks.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final PelreRaListItemBinding binding;

            Holder(PelreRaListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
