/*
 * Shows one drop-down per segment and reports the sub-segment chosen in each. The host creates the
 * fragment with newInstance. onActivityCreated reads those arguments into the view model's doctor
 * and chemist flags, filter mode and preselection, and a true flag makes the view model load a
 * segment list, which rebuilds the spinners. Each spinner observes its own sub-segment list from
 * the repository, puts a null placeholder first, and sends a choice to the view model by segment
 * index. The listener, when set, receives every segment list and every selection list the view
 * model publishes.
 */
package app.segment.ui;

import app.binding.SegmentSubSegmentFragmentBinding;
import app.binding.SpinnerLayoutBinding;
import app.db.model.Notification;
import app.db.model.Segment;
import app.repository.SubSegmentRepository;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.DialogUtils;
import app.util.StringUtils;

public class SubSegmentFragment extends Fragment {

    /**
     * Set in onCreateView; renderSpinners adds spinner rows to its container.
     */
    private SegmentSubSegmentFragmentBinding binding;
    /**
     * Set in onAttach; used to inflate spinner rows and to build their adapters.
     */
    private Context context;
    private SubSegmentViewModel viewModel;

    private SegmentSelectionListener listener;
    private SubSegmentRepository listRepository;

    /**
     * Must run after the view model exists. Without arguments no flag is set, and since only a
     * true flag starts loading, no spinners appear.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        boolean doctor = arguments.getBoolean("FOR_DOCTOR", false);
        viewModel.setDoctorFlag(doctor);

        boolean chemist = arguments.getBoolean("FOR_CHEMIST", false);
        viewModel.setChemistFlag(chemist);

        boolean forFilter = arguments.getBoolean("FOR_FILTER", false);
        viewModel.setIncludeAll(forFilter);

        // When the string is missing, Gson returns null, so the view model's preselection stays
        // null.
        String preSelectedListStr = arguments.getString("SUB_SEGMENT_LIST");
        List<Notification> preSelectedList = new Gson().fromJson(preSelectedListStr, new TypeToken<ArrayList<Notification>>() {
        }.getType());
        viewModel.setSelectedSegments(preSelectedList);
    }

    private void initRepository() {
        // Must be assigned before any segment list arrives, because renderSpinners calls it for
        // each segment.
        listRepository = SubSegmentRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
    }

    private void onSpinnerSelectionLoaded(int index, Segment segment, SpinnerLayoutBinding spinnerBinding,
                                          List<Notification> list) {
        populateSpinner(index, segment, spinnerBinding, list);
    }

    /**
     * First resets the selection list to one empty slot per segment, so a new segment list
     * discards earlier choices. The reset is also delivered at once to onSecondaryListReady.
     */
    private void onPrimaryListReady(List<Segment> list) {
        viewModel.loadSegmentPlaceholders();
        if (listener != null) {
            listener.onPrimaryListChanged(list);
        }
        renderSpinners(list);
    }

    private void onSecondaryListReady(List<Notification> list) {
        if (listener != null) {
            listener.onSecondaryListChanged(list);
        }
    }

    /**
     * Stores the preselection as JSON under SUB_SEGMENT_LIST, which readArguments parses back into
     * a list.
     */
    public static SubSegmentFragment newInstance(boolean forDoctor, boolean forChemist,
                                                 List<Notification> preSelectedList, boolean forFilter) {
        SubSegmentFragment fragment = new SubSegmentFragment();
        Bundle args = new Bundle();
        args.putBoolean("FOR_DOCTOR", forDoctor);
        args.putBoolean("FOR_CHEMIST", forChemist);
        args.putBoolean("FOR_FILTER", forFilter);
        String preSelectedListStr = new Gson().toJson(preSelectedList);
        args.putString("SUB_SEGMENT_LIST", preSelectedListStr);
        fragment.setArguments(args);
        return fragment;
    }

