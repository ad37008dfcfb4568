/*
 * Builds the menu entries for one doctor's screen, each gated by a single PermissionChecker
 * permission and each carrying its own Bundle with "DOCTOR_ID". Most entries also pass "TYPE" 1,
 * while the survey entries use "survey_for" 3. The file also formats a doctor's name-and-code
 * label. hasValidSurvey checks whether a SiteItems tag list holds any BrandSummary with a market
 * name, and it delegates that check to hasValidEntry.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.db.model.BrandSummary;
import app.db.model.Doctor;
import app.model.enums.Permission;
import app.model2.MenuItem2;
import app.site2.SiteItems;
import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoctorMenuFactory {
    /**
     * Returns a new list on every call; a null context gives an empty list. The order of the
     * permission checks sets the order of the menu. doctorId is copied into every Bundle without
     * any check.
     */
    public static List<MenuItem2> getDoctorMenuItems(Context context, long doctorId) {
        List<MenuItem2> menuItems = new ArrayList<>();
        if (context == null) {
            return menuItems;
        }


        if (PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            Bundle args = new Bundle();
            // Each entry builds its own Bundle, so a change to one entry's arguments cannot leak
            // into another. The string keys must match the ones the destination screens read.
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 createVisitMenu = new MenuItem2(
                    R.string.doctor_menu_doctor_visit_create,
                    R.drawable.ic_dcr_add,
                    R.id.dest_doctor_visit_create,
                    args
            );
            createVisitMenu.setEnabled(true);
            menuItems.add(createVisitMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 visitListMenu = new MenuItem2(
                    R.string.doctor_visit_list,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_doctor_visit_list,
                    args
            );
            visitListMenu.setEnabled(true);
            menuItems.add(visitListMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_ORDER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 orderListMenu = new MenuItem2(
                    R.string.doctor_order_list,
                    R.drawable.ic_order_list_new,
                    R.id.dest_doctor_order_list,
                    args
            );
            orderListMenu.setEnabled(true);

            menuItems.add(orderListMenu);
        }

        // add Prescription

        if (PermissionChecker.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 createVisitMenu = new MenuItem2(
                    R.string.doctor_menu_prescription_create,
                    R.drawable.ic_add_prescription,
                    R.id.dest_prescription_manage,
                    args
            );
            createVisitMenu.setEnabled(true);
            menuItems.add(createVisitMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 visitListMenu = new MenuItem2(
                    R.string.prescription_menu_list,
                    R.drawable.ic_prescription_list,
                    R.id.dest_prescription_list,
                    args
            );
            visitListMenu.setEnabled(true);
            menuItems.add(visitListMenu);
        }


        if (PermissionChecker.hasPermission(context, Permission.CREATE_SEEN_RX)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 synoRioAddMenu = new MenuItem2(
                    R.string.menu_seen_rx_add,
                    R.drawable.ic_dcr_add,
                    R.id.dest_seen_rx_add,
                    args
            );
            synoRioAddMenu.setEnabled(true);
            menuItems.add(synoRioAddMenu);
        }


        if (PermissionChecker.hasPermission(context, Permission.VIEW_SEEN_RX)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 listMenuItem = new MenuItem2(
                    R.string.menu_seen_rx_list,
                    R.drawable.ic_dcr_list_new,
                    R.id.dest_seen_rx_list,
                    args
            );
            listMenuItem.setEnabled(true);
            menuItems.add(listMenuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 dcrPlanMenu = new MenuItem2(
                    R.string.menu_doctor_visit_plan,
                    R.drawable.ic_doctor_visit_plan,
                    R.id.dest_doctor_visit_plan,
                    args
            );
            dcrPlanMenu.setEnabled(true);
            menuItems.add(dcrPlanMenu);
        }

        // This reaches the same destination as the dashboard's RX survey list, but it passes
        // "TYPE" 1 plus the doctor id instead of "TYPE" 2.
        if (PermissionChecker.hasPermission(context, Permission.VIEW_RX_SURVEY)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 1);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 quavoLorListMenu = new MenuItem2(
                    R.string.menu_rx_survey_list,
                    R.drawable.ic_visit_list,
                    R.id.dest_rx_survey_list,
                    args
            );
            quavoLorListMenu.setEnabled(true);
            menuItems.add(quavoLorListMenu);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            // The survey-add entry passes only "survey_for" 3 and "DOCTOR_ID"; it is the one entry
            // here with no "TYPE" key.
            args.putInt("survey_for", 3);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 menuItem = new MenuItem2(
                    R.string.menu_survey_add,
                    R.drawable.ic_visit_list,
                    R.id.dest_survey_list,
                    args
            );
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            // The survey-answer list passes "TYPE" 7 along with "survey_for" 3.
            args.putInt("TYPE", 7);
            args.putInt("survey_for", 3);
            args.putLong("DOCTOR_ID", doctorId);
            MenuItem2 menuItem = new MenuItem2(
                    R.string.menu_survey_list,
                    R.drawable.ic_visit_list,
                    R.id.dest_survey_answer_list,
                    args);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        return menuItems;
    }

    /**
     * Builds the name-and-code label from the format string resource. A null doctor passes null
     * name and code to DialogUtils.getTextOrDefault. Locale.US keeps number formatting independent
     * of the device locale. The context must be non-null for getString.
     */
    public static String buildDoctorLabel(Context context, Doctor doctor) {
        String name = null;
        String code = null;
        if (doctor != null) {
            name = doctor.getName();
            code = doctor.getCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getTextOrDefault(context, name),
                DialogUtils.getTextOrDefault(context, code)
        );
    }

    /**
     * Returns false for a null item; otherwise the result depends entirely on its tags list.
     */
    public static boolean hasValidSurvey(SiteItems surveyItem) {
        if (surveyItem == null) {
            return false;
        }
        return hasValidEntry(surveyItem.getTags());
    }

    /**
     * Returns true at the first non-null BrandSummary whose market name has a value. For example,
     * with the list [null, A with market name "X"], the null is skipped and the method returns
     * true at A. A null or empty list, or one where no element qualifies, returns false.
     */
    public static boolean hasValidEntry(List<BrandSummary> brandSummaryList) {
        if (StringUtils.isNotEmpty(brandSummaryList)) {
            for (BrandSummary brandSummary : brandSummaryList) {
                if (brandSummary != null) {
                    if (StringUtils.hasValue(brandSummary.getMarketName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
