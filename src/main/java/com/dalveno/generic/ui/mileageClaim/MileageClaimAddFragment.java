/*
 * Form for filing a mileage claim: date, transport, mileage, meter reading, a meter photo and a
 * market, all held in MileageClaimFormViewModel. Replies to network requests come back through
 * onResult. On submit the form is validated. A picked photo without an id is first sent through
 * ImageLoadTask; its callback stores the returned id and only then sends the claim. Otherwise the
 * claim is sent at once. Each date change also loads page 1 of the claim list for that date into
 * the view model.
 */
package com.dalveno.generic.ui.mileageClaim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MileageClaimAddFragmentBinding;
import app.db.model.Folder;
import app.mapper.MarketMapper;
import app.mapper.TransportMapper;
import app.mileage.MileageClaimFormViewModel;
import app.model2.ImageAttachment;
import app.search.OrganizationDateSearch;
import app.support.DatePickerHelper;
import app.support.ImagePicker;
import app.support.ResultCallback2;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import request.MileageClaimAddRequest;
import request.MileageClaimListRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import upload.ImageLoadTask;

public class MileageClaimAddFragment extends Fragment implements ResultListener {

    private MileageClaimFormViewModel viewModel;
    private Context context;
    private MileageClaimAddFragmentBinding binding;
    /**
     * Created in onActivityCreated. It reports picked photos through imageCallback.
     */
    private ImagePicker imagePicker;
    /**
     * Made once per fragment instance in onCreate and sent with the claim. Repeated submits from
     * the same instance reuse it.
     */
    private String guid;
    /**
     * onDataReady wraps the picked image string in a new ImageAttachment with no id and updates
     * the preview. This happens only when the picker has a bitmap.
     */
    private ResultCallback2 imageCallback = new ResultCallback2() {
        @Override
        public void onImageReady(Bitmap bitmap) {
            // Do nothing
        }

        @Override
        public void onDataReady(String path, String image, String bitmapDataUrl) {
            try {
                if (imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap != null) {
                        ImageAttachment attachment = new ImageAttachment();
                        attachment.setImage(image);
                        // A fresh attachment has no id, so the next submit sends this image before
                        // the claim.
                        viewModel.setSelectedFilter(attachment);
                        binding.meterImageLayout.ivImage.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onSubmitClick(View v) {
        onSubmit();
    }

    private static void observeClaimsStub(List<MileageClaimDTO> list) {
    }

    /**
     * Throwing on EmptyResult lands in the catch, which shows the toast and sends no claim. A Long
     * reply becomes the attachment id: for 4521L, submitClaim sends meterImage "4521". A reply of
     * any other type leaves the id null, and the claim is sent without a meter image.
     */
    private void onMeterReadingRecognized(ImageAttachment recentFilter, ApiResponse recognitionResponse) {
        try {
            if (recognitionResponse.getData() instanceof EmptyResult) {
                throw new Exception();
            }
            if (recognitionResponse.getData() instanceof Long) {
                Long meterReading = (Long) recognitionResponse.getData();
                recentFilter.setId(meterReading);
            }
            submitClaim();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Meter image upload failed. The claim was not submitted.",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void showMarketSelector() {
        MarketLevelFragment marketLevelFragment =
                MarketLevelFragment.newInstance(viewModel.getMarket2().getValue());
        // The selector writes its choice straight into the view model.
        marketLevelFragment.setListener(viewModel::setMarket);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketLevelFragment);
        fragmentTransaction.commit();
    }

    /**
     * The incoming list is changed in place. A leading null is added only when one is not already
     * there, so a repeated delivery of the same list keeps a single "please select" entry.
     */
    private void populateTransportSpinner(List<Folder> transports) {
        if (transports == null) {
            transports = new ArrayList<>();
        }
        // A leading null entry stands for the "please select" option
        if (transports.isEmpty() || transports.get(0) != null) {
            // For example, [T] becomes [null, T], which has size 2, so index 1 preselects T below.
            // An empty or null list becomes [null].
            transports.add(0, null);
        }
        List<Folder> transportList = transports;
        List<String> list = new ArrayList<>();
        for (Folder f : transports) {
            String name = f == null ? getResources().getString(R.string.common_please_select) :
                    DialogUtils.getTextOrDefault(this.context, f.getFolderName());
            list.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, list);
        binding.transportLayout.spinner.setAdapter(adapter);
        // Preselect the only transport when there is just one
        int transportIndex = transports.size() == 2 ? 1 : 0;
        binding.transportLayout.spinner.setSelection(transportIndex);
        binding.transportLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores a null plan, which validateForm rejects.
                viewModel.setSelectedPlan(transportList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initMarketSelector() {
        showMarketSelector();
    }

    /**
     * Builds the DTO from the view model. Mileage comes from nameText and the meter reading from
     * codeText. The request reports back to onResult under MileageClaimAddRequest.KEY.
     */
    private void submitClaim() {
        MileageClaimDTO dto = new MileageClaimDTO();
        dto.setGuid(this.guid);
        dto.setClaimDate(DateUtils.formatDate(viewModel.getDate().getValue()));
        dto.setTransport(TransportMapper.toDto(viewModel.getSelectedPlan().getValue()));
        dto.setMileage(StringUtils.parseDouble(viewModel.getNameText().get()));
        dto.setMeterReading(StringUtils.parseDouble(viewModel.getCodeText().get()));
        ImageAttachment attachment = viewModel.getSelectedFilter();
        // Only an attachment with an id adds a meter image. A bare image string is never sent with
        // the claim itself.
        if (attachment != null && attachment.getId() != null) {
            dto.setMeterImage(attachment.getId().toString());
        }
        dto.setMarket(MarketMapper.toDto(viewModel.getMarket2().getValue()));
        dto.setNote(StringUtils.trim(viewModel.getNoteText().get()));
        MileageClaimAddRequest request = new MileageClaimAddRequest(this.context, this);
        request.submit(dto);
    }

    /**
     * Despite its name, this shows no picker. On every date change it loads page 1 of the claim
     * list filtered to that date. The reply arrives in onResult under
     * MileageClaimListRequest.requestId and is stored with setClaims.
     */
    private void showDatePickerDialog(Calendar calendar) {
        OrganizationDateSearch search = new OrganizationDateSearch();
        search.setDate(calendar);
        MileageClaimListRequest request = new MileageClaimListRequest(context, this);
        request.setPage(1);
        request.setFilter(search);
        request.load();
    }

    private void observeData() {
        // If the date LiveData already has a value, this observer fires at once, so a list load
        // also happens when the form opens.
        observeDate(viewModel.getDate());
        observeClaimList(viewModel.getClaims());
        observeTransports(viewModel.getPlans());
    }

    private void observeDate(LiveData<Calendar> data) {
        data.observe(getViewLifecycleOwner(), this::showDatePickerDialog);
    }

    private void observeClaimList(LiveData<List<MileageClaimDTO>> data) {
        data.observe(getViewLifecycleOwner(), MileageClaimAddFragment::observeClaimsStub);
    }

    private void observeTransports(LiveData<List<Folder>> data) {
        data.observe(getViewLifecycleOwner(), this::populateTransportSpinner);
    }

    private void submitOrRecognizeMeter() {
        ImageAttachment recentFilter = viewModel.getSelectedFilter();
        boolean foundImage = false;
        // A picked image that is not uploaded yet goes first; the claim follows in the callback
        if (recentFilter != null && recentFilter.getId() == null && StringUtils.isNotEmpty(recentFilter.getImage())) {
            foundImage = true;
            ImageLoadTask imageLoadTask = new ImageLoadTask(this.context,
                    response -> onMeterReadingRecognized(recentFilter, response));
            imageLoadTask.load(recentFilter.getImage());
        }
        if (!foundImage) {
            submitClaim();
        }
    }

    /**
     * Checks run in screen order, and the first failure shows its warning and stops. For the
     * photo, either an image string not yet sent or an existing id is enough.
     */
    private boolean validateForm() {
        if (viewModel.getSelectedPlan().getValue() == null) {
            DialogUtils.showWarning(this.context, R.string.validation_transport);
            return false;
        }
        if (StringUtils.isEmpty(viewModel.getNameText().get())) {
            DialogUtils.showWarning(this.context, R.string.validation_mileage);
            return false;
        }
        if (StringUtils.isEmpty(viewModel.getCodeText().get())) {
            DialogUtils.showWarning(this.context, R.string.validation_meter_reading);
            return false;
        }
        if (viewModel.getSelectedFilter() == null || (StringUtils.isEmpty(viewModel.getSelectedFilter().getImage()) && viewModel.getSelectedFilter().getId() == null)) {
            DialogUtils.showWarning(this.context, R.string.validation_meter_image);
            return false;
        }
        if (viewModel.getMarket2().getValue() == null) {
            DialogUtils.showWarning(this.context, R.string.market_select_warning);
            return false;
        }
        return true;
    }

    private void openCamera() {
        imagePicker.openCamera();
    }

    private void openGallery() {
        imagePicker.openGallery();
    }

    private void onSubmit() {
        if (validateForm()) {
            submitOrRecognizeMeter();
        }
    }

    private void bindListeners() {
        binding.dateLayout.dateField.setOnClickListener(this::openDatePicker);
        binding.meterImageLayout.btnCamera.setOnClickListener(this::onCameraClick);
        binding.meterImageLayout.btnGallery.setOnClickListener(this::onGalleryClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void setupPlaceholder() {
        // Do nothing
    }

    private void createImagePicker() {
        this.imagePicker = new ImagePicker(this.context, this, this.imageCallback);
    }

    private void openDatePicker(View v) {
        // The chosen date goes to setDate, and the date observer then loads the matching claim
        // list.
        DatePickerHelper.showDatePicker(this.context, viewModel.getDate().getValue(),
                viewModel::setDate);
    }

    private void onCameraClick(View v) {
        openCamera();
    }

    private void onGalleryClick(View v) {
        openGallery();
    }

    /**
     * A null output and unknown tags are ignored. An EmptyResult throws, so no success dialog
     * appears; for a submit reply MileageClaimAddRequest has already shown the error dialog.
     */
    @Override
    public void onResult(ApiResponse output) {
        try {
            if (output == null) {
                return;
            }
            if (StringUtils.isEqual(output.getTag(), MileageClaimAddRequest.KEY)) {
                if (output.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DialogUtils.showSuccessAndGoBack(context, this.binding.getRoot(),
                        R.string.dialog_title_success, R.string.submit_successful);
            } else if (StringUtils.isEqual(output.getTag(), MileageClaimListRequest.requestId)) {
                if (output.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Data that is not a list makes this cast throw, and the catch only logs it.
                List<MileageClaimDTO> list = (List<MileageClaimDTO>) output.getData();
                viewModel.setClaims(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before binding.setViewModel, because the layout binds the text fields that
        // submitClaim and validateForm later read.
        viewModel = new ViewModelProvider(this).get(MileageClaimFormViewModel.class);
        binding.setViewModel(viewModel);
        // The picker is created before bindListeners, because the camera and gallery buttons use
        // it.
        createImagePicker();
        bindListeners();
        observeData();
        initMarketSelector();
        setupPlaceholder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901: camera capture, 902: gallery pick
        if (requestCode == 901) {
            // Any other result code leaves the earlier photo in place.
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.handleCameraResult();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result with no data Intent is skipped.
                if (imagePicker != null && data != null) {
                    imagePicker.handleGalleryResult(data);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so context is already set. A recreated fragment runs this
        // again and gets a new GUID.
        this.guid = StringUtils.generateGuid(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_add_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireActivity throws when the fragment is not attached. The cast requires the host to
        // be a HomeActivity.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
