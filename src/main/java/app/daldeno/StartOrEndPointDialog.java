/*
 * Lets the user choose a doctor or a chemist as the start or end point of the day held in
 * ZaltaRoViewModel.getSelectedDay; the IS_START argument fixes which side. The selected day's
 * observer maps that side's stored DTOs into this fragment's StartOrEndPointViewModel. Each change
 * to one of its four LiveData holders rebuilds the single name row in pointContainer and sets the
 * invalid flag. Doctor and chemist pickers open as child dialogs, and their result replaces the
 * side's pair. Save maps the pair back to DTOs, writes them into the same CalendarDay and hands it
 * back to the activity view model.
 */
package app.daldeno;

import app.db.model.Brand;
import app.db.model.Doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ChemistMapper;
import app.mapper.DoctorMapper;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.NameAndDeleteLayoutBinding;
import app.chemist.ChemistPickerDialog;
import com.dalveno.generic.ui.doctor.DoctorListDialogFragment;
import app.binding.StartOrEndPointManageDialogFragmentBinding;

import java.util.Calendar;

import app.model2.CalendarDay;
import util.DialogUtils;
import app.util.StringUtils;

/**
 * Edits either the starting or the ending point of the selected tour-plan day. Each side holds a
 * doctor or a chemist, never both, and Save writes that side back into the activity-scoped
 * ZaltaRoViewModel.
 */
public class StartOrEndPointDialog extends DialogFragment {

    /**
     * Layout of this dialog; refreshPoints declares a local binding of the same name for the row,
     * hence this.binding there.
     */
    private StartOrEndPointManageDialogFragmentBinding binding;
    /**
     * Scoped to this fragment; holds the side, the calendar and the four candidate selections.
     */
    private StartOrEndPointViewModel viewModel;
    /**
     * Scoped to the host activity, so the selected day and the editable and future-day flags are
     * the ones the activity sees.
     */
    private ZaltaRoViewModel activityViewModel;

    /**
     * Set in onAttach; used to inflate rows, format strings and check for an Activity before
     * opening a picker.
     */
    private Context context;

    private static void onDoctorViewableChanged(Boolean viewable) {
        // nothing to do
    }

    private static void onChemistViewableChanged(Boolean viewable) {
        // nothing to do
    }

