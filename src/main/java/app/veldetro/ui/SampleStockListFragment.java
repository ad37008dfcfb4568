/*
 * Shows the user's sample stock as one row per item, with product name and quantity, and reloads
 * it whenever the filter is applied. The filter choice lives in VeldeTroFilterStateViewModel,
 * which is scoped to the activity, so it outlives this view and is the value every load reads.
 * onViewCreated subscribes to the view model's apply event and loads once. load passes the
 * selected type to a fresh VeldeTroListLoader that reports back to onResult, and onResult rebuilds
 * the rows. The filter menu item opens VeldeTroFilterDialog as a child dialog.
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

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.binding.VeldeTroListFragmentBinding;
import app.binding.VeldeTroListItemBinding;
import app.util.StringUtils;
import app.veldetro.VeldeTroListLoader;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * The user's own sample stock (dest_sample_stock_list, from the lists hub), narrowed to samples,
 * gifts or PPM items through VeldeTroFilterDialog.
 */
public class SampleStockListFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; onResult checks it so a result arriving
     * after the view is gone does nothing.
     */
    private VeldeTroListFragmentBinding binding;
    private VeldeTroFilterStateViewModel filterStateViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity hands back the same instance to any fragment of that activity,
        // so the selected type is shared with the filter dialog.
        filterStateViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroFilterStateViewModel.class);
        filterStateViewModel.getApplyEvent().observe(getViewLifecycleOwner(), applied -> {
            if (StringUtils.isTrue(applied)) {
                // The event is reset before loading because LiveData hands its latest value to
                // each new observer; left true, a recreated view would load once here and again at
                // the end of onViewCreated.
                filterStateViewModel.setApplyEvent(false);
                load();
            }
        });
        // The first load always runs, using whatever type is selected at that moment.
        load();
    }

    private void load() {
        // Each call builds a new loader with this fragment as its listener, so the rows come back
        // through onResult.
        VeldeTroListLoader loader = new VeldeTroListLoader(requireContext(), this);
        loader.setType(filterStateViewModel.getSelected());
        loader.load();
    }

    @Override
    public void onResume() {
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
            VeldeTroFilterDialog.newInstance().show(getChildFragmentManager(), "sample_stock_filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        // An EmptyResult leaves the rows and the empty label as they were.
        if (binding == null || response.getData() instanceof EmptyResult) return;
        // Any other data is taken to be the stock list; a different type would fail on this cast
        // or in the loop below.
        List<VeldeTroDTO> stocks = (List<VeldeTroDTO>) response.getData();
        // Old rows are removed first so that a reload replaces the list rather than adding to it.
        binding.llSampleStockContainer.removeAllViews();
        for (VeldeTroDTO stock : stocks) {
            // Passing true attaches each inflated row to the container directly, so no addView
            // call is needed.
            VeldeTroListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.sample_stock_list_item,
                    binding.llSampleStockContainer, true);
            // A stock item with no product shows an empty name.
            row.tvProductName.setText(stock.getProduct() != null ? stock.getProduct().getName() : null);
            row.tvQuantity.setText(StringUtils.toPlainString(stock.getQuantity()));
        }
        // The empty label and the rows show alternately: a list of three items hides the label, an
        // empty list shows it.
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(stocks) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
