/*
 * Builds the bottom-sheet menu by checking the current user's roles and permissions item by item,
 * in a fixed order that becomes the display order. Each item pairs a title string, an icon and a
 * navigation destination, and may carry a Bundle of arguments that DashboardItemAdapter passes to
 * the NavController. Some items are marked highlighted. A null context yields an empty list.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.support.PermissionChecker;
import app.support.RoleChecker;

import app.model.enums.Permission;
import app.model.enums.UserRole;

import app.model2.MenuItem2;

public class MenuItemFactory {

    public static List<MenuItem2> createMenuItems(Context context) {
        List<MenuItem2> menuItems = new ArrayList<>();
        // An empty list, never null, is returned, so callers can use the result directly.
        if (context == null) return menuItems;

        // Needs both the prescription role and the create permission. DashboardItemAdapter sends
        // dest_prescription_option to the all-files access settings first on Android 11 and later.
        if (RoleChecker.hasPermission(context, UserRole.PRESCRIPTION) && PermissionChecker.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            MenuItem2 item = new MenuItem2(R.string.prescription_title, R.drawable.ic_rx, R.id.dest_prescription_option, bundle);
            item.setHighlighted(true);
            menuItems.add(item);
        }

        // CREATE_RX_SURVEY gates two entries: this capture item with no arguments, and the rx
        // survey manage item further down with TYPE 1.
        if (PermissionChecker.hasPermission(context, Permission.CREATE_RX_SURVEY)) {
            MenuItem2 item = new MenuItem2(R.string.navigation_rx_survey_capture, R.drawable.ic_rx, R.id.dest_capture_multiple_rx);
            item.setHighlighted(true);
            menuItems.add(item);
        }

        if (PermissionChecker.hasPermission(context, Permission.COLLECT_PAYMENT_DURING_DELIVERY_DMS)) {
            MenuItem2 item = new MenuItem2(R.string.navigation_add_payment_during_delivery, R.drawable.ic_payment, R.id.dest_dms_invoice_dp_list_for_payment);
            item.setHighlighted(true);
            menuItems.add(item);
        }

        // All three checks must pass: the doctor visit role, the doctor role and the create visit
        // permission.
        if (RoleChecker.hasPermission(context, UserRole.DOCTOR_VISIT) && RoleChecker.hasPermission(context, UserRole.DOCTOR) && PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 7);
            MenuItem2 item = new MenuItem2(R.string.doctor_menu_doctor_visit_create, R.drawable.ic_dcr_add, R.id.dest_doctor_list, bundle);
            menuItems.add(item);
        }

        // The DMS and regular order items share title, icon and destination and differ only by
        // IS_DMS_ORDER. A chemist holding both permissions gets both entries.
        if (RoleChecker.hasPermission(context, UserRole.CHEMIST) && PermissionChecker.hasPermission(context, Permission.CREATE_ORDER_DMS)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putBoolean("IS_DMS_ORDER", true);
            MenuItem2 item = new MenuItem2(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, bundle);
            menuItems.add(item);
        }

        if (RoleChecker.hasPermission(context, UserRole.CHEMIST) && PermissionChecker.hasPermission(context, Permission.CREATE_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            MenuItem2 item = new MenuItem2(R.string.dashboard_dialog_add_order, R.drawable.ic_order_add, R.id.dest_customer_list, bundle);
            menuItems.add(item);
        }

        // There is no role check here. The return item opens the same customer list as the order
        // items, told apart only by IS_DMS_RETURN in its Bundle.
        if (PermissionChecker.hasPermission(context, Permission.DMS_ADD_RETURN_WITHOUT_INVOICE)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putBoolean("IS_DMS_RETURN", true);
            MenuItem2 item = new MenuItem2(R.string.return_add, R.drawable.ic_return, R.id.dest_customer_list, bundle);
            item.setHighlighted(true);
            menuItems.add(item);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_RX_SURVEY)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            MenuItem2 item = new MenuItem2(R.string.dashboard_dialog_arr_rx_survey, R.drawable.ic_rx, R.id.dest_rx_survey_manage, bundle);
            menuItems.add(item);
        }

        // TYPE is 0 here, while every other Bundle in this method passes 1 or 7.
        if (PermissionChecker.hasPermission(context, Permission.CREATE_SURVEY_DOCTOR)) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 0);
            MenuItem2 item = new MenuItem2(R.string.add_doctor, R.drawable.ic_feature_doctor, R.id.dest_rx_survey_doctor_manage, bundle);
            item.setHighlighted(true);
            menuItems.add(item);
        }

        return menuItems;
    }
}
