/*
 * Shows one doctor visit and lets an approver decide on it. The visit passed in the arguments goes
 * into the fragment-scoped DoctorVisitViewModel2 at once, and a details request is sent. Every
 * value the view model then holds reaches showLists, first the argument copy and later the server
 * copy. showLists clears and rebuilds the accompanying users, doctor brands, promoted brands,
 * product rows and promised brands. The approve and reject buttons send the current visit's id
 * with a flag, and both presenters report back to onResult, which tells them apart by tag and
 * reloads the details after an approval so the screen follows the server.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorVisitAccompanyWithDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitPromisedBrandDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;
import java.util.Locale;

import app.binding.DoctorVisitDetailBinding;
import app.doctorvisit.DoctorVisitApprovePresenter;
import app.doctorvisit.DoctorVisitDetailsPresenter;
import app.doctorvisit2.DoctorVisitViewModel2;
import app.model.enums.NamedItem;
import app.support.UserSession;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * One doctor visit report (DOCTOR_VISIT from the list), refreshed from the server; an approver
 * approves or rejects it here.
 */
public class DoctorVisitDetailsFragment extends Fragment implements ResultListener {

    private DoctorVisitDetailBinding binding;
    private DoctorVisitViewModel2 viewModel;
    /**
     * Kept from onAttach; every presenter and every row view built on this screen uses it.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorVisitViewModel2.class);
        binding.setViewModel(viewModel);
        // Observing with the view's lifecycle owner stops rebuilds once the view is gone, and each
        // new visit value, whether from the arguments or from the server, rebuilds all lists.
        viewModel.getDoctorVisit().observe(getViewLifecycleOwner(), this::showLists);
        binding.approveButton.setOnClickListener(v -> approve(true));
        binding.rejectButton.setOnClickListener(v -> approve(false));
        Bundle args = getArguments();
        // Without arguments or without a DOCTOR_VISIT entry nothing is shown and no request is
        // sent.
        DoctorVisitDTO visit = args != null ? (DoctorVisitDTO) args.getSerializable("DOCTOR_VISIT") : null;
        if (visit != null) {
            viewModel.setDoctorVisit(visit);
            // The argument copy is shown right away; the server's copy replaces it in onResult.
            new DoctorVisitDetailsPresenter(context, this).loadDetails(visit.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void approve(boolean approved) {
        // Reads the view model's current visit, which is the refreshed one once details have
        // arrived; before any visit is set the click does nothing.
        DoctorVisitDTO visit = viewModel.getDoctorVisit().getValue();
        if (visit != null) new DoctorVisitApprovePresenter(context, this).approve(visit.getId(), approved);
    }

    private void showLists(DoctorVisitDTO visit) {
        // showLists runs on every update, so each container is emptied first; otherwise a refresh
        // would append a second copy of every row.
        binding.titleLayout.llSelected.removeAllViews();
        binding.llDoctorProductBrand.removeAllViews();
        binding.llPromotedProductBrand.removeAllViews();
        binding.llPromisedProductBrand.removeAllViews();
        // the visit's own text rows stay; the detail rows after them are rebuilt
        while (binding.llDetails.getChildCount() > 10) binding.llDetails.removeViewAt(10);
        // A null visit leaves every dynamic container empty.
        if (visit == null) return;
        List<DoctorVisitAccompanyWithDTO> accompanies = visit.getAccompanyWithList();
        if (StringUtils.isNotEmpty(accompanies)) {
            for (DoctorVisitAccompanyWithDTO accompany : accompanies) {
                if (accompany != null) addRow(binding.titleLayout.llSelected, UserSession.getDisplayName(context, accompany.getUser()));
            }
        }
        // The header is added as soon as the list is non-empty, even if every entry turns out null
        // and adds no row.
        if (visit.getDoctor() != null && StringUtils.isNotEmpty(visit.getDoctor().getDoctorBrandList())) {
            addHeader(binding.llDoctorProductBrand, R.string.dcr_doctor_brands);
            for (DoctorBrandDTO brand : visit.getDoctor().getDoctorBrandList()) {
                if (brand != null && brand.getProductBrand() != null) addRow(binding.llDoctorProductBrand, brand.getProductBrand().getName());
            }
        }
        List<DoctorVisitDetailDTO> details = visit.getDetailList();
        if (StringUtils.isNotEmpty(details)) {
            for (DoctorVisitDetailDTO detail : details) {
                if (detail == null) continue;
                // A detail without a product is a promoted brand; the header goes in only while
                // that container is still empty, so three brand-only details give one header and
                // three rows.
                if (detail.getProduct() == null) {
                    if (binding.llPromotedProductBrand.getChildCount() == 0) addHeader(binding.llPromotedProductBrand, R.string.dcr_promoted_brands);
                    if (detail.getBrand() != null) addRow(binding.llPromotedProductBrand, detail.getBrand().getName());
                } else {
                    // Formatting with Locale.US keeps the quantity's digits the same whatever the
                    // device language.
                    String product = String.format(Locale.US, getString(R.string.name_and_quantity_in_bracket),
                            DialogUtils.getTextOrDefault(context, detail.getProduct().getName()), detail.getQuantity());
                    // Product details land in llDetails after its fixed rows, labelled with their
                    // promotion type.
                    addRow(binding.llDetails, getString(R.string.dcr_detail_row_tv, promotionTypeText(detail.getPromotionType()), product));
                }
            }
        }
        List<DoctorVisitPromisedBrandDTO> promised = visit.getPromisedBrandList();
        if (StringUtils.isNotEmpty(promised)) {
            addHeader(binding.llPromisedProductBrand, R.string.dcr_promised_brands);
            for (DoctorVisitPromisedBrandDTO brand : promised) {
                if (brand != null && brand.getBrand() != null) addRow(binding.llPromisedProductBrand, brand.getBrand().getName());
            }
        }
    }

    /**
     * Matches the stored type against the names of GIFT, SAMPLE and PPM to pick a translated
     * label; any other value, null included, is shown through DialogUtils.getTextOrDefault.
     */
    private String promotionTypeText(String promotionType) {
        if (StringUtils.isEqual(promotionType, NamedItem.GIFT.getName())) return getString(R.string.gift);
        if (StringUtils.isEqual(promotionType, NamedItem.SAMPLE.getName())) return getString(R.string.sample);
        if (StringUtils.isEqual(promotionType, NamedItem.PPM.getName())) return getString(R.string.ppm);
        return DialogUtils.getTextOrDefault(context, promotionType);
    }

