/*
 * Builds the navigation menu for the current user as a list of MenuItem2 entries, each pairing a
 * label string, an icon and a destination id, some with a Bundle of arguments. buildMenuItems
 * reads permission flags through PermissionChecker and RoleChecker, plus the team flag from
 * UserSession. It appends one entry for each condition that holds, so the list order is the fixed
 * order of the checks. Personal entries mostly pass TYPE 2 and their team counterparts pass TYPE 4
 * to the same destination. That lets one screen serve both lists.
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

public class MenuBuilder {

  /**
   * Builds a fresh list on every call and caches nothing, so permission flags saved between calls
   * show up on the next call.
   */
  public static List<MenuItem2> buildMenuItems(Context context) {
    List<MenuItem2> menuItemList = new ArrayList<>();
    // A null context yields an empty list instead of an error, since every check below needs the
    // context.
    if (context == null) {
      return menuItemList;
    }
    // Read once and reused by every team condition below. Each one ANDs it with a permission, so
    // every TYPE 4 entry requires the user to have a team.
    boolean hasTeam = UserSession.hasTeam(context);
    // Attendance needs both the USER_ATTENDANCE role and the VIEW_ATTENDANCE permission.
    boolean userAttendance =
        RoleChecker.hasPermission(context, UserRole.USER_ATTENDANCE)
            && PermissionChecker.hasPermission(context, Permission.VIEW_ATTENDANCE);
    if (userAttendance) {
      Bundle args = new Bundle();
      // TYPE 2 here and TYPE 3 in the team entry send both items to the same monthly report
      // destination. This method passes TYPE 3 nowhere else.
      args.putInt("TYPE", 2);

      MenuItem2 attendance =
          new MenuItem2(
              R.string.report_menu_attendance,
              R.drawable.ic_attendance_list,
              R.id.dest_attendance_monthly_report,
              args);
      menuItemList.add(attendance);
    }

    // Repeats the two attendance checks and adds hasTeam, so team attendance can only appear right
    // after the personal attendance item.
    boolean userTeamLeaderAttendance =
        RoleChecker.hasPermission(context, UserRole.USER_ATTENDANCE)
            && PermissionChecker.hasPermission(context, Permission.VIEW_ATTENDANCE)
            && hasTeam;
    if (userTeamLeaderAttendance) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 3);
      MenuItem2 teamAttendance =
          new MenuItem2(
              R.string.report_menu_team_attendance,
              R.drawable.ic_team_attendance_list,
              R.id.dest_attendance_monthly_report,
              args);
      menuItemList.add(teamAttendance);
    }

    // VIEW_ORDER here and VIEW_ORDER_DMS below both give an entry labelled order_menu_list that
    // points to a different destination. A user holding both sees two entries with that label.
    boolean orderList = PermissionChecker.hasPermission(context, Permission.VIEW_ORDER);
    if (orderList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 list =
          new MenuItem2(
              R.string.order_menu_list,
              R.drawable.ic_order_list_new,
              true,
              R.id.dest_order_list,
              args);
      menuItemList.add(list);
    }

    boolean orderDmsList = PermissionChecker.hasPermission(context, Permission.VIEW_ORDER_DMS);
    if (orderDmsList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 list =
          new MenuItem2(R.string.order_menu_list, R.drawable.ic_order_list_new, R.id.dest_dms_order_list, args);
      list.setFeatured(true);
      menuItemList.add(list);
    }

    // Doctor orders reuse the order icon but have their own label and destination.
    boolean doctorOrderList =
        PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_ORDER);
    if (doctorOrderList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =
          new MenuItem2(
              R.string.doctor_order_menu_list,
              R.drawable.ic_order_list_new,
              R.id.dest_doctor_order_list,
              args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // The team order list depends only on VIEW_ORDER, not on VIEW_ORDER_DMS. It opens the same
    // order list as the personal entry, with TYPE 4.
    boolean orderTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_ORDER) && hasTeam;
    if (orderTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 teamAllList =
          new MenuItem2(
              R.string.order_menu_team_list,
              R.drawable.ic_order_list_new,
              R.id.dest_order_list,
              args);
      teamAllList.setFeatured(true);
      menuItemList.add(teamAllList);
    }

    // Either invoice permission is enough. This entry and the delivery-person entry below share
    // the invoice_list label and carry no arguments, so a user holding both kinds of permission
    // sees two invoice entries.
    boolean orderAutoApprovedList =
        PermissionChecker.hasAnyPermission(
            context, Permission.VIEW_INVOICE_DMS, Permission.VIEW_INVOICE_WITH_DA_DMS);
    if (orderAutoApprovedList) {
      MenuItem2 item =
          new MenuItem2(
              R.string.invoice_list,
              R.drawable.ic_invoice,
              R.id.dest_dms_invoice_list);
          item.setFeatured(true);
          menuItemList.add(item);
    }

    boolean orderAutoApprovedListForDeliveryPerson =
        PermissionChecker.hasPermission(context, Permission.VIEW_INVOICE_FOR_DELIVERY_PERSON_DMS);
    if (orderAutoApprovedListForDeliveryPerson) {
      MenuItem2 item =
          new MenuItem2(
              R.string.invoice_list,
              R.drawable.ic_invoice,
              R.id.dest_dms_invoice_list_for_dp);
      item.setFeatured(true);        
      menuItemList.add(item);
    }

    // Shares the menu_payment_list label with the VIEW_PAYMENT entry further down, but opens the
    // DMS payment list with no arguments.
    boolean paymentListForDelivery =
        PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENTS_BY_ORGANIZATION_USER);
    if (paymentListForDelivery) {
      MenuItem2 item =
          new MenuItem2(
              R.string.menu_payment_list,
              R.drawable.ic_payment_list_new,
              R.id.dest_dms_payment_list);
          item.setFeatured(true);      
          menuItemList.add(item);
    }

    // Sales returns and rx surveys get only a personal entry with TYPE 2; there is no team variant
    // for either.
    boolean returnList = PermissionChecker.hasPermission(context, Permission.DMS_VIEW_RETURNS);
    if (returnList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =
          new MenuItem2(
              R.string.navigation_sales_return_list, R.drawable.ic_return, R.id.dest_sales_return_list, args);
              item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean quavoLorList = PermissionChecker.hasPermission(context, Permission.VIEW_RX_SURVEY);
    if (quavoLorList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =
          new MenuItem2(
              R.string.navigation_rx_survey_list, R.drawable.ic_visit_list, R.id.dest_rx_survey_list, args);
              item.setFeatured(true);
      menuItemList.add(item);
    }

    // The personal doctor visit entry is built with the boolean constructor and no Bundle, so it
    // carries no TYPE. The team variant below passes TYPE 4 to the same destination.
    boolean doctorVisitList =
        PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT);
    if (doctorVisitList) {
      MenuItem2 item =new MenuItem2(R.string.doctor_visit_list, R.drawable.ic_dcr_list_new, true, R.id.dest_doctor_visit_list);
      menuItemList.add(item);
    }

    boolean doctorVisitTeamList =
        PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT) && hasTeam;
    if (doctorVisitTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =
          new MenuItem2(
              R.string.doctor_visit_team_list, R.drawable.ic_dcr_list_new, R.id.dest_doctor_visit_list, args);
              item.setFeatured(true);
      menuItemList.add(item);
    }

    // Prescriptions follow the same shape as doctor visits: a personal entry without arguments and
    // a team entry with TYPE 4.
    boolean prescriptionList =
        PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION);
    if (prescriptionList) {
      MenuItem2 item =new MenuItem2(R.string.prescription_menu_list, R.drawable.ic_prescription_list, true, R.id.dest_prescription_list);
      menuItemList.add(item);
    }

    boolean prescriptionTeamList =
        PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION) && hasTeam;
    if (prescriptionTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =
          new MenuItem2(
              R.string.prescription_menu_team_list,
              R.drawable.ic_prescription_list,
              R.id.dest_prescription_list,
              args);
              item.setFeatured(true);
      menuItemList.add(item);
    }

    // Seen-rx, leave, payment, TA/DA, mileage and expense lists each follow one pattern. A
    // personal entry passes TYPE 2, and when hasTeam also holds, a team entry passes TYPE 4 to the
    // same destination.
    boolean synoRioList = PermissionChecker.hasPermission(context, Permission.VIEW_SEEN_RX);
    if (synoRioList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =new MenuItem2(R.string.menu_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean synoRioTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_SEEN_RX)&& hasTeam;
    if (synoRioTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =
          new MenuItem2(R.string.menu_team_seen_rx_list, R.drawable.ic_dcr_list_new, R.id.dest_seen_rx_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean leaveList = PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE);
    if (leaveList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item = new MenuItem2(R.string.leave_list, R.drawable.ic_leave_list, R.id.dest_leave_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean leaveTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE)&& hasTeam;
    if (leaveTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =new MenuItem2(R.string.leave_list_team, R.drawable.ic_leave_list, R.id.dest_leave_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    
    // Weekend requests get only a team entry, guarded by hasTeam. It is the only entry that passes
    // TYPE 1.
    boolean weekendRequestTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST)&& hasTeam;
    if (weekendRequestTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 1);
      MenuItem2 item = new MenuItem2(R.string.menu_team_weekend, R.drawable.ic_leave_list, R.id.dest_weekend_request_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean paymentList = PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENT);
    if (paymentList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =new MenuItem2(R.string.menu_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean paymentTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENT)&& hasTeam;
    if (paymentTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item = new MenuItem2(R.string.menu_team_payment_list, R.drawable.ic_payment_list_new, R.id.dest_payment_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // The stock, sample stock and usage report entries use the boolean constructor form without a
    // Bundle and share the stock icon.
    boolean stockList = PermissionChecker.hasPermission(context, Permission.VIEW_STOCK);
    if (stockList) {
      MenuItem2 item =new MenuItem2(R.string.menu_stock, R.drawable.ic_stock, true, R.id.dest_stock_list);
      menuItemList.add(item);
    }

    boolean veldeTroList =
        PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_STOCK);
    if (veldeTroList) {
      MenuItem2 item =new MenuItem2(R.string.menu_sample_stock, R.drawable.ic_stock, true, R.id.dest_sample_stock_list);
      menuItemList.add(item);
    }

    // The usage report has its own permission, so it can appear without the sample stock list.
    boolean veldeTroUsageReport =
        PermissionChecker.hasPermission(context, Permission.SAMPLE_STOCK_USAGE_REPORT);
    if (veldeTroUsageReport) {
      MenuItem2 item =
          new MenuItem2(R.string.menu_sample_stock_usage,
          R.drawable.ic_stock,
          true,
          R.id.dest_sample_stock_usage_report);
          menuItemList.add(item);
    }

    boolean pelreRaList = PermissionChecker.hasPermission(context, Permission.VIEW_TA_DA_CLAIM);
    if (pelreRaList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item = new MenuItem2(R.string.menu_ta_da_claim_list, R.drawable.ic_ta_da_list, R.id.dest_ta_da_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean pelreRaTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_TA_DA_CLAIM)&& hasTeam;
    if (pelreRaTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =new MenuItem2(R.string.menu_team_ta_da_claim_list, R.drawable.ic_ta_da_list, R.id.dest_ta_da_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean mileageClaimList = PermissionChecker.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM);
    if (mileageClaimList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =new MenuItem2(R.string.menu_mileage_claim_list, R.drawable.ic_mileage_claim_list, R.id.dest_mileage_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean mileageClaimTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM)&& hasTeam;
    if (mileageClaimTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =new MenuItem2(R.string.menu_team_mileage_claim_list, R.drawable.ic_mileage_claim_list, R.id.dest_mileage_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean expenseClaimList = PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM);
    if (expenseClaimList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      MenuItem2 item =new MenuItem2(R.string.menu_expense_claim_list, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    boolean expenseClaimTeamList = PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)&& hasTeam;
    if (expenseClaimTeamList) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      MenuItem2 item =new MenuItem2(R.string.menu_team_expense_claim_list, R.drawable.ic_expense_claim_list, R.id.dest_expense_claim_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // Type-specific visit labels are used only when more than one visit type is permitted.
    int visitForTypesCount = 0;
    // Both flags are counted before any visit item is built, because each label below depends on
    // the total.
    boolean hasVisitForChemist =
        PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST);
    if (hasVisitForChemist) {
      visitForTypesCount += 1;
    }
    boolean hasVisitForSite = PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE);
    if (hasVisitForSite) {
      visitForTypesCount += 1;
    }

    if (hasVisitForChemist) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("visit_for", 1);
      // Example: with chemist and site both permitted, the count is 2 and this entry takes the
      // chemist-specific label; with chemist alone it uses the generic visit list label. visit_for
      // 1 marks chemist entries and 2 marks site entries, and all of them open dest_visit_list.
      MenuItem2 item =new MenuItem2(visitForTypesCount > 1 ? R.string.menu_visit_list_for_chemist : R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    // The team variant keeps visit_for 1 and changes TYPE to 4. Its label uses the same count,
    // which does not depend on hasTeam.
    if (hasVisitForChemist && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("visit_for", 1);
      MenuItem2 item =new MenuItem2(visitForTypesCount > 1 ? R.string.menu_team_visit_list_for_chemist : R.string.menu_team_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // Site entries mirror the chemist ones with visit_for 2. When site is the only visit type, its
    // entry gets the same generic label a lone chemist entry would.
    if (hasVisitForSite) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("visit_for", 2);
      MenuItem2 item =new MenuItem2(visitForTypesCount > 1 ? R.string.menu_visit_list_for_site : R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    if (hasVisitForSite && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("visit_for", 2);
      MenuItem2 item =new MenuItem2(visitForTypesCount > 1  ? R.string.menu_team_visit_list_for_site : R.string.menu_team_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // Type-specific survey labels are used only when more than one survey type is permitted.
    int surveyForTypesCount = 0;
    // The count comes only from these four permission flags, not from hasTeam. Two permitted
    // survey types therefore give type-specific labels to both the personal and the team entries.
    boolean hasCustomerSurveyAnswer =
        PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER);
    if (hasCustomerSurveyAnswer) {
      surveyForTypesCount += 1;
    }
    boolean hasSiteSurveyAnswer =
        PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER);
    if (hasSiteSurveyAnswer) {
      surveyForTypesCount += 1;
    }
    boolean hasDoctorSurveyAnswer =
        PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER);
    if (hasDoctorSurveyAnswer) {
      surveyForTypesCount += 1;
    }
    boolean hasTeamSurveyAnswer =
        PermissionChecker.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER);
    if (hasTeamSurveyAnswer) {
      surveyForTypesCount += 1;
    }

    // survey_for 1 goes with the customer permission, though its label says chemist. survey_for 2,
    // 3 and 4 below go with the site, doctor and team-survey-answer permissions, the last labelled
    // for employee. All eight possible entries open dest_survey_answer_list.
    if (hasCustomerSurveyAnswer) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("survey_for", 1);
      // Example: with customer and doctor permitted, the count is 2, so this entry takes the
      // chemist label and the doctor entry takes the doctor label. With customer alone, the count
      // is 1 and the generic menu_survey_list label is used.
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_survey_list_for_chemist : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    if (hasCustomerSurveyAnswer && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("survey_for", 1);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_team_survey_list_for_chemist : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    if (hasSiteSurveyAnswer) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("survey_for", 2);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_survey_list_for_site : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    if (hasSiteSurveyAnswer && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("survey_for", 2);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_team_survey_list_for_site : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    if (hasDoctorSurveyAnswer) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("survey_for", 3);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_survey_list_for_doctor : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    if (hasDoctorSurveyAnswer && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("survey_for", 3);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_team_survey_list_for_doctor : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    if (hasTeamSurveyAnswer) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 2);
      args.putInt("survey_for", 4);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_survey_list_for_employee : R.string.menu_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }
    // These are two separate conditions. hasTeamSurveyAnswer is the permission flag behind
    // survey_for 4, and hasTeam is the user's team flag that every TYPE 4 entry requires.
    if (hasTeamSurveyAnswer && hasTeam) {
      Bundle args = new Bundle();
      args.putInt("TYPE", 4);
      args.putInt("survey_for", 4);
      MenuItem2 item =new MenuItem2(surveyForTypesCount > 1 ? R.string.menu_team_survey_list_for_employee : R.string.menu_team_survey_list, R.drawable.ic_visit_list, R.id.dest_survey_answer_list, args);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // The last entry, the invoice and due report, reuses the invoice icon and carries no
    // arguments.
    boolean invoiceDueReport = PermissionChecker.hasPermission(context, Permission.USER_WISE_INVOICE_AND_DUE_REPORT);
    if (invoiceDueReport) {
      MenuItem2 item = new MenuItem2(R.string.menu_invoice_and_due_report, R.drawable.ic_invoice, R.id.dest_invoice_and_due_report);
      item.setFeatured(true);
      menuItemList.add(item);
    }

    // The list is empty when no condition holds. Each call returns a new list owned by the caller.
    return menuItemList;
  }
}
