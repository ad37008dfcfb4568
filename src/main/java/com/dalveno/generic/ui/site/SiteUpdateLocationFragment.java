/*
 * The view model keeps the site record and a latitude and longitude pair. The pair is seeded once
 * from the site's stored coordinates and replaced by the device's last known fix when the user
 * taps the location button. Submit checks the pair, builds a SiteDTO and sends it through
 * SiteUpdateTask, whose reply arrives at onResult. Validation failures are posted to the view
 * model and shown as warning dialogs by an observer. Setup runs in onActivityCreated, after the
 * view and binding exist.
 */
package com.dalveno.generic.ui.site;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.SiteUpdateLocationFragmentBinding;
import app.db.model.ContactRecord;
import app.site.SiteUpdateTask;
import app.site3.LoadingViewModel;
import app.site3.SiteLocationViewModel;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * Captures the device location and sends it as the location of the site (argument "site").
 */
public class SiteUpdateLocationFragment extends Fragment implements ResultListener {

    private SiteUpdateLocationFragmentBinding binding;
    private SiteLocationViewModel viewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_update_location_fragment, container, false);
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SiteLocationViewModel.class);
        // The argument overwrites the model's site on every creation. When "site" is absent or not
        // a ContactRecord, the cast or the null leaves nothing to submit.
        if (getArguments() != null) viewModel.setSite((ContactRecord) getArguments().getSerializable("site"));
        ContactRecord site = viewModel.getSite();
        // Stored coordinates are copied only while the model has no latitude, so a fix captured
        // before a rotation is not replaced by the old values.
        if (site != null && viewModel.getLatitude() == null) {
            viewModel.setLatitude(site.getLatitude());
            viewModel.setLongitude(site.getLongitude());
        }
        binding.tvName.setText(site != null ? site.getFirstName() : null);
        // Warnings come only through this observer, so postErrorMessage must be used rather than
        // showing dialogs directly.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> DialogUtils.showWarning(context, message));
        binding.btnLocation.setOnClickListener(v -> captureLocation());
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Shows the seeded or kept coordinates as soon as the screen opens.
        showLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    /**
     * The last fix the device knows, from GPS or else the network; none without a location
     * permission.
     */
    private void captureLocation() {
        // Either permission is enough; the error appears only when both fine and coarse are
        // denied. This method does not request permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            viewModel.postErrorMessage(getString(R.string.location_validation));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, then the network provider. If both return null, the previous
        // coordinates stay and are shown again.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            viewModel.setLatitude(location.getLatitude());
            viewModel.setLongitude(location.getLongitude());
        }
        showLocation();
    }

    private void showLocation() {
        // A null latitude clears the text. Otherwise both values become strings, for example 23.8
        // and 90.4 become "23.8" and "90.4", and fill the location_value format.
        binding.tvLocation.setText(viewModel.getLatitude() == null ? null : getString(R.string.location_value,
                String.valueOf(viewModel.getLatitude()), String.valueOf(viewModel.getLongitude())));
    }

    private void submit() {
        ContactRecord site = viewModel.getSite();
        // A missing site and a pair rejected by StringUtils.isLocationEmpty get the same message
        // as the permission check.
        if (site == null || StringUtils.isLocationEmpty(viewModel.getLatitude(), viewModel.getLongitude())) {
            viewModel.postErrorMessage(getString(R.string.location_validation));
            return;
        }
        SiteDTO dto = new SiteDTO();
        // The request is keyed by the record's parent id, not its own id.
        dto.setId(site.getParentId());
        dto.setLatitude(viewModel.getLatitude());
        dto.setLongitude(viewModel.getLongitude());
        new SiteUpdateTask(context, this).updateSite(dto);
    }

    /**
     * An accepted location makes the site screen reload the site, then goes back.
     */
    @Override
    public void onResult(ApiResponse response) {
        // A null reply or an EmptyResult payload is ignored: no reload flag and no dialog.
        if (response == null || response.getData() instanceof EmptyResult) return;
        // Set on the activity-scoped LoadingViewModel so the site screen sharing this activity can
        // observe it and reload.
        new ViewModelProvider(requireActivity()).get(LoadingViewModel.class).setLoading(true);
        DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.submit_successful);
    }
}
