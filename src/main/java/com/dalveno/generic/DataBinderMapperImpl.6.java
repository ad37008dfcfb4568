package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import app.binding.InvoiceListFragmentBinding;
import app.binding.MarketFragmentBinding;
import app.binding.MarketWithArrowListItemBinding;
import app.binding.MultipleQuavoLorImageCaptureFragmentBinding;
import binding.InvoiceListItemBindingImpl;
import app.binding.MarketListFilterDialogFragmentBinding;
import app.binding.MarketWithCategoryDialogFragmentBinding;
import app.binding.NameAndDeleteLayoutBinding;
import binding.KeyValueTableItemBindingImpl;
import app.binding.MarketListFragmentBinding;
import app.binding.MarketWithCategoryListItemBinding;
import app.binding.NewChemistListDialogFragmentBinding;
import app.binding.LeafMarketListItemBinding;
import binding.MarketListItemBindingImpl;
import binding.MileageClaimAddFragmentBindingImpl;
import app.binding.NewChemistListDialogItemBinding;
import app.binding.LeaveDetailsFragmentBinding;
import app.binding.MarketManageFragmentBinding;
import binding.MileageClaimDetailsFragmentBindingImpl;
import app.binding.NewDoctorListDialogFragmentBinding;
import app.binding.LeaveListFilterDialogFragmentBinding;
import app.binding.MarketProductSalesOfQuarterTargetListItemBinding;
import app.binding.MileageClaimListFilterDialogFragmentBinding;
import app.binding.LeaveListFragmentBinding;
import app.binding.MarketProductSalesTargetAchievementFragmentBinding;
import app.binding.MileageClaimListFragmentBinding;
import app.binding.InvoiceForDpListFilterDialogFragmentBinding;
import binding.LeaveListItemBindingImpl;
import app.binding.MarketProductSalesTargetAchievementOfQuarterFragmentBinding;
import app.binding.MileageClaimListItemBinding;
import app.binding.InvoiceForDpListFragmentBinding;
import app.binding.LeaveRequestFragmentBinding;
import app.binding.MonthYearViewLayoutBinding;
import app.binding.InvoiceForDpListItemBinding;
import app.binding.ListSummaryCountLayoutBinding;
import app.binding.MarketProductSalesTargetListItemBinding;
import app.binding.MultipleMarketFragmentBinding;
import app.binding.InvoiceListFilterDialogFragmentBinding;
import app.binding.LockUnlockLayoutBinding;
import app.binding.MarketProductSalesTargetWithRemainingListItemBinding;
import app.binding.MultipleMarketWithCategoryFragmentBinding;
import app.binding.InvoiceListForPaymentFilterDialogFragmentBinding;
import app.binding.MapFragmentBinding;
import app.binding.MarketSalesTargetAchievementFragmentBinding;
import app.binding.MultipleProductSelectionListDialogFragmentBinding;
import binding.InvoiceListForPaymentFragmentBindingImpl;
import app.binding.MarketDialogFragmentBinding;
import app.binding.MarketSalesTargetListItemBinding;
import app.binding.MultipleProductSelectionListItemBinding;

