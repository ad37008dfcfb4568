/*
 * Feeds the order list of the shared ReportViewModel into ReportRowsFragment, turning each order
 * into one line of text.
 */
package app.order2;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.util.AmountFormatter;

/**
 * The order summary by order amount: each order of the period with its chemist, date and amount.
 */
public class OrderAmountReport extends ReportRowsFragment<OrderDTO> {
    @Override
    int layout() {
        return R.layout.order_summary_by_order_amount_fragment;
    }

    @Override
    LiveData<List<OrderDTO>> items(ReportViewModel viewModel) {
        return viewModel.getOrders();
    }

    @Override
    String row(OrderDTO item) {
        // Reuses order_summary_row_tv, putting the created-at value in the middle slot where the
        // other reports put a count or quantity; a missing chemist gives an empty name.
        return getString(R.string.order_summary_row_tv, item.getChemist() != null ? item.getChemist().getName() : "",
                item.getCreatedAt(), AmountFormatter.format(item.getTotalAmount()));
    }
}
