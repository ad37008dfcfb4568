/*
 * Shows the current product stock as rows. onViewCreated starts a CurrentStockLoader with empty
 * search criteria and this fragment as the listener, and onResult rebuilds the rows from the
 * returned list. The binding exists only from onCreateView to onDestroyView, so results that
 * arrive outside that span, or that carry another request's tag, are dropped.
 */
package app.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.binding.StockListFragmentBinding;
import app.binding.StockListItemBinding;
import app.util.StringUtils;
import task.ApiResponse;
import task.ResultListener;

/**
 * The current stock of each product over all sales centers (dest_stock_list, from the lists hub).
 */
public class StockListFragment extends Fragment implements ResultListener {

    private StockListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.stock_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, so a view that is created again fetches the stock
        // again.
        new CurrentStockLoader(requireContext(), this).fetchStock(new SearchCriteriaDTO());
    }

    @Override
    public void onResume() {
        // The host activity must be a HomeActivity, or the cast after this call throws
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        if (binding == null || !CurrentStockLoader.requestCode.equals(response.getTag())) return;
        List<ProductStockDTO> stockList = (List<ProductStockDTO>) response.getData();
        // Clearing first keeps a later result from adding its rows below the earlier ones.
        binding.llStockContainer.removeAllViews();
        for (ProductStockDTO stock : stockList) {
            // Passing true attaches each row to the container as it is inflated, so no addView
            // call is needed.
            StockListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.stock_list_item,
                    binding.llStockContainer, true);
            row.tvProductName.setText(stock.getProduct() != null ? stock.getProduct().getName() : null);
            row.tvQuantity.setText(StringUtils.toPlainString(stock.getQuantity()));
        }
        // The empty message is recomputed on every result, so it hides again after a later result
        // that has items.
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(stockList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
