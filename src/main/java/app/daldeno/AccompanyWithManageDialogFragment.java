/*
 * Lets the user edit the list of people who accompany them on the day selected in the
 * activity-wide ZaltaRoViewModel, with a person and a shift for each row. When the shared selected
 * day changes, its list is copied into this fragment's ZaltaRoAccompanyViewModel. Every change to
 * that copy, or to the shared editable and future-day flags, rebuilds all rows. Rows are added
 * blank and can be deleted by long press only when both flags are true. Person and shift picks are
 * written straight into the row DTOs, and save checks that each row has both before it writes the
 * list into the shared day and publishes it.
 */
package app.daldeno;

import app.db.model.Accompany;
import app.db.model.Zone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AccompanyWithAddListItemBinding;
import app.binding.AccompanyWithManageDialogFragmentBinding;

import app.mapper.DailyShiftMapper;
import app.mapper.UserMapper;

import app.model2.CalendarDay;
import app.model2.DateSelection;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

public class AccompanyWithManageDialogFragment extends DialogFragment {

    private Context context;
    private AccompanyWithManageDialogFragmentBinding binding;
    private ZaltaRoAccompanyViewModel viewModel;
    private ZaltaRoViewModel sharedViewModel;

    /**
     * The date is wrapped in a DateSelection under "FRAGMENT_DATA_HOLDER", and readArguments casts
     * that same key back to DateSelection, so the two must change together.
     */
    public static AccompanyWithManageDialogFragment newInstance(Calendar effectiveDate) {
        AccompanyWithManageDialogFragment fragment = new AccompanyWithManageDialogFragment();
        // Supply effective date as an argument.
        Bundle args = new Bundle();
        DateSelection fragmentData = new DateSelection();
        fragmentData.setDate(effectiveDate);
        args.putSerializable("FRAGMENT_DATA_HOLDER", fragmentData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate and set the layout for the fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.accompany_with_manage_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature has to run before the dialog's content view is set, so the title
                // bar is removed here, while the view is still being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // Full screen width, with the height following the number of rows.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment-scoped model holds the working list, and the activity-scoped one is shared
        // with the host, so structural edits reach the host only through save.
        viewModel = new ViewModelProvider(this).get(ZaltaRoAccompanyViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // readArguments runs before any observer is registered, so the date is in place when a row
        // opens the user picker.
        readArguments();
        setupViews();
        observeData();
        setListeners();
    }

    private void onSaveClick(View view) {
        save();
    }

    private void onAddClick(View view) {
        addAccompany();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if(arguments != null){
            DateSelection fragmentData = (DateSelection) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
            if(fragmentData != null){
                // This date is later handed to UserListDialog when a person is picked.
                viewModel.setCalendar(fragmentData.getDate());
            }
        }
    }

    private void setupViews() {
    }

    private void setListeners() {
        binding.addButton.setOnClickListener(this::onAddClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    private CalendarDay buildResult() {
        // The shared day object is changed in place. If no day is selected, nothing is set and
        // null is returned, so save publishes null.
        CalendarDay result = sharedViewModel.getSelectedDay().getValue();
        if (result != null) {
            result.setAccompanyWithList(viewModel.getAccompanies().getValue());
        }
        return result;
    }

    /*
    Data observers
     */
    private void observeData() {
        // selected day
        observeSelected(sharedViewModel.getSelectedDay());
        // accompanies
        observeAccompanies(viewModel.getAccompanies());
        // Both flags only trigger a re-render. renderAccompanies reads them again to decide
        // whether long press may delete.
        observeVisible(sharedViewModel.getEditable());
        observeEditable(sharedViewModel.getFutureDay());
    }

    /**
     * Stores the picked user on the row and shows the name with the role, so name N and role R
     * give "N ( R ) ", and an empty role name gives just N. The picker is dismissed even when no
     * user or no row was given.
     */
    private static void onUserSelected(ZaltaRoAccompanyWithDTO accompany, TextView accompanyWithNameText, UserListDialog userListDialog, Accompany user) {
        if (user != null && accompany != null) {
            accompany.setAccompanyWith(UserMapper.toDto(user));
            String role = StringUtils.isEmpty(user.getRoleName()) ? "" : " ( " + user.getRoleName() + " ) ";
            accompanyWithNameText.setText(user.getName() + role);
        }
        userListDialog.dismiss();
    }

    private void observeSelected(LiveData<CalendarDay> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSelectedAccompanyChanged);
    }

    private void onSelectedAccompanyChanged(CalendarDay fragmentData) {
        // A null day is ignored and leaves the current working list as it is.
        if (fragmentData == null) {
            return;
        }
        // A new list is used so that additions and removals don't touch the shared day until save.
        // The DTOs in it are the same objects, so person and shift edits reach them directly.
        viewModel.setAccompanies(copyAccompanies(fragmentData));
    }

    private void observeAccompanies(LiveData<List<ZaltaRoAccompanyWithDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onAccompanyListChanged);
    }

    private void observeVisible(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onVisibleChanged);
    }

    private void observeEditable(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onEditableChanged);
    }

