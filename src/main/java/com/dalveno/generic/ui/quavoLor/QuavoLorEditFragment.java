/*
 * Builds one number field per survey detail, in the order of the detail list. On save it reads the
 * fields back by the same index into the counts. The survey is taken from the RX_SURVEY argument
 * the first time and kept in a field afterwards, so a rebuilt view shows the edited object.
 * QuavoLorCreator answers in onResult; a real result marks the activity-scoped SelectionViewModel
 * as saved, then a success dialog goes back.
 */
package com.dalveno.generic.ui.quavoLor;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.QuavoLorEditFragmentBinding;
import app.quavolor.SelectionViewModel;
import app.survey3.QuavoLorCreator;
import app.util.StringUtils;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;

/**
 * Edits the product counts of the Rx survey handed over by QuavoLorDetailsFragment ("RX_SURVEY") and
 * saves it through QuavoLorCreator; on success the details screen is told to reload.
 */
public class QuavoLorEditFragment extends Fragment implements ResultListener {

    private Context context;
    private QuavoLorEditFragmentBinding binding;
    /**
     * Read from the arguments once, then kept and changed in place by save().
     */
    private QuavoLorDTO quavoLor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_edit_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read only when not yet set, so counts written by save() survive a rebuild of the view.
        if (quavoLor == null && getArguments() != null) {
            quavoLor = (QuavoLorDTO) getArguments().getSerializable("RX_SURVEY");
        }
        renderSurvey();
        binding.saveButton.setOnClickListener(v -> save());
    }

    private void renderSurvey() {
        // Old fields are removed first because every call adds them again. Without this, a rebuilt
        // view would show duplicates and the index match in save() would break.
        binding.productContainer.removeAllViews();
        if (quavoLor == null) return;
        if (quavoLor.getDoctor() != null) {
            // For example, a doctor named X with code 12 shows as "X  (12)".
            binding.doctorTextView.setText(quavoLor.getDoctor().getName() + "  (" + quavoLor.getDoctor().getCode() + ")");
        }
        if (!StringUtils.isNotEmpty(quavoLor.getDetailList())) return;
        for (QuavoLorDetailDTO detail : quavoLor.getDetailList()) {
            EditText countEditText = new EditText(context);
            countEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The hint is the product name, else the competitor product's name, else nothing.
            if (detail.getProduct() != null) countEditText.setHint(detail.getProduct().getName());
            else if (detail.getCompetitorProduct() != null) countEditText.setHint(detail.getCompetitorProduct().getName());
            // A null count shows an empty field.
            countEditText.setText(detail.getCount() != null ? detail.getCount().toString() : "");
            binding.productContainer.addView(countEditText);
        }
    }

    private void save() {
        if (quavoLor == null) return;
        if (StringUtils.isNotEmpty(quavoLor.getDetailList())) {
            for (int i = 0; i < quavoLor.getDetailList().size(); i++) {
                // Child i is the field renderSurvey made for detail i, so the two orders must stay
                // the same.
                String count = ((EditText) binding.productContainer.getChildAt(i)).getText().toString().trim();
                // An empty field stores null; otherwise the digits become an Integer, so "12"
                // becomes 12.
                quavoLor.getDetailList().get(i).setCount(count.isEmpty() ? null : Integer.valueOf(count));
            }
        }
        new QuavoLorCreator(context, this).createSurvey(quavoLor);
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse == null || !StringUtils.isEqual(apiResponse.getTag(), QuavoLorCreator.loaderId)) return;
        // An EmptyResult sets no flag and shows no dialog.
        if (apiResponse.getData() instanceof EmptyResult) return;
        // Activity-scoped, so the details screen in the same activity can see the save and reload.
        new ViewModelProvider(requireActivity()).get(SelectionViewModel.class).setSaved(Boolean.TRUE);
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
