/*
 * Builds the report menu as a list of MenuItem2 entries in a fixed order, one for each report
 * whose permission check passes. Most entries accept either of two related permissions. A null
 * context yields an empty list, and so does a user who holds none of the permissions.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.Permission;
import app.model2.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class ReportMenu {

    public static List<MenuItem2> reportItems(Context context) {
        final List<MenuItem2> menuItems = new ArrayList<>();
        if (context == null) return menuItems;

        // Either the chemist or the product permission adds the single order entry; holding both
        // does not add a second one.
        if (PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST)
                || PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)) {
            Bundle args = new Bundle();
            // The order summary gets TYPE 0 in its arguments, while the doctor order entry below
            // passes an empty bundle.
            args.putInt("TYPE", 0);
            MenuItem2 menuItem = new MenuItem2(R.string.order, R.drawable.ic_order_list_new, R.id.dest_order_summary, args);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.DOCTOR_ORDER_SUMMARY_REPORT) || PermissionChecker.hasPermission(context, Permission.REPORT_DOCTOR_ORDER_PRODUCT_SUMMARY)) {
            Bundle args = new Bundle();
            MenuItem2 menuItem = new MenuItem2(R.string.doctor_order, R.drawable.ic_order_list_new, R.id.dest_doctor_order_summary, args);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        // Visit and prescription summaries carry no arguments, unlike the two order entries above.
        if (PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_DOCTOR) || PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_PRODUCT)) {
            MenuItem2 menuItem = new MenuItem2(R.string.doctor_visit, R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_summary);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.REPORT_MARKET_RX_CALENDAR) || PermissionChecker.hasPermission(context, Permission.REPORT_PRODUCT_RX_CALENDAR)) {
            MenuItem2 menuItem = new MenuItem2(R.string.prescription, R.drawable.ic_prescription_list, R.id.dest_prescription_summary);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.REPORT_MONTHLY_TA_DA_AND_MILEAGE_OF_USER)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_expense_claim_summary, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_summary);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        // Attendance is the only report entry that is not marked as highlighted.
        if (PermissionChecker.hasPermission(context, Permission.REPORT_ATTENDANCE_SUMMARY_BY_MARKET)) {
            menuItems.add(new MenuItem2(R.string.menu_attendance_summary, R.drawable.ic_attendance, R.id.dest_attendance_summary));
        }

        return menuItems;
    }

}
