package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.PelreRaListFragmentBinding;
import app.binding.PelreRaListFilterDialogFragmentBinding;
import app.binding.PelreRaListItemBinding;
import app.binding.TaDaLocationUpdateFragmentBinding;
import app.binding.TargetFilterDialogFragmentBinding;
import app.binding.TargetFragmentBinding;
import app.binding.TestBinding;
import app.binding.TestDashboardBinding;
import app.binding.TextInputDoubleLayoutBinding;
import app.binding.TextInputIntLayoutBinding;
import app.binding.TextInputLayoutBinding;
import app.binding.TextLayoutBinding;
import app.binding.TitleEditLayoutBinding;
import app.binding.TitleListLayoutBinding2;
import app.binding.ToDoListItemBinding;
import app.binding.TodaysTaskDoctorVisitPlanItemBinding;
import app.binding.TodaysTaskFragmentBinding;
import app.binding.TodaysTaskZaltaRoFragmentBinding;
import app.binding.TodaysTaskZaltaRoItemBinding;
import app.binding.ZaltaRoCalendarFragmentBinding2;
import app.binding.ZaltaRoDetailsFragmentBinding2;
import app.binding.ZaltaRoDetailsItemBinding;
import app.binding.ZaltaRoDoctorOrChemistListItemBinding2;
import app.binding.ZaltaRoFilterDialogFragmentBinding;
import app.binding.ZaltaRoFragmentBinding;
import app.binding.ZaltaRoItemBinding;
import app.binding.ZaltaRoManageFragmentBinding;
import app.binding.ZaltaRoRoutListItemBinding;
import app.binding.TrainingActivityListItemBinding;
import app.binding.TrainingDetailsFragmentBinding;
import app.binding.TrainingListFragmentBinding;
import app.binding.TrainingListItemBinding;
import app.binding.UpdateAttendanceLocationFragmentBinding;
import app.binding.UpdateChemistLocationFragmentBinding;
import app.binding.UpdateLocationAndImageFragmentBinding;
import app.binding.UserAndRoleListItemBinding;
import app.binding.UserAttendanceReportFragmentBinding;
import app.binding.UserLeaveReportFragmentBinding;
import app.binding.UserWithRoleListDialogFragmentBinding;
import app.binding.UserWithRoleListItemBinding;
import app.binding.ViewDateRangeLayoutBinding;
import app.binding.ViewLocationFragmentBinding;
import app.binding.VisitDetailsFragmentBinding;
import app.binding.VisitListFilterDialogFragmentBinding;
import app.binding.VisitListFragmentBinding;
import app.binding.VisitListItemBinding;
import app.binding.VisitManageFragmentBinding;
import app.binding.VisitMapFragmentBinding;
import app.binding.WeekdaysListItemBinding;
import app.binding.WeekendDetailsFragmentBinding;
import app.binding.WeekendManageFragmentBinding;
import app.binding.WeekendRequestListFilterDialogFragmentBinding;
import app.binding.WeekendRequestListFragmentBinding;
import app.binding.WeekendRequestListItemBinding;

import java.util.ArrayList;
import java.util.List;