    /*
    Data change handlers
     */


    private void onAccompanyListChanged(List<ZaltaRoAccompanyWithDTO> accompanyList) {
        renderAccompanies(accompanyList);
    }

    private void onVisibleChanged(Boolean visible) {
        renderAccompanies((List<ZaltaRoAccompanyWithDTO>) viewModel.getAccompanies().getValue());
    }

    private void onEditableChanged(Boolean editable) {
        renderAccompanies((List<ZaltaRoAccompanyWithDTO>) viewModel.getAccompanies().getValue());
    }

    /*
    Render
     */

    private void renderAccompanies(List<ZaltaRoAccompanyWithDTO> accompanyList) {
        // Rows are always rebuilt from scratch, so each listener and captured index matches the
        // list as it is now.
        binding.accompanyContainer.removeAllViews();
        if (StringUtils.isNotEmpty(accompanyList)) {
            int size = accompanyList.size();
            for (int position = 0; position < size; position++) {
                ZaltaRoAccompanyWithDTO accompany = accompanyList.get(position);
                // Deleted rows stay in the list, so save carries the deletion, but they get no
                // row. Position still counts them, so it stays an index into the full list.
                if (accompany != null && StringUtils.isNotTrue(accompany.getDeleted())) {
                    AccompanyWithAddListItemBinding accompanyItemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.accompany_with_add_list_item,
                            null, false
                    );
                    accompanyItemBinding.setDto(accompany);
                    String label;
                    // accompany with name
                    if (accompany.getAccompanyWith() == null) {
                        // Placeholder text shown until a person is picked for this row.
                        label = context.getResources().getString(R.string.tour_plan_select_accompany);
                    } else {
                        String role = accompany.getAccompanyWith().getUserRole() == null ? "" : " ( " + accompany.getAccompanyWith().getUserRole().getName() + " ) ";
                        label = accompany.getAccompanyWith().getName() + role;
                    }
                    accompanyItemBinding.accompanyNameText.setText(label);
                    // Each render registers an observer for this row, and the spinner is rebound
                    // whenever the shift list emits during the view's lifecycle.
                    observeShiftSpinner(position, accompanyItemBinding.shiftSpinner, accompanyList);
                    // Listeners
                    accompanyItemBinding.accompanyNameText.setOnClickListener(
                            view -> onAccompanyClick(accompany, accompanyItemBinding, view)
                    );
                    // Read once per render. Because flag changes cause a re-render, this value
                    // follows them.
                    boolean canDelete = StringUtils.isTrue(sharedViewModel.getEditable().getValue())
                            && StringUtils.isTrue(sharedViewModel.getFutureDay().getValue());
                    // Index into the full list, hidden deleted rows included. onDeleteConfirmed
                    // uses it to remove unsaved rows.
                    int index = position;
                    accompanyItemBinding.accompanyCard.setOnLongClickListener(
                            view -> onAccompanyLongClick(canDelete, accompany, accompanyList, index, view)
                    );
                    binding.accompanyContainer.addView(accompanyItemBinding.getRoot());
                }
            }
        }
    }

    /**
     * Rows are checked in order, and the check stops at the first problem with a single warning. A
     * missing person is reported before a missing shift on the same row. A null or empty list
     * passes.
     */
    private boolean validate() {
        boolean valid = true;
        List<ZaltaRoAccompanyWithDTO> accompanies = viewModel.getAccompanies().getValue();
        if (accompanies != null) {
            for (ZaltaRoAccompanyWithDTO accompany : accompanies) {
                if (accompany != null) {
                    if (accompany.getAccompanyWith() == null) {
                        valid = false;
                        //  validation failed
                        DialogUtils.showWarning(context, R.string.validation_accompany);
                        break;
                    } else if (accompany.getShift() == null) {
                        valid = false;
                        //  validation failed
                        DialogUtils.showWarning(context, R.string.validation_shift);
                        break;
                    }
                }
            }
        }
        return valid;
    }

    private void save() {
        if (!validate()) {
            return;
        }
        // Send back result
        sharedViewModel.setSelectedDay(buildResult());
        dismiss();
    }

    private void addAccompany() {
        // Appends to the current list object and sets it again so the LiveData notifies and the
        // rows are rebuilt. A null list starts empty.
        List<ZaltaRoAccompanyWithDTO> accompanies = viewModel.getAccompanies().getValue();
        if (accompanies == null) {
            accompanies = new ArrayList<>();
        }
        accompanies.add(new ZaltaRoAccompanyWithDTO());
        viewModel.setAccompanies(accompanies);
    }

    private List<ZaltaRoAccompanyWithDTO> copyAccompanies(CalendarDay fragmentData) {
        List<ZaltaRoAccompanyWithDTO> accompanies;
        // A day without a list starts with one blank row, so the dialog never opens empty.
        if (fragmentData.getAccompanyWithList() != null) {
            accompanies = new ArrayList<>(fragmentData.getAccompanyWithList());
        } else {
            accompanies = new ArrayList<>();
            accompanies.add(new ZaltaRoAccompanyWithDTO());
        }
        return accompanies;
    }

    /**
     * The id and label lists are built in the same order as shiftList, so spinner position i maps
     * to shiftList.get(i) and intShiftList.get(i).
     */
    private void bindShiftSpinner(List<Zone> shiftList, ZaltaRoAccompanyWithDTO accompany, Spinner shiftSpinner) {
        List<Long> intShiftList = new ArrayList<>();
        List<String> strShiftList = new ArrayList<>();
        if (shiftList == null) {
            shiftList = new ArrayList<>();
        }
        for (Zone shift : shiftList) {
            intShiftList.add(shift.getZoneId());
            strShiftList.add(DialogUtils.getTextOrDefault(context, shift.getName()));
        }
        ArrayAdapter<String> shiftAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                strShiftList);
        shiftSpinner.setAdapter(shiftAdapter);
        // selection
        Zone selectedEntity = null;
        if (accompany != null) {
            // selected shift
            try {
                // If mapping the row's shift gives null, the first shift is chosen and written
                // back into the row, which lets the row pass the shift check in validate. With an
                // empty shift list, get(0) throws, the catch swallows it, the row keeps no shift
                // and position 0 is selected.
                selectedEntity = DailyShiftMapper.toEntity(accompany.getShift());
                if (selectedEntity == null) {
                    selectedEntity = shiftList.get(0);
                }
                accompany.setShift(DailyShiftMapper.toDto(selectedEntity));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Falls back to position 0 when the row is null or no shift could be resolved.
        int selectedIndex = selectedEntity != null ? DialogUtils.indexOf(intShiftList, selectedEntity.getZoneId()) : 0;
        shiftSpinner.setSelection(selectedIndex);
        List<Zone> finalShiftList = shiftList;
        shiftSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (accompany != null) {
                            // Each user pick goes straight into the row DTO. Nothing is published
                            // until save.
                            accompany.setShift(DailyShiftMapper.toDto(finalShiftList.get(i)));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        // DO NOTHING
                    }
                }
        );
    }

    private void showUserPicker(ZaltaRoAccompanyWithDTO accompany, TextView accompanyNameText) {
        // The picker opens only when the context is an Activity; otherwise the click does nothing.
        if (context instanceof Activity) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The picker receives the date read from the arguments. Its selection listener is
            // attached right after show.
            UserListDialog userListDialog = UserListDialog.newInstance(viewModel.getCalendar());
            userListDialog.show(fragmentTransaction, "User With Role Add");
            userListDialog.setSelectionListener(
                    user -> onUserSelected(accompany, accompanyNameText, userListDialog, user)
            );
        }
    }

    private void observeShiftSpinner(int position, Spinner shiftSpinner, List<ZaltaRoAccompanyWithDTO> accompanies) {
        LiveData<List<Zone>> liveData = viewModel.getShifts();
        // The row is fetched by its full-list position. A null list gives a null row, for which
        // bindShiftSpinner only fills the spinner.
        final ZaltaRoAccompanyWithDTO accompany = accompanies != null ? accompanies.get(position) : null;
        liveData.observe(getViewLifecycleOwner(), shiftList -> onShiftsLoaded(accompany, shiftSpinner, shiftList));
    }

    // Event handlers

    private boolean onAccompanyLongClick(boolean canDelete, ZaltaRoAccompanyWithDTO accompany, List<ZaltaRoAccompanyWithDTO> accompanyList, int index, View view) {
        if (canDelete) {
            // show delete confirm dialog
            DialogUtils.showConfirmDialog(context, null, (dialogInterface, i) -> onDeleteConfirmed(accompany, accompanyList, index, dialogInterface, i));
        }
        // Returns true so the long press is consumed even when deletion is not allowed.
        return true;
    }

    private void onAccompanyClick(ZaltaRoAccompanyWithDTO accompany, AccompanyWithAddListItemBinding accompanyItemBinding, View view) {
        showUserPicker(accompany, accompanyItemBinding.accompanyNameText);
    }

    private void onDeleteConfirmed(ZaltaRoAccompanyWithDTO accompany, List<ZaltaRoAccompanyWithDTO> accompanyList, int index, DialogInterface dialogInterface, int i) {
        // A row without an id has never been saved, so it is removed by index. A saved row is only
        // flagged so save carries the deletion. Either way the list is set again to re-render.
        if (accompany.getId() == null) {
            // not saved yet, remove from the list
            accompanyList.remove(index);
        } else {
            // already saved, mark as deleted
            accompany.setDeleted(Boolean.TRUE);
        }
        viewModel.setAccompanies(accompanyList);
    }

    private void onShiftsLoaded(ZaltaRoAccompanyWithDTO accompany, Spinner shiftSpinner, List<Zone> shiftList) {
        bindShiftSpinner(shiftList, accompany, shiftSpinner);
    }
}
