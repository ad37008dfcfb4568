/*
 * Runs a form screen that creates or edits one doctor, with the mode set by the integer "TYPE"
 * argument (step 0 or 2 create, step 1 edit). onCreate gives the instance a guid, onCreateView
 * inflates the binding, and onActivityCreated gets one fragment-scoped and three activity-scoped
 * view models, reads arguments, wires clicks and registers LiveData observers that fill the form.
 * On submit the input is validated, a DoctorDTO is built from the view model and sent by
 * DoctorAddTask. Its result comes back through onResult, which requests details via
 * DoctorDetailsTask, then saves them locally and shows a dialog. The initialized flag keeps
 * first-run work from repeating when only the view is rebuilt.
 */
package com.dalveno.generic.ui.quavoLor;

import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.District;
import app.db.model.Doctor;
import app.db.model.DoctorCount;
import app.db.model.Metric;
import app.db.model.Project;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.AcademicDegreeMapper;
import app.mapper.ChamberMapper;
import app.mapper.DoctorDesignationConverter;
import app.mapper.MarketMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.QuavoLorDoctorManageFragmentBinding;

import dialog.AccompanyUserDialog;

import java.util.ArrayList;
import java.util.List;

import app.repository.ConfigRepository;
import app.repository.DoctorRepository3;

import app.doctor.DoctorAddTask;
import app.doctor.DoctorDetailsTask;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import app.doctor2.ChamberSharedViewModel;
import app.doctor2.DoctorDataViewModel;

import app.chamber.FlagViewModel;

import app.model2.ProductLine;

import app.quavolor.DoctorEditViewModel;

public class QuavoLorDoctorManageFragment extends Fragment implements ResultListener {
    /**
     * Fragment-scoped state: form fields, step, edit mode and the LiveData sources observed below.
     */
    private DoctorEditViewModel viewModel;
    private QuavoLorDoctorManageFragmentBinding binding;

    /**
     * This and the next two view models are scoped to the activity, so other fragments under the
     * same HomeActivity see the same doctor, chambers and flag.
     */
    private DoctorDataViewModel doctorDataViewModel;
    private ChamberSharedViewModel chamberSharedViewModel;
    private FlagViewModel flagViewModel;

    // the doctor observer is registered only once per fragment instance
    private Boolean doctorObserved;
    /**
     * Captured in onAttach, which runs before onCreate, so it is already set when onCreate builds
     * the guid from it.
     */
    private Context context;
    /**
     * Made once per fragment instance and stamped on every DoctorDTO built, so repeated submits
     * from the same instance carry the same guid.
     */
    private String guid;

    /**
     * False until the first onActivityCreated finishes; afterwards argument ids, the fetch, the
     * name prefix and the fragment-lifetime observers are skipped when the view is rebuilt.
     */
    private boolean initialized = false;

