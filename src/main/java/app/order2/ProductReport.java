/*
 * Feeds the product summaries of the shared ReportViewModel into ReportRowsFragment, with one line
 * of text per product.
 */
package app.order2;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.util.AmountFormatter;
import app.util.StringUtils;

/**
 * The order summary by product: each product with the quantity ordered and its amount.
 */
public class ProductReport extends ReportRowsFragment<OrderSummaryByProductDTO> {
    @Override
    int layout() {
        return R.layout.order_summary_by_product_fragment;
    }

    @Override
    LiveData<List<OrderSummaryByProductDTO>> items(ReportViewModel viewModel) {
        return viewModel.getProductSummaries();
    }

    @Override
    String row(OrderSummaryByProductDTO item) {
        // A null product gives an empty name; the quantity goes through StringUtils.toPlainString
        // rather than String.valueOf, which the chemist report uses for its count, and the amount
        // goes through AmountFormatter.
        return getString(R.string.order_summary_row_tv, item.getProduct() != null ? item.getProduct().getName() : "",
                StringUtils.toPlainString(item.getOrderQuantity()), AmountFormatter.format(item.getOrderAmount()));
    }
}
