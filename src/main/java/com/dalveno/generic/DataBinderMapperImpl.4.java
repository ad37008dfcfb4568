package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.DmsSavedOrderListFragmentBinding;
import app.binding.DmsSavedOrderListItemBinding;
import app.binding.DoctorDetailsFragmentBinding;
import app.binding.DoctorListAddChamberLayoutBinding;
import app.binding.DoctorListChamberItemBinding;
import app.binding.DoctorListDialogFragmentBinding;
import app.binding.DoctorListFilterDialogFragmentBinding;
import app.binding.DoctorListFragmentBinding;
import app.binding.DoctorListItemBinding;
import binding.DoctorManageFragmentBinding;
import app.binding.DoctorOrderDetailsFragmentBinding;
import app.binding.DoctorOrderDetailsListItemBinding;
import app.binding.DoctorOrderListFilterDialogFragmentBinding;
import app.binding.DoctorOrderListFragmentBinding;
import app.binding.DoctorOrderListItemBinding;
import app.binding.DoctorOrderSummaryByDoctorFragmentBinding;
import app.binding.DoctorOrderSummaryByDoctorListItemBinding;
import app.binding.DoctorOrderSummaryByProductFragmentBinding;
import app.binding.DoctorOrderSummaryByProductListItemBinding;
import app.binding.DoctorOrderSummaryFilterDialogFragmentBinding;
import app.binding.DoctorOrderSummaryFragmentBinding;
import app.binding.DoctorProposalTypeItemLayoutBinding;
import app.binding.QualaDexAddFragmentBinding;
import app.binding.DoctorVisitCreateFragmentBinding;
import binding.DoctorVisitDetailsFragmentBinding;
import app.binding.DoctorVisitDetailsListItemBinding;
import app.binding.DoctorVisitListFilterDialogFragmentBinding;
import app.binding.DoctorVisitListFragmentBinding;
import app.binding.DoctorVisitListGroupByUserItemBinding;
import app.binding.DoctorVisitListItemBinding;
import app.binding.DoctorVisitPlanCalendarChildItemBinding;
import app.binding.DoctorVisitPlanCalendarFragmentBinding;
import app.binding.DoctorVisitPlanCalendarParentItemBinding;
import app.binding.DoctorVisitPlanDetailsFragmentBinding;
import app.binding.DoctorVisitPlanDetailsItemBinding;
import app.binding.DoctorVisitPlanFilterDialogFragmentBinding;
import app.binding.DoctorVisitPlanFragmentBinding;
import binding.DoctorVisitPlanItemBinding;
import app.binding.DoctorVisitPlanManageFragmentBinding;
import app.binding.DoctorVisitSummaryByBrandFragmentBinding;
import app.binding.DoctorVisitSummaryByBrandListItemBinding;
import app.binding.DoctorVisitSummaryByDoctorFragmentBinding;
import app.binding.DoctorVisitSummaryByDoctorListItemBinding;
import app.binding.DoctorVisitSummaryByProductFragmentBinding;
import app.binding.DoctorVisitSummaryByProductListItemBinding;
import app.binding.DoctorVisitSummaryFilterDialogFragmentBinding;
import app.binding.DoctorVisitSummaryFragmentBinding;
import app.binding.ExamAnswerListFragmentBinding;
import app.binding.ExamAnswerListItemBinding;
import app.binding.ExamDetailsFragmentBinding;