    /**
     * The argument keys must match those read in readArguments; the Calendar goes in as a
     * Serializable.
     */
    public static StartOrEndPointDialog newInstance(Calendar calendar, boolean isStart) {
        StartOrEndPointDialog fragment = new StartOrEndPointDialog();
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_DATA_HOLDER", calendar);
        args.putBoolean("IS_START", isStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.start_or_end_point_manage_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        // getDialog is null when the fragment is not shown as a dialog, and the window set-up is
        // then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. Both view models must exist before readArguments stores the side and
        // calendar. The side must be known before the observers run refreshPoints or
        // onZaltaRoChanged, because both branch on isStart.
        super.onActivityCreated(savedInstanceState);
        // set view model
        viewModel = new ViewModelProvider(this).get(StartOrEndPointViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setZaltaRoViewModel(activityViewModel);
        readArguments();
        initViews();
        observeAll();
        setClickListeners();
    }

    private void initViews(){

    }

    private void setClickListeners(){
        // The delete button of the name row is wired separately in refreshPoints, because that row
        // is rebuilt on each change.
        binding.btnDoctor.setOnClickListener(this::onShowDoctorsClick);
        binding.btnChemist.setOnClickListener(this::onShowChemistsClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }

    private void onShowDoctorsClick(View view){
        showDoctorList();
    }

    /**
     * Opens the doctor picker as a child dialog. The listener is attached after show, and its
     * result goes through onDoctorPicked, which also closes the picker.
     */
    private void showDoctorList(){
        // Without an Activity context no picker opens and the tap does nothing.
        if (!(context instanceof Activity)) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final DoctorListDialogFragment doctorListDialog = DoctorListDialogFragment.newInstance();
        doctorListDialog.show(ft, "Doctor List");
        doctorListDialog.setSelectListener(doctor -> onDoctorPicked(doctorListDialog, doctor));
    }

    private void onShowChemistsClick(View view){
        showChemistList();
    }

    /**
     * Same flow as showDoctorList, with the chemist picker and onChemistPicked.
     */
    private void showChemistList(){
        if (!(context instanceof Activity)) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final ChemistPickerDialog chemistDialog =
                ChemistPickerDialog.newInstance();
        chemistDialog.show(ft, "Chemist List");
        chemistDialog.setListener(chemist -> onChemistPicked(chemistDialog, chemist));
    }

    private void onSaveClick(View v){
        save();
    }

    private void onClearClick(boolean isStart, View v){
        clearSelection(isStart);
    }

    /**
     * Posts null to both holders of the given side and empties the row at once. The posted nulls
     * then reach the observers, whose refreshPoints finds nothing to show and marks the state
     * invalid.
     */
    private void clearSelection(boolean isStart){
        if (isStart){
            viewModel.setStartDoctor(null);
            viewModel.setStartChemist(null);
        }else {
            viewModel.setEndDoctor(null);
            viewModel.setEndChemist(null);
        }
        binding.pointContainer.removeAllViews();
    }

    /**
     * A null doctor keeps the current selection; the picker is dismissed either way.
     */
    private void onDoctorPicked(DoctorListDialogFragment doctorListDialog, Doctor doctor){
        if (doctor != null){
            saveSelection(doctor, null);
        }
        doctorListDialog.dismiss();
    }

    private void onChemistPicked(ChemistPickerDialog chemistDialog, Brand chemist){
        if (chemist != null){
            saveSelection(null, chemist);
        }
        chemistDialog.dismiss();
    }

    /**
     * Each of the four holders triggers a full rebuild whichever side it belongs to; refreshPoints
     * reads only the current side.
     */
    private void onStartDoctorChanged(Doctor startDoctor) {
        refreshPoints();
    }

    private void onStartChemistChanged(Brand startChemist) {
        refreshPoints();
    }

    private void onEndDoctorChanged(Doctor endDoctor) {
        refreshPoints();
    }

    private void onEndChemistChanged(Brand endChemist) {
        refreshPoints();
    }

    /**
     * The side comes from viewModel.isStart. The pickers pass null for the other kind, which
     * clears it. Values are posted, so the two resulting refreshPoints calls run later on the main
     * thread.
     */
    private void saveSelection(Doctor doctor, Brand chemist){
        if(viewModel.isStart()){
            viewModel.setStartDoctor(doctor);
            viewModel.setStartChemist(chemist);
        }else {
            viewModel.setEndDoctor(doctor);
            viewModel.setEndChemist(chemist);
        }
    }

    private void refreshPoints(){
        binding.pointContainer.removeAllViews();
        // The row gets a working delete only when the activity marks the day both editable and a
        // future day, each checked with StringUtils.isTrue.
        final boolean withDelete =
                (StringUtils.isTrue(activityViewModel.getEditable().getValue()) &&
                        StringUtils.isTrue(activityViewModel.getFutureDay().getValue()));
        boolean start = viewModel.isStart();
        // When both are set the doctor wins over the chemist, since the doctor is checked first
        // below.
        final Doctor doctor = start ? viewModel.getStartDoctor().getValue() :
                viewModel.getEndDoctor().getValue();
        final Brand chemist = start ? viewModel.getStartChemist().getValue() :
                viewModel.getEndChemist().getValue();
        // Inflated without a parent; it is attached to pointContainer only if there is text to
        // show.
        NameAndDeleteLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.name_and_delete_layout, null, false);
        String value = "";
        if (doctor != null){
            value = DialogUtils.formatString(context, R.string.doctor_tv, doctor.getName());
        }else if (chemist != null){
            value = DialogUtils.formatString(context, R.string.chemist_tv, chemist.getName());
        }
        // Example: on the start side with start doctor and start chemist both null, value stays
        // empty, so the state is marked invalid and no row is added.
        boolean isEmpty = StringUtils.isEmpty(value);
        viewModel.setInvalidState(isEmpty);
        if (isEmpty) return;
        binding.setName(value);
        binding.setEditable(withDelete);
        // start is captured now, so delete clears the side this row was built for.
        binding.deleteButton.setOnClickListener(view -> onClearClick(start, view));
        this.binding.pointContainer.addView(binding.getRoot());
    }

    /**
     * Copies the edited side of the selected day into the view model through the mappers. A day
     * with no start/end point marks the state invalid and leaves the current selection as it is,
     * and a null day changes nothing.
     */
    private void onZaltaRoChanged(CalendarDay selectedDay) {
        if (selectedDay == null) return;
        final ZaltaRoStartEndPointDTO zaltaRoStartEndPoint = selectedDay.getStartEndPoint();
        if (zaltaRoStartEndPoint != null){
            final DoctorDTO doctorDTO =
                    viewModel.isStart() ? zaltaRoStartEndPoint.getStartDoctor() : zaltaRoStartEndPoint.getEndDoctor();
            final ChemistDTO chemistDTO =
                    viewModel.isStart() ? zaltaRoStartEndPoint.getStartChemist() : zaltaRoStartEndPoint.getEndChemist();
            // The posted results reach the holder observers, whose refreshPoints then sets the
            // invalid flag again from what is shown.
            saveSelection(DoctorMapper.toModel(doctorDTO), ChemistMapper.toModel(chemistDTO));
        }else{
            viewModel.setInvalidState(true);
        }
    }

    // region OBSERVERs
    private void observeAll(){
        // All observers use the view lifecycle and, as LiveData does, receive the current value
        // when the view starts; the selected day is registered first.
        observeZaltaRo(activityViewModel.getSelectedDay());
        observeStartDoctor(viewModel.getStartDoctor());
        observeStartChemist(viewModel.getStartChemist());
        observeEndDoctor(viewModel.getEndDoctor());
        observeEndChemist(viewModel.getEndChemist());
        observeDoctorViewable(activityViewModel.getEditable());
        observeChemistViewable(activityViewModel.getFutureDay());
    }

    private void observeDoctorViewable(LiveData<Boolean> resource) {
        resource.observe(getViewLifecycleOwner(), StartOrEndPointDialog::onDoctorViewableChanged);
    }

    private void observeChemistViewable(LiveData<Boolean> resource) {
        resource.observe(getViewLifecycleOwner(), StartOrEndPointDialog::onChemistViewableChanged);
    }

    private void observeZaltaRo(LiveData<CalendarDay> resource) {
        resource.observe(getViewLifecycleOwner(), this::onZaltaRoChanged);
    }

    private void observeStartChemist(LiveData<Brand> resource) {
        resource.observe(getViewLifecycleOwner(), this::onStartChemistChanged);
    }

    private void observeStartDoctor(LiveData<Doctor> resource) {
        resource.observe(getViewLifecycleOwner(), this::onStartDoctorChanged);
    }

    private void observeEndChemist(LiveData<Brand> resource) {
        resource.observe(getViewLifecycleOwner(), this::onEndChemistChanged);
    }

    private void observeEndDoctor(LiveData<Doctor> resource) {
        resource.observe(getViewLifecycleOwner(), this::onEndDoctorChanged);
    }
    // endregion

    private void readArguments() {
        // Without arguments the side keeps the view model's default of false, so isStart reports
        // the end side, and the title stays as in the layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Calendar calendar =
                    (Calendar) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            boolean isStart = bundle.getBoolean("IS_START");
            viewModel.setCalendar(calendar);
            viewModel.setStart(isStart);
            binding.tvTitle.setText(isStart ?
                    context.getResources().getString(R.string.tour_plan_starting_point) :
                    context.getResources().getString(R.string.tour_plan_ending_point)
            );
        }
    }

    /**
     * Reuses the day's existing start/end point object, or a new one, and overwrites only the
     * edited side, so the other side's stored values are kept. The same CalendarDay instance is
     * changed in place and returned; with no selected day it returns null.
     */
    private CalendarDay collectZaltaRo() {
        final CalendarDay selectedDay = activityViewModel.getSelectedDay().getValue();
        if (selectedDay == null) return null;
        ZaltaRoStartEndPointDTO zaltaRo = selectedDay.getStartEndPoint();
        final boolean isStart = viewModel.isStart();
        if (zaltaRo == null) {
            zaltaRo = new ZaltaRoStartEndPointDTO();
        }
        if (isStart) {
            zaltaRo.setStartDoctor(DoctorMapper.toDto(viewModel.getStartDoctor().getValue()));
            zaltaRo.setStartChemist(ChemistMapper.toDto(viewModel.getStartChemist().getValue()));
        }else {
            zaltaRo.setEndDoctor(DoctorMapper.toDto(viewModel.getEndDoctor().getValue()));
            zaltaRo.setEndChemist(ChemistMapper.toDto(viewModel.getEndChemist().getValue()));
        }
        selectedDay.setStartEndPoint(zaltaRo);
        return selectedDay;
    }

    private void save(){
        // collectZaltaRo may return null, which is passed on unchanged; the dialog closes either
        // way.
        activityViewModel.setSelectedDay(collectZaltaRo());
        dismiss();
    }
}
