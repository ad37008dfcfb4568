/*
 * Edits one tour-plan entry. A fragment-scoped ZaltaRoFormViewModel holds the form fields and the
 * option lists; the activity-scoped ZaltaRoViewModel is only bound to the layout.
 * onActivityCreated reads arguments, binds the save button, observes the shift, tour-type and
 * purpose lists to rebuild their spinners, and opens the market picker at once in a child
 * container. Each spinner has a null "please select" entry at position 0 and writes its choice
 * back to the form view model. Save checks the market and the tour type, then either appends a new
 * DTO or replaces the one at the edited position before navigating up.
 */
package com.dalveno.generic.ui.zaltaRo;

import app.db.model.Zone;
import app.db.model.Badge;
import app.db.model.Favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.mapper.TourTypeMapper;
import app.mapper.DailyShiftMapper;
import app.mapper.MarketMapper;
import app.mapper.SolteTorMapper;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ZaltaRoManageFragmentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.zaltaro.ZaltaRoFormViewModel;
import app.zaltaro.ZaltaRoStartPointViewModel;
import app.daldeno.ZaltaRoViewModel;

import util.DialogUtils;
import app.util.StringUtils;

/**
 * Form for adding or editing one tour plan entry. On save, the entry is written into the
 * activity-scoped ZaltaRoStartPointViewModel.
 */
