/*
 * Fills the three hooks of ReportRowsFragment: the layout to inflate, the chemist summary LiveData
 * to observe in the activity's ReportViewModel, and the text of each row.
 */
package app.order2;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.util.AmountFormatter;

/**
 * The order summary by chemist: each chemist with its number of orders and their amount.
 */
public class ChemistReport extends ReportRowsFragment<OrderSummaryByChemistDTO> {
    @Override
    int layout() {
        return R.layout.order_summary_by_chemist_fragment;
    }

    @Override
    LiveData<List<OrderSummaryByChemistDTO>> items(ReportViewModel viewModel) {
        return viewModel.getChemistSummaries();
    }

    @Override
    String row(OrderSummaryByChemistDTO item) {
        // A null chemist gives an empty name instead of throwing; the order count goes in as plain
        // decimal text, and the amount goes through AmountFormatter.
        return getString(R.string.order_summary_row_tv, item.getChemist() != null ? item.getChemist().getName() : "",
                String.valueOf(item.getOrderCount()), AmountFormatter.format(item.getOrderAmount()));
    }
}
