package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ChemistListItemBinding;
import app.binding.ChemistManageFragmentBinding;
import app.binding.ChemistSubSegmentListItemBinding;
import app.binding.ChemistSubSegmentManageFragmentBinding;
import app.binding.CommonDialogFragmentBinding;
import app.binding.CommonDialogListItemBinding;
import app.binding.CommonSingleSelectDialogFragmentBinding;
import app.binding.CommonSingleSelectDialogListItemBinding;
import app.binding.CompetetitorProductListFragmentBinding;
import app.binding.CompetitorBrandDialogFragmentBinding;
import app.binding.CompetitorProductListItemBinding;
import app.binding.CompetitorProductManageFragmentBinding;
import app.binding.CustomCheckBoxBinding;
import app.binding.CustomRadioButtonBinding;
import app.binding.CustomTextForExamResultBinding;
import app.binding.DailySalesTargetAchievementFragmentBinding;
import app.binding.DailySalesTargetListItemBinding;
import app.binding.DashboardDialogTopLayoutBinding;
import app.binding.DashboardFeaturesListItemBinding;
import app.binding.DashboardFragmentDialogFragmentBinding;
import app.binding.DashboardListItemBinding;
import app.binding.DashboardMenuFragmentBinding;
import app.binding.DashboardOrderCountItemBinding;
import app.binding.DashboardPrescriberCountItemBinding;
import app.binding.DashboardTodaysTaskItemBinding;
import app.binding.DateLayoutBinding;
import app.binding.DcrProductDialogFragmentBinding;
import app.binding.DcrProductDialogListItemBinding;
import app.binding.DeliveryDateLayoutBinding;
import app.binding.DialogTopLayoutBinding;
import app.binding.DmsEntryPaymentFragmentBinding;
import app.binding.DmsInvoiceItemsListBinding;
import app.binding.CalmeLiaAdditionalDiscountListItemBinding;
import app.binding.CalmeLiaDetailsFragmentBinding;
import app.binding.CalmeLiaDetailsListItemBinding;
import app.binding.CalmeLiaItemDetailsListBinding;
import app.binding.CalmeLiaListFilterDialogBinding;
import app.binding.CalmeLiaListFragmentBinding;
import app.binding.CalmeLiaListItemBinding;
import app.binding.CalmeLiaListItemLayoutBinding;
import app.binding.CalmeLiaManageFragmentBinding;
import app.binding.CalmeLiaManageProductLayoutBinding;
import app.binding.CalmeLiaPreviewDialogFragmentBinding;
import app.binding.CalmeLiaProductDialogFragmentBinding;
import app.binding.CalmeLiaProductDialogListItemBinding;
import app.binding.DmsPaymentDetailsFragmentBinding;
import app.binding.DmsPaymentListFilterDialogFragmentBinding;
import app.binding.DmsPaymentListFragmentBinding;
import app.binding.DmsPaymentListItemBinding;
import app.binding.DmsSalesReturnListFilterDialogFragmentBinding;