public class ZaltaRoManageFragment extends Fragment {
    private ZaltaRoManageFragmentBinding binding;
    /**
     * Scoped to this fragment, so the form state is discarded with it, unlike the two
     * activity-scoped view models below.
     */
    private ZaltaRoFormViewModel viewModel;
    private ZaltaRoStartPointViewModel zaltaRoViewModel;
    /**
     * Only bound to the layout as listViewModel; no code here reads it.
     */
    private ZaltaRoViewModel marketViewModel;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ZaltaRoFormViewModel.class);
        binding.setViewModel(viewModel);
        zaltaRoViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoStartPointViewModel.class);
        binding.setZaltaRoViewModel(zaltaRoViewModel);
        marketViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setListViewModel(marketViewModel);
        readArguments();
        bindClickListeners();
        observeData();
        // The picker is shown on every creation, not only when the user clicks.
        onMarketClick();
    }

    private void onSaveClick(View view) {
        saveIfValid();
    }

    /**
     * The picker opens on the currently chosen market, and its listener stores the new choice in
     * the form view model. Using replace keeps at most one picker in the container.
     */
    private void showMarketPicker() {
        MarketLevelFragment fragment = MarketLevelFragment.newInstance(viewModel.getMarket().getValue());
        fragment.setListener(viewModel::setMarket);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container,fragment);
        transaction.commit();
    }

    /**
     * A null list becomes an empty list, then a null placeholder is put at index 0 unless one is
     * already there. This check stops a second placeholder when the same list object is delivered
     * again. A non-null list from the LiveData is changed in place.
     */
    private void setupShiftSpinner(List<Zone> dailyShiftList) {
        {
            if (dailyShiftList == null) dailyShiftList = new ArrayList<>();
            if (dailyShiftList.isEmpty() || dailyShiftList.get(0) != null) dailyShiftList.add(0, null);
        }
        // The names are built in this same order, so a spinner position maps straight to its item,
        // and 0 maps to the null placeholder.
        final List<Zone> items = dailyShiftList;
        List<Long> shiftIds = new ArrayList<>();
        List<String> shiftNames = new ArrayList<>();
        for (Zone dailyShift : dailyShiftList) {
            String shiftName;
            if (dailyShift == null) {
                shiftIds.add(null);
                shiftName = getResources().getString(R.string.common_please_select);
            } else {
                shiftIds.add(dailyShift.getZoneId());
                shiftName = DialogUtils.getTextOrDefault(context, dailyShift.getName());
            }
            shiftNames.add(shiftName);
        }
        ArrayAdapter<String> shiftAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, shiftNames);
        binding.layoutShift.spinner.setAdapter(shiftAdapter);
        int currentSelectedShift = 0;
        Zone selectedShift = viewModel.getShift().getValue();
        if (selectedShift != null) {
            currentSelectedShift = DialogUtils.indexOf(shiftIds, selectedShift.getZoneId());
        }
        // Unless getSelectedIndex() returns 2, a list of size 2 (the placeholder plus one real
        // shift) preselects that single shift, overriding any earlier match.
        if (viewModel.getSelectedIndex() != 2) {
            if (dailyShiftList.size() == 2) {
                currentSelectedShift = 1;
            }
        }
        binding.layoutShift.spinner.setSelection(currentSelectedShift);
        binding.layoutShift.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder stores null; the shift itself is not checked by isValid.
                viewModel.setShift(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* Do nothing */
            }
        });
    }

    /**
     * Built like the shift spinner, but the ids come from getEarnedAt and there is no automatic
     * selection.
     */
    private void setupPurposeSpinner(List<Badge> tourPurposes) {
        {
            if (tourPurposes == null) tourPurposes = new ArrayList<>();
            if (tourPurposes.isEmpty() || tourPurposes.get(0) != null) tourPurposes.add(0, null);
        }

        final List<Badge> items = tourPurposes;

        List<Long> solteTorIds = new ArrayList<>();
        List<String> solteTorNames = new ArrayList<>();
        for (Badge solteTor : tourPurposes) {
            String solteTorName;
            if (solteTor == null) {
                solteTorIds.add(null);
                solteTorName = getResources().getString(R.string.common_please_select);
            } else {
                solteTorIds.add(solteTor.getEarnedAt());
                solteTorName = DialogUtils.getTextOrDefault(context, solteTor.getBadgeName());
            }
            solteTorNames.add(solteTorName);
        }
        ArrayAdapter<String> zaltaRoAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, solteTorNames);
        binding.layoutSolteTor.spinner.setAdapter(zaltaRoAdapter);
        int currentSelectedPurpose = 0;
        Badge purpose = viewModel.getSolteTor().getValue();
        if (purpose != null) {
            currentSelectedPurpose = DialogUtils.indexOf(solteTorIds, purpose.getEarnedAt());
        }
        binding.layoutSolteTor.spinner.setSelection(currentSelectedPurpose);
        binding.layoutSolteTor.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSolteTor(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* Do nothing */
            }
        });
    }

    /**
     * Built like the other spinners; the selected item's getItemId decides which position is
     * preselected.
     */
    private void setupTourTypeSpinner(List<Favorite> tourTypes) {
        if (tourTypes == null) tourTypes = new ArrayList<>();
        if (tourTypes.isEmpty() || tourTypes.get(0) != null) tourTypes.add(0, null);

        final List<Favorite> items = tourTypes;

        List<Long> tourTypeIds = new ArrayList<>();
        List<String> tourTypeNames = new ArrayList<>();
        for (Favorite tourType : tourTypes) {
            String tourTypeName;
            if (tourType == null) {
                tourTypeIds.add(null);
                tourTypeName = getResources().getString(R.string.common_please_select);
            } else {
                tourTypeIds.add(tourType.getItemId());
                tourTypeName = DialogUtils.getTextOrDefault(context, tourType.getNote());
            }
            tourTypeNames.add(tourTypeName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, tourTypeNames);
        binding.layoutTourType.spinner.setAdapter(adapter);
        int selectedIndex = 0;
        Favorite tourType = viewModel.getTourType().getValue();
        if (tourType != null) {
            selectedIndex = DialogUtils.indexOf(tourTypeIds, tourType.getItemId());
        }
        binding.layoutTourType.spinner.setSelection(selectedIndex);
        binding.layoutTourType.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setTourType(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* Do nothing */
            }
        });
    }

    private void onMarketClick() {
        showMarketPicker();
    }

    private void saveZaltaRo(){
        ZaltaRoDTO zaltaRoDTO = new ZaltaRoDTO();
        // An edited entry keeps its id, so the saved DTO replaces that entry rather than adding
        // another one.
        if(viewModel.getZaltaRo() != null) zaltaRoDTO.setId(viewModel.getZaltaRo().getId());
        zaltaRoDTO.setMarket(MarketMapper.toDto(viewModel.getMarket().getValue()));
        zaltaRoDTO.setShift(DailyShiftMapper.toDto(viewModel.getShift().getValue()));
        zaltaRoDTO.setTourType(TourTypeMapper.toDto(viewModel.getTourType().getValue()));
        zaltaRoDTO.setSolteTor(SolteTorMapper.toDto(viewModel.getSolteTor().getValue()));
        // A blank note is stored as null, not as an empty string.
        zaltaRoDTO.setNote(StringUtils.trimToNull(viewModel.getNote().get()));
        //Save to shared view model
        try{
            if(zaltaRoViewModel.getZaltaRo().getZaltaRoList() == null){
                // The first entry creates a mutable ArrayList, so later adds and sets on it do not
                // fail.
                zaltaRoViewModel.getZaltaRo().setZaltaRoList(new ArrayList<>(Collections.singletonList(zaltaRoDTO)));
            }else{
                // A position of -1 means a new entry is appended; any other value replaces the
                // entry at that index.
                if(viewModel.getSelectedPosition() == -1){
                    zaltaRoViewModel.getZaltaRo().getZaltaRoList().add(zaltaRoDTO);
                }else{
                    zaltaRoViewModel.getZaltaRo().getZaltaRoList().set(viewModel.getSelectedPosition(), zaltaRoDTO);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void observeData() {
        observeShifts(viewModel.getShifts());
        observeTourTypes(viewModel.getTourTypes());
        observePurposes(viewModel.getTourPurposes());
    }

    private void observeShifts(LiveData<List<Zone>> source) {
        source.observe(getViewLifecycleOwner(), this::setupShiftSpinner);
    }

    private void observePurposes(LiveData<List<Badge>> source) {
        source.observe(getViewLifecycleOwner(), this::setupPurposeSpinner);
    }

    private void observeTourTypes(LiveData<List<Favorite>> source) {
        source.observe(getViewLifecycleOwner(), this::setupTourTypeSpinner);
    }

    /**
     * The market is always required. A tour type is required only when the tour-type list is
     * non-empty; after the spinner setup that list also holds the null placeholder, so a shown
     * non-null list is never empty.
     */
    private boolean isValid() {
        if (viewModel.getMarket().getValue() == null) {
            DialogUtils.showWarning(context, R.string.market_select_warning);
            return false;
        }
        if (StringUtils.isNotEmpty(viewModel.getTourTypes().getValue()) && viewModel.getTourType().getValue() == null){
            DialogUtils.showWarning(context, R.string.validation_tour_plan_type);
            return false;
        }
        return true;
    }

    private void saveIfValid() {
        if (isValid()){
            saveZaltaRo();
        }
    }

    /**
     * TYPE 2 means editing: the entry and its position come from the arguments, and POSITION_KEY
     * defaults to -1, which means append. Other types set neither value.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            viewModel.setType(type);
            if (type == 2) {
                // The stored value must be a ZaltaRoDTO, or this cast throws.
                ZaltaRoDTO zaltaRo = (ZaltaRoDTO) args.getSerializable("tour_plan");
                int position = args.getInt("POSITION_KEY", -1);
                viewModel.setZaltaRo(zaltaRo);
                viewModel.setSelectedPosition(position);
            }
        }
    }

    private void bindClickListeners() {
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }
}
