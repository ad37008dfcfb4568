/*
 * Shows the sample allocations for the selected month and lets the user approve each one. The
 * fragment-scoped approval view model holds the list and drives rendering. The activity-scoped
 * filter view model carries the chosen month and an applied flag. Loads and approvals both report
 * back through onResult and are told apart by request tag: a list result fills the view model,
 * while an approval result shows a success dialog and reloads.
 */
package app.veldetro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.VeldeTroAllocationDTO;
import com.dalveno.generic.response.VeldeTroAllocationListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.binding.VeldeTroAllocationListFragmentBinding;
import app.binding.VeldeTroAllocationListItemBinding;
import app.util.StringUtils;
import app.veldetro.VeldeTroAllocationLoader;
import app.veldetro.VeldeTroApprover;
import task.LatestResultListener;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;
import util.DialogUtils;

/**
 * The sample stock allocated to the user and not yet received (dest_allocated_sample_stock_list,
 * from the dashboard), for the month picked in VeldeTroAllocationFilterDialog; approving one
 * receives it into the user's sample stock.
 */
public class SampleStockAllocationListFragment extends Fragment implements ResultListener {

    private VeldeTroAllocationListFragmentBinding binding;
    private VeldeTroApprovalViewModel approvalViewModel;
    private VeldeTroAllocationFilterViewModel filterViewModel;
    /**
     * Built around this fragment; load takes a new listener from it for each request.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_allocation_list_fragment, container, false);
        // Needed for the options callbacks below to be called and for the filter item to appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragment scope: the list survives rotation and is shown again when the view is
        // recreated.
        approvalViewModel = new ViewModelProvider(this).get(VeldeTroApprovalViewModel.class);
        // Activity scope, so a filter chosen in the dialog shown from this fragment is seen here.
        filterViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroAllocationFilterViewModel.class);
        approvalViewModel.getAllocations().observe(getViewLifecycleOwner(), this::showAllocations);
        filterViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // Reset before loading: LiveData replays its last value to a new observer, so a
                // flag left true would trigger another reload after each view recreation.
                filterViewModel.setFilterApplied(false);
                load();
            }
        });
        // The first load runs on every view creation, including after rotation.
        load();
    }

    private void load() {
        approvalViewModel.clearAllocations();
        VeldeTroAllocationLoader loader = new VeldeTroAllocationLoader(requireContext(), latestLoad.next());
        // Reads the filter's value at load time, so a later change needs another load.
        loader.setCalendar(filterViewModel.getFilter().getValue());
        loader.setFetchAll(true);
        loader.load();
    }

    private void showAllocations(List<VeldeTroAllocationDTO> allocations) {
        // Rows are rebuilt from scratch on each update rather than diffed.
        binding.llAllocationContainer.removeAllViews();
        if (allocations != null) {
            for (VeldeTroAllocationDTO allocation : allocations) {
                // With attachToParent set to true, each row is added to the container as it is
                // inflated.
                VeldeTroAllocationListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.sample_stock_allocation_list_item, binding.llAllocationContainer, true);
                row.tvProductName.setText(allocation.getProduct() != null ? allocation.getProduct().getName() : null);
                row.tvQuantity.setText(StringUtils.toPlainString(allocation.getQuantity()));
                row.btnApprove.setVisibility(approvalViewModel.isCanApprove() ? View.VISIBLE : View.GONE);
                // Each click listener captures its own allocation.
                row.btnApprove.setOnClickListener(v -> approve(allocation));
            }
        }
        // The empty text shows for a null list as well as an empty one.
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(allocations) ? View.GONE : View.VISIBLE);
    }

    private void approve(VeldeTroAllocationDTO allocation) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(allocation.getId());
        // Always marks the allocation as approved; the answer arrives in onResult under
        // VeldeTroApprover's request code.
        dto.setIsApproved(true);
        new VeldeTroApprover(requireContext(), this).approve(dto);
    }

    @Override
    public void onResume() {
        // The next line assumes the host is HomeActivity; any other host fails with a
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown on the child fragment manager so the dialog belongs to this fragment.
            VeldeTroAllocationFilterDialog.newInstance().show(getChildFragmentManager(), "sample_allocation_filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Results that arrive after the view is gone are dropped, as are empty ones.
        if (binding == null || response.getData() instanceof EmptyResult) return;
        if (VeldeTroAllocationLoader.requestCode.equals(response.getTag())) {
            // This cast relies on the loader's tag; a result with any other tag skips this branch.
            approvalViewModel.updateAllocations(((VeldeTroAllocationListResponseData) response.getData()).getContent());
        } else if (VeldeTroApprover.requestCode.equals(response.getTag())) {
            DialogUtils.showDialog(requireContext(), R.string.dialog_title_success, R.string.approve_successful);
            // Reloads with the current filter so the list shows what the server now holds.
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference; onResult checks it so that late results do not touch a
        // destroyed view.
        binding = null;
    }
}
