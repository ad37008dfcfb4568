package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.OrderDetailsListItemBinding;
import app.binding.OrderSummaryByProductFragmentBinding;
import app.binding.PrescriptionListFragmentBinding;
import app.binding.PrescriptionSummaryFragmentBinding;
import app.binding.OrderListFilterDialogFragmentBinding;
import app.binding.OrderSummaryByProductListItemBinding;
import app.binding.PrescriptionListItemBinding;
import app.binding.ProductBrandDialogFragmentBinding;
import app.binding.OrderListFragmentBinding;
import app.binding.OrderSummaryFilterDialogFragmentBinding;
import app.binding.PrescriptionManageFragmentBinding;
import app.binding.ProductBrandDialogListItemBinding;
import app.binding.OrderListItemBinding;
import app.binding.OrderSummaryFragmentBinding;
import app.binding.PrescriptionOptionFragmentBinding;
import app.binding.OrderListItemLayoutBinding;
import app.binding.PaymentDetailsFragmentBinding;
import app.binding.PrescriptionSavedListFragmentBinding;
import app.binding.NewDoctorListDialogItemBinding;
import app.binding.OrderManageFragmentBinding;
import app.binding.PaymentDuringDeliverySubmitLayoutBinding;
import app.binding.PrescriptionSavedListItemBinding;
import app.binding.NoDataLayoutBinding;
import app.binding.OrderManageProductLayoutBinding;
import app.binding.PaymentListFilterDialogFragmentBinding;
import app.binding.PrescriptionSummaryByMarketFragmentBinding;
import app.binding.NoticeDetailsFragmentBinding;
import app.binding.OrderManageTotalCardLayoutBinding;
import app.binding.PaymentListFragmentBinding;
import app.binding.PrescriptionSummaryByMarketListItemBinding;
import app.binding.NoticeListFragmentBinding;
import binding.OrderProductDialogFragmentBinding;
import binding.PaymentListItemBinding;
import app.binding.PrescriptionSummaryByProductFragmentBinding;
import app.binding.NoticeListItemBinding;
import app.binding.OrderProductDialogListItemBinding;
import app.binding.PaymentManageFragmentBinding;
import app.binding.PrescriptionSummaryByProductListItemBinding;
import app.binding.NotificationListFragmentBinding;
import app.binding.OrderSummaryByChemistFragmentBinding;
import app.binding.PaymentTypeSpinnerLayoutBinding;
import app.binding.PrescriptionSummaryByTypeFragmentBinding;
import app.binding.OrderDetailsCampaignListItemBinding;
import app.binding.OrderSummaryByChemistListItemBinding;
import app.binding.PrescriptionDetailsFragmentBinding;
import app.binding.PrescriptionSummaryByTypeListItemBinding;
import app.binding.OrderDetailsFragmentBinding;
import app.binding.OrderSummaryByOrderAmountFragmentBinding;
import app.binding.PrescriptionListFilterDialogFragmentBinding;
import app.binding.PrescriptionSummaryFilterDialogFragmentBinding;

