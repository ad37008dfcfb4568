/*
 * Loads the current month's sales targets once per view and draws one bound row per target.
 * onViewCreated gives SalesTargetLoader the current date and starts loading. onResult rebuilds the
 * row container from the reply and shows the empty label when the list has no entries. A reply
 * after onDestroyView, or an EmptyResult, is ignored.
 */
package app.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import app.binding.MarketProductSalesTargetListItemBinding;
import app.binding.TargetFragmentBinding;
import app.util.StringUtils;
import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

/**
 * This month's product sales targets of the user's markets and what was achieved against them
 * (dest_target, from the dashboard menu).
 */
public class TargetFragment extends Fragment implements ResultListener {

    private TargetFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SalesTargetLoader loader = new SalesTargetLoader(requireContext(), this);
        // Calendar.getInstance gives the current moment in the default time zone; the loader
        // derives the period from it.
        loader.setSelectedDate(Calendar.getInstance());
        loader.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiResponse response) {
        if (binding == null || response.getData() instanceof EmptyResult) return;
        List<MarketProductSalesTargetDTO> targets = (List<MarketProductSalesTargetDTO>) response.getData();
        // Cleared first, so a second reply replaces the rows instead of adding to them.
        binding.llTargetContainer.removeAllViews();
        for (MarketProductSalesTargetDTO target : targets) {
            // Inflated with attach set to true, so the row is added to the container without an
            // addView call. executePendingBindings then draws the target at once instead of on the
            // next frame.
            MarketProductSalesTargetListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.market_product_sales_target_list_item, binding.llTargetContainer, true);
            row.setSalesTarget(target);
            row.executePendingBindings();
        }
        // The empty label is shown only when the reply's list has no entries.
        binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(targets) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late replies stop at the null check in onResult.
        binding = null;
    }
}
