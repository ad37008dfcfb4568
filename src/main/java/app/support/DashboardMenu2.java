/*
 * Builds the dashboard's list of pending-approval menu entries for the current user from a
 * Context. buildMenuItems runs a fixed sequence of checks, each pairing a VIEW and an APPROVE
 * permission (the first three also a UserRole check) with UserSession.hasTeam, and appends one
 * MenuItem2 per passing check, so list order is the order of the blocks. Each entry gets its own
 * Bundle with a TYPE int and, for visits and surveys, a visit_for or survey_for index that
 * separates entries sharing one destination. The size of the last built list is kept in a static
 * field read through getMenuCount.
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

public class DashboardMenu2 {
    /**
     * Size of the list returned by the most recent buildMenuItems call that got past the null
     * check; 0 until then. Being static, it is shared by every caller and reflects whichever build
     * ran last.
     */
    private static int menuCount = 0;

    /**
     * Returns a new mutable list on every call, owned by the caller. With a null context the list
     * is empty and menuCount keeps its previous value. At most 20 items can be added, each with a
     * distinct count key.
     */
    public static List<MenuItem2> buildMenuItems(Context context){
        List<MenuItem2> items = new ArrayList<>();
        if(context == null) return items;
        // Read once and reused: every item block below requires it, so when hasTeam is false the
        // result is empty and menuCount becomes 0.
        boolean isFeatureAvailable = UserSession.hasTeam(context);
        // Reassigned in each passing block to a fresh Bundle, so no two items share argument
        // state.
        Bundle bundle = null;

        // doctor list of pending count
        if(RoleChecker.hasPermission(context, UserRole.DOCTOR) &&
                PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR) && isFeatureAvailable)
        {
            // Only this block and the attendance block check a UserRole besides the permission
            // pair, and both pass TYPE 4.
            bundle = new Bundle();
            bundle.putInt("TYPE", 4);

            // Label, icon and navigation destination resource ids, plus the Bundle handed to that
            // destination.
            MenuItem2 item = new MenuItem2(R.string.dashboard_menu_doctor,R.drawable.ic_doctor_new,R.id.dest_doctor_list,bundle);
            // Count key strings are used exactly as written; changing one changes which count the
            // item is tied to.
            item.setCountKey("PendingDoctorCount");
            item.setShowCount(true);
            items.add(item);
        }

        // chemist list of pending count
        if(RoleChecker.hasPermission(context, UserRole.CHEMIST) &&
                PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_CHEMIST) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 3);

            // The chemist entry is the only one passing TYPE 3.
            MenuItem2 item = new MenuItem2(R.string.dashboard_menu_customer,R.drawable.ic_chemist,R.id.dest_customer_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingChemistCount");
            items.add(item);
        }
        // team attendance list of pending count
        if (RoleChecker.hasPermission(context, UserRole.USER_ATTENDANCE) &&
                PermissionChecker.hasPermission(context, Permission.VIEW_ATTENDANCE) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_ATTENDANCE) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 4);

            // This item sets a count key but never calls setShowCount, so whether its count is
            // shown rests on MenuItem2's default.
            MenuItem2 item = new MenuItem2(R.string.report_menu_attendance,R.drawable.ic_team_attendance_list,R.id.dest_attendance_monthly_report,bundle);
            item.setCountKey("PendingAttendanceCount");
            items.add(item);
        }

        // new order count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_ORDER) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_ORDER) && isFeatureAvailable)
        {
            // From here on, entries need no role check, only the permission pair plus hasTeam.
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_order,R.drawable.ic_order_list_new,R.id.dest_order_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingOrderCount");
            items.add(item);
        }
        // new dms order count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_ORDER_DMS) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_ORDER_DMS) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            // Shares the to_do_order label and icon with the entry above; only destination and
            // count key tell them apart, so a user with both permission pairs sees two identically
            // labelled items.
            MenuItem2 item = new MenuItem2(R.string.to_do_order,R.drawable.ic_order_list_new,R.id.dest_dms_order_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingCalmeLiaCount");
            items.add(item);
        }
        // Visit dcr count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_VISIT) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_dcr,R.drawable.ic_dcr_list_new,R.id.dest_doctor_visit_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingDCRCount");
            items.add(item);
        }
        // Doctor Rx count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_PRESCRIPTION) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_prescription,R.drawable.ic_prescription_list,R.id.dest_prescription_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingRxCount");
            items.add(item);
        }
        // seen rx count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_SEEN_RX) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_SEEN_RX) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_seen_rx,R.drawable.ic_dcr_list,R.id.dest_seen_rx_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingSynoRioCount");
            items.add(item);
        }
        // leave count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_LEAVE) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_leave,R.drawable.ic_leave_list,R.id.dest_leave_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingUserLeaveCount");
            items.add(item);
        }
        // weekend request
        if (PermissionChecker.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST) && isFeatureAvailable)
        {
            bundle = new Bundle();
            // Weekend requests alone pass TYPE 2; most other entries here pass 5.
            bundle.putInt("TYPE", 2);

            MenuItem2 item = new MenuItem2(R.string.to_do_weekend,R.drawable.ic_leave,R.id.dest_weekend_request_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingWeekendRequestCount");
            items.add(item);
        }

        // payment count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_PAYMENT) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_PAYMENT) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_payment,R.drawable.ic_payment_list_new,R.id.dest_payment_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingPaymentCount");
            items.add(item);
        }

        // new claim
        if(PermissionChecker.hasPermission(context, Permission.VIEW_TA_DA_CLAIM) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_ta_da,R.drawable.ic_ta_da_list,R.id.dest_ta_da_claim_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingPelreRaCount");
            items.add(item);
        }

        // Mileage claims follow the same permission-pair pattern as the claim entries around them.
        if(PermissionChecker.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_mileage_claim,R.drawable.ic_mileage_claim_list,R.id.dest_mileage_claim_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingMileageClaimCount");
            items.add(item);
        }
        // expense claim count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM) && isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);

            MenuItem2 item = new MenuItem2(R.string.to_do_expense_claim,R.drawable.ic_expense_claim_list,R.id.dest_expense_claim_list,bundle);
            item.setShowCount(true);
            item.setCountKey("PendingExpenseClaimCount");
            items.add(item);
        }

        // visit chemist & site split
        int visitCount = 0;
        // visitCount ranges 0 to 2 and counts only the VIEW permissions; the APPROVE permissions
        // and hasTeam play no part in it, yet it decides the labels below.
        if(PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST)){
            visitCount++;
        }
        if(PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)){
            visitCount++;
        }
        // pending visit / visit chemist count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            // visit_for 1 and 2 separate the chemist and site entries, which open the same
            // dest_visit_list.
            bundle.putInt("visit_for", 1);

            // Specific label only when both visit VIEW permissions are held. Example: VIEW for
            // chemist and site but APPROVE only for chemist gives visitCount 2, so the single
            // visit item still reads to_do_visit_chemist; with VIEW for chemist alone, visitCount
            // is 1 and the generic to_do_visit is used.
            MenuItem2 item = new MenuItem2(visitCount>1?R.string.to_do_visit_chemist: R.string.to_do_visit,
                    R.drawable.ic_visit_list,
                    R.id.dest_visit_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingChemistVisitCount");
            items.add(item);
        }
        // pending visit / visit site count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            // Same TYPE as the chemist entry; only visit_for and the count key differ.
            bundle.putInt("visit_for", 2);

            MenuItem2 item = new MenuItem2(visitCount>1? R.string.to_do_visit_site : R.string.to_do_visit,
                    R.drawable.ic_visit_list,
                    R.id.dest_visit_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingSiteVisitCount");
            items.add(item);
        }

        // survey chemist & site & doctor & employee split
        int surveyCount = 0;
        // surveyCount ranges 0 to 4 and, like visitCount, counts VIEW permissions only.
        if(PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER)){
            surveyCount++;
        }
        if(PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)){
            surveyCount++;
        }
        if(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER)){
            surveyCount++;
        }
        if(PermissionChecker.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER)){
            surveyCount++;
        }
        // pending survey / survey chemist count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            // survey_for 1 to 4 distinguishes the four survey entries, all routed to
            // dest_survey_answer_list with the same icon.
            bundle.putInt("survey_for", 1);

            // Example: VIEW for customer and doctor survey answers gives surveyCount 2, so each of
            // those entries that also passes its APPROVE check gets its specific label; with a
            // single VIEW permission the entry falls back to to_do_survey.
            MenuItem2 item = new MenuItem2(surveyCount>1?R.string.to_do_chemist_survey:R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingChemistSurveyCount");
            items.add(item);
        }
        // pending survey / survey site count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            bundle.putInt("survey_for", 2);

            MenuItem2 item = new MenuItem2(surveyCount>1? R.string.to_do_survey_site:R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingSiteSurveyCount");
            items.add(item);
        }
        // pending survey / survey doctor count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            bundle.putInt("survey_for", 3);

            MenuItem2 item = new MenuItem2(surveyCount>1?R.string.to_do_doctor_survey:R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingDoctorSurveyCount");
            items.add(item);
        }
        // pending survey / survey employee count
        if(PermissionChecker.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER) &&
                PermissionChecker.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER) &&
                isFeatureAvailable)
        {
            bundle = new Bundle();
            bundle.putInt("TYPE", 5);
            bundle.putInt("survey_for", 4);

            MenuItem2 item = new MenuItem2(surveyCount>1?R.string.to_do_employee_survey:R.string.to_do_survey,
                    R.drawable.ic_visit,
                    R.id.dest_survey_answer_list,
                    bundle);
            item.setShowCount(true);
            item.setCountKey("PendingEmployeeSurveyCount");
            items.add(item);
        }


        // Stored after all blocks so getMenuCount matches the returned list's size now; later
        // edits to the list by the caller are not reflected.
        menuCount = items.size();
        return items;
    }

    /**
     * Returns the cached size instead of rebuilding, so it is current only after buildMenuItems
     * has run with a non-null context.
     */
    public static int getMenuCount() {
        return menuCount;
    }
}
