/*
 * Edits a chamber form and either posts it to the server or stores it in the shared chamber list,
 * depending on TYPE. A CHAMBER argument seeds the fragment-scoped ChamberFormViewModel only on
 * first creation, so a recreated screen keeps the user's edits. The chamber types observed from
 * the form view model fill a spinner, and the spinner's choice is written back as the form's
 * detail. submit validates the form and builds a ChamberDTO. TYPE 0 then sends it with
 * ChamberAddTask and waits for onResult; other types save it locally, raise the refresh flag and
 * navigate up at once.
 */
package com.dalveno.generic.ui.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChamberManageFragmentBinding;
import app.chamber.ChamberFormViewModel;
import app.chamber.FlagViewModel;
import app.db.model.Chamber;
import app.db.model.ChamberType;
import app.doctor.ChamberAddTask;
import app.doctor2.ChamberSharedViewModel;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Adds or edits a chamber. TYPE 0 adds a chamber to the saved doctor DOCTOR_ID on the server; the
 * other types work on the chambers of the doctor form (shared at activity scope): TYPE 4 edits the
 * CHAMBER at the form's selected position, TYPE 2 and 3 add one to the form.
 */
public class ChamberManageFragment extends Fragment implements ResultListener {

    private ChamberManageFragmentBinding binding;
    private ChamberFormViewModel viewModel;
    private ChamberSharedViewModel chamberViewModel;
    private FlagViewModel refreshViewModel;
    /**
     * Kept from onAttach and used for dialogs, tasks and the spinner adapter.
     */
    private Context context;
    /**
     * Stays 0 when there are no arguments or no TYPE key, so such a screen posts to the server.
     */
    private int type;
    /**
     * Null unless DOCTOR_ID is passed; for TYPE 0 it is sent as the chamber's doctor id even when
     * null.
     */
    private Long doctorId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chamber_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChamberFormViewModel.class);
        chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberSharedViewModel.class);
        // Activity-scoped flag raised after a local save, so observers outside this fragment can
        // see that the chamber list changed.
        refreshViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        binding.setViewModel(viewModel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            if (bundle.containsKey("DOCTOR_ID")) doctorId = bundle.getLong("DOCTOR_ID");
            Chamber chamber = (Chamber) bundle.getSerializable("CHAMBER");
            // Seeded only on first creation. After recreation the retained view model already
            // holds the user's edits, and seeding again would overwrite them.
            if (chamber != null && savedInstanceState == null) {
                // The id is kept so the submitted DTO carries the same id as the chamber being
                // edited.
                viewModel.setId(chamber.getId());
                viewModel.populateFromChamber(chamber);
                viewModel.setLatitude(chamber.getLatitude());
                viewModel.setLongitude(chamber.getLongitude());
            }
        }
        // Each list delivered here rebuilds the spinner.
        viewModel.getChambers().observe(getViewLifecycleOwner(), this::showChamberTypes);
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void showChamberTypes(List<ChamberType> types) {
        List<ChamberType> options = new ArrayList<>();
        // A null option at position 0 stands for the please-select prompt, so the real types start
        // at index 1.
        options.add(null);
        if (types != null) options.addAll(types);
        List<String> labels = new ArrayList<>();
        int index = 0;
        // The type already in the form is preselected by matching ids; with no type or no match,
        // the prompt at index 0 stays selected. Example: types A (id 7) and B (id 9), with a form
        // type of id 9, give options [null, A, B] and index 2.
        ChamberType selected = viewModel.getDetail().getValue();
        for (int i = 0; i < options.size(); i++) {
            ChamberType option = options.get(i);
            labels.add(option == null ? getString(R.string.common_please_select) : option.getName());
            if (option != null && selected != null && StringUtils.isEqual(option.getId(), selected.getId())) index = i;
        }
        binding.spinnerType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        binding.spinnerType.setSelection(index);
        binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the prompt leaves the previously chosen type in place; the detail is
                // never cleared here.
                if (options.get(position) != null) viewModel.setDetail(options.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void submit() {
        // The name comes from the form view model, while the address is read straight from the
        // text field.
        String name = StringUtils.trim(viewModel.getName().get());
        String address = StringUtils.trim(binding.etAddress.getText().toString());
        // Name and then address are required after trimming. The first one missing shows its
        // warning, and nothing is saved or sent.
        if (StringUtils.isEmpty(name)) {
            DialogUtils.showWarning(context, R.string.chamber_name_select_warning);
            return;
        }
        if (StringUtils.isEmpty(address)) {
            DialogUtils.showWarning(context, R.string.chamber_address_select_warning);
            return;
        }
        ChamberDTO dto = new ChamberDTO();
        dto.setId(viewModel.getId());
        dto.setName(name);
        dto.setAddress(address);
        dto.setPhone(StringUtils.trim(viewModel.getMobile().get()));
        dto.setLatitude(viewModel.getLatitude());
        dto.setLongitude(viewModel.getLongitude());
        // The chamber type is optional; without one, the DTO carries no type.
        ChamberType chamberType = viewModel.getDetail().getValue();
        if (chamberType != null) {
            ChamberTypeDTO typeDto = new ChamberTypeDTO();
            typeDto.setId(chamberType.getId());
            typeDto.setName(chamberType.getName());
            dto.setChamberType(typeDto);
        }
        // TYPE 0 waits for the server reply before leaving. Every other type saves into the shared
        // list, raises the refresh flag and leaves at once, with no server call.
        if (type == 0) {
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(doctorId);
            dto.setDoctor(doctor);
            new ChamberAddTask(context, this).addChamber(dto);
        } else {
            chamberViewModel.saveChamber(dto);
            refreshViewModel.setFlag(true);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        // An EmptyResult, or a reply under another tag, leaves the form open.
        if (response == null || response.getData() instanceof EmptyResult) return;
        if (StringUtils.isEqual(response.getTag(), ChamberAddTask.requestTag)) {
            DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.submit_successful);
        }
    }
}
