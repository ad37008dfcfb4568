/*
 * Builds the main menu from the current user's permissions, checked one by one through
 * PermissionChecker. Each item is added only when its create permission is held, in a fixed order:
 * orders, doctor visits, prescriptions, Rx surveys, doctors, then the four survey kinds. A null
 * context yields an empty list. The survey items' labels also depend on how many survey-answer
 * view permissions the user holds.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model.enums.Permission;
import app.model2.MenuItem2;

public class MainMenu {
    public static List<MenuItem2> buildMainMenu(Context context) {
        List<MenuItem2> items = new ArrayList<>();
        if (context == null)
            return items;

        //ORDER
        if (PermissionChecker.hasPermission(context, Permission.CREATE_ORDER_DMS)) {//DMS ORDER
            // Both order entries share a label and icon but lead to different destinations, so a
            // user holding both order permissions sees two identically titled items.
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.order_menu_list,
                            R.drawable.ic_order_list_new,
                            R.id.dest_dms_saved_order_list
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }
        if (PermissionChecker.hasPermission(context, Permission.CREATE_ORDER)) {//ORDER
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.order_menu_list,
                            R.drawable.ic_order_list_new,
                            R.id.dest_saved_order_list
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        //DOCTOR VISIT
        if (PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_VISIT)) {
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.doctor_visit_list,
                            R.drawable.ic_dcr_list_new,
                            R.id.dest_saved_doctor_visit_list
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        //PRESCRIPTION
        if (PermissionChecker.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.prescription_menu_list,
                            R.drawable.ic_prescription_list,
                            R.id.dest_saved_prescription_list
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_RX_SURVEY)) {//RX SURVEY
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.rx_survey_saved_list,
                            R.drawable.ic_prescription_list,
                            R.id.dest_saved_rx_survey_list
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        //DOCTOR
        if (PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR)) {
            Bundle bundle = new Bundle();
            // TYPE is passed to the doctor list destination as given.
            bundle.putInt("TYPE", 5);
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.doctor_list,
                            R.drawable.ic_feature_doctor,
                            R.id.dest_doctor_list,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        // Counts the survey-answer view permissions held, from 0 to 4, and is used only to choose
        // the survey labels below.
        int surveyForCount = 0;
        boolean canViewChemistSurveyAnswerList =
                PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER);
        if (canViewChemistSurveyAnswerList) surveyForCount += 1;
        boolean canViewSiteSurveyAnswerList =
                PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER);
        if (canViewSiteSurveyAnswerList) surveyForCount += 1;
        boolean canViewDoctorSurveyAnswerList =
                PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER);
        if (canViewDoctorSurveyAnswerList) surveyForCount += 1;
        boolean canViewEmployeeSurveyAnswerList =
                PermissionChecker.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER);
        if (canViewEmployeeSurveyAnswerList) surveyForCount += 1;

        if (PermissionChecker.hasPermission(context, Permission.CREATE_CUSTOMER_SURVEY_ANSWER)) {// CHEMIST SURVEY
            Bundle bundle = new Bundle();
            // All four survey items open the same destination, and only this survey_for value, 1
            // to 4, tells the screen which kind of survey list to show.
            bundle.putInt("survey_for", 1);
            MenuItem2 menuItem =
                    new MenuItem2(
                            surveyForCount > 1
                                    ? R.string.menu_survey_list_for_chemist
                                    : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {// SITE SURVEY
            Bundle bundle = new Bundle();
            bundle.putInt("survey_for", 2);
            MenuItem2 menuItem =
                    new MenuItem2(
                            surveyForCount > 1
                                    ? R.string.menu_survey_list_for_site
                                    : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_DOCTOR_SURVEY_ANSWER)) {// DOCTOR SURVEY
            Bundle bundle = new Bundle();
            bundle.putInt("survey_for", 3);
            MenuItem2 menuItem =
                    new MenuItem2(
                            surveyForCount > 1
                                    ? R.string.menu_survey_list_for_doctor
                                    : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_TEAM_SURVEY_ANSWER)) {//EMPLOYEE SURVEY
            Bundle bundle = new Bundle();
            bundle.putInt("survey_for", 4);
            MenuItem2 menuItem =
                    new MenuItem2(
                            surveyForCount > 1
                                    ? R.string.menu_survey_list_for_employee
                                    : R.string.menu_survey_list,
                            R.drawable.ic_visit_list,
                            R.id.dest_saved_survey_list,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);
        }
        return items;
    }
}