    private void addHeader(LinearLayout container, int titleId) {
        TextView header = new TextView(context);
        header.setText(titleId);
        // Keeps the default typeface family and only adds bold.
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        container.addView(header);
    }

    private void addRow(LinearLayout container, String text) {
        TextView row = new TextView(context);
        // Passing the text through getTextOrDefault gives null names the same treatment as every
        // other text on this screen.
        row.setText(DialogUtils.getTextOrDefault(context, text));
        container.addView(row);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Both request types are ignored when the response is missing, carries an EmptyResult, or
        // arrives after the fragment has lost its context.
        if (response == null || getContext() == null || response.getData() instanceof EmptyResult) return;
        Object data = response.getData();
        if (StringUtils.isEqual(response.getTag(), DoctorVisitDetailsPresenter.requestId)) {
            // Setting the visit triggers showLists through the observer; the same object is also
            // handed to updateApproval.
            viewModel.setDoctorVisit((DoctorVisitDTO) data);
            viewModel.updateApproval((DoctorVisitDTO) data);
        } else if (StringUtils.isEqual(response.getTag(), DoctorVisitApprovePresenter.requestId)) {
            // Data equal to Boolean.TRUE is reported as an approval and anything else as a
            // rejection; the details are then fetched again so the new status shows.
            DialogUtils.showToast(context, Boolean.TRUE.equals(data) ? R.string.approve_successful : R.string.reject_successful);
            DoctorVisitDTO visit = viewModel.getDoctorVisit().getValue();
            if (visit != null) new DoctorVisitDetailsPresenter(context, this).loadDetails(visit.getId());
        }
    }
}
