/*
 * Shows and edits one day's plan: the entry picked by the POSITION_KEY argument, the users who
 * accompany it with their shifts, and a start point and an end point, each either a doctor or a
 * chemist. A fragment-scoped plan view model holds the pending doctor and chemist picks and the
 * accompany rows. Two activity-scoped view models hold the day list, the chosen position and plan,
 * and the editable and future-date flags. onActivityCreated restores the plan and the points,
 * wires the clicks, fills the list and then starts observers that redraw the point rows and
 * accompany rows whenever the plan view model changes. On save, the rows and points are copied
 * into the shared plan, its route list is written back into the day list, and the screen navigates
 * up.
 */
package com.dalveno.generic.ui.zaltaRo;

import app.db.model.Accompany;
import app.db.model.Brand;
import app.db.model.Doctor;
import app.db.model.Market;
import app.db.model.Zone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mapper.ChemistMapper;
import app.mapper.DoctorMapper;
import app.mapper.UserMapper;
import app.mapper.UserRoleMapper;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorListDialogFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.AlertDialogWithRadioButtonBinding;
import app.binding.NameAndDeleteLayoutBinding;
import app.binding.ZaltaRoDetailsFragmentBinding;

import app.chemist.ChemistPickerDialog;
import app.chemist.SelectedChemistViewModel;

import dialog.AccompanyUserDialog;

import app.model2.CalendarDay;
import app.model2.ProductLine;

import java.util.ArrayList;
import java.util.List;

import app.support.UserSession;

import app.zaltaro.ZaltaRoAdapter;
import app.zaltaro.ZaltaRoDetailViewModel;
import app.daldeno.ZaltaRoViewModel;
import app.zaltaro.ZaltaRoStartPointViewModel;

import app.util.StringUtils;
import util.DialogUtils;

import app.doctor2.DoctorDataViewModel;

public class ZaltaRoDetailsFragment extends Fragment  {
    private ZaltaRoDetailsFragmentBinding binding;
    /**
     * Created in setupRecycler, so it is null until initData runs; the flag observers and
     * updateAdapterRoutes check for null before using it.
     */
    private ZaltaRoAdapter zaltaRoAdapter;
    /**
     * Set in onAttach and used to build views, dialogs and resources; the doctor and chemist
     * pickers open only when it is an Activity.
     */
    private Context context;
    /**
     * Activity-scoped, so the position and the picked CalendarDay it holds outlive this fragment
     * and are shared with other fragments of the same activity.
     */
    private ZaltaRoStartPointViewModel sharedViewModel;
    /**
     * Activity-scoped source of the day list (getDays) and of the editable flag that, together
     * with the future-date flag, decides whether point rows can be deleted.
     */
    private ZaltaRoViewModel listViewModel;
    /**
     * Stops repeated tour-plan emissions from reopening the accompany user dialog;
     * showAccompanyRoleSelector resets it so each new role pick can open the dialog once.
     */
    private boolean accompanyDialogShown = false;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay even though it is empty.
     */
    public ZaltaRoDetailsFragment() { }

    /**
     * Fragment-scoped, so its doctor, chemist and accompany values survive recreation of the view;
     * restoreStartEndPoints and initData check for values already held here before rebuilding them
     * from the stored plan.
     */
    private ZaltaRoDetailViewModel planViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Using the fragment as lifecycle owner lets LiveData expressions in the layout update the
        // bound views.
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // -1 is the fallback with no arguments; restoreSelectedPlan treats it as out of range and
        // stores a null plan.
        int position = args != null ? args.getInt("POSITION_KEY", -1) : -1;


        // The plan model is scoped to this fragment, while the shared and list models come from
        // the activity so that they reach other screens.
        planViewModel = new ViewModelProvider(this).get(ZaltaRoDetailViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoStartPointViewModel.class);
        listViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        // Must come before restoreSelectedPlan, which reads the position back from the shared
        // model to index the day list.
        sharedViewModel.setPosition(position);

