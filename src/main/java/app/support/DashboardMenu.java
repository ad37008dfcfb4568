/*
 * Builds the dashboard menu as a list of MenuItem2 entries, each giving a string, an icon and a
 * navigation destination. Entries are added in a fixed order according to the user's role,
 * permissions and team membership. Each entry depends on its own RoleChecker, PermissionChecker or
 * UserSession call, so the list reflects what those report at call time. A null context yields an
 * empty list. Otherwise the target, profile and settings entries are added whatever the checks
 * return, and some entries carry a Bundle of arguments for their destination.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.model.enums.Permission;
import app.model.enums.UserRole;
import app.model2.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class DashboardMenu {

    /**
     * Builds a new list on each call; list order is the order of the checks below.
     */
    public static List<MenuItem2> dashboardItems(Context context) {
        final List<MenuItem2> menuItems = new ArrayList<>();
        // Returns before any checker is called, giving the caller an empty, modifiable list.
        if (context == null) return menuItems;

        UserSession.hasTeam(context);

        // The site entry needs both the role and the view permission.
        if (RoleChecker.hasPermission(context, UserRole.SITE)) {
            if (PermissionChecker.hasPermission(context, Permission.VIEW_SITE)) {
                MenuItem2 menuItem = new MenuItem2(R.string.dashboard_menu_site, R.drawable.ic_site, R.id.dest_site_list);
                menuItems.add(menuItem);
            }
        }

        // Added unconditionally, so this entry is present whenever context is non-null.
        menuItems.add(new MenuItem2(R.string.navigation_target, R.drawable.ic_target, R.id.dest_target));

        // Team membership alone gates this entry, as it also gates the field force entry further
        // down.
        if (UserSession.hasTeam(context)) {
            MenuItem2 menuItem = new MenuItem2(
                    R.string.common_pending,
                    R.drawable.ic_pending,
                    R.id.dest_pending
            );
            menuItems.add(menuItem);
        }

        if (RoleChecker.hasPermission(context, UserRole.PRESCRIPTION)) {
            MenuItem2 menuItem = new MenuItem2(
                    R.string.prescription_title,
                    R.drawable.ic_prescription_list,
                    true,
                    R.id.dest_prescription_option
            );
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            // dest_seen_rx_add
            final Bundle bundle = new Bundle();
            // The TYPE value travels in the bundle given to MenuItem2; the training entry uses the
            // same key and value.
            int type = 3;
            bundle.putInt("TYPE", type);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_seen_rx, R.drawable.ic_dcr_add, R.id.dest_seen_rx_add, bundle);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        final boolean hasViewDoctorVisitPlanPermission = PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);
        final boolean hasVierCpPpWithDoctorVisitPlanPermission = PermissionChecker.hasPermission(context, Permission.VIEW_PP_CP_WITH_DOCTOR_VISIT_PLAN);
        // The visit plan entry needs the view permission. The second permission only picks the
        // destination: the calendar variant when it is granted, the plain plan otherwise.
        if (hasViewDoctorVisitPlanPermission) {
            int fragmentId;
            if (hasVierCpPpWithDoctorVisitPlanPermission) {
                fragmentId = R.id.dest_doctor_visit_plan_calendar;
            } else {
                fragmentId = R.id.dest_doctor_visit_plan;
            }
            menuItems.add(new MenuItem2(R.string.menu_doctor_visit_plan, R.drawable.ic_feature_doctor, true, fragmentId));
        }

        // The v3 permission takes precedence. With both permissions granted only the calendar
        // destination is added, so at most one tour plan entry appears.
        if (PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)) {
            final MenuItem2 zaltaRoMenu = new MenuItem2(R.string.tour_plan, R.drawable.ic_tour_plan_new, true, R.id.dest_tour_plan_calendar);
            menuItems.add(zaltaRoMenu);
        } else if (PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            final MenuItem2 zaltaRoMenu = new MenuItem2(R.string.tour_plan, R.drawable.ic_tour_plan_new, true, R.id.dest_tour_plan);
            menuItems.add(zaltaRoMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_CAMPAIGN)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_campaign, R.drawable.ic_campaign, true, R.id.dest_campaign_list);
            menuItems.add(menuItem);
        }

        // Either leave permission adds the entry, and it is added once even when both are held.
        if (PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE)
                || PermissionChecker.hasPermission(context, Permission.REQUEST_LEAVE)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            MenuItem2 menuItem = new MenuItem2(R.string.dashboard_menu_leave, R.drawable.ic_leave_new, R.id.dest_leave_list, args);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_weekend, R.drawable.ic_leave_new, R.id.dest_weekend_request_list);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CLAIM_TA_DA_BY_TOUR_PLAN)) {
            menuItems.add(new MenuItem2(R.string.dashboard_menu_ta_da, R.drawable.ic_ta_da_new_design, true, R.id.dest_ta_da_claim));
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_MILEAGE_CLAIM)) {
            menuItems.add(new MenuItem2(R.string.dashboard_menu_mileage_claim, R.drawable.ic_mileage_claim, true, R.id.dest_mileage_claim_add));
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_EXPENSE_CLAIM)) {
            menuItems.add(new MenuItem2(R.string.dashboard_menu_expense_claim, R.drawable.ic_expense_claim_new_design, true, R.id.dest_expense_claim_manage));
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_MARKET)) {
            menuItems.add(new MenuItem2(R.string.menu_market, R.drawable.ic_market_new, true, R.id.dest_market_list));
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_NOTICE)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_notice, R.drawable.ic_notice_new, true, R.id.dest_notice_list);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_TRAINING)) {
            // dest_training_list
            final Bundle bundle = new Bundle();
            int type = 3;
            bundle.putInt("TYPE", type);
            MenuItem2 menuItem = new MenuItem2(R.string.menu_training, R.drawable.ic_training_new, R.id.dest_training_list, bundle);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_EXAM)) {
            // dest_exam_list
            final Bundle bundle = new Bundle();
            // Passes the current user's id under employee_id; the exam answer entry below does the
            // same.
            bundle.putLong("employee_id", UserSession.getUserId(context));
            MenuItem2 menuItem = new MenuItem2(R.string.menu_exam, R.drawable.ic_training_new, R.id.dest_exam_list, bundle);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }
        // This check is independent of VIEW_EXAM, so a user holding both permissions gets two
        // entries with the same title but different destinations.
        if (PermissionChecker.hasPermission(context, Permission.PARTICIPATE_IN_EXAM)) {
            // dest_exam_list_v2
            MenuItem2 menuItem = new MenuItem2(R.string.menu_exam, R.drawable.ic_dcr_list_new, R.id.dest_exam_list_v2);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_EXAM_ANSWER)) {
            // dest_exam_answer_list
            final Bundle bundle = new Bundle();
            bundle.putLong("employee_id", UserSession.getUserId(context));
            MenuItem2 menuItem = new MenuItem2(R.string.menu_answer, R.drawable.ic_training_new, R.id.dest_exam_answer_list, bundle);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (UserSession.hasTeam(context)) {
            menuItems.add(new MenuItem2(R.string.menu_field_force, R.drawable.ic_team, true, R.id.dest_field_force_list));
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_institute_list, R.drawable.ic_institute, R.id.dest_institute_list);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.DOCTOR_SERVICE_PROPOSAL_TYPE_VIEW)) {
            MenuItem2 menuItem = new MenuItem2(R.string.menu_doctor_service_proposal, R.drawable.ic_doctor_service_proposal, R.id.dest_doctor_service_proposal_type);
            menuItem.setHighlighted(true);
            menuItems.add(menuItem);
        }

        // Profile and settings always close the list, after every conditional entry.
        menuItems.add(new MenuItem2(R.string.dashboard_menu_profile_info, R.drawable.ic_profile_new, true, R.id.dest_profile_info));

        menuItems.add(new MenuItem2(R.string.dashboard_menu_settings, R.drawable.ic_settings_new_design, true, R.id.dest_settings));

        return menuItems;
    }

}
