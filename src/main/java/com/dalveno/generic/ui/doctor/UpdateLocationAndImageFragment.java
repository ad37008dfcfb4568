/*
 * Collects a location fix and an optional photo, then submits them either as an institute update
 * or as a chamber update for a doctor, chosen by TYPE. The arguments fill the id and the doctor
 * id, and LocationViewModel holds the coordinates shared by the location button, the on-screen
 * text and submit. ImagePicker opens the camera or the gallery. Its result returns through
 * onActivityResult to the picker, which calls imagePickerListener to keep the picture as an
 * ImageAttachment and preview it. submit requires coordinates and sends the request; onResult
 * shows success and goes back, first raising the institute loading flag for an institute update.
 */
package com.dalveno.generic.ui.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.UpdateLocationAndImageFragmentBinding;
import app.chamber.LocationViewModel;
import app.doctor.ChamberAddRequest;
import app.institute.InstituteSelectionViewModel;
import app.institute.InstituteUpdateTask;
import app.model2.ImageAttachment;
import app.support.ImagePicker;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;
import util.ImagePickerListener;

/**
 * Captures the device location and a photo and sends them for a chamber (TYPE 5, chamber ID of
 * doctor DOCTOR_ID) or an institute (TYPE 6, institute ID).
 */
public class UpdateLocationAndImageFragment extends Fragment implements ResultListener {

    private UpdateLocationAndImageFragmentBinding binding;
    private LocationViewModel viewModel;
    private Context context;
    private ImagePicker imagePicker;
    /**
     * Null until a photo is picked; submit sends its encoded data, or null when there is none.
     */
    private ImageAttachment image;
    /**
     * Defaults to 5 when the bundle lacks TYPE, but stays 0 when there is no bundle at all; every
     * type other than 6 takes the chamber path.
     */
    private int type;
    /**
     * Null when ID is absent. It is the institute id for TYPE 6 and the chamber id otherwise.
     */
    private Long id;

    private final ImagePickerListener imagePickerListener = new ImagePickerListener() {
        @Override
        public void onImageSelected(String data, String name, String path) {
            // The listener is given only data, name and path, so the preview bitmap is read back
            // from the picker. Without a bitmap the pick is dropped and any earlier photo stays.
            Bitmap bitmap = imagePicker != null ? imagePicker.getBitmap() : null;
            if (bitmap == null) return;
            image = new ImageAttachment();
            image.setBitmap(bitmap);
            // This data string is what submit sends as the image.
            image.setImage(data);
            image.setPath(path);
            binding.layoutImage.ivImage.setImageBitmap(bitmap);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_location_and_image_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 5);
            if (bundle.containsKey("ID")) id = bundle.getLong("ID");
            if (bundle.containsKey("DOCTOR_ID")) viewModel.setUserId(bundle.getLong("DOCTOR_ID"));
        }
        // Set even for TYPE 6, where submit ignores it and uses id directly.
        viewModel.setChamberId(id);
        imagePicker = new ImagePicker(context, this, imagePickerListener);
        binding.layoutImage.setTitle(getString(R.string.update_location_and_image));
        binding.layoutImage.setCanEdit(true);
        binding.layoutImage.btnGallery.setOnClickListener(v -> imagePicker.openGallery());
        binding.layoutImage.btnCamera.setOnClickListener(v -> imagePicker.openCamera());
        binding.btnLocation.setOnClickListener(v -> captureLocation());
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Shows any coordinates the retained view model already holds, for example after the view
        // is recreated.
        showLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are dropped here, before the picker sees them.
        if (resultCode != Activity.RESULT_OK || imagePicker == null) return;
        // Request code 901 goes to the camera handler and 902 with an intent to the gallery
        // handler; any other code is ignored.
        if (requestCode == 901) imagePicker.handleCameraResult();
        else if (requestCode == 902 && data != null) imagePicker.handleGalleryResult(data);
    }

    /**
     * The last fix the device knows, from GPS or else the network; none without a location
     * permission.
     */
    private void captureLocation() {
        // Either location permission is enough; the warning shows only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showWarning(context, R.string.location_validation);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A cached fix, not a freshly requested one, so it can be null or old.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With no fix at all, the previous coordinates stay and are shown again.
        if (location != null) {
            viewModel.setLatitude(location.getLatitude());
            viewModel.setLongitude(location.getLongitude());
        }
        showLocation();
    }

    private void showLocation() {
        // Blank while latitude is null; otherwise both coordinates are printed through
        // String.valueOf.
        binding.tvLocation.setText(viewModel.getLatitude() == null ? null : getString(R.string.location_value,
                String.valueOf(viewModel.getLatitude()), String.valueOf(viewModel.getLongitude())));
    }

    private void submit() {
        // Coordinates are mandatory, while the photo is optional and goes as null when none was
        // picked.
        if (StringUtils.isLocationEmpty(viewModel.getLatitude(), viewModel.getLongitude())) {
            DialogUtils.showWarning(context, R.string.location_validation);
            return;
        }
        String photo = image != null ? image.getImage() : null;
        if (type == 6) {
            InstituteDTO institute = new InstituteDTO();
            institute.setId(id);
            institute.setLatitude(viewModel.getLatitude());
            institute.setLongitude(viewModel.getLongitude());
            institute.setImage(photo);
            new InstituteUpdateTask(context, this).updateLocationAndImage(institute);
        } else {
            ChamberDTO chamber = new ChamberDTO();
            chamber.setId(viewModel.getChamberId());
            chamber.setLatitude(viewModel.getLatitude());
            chamber.setLongitude(viewModel.getLongitude());
            chamber.setImage(photo);
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(viewModel.getUserId());
            chamber.setDoctor(doctor);
            new ChamberAddRequest(context, this).submitChamber(chamber);
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response == null || response.getData() instanceof EmptyResult) return;
        // Any non-empty reply from either request ends in the same success dialog; only the
        // institute reply also raises the flag.
        if (StringUtils.isEqual(response.getTag(), InstituteUpdateTask.requestCode)) {
            // The institute screen reloads the institute when this flag is raised.
            new ViewModelProvider(requireActivity()).get(InstituteSelectionViewModel.class).setLoading(true);
        }
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.submit_successful);
    }
}
