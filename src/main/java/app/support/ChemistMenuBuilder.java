/*
 * Builds the list of menu entries offered for one chemist. Each entry is a MenuItem2 holding a
 * label string, an icon, a navigation destination id and a Bundle of arguments. Every entry except
 * location viewing is gated by PermissionChecker, and entries are appended in the order of the
 * checks, so list order follows code order. Most entries pass TYPE 1 and the chemist id under
 * CHEMIST_ID. The location entry depends on the brand: if it has coordinates, a view entry is
 * added; otherwise an update entry is added when permitted.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.db.model.Brand;
import app.model.enums.Permission;
import app.model2.MenuItem2;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class ChemistMenuBuilder {
    /**
     * Builds the chemist menu items the user has permission for
     */
    public static List<MenuItem2> buildChemistMenuItems(Context context, long cId, Brand brand) {
        // The list is created before the context check, so callers always receive a non-null list,
        // empty when the context is null.
        List<MenuItem2> menuItemList = new ArrayList<>();
        if (context == null) return menuItemList;
        // chemist order add menu according to DMS
        if (PermissionChecker.hasPermission(context, Permission.CREATE_ORDER_DMS)) {
            // The argument keys are string literals repeated in each block, so renaming a key
            // means changing every block that uses it.
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            // This entry shares its label and icon with the next one but goes to a different
            // destination, so a user holding both permissions sees two entries with the same
            // label.
            MenuItem2 menuItem = new MenuItem2(R.string.order_menu_add, R.drawable.ic_order_add, R.id.dest_dms_order_manage, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // chemist order add menu
        if (PermissionChecker.hasPermission(context, Permission.CREATE_ORDER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.order_menu_add, R.drawable.ic_order_add, R.id.dest_order_manage, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // chemist order list menu
        if (PermissionChecker.hasPermission(context, Permission.VIEW_ORDER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_order_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // chemist order list menu according to DMS
        if (PermissionChecker.hasPermission(context, Permission.VIEW_ORDER_DMS)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_order_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // invoice list
        if (PermissionChecker.hasAnyPermission(context, Permission.VIEW_INVOICE_DMS, Permission.VIEW_INVOICE_WITH_DA_DMS)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.invoice_list, R.drawable.ic_invoice, R.id.dest_dms_invoice_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // invoice list for delivery person
        if (PermissionChecker.hasPermission(context, Permission.VIEW_INVOICE_FOR_DELIVERY_PERSON_DMS)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.invoice_list_for_delivery_person, R.drawable.ic_invoice, R.id.dest_dms_invoice_list_for_dp, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // order summary
        if (PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT) || PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.order_summary, R.drawable.ic_order_list_new, R.id.dest_order_summary, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // payment add
        if (PermissionChecker.hasPermission(context, Permission.CREATE_PAYMENT)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_payment_add, R.drawable.ic_payment_add, R.id.dest_payment_manage, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // payment list
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENT)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // payment list
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_dms_payment_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Return add menu
        if (PermissionChecker.hasPermission(context, Permission.DMS_ADD_RETURN_WITHOUT_INVOICE)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.return_add, R.drawable.ic_return, R.id.dest_manage_sales_return, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // return list menu
        if (PermissionChecker.hasPermission(context, Permission.DMS_VIEW_RETURNS)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.navigation_sales_return_list, R.drawable.ic_return, R.id.dest_sales_return_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Chemist sub-segment manage
        if (PermissionChecker.hasPermission(context, Permission.EDIT_CHEMIST) || PermissionChecker.hasPermission(context, Permission.UPDATE_CHEMIST_GROUP_SUB_GROUP)) {
            Bundle args = new Bundle();
            // Unlike the other blocks, this Bundle has no TYPE. The entry is built with the
            // constructor that takes a boolean and gets no setEnabled call.
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_sub_segment_manage, R.drawable.baseline_group_work_24, true, R.id.dest_chemist_sub_segment_manage, args);
            menuItemList.add(menuItem);
        }
        // Visit manage
        if (PermissionChecker.hasPermission(context, Permission.CREATE_VISIT_FOR_CHEMIST)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            // Visit entries add visit_for 1 alongside TYPE and CHEMIST_ID.
            args.putInt("visit_for", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_visit_add, R.drawable.ic_add_visit, R.id.dest_visit_manage, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Visit list
        if (PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putInt("visit_for", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Survey add
        if (PermissionChecker.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            // The survey add entry passes survey_for and CHEMIST_ID without TYPE, while the survey
            // list entry below includes TYPE.
            args.putInt("survey_for", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_survey_add, R.drawable.ic_visit_list, R.id.dest_survey_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Survey list
        if (PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putInt("survey_for", 1);
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }

        // chemist location update
        boolean showChemistLocation = (brand != null) && !StringUtils.isLocationEmpty(brand.getLatitude(), brand.getLongitude());
        // The update entry needs both a missing location and UPDATE_CHEMIST_LOCATION; with a
        // location already set, no update entry is offered.
        if (!showChemistLocation && PermissionChecker.hasPermission(context, Permission.UPDATE_CHEMIST_LOCATION)) {
            Bundle args = new Bundle();
            args.putLong("CHEMIST_ID", cId);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_update_chemist_location, R.drawable.ic_location, R.id.dest_update_chemist_location, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        // Viewing the location needs no permission check, only stored coordinates.
        if (showChemistLocation) {
            // This Bundle carries the coordinates instead of CHEMIST_ID.
            Bundle args = new Bundle();
            Double lat = brand.getLatitude();
            Double lng = brand.getLongitude();
            // latitude
            lat = lat == null ? 0.0 : lat;
            // longitude
            lng = lng == null ? 0.0 : lng;
            // Null coordinates are set to 0.0 first, because putDouble takes a primitive and
            // unboxing a null Double would throw NullPointerException.
            args.putDouble("LATITUDE", lat);
            args.putDouble("LONGITUDE", lng);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_view_chemist_location, R.drawable.ic_location, R.id.dest_view_location, args);
            menuItem.setEnabled(true);
            menuItemList.add(menuItem);
        }
        return menuItemList;
    }
}