        binding.setPlanViewModel(planViewModel);
        binding.setSharedViewModel(sharedViewModel);
        binding.setListViewModel(listViewModel);

        // Order matters: the plan must be picked first, because the start/end restore and initData
        // read sharedViewModel.getZaltaRo(). Observers come last so their first callbacks render
        // the restored points.
        restoreSelectedPlan();
        restoreStartEndPoints();
        bindClickListeners();
        initData();
        observeViewModels();
    }

    /**
     * Fills the four point slots of the plan view model, taking what it already holds if anything,
     * otherwise the start/end record stored on the shared plan; with neither, the slots stay as
     * they are.
     */
    private void restoreStartEndPoints() {
        CalendarDay p = sharedViewModel.getZaltaRo();
        // A value already in the fragment-scoped model takes priority, so picks made before the
        // view was re-created are not overwritten by the stored plan.
        if (planViewModel.getStartEndPoint().getValue() != null){
            ZaltaRoStartEndPointDTO s = planViewModel.getStartEndPoint().getValue();
            planViewModel.setDoctor(s.getStartDoctor());
            planViewModel.setSecondDoctor(s.getEndDoctor());
            planViewModel.setChemist(s.getStartChemist());
            planViewModel.setSecondChemist(s.getEndChemist());
        } else if (p != null){
            ZaltaRoStartEndPointDTO s = p.getStartEndPoint();
            if (s != null){
                DoctorDTO d1 = s.getStartDoctor();
                DoctorDTO d2 = s.getEndDoctor();
                ChemistDTO c1 = s.getStartChemist();
                ChemistDTO c2 = s.getEndChemist();

                planViewModel.setDoctor(d1);
                planViewModel.setSecondDoctor(d2);
                planViewModel.setChemist(c1);
                planViewModel.setSecondChemist(c2);
                // Posting the stored record also makes it the current value, so the restore path
                // above is used on the next view recreation.
                planViewModel.setStartEndPoint(s);

                boolean isDoctor = c1 == null;
                boolean isSecondDoctor = c2 == null;

                (isDoctor ? binding.startDoctorRadio : binding.startChemistRadio).getId();
                (isSecondDoctor ? binding.endDoctorRadio : binding.endChemistRadio).getId();
            }
        }
    }

    /**
     * Wired to addEndPointButton; the end doctor radio chooses the picker, and isEnd false sends
     * the pick into the second doctor or chemist slot, which is drawn in the end container.
     */
    private void onStartPointToggle() {
        if (binding.endDoctorRadio.isChecked()) {
            showDoctorPicker(false);
        } else {
            showChemistPicker(false);
        }
    }

    /**
     * Wired to addStartPointButton; the start doctor radio chooses the picker, and isEnd true
     * sends the pick into the first doctor or chemist slot, which is drawn in the start container.
     */
    private void onEndPointToggle() {
        if (binding.startDoctorRadio.isChecked()) {
            showDoctorPicker(true);
        } else {
            showChemistPicker(true);
        }
    }

    /**
     * Takes the day at the shared position from the list model. For example, with 5 days and
     * position 2, it stores the third day; with position -1 or 5, it stores null.
     */
    private void restoreSelectedPlan() {
        CalendarDay plan = null;
        try {
            List<CalendarDay> list = listViewModel.getDays().getValue();
            int index = sharedViewModel.getPosition();
            if (list != null && index >= 0 && index < list.size()) {
                plan = list.get(sharedViewModel.getPosition());
                if (plan != null) {
                    boolean hasPlans = StringUtils.isNotEmpty(plan.getZaltaRoList());
                    // Loading is switched on only when the day already has routes, so an empty day
                    // shows no loading state.
                    planViewModel.setLoading(hasPlans);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the list leaves plan null; it is printed rather than
            // thrown, and the screen still opens.
            e.printStackTrace();
        }

        // Runs even when no day was found, so a plan left over from an earlier opening is replaced
        // by null.
        sharedViewModel.setZaltaRo(plan);
    }



    private void bindClickListeners() {
        binding.manageButton.setOnClickListener(this::onManageClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.accompanyLayout.btnSelect.setOnClickListener(this::onAddAccompanyClick);
        // The start button leads to onEndPointToggle and the end button to onStartPointToggle;
        // those methods then route each pick into the slot whose container matches the button.
        binding.addStartPointButton.setOnClickListener(this::onEndPointClick);
        binding.addEndPointButton.setOnClickListener(this::onStartPointClick);
    }

    private void onManageClick(View view) {
        openManage();
    }

    private void onSaveClick(@NonNull View view) {
        saveZaltaRo();
    }

    private void onAddAccompanyClick(View view) {
        showAccompanyRoleSelector();
    }

    private void onEndPointClick(View view) {
        onEndPointToggle();
    }

    private void onStartPointClick(View view) {
        onStartPointToggle();
    }

    /* Observers */
    private void observeViewModels() {
        observeChemistFlag(sharedViewModel.getFutureDate());
        observeMeta(planViewModel.getDoctors());
        observeAccompanyLists(planViewModel.getTourPlans());
        observeAccompanyPoints(planViewModel.getAccompanyWith());
        observeStartEnd(planViewModel.getStartEndPoint());
        observeDoctorFlag(listViewModel.getEditable());
    }

    /* Observers */
    private void observeAccompanyLists(@NonNull LiveData<List<Accompany>> data) {
        data.observe(getViewLifecycleOwner(), this::showAccompanyPicker);
    }
    private void observeMeta(@NonNull LiveData<List<Market>> data) {
        // The role list is read directly in showAccompanyRoleSelector; this observer does nothing
        // with the values.
        data.observe(this.getViewLifecycleOwner(), ZaltaRoDetailsFragment::onAccompanyLoaded);
    }
    private void observeDoctorFlag(@NonNull LiveData<Boolean> data) {
        // The editable flag from the list model drives the adapter's start-point setting and the
        // point rows.
        data.observe(this.getViewLifecycleOwner(), this::onLoadingChanged);
    }
    private void observeChemistFlag(@NonNull LiveData<Boolean> data) {
        // The future-date flag from the shared model drives the adapter's end-point setting and
        // the point rows.
        data.observe(this.getViewLifecycleOwner(), this::onDoctorFlagChanged);
    }
    private void observeAccompanyPoints(@NonNull LiveData<List<ProductLine>> data) {
        data.observe(this.getViewLifecycleOwner(), this::renderAccompanyList);
    }
    private void observeStartEnd(@NonNull LiveData<ZaltaRoStartEndPointDTO> data) {
        data.observe(this.getViewLifecycleOwner(), this::onStartEndChanged);
    }

    /**
     * Besides the adapter flag, the point rows are redrawn because their delete buttons depend on
     * both flags.
     */
    private void onLoadingChanged(Boolean flag) {
        if (zaltaRoAdapter != null) {
            zaltaRoAdapter.setStartPoint(flag);
        }
        updatePointVisibility();
    }

    private void onDoctorFlagChanged(Boolean flag) {
        if (zaltaRoAdapter != null) {
            zaltaRoAdapter.setEndPoint(flag);
        }
        updatePointVisibility();
    }

    /**
     * The argument is not used; updatePointVisibility reads the four slots straight from the plan
     * view model.
     */
    private void onStartEndChanged(ZaltaRoStartEndPointDTO planStartEndPointDTO) {
        updatePointVisibility();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building views and dialogs later; most helpers here use this field rather than
        // requireContext.
        this.context = context;
    }


    /* Actions */

    private void saveZaltaRo() {try {
        collectAccompany();
        savePoints();
        List<CalendarDay> s = listViewModel.getDays().getValue();
        // Throws when the day list is null, the position is out of range or no plan is selected;
        // the catch below prints the failure, and navigation still happens.
        CalendarDay s2 = s.get(sharedViewModel.getPosition());
        s2.setZaltaRoList(sharedViewModel.getZaltaRo().getZaltaRoList());
    } catch (Exception e) {
        e.printStackTrace();
    }


        // Leaves the screen whether or not the copy above succeeded.
        NavController controller = Navigation.findNavController(binding.getRoot());
        controller.navigateUp();
    }
    /* Actions */

    /* Adapter Binders */
    private void onShiftSelected(
            AlertDialogWithRadioButtonBinding binding, List<Zone> list, ProductLine line, List<ProductLine> list2, DialogInterface di, int pt) {
        // Radio ids are the shift indices set in showShiftSelector, so an id indexes the shift
        // list directly. With shifts [Morning, Evening] and Evening checked, id 1 picks Evening;
        // with none checked, -1 falls back to index 0.
        int id = binding.radioGroup.getCheckedRadioButtonId();
        Zone zone = list.get(id == -1 ? 0 : id);
        if (zone != null) {
            line.setShiftId(zone.getZoneId());
            line.setShiftName(zone.getName());
        }
        // The line is added even when the chosen zone is null, in which case it has no shift.
        list2.add(line);
        // Posting the list fires observeAccompanyPoints, which redraws the rows through
        // renderAccompanyList.
        planViewModel.setAccompanyWith(list2);
        di.dismiss();
    }

    @SuppressLint("SetTextI18n")
    private void renderAccompanyList(List<ProductLine> data) {
        binding.accompanyLayout.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(data)) {
            int index = 0;
            for (ProductLine u : data) {
                if (u != null) {
                    // Null entries do not advance the counter, so for a list without nulls
                    // msgIndex equals the list index. For [A, B(deleted), C], C gets 2 and its
                    // long-press removes index 2.
                    final int msgIndex = index++;
                    TextView stateRadioButton = new TextView(this.context);
                    stateRadioButton.setText(DialogUtils.getTextOrDefault(context, u.getUserName() + " - " + u.getShiftName() + " Shift"));

                    LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // The element_margin dimension is passed through dpToPx and used on all four
                    // sides.
                    int px = DialogUtils.dpToPx(context, context.getResources().getDimension(R.dimen.element_margin));
                    rprms.setMargins(px, px, px, px);
                    stateRadioButton.setLayoutParams(rprms);
                    // The long-press captures the entry and its index so the confirm dialog can
                    // delete that exact position.
                    stateRadioButton.setOnLongClickListener(v ->
                            onAccompanyLongClick(u, msgIndex, v));

                    // A row is added only when StringUtils.isNotTrue returns true for the deleted
                    // flag. The index above still advances for rows that are skipped.
                    boolean flag = StringUtils.isNotTrue(u.getDeleted());
                    if (flag) {
                        binding.accompanyLayout.llSelected.addView(stateRadioButton);
                    }
                }
            }
        }
    }

    private boolean onAccompanyLongClick(ProductLine u, int index, View view) {
        DialogUtils.showConfirmDialog(context, u.getUserName(),
                (dialog, which) -> onDeleteAccompany(index, dialog, which));
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }

    private void onDeleteAccompany(int index, DialogInterface dialog, int which) {
        // Removal goes through the view model, whose accompany LiveData then redraws the rows.
        planViewModel.removeAccompanyWith(index);
    }
    /* Adapter Binders */

    /* View Switchers */
    private void openManage() {
        NavController nav = Navigation.findNavController(binding.getRoot());
        nav.navigate(R.id.dest_tour_plan_manage);
    }

    private void initData() {
        // The list is built from the plan only once; an existing value means this view model
        // already holds edits that must survive view recreation.
        if (planViewModel.getAccompanyWith().getValue() == null) {
            planViewModel.setAccompanyWith(planViewModel.buildAccompanyWithList(sharedViewModel.getZaltaRo()));
        }
        setupRecycler();
    }

    /**
     * Sets up a vertical list with dividers. The adapter flags are seeded from the current
     * LiveData values, because the observers that update them start only after this runs.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.zaltaRoList.setLayoutManager(layoutManager);
        binding.zaltaRoList.addItemDecoration(dividerItemDecoration);
        zaltaRoAdapter = new ZaltaRoAdapter(context);


        zaltaRoAdapter.setStartPoint(listViewModel.getEditable().getValue());
        zaltaRoAdapter.setEndPoint(sharedViewModel.getFutureDate().getValue());
        binding.zaltaRoList.setAdapter(zaltaRoAdapter);
        // Without a selected day, the adapter gets neither a date nor routes and stays empty.
        if (sharedViewModel.getZaltaRo() != null) {
            zaltaRoAdapter.setDate(sharedViewModel.getZaltaRo().getDate());
        }
        if (sharedViewModel.getZaltaRo() != null) {
            updateAdapterRoutes(sharedViewModel.getZaltaRo().getZaltaRoList());
        }
    }

    /**
     * Shows the add button and type options again for one side, nulls both the doctor and the
     * chemist of that side, and empties its container. It does not post a new start/end record.
     */
    private void clearPoints(boolean isStart) {
        LinearLayout target;
        if (isStart) {
            binding.addStartPointButton.setVisibility(View.VISIBLE);
            binding.startPointOptions.setVisibility(View.VISIBLE);
            planViewModel.setDoctor(null);
            planViewModel.setChemist(null);
            target = binding.startPointContainer;
        } else {
            binding.addEndPointButton.setVisibility(View.VISIBLE);
            binding.endPointOptions.setVisibility(View.VISIBLE);
            planViewModel.setSecondDoctor(null);
            planViewModel.setSecondChemist(null);
            target = binding.endPointContainer;
        }

        target.removeAllViews();
    }

    private void onRemovePointClick(boolean isStart, View v) {
        clearPoints(isStart);
    }
    /* View Switchers */

    /* Accompany */

    private void collectAccompany() {
        // Converts the view model's accompany rows into DTOs on the shared plan. Rows marked
        // deleted are still sent, with their flag and id, so a stored entry can be marked as
        // deleted.
        List<ProductLine> list = planViewModel.getAccompanyWith().getValue();
        // With an empty or null list, nothing is written, and the plan keeps whatever accompany
        // list it already had.
        if (StringUtils.isNotEmpty(list)) {
            List<ZaltaRoAccompanyWithDTO> aList = new ArrayList<>();
            for (ProductLine p : list) {
                if (p != null) {
                    ZaltaRoAccompanyWithDTO d = new ZaltaRoAccompanyWithDTO();
                    com.dalveno.generic.dto.UserDTO u = new com.dalveno.generic.dto.UserDTO();
                    u.setId(p.getUserId());
                    u.setName(p.getUserName());
                    u.setCode(p.getUserCode());
                    // A shift DTO is attached only when the row has a shift id; rows without one
                    // are sent with no shift.
                    if (p.getShiftId() != null) {
                        DailyShiftDTO s = new DailyShiftDTO();
                        s.setId(p.getShiftId());
                        s.setName(p.getShiftName());
                        d.setShift(s);
                    }
                    d.setAccompanyWith(u);
                    // Every row is stamped with the logged-in user from UserSession as its owner.
                    d.setUser(UserSession.getUser(context));
                    d.setDeleted(p.getDeleted());
                    d.setId(p.getId());
                    aList.add(d);
                }
            }

            CalendarDay tp = sharedViewModel.getZaltaRo();
            if (tp != null) {
                tp.setAccompanyWithList(aList);
            }

            // Stores the plan back, possibly null, so observers of the shared model see it as
            // changed.
            sharedViewModel.setZaltaRo(tp);
        }
    }


    private void savePoints() {
        // A point is saved when any of the four slots holds a value. For example, only an end
        // chemist still produces a record with three null fields.
        boolean doctorSaved = planViewModel.getDoctor() != null || planViewModel.getSecondDoctor() != null;
        boolean chemistSaved = planViewModel.getChemist() != null ||
                planViewModel.getSecondChemist() != null;
        // When all four slots are empty, the plan's existing start/end record is left untouched
        // rather than cleared.
        if (doctorSaved || chemistSaved) {
            ZaltaRoStartEndPointDTO x = new ZaltaRoStartEndPointDTO();
            x.setStartDoctor(planViewModel.getDoctor());
            x.setStartChemist(planViewModel.getChemist());
            x.setEndDoctor(planViewModel.getSecondDoctor());
            x.setEndChemist(planViewModel.getSecondChemist());

            CalendarDay tp = sharedViewModel.getZaltaRo();
            if (tp != null){
                if (tp.getStartEndPoint() != null){
                    // Reusing the stored id makes the new record replace the existing one rather
                    // than appear as a second record.
                    x.setId(tp.getStartEndPoint().getId());
                }
                tp.setStartEndPoint(x);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be HomeActivity; any other activity makes this cast throw.
        HomeActivity act = (HomeActivity) requireActivity();
        act.onFragmentResumed();
    }

    private void showChemistPicker(boolean isEnd) {
        // Nothing opens if the context is not an Activity.
        if (context instanceof Activity) {
            final SelectedChemistViewModel ChemistViewModel = new ViewModelProvider(this.requireActivity()).get(SelectedChemistViewModel.class);
            // The activity-scoped selection is cleared first so that a chemist left from an
            // earlier pick is not taken as the new one.
            ChemistViewModel.setSelectedChemist(null);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ChemistPickerDialog dialog = ChemistPickerDialog.newInstance();
            dialog.show(ft, "chemist");
            // The listener captures isEnd so that the result lands in the slot chosen by the
            // button that opened the picker.
            dialog.setListener(chemist -> onChemistPicked(isEnd, dialog, chemist));
        }
    }

    private ZaltaRoStartEndPointDTO buildStartEndPoint() {
        ZaltaRoStartEndPointDTO s = new ZaltaRoStartEndPointDTO();
        s.setStartDoctor(planViewModel.getDoctor());
        s.setStartChemist(planViewModel.getChemist());
        s.setEndDoctor(planViewModel.getSecondDoctor());
        s.setEndChemist(planViewModel.getSecondChemist());
        return s;
    }

    /**
     * isEnd true fills the first slot (the start container) and clears its doctor; false fills the
     * second slot and clears its doctor, so each side holds either a doctor or a chemist.
     */
    private void onChemistPicked(boolean isEnd, ChemistPickerDialog dialog, Brand chemist) {
        if (chemist != null) {
            if (isEnd) {
                planViewModel.setChemist(ChemistMapper.toDto(chemist));
                planViewModel.setDoctor(null);
            } else {
                planViewModel.setSecondChemist(ChemistMapper.toDto(chemist));
                planViewModel.setSecondDoctor(null);
            }
            // Posting a fresh record fires observeStartEnd, which redraws both point containers.
            planViewModel.setStartEndPoint(buildStartEndPoint());
        }

        // The dialog is dismissed even when no chemist came back, in which case nothing changes.
        dialog.dismiss();
    }

    private void showDoctorPicker(boolean isEnd) {
        if (context instanceof Activity) {
            final DoctorDataViewModel doctorViewModel = new ViewModelProvider(this.requireActivity()).get(DoctorDataViewModel.class);
            // Clears the activity-scoped doctor selection before the list opens, for the same
            // reason as in the chemist picker.
            doctorViewModel.setDoctor(null);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            DoctorListDialogFragment dialog = DoctorListDialogFragment.newInstance();
            dialog.show(ft, "doctor");
            dialog.setSelectListener(doctor -> onDoctorPicked(isEnd, dialog, doctor));
        }
    }

    /**
     * Mirrors onChemistPicked: isEnd true sets the first doctor and clears the first chemist,
     * false does the same for the second slot, and then a fresh record is posted.
     */
    private void onDoctorPicked(boolean isEnd, DoctorListDialogFragment dialog, Doctor doctor) {
        if (doctor != null) {
            if (isEnd) {
                planViewModel.setDoctor(DoctorMapper.toDto(doctor));
                planViewModel.setChemist(null);
            } else {
                planViewModel.setSecondDoctor(DoctorMapper.toDto(doctor));
                planViewModel.setSecondChemist(null);
            }
            planViewModel.setStartEndPoint(buildStartEndPoint());
        }

        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shift observers that observeAccompanyList adds on each accompany pick.
        if (planViewModel.getShifts() != null){
            planViewModel.getShifts().removeObservers(getViewLifecycleOwner());
        }
    }


    /**
     * Inflates a name row with a delete button into the start or end container. The doctor's name
     * is used when d is set; otherwise c must be non-null, which updatePointVisibility ensures by
     * calling this only for a side that has one of them.
     */
    private void addPointView(boolean editable, DoctorDTO d, boolean isStart, ChemistDTO c) {
        LayoutInflater inflater = LayoutInflater.from(context);
        NameAndDeleteLayoutBinding b = DataBindingUtil.inflate(inflater, R.layout.name_and_delete_layout, null, false);
        b.setName(d != null ? DialogUtils.formatString(context, R.string.doctor_tv, d.getName()) : DialogUtils.formatString(context, R.string.chemist_tv, c.getName()));
        // The binding uses the editable flag for the row; it is true only when both the
        // future-date and editable flags are true.
        b.setEditable(editable);
        if (!isStart) {
            b.deleteButton.setOnClickListener(v -> onRemovePointClick(false, v));
            binding.endPointContainer.addView(b.getRoot());

        } else {
            b.deleteButton.setOnClickListener(v -> onRemovePointClick(true, v));
            binding.startPointContainer.addView(b.getRoot());

        }
    }


    /**
     * Receives role list updates and deliberately does nothing.
     */
    private static void onAccompanyLoaded(List<Market> data) {
    }



    /**
     * Runs on each tour-plan emission, which follows loadTourPlans in onRoleAccompanySelected. The
     * flag lets it open only one user dialog per role pick.
     */
    private void showAccompanyPicker(List<Accompany> accompanyList) {
        if(!accompanyDialogShown) {
            accompanyDialogShown = true;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // The user picked here carries only user fields; the shift is added later by
            // showShiftSelector.
            AccompanyUserDialog dialog = AccompanyUserDialog.newInstance(UserMapper.toLookupList(accompanyList), null, true);
            dialog.show(ft, "accompany_with");
            dialog.setListener(this::onChemistAccompanySelected);
        }
    }

    /**
     * Only the first selected user is used, and only when it has a user id; an empty selection
     * does nothing.
     */
    private void onChemistAccompanySelected(List<ProductLine> data, int s) {
        if (StringUtils.isNotEmpty(data)) {
            ProductLine my = data.get(0);
            if (my != null && my.getUserId() != null) {
                    observeAccompanyList(my);
            }
        }
    }

    private void observeAccompanyList(ProductLine line) {
        // Each call registers another observer, and each shift emission opens the shift dialog for
        // the line captured here.
        planViewModel.getShifts().observe(getViewLifecycleOwner(), shiftList -> showShiftDialog(line, shiftList));

    }

    private void showShiftDialog(ProductLine line, List<Zone> shiftList) {
        showShiftSelector(line, shiftList);
    }

    /**
     * Step one of adding a companion: pick a role, which loads that role's tour plans, then pick a
     * user, then pick a shift.
     */
    private void showAccompanyRoleSelector() {
        accompanyDialogShown = false;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Reads the current value directly; if roles have not loaded yet, the mapper receives
        // null.
        List<Market> accompanies = planViewModel.getDoctors().getValue();
        AccompanyUserDialog dialog = AccompanyUserDialog.newInstance(UserRoleMapper.toSelectItems(accompanies), null, true);
        dialog.show(ft, "accompany_with_user_role");
        dialog.setListener(this::onRoleAccompanySelected);
    }

    private void onRoleAccompanySelected(List<ProductLine> data, int position) {
        if (StringUtils.isNotEmpty(data)) {
            ProductLine my = data.get(0);
            if (my != null && my.getUserId() != null) {
                // The selected item's user id is passed to loadTourPlans, whose result reaches
                // showAccompanyPicker through the tour-plan observer.
                planViewModel.loadTourPlans(my.getUserId());
            }
        }
    }

    private void showShiftSelector(ProductLine productLine, List<Zone> shiftList) {
        // With no shifts, no dialog is shown and the user is not added.
        if(StringUtils.isNotEmpty(shiftList)) {
            List<ProductLine> list = planViewModel.getAccompanyWith().getValue();
            // A new list is used when the view model holds none, so the first companion can be
            // added.
            list = list != null ? list : new ArrayList<>();
            AlertDialogWithRadioButtonBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_dialog_with_radio_button, null, false);
            for (int index =0; index < shiftList.size(); index++) {
                Zone s = shiftList.get(index);
                RadioButton stateRadioButton = new RadioButton(context);
                // The index is used as the view id so onShiftSelected can map the checked id back
                // to the list; the first shift starts checked.
                stateRadioButton.setId(index);
                if(index == 0){ stateRadioButton.setChecked(true);}
                stateRadioButton.setText(s.getName());
                b.radioGroup.addView(stateRadioButton);
            }

            final List<ProductLine> finalList = list;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(b.getRoot())
                    .setTitle(context.getResources().getString(R.string.tour_plan_shift_select))
                    .setNegativeButton(R.string.action_dialog_cancel, (dialog, id) -> dismissDialog(dialog, id))
                    .setPositiveButton(R.string.action_dialog_ok, (dialog, id) -> onShiftSelected(b, shiftList, productLine, finalList, dialog, id));

            final AlertDialog dialog = builder.create();
            // Buttons exist only after the dialog is shown, so their colours must be set in the
            // show listener; getButton returns null before that.
            dialog.setOnShowListener(dialogInterface -> styleDialogButtons(dialog, dialogInterface));

            dialog.show();
        }

    }

    /**
     * The cancel button only closes the dialog, and no accompany row is added.
     */
    private static void dismissDialog(DialogInterface dialog, int id1) {
        dialog.dismiss();
    }

    private void styleDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorRed));
    }

    /**
     * Clears both containers and redraws them from the four slots. A side with a doctor or a
     * chemist hides its add button and options and shows one row; an empty side shows them again.
     * For example, a start doctor and no end point give one start row and a visible end button.
     */
    private void updatePointVisibility() {
        binding.startPointContainer.removeAllViews();
        binding.endPointContainer.removeAllViews();
        // Null flags count as false, so rows can be deleted only when both flags are true.
        boolean isEditable = StringUtils.isTrue(sharedViewModel.getFutureDate().getValue()) && StringUtils.isTrue(listViewModel.getEditable().getValue());
        DoctorDTO d1 = planViewModel.getDoctor();
        DoctorDTO d2 = planViewModel.getSecondDoctor();
        ChemistDTO c1 = planViewModel.getChemist();
        ChemistDTO c2 = planViewModel.getSecondChemist();
        boolean isOne = !(d1 == null && c1 == null);
        boolean isTwo = !(d2 == null && c2 == null);
        binding.addStartPointButton.setVisibility(isOne ? View.GONE : View.VISIBLE);
        binding.addEndPointButton.setVisibility(isTwo ? View.GONE : View.VISIBLE);
        binding.startPointOptions.setVisibility(isOne ? View.GONE : View.VISIBLE);
        binding.endPointOptions.setVisibility(isTwo ? View.GONE : View.VISIBLE);

        if (isOne || isTwo) {
            if (isOne) {
                addPointView(isEditable, d1, true, c1);
            }
            if (isTwo) {
                addPointView(isEditable, d2, false, c2);
            }
        }
    }

    /**
     * Guarded because the adapter exists only after setupRecycler.
     */
    private void updateAdapterRoutes(List<ZaltaRoDTO> list) {
        if (zaltaRoAdapter != null) {
            zaltaRoAdapter.setPlans(list);
        }
    }



}
