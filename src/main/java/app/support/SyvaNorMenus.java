/*
 * Builds the menu entries shown for one person identified by syvaNorId. Each entry is added only
 * when PermissionChecker grants the matching permission for the given context. Entries follow a
 * fixed order: doctor visit plan, at most one tour plan entry, survey add, survey answer list,
 * then tracking. Each entry gets its own new Bundle holding the id under the key its destination
 * reads, so no arguments are shared between items.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import app.model.enums.Permission;
import menus.MenuItemModel;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SyvaNorMenus {

    /**
     * putLong unboxes syvaNorId, so it must not be null whenever any permission adds an entry.
     */
    public static List<MenuItemModel> buildMenuItems(Context context, Long syvaNorId) {
        List<MenuItemModel> menuItems = new ArrayList<>();
        // A null context yields an empty list before any permission check.
        if (context == null) return menuItems;
        if (
            PermissionChecker.hasPermission(
                context,
                Permission.VIEW_DOCTOR_VISIT_PLAN
            ) ||
            PermissionChecker.hasPermission(
                context,
                Permission.APPROVE_DOCTOR_VISIT_PLAN
            )
        ) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 2);
            args.putLong("FIELD_FORCE_ID", syvaNorId);
            menuItems.add(
                new MenuItemModel(
                    R.string.menu_doctor_visit_plan,
                    R.drawable.ic_dcr_list,
                    R.id.dest_doctor_visit_plan,
                    args
                )
            );
        }
        // The calendar view is preferred; the plain tour plan list is the fallback
        if (
            PermissionChecker.hasPermission(
                context,
                Permission.VIEW_TOUR_PLAN_V_3
            ) ||
            PermissionChecker.hasPermission(
                context,
                Permission.APPROVE_TOUR_PLAN
            )
        ) {
            // Both tour plan entries carry the same TYPE 3 and id and differ only in destination.
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putLong("FIELD_FORCE_ID", syvaNorId);
            menuItems.add(
                new MenuItemModel(
                    R.string.tour_plan,
                    R.drawable.ic_dcr_list,
                    R.id.dest_tour_plan_calendar,
                    args
                )
            );
        } else if (
            PermissionChecker.hasPermission(
                context,
                Permission.VIEW_TOUR_PLAN
            ) ||
            PermissionChecker.hasPermission(
                context,
                Permission.APPROVE_TOUR_PLAN
            )
        ) {
            // This branch runs only when the calendar condition failed, which means VIEW_TOUR_PLAN
            // is granted while neither VIEW_TOUR_PLAN_V_3 nor APPROVE_TOUR_PLAN is.
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putLong("FIELD_FORCE_ID", syvaNorId);
            menuItems.add(
                new MenuItemModel(
                    R.string.tour_plan,
                    R.drawable.ic_dcr_list,
                    R.id.dest_tour_plan,
                    args
                )
            );
        }
        if (
            PermissionChecker.hasPermission(
                context,
                Permission.CREATE_TEAM_SURVEY_ANSWER
            )
        ) {
            // The survey destinations receive the person under employee_id instead of
            // FIELD_FORCE_ID.
            Bundle args = new Bundle();
            args.putInt("survey_for", 4);
            args.putLong("employee_id", syvaNorId);
            menuItems.add(
                new MenuItemModel(
                    R.string.menu_survey_add,
                    R.drawable.ic_visit,
                    R.id.dest_survey_list,
                    args
                )
            );
        }
        if (
            PermissionChecker.hasPermission(
                context,
                Permission.VIEW_TEAM_SURVEY_ANSWER
            )
        ) {
            Bundle args = new Bundle();
            // The answer list adds TYPE 8 alongside the same survey_for and employee_id values
            // that the add entry uses.
            args.putInt("TYPE", 8);
            args.putInt("survey_for", 4);
            args.putLong("employee_id", syvaNorId);
            menuItems.add(
                new MenuItemModel(
                    R.string.menu_survey_list,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    args
                )
            );
        }
        if (
            PermissionChecker.hasPermission(context, Permission.VIEW_LOCATION)
        ) {
            Bundle args = new Bundle();
            args.putLong("FIELD_FORCE_ID", syvaNorId);
            // The current moment is captured as a Calendar when the menu is built, not when the
            // item is tapped.
            args.putSerializable("CALENDAR_KEY", Calendar.getInstance());
            // Unlike the other entries, this one targets TrackingMapActivity by class instead of a
            // navigation destination id.
            menuItems.add(
                new MenuItemModel(
                    R.string.menu_tracking,
                    R.drawable.ic_tracking,
                    TrackingMapActivity.class,
                    args,
                    true
                )
            );
        }
        return menuItems;
    }
}
