package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.AccompanyWithAddListItemBinding;
import binding.AccompanyWithListItemBinding;
import app.binding.AccompanyWithManageDialogFragmentBinding;
import app.binding.AlertDialogWithRadioButtonBinding;
import app.binding.AlertDialogueWithProgressBarBinding;
import app.binding.AnsweringQuestionLayoutBinding;
import binding.ApproveLayoutBinding;
import app.binding.AttendanceAddFragmentBinding;
import app.binding.AttendanceDetailsFragmentBinding;
import app.binding.AttendanceListFragmentBinding;
import app.binding.AttendanceListItemBinding;
import app.binding.AttendanceMonthlyReportFilterDialogFragmentBinding;
import app.binding.AttendanceMonthlyReportFragmentBinding;
import app.binding.AttendanceSummaryByMarketFragmentBinding;
import app.binding.AttendanceSummaryByMarketListItemBinding;
import app.binding.AttendanceSummaryFilterDialogFragmentBinding;
import app.binding.AttendanceSummaryFragmentBinding;
import app.binding.BalanceDetailsLayoutBinding;
import app.binding.BarChartItemLayoutBinding;
import app.binding.BreadCrumbListItemBinding;
import app.binding.CallPlanBrandWiseBrandTitleBinding;
import app.binding.CallPlanBrandWiseCalendarTitleBinding;
import app.binding.CallPlanBrandWiseDoctorListItemBinding;
import app.binding.CallPlanBrandWiseFragmentBinding;
import app.binding.CallPlanBrandWiseListItemBinding;
import app.binding.CallPlanDateWiseFragmentBinding;
import app.binding.CallPlanDateWiseListChildItemBinding;
import app.binding.CallPlanDateWiseListItemBinding;
import app.binding.CallPlanDoctorWiseFragmentBinding;
import app.binding.CallPlanDoctorWiseListChildItemBinding;
import app.binding.CallPlanDoctorWiseListItemBinding;
import app.binding.CallPlanFragmentBinding;
import app.binding.CallPlanHorizontalCalendarListItemBinding;
import app.binding.CampaignListFragmentBinding;
import app.binding.CampaignListItemBinding;
import app.binding.CampaignSelectionDialogBinding;
import app.binding.ChamberDetailsFragmentBinding;
import app.binding.ChamberListFragmentBinding;
import binding.ChamberListItemBinding;
import app.binding.ChamberListItemAtDoctorDetailsBinding;
import app.binding.ChamberManageFragmentBinding;
import app.binding.ChamberWithAddressListItemBinding;
import app.binding.ChangePasswordFragmentBinding;
import app.binding.ChemistBalanceDialogFragmentBinding;
import app.binding.ChemistDetailsFragmentBinding;
import app.binding.ChemistDetailsLayoutBinding;
import app.binding.ChemistLayoutBinding;
import app.binding.ChemistListDialogFragmentBinding;
import app.binding.ChemistListFilterDialogFragmentBinding;
import app.binding.ChemistListFragmentBinding;