// Maps layout tags to generated data binders.
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binder for a layout id after checking the view's tag; returns null for ids outside 201..250.
  private final ViewDataBinding createDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case ends by either returning a new binding or throwing, so control never falls from
    // one case into the next. A new case must end the same way. Otherwise it would run the
    // following case's tag check and report that case's layout name in the error.
    switch (layoutId) {
      case  201: {
        // The literal is the receiver of equals, so a null tag, or a tag that is not a String,
        // compares false instead of throwing a NullPointerException. It then reaches the
        // IllegalArgumentException below, whose message reads "Received: null" in the null case.
        // Only the exact string with the "_0" suffix matches, and every case checks its tag this
        // same way.
        if ("layout/invoice_for_dp_list_filter_dialog_fragment_0".equals(tag)) {
          // The constructed class must extend ViewDataBinding to fit the return type. The class
          // chosen here fixes the runtime type that callers can cast the result to.
          return new InvoiceForDpListFilterDialogFragmentBinding(bindingComponent, view);
        }
        // This throws rather than returning null, so a view whose tag does not belong to this
        // layout id stops here and is not bound with the wrong class. The message names the
        // expected layout and echoes the received tag.
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/invoice_for_dp_list_fragment_0".equals(tag)) {
          return new InvoiceForDpListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_fragment is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/invoice_for_dp_list_item_0".equals(tag)) {
          return new InvoiceForDpListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_item is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/invoice_list_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/invoice_list_for_payment_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceListForPaymentFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_for_payment_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/invoice_list_for_payment_fragment_0".equals(tag)) {
          // This case, along with cases 208, 209, 214, 223, 236 and 237, constructs an Impl class
          // from the binding package instead of a class from app.binding. Replacing it with the
          // other class would change the runtime type handed back for that layout.
          return new InvoiceListForPaymentFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_for_payment_fragment is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/invoice_list_fragment_0".equals(tag)) {
          return new InvoiceListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_fragment is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/invoice_list_item_0".equals(tag)) {
          return new InvoiceListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_item is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/key_value_table_item_0".equals(tag)) {
          return new KeyValueTableItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for key_value_table_item is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/leaf_market_list_item_0".equals(tag)) {
          return new LeafMarketListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leaf_market_list_item is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/leave_details_fragment_0".equals(tag)) {
          return new LeaveDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_details_fragment is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/leave_list_filter_dialog_fragment_0".equals(tag)) {
          return new LeaveListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/leave_list_fragment_0".equals(tag)) {
          return new LeaveListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_fragment is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/leave_list_item_0".equals(tag)) {
          return new LeaveListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/leave_request_fragment_0".equals(tag)) {
          return new LeaveRequestFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_request_fragment is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/list_summary_count_layout_0".equals(tag)) {
          return new ListSummaryCountLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_summary_count_layout is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/lock_unlock_layout_0".equals(tag)) {
          return new LockUnlockLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lock_unlock_layout is invalid. Received: " + tag);
      }
      case  218: {
        // For layout id 218, the tag "layout/map_fragment_0" gives a MapFragmentBinding. A tag of
        // "layout/map_fragment_1", or the tag of any other layout, throws below.
        if ("layout/map_fragment_0".equals(tag)) {
          return new MapFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/market_dialog_fragment_0".equals(tag)) {
          return new MarketDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_dialog_fragment is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/market_fragment_0".equals(tag)) {
          return new MarketFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/market_list_filter_dialog_fragment_0".equals(tag)) {
          return new MarketListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/market_list_fragment_0".equals(tag)) {
          return new MarketListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_fragment is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/market_list_item_0".equals(tag)) {
          return new MarketListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_item is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/market_manage_fragment_0".equals(tag)) {
          return new MarketManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_manage_fragment is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/market_product_sales_of_quarter_target_list_item_0".equals(tag)) {
          return new MarketProductSalesOfQuarterTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_of_quarter_target_list_item is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/market_product_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/market_product_sales_target_achievement_of_quarter_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementOfQuarterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_of_quarter_fragment is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/market_product_sales_target_achievement_with_remaining_fragment_0".equals(tag)) {
          // This class is imported from the binding package, while the other non-Impl classes
          // built in this method come from app.binding.
          return new MarketProductSalesTargetAchievementWithRemainingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_with_remaining_fragment is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/market_product_sales_target_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_list_item is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/market_product_sales_target_with_remaining_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetWithRemainingListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_with_remaining_list_item is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/market_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketSalesTargetAchievementFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/market_sales_target_list_item_0".equals(tag)) {
          return new MarketSalesTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_list_item is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/market_with_arrow_list_item_0".equals(tag)) {
          return new MarketWithArrowListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_arrow_list_item is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/market_with_category_dialog_fragment_0".equals(tag)) {
          return new MarketWithCategoryDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_dialog_fragment is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/market_with_category_list_item_0".equals(tag)) {
          return new MarketWithCategoryListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_list_item is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/mileage_claim_add_fragment_0".equals(tag)) {
          return new MileageClaimAddFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_add_fragment is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/mileage_claim_details_fragment_0".equals(tag)) {
          return new MileageClaimDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_details_fragment is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/mileage_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new MileageClaimListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/mileage_claim_list_fragment_0".equals(tag)) {
          return new MileageClaimListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_fragment is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/mileage_claim_list_item_0".equals(tag)) {
          return new MileageClaimListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_item is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/month_year_view_layout_0".equals(tag)) {
          return new MonthYearViewLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for month_year_view_layout is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/multiple_market_fragment_0".equals(tag)) {
          return new MultipleMarketFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_fragment is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/multiple_market_with_category_fragment_0".equals(tag)) {
          return new MultipleMarketWithCategoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_with_category_fragment is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/multiple_product_selection_list_dialog_fragment_0".equals(tag)) {
          return new MultipleProductSelectionListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/multiple_product_selection_list_item_0".equals(tag)) {
          return new MultipleProductSelectionListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_item is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/multiple_rx_survey_image_capture_fragment_0".equals(tag)) {
          return new MultipleQuavoLorImageCaptureFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_rx_survey_image_capture_fragment is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/name_and_delete_layout_0".equals(tag)) {
          return new NameAndDeleteLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for name_and_delete_layout is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/new_chemist_list_dialog_fragment_0".equals(tag)) {
          return new NewChemistListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/new_chemist_list_dialog_item_0".equals(tag)) {
          return new NewChemistListDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_item is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/new_doctor_list_dialog_fragment_0".equals(tag)) {
          return new NewDoctorListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // This line is reached only when no case matches, that is, for a layout id below 201 or above
    // 250. The tag is never examined on this path, so even a well-formed tag yields null. An
    // unknown id therefore gives null, while a known id with a wrong tag gives an exception.
    return null;
  }
}