/**
 * Resolves a layout id and the tag on that layout's root view into the binding class written for
 * that layout. Each id in 251 to 300 leads to exactly one binding type, and that type is built
 * only when the tag matches.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Three outcomes. A known id with a matching tag gives a new binding over the given view. A
     * known id with any other tag throws IllegalArgumentException. An id outside 251 to 300 gives
     * null. The binding component and view go to the binding constructor unchanged. Nothing is
     * cached, so each call builds a new instance.
     */
    private final ViewDataBinding createBindingForLayoutTag(DataBindingComponent bindingComponent, View view,
        int layoutId, Object tag) {
        // The cases form a gap-free run from 251 to 300 with no default branch. An id that is not
        // listed falls out of the switch to the null return instead of throwing. To add a layout
        // here, give it its own case with an unused id, its exact tag and its binding class.
        // Adding only the import has no effect.
        switch (layoutId) {
            // Every case has the same shape, so a change to how tags are checked must be made in
            // all fifty. If one case is left behind, that layout behaves differently from the
            // rest.
            case 251: {
                // The string is the receiver of equals, so a null tag never throws a
                // NullPointerException here. It fails the match and reaches the throw below. The
                // match is exact and case-sensitive. A tag with a different suffix after the
                // layout name, such as "_1" instead of "_0", or a tag that is not a String, is
                // rejected even though the id is known.
                if ("layout/new_doctor_list_dialog_item_0".equals(tag)) {
                    return new NewDoctorListDialogItemBinding(bindingComponent, view);
                }
                // A wrong tag for a known id is an error, not a miss. Callers can tell "not my id"
                // (null) from "my id, wrong view" (exception) only by this difference. Returning
                // null here would hide a view whose tag does not match its layout. The message
                // puts the received tag after the layout name, so for a null tag it ends in
                // "Received: null".
                throw new IllegalArgumentException("The tag for new_doctor_list_dialog_item is invalid. Received: " + tag);
            }
            case 252: {
                if ("layout/no_data_layout_0".equals(tag)) {
                    return new NoDataLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/notice_details_fragment_0".equals(tag)) {
                    return new NoticeDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_details_fragment is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/notice_list_fragment_0".equals(tag)) {
                    return new NoticeListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/notice_list_item_0".equals(tag)) {
                    return new NoticeListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/notification_list_fragment_0".equals(tag)) {
                    return new NotificationListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
            }
            case 257: {
                if ("layout/order_details_campaign_list_item_0".equals(tag)) {
                    return new OrderDetailsCampaignListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/order_details_fragment_0".equals(tag)) {
                    return new OrderDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
            }
            case 259: {
                if ("layout/order_details_list_item_0".equals(tag)) {
                    return new OrderDetailsListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/order_list_filter_dialog_fragment_0".equals(tag)) {
                    return new OrderListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 261: {
                if ("layout/order_list_fragment_0".equals(tag)) {
                    return new OrderListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
            }
            case 262: {
                if ("layout/order_list_item_0".equals(tag)) {
                    return new OrderListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
            }
            // order_list_item (262) and order_list_item_layout (263) are separate cases with
            // separate tags and binding classes. Because the match is on the whole string, the tag
            // of one is never accepted for the other.
            case 263: {
                if ("layout/order_list_item_layout_0".equals(tag)) {
                    return new OrderListItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_item_layout is invalid. Received: " + tag);
            }
            case 264: {
                if ("layout/order_manage_fragment_0".equals(tag)) {
                    return new OrderManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_fragment is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/order_manage_product_layout_0".equals(tag)) {
                    return new OrderManageProductLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_product_layout is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/order_manage_total_card_layout_0".equals(tag)) {
                    return new OrderManageTotalCardLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_total_card_layout is invalid. Received: " + tag);
            }
            // This case and payment_list_item (280) build classes imported from the package
            // "binding". All the other cases use "app.binding". A class with the same simple name
            // in the other package would not be picked up without changing the import.
            case 267: {
                if ("layout/order_product_dialog_fragment_0".equals(tag)) {
                    return new OrderProductDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_product_dialog_fragment is invalid. Received: " + tag);
            }
            // order_product_dialog_fragment (267) and order_product_dialog_list_item (268) share a
            // prefix but have different tags. A list-item view passed with id 267 throws rather
            // than being bound as the dialog.
            case 268: {
                if ("layout/order_product_dialog_list_item_0".equals(tag)) {
                    return new OrderProductDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_product_dialog_list_item is invalid. Received: " + tag);
            }
            case 269: {
                if ("layout/order_summary_by_chemist_fragment_0".equals(tag)) {
                    return new OrderSummaryByChemistFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_chemist_fragment is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/order_summary_by_chemist_list_item_0".equals(tag)) {
                    return new OrderSummaryByChemistListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_chemist_list_item is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/order_summary_by_order_amount_fragment_0".equals(tag)) {
                    return new OrderSummaryByOrderAmountFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_order_amount_fragment is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
                    return new OrderSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
                    return new OrderSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/order_summary_filter_dialog_fragment_0".equals(tag)) {
                    return new OrderSummaryFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/order_summary_fragment_0".equals(tag)) {
                    return new OrderSummaryFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_fragment is invalid. Received: " + tag);
            }
            case 276: {
                if ("layout/payment_details_fragment_0".equals(tag)) {
                    return new PaymentDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_details_fragment is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/payment_during_delivery_submit_layout_0".equals(tag)) {
                    return new PaymentDuringDeliverySubmitLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_during_delivery_submit_layout is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new PaymentListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/payment_list_fragment_0".equals(tag)) {
                    return new PaymentListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_fragment is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/payment_list_item_0".equals(tag)) {
                    return new PaymentListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/payment_manage_fragment_0".equals(tag)) {
                    return new PaymentManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_manage_fragment is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/payment_type_spinner_layout_0".equals(tag)) {
                    return new PaymentTypeSpinnerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_type_spinner_layout is invalid. Received: " + tag);
            }
            case 283: {
                if ("layout/prescription_details_fragment_0".equals(tag)) {
                    return new PrescriptionDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_details_fragment is invalid. Received: " + tag);
            }
            case 284: {
                if ("layout/prescription_list_filter_dialog_fragment_0".equals(tag)) {
                    return new PrescriptionListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            // prescription_list_fragment (285) sits between
            // prescription_list_filter_dialog_fragment (284) and prescription_list_item (286). The
            // three ids are distinct and their tags differ after "prescription_list". A view
            // passed with the id of a neighbouring layout is rejected by the tag check.
            case 285: {
                if ("layout/prescription_list_fragment_0".equals(tag)) {
                    return new PrescriptionListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_fragment is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/prescription_list_item_0".equals(tag)) {
                    return new PrescriptionListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_item is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/prescription_manage_fragment_0".equals(tag)) {
                    return new PrescriptionManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_manage_fragment is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/prescription_option_fragment_0".equals(tag)) {
                    return new PrescriptionOptionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_option_fragment is invalid. Received: " + tag);
            }
            case 289: {
                if ("layout/prescription_saved_list_fragment_0".equals(tag)) {
                    return new PrescriptionSavedListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_saved_list_fragment is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/prescription_saved_list_item_0".equals(tag)) {
                    return new PrescriptionSavedListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_saved_list_item is invalid. Received: " + tag);
            }
            case 291: {
                if ("layout/prescription_summary_by_market_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByMarketFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_market_fragment is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/prescription_summary_by_market_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByMarketListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_market_list_item is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/prescription_summary_by_product_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/prescription_summary_by_product_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case 295: {
                if ("layout/prescription_summary_by_type_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByTypeFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_type_fragment is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/prescription_summary_by_type_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByTypeListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_type_list_item is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/prescription_summary_filter_dialog_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 298: {
                if ("layout/prescription_summary_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_fragment is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/product_brand_dialog_fragment_0".equals(tag)) {
                    return new ProductBrandDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_brand_dialog_fragment is invalid. Received: " + tag);
            }
            // 300 is the highest id handled here. Any larger id, like any id below 251, ends at
            // the null return.
            case 300: {
                if ("layout/product_brand_dialog_list_item_0".equals(tag)) {
                    return new ProductBrandDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_brand_dialog_list_item is invalid. Received: " + tag);
            }
        }
        // This is reached only for ids with no case. Every listed case either returns a binding or
        // throws, so null never means that a listed layout failed to match its tag.
        return null;
    }

}
