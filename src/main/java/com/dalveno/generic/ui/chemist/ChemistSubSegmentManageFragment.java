/*
 * Lets the user edit a chemist's segment and sub-segment assignments and submit them. The chemist
 * id from the arguments goes into SegmentListViewModel, and observing it triggers loadDetails.
 * Each time the loaded item list changes, a fresh SubSegmentFragment is embedded, and its
 * selection callbacks write the chosen segments and sub-segments back into the view model. On
 * submit, the selections are checked for pairing, sent as a ChemistDTO through ChemistUpdate, and
 * onResult shows success only for a non-empty response.
 */
package com.dalveno.generic.ui.chemist;

import app.binding.ChemistSubSegmentManageFragmentBinding;
import app.chemist.LoadingViewModel;
import app.chemist.SegmentListViewModel;
import app.db.model.ChemistSubSegment;
import app.db.model.Notification;
import app.db.model.Segment;
import app.mapper.ChemistSubSegmentMapper;
import app.segment.ui.SubSegmentFragment;
import app.chemist2.ChemistUpdate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.List;

public class ChemistSubSegmentManageFragment extends Fragment implements ResultListener {
    private ChemistSubSegmentManageFragmentBinding binding;
    private SegmentListViewModel viewModel;
    private LoadingViewModel activityViewModel;
    private Context context;
    /**
     * Generated once per fragment instance in onCreate, so repeated submits from the same screen
     * send the same guid.
     */
    private String guid;

