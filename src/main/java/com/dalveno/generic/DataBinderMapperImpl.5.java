package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.FilterApprovalLayoutBinding;
import app.binding.InstituteListItemBinding;
import app.binding.ExamListV2ItemBinding;
import app.binding.ExpenseClaimManageFragmentBinding;
import app.binding.FilterCheckboxLayoutBinding;
import app.binding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;
import app.binding.ExamProgressListFragmentBinding;
import app.binding.ExpenseClaimSummaryDailyItemBinding;
import app.binding.FilterDateRangeLayoutBinding;
import app.binding.InvoiceAndDueReportByUserFragmentBinding;
import app.binding.ExamProgressListItemBinding;
import app.binding.ExpenseClaimSummaryDailyTotalBinding;
import app.binding.FilterMonthYearLayoutBinding;
import app.binding.InvoiceAndDueReportByUserListItemBinding;
import app.binding.ExamQuestionFragmentBinding;
import app.binding.ExpenseClaimSummaryFilterDialogFragmentBinding;
import app.binding.FilterSpinnerLayoutBinding;
import binding.InvoiceDetailsFragmentBinding;
import app.binding.ExamQuestionLayoutBinding;
import app.binding.ExpenseClaimSummaryFragmentBinding;
import app.binding.FilterStatusLayoutBinding;
import binding.InvoiceDpListItemForPaymentBinding;
import app.binding.ExamResultFragmentBinding;
import app.binding.ExpenseClaimSummaryMonthlyItemBinding;
import app.binding.FilterTopLayoutBinding;
import app.binding.InvoiceForDpDetailsFragmentBinding;
import app.binding.ExamResultSummaryFragmentBinding;
import app.binding.SyvaNorDetailsFragmentBinding;
import app.binding.FragmentDashboardBinding;
import app.binding.ExamV2AddFragmentBinding;
import app.binding.SyvaNorListFilterDialogFragmentBinding;
import app.binding.HorizontalCalendarListItemBinding;
import binding.ExamListFragmentBinding;
import binding.ExamV2AddSwipeItemBinding;
import app.binding.SyvaNorListFragmentBinding;
import app.binding.ImageAddLayoutBinding;
import app.binding.ExamListItemBinding;
import app.binding.ExpenseClaimDetailsFragmentBinding;
import app.binding.SyvaNorListItemBinding;
import app.binding.ImageLayoutBinding;
import app.binding.ExamListV2ActiveItemBinding;
import app.binding.ExpenseClaimListFilterDialogFragmentBinding;
import app.binding.FileDisplayLayoutBinding;
import app.binding.InstituteDetailsFragmentBinding;
import app.binding.ExamListV2FilterDialogFragmentBinding;
import app.binding.ExpenseClaimListFragmentBinding;
import app.binding.FileLayoutBinding;
import app.binding.InstituteListFragmentBinding;
import app.binding.ExamListV2FragmentBinding;
import app.binding.ExpenseClaimListItemBinding;

