/*
 * Builds the dashboard's menu entries in a fixed order, adding each one only when the RoleChecker
 * and PermissionChecker checks for it pass. A null context yields an empty list. Some entries
 * carry a Bundle with a "TYPE" int that the destination receives. The saved-info entry depends on
 * MainMenu output rather than on a permission.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.Permission;
import app.model.enums.UserRole;
import app.model2.MenuItem2;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardMenuFactory {
    /**
     * Returns a new mutable list on every call, so callers may change it freely. The order of the
     * if blocks below sets the order in which entries appear.
     */
    public static List<MenuItem2> getDashboardMenuItems(Context context) {
        List<MenuItem2> menuItems = new ArrayList<>();
        if (context == null) {
            return menuItems;
        }

        // The doctor entry needs both the DOCTOR role and the VIEW_DOCTOR permission; either one
        // alone leaves it out. The chemist entry below follows the same rule.
        if (RoleChecker.hasPermission(context, UserRole.DOCTOR) && PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR)) {
            MenuItem2 doctorMenu = new MenuItem2(R.string.dashboard_menu_doctor, R.drawable.ic_feature_doctor, R.id.dest_doctor_list);
            doctorMenu.setEnabled(true);
            menuItems.add(doctorMenu);
        }

        if (RoleChecker.hasPermission(context, UserRole.CHEMIST) && PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST)) {
            MenuItem2 customerMenu = new MenuItem2(R.string.dashboard_menu_customer, R.drawable.ic_chemist, R.id.dest_customer_list);
            customerMenu.setEnabled(true);
            menuItems.add(customerMenu);
        }
//add RX-Survey
        if (PermissionChecker.hasPermission(context, Permission.CREATE_RX_SURVEY)) {
            Bundle args = new Bundle();
            // Both RX survey entries use the same "TYPE" key: 0 here for the manage screen and 2
            // for the list entry below.
            args.putInt("TYPE", 0);
            MenuItem2 quavoLorManage = new MenuItem2(R.string.dashboard_dialog_arr_rx_survey, R.drawable.ic_rx, R.id.dest_rx_survey_manage, args);
            menuItems.add(quavoLorManage);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_RX_SURVEY)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 2);
            MenuItem2 quavoLorList = new MenuItem2(R.string.navigation_rx_survey_list, R.drawable.ic_visit_list, R.id.dest_rx_survey_list, args);
            quavoLorList.setEnabled(true);
            menuItems.add(quavoLorList);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_PRODUCT)) {
            MenuItem2 productMenu = new MenuItem2(R.string.menu_product, R.drawable.ic_product, true, R.id.dest_product_list);
            menuItems.add(productMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_COMPETITOR_PRODUCT)) {
            MenuItem2 competitorProductmenu = new MenuItem2(R.string.competitor_product, R.drawable.ic_product, true, R.id.dest_competitor_product_list);
            menuItems.add(competitorProductmenu);
        }

        // The saved-info entry appears only when MainMenu.buildMainMenu returns something
        // StringUtils counts as non-empty.
        if (StringUtils.isNotEmpty(MainMenu.buildMainMenu(context))) {
            MenuItem2 savedInfo = new MenuItem2(R.string.saved_info, R.drawable.ic_saved_info, R.id.dest_saved_info);
            savedInfo.setEnabled(true);
            menuItems.add(savedInfo);
        }


        return menuItems;
    }


}