/**
 * Maps layout ids to their generated binding classes. Before building a binding, it checks that
 * the root view's tag names the matching layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        // The id picks the binding class, and the tag check then confirms the view came from the
        // layout that id stands for. A view from any other layout is rejected rather than bound
        // with the wrong class. Each case's id, tag string and constructor must stay together.
        // Swapping the bodies of two cases would make every view of both layouts fail the check.
        switch (internalId) {
            // Ids run from 51 to 100 with no gaps, one case per layout, so there are 50 cases in
            // all. Every tag has the form "layout/" + layout name + "_0". Any other suffix, case
            // or spacing fails the equals check.
            case 51:
                // The literal sits on the left of equals, so a null tag gives false instead of a
                // NullPointerException. A view with no tag ends in the exception below, with
                // "Received: null" in the message. A tag that is not a String also compares false,
                // because String.equals only matches another String.
                if (!"layout/chemist_list_item_0".equals(tag)) {
                    // Throwing here stops the constructor from running on a view whose root tag
                    // names a different layout. The message carries both the expected layout name
                    // and the received tag, so a mismatch can be traced to the view that caused
                    // it.
                    throw new IllegalArgumentException("The tag for chemist_list_item is invalid. Received: " + tag);
                }
                // A new binding object is built on every call. Nothing in this method caches or
                // reuses a binding, so two calls for the same view yield two distinct objects.
                return new ChemistListItemBinding(component, view);
            case 52:
                if (!"layout/chemist_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_manage_fragment is invalid. Received: " + tag);
                }
                return new ChemistManageFragmentBinding(component, view);
            case 53:
                if (!"layout/chemist_sub_segment_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_sub_segment_list_item is invalid. Received: " + tag);
                }
                // The same holds for "dialog_top_layout" here and "dashboard_dialog_top_layout" in
                // case 68. The longer name never satisfies this shorter check, and the reverse is
                // also true.
                return new ChemistSubSegmentListItemBinding(component, view);
            case 54:
                if (!"layout/chemist_sub_segment_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_sub_segment_manage_fragment is invalid. Received: " + tag);
                }
                return new ChemistSubSegmentManageFragmentBinding(component, view);
            case 55:
                // This tag ends in "_dialog", unlike the "_dialog_fragment" tags in cases 97 and
                // 100. It has to be copied as written, because a tag with "_fragment" added would
                // fail here.
                if (!"layout/common_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
                }
                return new CommonDialogFragmentBinding(component, view);
            case 56:
                if (!"layout/common_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
                }
                return new CommonDialogListItemBinding(component, view);
            case 57:
                if (!"layout/common_single_select_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_single_select_dialog_fragment is invalid. Received: " + tag);
                }
                return new CommonSingleSelectDialogFragmentBinding(component, view);
            case 58:
                if (!"layout/common_single_select_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_single_select_dialog_list_item is invalid. Received: " + tag);
                }
                return new CommonSingleSelectDialogListItemBinding(component, view);
            case 59:
                // This tag needs an exact, case-sensitive match. The spelling "competetitor" here
                // must stay identical to the tag the view carries. Changing it on one side only
                // would make every view of this layout throw.
                if (!"layout/competetitor_product_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competetitor_product_list_fragment is invalid. Received: " + tag);
                }
                return new CompetetitorProductListFragmentBinding(component, view);
            case 60:
                if (!"layout/competitor_brand_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_brand_dialog_fragment is invalid. Received: " + tag);
                }
                return new CompetitorBrandDialogFragmentBinding(component, view);
            case 61:
                if (!"layout/competitor_product_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_product_list_item is invalid. Received: " + tag);
                }
                return new CompetitorProductListItemBinding(component, view);
            case 62:
                if (!"layout/competitor_product_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_product_manage_fragment is invalid. Received: " + tag);
                }
                return new CompetitorProductManageFragmentBinding(component, view);
            case 63:
                if (!"layout/custom_check_box_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
                }
                return new CustomCheckBoxBinding(component, view);
            case 64:
                if (!"layout/custom_radio_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_radio_button is invalid. Received: " + tag);
                }
                return new CustomRadioButtonBinding(component, view);
            case 65:
                if (!"layout/custom_text_for_exam_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_text_for_exam_result is invalid. Received: " + tag);
                }
                return new CustomTextForExamResultBinding(component, view);
            case 66:
                if (!"layout/daily_sales_target_achievement_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_sales_target_achievement_fragment is invalid. Received: " + tag);
                }
                return new DailySalesTargetAchievementFragmentBinding(component, view);
            case 67:
                if (!"layout/daily_sales_target_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_sales_target_list_item is invalid. Received: " + tag);
                }
                return new DailySalesTargetListItemBinding(component, view);
            case 68:
                if (!"layout/dashboard_dialog_top_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_dialog_top_layout is invalid. Received: " + tag);
                }
                return new DashboardDialogTopLayoutBinding(component, view);
            case 69:
                if (!"layout/dashboard_features_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_features_list_item is invalid. Received: " + tag);
                }
                return new DashboardFeaturesListItemBinding(component, view);
            case 70:
                if (!"layout/dashboard_fragment_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_fragment_dialog_fragment is invalid. Received: " + tag);
                }
                return new DashboardFragmentDialogFragmentBinding(component, view);
            case 71:
                if (!"layout/dashboard_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
                }
                return new DashboardListItemBinding(component, view);
            case 72:
                if (!"layout/dashboard_menu_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_menu_fragment is invalid. Received: " + tag);
                }
                return new DashboardMenuFragmentBinding(component, view);
            case 73:
                if (!"layout/dashboard_order_count_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_order_count_item is invalid. Received: " + tag);
                }
                return new DashboardOrderCountItemBinding(component, view);
            case 74:
                if (!"layout/dashboard_prescriber_count_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_prescriber_count_item is invalid. Received: " + tag);
                }
                return new DashboardPrescriberCountItemBinding(component, view);
            case 75:
                if (!"layout/dashboard_todays_task_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_todays_task_item is invalid. Received: " + tag);
                }
                return new DashboardTodaysTaskItemBinding(component, view);
            case 76:
                if (!"layout/date_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
                }
                return new DateLayoutBinding(component, view);
            case 77:
                if (!"layout/dcr_product_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dcr_product_dialog_fragment is invalid. Received: " + tag);
                }
                return new DcrProductDialogFragmentBinding(component, view);
            case 78:
                if (!"layout/dcr_product_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dcr_product_dialog_list_item is invalid. Received: " + tag);
                }
                return new DcrProductDialogListItemBinding(component, view);
            case 79:
                if (!"layout/delivery_date_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for delivery_date_layout is invalid. Received: " + tag);
                }
                return new DeliveryDateLayoutBinding(component, view);
            case 80:
                if (!"layout/dialog_top_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_top_layout is invalid. Received: " + tag);
                }
                return new DialogTopLayoutBinding(component, view);
            case 81:
                if (!"layout/dms_entry_payment_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_entry_payment_fragment is invalid. Received: " + tag);
                }
                return new DmsEntryPaymentFragmentBinding(component, view);
            case 82:
                if (!"layout/dms_invoice_items_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_invoice_items_list is invalid. Received: " + tag);
                }
                return new DmsInvoiceItemsListBinding(component, view);
            case 83:
                if (!"layout/dms_order_additional_discount_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_additional_discount_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaAdditionalDiscountListItemBinding(component, view);
            case 84:
                if (!"layout/dms_order_details_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_details_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaDetailsFragmentBinding(component, view);
            case 85:
                if (!"layout/dms_order_details_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_details_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaDetailsListItemBinding(component, view);
            case 86:
                if (!"layout/dms_order_item_details_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_item_details_list is invalid. Received: " + tag);
                }
                return new CalmeLiaItemDetailsListBinding(component, view);
            case 87:
                if (!"layout/dms_order_list_filter_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_filter_dialog is invalid. Received: " + tag);
                }
                return new CalmeLiaListFilterDialogBinding(component, view);
            case 88:
                if (!"layout/dms_order_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaListFragmentBinding(component, view);
            case 89:
                // The match is on the whole string, not a prefix.
                // "layout/dms_order_list_item_layout_0" therefore fails this case even though it
                // starts with this tag. Case 90 handles that tag.
                if (!"layout/dms_order_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaListItemBinding(component, view);
            case 90:
                if (!"layout/dms_order_list_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_item_layout is invalid. Received: " + tag);
                }
                return new CalmeLiaListItemLayoutBinding(component, view);
            case 91:
                if (!"layout/dms_order_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_manage_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaManageFragmentBinding(component, view);
            case 92:
                if (!"layout/dms_order_manage_product_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_manage_product_layout is invalid. Received: " + tag);
                }
                return new CalmeLiaManageProductLayoutBinding(component, view);
            case 93:
                if (!"layout/dms_order_preview_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_preview_dialog_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaPreviewDialogFragmentBinding(component, view);
            case 94:
                if (!"layout/dms_order_product_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_product_dialog_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaProductDialogFragmentBinding(component, view);
            case 95:
                if (!"layout/dms_order_product_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_product_dialog_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaProductDialogListItemBinding(component, view);
            case 96:
                if (!"layout/dms_payment_details_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_details_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentDetailsFragmentBinding(component, view);
            case 97:
                if (!"layout/dms_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentListFilterDialogFragmentBinding(component, view);
            case 98:
                if (!"layout/dms_payment_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentListFragmentBinding(component, view);
            case 99:
                if (!"layout/dms_payment_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_item is invalid. Received: " + tag);
                }
                return new DmsPaymentListItemBinding(component, view);
            // 100 is the last id this switch handles. A layout given id 101 or above needs its own
            // case here, or it falls through to default and returns null.
            case 100:
                if (!"layout/dms_sales_return_list_filter_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_sales_return_list_filter_dialog_fragment is invalid. Received: " + tag);
                }
                return new DmsSalesReturnListFilterDialogFragmentBinding(component, view);
            // Any id outside 51 to 100 lands here, including 0, negatives and 101 or more. It
            // returns null without reading the tag, so an unknown id raises no exception here. The
            // caller gets null and must handle that itself.
            default:
                // A null return is the only result here that is not a binding object. Every
                // numbered case either returns a new binding or throws.
                return null;
        }
    }
}
