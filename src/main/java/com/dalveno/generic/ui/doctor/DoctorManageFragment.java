/*
 * Drives the create and edit screen for a doctor record, in one of three modes read from the
 * arguments (0 create, 1 edit, 2 create from a chamber). It wires a fragment-scoped
 * DoctorEditViewModel to activity-scoped view models that the chamber screens share, and redraws
 * selections, chambers, contacts, images and spinners from LiveData observers. User picks flow
 * through selection dialogs and child picker fragments back into the view model. Submit validates
 * the form, builds a DoctorDTO and sends it through a task; onResult then fetches the saved
 * doctor, stores it locally and shows a dialog that leaves the screen. Save instead stores the
 * same DTO as JSON in a local draft record, and in create mode a location client feeds latitude
 * and longitude into the view model.
 */
package com.dalveno.generic.ui.doctor;

import app.binding.ChamberWithAddressListItemBinding;
import app.binding.FormBindingBase;
import app.binding.ImageAddLayoutBinding;
import app.binding.ProductBrandListItemBinding;
import app.binding.TextInputLayoutBinding;
import app.model.enums.DoctorType;
import app.model.enums.Religion;
import app.chamber.FlagViewModel;
import app.support.ImagePicker;
import util.ImagePickerListener;
import app.model2.ImageAttachment;
import app.model2.ProductLine;
import app.mapper.AcademicDegreeMapper;
import app.mapper.ChamberMapper;
import app.mapper.ContactTypeMapper;
import app.mapper.DoctorCategoryConverter;
import app.mapper.DoctorDesignationConverter;
import app.mapper.DoctorImageTypeConverter;
import app.mapper.InstituteMapper;
import app.mapper.MarketMapper;
import app.mapper.ProductBrandMapper;
import app.mapper.SpecialityMapper;
import app.mapper.SubSegmentMapper;
import app.mapper.SubSpecialityMapper;
import app.db.model.Attribute;
import app.db.model.BrandSummary;
import app.db.model.Chamber;
import app.db.model.Doctor;
import app.db.model.DoctorCount;
import app.db.model.DoctorImageType;
import app.db.model.Metric;
import app.db.model.Notification;
import app.db.model.Project;
import app.db.model.Segment;
import app.db.model.Session;
import app.db.model.SimpleEntity;
import app.db.model.District;
import app.db.model.Event;
import app.db.model.ProductBrand;
import app.db.model.Tag;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import app.repository.ConfigRepository;
import app.repository.DoctorRepository3;
import app.segment.ui.SubSegmentFragment;
import dialog.AccompanyUserDialog;
import app.doctor.DoctorDetailsTask;
import app.doctor.DoctorSaveTask;
import app.doctor.DoctorUpdateTask;
import util.DialogUtils;
import app.util.StringUtils;
import app.doctor2.ChamberSharedViewModel;
import app.doctor2.DoctorDataViewModel;
import app.doctor2.DoctorEditViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements ResultListener so the save, update and details tasks report back through onResult. It
 * also implements the GoogleApiClient callbacks, so that location updates can start once the
 * client connects.
 */
