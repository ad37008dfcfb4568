package attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.attendance.AttendanceSummaryByMarketFragment;
import app.attendance.AttendanceSummaryFilterDialog;
import app.attendance.SummarySharedViewModel;
import app.attendance2.AttendanceSummaryTask;
import app.binding.AttendanceSummaryFragmentBinding;
import app.search.AttendanceSummaryFilter;
import app.util.StringUtils;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * Attendance summary by market, on the dashboard and as a report: loads the summary for the filter
 * applied in AttendanceSummaryFilterDialog (today until one is applied) into the activity-scoped
 * SummarySharedViewModel that its AttendanceSummaryByMarketFragment shows.
 */
public class AttendanceSummaryFragment extends Fragment implements ResultListener {

    private AttendanceSummaryFragmentBinding binding;
    private SummarySharedViewModel viewModel;
    private Context context;

    public static AttendanceSummaryFragment newInstance() {
        return new AttendanceSummaryFragment();
    }

    private void loadSummary() {
        AttendanceSummaryTask task = new AttendanceSummaryTask(context, this);
        task.setFilter(viewModel.getSelectedFilter().getValue());
        task.load();
    }

    private void onFilterApplied(Boolean applied) {
        if (StringUtils.isTrue(applied)) {
            viewModel.setApplied(false);
            loadSummary();
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        if (StringUtils.isEqual(response.getTag(), AttendanceSummaryTask.requestId)
                && response.getData() instanceof List) {
            viewModel.setSummaries((List<AttendanceSummaryByMarketDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_summary_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SummarySharedViewModel.class);
        if (viewModel.getSelectedFilter().getValue() == null) {
            AttendanceSummaryFilter filter = new AttendanceSummaryFilter();
            filter.setStartDate(Calendar.getInstance());
            filter.setEndDate(Calendar.getInstance());
            viewModel.setSelectedFilter(filter);
        }
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.summary_fragment_container, new AttendanceSummaryByMarketFragment())
                    .commit();
        }
        binding.btnFilter.setOnClickListener(v ->
                AttendanceSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter"));
        viewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadSummary();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