/**
 * Maps a layout id and the tag found on the inflated view to the binding class for that layout. A
 * binding is built only when the tag matches one exact, case-sensitive string, including the
 * "layout/" prefix and the "_0" suffix. Any other tag, even one differing only in case or spacing,
 * is rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 101..150 and their tags to the matching generated binding
  // for the doctor, visit, order and exam screens.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The id alone selects the case, and the tag is only checked afterwards. An id paired with
    // another layout's tag always throws, so it never builds a binding over a view of a different
    // layout.
    switch(localizedLayoutId) {
      // Every case has the same shape: one accepted tag, one binding type, and an exception that
      // names the layout without its "layout/" prefix and "_0" suffix. A new layout in this range
      // needs all three, kept consistent with each other.
      case 101: {
        // The literal is the receiver of equals, so a null tag causes no NullPointerException
        // here. It fails the check and reaches the IllegalArgumentException below, with "null" in
        // the message.
        if ("layout/dms_saved_order_list_fragment_0".equals(tag)) {
          // The component and view are passed through unchanged. This method keeps no reference to
          // either, so every successful call returns a newly constructed binding and repeated
          // calls never share one.
          return new DmsSavedOrderListFragmentBinding(component, view);
        }
        // Throwing here, rather than returning null, separates a known id with a mismatched tag
        // from an unknown id. The unknown id returns null at the end of the method.
        throw new IllegalArgumentException("The tag for dms_saved_order_list_fragment is invalid. Received: " + tag);
      }
      // Each case is wrapped in its own block and ends in either a return or a throw. No case can
      // fall through into the next, so adding or removing a case leaves its neighbours untouched.
      case 102: {
        if ("layout/dms_saved_order_list_item_0".equals(tag)) {
          return new DmsSavedOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dms_saved_order_list_item is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/doctor_details_fragment_0".equals(tag)) {
          return new DoctorDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_details_fragment is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/doctor_list_add_chamber_layout_0".equals(tag)) {
          return new DoctorListAddChamberLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_add_chamber_layout is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/doctor_list_chamber_item_0".equals(tag)) {
          return new DoctorListChamberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_chamber_item is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/doctor_list_dialog_fragment_0".equals(tag)) {
          return new DoctorListDialogFragmentBinding(component, view);
        }
        // The message quotes the received tag as is. For example, a view tagged
        // "layout/doctor_list_item_0" arriving with id 106 produces "The tag for
        // doctor_list_dialog_fragment is invalid. Received: layout/doctor_list_item_0". That shows
        // both the expected layout and the one actually supplied.
        throw new IllegalArgumentException("The tag for doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/doctor_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/doctor_list_fragment_0".equals(tag)) {
          return new DoctorListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_fragment is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/doctor_list_item_0".equals(tag)) {
          return new DoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_item is invalid. Received: " + tag);
      }
      case 110: {
        // The import for this binding type comes from a different package than most others in this
        // file. Moving or renaming that type requires changing the import as well as this
        // constructor call.
        if ("layout/doctor_manage_fragment_0".equals(tag)) {
          return new DoctorManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_manage_fragment is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/doctor_order_details_fragment_0".equals(tag)) {
          return new DoctorOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_fragment is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/doctor_order_details_list_item_0".equals(tag)) {
          return new DoctorOrderDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_list_item is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/doctor_order_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/doctor_order_list_fragment_0".equals(tag)) {
          return new DoctorOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_fragment is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/doctor_order_list_item_0".equals(tag)) {
          return new DoctorOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_item is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/doctor_order_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/doctor_order_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/doctor_order_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/doctor_order_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/doctor_order_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/doctor_order_summary_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_fragment is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/doctor_proposal_type_item_layout_0".equals(tag)) {
          return new DoctorProposalTypeItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_proposal_type_item_layout is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/doctor_service_proposal_add_fragment_0".equals(tag)) {
          return new QualaDexAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_fragment is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/doctor_visit_create_fragment_0".equals(tag)) {
          return new DoctorVisitCreateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_create_fragment is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/doctor_visit_details_fragment_0".equals(tag)) {
          // This binding type is also imported from a different package than its neighbours. The
          // case works only while that import resolves to a class with a (component, view)
          // constructor.
          return new DoctorVisitDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_fragment is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/doctor_visit_details_list_item_0".equals(tag)) {
          return new DoctorVisitDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_list_item is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/doctor_visit_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/doctor_visit_list_fragment_0".equals(tag)) {
          return new DoctorVisitListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_fragment is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/doctor_visit_list_group_by_user_item_0".equals(tag)) {
          return new DoctorVisitListGroupByUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_group_by_user_item is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/doctor_visit_list_item_0".equals(tag)) {
          return new DoctorVisitListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_item is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/doctor_visit_plan_calendar_child_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_child_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/doctor_visit_plan_calendar_fragment_0".equals(tag)) {
          return new DoctorVisitPlanCalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_fragment is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/doctor_visit_plan_calendar_parent_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarParentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_parent_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/doctor_visit_plan_details_fragment_0".equals(tag)) {
          return new DoctorVisitPlanDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_fragment is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/doctor_visit_plan_details_item_0".equals(tag)) {
          return new DoctorVisitPlanDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_item is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/doctor_visit_plan_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/doctor_visit_plan_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_fragment is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/doctor_visit_plan_item_0".equals(tag)) {
          // Same as the two cases above: this binding type's import is from a different package
          // than the rest of the visit-plan bindings. Keep it in step when relocating the class.
          return new DoctorVisitPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/doctor_visit_plan_manage_fragment_0".equals(tag)) {
          return new DoctorVisitPlanManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_manage_fragment is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/doctor_visit_summary_by_brand_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_fragment is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/doctor_visit_summary_by_brand_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_list_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/doctor_visit_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/doctor_visit_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/doctor_visit_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/doctor_visit_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/doctor_visit_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/doctor_visit_summary_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_fragment is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/exam_answer_list_fragment_0".equals(tag)) {
          return new ExamAnswerListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_fragment is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/exam_answer_list_item_0".equals(tag)) {
          return new ExamAnswerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_item is invalid. Received: " + tag);
      }
      // Id 150 is the upper end of the range this method accepts. Extending the range means adding
      // cases here and updating the range stated in the method comment, so that the null return at
      // the end still means "not in this range".
      case 150: {
        if ("layout/exam_details_fragment_0".equals(tag)) {
          return new ExamDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_details_fragment is invalid. Received: " + tag);
      }
    }
    // Ids outside 101..150 fall through to here and yield null rather than an exception. Callers
    // must treat null as "this id is not handled in this range". A wrong tag for a handled id is
    // treated as an error instead.
    return null;
  }
}