// Maps layout ids to their generated binding classes, checking each view's tag first.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids in this file run from 401 to 454 with no gaps. getDataBinder picks the factory
   * method by (id - 1) / 50, so changing one of these values can move its case into a different
   * method.
   */
  private static final int LAYOUT_TAJTADACLAIMLISTFILTERDIALOGFRAGMENT = 401;

  private static final int LAYOUT_TAJTADACLAIMLISTFRAGMENT = 402;

  private static final int LAYOUT_TAJTADACLAIMLISTITEM = 403;

  private static final int LAYOUT_TAJTADALOCATIONUPDATEFRAGMENT = 404;

  private static final int LAYOUT_TARGETFILTERDIALOGFRAGMENT = 405;

  private static final int LAYOUT_TARGETFRAGMENT = 406;

  private static final int LAYOUT_TEST = 407;

  private static final int LAYOUT_TESTDASHBOARD = 408;

  private static final int LAYOUT_TEXTINPUTDOUBLELAYOUT = 409;

  private static final int LAYOUT_TEXTINPUTINTLAYOUT = 410;

  private static final int LAYOUT_TEXTINPUTLAYOUT = 411;

  private static final int LAYOUT_TEXTLAYOUT = 412;

  private static final int LAYOUT_TITLEEDITLAYOUT = 413;

  private static final int LAYOUT_TITLELISTLAYOUT = 414;

  private static final int LAYOUT_TODOLISTITEM = 415;

  private static final int LAYOUT_TODAYSTASKDOCTORVISITPLANITEM = 416;

  private static final int LAYOUT_TODAYSTASKFRAGMENT = 417;

  private static final int LAYOUT_TODAYSTASKTOURPLANFRAGMENT = 418;

  private static final int LAYOUT_TODAYSTASKTOURPLANITEM = 419;

  private static final int LAYOUT_TOURPLANCALENDARFRAGMENT = 420;

  private static final int LAYOUT_TOURPLANDETAILSFRAGMENT = 421;

  private static final int LAYOUT_TOURPLANDETAILSITEM = 422;

  private static final int LAYOUT_TOURPLANDOCTORORCHEMISTLISTITEM = 423;

  private static final int LAYOUT_TOURPLANFILTERDIALOGFRAGMENT = 424;

  private static final int LAYOUT_TOURPLANFRAGMENT = 425;

  private static final int LAYOUT_TOURPLANITEM = 426;

  private static final int LAYOUT_TOURPLANMANAGEFRAGMENT = 427;

  private static final int LAYOUT_TOURPLANROUTLISTITEM = 428;

  private static final int LAYOUT_TRAININGACTIVITYLISTITEM = 429;

  private static final int LAYOUT_TRAININGDETAILSFRAGMENT = 430;

  private static final int LAYOUT_TRAININGLISTFRAGMENT = 431;

  private static final int LAYOUT_TRAININGLISTITEM = 432;

  private static final int LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT = 433;

  private static final int LAYOUT_UPDATECHEMISTLOCATIONFRAGMENT = 434;

  private static final int LAYOUT_UPDATELOCATIONANDIMAGEFRAGMENT = 435;

  private static final int LAYOUT_USERANDROLELISTITEM = 436;

  private static final int LAYOUT_USERATTENDANCEREPORTFRAGMENT = 437;

  private static final int LAYOUT_USERLEAVEREPORTFRAGMENT = 438;

  private static final int LAYOUT_USERWITHROLELISTDIALOGFRAGMENT = 439;

  private static final int LAYOUT_USERWITHROLELISTITEM = 440;

  private static final int LAYOUT_VIEWDATERANGELAYOUT = 441;

  private static final int LAYOUT_VIEWLOCATIONFRAGMENT = 442;

  private static final int LAYOUT_VISITDETAILSFRAGMENT = 443;

  private static final int LAYOUT_VISITLISTFILTERDIALOGFRAGMENT = 444;

  private static final int LAYOUT_VISITLISTFRAGMENT = 445;

  private static final int LAYOUT_VISITLISTITEM = 446;

  private static final int LAYOUT_VISITMANAGEFRAGMENT = 447;

  private static final int LAYOUT_VISITMAPFRAGMENT = 448;

  private static final int LAYOUT_WEEKDAYSLISTITEM = 449;

  private static final int LAYOUT_WEEKENDDETAILSFRAGMENT = 450;

  private static final int LAYOUT_WEEKENDMANAGEFRAGMENT = 451;

  private static final int LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT = 452;

  private static final int LAYOUT_WEEKENDREQUESTLISTFRAGMENT = 453;

  /**
   * 454 is the highest id here. It falls in block (454 - 1) / 50 = 9, so its case must live in
   * createLayoutBindingPartTwo.
   */
  private static final int LAYOUT_WEEKENDREQUESTLISTITEM = 454;

  /**
   * Maps a public layout resource id to the internal id used by the switches below. The capacity
   * is only a starting size, since SparseIntArray grows as needed. A key that was never put reads
   * back as 0, which getDataBinder treats as "not handled here", so no internal id may be 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(454);

  /**
   * Builds the binding for internal ids in block 8, which is 401 through 450: (401 - 1) / 50 = 8
   * and (450 - 1) / 50 = 8. A case for an id outside that range would never be reached from
   * getDataBinder.
   */
  private final ViewDataBinding createLayoutBindingPartOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_TAJTADACLAIMLISTFILTERDIALOGFRAGMENT: {
        // The tag must equal this string exactly, including the "layout/" prefix and the "_0"
        // suffix. The literal is on the left, so a null tag would only fail the match;
        // getDataBinder already rejects a null tag before dispatching.
        if ("layout/ta_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new PelreRaListFilterDialogFragmentBinding(component, view);
        }
        // A known layout with the wrong tag is an error, not a null result. The message carries
        // the received tag so the mismatching view can be traced.
        throw new IllegalArgumentException("The tag for ta_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TAJTADACLAIMLISTFRAGMENT: {
        if ("layout/ta_da_claim_list_fragment_0".equals(tag)) {
          return new PelreRaListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TAJTADACLAIMLISTITEM: {
        if ("layout/ta_da_claim_list_item_0".equals(tag)) {
          return new PelreRaListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TAJTADALOCATIONUPDATEFRAGMENT: {
        if ("layout/ta_da_location_update_fragment_0".equals(tag)) {
          return new TaDaLocationUpdateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_location_update_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETFILTERDIALOGFRAGMENT: {
        if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
          return new TargetFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TARGETFRAGMENT: {
        if ("layout/target_fragment_0".equals(tag)) {
          return new TargetFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEST: {
        if ("layout/test_0".equals(tag)) {
          return new TestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTDASHBOARD: {
        if ("layout/test_dashboard_0".equals(tag)) {
          return new TestDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTDOUBLELAYOUT: {
        if ("layout/text_input_double_layout_0".equals(tag)) {
          return new TextInputDoubleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_double_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTINTLAYOUT: {
        if ("layout/text_input_int_layout_0".equals(tag)) {
          return new TextInputIntLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_int_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTINPUTLAYOUT: {
        if ("layout/text_input_layout_0".equals(tag)) {
          return new TextInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTLAYOUT: {
        if ("layout/text_layout_0".equals(tag)) {
          return new TextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEEDITLAYOUT: {
        if ("layout/title_edit_layout_0".equals(tag)) {
          return new TitleEditLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLELISTLAYOUT: {
        if ("layout/title_list_layout_0".equals(tag)) {
          return new TitleListLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TODOLISTITEM: {
        if ("layout/to_do_list_item_0".equals(tag)) {
          return new ToDoListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for to_do_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKDOCTORVISITPLANITEM: {
        if ("layout/todays_task_doctor_visit_plan_item_0".equals(tag)) {
          return new TodaysTaskDoctorVisitPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_doctor_visit_plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKFRAGMENT: {
        if ("layout/todays_task_fragment_0".equals(tag)) {
          return new TodaysTaskFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKTOURPLANFRAGMENT: {
        if ("layout/todays_task_tour_plan_fragment_0".equals(tag)) {
          return new TodaysTaskZaltaRoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_tour_plan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYSTASKTOURPLANITEM: {
        if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
          return new TodaysTaskZaltaRoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANCALENDARFRAGMENT: {
        if ("layout/tour_plan_calendar_fragment_0".equals(tag)) {
          return new ZaltaRoCalendarFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_calendar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANDETAILSFRAGMENT: {
        if ("layout/tour_plan_details_fragment_0".equals(tag)) {
          return new ZaltaRoDetailsFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANDETAILSITEM: {
        if ("layout/tour_plan_details_item_0".equals(tag)) {
          return new ZaltaRoDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANDOCTORORCHEMISTLISTITEM: {
        if ("layout/tour_plan_doctor_or_chemist_list_item_0".equals(tag)) {
          return new ZaltaRoDoctorOrChemistListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_doctor_or_chemist_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANFILTERDIALOGFRAGMENT: {
        if ("layout/tour_plan_filter_dialog_fragment_0".equals(tag)) {
          return new ZaltaRoFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANFRAGMENT: {
        if ("layout/tour_plan_fragment_0".equals(tag)) {
          return new ZaltaRoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANITEM: {
        if ("layout/tour_plan_item_0".equals(tag)) {
          return new ZaltaRoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANMANAGEFRAGMENT: {
        if ("layout/tour_plan_manage_fragment_0".equals(tag)) {
          return new ZaltaRoManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANROUTLISTITEM: {
        if ("layout/tour_plan_rout_list_item_0".equals(tag)) {
          return new ZaltaRoRoutListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_rout_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGACTIVITYLISTITEM: {
        if ("layout/training_activity_list_item_0".equals(tag)) {
          return new TrainingActivityListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGDETAILSFRAGMENT: {
        if ("layout/training_details_fragment_0".equals(tag)) {
          return new TrainingDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGLISTFRAGMENT: {
        if ("layout/training_list_fragment_0".equals(tag)) {
          return new TrainingListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAININGLISTITEM: {
        if ("layout/training_list_item_0".equals(tag)) {
          return new TrainingListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEATTENDANCELOCATIONFRAGMENT: {
        if ("layout/update_attendance_location_fragment_0".equals(tag)) {
          return new UpdateAttendanceLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATECHEMISTLOCATIONFRAGMENT: {
        if ("layout/update_chemist_location_fragment_0".equals(tag)) {
          return new UpdateChemistLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_chemist_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATELOCATIONANDIMAGEFRAGMENT: {
        if ("layout/update_location_and_image_fragment_0".equals(tag)) {
          return new UpdateLocationAndImageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_location_and_image_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERANDROLELISTITEM: {
        if ("layout/user_and_role_list_item_0".equals(tag)) {
          return new UserAndRoleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_and_role_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERATTENDANCEREPORTFRAGMENT: {
        if ("layout/user_attendance_report_fragment_0".equals(tag)) {
          return new UserAttendanceReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_attendance_report_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLEAVEREPORTFRAGMENT: {
        if ("layout/user_leave_report_fragment_0".equals(tag)) {
          return new UserLeaveReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_leave_report_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERWITHROLELISTDIALOGFRAGMENT: {
        if ("layout/user_with_role_list_dialog_fragment_0".equals(tag)) {
          return new UserWithRoleListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_with_role_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERWITHROLELISTITEM: {
        if ("layout/user_with_role_list_item_0".equals(tag)) {
          return new UserWithRoleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_with_role_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATERANGELAYOUT: {
        if ("layout/view_date_range_layout_0".equals(tag)) {
          return new ViewDateRangeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_range_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOCATIONFRAGMENT: {
        if ("layout/view_location_fragment_0".equals(tag)) {
          return new ViewLocationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITDETAILSFRAGMENT: {
        if ("layout/visit_details_fragment_0".equals(tag)) {
          return new VisitDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITLISTFILTERDIALOGFRAGMENT: {
        if ("layout/visit_list_filter_dialog_fragment_0".equals(tag)) {
          return new VisitListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITLISTFRAGMENT: {
        if ("layout/visit_list_fragment_0".equals(tag)) {
          return new VisitListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITLISTITEM: {
        if ("layout/visit_list_item_0".equals(tag)) {
          return new VisitListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITMANAGEFRAGMENT: {
        if ("layout/visit_manage_fragment_0".equals(tag)) {
          return new VisitManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITMAPFRAGMENT: {
        if ("layout/visit_map_fragment_0".equals(tag)) {
          return new VisitMapFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKDAYSLISTITEM: {
        if ("layout/weekdays_list_item_0".equals(tag)) {
          return new WeekdaysListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekdays_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKENDDETAILSFRAGMENT: {
        if ("layout/weekend_details_fragment_0".equals(tag)) {
          return new WeekendDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_details_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id that has no case above. The null goes straight back through
    // getDataBinder to its caller.
    return null;
  }

  /**
   * Builds the binding for internal ids in block 9: (451 - 1) / 50 = 9 and (500 - 1) / 50 = 9.
   * This file defines only 451 through 454. An id of 501 or more would need a block 10 case in
   * getDataBinder.
   */
  private final ViewDataBinding createLayoutBindingPartTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_WEEKENDMANAGEFRAGMENT: {
        if ("layout/weekend_manage_fragment_0".equals(tag)) {
          return new WeekendManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT: {
        if ("layout/weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
          return new WeekendRequestListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKENDREQUESTLISTFRAGMENT: {
        if ("layout/weekend_request_list_fragment_0".equals(tag)) {
          return new WeekendRequestListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_request_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKENDREQUESTLISTITEM: {
        if ("layout/weekend_request_list_item_0".equals(tag)) {
          return new WeekendRequestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_request_list_item is invalid. Received: " + tag);
      }
    }
    // Same as in block 8: an id with no case here yields null rather than an exception.
    return null;
  }

  /**
   * Declares the base adapters library's mapper as this mapper's only dependency, so the list is
   * sized for one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * There are three outcomes for a single view. An unknown layoutId returns null. A known layout
   * whose view has no tag throws RuntimeException. A tag that does not match the layout throws
   * IllegalArgumentException from the factory method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped layoutId reads back as 0, so the > 0 test below is the "unknown layout" check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked for null once here, before dispatch, so no factory method sees a null
      // tag from this path.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each factory method handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Worked values: id 401 gives 400 / 50 = 8, id 450 gives 449 / 50 = 8, and id 451 gives
        // 450 / 50 = 9. Subtracting 1 first keeps id 50 in block 0 and id 51 in block 1.
        case 0: {
          return createBindingForLayout(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingForLayout2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingForLayout3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return createDataBinder(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return createBindingForLayoutTag(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        }
        // Internal ids 401 to 450.
        case 8: {
          return createLayoutBindingPartOne(component, view, localizedLayoutId, tag);
        }
        // Internal ids 451 to 500, of which 451 to 454 exist in this file.
        case 9: {
          return createLayoutBindingPartTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Unknown layout ids end here, and so would any block number above 9, because the switch has
    // no default.
    return null;
  }

  /**
   * A null or empty array returns null. For a known layout only views[0] is checked, and it must
   * carry a tag or a RuntimeException is thrown. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule applies as in the single-view overload.
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