    /**
     * Checks only when both segment and sub-segment features are enabled; otherwise any selection
     * passes.
     */
    private boolean validate() {
        if (viewModel.isSegmentEnabled() && viewModel.isSubSegmentEnabled()) {
            List<Segment> segmentList = viewModel.getSegments().getValue();
            List<Notification> subSegmentList =
                    viewModel.getSubSegments().getValue();
            // For example, three segments with two sub-segment picks fails here, before the
            // per-index loop below could run past the end of the shorter list.
            if (StringUtils.sizeOf(subSegmentList) < StringUtils.sizeOf(segmentList)) {
                DialogUtils.showWarning(context, R.string.validation_sub_segment);
                return false;
            }
            // Pairs the lists by index: sub-segment i must be set for segment i, and the warning
            // names that segment, or passes null if the segment entry is missing.
            if (StringUtils.isNotEmpty(segmentList) && StringUtils.isNotEmpty(subSegmentList)) {
                for (int i = 0; i < segmentList.size(); i++) {
                    String name = null;
                    Segment segment = segmentList.get(i);
                    if (segment != null) {
                        name = segment.getName();
                    }
                    Notification item = subSegmentList.get(i);
                    // A missing user id counts the same as a missing entry.
                    if (item == null || item.getUserId() == null) {
                        DialogUtils.showWarning(context,
                                DialogUtils.formatString(context,
                                        R.string.validation_please_set_tv, name));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void submit() {
        if (!validate()) return;
        submitChemist();
    }

    // ---- Arguments

    private void readChemistId() {
        // With arguments present but no CHEMIST_ID key, null is still passed to setSelectedId;
        // with no arguments, the selected id is left untouched.
        Bundle args = getArguments();
        Long chemistId = null;
        if (args != null) {
            if (args.containsKey("CHEMIST_ID")) {
                chemistId = args.getLong("CHEMIST_ID");
            }
            viewModel.setSelectedId(chemistId);
        }
    }

    // ---- Binding

    private void bindListeners() {
        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    // ---- Binding - Click

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * The updated list is stored first, so showSegmentFragment reads the new items when it
     * rebuilds the child fragment.
     */
    private void onSegmentListChanged(List<ChemistSubSegment> list) {
        viewModel.updateSubSegments(list);
        showSegmentFragment();
    }

    /**
     * Both no-op observers only keep the segment LiveData active; they do not react to changes.
     */
    private static void onSubSegmentsUpdated(List<Segment> segments) {
        // Do nothing
    }

    private static void onSegmentsUpdated(List<Notification> subSegments) {
        // Do nothing
    }

    // ---- Setup segments

    private void showSegmentFragment() {
        // The embedded fragment is built from the items current at the time of the call; later
        // item changes reach it only by building a new instance.
        SubSegmentFragment fragment = SubSegmentFragment.newInstance(false,
                true,ChemistSubSegmentMapper.toModelList(viewModel.getItems().getValue()),
                false);

        fragment.setListener(new SubSegmentFragment.SegmentSelectionListener() {
            @Override
            public void onPrimaryListChanged(List<Segment> segmentList) {
                viewModel.setSegments(segmentList);
            }

            @Override
            public void onSecondaryListChanged(List<Notification> subSegmentList) {
                viewModel.setSubSegments(subSegmentList);
            }
        });
        // replace drops any earlier child fragment, so repeated calls leave exactly one in the
        // container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.segment_sub_segment_fragment_container, fragment);
        ft.commit();
    }

    private void setupSegments() {
        showSegmentFragment();
    }

    // ---- Submit

    private void submitChemist() {
        // Sends the selected sub-segments as they currently are in the view model; validate must
        // run first, which submit guarantees.
        ChemistDTO dto = new ChemistDTO();
        dto.setGuid(guid);
        Long chemistId = viewModel.getSelectedId().getValue();
        dto.setId(chemistId);
        List<Notification> list = viewModel.getSubSegments().getValue();
        dto.setChemistSubSegmentList(ChemistSubSegmentMapper.toDtoList(list));
        ChemistUpdate chemistUpdate = new ChemistUpdate(context, this);
        chemistUpdate.updateChemist(dto);
    }

    // ---- View model

    private void observeViewModel() {
        // The selected-id observer calls loadDetails, whose results feed the items observer, which
        // in turn rebuilds the child fragment.
        observeChemistId(viewModel.getSelectedId());
        observeSubSegmentList(viewModel.getSegments());
        observeSegmentSelections(viewModel.getSubSegments());
        observeSegmentList(viewModel.getItems());
    }

    private void observeChemistId(LiveData<Long> parentId) {
        // Fires with the current value when observing starts, so details load as soon as the view
        // is ready.
        parentId.observe(getViewLifecycleOwner(), viewModel::loadDetails);
    }

    private void observeSegmentList(LiveData<List<ChemistSubSegment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSegmentListChanged);
    }

    private void observeSubSegmentList(LiveData<List<Segment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), ChemistSubSegmentManageFragment::onSubSegmentsUpdated);
    }

    private void observeSegmentSelections(LiveData<List<Notification>> liveData) {
        liveData.observe(getViewLifecycleOwner(), ChemistSubSegmentManageFragment::onSegmentsUpdated);
    }

    // ---- Result

    @Override
    public void onResult(ApiResponse response) {
        // Ignores responses for other request tags; for this tag, an EmptyResult is routed through
        // the exception path, so no dialog appears and only a stack trace is printed.
        if (response == null) return;
        if (StringUtils.isEqual(response.getTag(), ChemistUpdate.requestCode)) {
            try {
                Object resultValue = response.getData();
                if (resultValue instanceof EmptyResult) {
                    throw new Exception();
                }
                // The shared activity-level LoadingViewModel is updated before the success dialog
                // is shown.
                activityViewModel.setLoading(true);
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    // ---- Android life cycle

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before readChemistId, the binding and the observers use it.
        viewModel = new ViewModelProvider(this).get(SegmentListViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel =
                new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        readChemistId();
        bindListeners();
        // Shows the child fragment once with whatever items exist now, before the items observer
        // attaches.
        setupSegments();
        observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having run first, which the fragment lifecycle guarantees, so context
        // is set.
        guid = StringUtils.generateGuid(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and is used later in onActivityCreated, which runs after
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_sub_segment_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host activity to be a HomeActivity, otherwise the cast throws.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