    private void renderSpinners(List<Segment> list) {
        // Old rows are cleared first, so a repeated emission replaces the spinners instead of
        // adding to them.
        binding.container.removeAllViews();
        if (StringUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Segment segment = list.get(i);
                if (segment != null) {
                    SpinnerLayoutBinding spinnerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.spinner_layout, binding.container, false);
                    spinnerBinding.setTitle(segment.getName());
                    // Null segments are skipped but the loop index is kept, so each spinner's
                    // index matches its segment's position and its slot in the selection list; for
                    // [A, null, C], C's spinner reports index 2.
                    int finalI = i;
                    // Each emission from the repository rebuilds this spinner's adapter and
                    // selection.
                    listRepository.findSubSegments(segment.getId()).observe(getViewLifecycleOwner(),
                            notificationList -> onSpinnerSelectionLoaded(finalI, segment, spinnerBinding,
                                    notificationList));
                    binding.container.addView(spinnerBinding.getRoot());
                }
            }
        }
    }

    private void populateSpinner(int index, Segment segment, SpinnerLayoutBinding spinner,
                                 List<Notification> list) {
        // add placeholder
        if (list == null) {
            list = new ArrayList<>();
        }
        // Puts a null placeholder first unless one is already there, so a list delivered again
        // after being prefixed does not get a second one; for example, [A, B] becomes [null, A,
        // B].
        if (list.isEmpty() || list.get(0) != null) {
            list.add(0, null);
        }
        // populate data source
        List<Long> userIdList = new ArrayList<>();
        // titleList and userIdList run parallel to list, so a spinner position points to the same
        // entry in all three.
        List<String> titleList = new ArrayList<>();
        for (Notification notification : list) {
            String title;
            if (notification == null) {
                userIdList.add(null);
                title = getResources().getString(R.string.common_please_select);
            } else {
                userIdList.add(notification.getUserId());
                title = DialogUtils.getTextOrDefault(context, notification.getTitle());
            }
            titleList.add(title);
        }

        // set spinner adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, titleList);
        spinner.spinner.setAdapter(adapter);

        // find selected item position
        List<Notification> selectedSegments = viewModel.getSelectedSegments();
        int selectedPosition = 0;
        if (StringUtils.isNotEmpty(selectedSegments)) {
            for (Notification selectedSegment : selectedSegments) {
                // A preselected entry belongs to this spinner when its createdAt equals the
                // segment id. The first match picks the position of its user id; with no match the
                // placeholder at 0 stays selected.
                if (selectedSegment != null && StringUtils.isEqual(selectedSegment.getCreatedAt(), segment.getId())) {
                    selectedPosition = DialogUtils.indexOf(userIdList, selectedSegment.getUserId());
                    break;
                }
            }
        }
        // When the list holds the placeholder plus exactly one option, outside filter mode that
        // option is selected even over a match above; for example, [null, A] selects A.
        if (list.size() == 2 && !viewModel.isIncludeAll()) {
            selectedPosition = 1;
        }
        spinner.spinner.setSelection(selectedPosition);
        final List<Notification> options = list;
        spinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the titles came from, so position 0 passes
                // null and empties this segment's slot.
                Notification selectedItem = options.get(position);
                viewModel.selectSegment(selectedItem, index);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Flag changes start segment loading, segment lists rebuild the spinners, and selection lists
     * go to the listener.
     */
    private void observeData() {
        observeDoctorFlag(viewModel.getDoctorFlag());
        observeChemistFlag(viewModel.getChemistFlag());
        observeSegments(viewModel.getSubSegments());
        observeSubSegments(viewModel.getSegmentList());
    }

    private void observeChemistFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::onChemistFlagChanged);
    }

    private void observeDoctorFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), viewModel::onDoctorFlagChanged);
    }

    private void observeSegments(LiveData<List<Segment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onPrimaryListReady);
    }

    private void observeSubSegments(LiveData<List<Notification>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSecondaryListReady);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model lives and is cleared with it.
        viewModel = new ViewModelProvider(this).get(SubSegmentViewModel.class);
        readArguments();
        initRepository();
        // Arguments and repository come first because the observers rely on both.
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.segment_sub_segment_fragment, container, false);
        // Lets the layout's bindings follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Both callbacks are called from LiveData observers tied to the view lifecycle.
     */
    public interface SegmentSelectionListener {
        void onPrimaryListChanged(List<Segment> list);

        void onSecondaryListChanged(List<Notification> list);
    }

    public void setListener(SegmentSelectionListener listener) {
        // May be null; both callbacks are then skipped.
        this.listener = listener;
    }

}
