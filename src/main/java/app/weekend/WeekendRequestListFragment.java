/*
 * Lists this year's weekend requests and opens the details of the request in the tapped row. The
 * TYPE argument sets the scope: 0 or no argument gives the user's own requests and the add button,
 * 1 the team's requests, and 2 the team's pending requests. The add form and the details dialog
 * are shown on the child manager, and their REQUEST_CHANGED result reloads the list. loadRequests
 * runs once when the view is created and again on every change.
 */
package app.weekend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.WeekendRequestListFragmentBinding;
import app.binding.WeekendRequestListItemBinding;
import app.model.enums.ApprovalStatus;
import app.search.SimpleDateQuery;
import app.util.StringUtils;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import task.ApiResponse;
import task.ResultListener;

/**
 * This year's weekend requests: the user's own (no TYPE), where a new one is added, or the team's
 * (TYPE 1, and 2 for the pending ones). A row opens the request's details.
 */
public class WeekendRequestListFragment extends Fragment implements ResultListener {

    /** Fragment result the request dialogs send when they saved or decided a request. */
    static final String REQUEST_CHANGED = "weekend_request_changed";

    private WeekendRequestListFragmentBinding binding;
    private Context context;
    /**
     * Read from the TYPE argument in onViewCreated and passed unchanged to the loader's scope.
     */
    private int scope;

    private void loadRequests() {
        SimpleDateQuery filter = new SimpleDateQuery();
        // The current date is what the loader's query is given; with the scope it picks the
        // requests to list.
        filter.setDate(Calendar.getInstance());
        // Only scope 2 adds the PENDING status name as the keyword.
        if (scope == 2) filter.setKeyword(ApprovalStatus.PENDING.getName());
        WeekendRequestListLoader loader = new WeekendRequestListLoader(context, this);
        loader.setScope(scope);
        loader.setFilter(filter);
        loader.load();
    }

    /**
     * Rebuilds all rows, so each reload replaces the old list.
     */
    private void showRequests(List<WeekendRequestDTO> requests) {
        binding.weekendContainer.removeAllViews();
        for (WeekendRequestDTO request : requests) {
            WeekendRequestListItemBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.weekend_request_list_item, binding.weekendContainer, false);
            item.setRequest(request);
            // Runs the bindings now rather than on the next frame, so the row shows the request as
            // soon as it is added.
            item.executePendingBindings();
            item.root.setOnClickListener(v ->
                    WeekendDetailsFragment.newInstance(request.getId()).show(getChildFragmentManager(), "weekend_details"));
            binding.weekendContainer.addView(item.getRoot());
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        if (binding != null && StringUtils.isEqual(response.getTag(), WeekendRequestListLoader.requestCode)
                && response.getData() instanceof List) {
            // Any List under this tag is taken to hold WeekendRequestDTO items.
            showRequests((List<WeekendRequestDTO>) response.getData());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_request_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no TYPE, the scope is 0, the user's own requests.
        scope = getArguments() != null ? getArguments().getInt("TYPE", 0) : 0;
        // Only the user's own list can add a request.
        binding.fabAdd.setVisibility(scope == 0 ? View.VISIBLE : View.GONE);
        binding.fabAdd.setOnClickListener(v ->
                WeekendManageFragment.newInstance(null).show(getChildFragmentManager(), "weekend_manage"));
        // The listener is tied to the view's lifecycle; a result from either dialog reloads the
        // list with the same scope.
        getChildFragmentManager().setFragmentResultListener(REQUEST_CHANGED, getViewLifecycleOwner(),
                (key, result) -> loadRequests());
        loadRequests();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