/**
 * Maps a numeric layout id, together with the tag found on a view, to the ViewDataBinding subclass
 * for that layout. A binding is only built when the view's tag names the layout the id stands for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layouts 1..50 after checking that the view's tag matches the layout.
  private final ViewDataBinding createBindingForLayout(final DataBindingComponent component, final View view, final int layoutId, final Object tag) {
    // The ids run from 1 to 50 without gaps and follow the alphabetical order of the layout names,
    // from accompany_with_add_list_item to chemist_list_fragment. A new layout name placed inside
    // that order would take an existing number. Every later case and every value passed as
    // layoutId would then have to move with it, or views would be paired with the wrong expected
    // tag and fail the check.
    switch(layoutId) {
      // Every case has the same shape: the id selects exactly one expected tag, which must match
      // exactly. On a mismatch the case throws rather than falling through, so no other layout is
      // tried for that view.
      case 1: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and ends at the throw below with "Received: null". Only the suffix
        // _0 is accepted. A tag with the same layout name and any other suffix is rejected just
        // like a tag for a different layout.
        if ("layout/accompany_with_add_list_item_0".equals(tag)) {
          return new AccompanyWithAddListItemBinding(component, view);
        }
        // The message includes the received tag, which shows what the view carried when it
        // disagrees with the id. The layout name in the message is the one the id expected.
        throw new IllegalArgumentException("The tag for accompany_with_add_list_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/accompany_with_list_item_0".equals(tag)) {
          return new AccompanyWithListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_list_item is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/accompany_with_manage_dialog_fragment_0".equals(tag)) {
          return new AccompanyWithManageDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_manage_dialog_fragment is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/alert_dialog_with_radio_button_0".equals(tag)) {
          return new AlertDialogWithRadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_with_radio_button is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/alert_dialogue_with_progress_bar_0".equals(tag)) {
          return new AlertDialogueWithProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialogue_with_progress_bar is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/answering_question_layout_0".equals(tag)) {
          return new AnsweringQuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answering_question_layout is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/approve_layout_0".equals(tag)) {
          return new ApproveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/attendance_add_fragment_0".equals(tag)) {
          return new AttendanceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/attendance_details_fragment_0".equals(tag)) {
          return new AttendanceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_details_fragment is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/attendance_list_fragment_0".equals(tag)) {
          return new AttendanceListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/attendance_list_item_0".equals(tag)) {
          return new AttendanceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_item is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/attendance_monthly_report_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/attendance_monthly_report_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_fragment is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/attendance_summary_by_market_fragment_0".equals(tag)) {
          return new AttendanceSummaryByMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_fragment is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/attendance_summary_by_market_list_item_0".equals(tag)) {
          return new AttendanceSummaryByMarketListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_list_item is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/attendance_summary_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/attendance_summary_fragment_0".equals(tag)) {
          return new AttendanceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_fragment is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/balance_details_layout_0".equals(tag)) {
          return new BalanceDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for balance_details_layout is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/bar_chart_item_layout_0".equals(tag)) {
          return new BarChartItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/bread_crumb_list_item_0".equals(tag)) {
          return new BreadCrumbListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/call_plan_brand_wise_brand_title_0".equals(tag)) {
          return new CallPlanBrandWiseBrandTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_brand_title is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/call_plan_brand_wise_calendar_title_0".equals(tag)) {
          return new CallPlanBrandWiseCalendarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_calendar_title is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/call_plan_brand_wise_doctor_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_doctor_list_item is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/call_plan_brand_wise_fragment_0".equals(tag)) {
          return new CallPlanBrandWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_fragment is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/call_plan_brand_wise_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_list_item is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/call_plan_date_wise_fragment_0".equals(tag)) {
          return new CallPlanDateWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_fragment is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/call_plan_date_wise_list_child_item_0".equals(tag)) {
          return new CallPlanDateWiseListChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_child_item is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/call_plan_date_wise_list_item_0".equals(tag)) {
          return new CallPlanDateWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_item is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/call_plan_doctor_wise_fragment_0".equals(tag)) {
          return new CallPlanDoctorWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_doctor_wise_fragment is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/call_plan_doctor_wise_list_child_item_0".equals(tag)) {
          return new CallPlanDoctorWiseListChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_child_item is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/call_plan_doctor_wise_list_item_0".equals(tag)) {
          return new CallPlanDoctorWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_item is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/call_plan_fragment_0".equals(tag)) {
          return new CallPlanFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_fragment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/call_plan_horizontal_calendar_list_item_0".equals(tag)) {
          return new CallPlanHorizontalCalendarListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_horizontal_calendar_list_item is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/campaign_list_fragment_0".equals(tag)) {
          return new CampaignListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_list_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/campaign_list_item_0".equals(tag)) {
          return new CampaignListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_list_item is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/campaign_selection_dialog_0".equals(tag)) {
          return new CampaignSelectionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_selection_dialog is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/chamber_details_fragment_0".equals(tag)) {
          return new ChamberDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_details_fragment is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/chamber_list_fragment_0".equals(tag)) {
          return new ChamberListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_list_fragment is invalid. Received: " + tag);
      }
      // With layoutId 39 and tag "layout/chamber_list_item_0" the result is a
      // ChamberListItemBinding. The same id with "layout/chamber_list_fragment_0" throws, because
      // that tag belongs to id 38. The id and the tag must agree; neither one alone decides the
      // binding.
      case 39: {
        if ("layout/chamber_list_item_0".equals(tag)) {
          return new ChamberListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_list_item is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/chamber_list_item_at_doctor_details_0".equals(tag)) {
          return new ChamberListItemAtDoctorDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_list_item_at_doctor_details is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/chamber_manage_fragment_0".equals(tag)) {
          return new ChamberManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_manage_fragment is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/chamber_with_address_list_item_0".equals(tag)) {
          return new ChamberWithAddressListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_with_address_list_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/change_password_fragment_0".equals(tag)) {
          return new ChangePasswordFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/chemist_balance_dialog_fragment_0".equals(tag)) {
          return new ChemistBalanceDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_balance_dialog_fragment is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/chemist_details_fragment_0".equals(tag)) {
          return new ChemistDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_details_fragment is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/chemist_details_layout_0".equals(tag)) {
          return new ChemistDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_details_layout is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/chemist_layout_0".equals(tag)) {
          return new ChemistLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_layout is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/chemist_list_dialog_fragment_0".equals(tag)) {
          return new ChemistListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_list_dialog_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/chemist_list_filter_dialog_fragment_0".equals(tag)) {
          return new ChemistListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Case 50 is the highest id handled. Id 51 and above match no case and reach the null
      // return.
      case 50: {
        if ("layout/chemist_list_fragment_0".equals(tag)) {
          return new ChemistListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_list_fragment is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 1..50, including 0 and negative ids. The view and tag are never
    // examined on this path. An unknown id therefore yields null with no exception, while a known
    // id with the wrong tag throws, so callers face two different failure modes.
    return null;
  }

}