    /**
     * Both tasks report to this one listener, so the response tag picks the branch; a null
     * response is ignored.
     */
    @Override
    public void onResult(ApiResponse response) {
        if(response == null) return;

        if(StringUtils.isEqual(response.getTag(), DoctorAddTask.requestTag)) {
            try {
                // An EmptyResult is treated as a failure, whose error DoctorAddTask has shown. The
                // throw jumps to the catch, which only logs, so no doctor state is changed.
                if(response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Runs before the doctor state is touched: the config entry for the current market
                // id is removed.
                syncDoctor();
                // Stays null unless the task returned a Long, and in that case loadDoctor below is
                // called with null.
                Long doctorId = null;
                if(response.getData() instanceof Long) {
                    doctorId = (Long) response.getData();
                }

                // Shared observers get a Doctor that carries only the new id.
                Doctor doctor = new Doctor();
                doctor.setDoctorId(doctorId);


                doctorDataViewModel.setDoctor(doctor);
                chamberSharedViewModel.reset();
                // Set before loadDoctor so that the details branch, which checks isEditMode, shows
                // the success dialog once the new doctor is fetched.
                viewModel.setEditMode(true);
                loadDoctor(doctorId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if(StringUtils.isEqual(response.getTag(), DoctorDetailsTask.requestTag)) {
            // Any result that is not a DoctorDTO, EmptyResult included, lands in the catch below.
            try {
                if(response.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                if(!(response.getData() instanceof DoctorDTO)) {
                    throw new Exception();
                }
                DoctorDTO doctorDTO = (DoctorDTO) response.getData();
                DoctorRepository3.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase()).saveDoctor(doctorDTO);
                // When details are loaded by fetchDoctor at start-up, the dialog appears only if
                // the view model is already in edit mode.
                if(viewModel.isEditMode()) {
                    DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.doctor_submit_successful);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure the success title is still shown, paired with the sync-problem
                // message, and the screen goes back.
                if(viewModel.isEditMode()) {
                    DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.doctor_submit_successful_sync_problem);
                }
            }

        }

    }

    /**
     * Order matters: the view models must exist before readArguments writes the step, and the step
     * must be known before initView and observeData, which branch on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorEditViewModel.class);
        binding.setViewModel(viewModel);
        doctorDataViewModel = new ViewModelProvider(requireActivity()).get(DoctorDataViewModel.class);
        chamberSharedViewModel = new ViewModelProvider(requireActivity()).get(ChamberSharedViewModel.class);
        flagViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        readArguments();

        bindClickListeners();
        initView();
        observeData();

        // First run only: step 1 fetches the existing doctor, while steps 0 and 2 clear the shared
        // chambers so a new doctor starts with an empty list.
        if(!initialized) {
            fetchDoctor();
            if (viewModel.getStep() == 0 || viewModel.getStep() == 2) {
                chamberSharedViewModel.reset();
            }
        }

        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guid = StringUtils.generateGuid(context);
        // Assigned here because observeData unboxes this Boolean, and a null would throw there.
        doctorObserved = Boolean.FALSE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_doctor_manage_fragment, container, false);
        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity; any other activity makes this cast throw.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    /**
     * Validation comes first; step 1 then takes the prepareEdit path, and every other step builds
     * and sends a new DoctorDTO.
     */
    private void submit() {
        if (!validateInput()) {
            return;
        }

        if(viewModel.getStep() == 1) {
            prepareEdit();
        } else {
            saveDoctor();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Defaults to 0 (create) when "TYPE" is absent; with no bundle at all, the step keeps
            // whatever the view model already holds.
            int step = arguments.getInt("TYPE", 0);
            viewModel.setStep(step);

            // The "RX_SURVEY" string is stored as the doctor code. On step 0 with the prefix
            // enabled, setDefaultNamePrefix later seeds the name field during initView.
            String doctorCode = arguments.getString("RX_SURVEY");
            viewModel.setDoctorCode(doctorCode);

            // Ids are read only on the first run, so a rebuilt view does not overwrite them;
            // containsKey avoids taking getLong's default of 0 as an id.
            if(step == 1 && !initialized && arguments.containsKey("DOCTOR_ID")) {
                Long pendingDoctorId = arguments.getLong("DOCTOR_ID");
                viewModel.setPendingDoctorId(pendingDoctorId);
            }

            if(step == 2 && !initialized && arguments.containsKey("DOCTOR_ID")) {
                Long selectedDoctorId = arguments.getLong("DOCTOR_ID");
                viewModel.setSelectedDoctorId(selectedDoctorId);

            }
        }

    }

    private void bindClickListeners() {

        binding.layoutDegree.btnSelect.setOnClickListener(view -> onDegreeClick(view));
        binding.layoutDesignation.btnSelect.setOnClickListener(view -> onDesignationClick(view));
        binding.btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * Only step 1 loads a doctor, using the doctor id LiveData's current value, which may still be
     * null.
     */
    private void fetchDoctor() {
        if(viewModel.getStep() == 1) {
            loadDoctor(viewModel.getDoctorId().getValue());
        }
    }

    private void onDegreeClick(View view) {
        openDegreeDialog();
    }

    private void onDesignationClick(View view) {
        openDesignationDialog();
    }

    private void onSubmitClick(View view) {
        submit();
    }


    /**
     * The picked Project replaces the segment options as a one-element list, so earlier picks are
     * dropped.
     */
    private void onMarketSelected(Project marketVersion) {
        List<Project> selectedMarkets = new ArrayList<>();
        selectedMarkets.add(marketVersion);
        viewModel.setSegmentOptions(selectedMarkets);

    }

    /**
     * Selection dialog callback: the whole chosen list replaces the selected degrees, which
     * observeDegrees then redraws; the action code is not used.
     */
    private void onDegreesSelected(List<ProductLine> list, int actionCode) {
        viewModel.setDegreeItems(list);
    }

    private void onDesignationsSelected(List<ProductLine> list, int actionCode) {
        viewModel.setPrimaryItems(list);
    }

    /**
     * Maps the view model's chambers to DTOs for the shared list and copies the first chamber into
     * the form, e.g. a first chamber with a blank phone fills name and address but keeps the phone
     * already typed.
     */
    private void onChamberLoaded(List<Chamber> chamberList) {
        List<ChamberDTO> list = ChamberMapper.toDtos(viewModel.getChambers().getValue());
        chamberSharedViewModel.setChambers(list);
        if (StringUtils.isNotEmpty(list)) {
            ChamberDTO chamberDTO = list.get(0);
            viewModel.setDoctorNote(chamberDTO.getName());
            viewModel.setDoctorAddress(chamberDTO.getAddress());
            if (StringUtils.isNotBlank(chamberDTO.getPhone())) {
                viewModel.setDoctorPhone(chamberDTO.getPhone());
            }

        }
    }

    private void onChamberListChanged(List<ChamberDTO> items) {
        if(items == null) return;
        // Steps 0 and 2 count every item, while step 1 skips items flagged deleted; e.g. three
        // items with one deleted give 3 or 2. Other steps leave the count unchanged.
        if(viewModel.getStep() == 0 || viewModel.getStep() == 2) {
            viewModel.setChamberCount(items.size());
        } else if(viewModel.getStep() == 1) {
            int length = 0;
            for(ChamberDTO item: items) {
                if(!StringUtils.isTrue(item.getDeleted())) {
                    length++;
                }
            }
            viewModel.setChamberCount(length);
        }

        updateViews();
    }

    /**
     * A true flag is consumed: the views are refreshed and the shared flag is set back to false,
     * so each true acts once.
     */
    private void onLoadingChanged(Boolean loading) {

        if (loading) {
            updateViews();
            flagViewModel.setFlag(false);
        }
    }

    private static void onSurveyItemsChanged(List items) {}

    private static void onReferenceItemsChanged(List items) {}

    private static void onDoctorImagesChanged(List items) {}

    /**
     * Each new brand list is applied to the view model and then the market fragment is replaced
     * with a fresh one.
     */
    private void onChamberItemsChanged(List<BrandSummary> items) {
        viewModel.applyBrandSummaries(items);
        showMarketFragment();
    }

    /**
     * A true save-succeeded value is reset to false right away, so it acts like a one-shot event.
     */
    private void onLoadingChangedPlaceholder(Boolean loading) {
        if(StringUtils.isTrue(loading)) {
            viewModel.setSaveSucceeded(false);
        }
    }

    private static void onMarketItemsChanged(List<Project> items) {}

    private void updateViews() {

    }

    /**
     * Rebuilds the layout from scratch: one TextView per item that is non-null and not flagged
     * deleted; when isNotEmpty is false the layout is left empty.
     */
    private void addSelectedItemViews(List<ProductLine> items, LinearLayout parentLayout) {
        parentLayout.removeAllViews();
        if(StringUtils.isNotEmpty(items)) {
            for(ProductLine item: items) {
                if(item!=null && StringUtils.isNotTrue(item.getDeleted())) {
                    TextView view = new TextView(context);
                    view.setText(item.getName());
                    parentLayout.addView(view);
                }
            }
        }
    }


    private void showDegreeViews(List<ProductLine> items) {
        addSelectedItemViews(items, binding.layoutDegree.llSelected);
    }

    private void showDesignationViews(List<ProductLine> items) {
        addSelectedItemViews(items, binding.layoutDesignation.llSelected);
    }


    /**
     * Only on step 0 when the prefix is required, the name field becomes the prefix resource
     * followed by one space; validateInput rejects a name still equal to the bare prefix.
     */
    private void setDefaultNamePrefix() {
        if(StringUtils.isTrue(viewModel.isNamePrefixRequired()) && viewModel.getStep() == 0) {
            String prefix = getResources().getString(R.string.doctor_name_prefix) + " ";
            viewModel.getDoctorName().set(prefix);
        }
    }

    /**
     * This method will show the market view
     */
    private void showMarketFragment() {
        // replace keeps at most one market fragment in the container; commit is asynchronous, so
        // the listener is attached before the new fragment is set up.
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        marketLevelFragment.setListener(market -> onMarketSelected(market));
    }

    private void setToolbarTitle() {
        if(viewModel.getStep() == 1) {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_doctor_edit);
        } else {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_doctor_create);
        }
    }

    /**
     * The title is set on every view build, but the name prefix only on the first run, so a
     * rebuilt view keeps the name already typed.
     */
    private void initView() {
        setToolbarTitle();
        if(!initialized) {
            setDefaultNamePrefix();
        }

        updateViews();

        showMarketFragment();
    }

    private void saveDoctor() {
        // The outcome returns through onResult under DoctorAddTask's tag.
        DoctorDTO doctorDTO = buildDoctorDto();
        DoctorAddTask task = new DoctorAddTask(context, this);
        task.addDoctor(doctorDTO);
    }

    private void loadDoctor(Long doctorId) {
        // The outcome returns through onResult under DoctorDetailsTask's tag.
        DoctorDetailsTask task = new DoctorDetailsTask(context, this);
        task.loadDetails(doctorId);
    }

    private void prepareEdit() {}

    private void openSelectionDialog(String title, List<ProductLine> items, List<ProductLine> selectedItems, AccompanyUserDialog.SelectionListener selectionListener) {
        showSelectionDialog(title, false, items, selectedItems, selectionListener);
    }

    /**
     * The dialog's multi-select flag is the inverse of single; the listener is attached after show
     * and receives the chosen list.
     */
    private void showSelectionDialog(String title, boolean single, List<ProductLine> items, List<ProductLine> selectedItems, AccompanyUserDialog.SelectionListener selectionListener) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        AccompanyUserDialog dialog = AccompanyUserDialog.newInstance(items, selectedItems, !single);
        dialog.show(transaction, title);
        dialog.setSelectionListener(selectionListener);
    }

    private void openDegreeDialog() {
        // Multi-select, pre-checked with the degrees chosen so far.
        openSelectionDialog("degree", AcademicDegreeMapper.toIdNameList(viewModel.getAcademicDegrees().getValue()), viewModel.getSelectedDegrees().getValue(), (list, i) -> onDegreesSelected(list, i));
    }
    private void openDesignationDialog() {
        // Single-select with no pre-selection, so each pick replaces the designation outright.
        showSelectionDialog("doctor_designation", true, DoctorDesignationConverter.toDesignationList(viewModel.getDesignationOptions().getValue()), null, (list, i) -> onDesignationsSelected(list, i));
    }

    /**
     * Observers tied to getViewLifecycleOwner are dropped with the view and re-added on each call;
     * those tied to the fragment itself last its whole life, so they are registered once, guarded
     * by doctorObserved or initialized.
     */
    private void observeData() {
        observeDoctorId(viewModel.getDoctorId());
        if(!doctorObserved) {
            observeDoctor(viewModel.getDoctorDetail());
            doctorObserved = true;
        }

        observeSurveyItems(viewModel.getAcademicDegrees());
        observeDegrees(viewModel.getSelectedDegrees());
        observeReferenceItems(viewModel.getDesignationOptions());
        observeDesignations(viewModel.getSelectedDesignations());
        observeChamberList(chamberSharedViewModel.getChambers());
        if(!initialized) {
            observeChambers(viewModel.getChambers());
        }
        observeMarkets(viewModel.getMarkets());
        observeChamberItems(viewModel.getBrandList());
        observeSingleMarket(viewModel.getSaveSucceeded());
        observeLoading(flagViewModel.getFlag());
        observeMarketId(viewModel.getMarketId());
        observeDoctorImages(viewModel.getDoctorImages());

        if(!initialized) {
            observeSubmitStatus(viewModel.getDoctorDocument());
        }
    }

    private void observeChambers(LiveData<List<Chamber>> chamberList) {
        chamberList.observe(this, list -> onChamberLoaded(list));
    }
    private void observeChamberList(LiveData<List<ChamberDTO>> chamberList) {
        chamberList.observe(getViewLifecycleOwner(), list -> onChamberListChanged(list));
    }

    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), b -> onLoadingChanged(b));
    }
    private void observeSurveyItems(LiveData<List<Metric>> list) {
        list.observe(getViewLifecycleOwner(), items -> onSurveyItemsChanged(items));
    }
    private void observeDoctor(LiveData<Doctor> doctor) {
        // Each loaded Doctor is pushed into the form fields by the view model.
        doctor.observe(this, viewModel::applyDoctorDetail);
    }
    private void observeReferenceItems(LiveData<List<District>> items) {
        items.observe(getViewLifecycleOwner(), list -> onReferenceItemsChanged(list));
    }

    private void observeDoctorImages(LiveData<List<DoctorImageDTO>> list) {
        list.observe(getViewLifecycleOwner(), items -> onDoctorImagesChanged(items));
    }

    private void observeChamberItems(LiveData<List<BrandSummary>> list) {
        list.observe(getViewLifecycleOwner(), items -> onChamberItemsChanged(items));
    }

    private void observeDoctorId(LiveData<Long> doctorId) {
        // Every change of doctor id starts a detail load, whose result reaches observeDoctor.
        doctorId.observe(getViewLifecycleOwner(), viewModel::loadDoctorDetails);
    }
    private void observeSingleMarket(LiveData<Boolean> singleMarket) {
        singleMarket.observe(getViewLifecycleOwner(), singleMarket2 -> onLoadingChangedPlaceholder(singleMarket2));
    }

    private void observeSubmitStatus(LiveData<DoctorCount> doctorJson) {
        // Each DoctorCount emitted by the doctor document source is applied to the view model.
        doctorJson.observe(this, viewModel::applyDoctorJson);
    }

    private void observeDegrees(LiveData<List<ProductLine>> measurements) {
        measurements.observe(getViewLifecycleOwner(), list -> showDegreeViews(list));
    }

    private void observeDesignations(LiveData<List<ProductLine>> measurements) {
        measurements.observe(getViewLifecycleOwner(), list -> showDesignationViews(list));
    }

    private void observeMarkets(LiveData<List<Project>> measurements) {
        measurements.observe(getViewLifecycleOwner(), items -> onMarketItemsChanged(items));
    }

    private void syncDoctor() {
        // Deletes the config entry keyed by the current market id, which may be null.
        ConfigRepository configRepository = ConfigRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        Long deviceMarketId = viewModel.getMarketId().getValue();
        configRepository.removeConfig(deviceMarketId);
    }

    private void observeMarketId(LiveData<Long> doctorId) {
        doctorId.observe(getViewLifecycleOwner(), viewModel::loadDoctorDocument);
    }

    /**
     * Copies the form state into a DoctorDTO; the id is the current doctor id, which may be null.
     */
    private DoctorDTO buildDoctorDto() {
        DoctorDTO item = new DoctorDTO();
        item.setGuid(guid);

        Long doctorId = viewModel.getDoctorId().getValue();
        item.setId(doctorId);

        String doctorName = StringUtils.trim(viewModel.getDoctorName().get());
        item.setName(doctorName);

        String doctorCode = StringUtils.trim(viewModel.getDoctorCode().get());
        item.setCode(doctorCode);

        // Each degree keeps its mapping id and deleted flag, so links removed in the dialog are
        // sent flagged rather than dropped; null entries are skipped.
        List<ProductLine> degrees = viewModel.getSelectedDegrees().getValue();
        if (StringUtils.isNotEmpty(degrees)) {
            List<DoctorDegreeDTO> list = new ArrayList<>();
            for (ProductLine degree : degrees) {
                if (degree == null) continue;
                AcademicDegreeDTO academicDegreeDTO = new AcademicDegreeDTO();
                academicDegreeDTO.setId(degree.getId());
                academicDegreeDTO.setName(degree.getName());

                DoctorDegreeDTO doctorDegree = new DoctorDegreeDTO();
                doctorDegree.setId(degree.getMappingId());
                doctorDegree.setDeleted(degree.getDeleted());
                doctorDegree.setDegree(academicDegreeDTO);
                list.add(doctorDegree);
            }
            item.setDoctorDegreeList(list);
        }

        List<ProductLine> designations = viewModel.getSelectedDesignations().getValue();
        if (StringUtils.isNotEmpty(designations)) {
            // Only the first selected designation is sent.
            item.setDoctorDesignation(DoctorDesignationConverter.toDto(DoctorDesignationConverter.fromProductLine(designations.get(0))));
        }

        // Exactly one chamber is always sent, built from the note, address and phone fields.
        List<ChamberDTO> chamberDTOList = new ArrayList<>();
        ChamberDTO chamberDTO = new ChamberDTO();
        chamberDTO.setName(viewModel.getDoctorNote().get());
        chamberDTO.setAddress(viewModel.getDoctorAddress().get());
        chamberDTO.setPhone(viewModel.getDoctorPhone().get());
        chamberDTOList.add(chamberDTO);
        item.setChamberList(chamberDTOList);

        List<DoctorMarketDTO> list = new ArrayList<>();
        List<Project> markets = viewModel.getMarkets().getValue();
        int index = 0;
        if (StringUtils.isNotEmpty(markets)) {
            for (Project market : markets) {
                if (market != null) {
                    DoctorMarketDTO doctorMarket = new DoctorMarketDTO();
                    // The market's version becomes the link id and its archived flag the deleted
                    // flag.
                    doctorMarket.setId(market.getVersion());
                    doctorMarket.setDeleted(market.getArchived());
                    doctorMarket.setMarket(MarketMapper.toDto(market));
                    if(viewModel.getAveragePrescriptionCounts() != null) {
                        // Counts are looked up by list position, e.g. markets [A, null, B] use the
                        // counts at 0 and 2.
                        doctorMarket.setAveragePrescriptionCount(viewModel.getAveragePrescriptionCounts().get(index));
                    }

                    list.add(doctorMarket);
                }
                // the index follows the market list positions, null entries included
                index += 1;
            }
        }

        item.setDoctorMarketList(list);
        return item;
    }

    /**
     * Checks run in order and the first failure shows its warning and returns false.
     */
    private boolean validateInput() {
        String doctorCode = StringUtils.trim(viewModel.getDoctorName().get());
        String namePrefix = StringUtils.trim(getResources().getString(R.string.doctor_name_prefix));
        // An empty name, or one that matches the trimmed prefix ignoring case, is rejected.
        if (StringUtils.isEmpty(doctorCode) || StringUtils.equalsIgnoreCase(StringUtils.trim(doctorCode), namePrefix)) {
            DialogUtils.showWarning(context, R.string.doctor_name_select_warning);
            return false;
        }

        if (StringUtils.isEmpty(viewModel.getDoctorNote().get())) {
            DialogUtils.showWarning(context, R.string.chamber_name_select_warning);
            return false;
        }

        if (StringUtils.isEmpty(viewModel.getDoctorAddress().get())) {
            DialogUtils.showWarning(context, R.string.chamber_address_select_warning);
            return false;
        }
        String phone = viewModel.getDoctorPhone().get();
        if (StringUtils.isNotEmpty(phone)) {
            // A digit count of 0 turns the length check off; otherwise e.g. a count of 11 rejects
            // a 10-character phone.
            if(viewModel.getPhoneDigitCount() != 0 && phone.length() != viewModel.getPhoneDigitCount()) {
                String message = String.format(getResources().getString(R.string.customer_validation_mobile_digit), viewModel.getPhoneDigitCount());
                DialogUtils.showWarning(context, message);
                return false;
            }
        }

        // The phone is optional, but when present it must start with "0".
        if (StringUtils.isNotEmpty(phone) && !phone.startsWith("0")) {
            DialogUtils.showWarning(context, R.string.chamber_validation_mobile_number_starts_with);
            return false;
        }

        List<Project> markets = viewModel.getMarkets().getValue();

        int marketCount = countSelectedMarkets(markets);

        // At least one market that is not archived is needed, and single-market assignment allows
        // no more than one.
        if(marketCount == 0) {
            DialogUtils.showWarning(context, R.string.market_select_warning);
            return false;
        }

        if (StringUtils.isTrue(viewModel.isSingleMarketAssignment()) && marketCount > 1) {
            DialogUtils.showWarning(context, R.string.single_market_select_warning);
            return false;
        }

        return true;
    }

    /**
     * Counts markets that are neither null nor archived, e.g. [A, null, archived B] gives 1; an
     * empty list gives 0.
     */
    private int countSelectedMarkets(List<Project> markets) {
        int count = 0;
        if(StringUtils.isNotEmpty(markets)) {
            for (Project market : markets) {
                if(market == null) continue;
                if(StringUtils.isNotTrue(market.getArchived())) {
                    count += 1;
                }
            }
        }
        return count;
    }
}