// Maps layout tags to generated binding objects.
// This part covers a run of layouts, from the exam list fragment to the invoice for DP details,
// and creates the matching binding for each layout id, or throws when the tag does not match.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout id in the range 151 to 200 inclusive. The id picks the case,
   * and the tag must then match that layout's name exactly. An id outside the range returns null,
   * while an id inside it with the wrong tag throws, so a caller can tell an unhandled id from a
   * mismatched tag.
   */
  private final ViewDataBinding createBindingForLayout3(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case is its own braced block that ends in either a return or a throw, so no case falls
    // through to the next. A new case needs the same shape, or it would run on into the following
    // layout's check.
    switch (layoutId) {
      // Ids follow the alphabetical order of the layout names, one per layout, with no gaps from
      // 151 to 200. The number and the tag literal in a case must name the same layout. If they
      // drift apart, that layout always throws here instead of binding.
      case 151: {
        // The literal is the receiver of equals, so a null tag causes no NullPointerException
        // here. It fails the comparison and reaches the throw below, with "Received: null" in the
        // message. The match is exact and case sensitive, including the "layout/" prefix and the
        // "_0" suffix, so "layout/exam_list_fragment_1" also throws.
        if ("layout/exam_list_fragment_0".equals(tag)) {
          return new ExamListFragmentBinding(component, view);
        }
        // The message carries the tag that was actually received, which shows which view arrived
        // under this id. Keep the concatenation so the failing value appears in the stack trace.
        throw new IllegalArgumentException("The tag for exam_list_fragment is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/exam_list_item_0".equals(tag)) {
          return new ExamListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_item is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/exam_list_v2_active_item_0".equals(tag)) {
          return new ExamListV2ActiveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_active_item is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/exam_list_v2_filter_dialog_fragment_0".equals(tag)) {
          return new ExamListV2FilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/exam_list_v2_fragment_0".equals(tag)) {
          return new ExamListV2FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_fragment is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/exam_list_v2_item_0".equals(tag)) {
          return new ExamListV2ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_item is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/exam_progress_list_fragment_0".equals(tag)) {
          return new ExamProgressListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_fragment is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/exam_progress_list_item_0".equals(tag)) {
          return new ExamProgressListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_item is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/exam_question_fragment_0".equals(tag)) {
          return new ExamQuestionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_fragment is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/exam_question_layout_0".equals(tag)) {
          return new ExamQuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_layout is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/exam_result_fragment_0".equals(tag)) {
          return new ExamResultFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_fragment is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/exam_result_summary_fragment_0".equals(tag)) {
          return new ExamResultSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_summary_fragment is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/exam_v2_add_fragment_0".equals(tag)) {
          return new ExamV2AddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_fragment is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/exam_v2_add_swipe_item_0".equals(tag)) {
          return new ExamV2AddSwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_swipe_item is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/expense_claim_details_fragment_0".equals(tag)) {
          return new ExpenseClaimDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_details_fragment is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/expense_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/expense_claim_list_fragment_0".equals(tag)) {
          return new ExpenseClaimListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_fragment is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/expense_claim_list_item_0".equals(tag)) {
          return new ExpenseClaimListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_item is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/expense_claim_manage_fragment_0".equals(tag)) {
          return new ExpenseClaimManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_manage_fragment is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/expense_claim_summary_daily_item_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_item is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/expense_claim_summary_daily_total_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_total is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/expense_claim_summary_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/expense_claim_summary_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_fragment is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/expense_claim_summary_monthly_item_0".equals(tag)) {
          return new ExpenseClaimSummaryMonthlyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_monthly_item is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/field_force_details_fragment_0".equals(tag)) {
          return new SyvaNorDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_details_fragment is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/field_force_list_filter_dialog_fragment_0".equals(tag)) {
          return new SyvaNorListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/field_force_list_fragment_0".equals(tag)) {
          return new SyvaNorListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/field_force_list_item_0".equals(tag)) {
          return new SyvaNorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/file_display_layout_0".equals(tag)) {
          return new FileDisplayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/file_layout_0".equals(tag)) {
          return new FileLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/filter_approval_layout_0".equals(tag)) {
          return new FilterApprovalLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_approval_layout is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/filter_checkbox_layout_0".equals(tag)) {
          return new FilterCheckboxLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_checkbox_layout is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/filter_date_range_layout_0".equals(tag)) {
          return new FilterDateRangeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/filter_month_year_layout_0".equals(tag)) {
          return new FilterMonthYearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/filter_spinner_layout_0".equals(tag)) {
          return new FilterSpinnerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/filter_status_layout_0".equals(tag)) {
          return new FilterStatusLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/filter_top_layout_0".equals(tag)) {
          return new FilterTopLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/horizontal_calendar_list_item_0".equals(tag)) {
          return new HorizontalCalendarListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_calendar_list_item is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/image_add_layout_0".equals(tag)) {
          return new ImageAddLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/image_layout_0".equals(tag)) {
          return new ImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/institute_details_fragment_0".equals(tag)) {
          return new InstituteDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for institute_details_fragment is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/institute_list_fragment_0".equals(tag)) {
          return new InstituteListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for institute_list_fragment is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/institute_list_item_0".equals(tag)) {
          return new InstituteListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for institute_list_item is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/invoice_and_due_report_by_user_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceAndDueReportByUserFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/invoice_and_due_report_by_user_fragment_0".equals(tag)) {
          return new InvoiceAndDueReportByUserFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_fragment is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/invoice_and_due_report_by_user_list_item_0".equals(tag)) {
          return new InvoiceAndDueReportByUserListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_list_item is invalid. Received: " + tag);
      }
      // Worked example: id 198 with tag "layout/invoice_details_fragment_0" returns an
      // InvoiceDetailsFragmentBinding built from the given component and view. Id 198 with any
      // other tag throws. Id 201 matches no case and returns null.
      case 198: {
        if ("layout/invoice_details_fragment_0".equals(tag)) {
          return new InvoiceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_details_fragment is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/invoice_dp_list_item_for_payment_0".equals(tag)) {
          return new InvoiceDpListItemForPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_dp_list_item_for_payment is invalid. Received: " + tag);
      }
      // Highest id handled in this method, the fiftieth case counting from 151. Any id above 200
      // skips the switch entirely and gets null, not an exception.
      case 200: {
        if ("layout/invoice_for_dp_details_fragment_0".equals(tag)) {
          return new InvoiceForDpDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_details_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches the id, since every case either returns or throws. Null
    // here means the id is not handled by this method, not that the tag was bad. A caller that
    // uses the result without a null check fails with a NullPointerException.
    return null;
  }

}