public class DoctorManageFragment extends Fragment implements ResultListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private DoctorEditViewModel viewModel;
    private DoctorDataViewModel sharedViewModel;
    private FormBindingBase binding;
    private ImagePicker imagePicker;
    private Context context;
    private List<ImageAttachment> images;
    private FirebaseAnalytics analytics;
    /**
     * Set to false in onCreate and to true after the first observeAll pass. The selected-doctor
     * observer is therefore registered only once per fragment instance, not each time the view is
     * rebuilt.
     */
    private Boolean initialDoctorLoaded;
    /**
     * Generated once per fragment instance in onCreate. The same value is written into every DTO
     * built here, both for submits and for drafts.
     */
    private String guid;

    private LocationCallback locationCallback;
    private FusedLocationProviderClient locationClient;
    private FlagViewModel locationViewModel;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private ChamberSharedViewModel chamberViewModel;
    /**
     * Stays true after the first onActivityCreated. When the fragment instance is kept and only
     * its view is rebuilt (for example on return from a chamber screen), one-time work is skipped:
     * reading the doctor id, loading the doctor, resetting chambers, setting the name prefix, and
     * registering the chamber, market and draft-record observers.
     */
    private boolean activityCreated = false;

    /**
     * Maps an image type id to the image DTO received for that type. It is a field, so entries
     * from earlier calls to mapImagesToProfile stay in it, and a later DTO for the same type
     * replaces the earlier one.
     */
    private Map<Long, DoctorImageDTO> imageDtoMap = new HashMap<>();

    /**
     * Receives the picked or captured image from ImagePicker. The picker's current index decides
     * the target: the profile image slot, or a position in images that matches the position of its
     * type in the image type list.
     */
    private ImagePickerListener imagePickerListener = new ImagePickerListener() {
        @Override
        public void onImageSelected(String image, String name, String path) {
            try {
                if (imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap != null) {
                        // The profile slot is told apart from the per-type slots only by comparing
                        // the picker index with getProfileImageIndex. Launching the profile
                        // buttons with that index is what routes a pick here.
                        if (viewModel.getProfileImageIndex() == imagePicker.getIndex()) {
                            // the profile image slot
                            ImageAttachment attachment = viewModel.getProfileImage().getValue();
                            if (attachment == null) {
                                attachment = new ImageAttachment();
                            }
                            attachment.setBitmap(bitmap);
                            attachment.setImage(image);
                            viewModel.setImageData(attachment);
                        } else {
                            // Indexes images by the picker's slot. The list comes from
                            // initImagePicker with one entry per image type. An index out of range
                            // throws, and the catch below only prints the exception.
                            ImageAttachment attachment = images.get(imagePicker.getIndex());
                            attachment.setBitmap(bitmap);
                            attachment.setImage(image);
                            // The whole image row list is redrawn so that the new bitmap appears
                            // in its slot.
                            showImages(viewModel.getImageTypes().getValue());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onBitmapSelected(Bitmap bitmap) {
        }
    };

    public DoctorManageFragment() {
        //empty
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the data-bound layout. The analytics instance uses the context that onAttach
        // stored, and onAttach runs before this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_manage_fragment, container, false);
        analytics = FirebaseAnalytics.getInstance(context);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The edit view model is scoped to this fragment. The doctor, chamber and flag view models
        // are scoped to the activity, which lets the chamber screens reached from here read and
        // change the same chamber list and refresh flag.
        viewModel = new ViewModelProvider(this).get(DoctorEditViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorDataViewModel.class);
        chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberSharedViewModel.class);
        locationViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        binding.setEventListener(chamberViewModel);
        // readArguments must run first, because location setup, the toolbar title, the default
        // name and the observers all branch on the mode it stores.
        readArguments();
        setupLocationUpdates();
        setupClickListeners();
        setupViews();
        observeAll();

        // One-time start-up work. Edit mode fetches the doctor from the server. Both create modes
        // clear the shared chamber list, so chambers left over from an earlier screen do not carry
        // over.
        if (!activityCreated) {
            loadExistingDoctor();
            // 0: create, 2: create from chamber
            if (viewModel.getType() == 0 || viewModel.getType() == 2) {
                chamberViewModel.reset();
            }
        }
        activityCreated = true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901 is handled as the camera result and 902 as the gallery result. Each is passed to the
        // picker only on RESULT_OK, and the gallery result also needs a non-null intent.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null)
                imagePicker.handleCameraResult();
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null && data != null)
                imagePicker.handleGalleryResult(data);
        }
    }


    @Override
    public void onResult(ApiResponse response) {
        // Handles two kinds of reply. A save or update reply starts a details fetch. A details
        // reply stores the doctor locally and, after a submit, shows the closing dialog.
        if (response == null) return;

        if (StringUtils.isEqual(response.getTag(), DoctorUpdateTask.requestTag) || StringUtils.isEqual(response.getTag(), DoctorSaveTask.requestTag)) {
            try {
                // An EmptyResult is turned into an exception so that it reaches the catch below.
                // In that case the draft is kept, nothing is fetched and no dialog is shown.
                if (response.getData() instanceof EmptyResult) throw new Exception();
                discardDoctorDraft();
                Long id = null;
                // The new or updated doctor id is read only when the reply data is a Long.
                // Otherwise id stays null, and that null is passed to setDoctor and to
                // fetchDoctor.
                if (response.getData() instanceof Long) {
                    id = (Long) response.getData();
                }
                Doctor doctor = new Doctor();
                doctor.setId(id);
                sharedViewModel.setDoctor(doctor);
                chamberViewModel.reset();
                // Marks that the coming details reply follows a submit. Only then does the details
                // branch show the success dialog that leaves the screen. A details fetch started
                // when edit mode opens leaves this flag unset, so it only stores data.
                viewModel.setUpdateRequired(true);
                fetchDoctor(id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (StringUtils.isEqual(response.getTag(), DoctorDetailsTask.requestTag)) {
            try {
                if (response.getData() instanceof EmptyResult) throw new Exception();
                if (response.getData() instanceof DoctorDTO) {
                    DoctorDTO dto = (DoctorDTO) response.getData();
                    // The fetched doctor is written to the local database through the repository
                    // before any dialog is shown.
                    DoctorRepository3 repository = DoctorRepository3.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                    repository.saveDoctor(dto);
                    if (viewModel.isUpdateRequired()) {
                        DialogUtils.showSuccessAndGoBack(context,
                                binding.getRoot(),
                                R.string.dialog_title_success, R.string.doctor_submit_successful);
                    }
                } else throw new Exception();
            } catch (Exception e) {
                // If the details fetch fails or returns something other than a DoctorDTO after a
                // submit, the user still gets a success dialog, but with the sync-problem message.
                // The submit itself had already succeeded.
                e.printStackTrace();
                if (viewModel.isUpdateRequired()) {
                    DialogUtils.showSuccessAndGoBack(context,
                            binding.getRoot(),
                            R.string.dialog_title_success, R.string.doctor_submit_successful_sync_problem);
                }
            }
        }
    }

    /**
     * Removes the saved draft of this doctor.
     */
    private void discardDoctorDraft() {
        ConfigRepository configRepository = ConfigRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());

        // The draft id comes from the edit view model and may be null when no draft was opened. It
        // is passed to removeConfig as it is.
        Long draftId = viewModel.getDraftId().getValue();
        configRepository.removeConfig(draftId);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs only in mode 0. It can run again on each onActivityCreated, so it first drops the
     * callback and client from the previous run; otherwise a second set of updates would be
     * requested. Updates are asked for at high accuracy every 10000 ms (10 s), and no faster.
     */
    private void setupLocationUpdates() {
        // required for create only.
        if (viewModel.getType() != 0) return;
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient != null)
            googleApiClient.disconnect();
        // Create the location request.
        locationRequest = LocationRequest.create();

        // Set the priority of the request.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Set the interval for active location updates in milliseconds.
        locationRequest.setInterval(10000);

        // Set the fastest interval for location updates in milliseconds.
        locationRequest.setFastestInterval(10000);

        // The client is built only when a context is attached. onConnected starts the actual
        // location requests after connect succeeds.
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // Connect to start receiving location updates.
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested only if fine or coarse location permission is already granted;
        // permission is not requested here. Without it, latitude and longitude stay unset, and
        // validateForm blocks submit whenever a chamber is required.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Request the location updates.
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Mode is checked again inside the callback because updates keep arriving
                    // after the callback has been registered.
                    if (locationResult == null) return;
                    // required for create only.
                    if (viewModel.getType() != 0) return;
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) continue;
                        // Update the latitude and longitude fields.
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // A coordinate equal to 0.0 on either axis is ignored. Each other fix
                        // overwrites the last one, so the last valid location in a batch is the
                        // one kept.
                        if (StringUtils.isNotEqual(latitude, 0.0)
                                && StringUtils.isNotEqual(longitude, 0.0)
                        ) {
                            viewModel.setLatitude(latitude);
                            viewModel.setLongitude(longitude);
                        }
                    }
                }
            };
            // Passing null as the looper makes the fused client deliver callbacks on the looper of
            // the calling thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    // Stop the location updates when the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location callback and the client connection made in create mode. Both are
        // null in the other modes, so this does nothing there.
        if (locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient != null && googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored context at this point, so the GUID generator gets a non-null
        // context.
        guid = StringUtils.generateGuid(context);
        initialDoctorLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DoctorManageFragment");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Only edit mode loads a doctor from the server, using the id that readArguments stored. The
     * details reply arrives in onResult.
     */
    private void loadExistingDoctor() {
        if (viewModel.getType() == 1) {
            Long id = viewModel.getDoctorId().getValue();
            fetchDoctor(id);
        }
    }

    /**
     * Starts an asynchronous details request. The reply goes to onResult with
     * DoctorDetailsTask.requestTag.
     */
    private void fetchDoctor(Long id) {
        DoctorDetailsTask task = new DoctorDetailsTask(context, this);
        task.loadDetails(id);
    }

    /**
     * TYPE defaults to 0 (create) when absent. DOCTOR_ID is read only on the first pass. In mode 1
     * it becomes the doctor to edit, and in mode 2 it becomes the chamber doctor id. The same key
     * therefore has a different meaning per mode.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 0: create, 1: edit, 2: create from chamber
            int type = bundle.getInt("TYPE", 0);
            viewModel.setType(type);
            if (type == 1 && !activityCreated && bundle.containsKey("DOCTOR_ID")) {
                Long id = bundle.getLong("DOCTOR_ID");
                viewModel.setDoctorId(id);
            }
            if (type == 2 && !activityCreated && bundle.containsKey("DOCTOR_ID")) {
                Long id = bundle.getLong("DOCTOR_ID");
                viewModel.setChamberDoctorId(id);
            }
        }
    }

    /**
     * Registers every observer against the view lifecycle, so they are dropped when the view is
     * destroyed and added again on the next onActivityCreated. The groups guarded by
     * initialDoctorLoaded and activityCreated are registered only on the first pass.
     */
    private void observeAll() {
        observeDoctorId(viewModel.getDoctorId());
        if (!initialDoctorLoaded) {
            observeSelectedDoctor(viewModel.getDoctorData());
            initialDoctorLoaded = true;
        }
        observeDegreeOptions(viewModel.getDegreeOptions());
        observeDegrees(viewModel.getDegrees());
        observeDesignationOptions(viewModel.getDesignationOptions());
        observeDesignations(viewModel.getDesignations());
        observeSpecialityOptions(viewModel.getSpecialityOptions());
        observeSpecialities(viewModel.getSpecialities());
        observeSubSpecialityOptions(viewModel.getSubSpecialityOptions());
        observeSubSpecialities(viewModel.getSubSpecialities());
        observeSecondaryOptions(viewModel.getProductBrandOptions());
        observeProductBrands(viewModel.getProductBrands());
        observeInstituteOptions(viewModel.getInstituteOptions());
        observeInstitutes(viewModel.getInstitutes());
        observeSubSegmentOptions(viewModel.getSegments());
        observeSubSegments(viewModel.getSubSegments());
        observeSubSegmentDtos(viewModel.getDoctorSubSegments());
        observeChamberDtos(chamberViewModel.getChambers());

        if (!activityCreated) {
            observeChamberList(viewModel.getChambers());
            observeDoctorMarkets(viewModel.getSegmentList());
        }
        observeContacts(viewModel.getContactTypes());
        observeMarkets(viewModel.getMarkets());
        observeCategoryOptions(viewModel.getCategoryOptions());
        observeImages(viewModel.getImageTypes());

        observeContactsRefresh(viewModel.getContactRefresh());
        observeChamberRefresh(locationViewModel.getFlag());
        observeDraftId(viewModel.getDraftId());
        observeDoctorImages(viewModel.getImageList());

        if (!activityCreated) {
            observeSaveResult(viewModel.getDoctorRecord());
        }
        observeReligion(viewModel.getReligion());
        observeMaritalStatus(viewModel.getMaritalStatus());
        observeProfileImage(viewModel.getProfileImage());
    }

    /**
     * observers
     */
    private void observeImages(LiveData<List<DoctorImageType>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onImagesLoaded);
    }

    /**
     * The image types arriving starts the image section. The picker and its slot list are rebuilt
     * first, then the rows are drawn from those slots.
     */
    private void onImagesLoaded(List<DoctorImageType> imageTypes) {
        initImagePicker();
        showImages(imageTypes);
    }

    /**
     * images is rebuilt with one empty attachment per image type, which replaces any attachments
     * held before. Arrays.asList gives a fixed-size list: set works on it but add and remove
     * throw. The picker is recreated even when the types are null.
     */
    private void initImagePicker() {
        List<DoctorImageType> imageTypes = viewModel.getImageTypes().getValue();
        if (imageTypes != null) {
            images = Arrays.asList(new ImageAttachment[imageTypes.size()]);
            for (int i = 0; i < images.size(); i++) {
                images.set(i, new ImageAttachment());
            }
        }
        imagePicker = new ImagePicker(context, this, imagePickerListener);
    }

    private void observeDraftId(LiveData<Long> liveData) {
        // Each new draft id makes the view model load that draft record. The loaded record comes
        // back through getDoctorRecord, which observeSaveResult binds.
        liveData.observe(getViewLifecycleOwner(), viewModel::loadDoctorRecord);
    }

    private void observeProfileImage(LiveData<ImageAttachment> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onProfileImageChanged);
    }

    private void onProfileImageChanged(ImageAttachment imageAttachment) {
        showProfileImage(imageAttachment);

    }

    /**
     * Rebuilds the single profile image row from scratch. Both buttons route to the picker with
     * the profile index. A local bitmap takes precedence over the image string. The string is
     * loaded with Picasso after trimming, and an error drawable is shown if the load fails.
     */
    private void showProfileImage(ImageAttachment imageAttachment) {
        binding.llProfileImage.removeAllViews();
        ImageAddLayoutBinding _binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_add_layout, binding.llImage, false);
        _binding.setTitle(context.getResources().getString(R.string.common_profile_image));
        _binding.setIsRequired(true);
        _binding.setCanEdit(true);
        _binding.btnGallery.setOnClickListener(this::onProfileGalleryClick);
        _binding.btnCamera.setOnClickListener(this::onProfileCameraClick);
        if (imageAttachment != null) {
            try {
                if (imageAttachment.getBitmap() != null)
                    _binding.ivImage.setImageBitmap(imageAttachment.getBitmap());
                else if (imageAttachment.getImage() != null)
                    Picasso.get()
                            .load(StringUtils.trim(imageAttachment.getImage()))
                            .error(R.drawable.baseline_sync_problem_24)
                            .into(_binding.ivImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        binding.llProfileImage.addView(_binding.getRoot());
    }

    private void observeDoctorId(LiveData<Long> liveData) {
        // Each doctor id change makes the view model load that doctor's details.
        liveData.observe(getViewLifecycleOwner(), viewModel::loadDoctorDetails);
    }

    private void observeDegrees(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showDegrees);
    }

    private void showDegrees(List<ProductLine> items) {
        showSelectedItems(items, binding.degreeLayout.llSelected);
    }

    private void observeDegreeOptions(LiveData<List<Metric>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleDegreeOptions);
    }

    private static void handleDegreeOptions(List<Metric> metricList) {

    }

    private void observeDesignations(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showDesignations);
    }

    private void showDesignations(List<ProductLine> items) {
        showSelectedItems(items, binding.designationLayout.llSelected);
    }

    private void observeDesignationOptions(LiveData<List<District>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleDesignationOptions);
    }

    private static void handleDesignationOptions(List<District> attributeList) {

    }

    private void observeSpecialities(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSpecialitiesChanged);
    }

    /**
     * A speciality change redraws the chips and also reloads chambers for the new specialities
     * through the view model.
     */
    private void onSpecialitiesChanged(List<ProductLine> specialities) {
        showSpecialities(specialities);
        viewModel.loadChambers(specialities);
    }

    private void showSpecialities(List<ProductLine> items) {
        showSelectedItems(items, binding.specialityLayout.llSelected);
    }

    private void observeSpecialityOptions(LiveData<List<SimpleEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleSpecialityOptionList);
    }

    private static void handleSpecialityOptionList(List<SimpleEntity> specialityList) {

    }

    private void observeSubSpecialities(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showSubSpecialities);
    }

    private void showSubSpecialities(List<ProductLine> items) {
        showSelectedItems(items, binding.subSpecialityLayout.llSelected);
    }

    private void observeSubSpecialityOptions(LiveData<List<Tag>> liveData) {
        // Sub-speciality options are passed back to the view model's filter rather than drawn
        // here.
        liveData.observe(getViewLifecycleOwner(), viewModel::filterSubSpecialities);
    }

    private void observeSubSegments(LiveData<List<Notification>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleSubSegments);
    }

    private static void handleSubSegments(List<Notification> subSegments) {

    }

    /**
     * The view model rebuilds the sub-segment items from the server DTOs. The picker fragment is
     * then replaced, so it opens with those items selected.
     */
    private void onSubSegmentDtosChanged(List<DoctorSubSegmentDTO> subSegmentDtos) {
        viewModel.buildSubSegments(subSegmentDtos);
        showSubSegmentPicker();
    }

    private void observeInstitutes(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showInstitutes);
    }

    private void showInstitutes(List<ProductLine> items) {
        showSelectedItems(items, binding.instituteLayout.llSelected);
    }

    private void observeInstituteOptions(LiveData<List<Event>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleInstituteOptions);
    }

    private static void handleInstituteOptions(List<Event> instituteList) {

    }

    private void observeProductBrands(LiveData<List<ProductLine>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onProductBrands);
    }

    private void onProductBrands(List<ProductLine> brands) {
        showProductBrands(brands);
    }

    /**
     * Draws one row per line that is not null and not deleted. priViewId counts only shown rows.
     * The label shows row+1, and the buttons get the zero-based row. Example: items [A,
     * B(deleted), C] show as A "1" and C "2"; the up button on C calls swapBrandPriority(0, 1),
     * which swaps items 0 and 2 to give [C, B, A].
     */
    private void showProductBrands(List<ProductLine> items) {
        binding.productBrandLayout.llSelected.removeAllViews();
        if (StringUtils.isNotEmpty(items)) {
            int priViewId = 0;
            for (ProductLine pl : items) {
                // The double negative means: skip a line whose deleted flag is true. Null or false
                // counts as shown.
                if (pl == null || !StringUtils.isNotTrue(pl.getDeleted())) continue;
                ProductBrandListItemBinding _binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.product_brand_list_item,
                        null,
                        false);
                int finalPriViewId = priViewId + 1;
                _binding.setName(pl.getName());
                _binding.setPriority(DialogUtils.formatString(context, R.string.product_brand_priority_value_tv, finalPriViewId));
                _binding.setCanChangePriority(viewModel.isBrandHasPriority());
                // The row number is captured in its own final variable because priViewId changes
                // on each pass and lambdas need an effectively final value.
                int finalIndex = priViewId;
                _binding.btnUp.setOnClickListener((v) -> onBrandMoveUp(finalIndex, items, v));
                _binding.btnDown.setOnClickListener((v) -> onBrandMoveDown(finalIndex, items, v));
                binding.productBrandLayout.llSelected.addView(_binding.getRoot());
                priViewId = finalPriViewId;
            }
        }
    }

    private void observeSecondaryOptions(LiveData<List<ProductBrand>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleSecondaryOptions);
    }

    private static void handleSecondaryOptions(List<ProductBrand> entityList) {

    }

    private void observeChamberList(LiveData<List<Chamber>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onChambersLoaded);
    }

    // The markets of the doctor being edited become the picker's selections.
    private void observeDoctorMarkets(LiveData<List<BrandSummary>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDoctorMarketsLoaded);
    }

    private void onDoctorMarketsLoaded(List<BrandSummary> markets) {
        viewModel.applySegments(markets);
        showMarketPicker();
    }

    private void observeDoctorImages(LiveData<List<DoctorImageDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDoctorImagesLoaded);
    }

    /**
     * Server images are copied into the slot list first and then drawn against the current image
     * types.
     */
    private void onDoctorImagesLoaded(List<DoctorImageDTO> imageDtos) {
        mapImagesToProfile(imageDtos);
        showImages(viewModel.getImageTypes().getValue());
    }

    /**
     * Re-populates the in-memory image list with the images fetched from the server.
     *
     * @param imageDtos list from the server-side
     */
    private void mapImagesToProfile(List<DoctorImageDTO> imageDtos) {
        // A null list changes nothing. Otherwise the map is filled even when images is not ready
        // yet, but slots are set only when both images and the type list exist.
        if (imageDtos == null) return;
        // type id vs image dto map
        for (DoctorImageDTO dto : imageDtos) {
            // The DTO's image type must be non-null; a null type would throw here. This method has
            // no catch of its own.
            imageDtoMap.put(dto.getImageType().getId(), dto);
        }

        List<DoctorImageType> imageTypes = viewModel.getImageTypes().getValue();
        if (imageTypes == null) return;
        // index follows the position in the type list, which is also the slot position in images.
        // Example: types [5, 7] with one DTO of type 7 sets only images[1].
        int index = 0;
        for (DoctorImageType it : imageTypes) {
            if (images != null) {
                // find the image dto by image type id
                DoctorImageDTO dto = imageDtoMap.get(it.getId());
                // A new attachment carries the server image id, so buildDoctorDto can send that id
                // back. The Base64 string is kept both as the decoded bitmap and as the raw image
                // text.
                if (dto != null) {
                    ImageAttachment attachment = new ImageAttachment();
                    attachment.setId(dto.getId());
                    String base64Image = dto.getImage();
                    attachment.setBitmap(StringUtils.toBitmap(base64Image));
                    attachment.setImage(base64Image);

                    // set the attachment in the image list at the corresponding position
                    images.set(index, attachment);
                }
            }
            index++;
        }
    }

    private void observeContacts(LiveData<List<Session>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showContactFields);
    }

    private void observeCategoryOptions(LiveData<List<Attribute>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onCategoryOptionsLoaded);
    }

    /**
     * Category options are stored in the view model first, then the market picker is rebuilt so
     * that it shows them.
     */
    private void onCategoryOptionsLoaded(List<Attribute> options) {
        viewModel.setCategoryOptions(options);
        showMarketPicker();
    }

    private void observeMaritalStatus(LiveData<DoctorType> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onMaritalStatusChanged);
    }

    /**
     * The value passed in is not read. The spinner is rebuilt from the view model each time the
     * marital status changes.
     */
    private void onMaritalStatusChanged(DoctorType doctorType) {
        setupMaritalStatusSpinner();
    }

    private void observeReligion(LiveData<Religion> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReligionChanged);
    }

    private void onReligionChanged(Religion religion) {
        setupReligionSpinner();
    }

    private void observeSubSegmentOptions(LiveData<List<Segment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleSubSegmentOptions);
    }

    private static void handleSubSegmentOptions(List<Segment> options) {

    }

    private void observeSelectedDoctor(LiveData<Doctor> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::bindDoctor);
    }

    private void observeMarkets(LiveData<List<Project>> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorManageFragment::handleMarketOptions);
    }

    private void observeChamberRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onChamberRefreshRequested);
    }

    /**
     * refresh is a flag raised through the activity-scoped FlagViewModel. Setting it back to false
     * afterwards makes each raise redraw the chambers once.
     */
    private void onChamberRefreshRequested(Boolean refresh) {
        if (refresh) {
            showChambers();
            locationViewModel.setFlag(false); // reset
        }
    }

    private static void handleMarketOptions(List<Project> marketList) {
    }

    private void observeChamberDtos(LiveData<List<ChamberDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onChamberListUpdated);
    }

    private void observeContactsRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onContactsRefreshRequested);
    }

    /**
     * Redraws the contact fields with the current contact types, then clears the flag so that the
     * next raise triggers a redraw again.
     */
    private void onContactsRefreshRequested(Boolean refresh) {
        if (StringUtils.isTrue(refresh)) {
            List<Session> list = viewModel.getContactTypes().getValue();
            showContactFields(list);
            viewModel.setContactRefresh(false); // reset
        }
    }

    private void observeSaveResult(LiveData<DoctorCount> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::bindDoctorRecord);
    }

    private void observeSubSegmentDtos(LiveData<List<DoctorSubSegmentDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSubSegmentDtosChanged);
    }

    /**
     * Sets the chamber count. In the create modes, removed chambers are taken out of the list, so
     * its size is the count. In edit mode, removed chambers stay in the list with deleted set, so
     * only the rows that are not deleted are counted. Example: three DTOs with one deleted gives
     * 2.
     */
    private void onChamberListUpdated(List<ChamberDTO> dtos) {
        if (dtos == null) return;
        if (viewModel.getType() == 0 || viewModel.getType() == 2)
            viewModel.setChamberCount(dtos.size());
        else if (viewModel.getType() == 1) {
            int size = 0;
            for (ChamberDTO cd : dtos) {
                if (StringUtils.isTrue(cd.getDeleted())) continue;
                size++;
            }
            viewModel.setChamberCount(size);
        }
        showChambers();
    }

    /**
     * The argument is not read. The same LiveData's current value is mapped to DTOs and put into
     * the shared chamber view model, which also triggers onChamberListUpdated through its own
     * observer.
     */
    private void onChambersLoaded(List<Chamber> chamberList) {
        List<ChamberDTO> chamberDTOList = ChamberMapper.toDtos(viewModel.getChambers().getValue());
        chamberViewModel.setChambers(chamberDTOList);
        // The count is set here only for a non-empty list, so an empty load leaves the previous
        // count unchanged.
        if (StringUtils.isNotEmpty(chamberDTOList)) {
            viewModel.setChamberCount(chamberDTOList.size());
        }
        showChambers();
    }

    /**
     * Listeners
     **/
    private void setupClickListeners() {
        binding.degreeLayout.btnSelect.setOnClickListener(this::onDegreeClick);
        binding.designationLayout.btnSelect.setOnClickListener(this::onDesignationClick);
        binding.specialityLayout.btnSelect.setOnClickListener(this::onSpecialityClick);
        binding.subSpecialityLayout.btnSelect.setOnClickListener(this::onSubSpecialityClick);
        binding.productBrandLayout.btnSelect.setOnClickListener(this::onProductBrandClick);
        binding.instituteLayout.btnSelect.setOnClickListener(this::onInstituteClick);
        binding.ivAddNewChamber.setOnClickListener(this::onChamberAddClick);
        binding.tvChamberTitle.setOnClickListener(this::onChamberManageClick);
        binding.optionalButton.setOnClickListener(this::onSaveClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.pendingButton.setOnClickListener(this::onDiscardClick);
    }

    private void onDegreeClick(View view) {
        openDegreeSelector();
    }

    private void onDesignationClick(View view) {
        openDesignationSelector();
    }

    private void onSpecialityClick(View view) {
        openSpecialitySelector();
    }

    private void onSubSpecialityClick(View view) {
        openSubSpecialitySelector();
    }

    private void onProductBrandClick(View view) {
        openProductBrandSelector();
    }

    private void onInstituteClick(View view) {
        openInstituteSelector();
    }

    private void onChamberAddClick(View view) {
        openChamberCreate();
    }

    private void onChamberManageClick(View view) {
        openChamberManage();
    }

    /**
     * Opens the chamber list with DOCTOR_ADD set. The chosen chamber comes back through the
     * activity-scoped chamber view model.
     */
    private void openChamberCreate() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("DOCTOR_ADD", true);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_list, bundle);
    }

    private void onSaveClick(View view) {
        saveDoctor();
    }

    private void onSubmitClick(View view) {
        submitDoctor();
    }

    private void onDiscardClick(View view) {
        discardChanges();
    }

    /**
     * Screen actions
     **/

    private void setupViews() {
        // Draws every section once, before the observers deliver their values. The default name
        // prefix is set only on the first pass, so text the user typed is not replaced when the
        // view is rebuilt.
        updateToolbarTitle();
        if (!activityCreated) {
            setDefaultDoctorName();
        }
        // The child pickers are replaced by new fragment instances each time they are drawn.
        showSubSegmentPicker();
        showChambers();
        showMarketPicker();
        setupReligionSpinner();
        setupMaritalStatusSpinner();
        showProfileImage(null);
    }

    private void updateToolbarTitle() {
        if (viewModel.getType() == 1) {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_doctor_edit);
        } else {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_doctor_create);
        }
    }

    /**
     * Builds the religion spinner from getTerritories and writes picks back through setTerritory.
     * A leading null stands for the "please select" entry.
     */
    private void setupReligionSpinner() {
        List<Religion> options = viewModel.getTerritories();
        if (options == null) options = new ArrayList<>();
        // Adds the placeholder only when the list is empty or does not already start with null. A
        // list returned again by the view model and rebuilt on later calls therefore does not
        // collect several placeholders.
        if (options.isEmpty() || options.get(0) != null) {
            options.add(0, null);
        }

        List<String> labels = new ArrayList<>();
        for (Religion option : options) {
            String label = null;
            if (option == null) {
                label = getResources().getString(R.string.common_please_select);
            } else {
                label = DialogUtils.getTextOrDefault(context, option.getDisplayName());
            }
            labels.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.religionLayout.spinner.setAdapter(adapter);
        int index = 0;
        // Preselects the label that matches the current value's display name. If nothing matches,
        // the index comes from DialogUtils.indexOf as it is.
        if (viewModel.getReligion().getValue() != null) {
            String value = viewModel.getReligion().getValue().getDisplayName();
            index = DialogUtils.indexOf(labels, value);
        }
        // With exactly one real option (placeholder plus one), that option is preselected,
        // whatever the current value is.
        if (options.size() == 2) index = 1;
        binding.religionLayout.spinner.setSelection(index);
        List<Religion> selectableOptions = options;
        // The listener is set after setSelection and also fires when the placeholder is chosen; in
        // that case setTerritory receives null.
        binding.religionLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setTerritory(selectableOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Built the same way as the religion spinner: a null placeholder first, the single real option
     * preselected, and picks written through setStatus.
     */
    private void setupMaritalStatusSpinner() {
        List<DoctorType> options = viewModel.getStatuses();
        if (options == null) options = new ArrayList<>();
        if (options.isEmpty() || options.get(0) != null) {
            options.add(0, null);
        }

        List<String> labels = new ArrayList<>();
        for (DoctorType option : options) {
            String label = null;
            if (option == null) {
                label = getResources().getString(R.string.common_please_select);
            } else {
                label = DialogUtils.getTextOrDefault(context, option.getDisplayName());
            }
            labels.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.maritalStatusLayout.spinner.setAdapter(adapter);
        int index = 0;
        if (viewModel.getMaritalStatus().getValue() != null) {
            String value = viewModel.getMaritalStatus().getValue().getDisplayName();
            index = DialogUtils.indexOf(labels, value);
        }
        if (options.size() == 2) index = 1;
        binding.maritalStatusLayout.spinner.setSelection(index);
        List<DoctorType> selectableOptions = options;
        binding.maritalStatusLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setStatus(selectableOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Draws one row per non-null image type. Each row's buttons carry its position, which is the
     * same position in images that the picker and mapImagesToProfile use.
     */
    private void showImages(List<DoctorImageType> types) {
        binding.llImage.removeAllViews();
        if (StringUtils.isNotEmpty(types)) {
            for (int i = 0; i < types.size(); i++) {
                DoctorImageType imageType = types.get(i);
                if (imageType == null) continue;
                ImageAddLayoutBinding _binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.image_add_layout,
                        binding.llImage,
                        false);
                _binding.setTitle(imageType.getName());
                _binding.setIsRequired(true);
                _binding.setCanEdit(true);
                int index = i;
                _binding.btnGallery.setOnClickListener((v) -> onImageGalleryClick(index, v));
                _binding.btnCamera.setOnClickListener((v) -> onImageCameraClick(index, v));
                // images may be null or shorter than the type list before the picker has been set
                // up. The catch keeps the row but leaves its picture empty.
                try {
                    ImageAttachment imageAttachment = images.get(i);
                    if (imageAttachment != null) {
                        if (imageAttachment.getBitmap() != null)
                            _binding.ivImage.setImageBitmap(imageAttachment.getBitmap());
                        else if (imageAttachment.getImage() != null)
                            Picasso.get()
                                    .load(StringUtils.trim(imageAttachment.getImage()))
                                    .error(R.drawable.baseline_sync_problem_24)
                                    .into(_binding.ivImage);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                binding.llImage.addView(_binding.getRoot());
            }
        }
    }

    /**
     * The market picker receives the markets, categories and prescription counts as they are now.
     * Its listener writes selections back through setSelections.
     */
    private void showMarketPicker() {
        DoctorMarketFragment viewFragment = DoctorMarketFragment.newInstance(
                viewModel.getMarkets().getValue(),
                viewModel.getCategories(),
                viewModel.getPrescriptionCounts()
        );
        viewFragment.setListener(viewModel::setSelections);
        // replace swaps out any earlier picker in the container, so repeated calls leave only one
        // picker there.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, viewFragment);
        transaction.commit();
    }

    private void showSubSegmentPicker() {
        // The current sub-segment items are passed in as the starting selection. Segment changes
        // come back through setSegments and sub-segment changes through setSubSegmentItems.
        SubSegmentFragment subSegmentFragment = SubSegmentFragment.newInstance(true, false, viewModel.getSubSegments().getValue(), false);
        subSegmentFragment.setListener(new SubSegmentFragment.SegmentSelectionListener() {
            @Override
            public void onPrimaryListChanged(List<Segment> segments) {
                viewModel.setSegments(segments);
            }

            @Override
            public void onSecondaryListChanged(List<Notification> subSegments) {
                viewModel.setSubSegmentItems(subSegments);
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.segment_sub_segment_fragment_container, subSegmentFragment);
        transaction.commit();
    }

    /**
     * Inflated fragment actions
     **/
    private void showContactFields(List<Session> sessions) {
        // A null list leaves the existing fields in place; an empty list clears them.
        if (sessions == null) {
            return;
        }

        binding.contactListLayout.removeAllViews();
        // values starts as each contact type's saved contact, or an empty string. Its positions
        // match the positions of the rows drawn below.
        List<String> values = buildContactValues(sessions);

        for (int i = 0; i < sessions.size(); i++) {
            TextInputLayoutBinding _binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.text_input_layout, binding.contactListLayout, false);
            try {
                Session session = sessions.get(i);
                _binding.setQuestion(session.getToken());
                // Each field's starting text comes from the view model's current contact values,
                // matched by row position. An index past their end throws, and the catch below
                // only prints it.
                if (viewModel.getContactValues() != null) {
                    String value = viewModel.getContactValues().get(i);
                    _binding.setAnswer(value);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            int index = i;
            // Each edit writes the text into values at the row's position. values is the same list
            // object passed to setContactNumbers below.
            _binding.etAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        values.set(index, s.toString());
                    }

                }
            });
            binding.contactListLayout.addView(_binding.getRoot());
        }

        viewModel.setContactNumbers(values);
    }

    @NonNull
    private List<String> buildContactValues(List<Session> sessions) {
        List<String> values = new ArrayList<>();
        // The contact map is keyed by contact type id, which is read from each session's
        // getUserId.
        Map<Long, DoctorContactDTO> contactDTOMap = viewModel.getContactMap();
        if (sessions != null) {
            for (Session s : sessions) {
                DoctorContactDTO dto = contactDTOMap.get(s.getUserId());
                String value = dto == null ? "" : dto.getContact();
                values.add(value);

            }
        }
        return values;
    }

    /**
     * Shows one plain TextView per selected line that is not null and not deleted, after clearing
     * the layout.
     */
    private void showSelectedItems(List<ProductLine> items, LinearLayout layout) {
        layout.removeAllViews();
        if (StringUtils.isNotEmpty(items)) {
            for (ProductLine item : items) {
                if (item != null && StringUtils.isNotTrue(item.getDeleted())) {
                    TextView view = new TextView(context);
                    view.setText(item.getName());
                    layout.addView(view);
                }
            }
        }
    }

    /**
     * Draws the shared chamber list. index counts every entry, deleted and null ones included, so
     * the position given to the edit and delete handlers is the entry's position in the full list.
     */
    private void showChambers() {
        List<ChamberDTO> chamberDtos = chamberViewModel.getChambers().getValue();

        binding.llData.removeAllViews();
        if (StringUtils.isNotEmpty(chamberDtos)) {
            int index = 0;
            for (ChamberDTO dto : chamberDtos) {
                // dtos are iterated over but only those should be included that are not deleted.
                if (dto == null || !StringUtils.isNotTrue(dto.getDeleted())) {
                    // The counter still moves past a skipped entry, which keeps the positions of
                    // later rows matched to the list.
                    index++;
                    continue;
                }
                ChamberWithAddressListItemBinding _binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.chamber_with_address_list_item,
                        null,
                        false);
                _binding.setChamber(ChamberMapper.toModel(dto));
                _binding.setCanEdit(true);
                String chamberName = dto.getName();
                int finalIndex = index;
                _binding.layoutContent.setOnClickListener((v) -> onChamberItemClick(dto, finalIndex, v));
                // The name is captured so the confirm dialog can show which chamber it deletes.
                _binding.btnDelete.setOnClickListener((v) -> onChamberDeleteClick(finalIndex, chamberName, v));
                binding.llData.addView(_binding.getRoot());
                index++;
            }
        }

    }

    private void onChamberItemClick(ChamberDTO chamberDTO, int position, View view) {
        Chamber chamber = ChamberMapper.toModel(chamberDTO);
        openChamberEdit(chamber, position);
    }


    private void onChamberDeleteClick(int position, String chamberName, View view) {
        showChamberDeleteDialog(position, chamberName);
    }

    /**
     * Screen methods
     **/
    private void setDefaultDoctorName() {
        // The name prefix and a trailing space are filled in only in create mode and only when the
        // view model asks for the prefix.
        if (StringUtils.isTrue(viewModel.isAddNamePrefix())
                && viewModel.getType() == 0) {

            String name = getResources().getString(R.string.doctor_name_prefix) + " ";
            viewModel.setDoctorName(name);
        }
    }

    /**
     * Checks the form in a fixed order. The first rule that fails shows its warning and returns
     * false, so the user sees one problem at a time. Blocks wrapped in try/catch that throw are
     * treated as passed.
     */
    private boolean validateForm() {
        List<ProductLine> tmpLine;
        String doctorName = viewModel.getDoctorName().get();
        doctorName = StringUtils.trim(doctorName);
        String defaultPrefix = getResources().getString(R.string.doctor_name_prefix);
        defaultPrefix = StringUtils.trim(defaultPrefix);
        // A name that is only the default prefix, once trimmed, counts as empty. Example: "prefix
        // " trims to "prefix" and is rejected.
        if (StringUtils.isEmpty(doctorName) || StringUtils.isEqual(doctorName, defaultPrefix)) {
            DialogUtils.showWarning(context, R.string.doctor_name_select_warning);
            return false;
        }
        // The code is required when isCodeRequired has a value as judged by StringUtils.hasValue,
        // not when it is true.
        if (StringUtils.hasValue(viewModel.isCodeRequired())) {
            String doctorCode = viewModel.getDoctorCode().get();
            if (StringUtils.isEmpty(doctorCode)) {
                DialogUtils.showWarning(context, R.string.code_select_warning);
                return false;
            }
        }
        if (StringUtils.isTrue(viewModel.isDegreeRequired())) {
            tmpLine = viewModel.getDegrees().getValue();
            if (StringUtils.isEmpty(tmpLine) || !hasActiveItem(tmpLine)) {
                DialogUtils.showWarning(context, R.string.degree_select_warning);
                return false;
            }
        }
        if (StringUtils.isTrue(viewModel.isDesignationRequired())) {
            tmpLine = viewModel.getDesignations().getValue();
            if (StringUtils.isEmpty(tmpLine) || !hasActiveItem(tmpLine)) {
                DialogUtils.showWarning(context, R.string.designation_select_warning);
                return false;
            }
        }
        if (StringUtils.isTrue(viewModel.isSpecialityRequired())) {
            tmpLine = viewModel.getSpecialities().getValue();
            if (StringUtils.isEmpty(tmpLine) || !hasActiveItem(tmpLine)) {
                DialogUtils.showWarning(context, R.string.speciality_select_warning);
                return false;
            }
        }
        // A limit of 0 means no limit. Only brands that are not deleted count. Example: a limit of
        // 3 with four active brands shows the formatted warning.
        int maxBrandLimit = viewModel.getMaxBrands();
        List<ProductLine> brandLines = viewModel.getProductBrands().getValue();
        int activeBrandCount = countActiveBrands(brandLines);
        if (maxBrandLimit != 0 && activeBrandCount > maxBrandLimit) {
            String msg = String.format(
                    Locale.US,
                    getResources().getString(R.string.product_brand_maximum_limit_exceeded_warning_tv),
                    StringUtils.toText(maxBrandLimit)
            );
            DialogUtils.showWarning(context, msg);
            return false;
        }
        if (StringUtils.isTrue(viewModel.isProductBrandRequired())) {
            tmpLine = brandLines;
            if (StringUtils.isEmpty(tmpLine) || !hasActiveItem(tmpLine)) {
                DialogUtils.showWarning(context, R.string.product_brand_select_warning);
                return false;
            }
        }
        // The active chamber count is used by both the chamber-required rule and the
        // chamber-or-institute rule below.
        List<ChamberDTO> chambers = chamberViewModel.getChambers().getValue();
        int activeChamberCount = countActiveChambers(chambers);
        if (StringUtils.isTrue(viewModel.isChamberRequired()) && activeChamberCount == 0) {
            DialogUtils.showWarning(context, R.string.chamber_create_warning);
            return false;
        }
        if (StringUtils.isTrue(viewModel.isInstituteRequired())) {
            tmpLine = viewModel.getInstitutes().getValue();
            if (StringUtils.sizeOf(tmpLine) == 0 || !hasActiveItem(tmpLine)) {
                DialogUtils.showWarning(context, R.string.doctor_institute_warning);
                return false;
            }
        }
        // Passes if the doctor has at least one active chamber or at least one active institute.
        int activeInstituteCount = countActiveInstitutes(viewModel.getInstitutes().getValue());
        if (StringUtils.isTrue(viewModel.isChamberOrInstituteRequired()) && activeChamberCount == 0 && activeInstituteCount == 0) {
            DialogUtils.showWarning(context, R.string.doctor_chamber_institute_warning);
            return false;
        }

        // validate location
        if (StringUtils.isTrue(viewModel.isChamberRequired())) {
            // Location is required only when a chamber is required, and it is filled only by the
            // create-mode location updates.
            if (StringUtils.isLocationEmpty(viewModel.getLatitude(), viewModel.getLongitude())) {
                DialogUtils.showWarning(context, R.string.location_validation);
                return false;
            }
        }
        // validate contact
        try {
            List<Session> sessions = viewModel.getContactTypes().getValue();
            if (StringUtils.isNotEmpty(sessions)) {
                for (int index = 0; index < sessions.size(); index++) {
                    Session session = sessions.get(index);
                    if (session == null) continue;
                    // A contact is mandatory only for sessions whose getRevoked is true. Its value
                    // is read by position from the view model's contact values.
                    if (!StringUtils.isTrue(session.getRevoked())) continue;
                    String contact = viewModel.getContactValues().get(index);
                    if (StringUtils.isTrue(StringUtils.isEmpty(contact))) {
                        String msg = String.format(Locale.US,
                                getResources().getString(R.string.doctor_contact_fill_warning_tv),
                                session.getToken());
                        DialogUtils.showWarning(context, msg);
                        return false;
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // validate market
        List<Project> markets = viewModel.getMarkets().getValue();
        // At least one market that is not archived is always required. With single-market
        // assignment, exactly one is allowed.
        int activeMarketCount = countActiveMarkets(markets);
        if (activeMarketCount == 0) {
            DialogUtils.showWarning(context, R.string.market_select_warning);
            return false;
        }
        if (StringUtils.isTrue(viewModel.isSingleMarketAssigned())) {
            if (activeMarketCount > 1) {
                DialogUtils.showWarning(context, R.string.single_market_select_warning);
                return false;
            }
        }
        // validate subseg
        List<Segment> segments = viewModel.getSegments().getValue();
        List<Notification> subSegments = viewModel.getSubSegments().getValue();
        // Every segment needs a sub-segment at the same position. Example: two segments with one
        // sub-segment fail here. Two and two pass on to the per-position check, which fails when a
        // sub-segment or its id is missing.
        if (StringUtils.sizeOf(subSegments) < StringUtils.sizeOf(segments)) {

            DialogUtils.showWarning(context, R.string.validation_sub_segment);
            return false;
        }
        if (StringUtils.isNotEmpty(segments) && StringUtils.isNotEmpty(subSegments)) {
            for (int i = 0; i < segments.size(); i++) {
                Segment segment = segments.get(i);
                String segmentName = null;
                if (segment != null) segmentName = segment.getName();
                Notification subSegment = subSegments.get(i);
                if (subSegment == null || subSegment.getUserId() == null) {
                    DialogUtils.showWarning(context, DialogUtils.formatString(context, R.string.validation_please_set_tv, segmentName));
                    return false;
                }
            }

        }

        // division
        if (StringUtils.isTrue(viewModel.isDivisionRequired())) {
            String division = viewModel.getDivision().getValue();
            if (StringUtils.isEmpty(division)) {
                DialogUtils.showWarning(context, R.string.validation_division);
                return false;
            }
        }
        // validate district
        if (StringUtils.isTrue(viewModel.isDistrictRequired())) {
            String district = viewModel.getDistrict().getValue();
            if (StringUtils.isEmpty(district)) {
                DialogUtils.showWarning(context, R.string.validation_district);
                return false;
            }
        }
        // validate thana
        if (StringUtils.isTrue(viewModel.isThanaRequired())) {
            String thana = viewModel.getThana().getValue();
            if (StringUtils.isEmpty(thana)) {
                DialogUtils.showWarning(context, R.string.validation_thana);
                return false;
            }
        }
        // validate union
        if (StringUtils.isTrue(viewModel.isUnionRequired())) {
            String union = viewModel.getUnion().getValue();
            if (StringUtils.isEmpty(union)) {
                DialogUtils.showWarning(context, R.string.validation_union);
                return false;
            }
        }
        // validate images
        try {
            // Slots are matched to image types by position. A required type whose slot has an
            // empty image string fails. Any exception in this block is printed and the image check
            // passes.
            List<DoctorImageType> imageTypes = viewModel.getImageTypes().getValue();
            if (StringUtils.isNotEmpty(imageTypes)) {
                for (int i = 0; i < imageTypes.size(); i++) {
                    DoctorImageType imageType = imageTypes.get(i);
                    if (imageType == null) continue;
                    if (StringUtils.isTrue(imageType.getRequired() && StringUtils.isEmpty(images.get(i).getImage()))) {
                        String msg = String.format(Locale.US,
                                getResources().getString(R.string.doctor_image_select_warning_tv),
                                imageType.getName()
                        );
                        DialogUtils.showWarning(context, msg);
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when every check above has passed.
        return true;
    }



    /**
     * Helper methods
     **/
    private boolean hasActiveItem(List<ProductLine> dataList) {
        if (StringUtils.isNotEmpty(dataList)) {
            for (ProductLine line : dataList) {
                if (line == null) continue;
                // A null deleted flag counts as active, just like false.
                if (line.getDeleted() == null || !line.getDeleted()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Counts non-null lines whose deleted flag is not true. The checks against maxBrands use this
     * count.
     */
    private int countActiveBrands(List<ProductLine> brandLines) {
        int count = 0;
        if (StringUtils.isNotEmpty(brandLines)) {
            for (ProductLine bl : brandLines) {
                if (bl == null) continue;
                // if not deleted then include
                if (StringUtils.isNotTrue(bl.getDeleted())) count++;
            }
        }
        return count;
    }

    /**
     * Counts non-null chamber DTOs not marked deleted. In the create modes removed chambers leave
     * the list; in edit mode they stay with deleted set.
     */
    private int countActiveChambers(List<ChamberDTO> brandLines) {
        int count = 0;
        if (StringUtils.isNotEmpty(brandLines)) {
            for (ChamberDTO dto : brandLines) {
                if (dto == null) continue;
                if (!StringUtils.isTrue(dto.getDeleted())) // if not deleted then include
                    count++;
            }
        }
        return count;
    }

    /**
     * Counts non-null institute lines whose deleted flag is not true.
     */
    private int countActiveInstitutes(List<ProductLine> brandLines) {
        int count = 0;
        if (StringUtils.isNotEmpty(brandLines)) {
            for (ProductLine bl : brandLines) {
                if (bl == null) continue;
                if (!StringUtils.isTrue(bl.getDeleted())) // if not deleted then include
                    count++;
            }
        }
        return count;
    }

    /**
     * A market counts as active when its archived flag is not true.
     */
    private int countActiveMarkets(List<Project> projectList) {
        int count = 0;
        if (StringUtils.isNotEmpty(projectList)) {
            for (Project p : projectList) {
                if (p == null) continue;
                if (StringUtils.isNotTrue(p.getArchived())) // if not deleted then include
                    count++;
            }
        }
        return count;
    }


    /**
     * Swaps two lines in the list the rows were drawn from and redraws, so the new order shows at
     * once and buildDoctorDto sends it.
     */
    private void swapBrandPriority(int i, int j, List<ProductLine> items) {
        try {
            // i and j are row numbers minus one; rows skip null and deleted lines, so each becomes
            // its line's place in items. A move up from the first row or down from the last one
            // finds no line (-1) and stops.
            i = shownLineIndex(i, items);
            j = shownLineIndex(j, items);
            // A move past either end finds no line and returns without redrawing.
            if (i == -1 || j == -1) return;
            ProductLine line1 = items.get(i);
            items.set(i, items.get(j));
            items.set(j, line1);
            showProductBrands(items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static int shownLineIndex(int row, List<ProductLine> items) {
        for (int k = 0; k < items.size(); k++) {
            ProductLine pl = items.get(k);
            // The post-decrement counts down one for each shown line until the wanted row is
            // reached. A row of -1 never hits zero, because it only goes further negative, so the
            // loop ends and returns -1.
            if (pl != null && StringUtils.isNotTrue(pl.getDeleted()) && row-- == 0) return k;
        }
        return -1;
    }

    /**
     * The row above the tapped row and the tapped row are swapped.
     */
    private void onBrandMoveUp(int index, List<ProductLine> items, View view) {
        swapBrandPriority(index - 1, index, items);
    }

    /**
     * The tapped row and the row below it are swapped.
     */
    private void onBrandMoveDown(int index, List<ProductLine> items, View view) {
        swapBrandPriority(index, index + 1, items);
    }

    /**
     * Launching with the profile index is what sends the picked image into the profile slot in the
     * picker listener.
     */
    private void onProfileGalleryClick(View view) {
        launchImagePicker(viewModel.getProfileImageIndex());
    }

    private void onProfileCameraClick(View view) {
        launchCameraCapture(viewModel.getProfileImageIndex());
    }

    private void onImageGalleryClick(int index, View view) {
        launchImagePicker(index);
    }

    private void onImageCameraClick(int index, View view) {
        launchCameraCapture(index);
    }

    private void showSelectionDialog(String key,
                                     List<ProductLine> optionItems,
                                     List<ProductLine> selectedOptions,
                                     AccompanyUserDialog.SelectionListener listener) {
        showSelectionDialogFragment(key, false, optionItems, selectedOptions, listener);
    }

    /**
     * singular=true gives a single-choice dialog, because the dialog is created with multi-select
     * set to !singular. The key is used as the fragment tag. The listener is set after show,
     * before the user can choose.
     */
    private void showSelectionDialogFragment(String key,
                                             boolean singular,
                                             List<ProductLine> optionItems,
                                             List<ProductLine> selectedOptions,
                                             AccompanyUserDialog.SelectionListener listener) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        AccompanyUserDialog dialog = AccompanyUserDialog.newInstance(optionItems, selectedOptions, !singular);
        dialog.show(ft, key);
        dialog.setListener(listener);
    }

    /**
     * Degrees use the multi-select dialog with the current degrees preselected. The choice
     * replaces the view model's degree items.
     */
    private void openDegreeSelector() {
        showSelectionDialog(
                "degree",
                AcademicDegreeMapper.toIdNameList(viewModel.getDegreeOptions().getValue()), // As ProductLine
                viewModel.getDegrees().getValue(),
                (chosen, status) -> onDegreesSelected(chosen, status)
        );

    }

    private void onDegreesSelected(List<ProductLine> chosen, int status) {
        viewModel.setDegreeItems(chosen);
    }

    /**
     * Designation is single-choice and opens with no preselection. buildDoctorDto later uses only
     * the first line.
     */
    private void openDesignationSelector() {
        showSelectionDialogFragment(
                "doctor_designation",
                true,
                DoctorDesignationConverter.toDesignationList(viewModel.getDesignationOptions().getValue()),
                null,
                (chosen, status) -> onDesignationsSelected(chosen, status)
        );

    }

    private void onDesignationsSelected(List<ProductLine> chosen, int status) {
        viewModel.setDesignationItems(chosen);
    }

    /**
     * Speciality is single-choice when isSingleSpeciality is true and multi-choice otherwise.
     * Sub-specialities below follow the same setting.
     */
    private void openSpecialitySelector() {
        showSelectionDialogFragment(
                "speciality",
                viewModel.isSingleSpeciality(),
                SpecialityMapper.toSpecialityOptionList(viewModel.getSpecialityOptions().getValue()), // As ProductLine
                viewModel.getSpecialities().getValue(),
                (chosen, status) -> onSpecialitiesSelected(chosen, status)
        );

    }

    private void onSpecialitiesSelected(List<ProductLine> chosen, int status) {
        viewModel.setSpecialityItems(chosen);
    }

    private void openSubSpecialitySelector() {
        showSelectionDialogFragment(
                "sub_speciality",
                viewModel.isSingleSpeciality(),
                SubSpecialityMapper.toSelectItems(viewModel.getSubSpecialityOptions().getValue()),
                viewModel.getSubSpecialities().getValue(),
                (chosen, status) -> onSubSpecialitiesSelected(chosen, status)
        );
    }

    private void onSubSpecialitiesSelected(List<ProductLine> chosen, int status) {
        viewModel.setSubSpecialityItems(chosen);
    }

    /**
     * Brands are multi-select. The chosen list replaces the brand items, and its order becomes the
     * starting priority order.
     */
    private void openProductBrandSelector() {
        showSelectionDialog(
                "product_brand",
                ProductBrandMapper.toIdNameList(viewModel.getProductBrandOptions().getValue()), // As ProductLine
                viewModel.getProductBrands().getValue(),
                (chosen, status) -> onProductBrandsSelected(chosen, status)
        );
    }

    private void onProductBrandsSelected(List<ProductLine> chosen, int status) {
        viewModel.setBrandItems(chosen);
    }

    /**
     * Institutes are multi-select, with the current institutes preselected.
     */
    private void openInstituteSelector() {
        showSelectionDialog(
                "institute",
                InstituteMapper.toSelectItems(viewModel.getInstituteOptions().getValue()),
                viewModel.getInstitutes().getValue(),
                (chosen, status) -> onInstitutesSelected(chosen, status)
        );

    }

    private void onInstitutesSelected(List<ProductLine> chosen, int status) {
        viewModel.setInstituteItems(chosen);
    }

    private void showChamberDeleteDialog(int index, String chamberName) {
        DialogUtils.showConfirmDialog(context,
                chamberName,
                (dialog, which) -> onChamberDeleteConfirmed(index, dialog, which)
        );
    }

    private void onChamberDeleteConfirmed(int index, DialogInterface dialog, int which) {
        removeChamber(index);
    }

    /**
     * position is the index in the full chamber list that showChambers gave. In edit mode the
     * chamber stays in the list with deleted set, so the server sees it removed. In the create
     * modes it is taken out of the list and the list is pushed again.
     */
    public void removeChamber(int position) {
        List<ChamberDTO> dtos = chamberViewModel.getChambers().getValue();

        if (dtos != null) {
            ChamberDTO dto = dtos.get(position);
            if (dto != null) {
                if (viewModel.getType() == 1) { // if related to an existing doctor, from server
                    dtos.get(position).setDeleted(true);
                } else { // new entry
                    dtos.remove(position);
                    chamberViewModel.setChambers(dtos);
                }
            }
        }
        // update the chamber count
        Integer count = viewModel.getChamberCount().getValue();
        // The count goes down by one but never below zero, and stays unchanged when it is null.
        if (count != null && count != 0) {
            viewModel.setChamberCount(count - 1);
        }
        // update the chamber list
        showChambers();
    }

    /**
     * Opens the chamber screen in TYPE 4 with the chamber. Before navigating, it stores the
     * chamber's position in the full list in the shared chamber view model.
     */
    private void openChamberEdit(Chamber chamber, int position) {
        if (chamber != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            bundle.putSerializable("CHAMBER", chamber);
            chamberViewModel.setSelectedPosition(position);
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage, bundle);
        }
    }

    /**
     * The chamber screen mode follows the doctor mode: TYPE 2 for both create modes, and TYPE 3
     * for edit, with the doctor id when one is known.
     */
    private void openChamberManage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("DOCTOR_ADD", true);
        // chamber screen type, depending on the doctor screen type
        if (viewModel.getType() == 0 || viewModel.getType() == 2)
            bundle.putInt("TYPE", 2);
        else if (viewModel.getType() == 1) {
            bundle.putInt("TYPE", 3);
            if (viewModel.getDoctorId().getValue() != null) {
                bundle.putLong("DOCTOR_ID", viewModel.getDoctorId().getValue());
            }
        }

        // navigate
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage, bundle);
    }

    /**
     * The picker must already exist; initImagePicker creates it when the image types arrive. Its
     * index is set before opening so the result lands in the right slot.
     */
    private void launchImagePicker(int index) {
        imagePicker.setIndex(index);
        imagePicker.openGallery();
    }

    private void launchCameraCapture(int index) {
        imagePicker.setIndex(index);
        imagePicker.openCamera();
    }

    /**
     * Nothing is sent unless every validateForm rule passes. Mode 1 goes through updateDoctor and
     * the other modes through createDoctor.
     */
    private void submitDoctor() {
        if (!validateForm()) {
            return;
        }
        if (viewModel.getType() == 1) {
            updateDoctor();
        } else {
            createDoctor();
        }
    }

    /**
     * Builds the DTO and hands it to DoctorUpdateTask. The reply reaches onResult under that
     * task's request tag, which is handled the same way as the save tag.
     */
    private void createDoctor() {
        DoctorDTO dto = buildDoctorDto();
        DoctorUpdateTask task = new DoctorUpdateTask(context, this);
        task.updateDoctor(dto);
    }

    /**
     * Builds the DTO and hands it to DoctorSaveTask. The reply reaches onResult under that task's
     * request tag.
     */
    private void updateDoctor() {
        DoctorDTO dto = buildDoctorDto();
        DoctorSaveTask task = new DoctorSaveTask(context, this);
        task.saveDoctor(dto);
    }

    /**
     * Drops the local draft and leaves the screen with a success dialog. Nothing is sent to the
     * server.
     */
    private void discardChanges() {
        discardDoctorDraft();
        DialogUtils.showSuccessAndGoBack(context,
                binding.getRoot(),
                R.string.dialog_title_success, R.string.discard_successful);
    }

    /**
     * Saving a draft runs the same validation as submitting. The draft is written only to the
     * local config store before leaving the screen.
     */
    private void saveDoctor() {
        if (!validateForm()) {
            return;
        }
        DoctorCount doctorCount = buildDoctorCount();

        ConfigRepository configRepository = ConfigRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        configRepository.saveConfig(doctorCount);
        DialogUtils.showSuccessAndGoBack(context,
                binding.getRoot(),
                R.string.dialog_title_success, R.string.save_successful);
    }

    /**
     * Builds the draft record of the doctor, holding the doctor data as JSON.
     */
    private DoctorCount buildDoctorCount() {
        DoctorCount doctorCount = new DoctorCount();
        // Reusing the current draft id as the local id lets a new save of an opened draft target
        // the same record. The server id is left null.
        doctorCount.setLocalId(viewModel.getDraftId().getValue());
        doctorCount.setId(null);
        doctorCount.setName(viewModel.getDoctorName().get());
        // The draft holds the same DTO that a submit would send, as Gson JSON, so any field added
        // to buildDoctorDto also ends up in drafts.
        doctorCount.setJson(new Gson().toJson(buildDoctorDto()));
        return doctorCount;
    }

    /**
     * Converts the selected data to a DTO that will be submitted to the backend.
     */
    private DoctorDTO buildDoctorDto() {
        // general data
        DoctorDTO doctorDTO = new DoctorDTO();
        // Sets the fragment's GUID and the doctor id. The id is null in the create modes because
        // no doctor id is read there.
        doctorDTO.setGuid(guid);
        doctorDTO.setId(viewModel.getDoctorId().getValue());
        doctorDTO.setName(StringUtils.trim(viewModel.getDoctorName().get()));
        doctorDTO.setCode(StringUtils.trim(viewModel.getDoctorCode().get()));
        doctorDTO.setAddress(StringUtils.trim(viewModel.getAddress().get()));
        // academic degrees
        List<ProductLine> lines = viewModel.getDegrees().getValue();
        // Lines marked deleted are still sent, with their mapping id and deleted flag, so that the
        // server can remove existing links. Lines without a mapping id are sent as new links.
        if (StringUtils.isNotEmpty(lines)) {
            List<DoctorDegreeDTO> dtoList = new ArrayList<>();
            for (ProductLine line : lines) {
                if (line == null) continue;
                // academic degree
                AcademicDegreeDTO dmDto = new AcademicDegreeDTO();
                dmDto.setId(line.getId());
                dmDto.setName(line.getName());
                // doctor academic degree
                DoctorDegreeDTO dto = new DoctorDegreeDTO();
                dto.setId(line.getMappingId());
                dto.setDeleted(line.getDeleted());
                dto.setDegree(dmDto);
                dtoList.add(dto);
            }
            doctorDTO.setDoctorDegreeList(dtoList);
        }
        // designations
        lines = viewModel.getDesignations().getValue();
        if (StringUtils.isNotEmpty(lines)) {
            // Only the first designation line is sent, whatever its deleted flag.
            doctorDTO.setDoctorDesignation(DoctorDesignationConverter.toDto(DoctorDesignationConverter.fromProductLine(lines.get(0))));
        }
        // specialities
        lines = viewModel.getSpecialities().getValue();
        if (StringUtils.isNotEmpty(lines)) {
            List<DoctorSpecialityDTO> dtoList = new ArrayList<>();
            for (ProductLine line : lines) {
                if (line == null) continue;
                // speciality
                SpecialityDTO dmDto = new SpecialityDTO();
                dmDto.setId(line.getId());
                dmDto.setName(line.getName());
                // doctor speciality
                DoctorSpecialityDTO dto = new DoctorSpecialityDTO();
                dto.setId(line.getMappingId());
                dto.setDeleted(line.getDeleted());
                dto.setSpeciality(dmDto);
                dtoList.add(dto);
            }
            doctorDTO.setDoctorSpecialityList(dtoList);
        }
        // sub-specialities
        lines = viewModel.getSubSpecialities().getValue();
        if (StringUtils.isNotEmpty(lines)) {
            List<DoctorSubSpecialityDTO> dtoList = new ArrayList<>();
            for (ProductLine line : lines) {
                if (line == null) continue;
                // sub-speciality
                SubSpecialityDTO dmDto = new SubSpecialityDTO();
                dmDto.setId(line.getId());
                dmDto.setName(line.getName());
                // doctor sub-speciality
                DoctorSubSpecialityDTO dto = new DoctorSubSpecialityDTO();
                dto.setId(line.getMappingId());
                dto.setDeleted(line.getDeleted());
                dto.setSubSpeciality(dmDto);
                dtoList.add(dto);
            }
            doctorDTO.setDoctorSubSpecialityList(dtoList);
        }
        // product brands
        lines = viewModel.getProductBrands().getValue();
        if (StringUtils.isNotEmpty(lines)) {
            List<DoctorBrandDTO> dtoList = new ArrayList<>();
            // Priority starts at 1 and goes up for every non-null line, deleted ones included. A
            // deleted line between two active ones therefore takes a number, unlike the row labels
            // in showProductBrands.
            int priority = 1;
            for (ProductLine line : lines) {
                if (line == null) continue;
                // product brand
                ProductBrandDTO dmDto = new ProductBrandDTO();
                dmDto.setId(line.getId());
                dmDto.setName(line.getName());
                // doctor product brand
                DoctorBrandDTO dto = new DoctorBrandDTO();
                dto.setId(line.getMappingId());
                dto.setDeleted(line.getDeleted());
                dto.setProductBrand(dmDto);
                dto.setPriority(priority);
                dtoList.add(dto);
                priority++;
            }
            doctorDTO.setDoctorBrandList(dtoList);
        }
        // sub-segments
        List<Notification> subSegments = viewModel.getSubSegments().getValue();
        // Sub-segments are merged by sub-segment id. Previous server entries that are still
        // selected are taken out of the map, and the ones left over are sent as deleted. Example:
        // server {3, 8}, selected {3, 9} sends 3, 9 and 8 with deleted=true.
        Map<Long, DoctorSubSegmentDTO> previousSubSegmentMapFromServer = new HashMap<>();
        if (subSegments != null) {
            List<DoctorSubSegmentDTO> dtoList = new ArrayList<>();
            // previous sub segments list from server.
            List<DoctorSubSegmentDTO> oldSubSegments = viewModel.getDoctorSubSegments().getValue();
            if (oldSubSegments != null) {
                for (DoctorSubSegmentDTO dto : oldSubSegments) {
                    if (dto == null || dto.getSubSegment() == null) continue;
                    previousSubSegmentMapFromServer.put(dto.getSubSegment().getId(), dto);
                }
            }
            // currently selected sub-segments
            for (Notification subSegment : subSegments) {
                if (subSegment == null) continue;
                DoctorSubSegmentDTO subs = previousSubSegmentMapFromServer.get(subSegment.getUserId());
                // still selected, so it is not marked as deleted below.
                if (subs != null) {
                    previousSubSegmentMapFromServer.remove(subSegment.getUserId());
                }
                // doctor sub-segment
                DoctorSubSegmentDTO dto = new DoctorSubSegmentDTO();
                // For each selected item, the mapping id comes from getReadAt and the deleted flag
                // from getRead.
                dto.setId(subSegment.getReadAt());
                dto.setDeleted(subSegment.getRead());
                dto.setSubSegment(SubSegmentMapper.toDto(subSegment));
                dtoList.add(dto);
            }
            // previous entries that are no longer selected are sent as deleted.
            if (!previousSubSegmentMapFromServer.keySet().isEmpty()) {
                // The leftover entries are the server DTO objects themselves, so their ids are
                // kept when they are marked deleted.
                for (Long sgId : previousSubSegmentMapFromServer.keySet()) {
                    DoctorSubSegmentDTO dto = previousSubSegmentMapFromServer.get(sgId);
                    if (dto != null) {
                        dto.setDeleted(true);
                        dtoList.add(dto);
                    }
                }
            }
            doctorDTO.setDoctorSubSegmentList(dtoList);
        }
        // institutes
        lines = viewModel.getInstitutes().getValue();
        if (StringUtils.isNotEmpty(lines)) {
            List<InstituteDoctorDTO> dtoList = new ArrayList<>();
            for (ProductLine line : lines) {
                if (line == null) continue;
                // institute
                InstituteDTO dmDto = new InstituteDTO();
                dmDto.setId(line.getId());
                dmDto.setName(line.getName());
                // doctor institute
                InstituteDoctorDTO dto = new InstituteDoctorDTO();
                dto.setId(line.getMappingId());
                dto.setDeleted(line.getDeleted());
                dto.setInstitute(dmDto);
                dtoList.add(dto);
            }
            doctorDTO.setDoctorInstituteList(dtoList);
        }
        // chambers
        doctorDTO.setChamberList(chamberViewModel.getChambers().getValue());
        {
            // contacts
            try {
                // Contact values and contact types are matched by position. Blank values are
                // skipped. In edit mode the existing contact id is looked up by contact type id,
                // so the server updates that contact rather than adding a new one.
                if (viewModel.getContactValues() != null && viewModel.getContactTypes().getValue() != null) {
                    List<DoctorContactDTO> dtoList = new ArrayList<>();
                    List<Session> contacts = viewModel.getContactTypes().getValue();
                    for (int i = 0; i < viewModel.getContactValues().size(); i++) {
                        String val = viewModel.getContactValues().get(i);
                        if (StringUtils.isNotBlank(val)) {
                            // contact
                            DoctorContactDTO dto = new DoctorContactDTO();
                            if (viewModel.getType() == 1) {
                                Session session = contacts.get(i);
                                if (session != null) {
                                    DoctorContactDTO contact = viewModel.getContactMap().get(session.getUserId());
                                    if (contact != null) {
                                        dto.setId(contact.getId());
                                    }
                                }
                            }
                            dto.setContact(val);
                            // The contact type is taken from the session at the same position, and
                            // the value is stored trimmed.
                            dto.setContactType(ContactTypeMapper.toDto(contacts.get(i)));
                            dto.setContact(StringUtils.trim(val));
                            dtoList.add(dto);
                        }
                        doctorDTO.setDoctorContactList(dtoList);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // markets along with average prescription
            {
                List<DoctorMarketDTO> dtoList = new ArrayList<>();
                List<Project> markets = viewModel.getMarkets().getValue();
                if (StringUtils.isNotEmpty(markets)) {
                    // index moves forward for null markets too, so categories and prescription
                    // counts stay matched by position to the full market list.
                    int index = 0;
                    for (Project market : markets) {
                        if (market != null) {
                            // doctor market relation
                            DoctorMarketDTO dto = new DoctorMarketDTO();
                            // The version field is sent as the doctor-market mapping id, and the
                            // archived flag as its deleted flag.
                            dto.setId(market.getVersion());
                            dto.setDeleted(market.getArchived());
                            dto.setMarket(MarketMapper.toDto(market));
                            dto.setCategory(DoctorCategoryConverter.toDto(viewModel.getCategories().get(index)));
                            if (viewModel.getPrescriptionCounts() != null) {
                                dto.setAveragePrescriptionCount(viewModel.getPrescriptionCounts().get(index));
                            }

                            dtoList.add(dto);
                        }
                        index++;
                    }
                }
                doctorDTO.setDoctorMarketList(dtoList);
            }

            // miscellaneous data
            doctorDTO.setDivision(StringUtils.trim(viewModel.getDivision().getValue()));
            doctorDTO.setDistrict(StringUtils.trim(viewModel.getDistrict().getValue()));
            doctorDTO.setThana(StringUtils.trim(viewModel.getThana().getValue()));
            doctorDTO.setUnion(StringUtils.trim(viewModel.getUnion().getValue()));
            doctorDTO.setRemarks(StringUtils.trim(viewModel.getRemarks().getValue()));

            // religion
            Religion religion = viewModel.getReligion().getValue();
            // The enum's name, not its display name, is sent for religion and marital status. Both
            // are left unset when nothing is chosen.
            if (religion != null) doctorDTO.setReligion(religion.getName());
            // hobbies
            doctorDTO.setHobby(StringUtils.trim(viewModel.getHobby().getValue()));
            // marital status
            DoctorType status = viewModel.getMaritalStatus().getValue();
            if (status != null) doctorDTO.setMaritalStatus(status.getName());
            // average yearly capacity
            doctorDTO.setYearlyBusinessCapacity(StringUtils.parseDouble(viewModel.getYearlyBusinessCapacity().getValue()));

            // Images
            {
                // Only slots with a non-blank image string are sent, each with its image type. The
                // id is the server image id set in mapImagesToProfile, or none for a newly picked
                // image.
                List<DoctorImageType> imageTypes = viewModel.getImageTypes().getValue();
                List<DoctorImageDTO> imagesDTO = new ArrayList<>();
                if (StringUtils.isNotEmpty(imageTypes)) {
                    for (int i = 0; i < imageTypes.size(); i++) {
                        DoctorImageType type = imageTypes.get(i);
                        if (type == null) continue;
                        ImageAttachment imageAttachment = images.get(i);
                        if (imageAttachment == null) continue;
                        if (StringUtils.isNotBlank(imageAttachment.getImage())) {
                            DoctorImageDTO dto = new DoctorImageDTO();
                            dto.setId(imageAttachment.getId());
                            dto.setImage(imageAttachment.getImage());
                            dto.setImageType(DoctorImageTypeConverter.toDto(type));
                            imagesDTO.add(dto);
                        }

                    }
                    doctorDTO.setDoctorImageList(imagesDTO);
                }
            }

            // Profile picture
            {
                // The profile image is sent as its image string when an attachment exists.
                ImageAttachment profile = viewModel.getProfileImage().getValue();
                if (profile != null)
                    doctorDTO.setImage(profile.getImage());
            }

        }
        return doctorDTO;
    }

}
