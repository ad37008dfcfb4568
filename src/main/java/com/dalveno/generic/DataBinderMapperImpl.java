/*
 * Turns an inflated layout's root view into the typed binding object for that layout.
 * getDataBinder first translates an R.layout id through layoutIds into a dense number from 1 to
 * 454, returning null when the layout is not listed. It then rejects a view without a tag and
 * picks one of ten factory methods by the block of 50 the number falls in. Each factory method
 * checks that the root tag reads "layout/<name>_0" for exactly that layout before constructing the
 * binding, and throws when it does not. getLayoutId runs the other way, from a tag back to the
 * R.layout id, and convertBrIdToString names variable ids; both read lazily built nested tables.
 */
package com.dalveno.generic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

import com.dalveno.seliconPlus.sharifPharma.R;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.AccompanyWithAddListItemBinding;
import app.binding.AccompanyWithListItemBinding;
import app.binding.AccompanyWithManageDialogFragmentBinding;
import app.binding.AlertDialogWithRadioButtonBinding;
import app.binding.AlertDialogueWithProgressBarBinding;
import app.binding.AnsweringQuestionLayoutBinding;
import app.binding.ApproveLayoutBinding;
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
import app.binding.ChamberListItemBinding;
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
import app.binding.ChemistListItemBinding;
import app.binding.ChemistManageFragmentBinding;
import app.binding.ChemistSubSegmentListItemBinding;
import app.binding.ChemistSubSegmentManageFragmentBinding;
import app.binding.CommonDialogFragmentBinding;
import app.binding.CommonDialogListItemBinding;
import app.binding.CommonSingleSelectDialogFragmentBinding;
import app.binding.CommonSingleSelectDialogListItemBinding;
import app.binding.CompetetitorProductListFragmentBinding;
import app.binding.CompetitorBrandDialogFragmentBinding;
import app.binding.CompetitorProductListItemBinding;
import app.binding.CompetitorProductManageFragmentBinding;
import app.binding.CustomCheckBoxBinding;
import app.binding.CustomRadioButtonBinding;
import app.binding.CustomTextForExamResultBinding;
import app.binding.DailySalesTargetAchievementFragmentBinding;
import app.binding.DailySalesTargetListItemBinding;
import app.binding.DashboardDialogTopLayoutBinding;
import app.binding.DashboardFeaturesListItemBinding;
import app.binding.DashboardFragmentDialogFragmentBinding;
import app.binding.DashboardListItemBinding;
import app.binding.DashboardMenuFragmentBinding;
import app.binding.DashboardOrderCountItemBinding;
import app.binding.DashboardPrescriberCountItemBinding;
import app.binding.DashboardTodaysTaskItemBinding;
import app.binding.DateLayoutBinding;
import app.binding.DcrProductDialogFragmentBinding;
import app.binding.DcrProductDialogListItemBinding;
import app.binding.DeliveryDateLayoutBinding;
import app.binding.DialogTopLayoutBinding;
import app.binding.DmsEntryPaymentFragmentBinding;
import app.binding.DmsInvoiceItemsListBinding;
import app.binding.CalmeLiaAdditionalDiscountListItemBinding;
import app.binding.CalmeLiaDetailsFragmentBinding;
import app.binding.CalmeLiaDetailsListItemBinding;
import app.binding.CalmeLiaItemDetailsListBinding;
import app.binding.CalmeLiaListFilterDialogBinding;
import app.binding.CalmeLiaListFragmentBinding;
import app.binding.CalmeLiaListItemBinding;
import app.binding.CalmeLiaListItemLayoutBinding;
import app.binding.CalmeLiaManageFragmentBinding;
import app.binding.CalmeLiaManageProductLayoutBinding;
import app.binding.CalmeLiaPreviewDialogFragmentBinding;
import app.binding.CalmeLiaProductDialogFragmentBinding;
import app.binding.CalmeLiaProductDialogListItemBinding;
import app.binding.DmsPaymentDetailsFragmentBinding;
import app.binding.DmsPaymentListFilterDialogFragmentBinding;
import app.binding.DmsPaymentListFragmentBinding;
import app.binding.DmsPaymentListItemBinding;
import app.binding.DmsSalesReturnListFilterDialogFragmentBinding;
import app.binding.DmsSavedOrderListFragmentBinding;
import app.binding.DmsSavedOrderListItemBinding;
import app.binding.DoctorDetailsFragmentBinding;
import app.binding.DoctorListAddChamberLayoutBinding;
import app.binding.DoctorListChamberItemBinding;
import app.binding.DoctorListDialogFragmentBinding;
import app.binding.DoctorListFilterDialogFragmentBinding;
import app.binding.DoctorListFragmentBinding;
import app.binding.DoctorListItemBinding;
import app.binding.DoctorDetailsBinding;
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
import app.binding.DoctorVisitDetailBinding;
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
import app.binding.DoctorVisitPlanItemBinding;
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
import app.binding.InvoiceDetailsFragmentBinding;
import app.binding.ExamQuestionLayoutBinding;
import app.binding.ExpenseClaimSummaryFragmentBinding;
import app.binding.FilterStatusLayoutBinding;
import app.binding.InvoiceDpListItemForPaymentBinding;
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
import app.binding.ExamListFragmentBinding;
import app.binding.ExamV2AddSwipeItemBinding;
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
import app.binding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import app.binding.InvoiceListFragmentBinding;
import app.binding.MarketFragmentBinding;
import app.binding.MarketWithArrowListItemBinding;
import app.binding.MultipleQuavoLorImageCaptureFragmentBinding;
import app.binding.InvoiceListItemBindingImpl;
import app.binding.MarketListFilterDialogFragmentBinding;
import app.binding.MarketWithCategoryDialogFragmentBinding;
import app.binding.NameAndDeleteLayoutBinding;
import app.binding.KeyValueTableItemBindingImpl;
import app.binding.MarketListFragmentBinding;
import app.binding.MarketWithCategoryListItemBinding;
import app.binding.NewChemistListDialogFragmentBinding;
import app.binding.LeafMarketListItemBinding;
import app.binding.MarketListItemBindingImpl;
import app.binding.MileageClaimAddFragmentBindingImpl;
import app.binding.NewChemistListDialogItemBinding;
import app.binding.LeaveDetailsFragmentBinding;
import app.binding.MarketManageFragmentBinding;
import app.binding.MileageClaimDetailsFragmentBindingImpl;
import app.binding.NewDoctorListDialogFragmentBinding;
import app.binding.LeaveListFilterDialogFragmentBinding;
import app.binding.MarketProductSalesOfQuarterTargetListItemBinding;
import app.binding.MileageClaimListFilterDialogFragmentBinding;
import app.binding.LeaveListFragmentBinding;
import app.binding.MarketProductSalesTargetAchievementFragmentBinding;
import app.binding.MileageClaimListFragmentBinding;
import app.binding.InvoiceForDpListFilterDialogFragmentBinding;
import app.binding.LeaveListItemBindingImpl;
import app.binding.MarketProductSalesTargetAchievementOfQuarterFragmentBinding;
import app.binding.MileageClaimListItemBinding;
import app.binding.InvoiceForDpListFragmentBinding;
import app.binding.LeaveRequestFragmentBinding;
import app.binding.MonthYearViewLayoutBinding;
import app.binding.InvoiceForDpListItemBinding;
import app.binding.ListSummaryCountLayoutBinding;
import app.binding.MarketProductSalesTargetListItemBinding;
import app.binding.MultipleMarketFragmentBinding;
import app.binding.InvoiceListFilterDialogFragmentBinding;
import app.binding.LockUnlockLayoutBinding;
import app.binding.MarketProductSalesTargetWithRemainingListItemBinding;
import app.binding.MultipleMarketWithCategoryFragmentBinding;
import app.binding.InvoiceListForPaymentFilterDialogFragmentBinding;
import app.binding.MapFragmentBinding;
import app.binding.MarketSalesTargetAchievementFragmentBinding;
import app.binding.MultipleProductSelectionListDialogFragmentBinding;
import app.binding.InvoiceListForPaymentFragmentBindingImpl;
import app.binding.MarketDialogFragmentBinding;
import app.binding.MarketSalesTargetListItemBinding;
import app.binding.MultipleProductSelectionListItemBinding;
import app.binding.OrderDetailsListItemBinding;
import app.binding.OrderSummaryByProductFragmentBinding;
import app.binding.PrescriptionListFragmentBinding;
import app.binding.PrescriptionSummaryFragmentBinding;
import app.binding.OrderListFilterDialogFragmentBinding;
import app.binding.OrderSummaryByProductListItemBinding;
import app.binding.PrescriptionListItemBinding;
import app.binding.ProductBrandDialogFragmentBinding;
import app.binding.OrderListFragmentBinding;
import app.binding.OrderSummaryFilterDialogFragmentBinding;
import app.binding.PrescriptionManageFragmentBinding;
import app.binding.ProductBrandDialogListItemBinding;
import app.binding.OrderListItemBinding;
import app.binding.OrderSummaryFragmentBinding;
import app.binding.PrescriptionOptionFragmentBinding;
import app.binding.OrderListItemLayoutBinding;
import app.binding.PaymentDetailsFragmentBinding;
import app.binding.PrescriptionSavedListFragmentBinding;
import app.binding.NewDoctorListDialogItemBinding;
import app.binding.OrderManageFragmentBinding;
import app.binding.PaymentDuringDeliverySubmitLayoutBinding;
import app.binding.PrescriptionSavedListItemBinding;
import app.binding.NoDataLayoutBinding;
import app.binding.OrderManageProductLayoutBinding;
import app.binding.PaymentListFilterDialogFragmentBinding;
import app.binding.PrescriptionSummaryByMarketFragmentBinding;
import app.binding.NoticeDetailsFragmentBinding;
import app.binding.OrderManageTotalCardLayoutBinding;
import app.binding.PaymentListFragmentBinding;
import app.binding.PrescriptionSummaryByMarketListItemBinding;
import app.binding.NoticeListFragmentBinding;
import app.binding.OrderProductDialogFragmentBinding;
import app.binding.PaymentListItemBinding;
import app.binding.PrescriptionSummaryByProductFragmentBinding;
import app.binding.NoticeListItemBinding;
import app.binding.OrderProductDialogListItemBinding;
import app.binding.PaymentManageFragmentBinding;
import app.binding.PrescriptionSummaryByProductListItemBinding;
import app.binding.NotificationListFragmentBinding;
import app.binding.OrderSummaryByChemistFragmentBinding;
import app.binding.PaymentTypeSpinnerLayoutBinding;
import app.binding.PrescriptionSummaryByTypeFragmentBinding;
import app.binding.OrderDetailsCampaignListItemBinding;
import app.binding.OrderSummaryByChemistListItemBinding;
import app.binding.PrescriptionDetailsFragmentBinding;
import app.binding.PrescriptionSummaryByTypeListItemBinding;
import app.binding.OrderDetailsFragmentBinding;
import app.binding.OrderSummaryByOrderAmountFragmentBinding;
import app.binding.PrescriptionListFilterDialogFragmentBinding;
import app.binding.PrescriptionSummaryFilterDialogFragmentBinding;
import app.binding.ProductBrandListItemBinding;
import app.binding.ProductDetailsFragmentBinding;
import app.binding.ProductDetailsWithNameListItemBinding;
import app.binding.ProductListFragmentBinding;
import app.binding.ProductListItemBinding;
import app.binding.ProductQuantityDialogFragmentBinding;
import app.binding.ProductQuantityDialogListItemBinding;
import app.binding.ProductQuantityListItemBinding;
import app.binding.ProductTargetFragmentBinding;
import app.binding.ProductWithCompititorNameListItemBinding;
import app.binding.ProductWithCountListItemBinding;
import app.binding.ProfileInfoFragmentBinding;
import app.binding.PromotionalPlanDoctorWiseListFragmentBinding;
import app.binding.PromotionalPlanDoctorWiseListItemBinding;
import app.binding.PromotionalPlanFragmentBinding;
import app.binding.PromotionalPlanProductWiseListFragmentBinding;
import app.binding.PromotionalPlanProductWiseListItemBinding;
import app.binding.PromotionalPlanTableItemBinding;
import app.binding.QuarterTargetFilterDialogFragmentBinding;
import app.binding.QuestionOrAnswerListItemBinding;
import app.binding.RouteAddDialogFragmentBinding;
import app.binding.RouteManageDialogFragmentBinding;
import app.binding.QuavoLorAccompanyWithListDialogFragmentBinding;
import app.binding.QuavoLorDetailsFragmentBinding;
import app.binding.QuavoLorDoctorManageFragmentBinding;
import app.binding.QuavoLorEditFragmentBinding;
import app.binding.QuavoLorListFilterDialogFragmentBinding;
import app.binding.QuavoLorListFragmentBinding;
import app.binding.QuavoLorListItemBinding;
import app.binding.QuavoLorManageFragmentBinding;
import app.binding.QuavoLorSavedListFragmentBinding;
import app.binding.SalesReturnDetailsFragmentBinding;
import app.binding.SalesReturnDetailsProductItemBinding;
import app.binding.SalesReturnListFragmentBinding;
import app.binding.SalesReturnListItemBinding;
import app.binding.SalesReturnManageFragmentBinding;
import app.binding.SalesReturnProductDialogFragmentBinding;
import app.binding.SalesReturnProductDialogItemBinding;
import app.binding.SalesReturnProductListItemBinding;
import app.binding.VeldeTroAllocationListFilterDialogFragmentBinding;
import app.binding.VeldeTroAllocationListFragmentBinding;
import app.binding.VeldeTroAllocationListItemBinding;
import app.binding.VeldeTroListFilterDialogFragmentBinding;
import app.binding.VeldeTroListFragmentBinding;
import app.binding.VeldeTroListItemBinding;
import app.binding.VeldeTroUsageListFilterDialogFragmentBinding;
import app.binding.VeldeTroUsageListFragmentBinding;
import app.binding.VeldeTroUsageListItemBinding;
import app.binding.SavedDoctorVisitListFragmentBinding;
import app.binding.SavedDoctorVisitListItemBinding;
import app.binding.SynoRioListItemBinding;
import app.binding.SiteListFilterDialogFragmentBinding;
import app.binding.SurveyAnswerListFragmentBinding;
import app.binding.SavedOrderListFragmentBinding;
import app.binding.SegmentSubSegmentFragmentBinding;
import app.binding.SiteListFragmentBinding;
import app.binding.SurveyAnswerListItemBinding;
import app.binding.SavedOrderListItemBinding;
import app.binding.SelectedCompetitorItemBinding;
import app.binding.SiteListItemBinding;
import app.binding.SurveyDetailsFragmentBinding;
import app.binding.SavedPrescriptionGridListItemBinding;
import app.binding.SelfDcrCountLayoutBinding;
import app.binding.SiteUpdateLocationFragmentBinding;
import app.binding.SurveyFileLayoutBinding;
import app.binding.SavedQuavoLorGridListItemBinding;
import app.binding.SelfDcrCountSectionLayoutBinding;
import app.binding.SpinnerLayoutBinding;
import app.binding.SurveyImageLayoutBinding;
import app.binding.SavedSurveyListFragmentBinding;
import app.binding.SelfOrderCountLayoutBinding;
import app.binding.SpinnerLayoutForDialogBinding;
import app.binding.SurveyListFragmentBinding;
import app.binding.SavedSurveyListItemBinding;
import app.binding.SelfOrderCountSectionLayoutBinding;
import app.binding.StartOrEndPointManageDialogFragmentBinding;
import app.binding.SurveyListItemBinding;
import app.binding.SearchableMarketFragmentBinding;
import app.binding.SelfPrescriberCountLayoutBinding;
import app.binding.StartingOrEndPointDoctorOrChemistListItemBinding;
import app.binding.SurveyQuestionFragmentBinding;
import app.binding.SynoRioAddFragmentBinding;
import app.binding.SelfPrescriberSectionLayoutBinding;
import app.binding.StockListFilterDialogFragmentBinding;
import app.binding.SurveyQuestionLayoutBinding;
import app.binding.SynoRioDetailsFragmentBinding;
import app.binding.SettingsFragmentBinding;
import app.binding.StockListFragmentBinding;
import app.binding.SyncListItemBinding;
import app.binding.SynoRioDetailsProductListItemBinding;
import app.binding.SiteAddFragmentBinding;
import app.binding.StockListItemBinding;
import app.binding.PelreRaDetailsFragmentBinding;
import app.binding.SynoRioListFilterDialogFragmentBinding;
import app.binding.SiteDetailsFragmentBinding;
import app.binding.SummaryCountLayoutBinding;
import app.binding.PelreRaFragmentBinding;
import app.binding.SynoRioListFragmentBinding;
import app.binding.SiteLayoutBinding;
import app.binding.SurveyAnswerListFilterDialogFragmentBinding;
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
import app.binding.TitleListLayoutBinding;
import app.binding.ToDoListItemBinding;
import app.binding.TodaysTaskDoctorVisitPlanItemBinding;
import app.binding.TodaysTaskFragmentBinding;
import app.binding.TodaysTaskZaltaRoFragmentBinding;
import app.binding.TodaysTaskZaltaRoItemBinding;
import app.binding.ZaltaRoCalendarFragmentBinding;
import app.binding.ZaltaRoDetailsFragmentBinding;
import app.binding.ZaltaRoDetailsItemBinding;
import app.binding.ZaltaRoDoctorOrChemistListItemBinding;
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
import app.binding.DateSelectionItemBinding;
import app.binding.WeekendDetailsFragmentBinding;
import app.binding.WeekendManageFragmentBinding;
import app.binding.WeekendRequestListFilterDialogFragmentBinding;
import app.binding.WeekendRequestListFragmentBinding;
import app.binding.WeekendRequestListItemBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state: every table is static, so any number of instances route views the
 * same way. Three things must stay in step for each layout: its R.layout id as a key of layoutIds,
 * the number it maps to as a case label in the factory method for that number's block, and its tag
 * string both in that case's check and as a key of InnerLayoutIdLookup. A layout dropped from one
 * of them gets null or an exception from getDataBinder while getLayoutId still reports it, or the
 * other way round.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
    /**
     * Maps each R.layout id handled here to its internal number. SparseIntArray.get returns 0 for
     * an absent key and no entry uses 0, so 0 doubles as the answer for a layout this class does
     * not know; getDataBinder relies on that by testing for a value above 0. The capacity of 454
     * equals the number of entries put in the static block, so the array never has to grow while
     * the table is filled during class initialization.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(454);

  static {
    // Numbers follow the alphabetical order of the layout names and start at 1, not 0, because 0
    // is the miss value of the lookup. The number also decides which factory method builds the
    // binding: (n - 1) / 50 gives the block, so accompany_with_add_list_item at 1 lands in block
    // (1 - 1) / 50 = 0 and is built by createBindingForLayout.
    layoutIds.put(R.layout.accompany_with_add_list_item, 1);
    // Number 2 is still block 0, since (2 - 1) / 50 = 0; each of the first fifty entries lands in
    // createBindingForLayout, and the case there must carry the same number written here.
    layoutIds.put(R.layout.accompany_with_list_item, 2);
    layoutIds.put(R.layout.accompany_with_manage_dialog_fragment, 3);
    layoutIds.put(R.layout.alert_dialog_with_radio_button, 4);
    layoutIds.put(R.layout.alert_dialogue_with_progress_bar, 5);
    layoutIds.put(R.layout.answering_question_layout, 6);
    layoutIds.put(R.layout.approve_layout, 7);
    layoutIds.put(R.layout.attendance_add_fragment, 8);
    layoutIds.put(R.layout.attendance_details_fragment, 9);
    layoutIds.put(R.layout.attendance_list_fragment, 10);
    layoutIds.put(R.layout.attendance_list_item, 11);
    layoutIds.put(R.layout.attendance_monthly_report_filter_dialog_fragment, 12);
    layoutIds.put(R.layout.attendance_monthly_report_fragment, 13);
    layoutIds.put(R.layout.attendance_summary_by_market_fragment, 14);
    layoutIds.put(R.layout.attendance_summary_by_market_list_item, 15);
    layoutIds.put(R.layout.attendance_summary_filter_dialog_fragment, 16);
    layoutIds.put(R.layout.attendance_summary_fragment, 17);
    layoutIds.put(R.layout.balance_details_layout, 18);
    // bar_chart_item_layout at 19 shows that the numbering is a plain running count; nothing in
    // the number encodes the layout's kind, so list items, fragments and dialogs share one
    // sequence.
    layoutIds.put(R.layout.bar_chart_item_layout, 19);
    layoutIds.put(R.layout.bread_crumb_list_item, 20);
    layoutIds.put(R.layout.call_plan_brand_wise_brand_title, 21);
    layoutIds.put(R.layout.call_plan_brand_wise_calendar_title, 22);
    layoutIds.put(R.layout.call_plan_brand_wise_doctor_list_item, 23);
    layoutIds.put(R.layout.call_plan_brand_wise_fragment, 24);
    layoutIds.put(R.layout.call_plan_brand_wise_list_item, 25);
    layoutIds.put(R.layout.call_plan_date_wise_fragment, 26);
    layoutIds.put(R.layout.call_plan_date_wise_list_child_item, 27);
    layoutIds.put(R.layout.call_plan_date_wise_list_item, 28);
    layoutIds.put(R.layout.call_plan_doctor_wise_fragment, 29);
    layoutIds.put(R.layout.call_plan_doctor_wise_list_child_item, 30);
    layoutIds.put(R.layout.call_plan_doctor_wise_list_item, 31);
    layoutIds.put(R.layout.call_plan_fragment, 32);
    layoutIds.put(R.layout.call_plan_horizontal_calendar_list_item, 33);
    layoutIds.put(R.layout.campaign_list_fragment, 34);
    layoutIds.put(R.layout.campaign_list_item, 35);
    layoutIds.put(R.layout.campaign_selection_dialog, 36);
    layoutIds.put(R.layout.chamber_details_fragment, 37);
    layoutIds.put(R.layout.chamber_list_fragment, 38);
    layoutIds.put(R.layout.chamber_list_item, 39);
    layoutIds.put(R.layout.chamber_list_item_at_doctor_details, 40);
    layoutIds.put(R.layout.chamber_manage_fragment, 41);
    layoutIds.put(R.layout.chamber_with_address_list_item, 42);
    layoutIds.put(R.layout.change_password_fragment, 43);
    layoutIds.put(R.layout.chemist_balance_dialog_fragment, 44);
    layoutIds.put(R.layout.chemist_details_fragment, 45);
    layoutIds.put(R.layout.chemist_details_layout, 46);
    layoutIds.put(R.layout.chemist_layout, 47);
    layoutIds.put(R.layout.chemist_list_dialog_fragment, 48);
    layoutIds.put(R.layout.chemist_list_filter_dialog_fragment, 49);
    // Number 50 is the last one in block 0: (50 - 1) / 50 = 0, so chemist_list_fragment is built
    // by createBindingForLayout, whose switch ends with case 50.
    layoutIds.put(R.layout.chemist_list_fragment, 50);
    // Number 51 opens block 1: (51 - 1) / 50 = 1 sends chemist_list_item to
    // internalGetViewDataBinding. Inserting a layout anywhere above this line would push this
    // entry to 52 and every later one up by one, so the case labels of every later factory method,
    // and the split between blocks, would all have to move with it.
    layoutIds.put(R.layout.chemist_list_item, 51);
    layoutIds.put(R.layout.chemist_manage_fragment, 52);
    layoutIds.put(R.layout.chemist_sub_segment_list_item, 53);
    layoutIds.put(R.layout.chemist_sub_segment_manage_fragment, 54);
    layoutIds.put(R.layout.common_dialog_fragment, 55);
    layoutIds.put(R.layout.common_dialog_list_item, 56);
    layoutIds.put(R.layout.common_single_select_dialog_fragment, 57);
    layoutIds.put(R.layout.common_single_select_dialog_list_item, 58);
    layoutIds.put(R.layout.competetitor_product_list_fragment, 59);
    layoutIds.put(R.layout.competitor_brand_dialog_fragment, 60);
    layoutIds.put(R.layout.competitor_product_list_item, 61);
    layoutIds.put(R.layout.competitor_product_manage_fragment, 62);
    layoutIds.put(R.layout.custom_check_box, 63);
    layoutIds.put(R.layout.custom_radio_button, 64);
    layoutIds.put(R.layout.custom_text_for_exam_result, 65);
    layoutIds.put(R.layout.daily_sales_target_achievement_fragment, 66);
    layoutIds.put(R.layout.daily_sales_target_list_item, 67);
    layoutIds.put(R.layout.dashboard_dialog_top_layout, 68);
    layoutIds.put(R.layout.dashboard_features_list_item, 69);
    layoutIds.put(R.layout.dashboard_fragment_dialog_fragment, 70);
    layoutIds.put(R.layout.dashboard_list_item, 71);
    layoutIds.put(R.layout.dashboard_menu_fragment, 72);
    layoutIds.put(R.layout.dashboard_order_count_item, 73);
    layoutIds.put(R.layout.dashboard_prescriber_count_item, 74);
    layoutIds.put(R.layout.dashboard_todays_task_item, 75);
    layoutIds.put(R.layout.date_layout, 76);
    layoutIds.put(R.layout.dcr_product_dialog_fragment, 77);
    layoutIds.put(R.layout.dcr_product_dialog_list_item, 78);
    layoutIds.put(R.layout.delivery_date_layout, 79);
    layoutIds.put(R.layout.dialog_top_layout, 80);
    layoutIds.put(R.layout.dms_entry_payment_fragment, 81);
    layoutIds.put(R.layout.dms_invoice_items_list, 82);
    // The dms_order_* layouts, numbers 83 to 95, are paired with CalmeLia* binding classes in
    // internalGetViewDataBinding, while the R.layout key here and the tag strings there keep the
    // dms_order names; renaming one side means changing the key here, the case check and the
    // InnerLayoutIdLookup key together.
    layoutIds.put(R.layout.dms_order_additional_discount_list_item, 83);
    layoutIds.put(R.layout.dms_order_details_fragment, 84);
    layoutIds.put(R.layout.dms_order_details_list_item, 85);
    layoutIds.put(R.layout.dms_order_item_details_list, 86);
    layoutIds.put(R.layout.dms_order_list_filter_dialog, 87);
    layoutIds.put(R.layout.dms_order_list_fragment, 88);
    layoutIds.put(R.layout.dms_order_list_item, 89);
    layoutIds.put(R.layout.dms_order_list_item_layout, 90);
    layoutIds.put(R.layout.dms_order_manage_fragment, 91);
    layoutIds.put(R.layout.dms_order_manage_product_layout, 92);
    layoutIds.put(R.layout.dms_order_preview_dialog_fragment, 93);
    layoutIds.put(R.layout.dms_order_product_dialog_fragment, 94);
    layoutIds.put(R.layout.dms_order_product_dialog_list_item, 95);
    layoutIds.put(R.layout.dms_payment_details_fragment, 96);
    layoutIds.put(R.layout.dms_payment_list_filter_dialog_fragment, 97);
    layoutIds.put(R.layout.dms_payment_list_fragment, 98);
    layoutIds.put(R.layout.dms_payment_list_item, 99);
    // Number 100 closes block 1, since (100 - 1) / 50 = 1; internalGetViewDataBinding ends with
    // case 100 for dms_sales_return_list_filter_dialog_fragment.
    layoutIds.put(R.layout.dms_sales_return_list_filter_dialog_fragment, 100);
    // Number 101 starts block 2 because (101 - 1) / 50 = 2, so dms_saved_order_list_fragment is
    // built by createBindingForLayout2.
    layoutIds.put(R.layout.dms_saved_order_list_fragment, 101);
    layoutIds.put(R.layout.dms_saved_order_list_item, 102);
    // doctor_details_fragment at 103 is built as DoctorDetailsFragmentBinding, while
    // doctor_manage_fragment at 110 is built as DoctorDetailsBinding; the two pairings sit close
    // together in createBindingForLayout2 and must not be swapped when either screen changes.
    layoutIds.put(R.layout.doctor_details_fragment, 103);
    layoutIds.put(R.layout.doctor_list_add_chamber_layout, 104);
    layoutIds.put(R.layout.doctor_list_chamber_item, 105);
    layoutIds.put(R.layout.doctor_list_dialog_fragment, 106);
    layoutIds.put(R.layout.doctor_list_filter_dialog_fragment, 107);
    layoutIds.put(R.layout.doctor_list_fragment, 108);
    layoutIds.put(R.layout.doctor_list_item, 109);
    layoutIds.put(R.layout.doctor_manage_fragment, 110);
    layoutIds.put(R.layout.doctor_order_details_fragment, 111);
    layoutIds.put(R.layout.doctor_order_details_list_item, 112);
    layoutIds.put(R.layout.doctor_order_list_filter_dialog_fragment, 113);
    layoutIds.put(R.layout.doctor_order_list_fragment, 114);
    layoutIds.put(R.layout.doctor_order_list_item, 115);
    layoutIds.put(R.layout.doctor_order_summary_by_doctor_fragment, 116);
    layoutIds.put(R.layout.doctor_order_summary_by_doctor_list_item, 117);
    layoutIds.put(R.layout.doctor_order_summary_by_product_fragment, 118);
    layoutIds.put(R.layout.doctor_order_summary_by_product_list_item, 119);
    layoutIds.put(R.layout.doctor_order_summary_filter_dialog_fragment, 120);
    layoutIds.put(R.layout.doctor_order_summary_fragment, 121);
    layoutIds.put(R.layout.doctor_proposal_type_item_layout, 122);
    // Number 123, doctor_service_proposal_add_fragment, is paired with QualaDexAddFragmentBinding
    // in createBindingForLayout2, so the class name gives no hint of the layout it serves; the
    // number is the only link.
    layoutIds.put(R.layout.doctor_service_proposal_add_fragment, 123);
    layoutIds.put(R.layout.doctor_visit_create_fragment, 124);
    // Number 125, doctor_visit_details_fragment, is built as DoctorVisitDetailBinding, while
    // doctor_visit_details_list_item at 126 gets DoctorVisitDetailsListItemBinding.
    layoutIds.put(R.layout.doctor_visit_details_fragment, 125);
    layoutIds.put(R.layout.doctor_visit_details_list_item, 126);
    layoutIds.put(R.layout.doctor_visit_list_filter_dialog_fragment, 127);
    layoutIds.put(R.layout.doctor_visit_list_fragment, 128);
    layoutIds.put(R.layout.doctor_visit_list_group_by_user_item, 129);
    layoutIds.put(R.layout.doctor_visit_list_item, 130);
    layoutIds.put(R.layout.doctor_visit_plan_calendar_child_item, 131);
    layoutIds.put(R.layout.doctor_visit_plan_calendar_fragment, 132);
    layoutIds.put(R.layout.doctor_visit_plan_calendar_parent_item, 133);
    layoutIds.put(R.layout.doctor_visit_plan_details_fragment, 134);
    layoutIds.put(R.layout.doctor_visit_plan_details_item, 135);
    layoutIds.put(R.layout.doctor_visit_plan_filter_dialog_fragment, 136);
    layoutIds.put(R.layout.doctor_visit_plan_fragment, 137);
    layoutIds.put(R.layout.doctor_visit_plan_item, 138);
    layoutIds.put(R.layout.doctor_visit_plan_manage_fragment, 139);
    layoutIds.put(R.layout.doctor_visit_summary_by_brand_fragment, 140);
    layoutIds.put(R.layout.doctor_visit_summary_by_brand_list_item, 141);
    layoutIds.put(R.layout.doctor_visit_summary_by_doctor_fragment, 142);
    layoutIds.put(R.layout.doctor_visit_summary_by_doctor_list_item, 143);
    layoutIds.put(R.layout.doctor_visit_summary_by_product_fragment, 144);
    layoutIds.put(R.layout.doctor_visit_summary_by_product_list_item, 145);
    layoutIds.put(R.layout.doctor_visit_summary_filter_dialog_fragment, 146);
    layoutIds.put(R.layout.doctor_visit_summary_fragment, 147);
    layoutIds.put(R.layout.exam_answer_list_fragment, 148);
    layoutIds.put(R.layout.exam_answer_list_item, 149);
    // Number 150 is the last of block 2: (150 - 1) / 50 = 2 keeps exam_details_fragment in
    // createBindingForLayout2.
    layoutIds.put(R.layout.exam_details_fragment, 150);
    // Number 151 starts block 3, as (151 - 1) / 50 = 3; exam_list_fragment and the next 49
    // layouts, up to invoice_for_dp_details_fragment at 200, are built by createBindingForLayout3.
    layoutIds.put(R.layout.exam_list_fragment, 151);
    layoutIds.put(R.layout.exam_list_item, 152);
    layoutIds.put(R.layout.exam_list_v2_active_item, 153);
    layoutIds.put(R.layout.exam_list_v2_filter_dialog_fragment, 154);
    layoutIds.put(R.layout.exam_list_v2_fragment, 155);
    layoutIds.put(R.layout.exam_list_v2_item, 156);
    layoutIds.put(R.layout.exam_progress_list_fragment, 157);
    layoutIds.put(R.layout.exam_progress_list_item, 158);
    layoutIds.put(R.layout.exam_question_fragment, 159);
    layoutIds.put(R.layout.exam_question_layout, 160);
    layoutIds.put(R.layout.exam_result_fragment, 161);
    layoutIds.put(R.layout.exam_result_summary_fragment, 162);
    layoutIds.put(R.layout.exam_v2_add_fragment, 163);
    layoutIds.put(R.layout.exam_v2_add_swipe_item, 164);
    layoutIds.put(R.layout.expense_claim_details_fragment, 165);
    layoutIds.put(R.layout.expense_claim_list_filter_dialog_fragment, 166);
    layoutIds.put(R.layout.expense_claim_list_fragment, 167);
    layoutIds.put(R.layout.expense_claim_list_item, 168);
    layoutIds.put(R.layout.expense_claim_manage_fragment, 169);
    layoutIds.put(R.layout.expense_claim_summary_daily_item, 170);
    layoutIds.put(R.layout.expense_claim_summary_daily_total, 171);
    layoutIds.put(R.layout.expense_claim_summary_filter_dialog_fragment, 172);
    layoutIds.put(R.layout.expense_claim_summary_fragment, 173);
    layoutIds.put(R.layout.expense_claim_summary_monthly_item, 174);
    // The field_force_* layouts, 175 to 178, pair with SyvaNor* binding classes in
    // createBindingForLayout3.
    layoutIds.put(R.layout.field_force_details_fragment, 175);
    layoutIds.put(R.layout.field_force_list_filter_dialog_fragment, 176);
    layoutIds.put(R.layout.field_force_list_fragment, 177);
    layoutIds.put(R.layout.field_force_list_item, 178);
    layoutIds.put(R.layout.file_display_layout, 179);
    layoutIds.put(R.layout.file_layout, 180);
    layoutIds.put(R.layout.filter_approval_layout, 181);
    layoutIds.put(R.layout.filter_checkbox_layout, 182);
    layoutIds.put(R.layout.filter_date_range_layout, 183);
    layoutIds.put(R.layout.filter_month_year_layout, 184);
    layoutIds.put(R.layout.filter_spinner_layout, 185);
    layoutIds.put(R.layout.filter_status_layout, 186);
    layoutIds.put(R.layout.filter_top_layout, 187);
    layoutIds.put(R.layout.fragment_dashboard, 188);
    layoutIds.put(R.layout.horizontal_calendar_list_item, 189);
    layoutIds.put(R.layout.image_add_layout, 190);
    layoutIds.put(R.layout.image_layout, 191);
    layoutIds.put(R.layout.institute_details_fragment, 192);
    layoutIds.put(R.layout.institute_list_fragment, 193);
    layoutIds.put(R.layout.institute_list_item, 194);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, 195);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_fragment, 196);
    layoutIds.put(R.layout.invoice_and_due_report_by_user_list_item, 197);
    layoutIds.put(R.layout.invoice_details_fragment, 198);
    layoutIds.put(R.layout.invoice_dp_list_item_for_payment, 199);
    // Number 200, invoice_for_dp_details_fragment, ends block 3 because (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.invoice_for_dp_details_fragment, 200);
    // Number 201 begins block 4: (201 - 1) / 50 = 4 sends
    // invoice_for_dp_list_filter_dialog_fragment to createDataBinder.
    layoutIds.put(R.layout.invoice_for_dp_list_filter_dialog_fragment, 201);
    layoutIds.put(R.layout.invoice_for_dp_list_fragment, 202);
    layoutIds.put(R.layout.invoice_for_dp_list_item, 203);
    layoutIds.put(R.layout.invoice_list_filter_dialog_fragment, 204);
    layoutIds.put(R.layout.invoice_list_for_payment_filter_dialog_fragment, 205);
    // Numbers 206, 208, 209, 214, 223, 236 and 237 are built with classes whose names end in Impl,
    // unlike their neighbours; that choice is made only inside createDataBinder, so this table
    // stays the same whichever class a case constructs.
    layoutIds.put(R.layout.invoice_list_for_payment_fragment, 206);
    layoutIds.put(R.layout.invoice_list_fragment, 207);
    layoutIds.put(R.layout.invoice_list_item, 208);
    layoutIds.put(R.layout.key_value_table_item, 209);
    layoutIds.put(R.layout.leaf_market_list_item, 210);
    layoutIds.put(R.layout.leave_details_fragment, 211);
    layoutIds.put(R.layout.leave_list_filter_dialog_fragment, 212);
    layoutIds.put(R.layout.leave_list_fragment, 213);
    layoutIds.put(R.layout.leave_list_item, 214);
    layoutIds.put(R.layout.leave_request_fragment, 215);
    layoutIds.put(R.layout.list_summary_count_layout, 216);
    layoutIds.put(R.layout.lock_unlock_layout, 217);
    layoutIds.put(R.layout.map_fragment, 218);
    layoutIds.put(R.layout.market_dialog_fragment, 219);
    layoutIds.put(R.layout.market_fragment, 220);
    layoutIds.put(R.layout.market_list_filter_dialog_fragment, 221);
    layoutIds.put(R.layout.market_list_fragment, 222);
    layoutIds.put(R.layout.market_list_item, 223);
    layoutIds.put(R.layout.market_manage_fragment, 224);
    layoutIds.put(R.layout.market_product_sales_of_quarter_target_list_item, 225);
    layoutIds.put(R.layout.market_product_sales_target_achievement_fragment, 226);
    layoutIds.put(R.layout.market_product_sales_target_achievement_of_quarter_fragment, 227);
    layoutIds.put(R.layout.market_product_sales_target_achievement_with_remaining_fragment, 228);
    layoutIds.put(R.layout.market_product_sales_target_list_item, 229);
    layoutIds.put(R.layout.market_product_sales_target_with_remaining_list_item, 230);
    layoutIds.put(R.layout.market_sales_target_achievement_fragment, 231);
    layoutIds.put(R.layout.market_sales_target_list_item, 232);
    layoutIds.put(R.layout.market_with_arrow_list_item, 233);
    layoutIds.put(R.layout.market_with_category_dialog_fragment, 234);
    layoutIds.put(R.layout.market_with_category_list_item, 235);
    layoutIds.put(R.layout.mileage_claim_add_fragment, 236);
    layoutIds.put(R.layout.mileage_claim_details_fragment, 237);
    layoutIds.put(R.layout.mileage_claim_list_filter_dialog_fragment, 238);
    layoutIds.put(R.layout.mileage_claim_list_fragment, 239);
    layoutIds.put(R.layout.mileage_claim_list_item, 240);
    layoutIds.put(R.layout.month_year_view_layout, 241);
    layoutIds.put(R.layout.multiple_market_fragment, 242);
    layoutIds.put(R.layout.multiple_market_with_category_fragment, 243);
    layoutIds.put(R.layout.multiple_product_selection_list_dialog_fragment, 244);
    layoutIds.put(R.layout.multiple_product_selection_list_item, 245);
    // Number 246, multiple_rx_survey_image_capture_fragment, pairs with
    // MultipleQuavoLorImageCaptureFragmentBinding, just as the rx_survey_* layouts at 323 to 331
    // and saved_rx_survey_grid_list_item at 354 pair with QuavoLor* classes.
    layoutIds.put(R.layout.multiple_rx_survey_image_capture_fragment, 246);
    layoutIds.put(R.layout.name_and_delete_layout, 247);
    layoutIds.put(R.layout.new_chemist_list_dialog_fragment, 248);
    layoutIds.put(R.layout.new_chemist_list_dialog_item, 249);
    // Number 250 closes block 4 with new_doctor_list_dialog_fragment, since (250 - 1) / 50 = 4.
    layoutIds.put(R.layout.new_doctor_list_dialog_fragment, 250);
    // Number 251, new_doctor_list_dialog_item, opens block 5: (251 - 1) / 50 = 5 routes it to
    // createBindingForLayoutTag.
    layoutIds.put(R.layout.new_doctor_list_dialog_item, 251);
    layoutIds.put(R.layout.no_data_layout, 252);
    layoutIds.put(R.layout.notice_details_fragment, 253);
    layoutIds.put(R.layout.notice_list_fragment, 254);
    layoutIds.put(R.layout.notice_list_item, 255);
    layoutIds.put(R.layout.notification_list_fragment, 256);
    layoutIds.put(R.layout.order_details_campaign_list_item, 257);
    layoutIds.put(R.layout.order_details_fragment, 258);
    layoutIds.put(R.layout.order_details_list_item, 259);
    layoutIds.put(R.layout.order_list_filter_dialog_fragment, 260);
    layoutIds.put(R.layout.order_list_fragment, 261);
    layoutIds.put(R.layout.order_list_item, 262);
    layoutIds.put(R.layout.order_list_item_layout, 263);
    layoutIds.put(R.layout.order_manage_fragment, 264);
    layoutIds.put(R.layout.order_manage_product_layout, 265);
    layoutIds.put(R.layout.order_manage_total_card_layout, 266);
    layoutIds.put(R.layout.order_product_dialog_fragment, 267);
    layoutIds.put(R.layout.order_product_dialog_list_item, 268);
    layoutIds.put(R.layout.order_summary_by_chemist_fragment, 269);
    layoutIds.put(R.layout.order_summary_by_chemist_list_item, 270);
    layoutIds.put(R.layout.order_summary_by_order_amount_fragment, 271);
    layoutIds.put(R.layout.order_summary_by_product_fragment, 272);
    layoutIds.put(R.layout.order_summary_by_product_list_item, 273);
    layoutIds.put(R.layout.order_summary_filter_dialog_fragment, 274);
    layoutIds.put(R.layout.order_summary_fragment, 275);
    layoutIds.put(R.layout.payment_details_fragment, 276);
    layoutIds.put(R.layout.payment_during_delivery_submit_layout, 277);
    layoutIds.put(R.layout.payment_list_filter_dialog_fragment, 278);
    layoutIds.put(R.layout.payment_list_fragment, 279);
    layoutIds.put(R.layout.payment_list_item, 280);
    layoutIds.put(R.layout.payment_manage_fragment, 281);
    layoutIds.put(R.layout.payment_type_spinner_layout, 282);
    layoutIds.put(R.layout.prescription_details_fragment, 283);
    layoutIds.put(R.layout.prescription_list_filter_dialog_fragment, 284);
    layoutIds.put(R.layout.prescription_list_fragment, 285);
    layoutIds.put(R.layout.prescription_list_item, 286);
    layoutIds.put(R.layout.prescription_manage_fragment, 287);
    layoutIds.put(R.layout.prescription_option_fragment, 288);
    layoutIds.put(R.layout.prescription_saved_list_fragment, 289);
    layoutIds.put(R.layout.prescription_saved_list_item, 290);
    layoutIds.put(R.layout.prescription_summary_by_market_fragment, 291);
    layoutIds.put(R.layout.prescription_summary_by_market_list_item, 292);
    layoutIds.put(R.layout.prescription_summary_by_product_fragment, 293);
    layoutIds.put(R.layout.prescription_summary_by_product_list_item, 294);
    layoutIds.put(R.layout.prescription_summary_by_type_fragment, 295);
    layoutIds.put(R.layout.prescription_summary_by_type_list_item, 296);
    layoutIds.put(R.layout.prescription_summary_filter_dialog_fragment, 297);
    layoutIds.put(R.layout.prescription_summary_fragment, 298);
    layoutIds.put(R.layout.product_brand_dialog_fragment, 299);
    // Number 300 is the last of block 5, (300 - 1) / 50 = 5, so product_brand_dialog_list_item is
    // handled by createBindingForLayoutTag.
    layoutIds.put(R.layout.product_brand_dialog_list_item, 300);
    // Number 301 starts block 6: (301 - 1) / 50 = 6, so product_brand_list_item and the layouts up
    // to saved_doctor_visit_list_item at 350 go through bindLayout.
    layoutIds.put(R.layout.product_brand_list_item, 301);
    layoutIds.put(R.layout.product_details_fragment, 302);
    layoutIds.put(R.layout.product_details_with_name_list_item, 303);
    layoutIds.put(R.layout.product_list_fragment, 304);
    layoutIds.put(R.layout.product_list_item, 305);
    layoutIds.put(R.layout.product_quantity_dialog_fragment, 306);
    layoutIds.put(R.layout.product_quantity_dialog_list_item, 307);
    layoutIds.put(R.layout.product_quantity_list_item, 308);
    layoutIds.put(R.layout.product_target_fragment, 309);
    layoutIds.put(R.layout.product_with_compititor_name_list_item, 310);
    layoutIds.put(R.layout.product_with_count_list_item, 311);
    layoutIds.put(R.layout.profile_info_fragment, 312);
    layoutIds.put(R.layout.promotional_plan_doctor_wise_list_fragment, 313);
    layoutIds.put(R.layout.promotional_plan_doctor_wise_list_item, 314);
    layoutIds.put(R.layout.promotional_plan_fragment, 315);
    layoutIds.put(R.layout.promotional_plan_product_wise_list_fragment, 316);
    layoutIds.put(R.layout.promotional_plan_product_wise_list_item, 317);
    layoutIds.put(R.layout.promotional_plan_table_item, 318);
    layoutIds.put(R.layout.quarter_target_filter_dialog_fragment, 319);
    layoutIds.put(R.layout.question_or_answer_list_item, 320);
    layoutIds.put(R.layout.route_add_dialog_fragment, 321);
    layoutIds.put(R.layout.route_manage_dialog_fragment, 322);
    layoutIds.put(R.layout.rx_survey_accompany_with_list_dialog_fragment, 323);
    layoutIds.put(R.layout.rx_survey_details_fragment, 324);
    layoutIds.put(R.layout.rx_survey_doctor_manage_fragment, 325);
    layoutIds.put(R.layout.rx_survey_edit_fragment, 326);
    layoutIds.put(R.layout.rx_survey_list_filter_dialog_fragment, 327);
    layoutIds.put(R.layout.rx_survey_list_fragment, 328);
    layoutIds.put(R.layout.rx_survey_list_item, 329);
    layoutIds.put(R.layout.rx_survey_manage_fragment, 330);
    layoutIds.put(R.layout.rx_survey_saved_list_fragment, 331);
    layoutIds.put(R.layout.sales_return_details_fragment, 332);
    layoutIds.put(R.layout.sales_return_details_product_item, 333);
    layoutIds.put(R.layout.sales_return_list_fragment, 334);
    layoutIds.put(R.layout.sales_return_list_item, 335);
    layoutIds.put(R.layout.sales_return_manage_fragment, 336);
    layoutIds.put(R.layout.sales_return_product_dialog_fragment, 337);
    layoutIds.put(R.layout.sales_return_product_dialog_item, 338);
    layoutIds.put(R.layout.sales_return_product_list_item, 339);
    // The sample_stock_* layouts, 340 to 348, pair with VeldeTro* binding classes in bindLayout.
    layoutIds.put(R.layout.sample_stock_allocation_list_filter_dialog_fragment, 340);
    layoutIds.put(R.layout.sample_stock_allocation_list_fragment, 341);
    layoutIds.put(R.layout.sample_stock_allocation_list_item, 342);
    layoutIds.put(R.layout.sample_stock_list_filter_dialog_fragment, 343);
    layoutIds.put(R.layout.sample_stock_list_fragment, 344);
    layoutIds.put(R.layout.sample_stock_list_item, 345);
    layoutIds.put(R.layout.sample_stock_usage_list_filter_dialog_fragment, 346);
    layoutIds.put(R.layout.sample_stock_usage_list_fragment, 347);
    layoutIds.put(R.layout.sample_stock_usage_list_item, 348);
    layoutIds.put(R.layout.saved_doctor_visit_list_fragment, 349);
    // Number 350, saved_doctor_visit_list_item, is the last of block 6, (350 - 1) / 50 = 6; in
    // bindLayout it is the one number whose tag check sits after the switch instead of inside a
    // case.
    layoutIds.put(R.layout.saved_doctor_visit_list_item, 350);
    // Number 351 opens block 7: (351 - 1) / 50 = 7 sends saved_order_list_fragment to
    // createBindingForLayouts351To400.
    layoutIds.put(R.layout.saved_order_list_fragment, 351);
    layoutIds.put(R.layout.saved_order_list_item, 352);
    layoutIds.put(R.layout.saved_prescription_grid_list_item, 353);
    layoutIds.put(R.layout.saved_rx_survey_grid_list_item, 354);
    layoutIds.put(R.layout.saved_survey_list_fragment, 355);
    layoutIds.put(R.layout.saved_survey_list_item, 356);
    layoutIds.put(R.layout.searchable_market_fragment, 357);
    // The seen_rx_* layouts, 358 to 363, pair with SynoRio* binding classes in
    // createBindingForLayouts351To400.
    layoutIds.put(R.layout.seen_rx_add_fragment, 358);
    layoutIds.put(R.layout.seen_rx_details_fragment, 359);
    layoutIds.put(R.layout.seen_rx_details_product_list_item, 360);
    layoutIds.put(R.layout.seen_rx_list_filter_dialog_fragment, 361);
    layoutIds.put(R.layout.seen_rx_list_fragment, 362);
    layoutIds.put(R.layout.seen_rx_list_item, 363);
    layoutIds.put(R.layout.segment_sub_segment_fragment, 364);
    layoutIds.put(R.layout.selected_competitor_item, 365);
    layoutIds.put(R.layout.self_dcr_count_layout, 366);
    layoutIds.put(R.layout.self_dcr_count_section_layout, 367);
    layoutIds.put(R.layout.self_order_count_layout, 368);
    layoutIds.put(R.layout.self_order_count_section_layout, 369);
    layoutIds.put(R.layout.self_prescriber_count_layout, 370);
    layoutIds.put(R.layout.self_prescriber_section_layout, 371);
    layoutIds.put(R.layout.settings_fragment, 372);
    layoutIds.put(R.layout.site_add_fragment, 373);
    layoutIds.put(R.layout.site_details_fragment, 374);
    layoutIds.put(R.layout.site_layout, 375);
    layoutIds.put(R.layout.site_list_filter_dialog_fragment, 376);
    layoutIds.put(R.layout.site_list_fragment, 377);
    layoutIds.put(R.layout.site_list_item, 378);
    layoutIds.put(R.layout.site_update_location_fragment, 379);
    layoutIds.put(R.layout.spinner_layout, 380);
    layoutIds.put(R.layout.spinner_layout_for_dialog, 381);
    layoutIds.put(R.layout.start_or_end_point_manage_dialog_fragment, 382);
    layoutIds.put(R.layout.starting_or_end_point_doctor_or_chemist_list_item, 383);
    layoutIds.put(R.layout.stock_list_filter_dialog_fragment, 384);
    layoutIds.put(R.layout.stock_list_fragment, 385);
    layoutIds.put(R.layout.stock_list_item, 386);
    layoutIds.put(R.layout.summary_count_layout, 387);
    layoutIds.put(R.layout.survey_answer_list_filter_dialog_fragment, 388);
    layoutIds.put(R.layout.survey_answer_list_fragment, 389);
    layoutIds.put(R.layout.survey_answer_list_item, 390);
    layoutIds.put(R.layout.survey_details_fragment, 391);
    layoutIds.put(R.layout.survey_file_layout, 392);
    layoutIds.put(R.layout.survey_image_layout, 393);
    layoutIds.put(R.layout.survey_list_fragment, 394);
    layoutIds.put(R.layout.survey_list_item, 395);
    layoutIds.put(R.layout.survey_question_fragment, 396);
    layoutIds.put(R.layout.survey_question_layout, 397);
    layoutIds.put(R.layout.sync_list_item, 398);
    // The ta_da_claim_* layouts run from 399 to 403 and pair with PelreRa* classes; they straddle
    // a block edge, so 399 and 400 are built in createBindingForLayouts351To400 and 401 to 403 in
    // createLayoutBindingPartOne.
    layoutIds.put(R.layout.ta_da_claim_details_fragment, 399);
    // Number 400 ends block 7 because (400 - 1) / 50 = 7.
    layoutIds.put(R.layout.ta_da_claim_fragment, 400);
    // Number 401 starts block 8: (401 - 1) / 50 = 8 selects createLayoutBindingPartOne, whose case
    // labels are the LAYOUT_* constants counting up from 401; the number here and
    // LAYOUT_TAJTADACLAIMLISTFILTERDIALOGFRAGMENT must stay equal.
    layoutIds.put(R.layout.ta_da_claim_list_filter_dialog_fragment, 401);
    layoutIds.put(R.layout.ta_da_claim_list_fragment, 402);
    layoutIds.put(R.layout.ta_da_claim_list_item, 403);
    layoutIds.put(R.layout.ta_da_location_update_fragment, 404);
    layoutIds.put(R.layout.target_filter_dialog_fragment, 405);
    layoutIds.put(R.layout.target_fragment, 406);
    // Number 407 belongs to R.layout.test; like every other entry it is routed only when a caller
    // passes that layout id to getDataBinder, and LAYOUT_TEST carries the same value for the case
    // in createLayoutBindingPartOne.
    layoutIds.put(R.layout.test, 407);
    layoutIds.put(R.layout.test_dashboard, 408);
    layoutIds.put(R.layout.text_input_double_layout, 409);
    layoutIds.put(R.layout.text_input_int_layout, 410);
    layoutIds.put(R.layout.text_input_layout, 411);
    layoutIds.put(R.layout.text_layout, 412);
    layoutIds.put(R.layout.title_edit_layout, 413);
    layoutIds.put(R.layout.title_list_layout, 414);
    layoutIds.put(R.layout.to_do_list_item, 415);
    layoutIds.put(R.layout.todays_task_doctor_visit_plan_item, 416);
    layoutIds.put(R.layout.todays_task_fragment, 417);
    // The tour_plan layouts from 418 to 428, counting the two todays_task_tour_plan_* ones, pair
    // with ZaltaRo* binding classes in createLayoutBindingPartOne.
    layoutIds.put(R.layout.todays_task_tour_plan_fragment, 418);
    layoutIds.put(R.layout.todays_task_tour_plan_item, 419);
    layoutIds.put(R.layout.tour_plan_calendar_fragment, 420);
    layoutIds.put(R.layout.tour_plan_details_fragment, 421);
    layoutIds.put(R.layout.tour_plan_details_item, 422);
    layoutIds.put(R.layout.tour_plan_doctor_or_chemist_list_item, 423);
    layoutIds.put(R.layout.tour_plan_filter_dialog_fragment, 424);
    layoutIds.put(R.layout.tour_plan_fragment, 425);
    layoutIds.put(R.layout.tour_plan_item, 426);
    layoutIds.put(R.layout.tour_plan_manage_fragment, 427);
    layoutIds.put(R.layout.tour_plan_rout_list_item, 428);
    layoutIds.put(R.layout.training_activity_list_item, 429);
    layoutIds.put(R.layout.training_details_fragment, 430);
    layoutIds.put(R.layout.training_list_fragment, 431);
    layoutIds.put(R.layout.training_list_item, 432);
    layoutIds.put(R.layout.update_attendance_location_fragment, 433);
    layoutIds.put(R.layout.update_chemist_location_fragment, 434);
    layoutIds.put(R.layout.update_location_and_image_fragment, 435);
    layoutIds.put(R.layout.user_and_role_list_item, 436);
    layoutIds.put(R.layout.user_attendance_report_fragment, 437);
    layoutIds.put(R.layout.user_leave_report_fragment, 438);
    layoutIds.put(R.layout.user_with_role_list_dialog_fragment, 439);
    layoutIds.put(R.layout.user_with_role_list_item, 440);
    layoutIds.put(R.layout.view_date_range_layout, 441);
    layoutIds.put(R.layout.view_location_fragment, 442);
    layoutIds.put(R.layout.visit_details_fragment, 443);
    layoutIds.put(R.layout.visit_list_filter_dialog_fragment, 444);
    layoutIds.put(R.layout.visit_list_fragment, 445);
    layoutIds.put(R.layout.visit_list_item, 446);
    layoutIds.put(R.layout.visit_manage_fragment, 447);
    layoutIds.put(R.layout.visit_map_fragment, 448);
    // Number 449, weekdays_list_item, is built as DateSelectionItemBinding; the constant
    // LAYOUT_WEEKDAYSLISTITEM holds the same value.
    layoutIds.put(R.layout.weekdays_list_item, 449);
    // Number 450 is the last of block 8, (450 - 1) / 50 = 8.
    layoutIds.put(R.layout.weekend_details_fragment, 450);
    // Number 451 starts block 9: (451 - 1) / 50 = 9 routes weekend_manage_fragment to
    // createLayoutBindingPartTwo, which handles only the last four numbers, 451 to 454.
    layoutIds.put(R.layout.weekend_manage_fragment, 451);
    layoutIds.put(R.layout.weekend_request_list_filter_dialog_fragment, 452);
    layoutIds.put(R.layout.weekend_request_list_fragment, 453);
    // Number 454 is the highest in use and equals the capacity given to both layoutIds and
    // InnerLayoutIdLookup. A layout added after it would take 455, which still falls in block 9
    // because (455 - 1) / 50 = 9, so it would need its own case in createLayoutBindingPartTwo.
    layoutIds.put(R.layout.weekend_request_list_item, 454);
  }



  // Creates the binding for layouts 1..50 after checking that the view's tag matches the layout.
  private final ViewDataBinding createBindingForLayout(final DataBindingComponent component, final View view, final int layoutId, final Object tag) {
    // getDataBinder only calls this with numbers 1 to 50 and has already turned away a null tag,
    // so the tag here is never null. Every case calls equals on the string literal, so a tag of
    // some other type simply fails to match instead of throwing a ClassCastException.
    switch(layoutId) {
      // Number 1 comes from layoutIds for R.layout.accompany_with_add_list_item. The view must be
      // that layout's root: a view of another layout handed in under this id carries another tag
      // and gets the exception.
      case 1: {
        // The expected tag is "layout/" plus the layout name plus "_0", the same string
        // InnerLayoutIdLookup uses as its key for this layout, so getLayoutId on this tag gives
        // back the R.layout id that led here.
        if ("layout/accompany_with_add_list_item_0".equals(tag)) {
          return new AccompanyWithAddListItemBinding(component, view);
        }
        // The message appends the received tag through string concatenation, which calls toString
        // on a tag that is not a String, so the log shows what the view actually carried. A
        // mismatch always throws; it never falls through to the null at the end of the method.
        throw new IllegalArgumentException("The tag for accompany_with_add_list_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/accompany_with_list_item_0".equals(tag)) {
          return new AccompanyWithListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_list_item is invalid. Received: " + tag);
      }
      // Number 3, accompany_with_manage_dialog_fragment; (3 - 1) / 50 = 0 keeps it in this method,
      // and the check guards against a view from either of the two accompany_with list item
      // layouts arriving under this id.
      case 3: {
        if ("layout/accompany_with_manage_dialog_fragment_0".equals(tag)) {
          return new AccompanyWithManageDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_manage_dialog_fragment is invalid. Received: " + tag);
      }
      // Cases 4 and 5 differ in spelling, alert_dialog against alert_dialogue; equals compares
      // letter for letter, so each tag must repeat its own layout name exactly, including that
      // difference.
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
      // Number 6, answering_question_layout; the binding is built only after the tag test, so a
      // wrong view never reaches the constructor.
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
      // Number 8, attendance_add_fragment, starts the run of attendance_* layouts up to 17; their
      // numbers are consecutive because the names sort together.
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
      // Number 10, attendance_list_fragment; (10 - 1) / 50 = 0. Its list item,
      // attendance_list_item, is the next number, 11, and has its own tag, so a list row view
      // cannot be bound as the fragment.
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
      // Number 12, attendance_monthly_report_filter_dialog_fragment; the full layout name appears
      // both in the tag and in the message, so a mismatch names the expected layout beside the
      // received tag.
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
      // Number 15, attendance_summary_by_market_list_item; each case returns a new binding object
      // on every call, so two calls with the same root view produce two separate bindings.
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
      // Number 18, balance_details_layout, first of a few layouts between the attendance and
      // call_plan groups in the alphabetical run.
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
      // Number 21 opens the call_plan_* run, 21 to 33, all inside block 0 because (33 - 1) / 50 =
      // 0.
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
      // Number 24, call_plan_brand_wise_fragment; the brand-wise layouts 21 to 25 each have a
      // separate tag, so sharing one root view between them is not possible here.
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
      // Number 26, call_plan_date_wise_fragment, followed by its child item at 27 and list item at
      // 28.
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
      // Number 29, call_plan_doctor_wise_fragment; (29 - 1) / 50 = 0.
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
      // Number 32, call_plan_fragment; its tag lacks any of the brand_wise, date_wise or
      // doctor_wise parts, so none of those views match here.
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
      // Number 34, campaign_list_fragment, start of the three campaign_* layouts at 34 to 36.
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
      // Number 37 opens the chamber_* run, 37 to 42.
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
      case 39: {
        if ("layout/chamber_list_item_0".equals(tag)) {
          return new ChamberListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chamber_list_item is invalid. Received: " + tag);
      }
      // Number 40, chamber_list_item_at_doctor_details, a longer name than chamber_list_item at
      // 39; equals needs the whole string, so the shorter tag of 39 never matches here.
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
      // Number 43, change_password_fragment; (43 - 1) / 50 = 0.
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
      // Number 45, chemist_details_fragment, and 46, chemist_details_layout, are distinct layouts
      // with distinct tags despite the shared prefix.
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
      // Number 47, chemist_layout.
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
      // Number 49, chemist_list_filter_dialog_fragment; the chemist_* run continues past 50 into
      // internalGetViewDataBinding.
      case 49: {
        if ("layout/chemist_list_filter_dialog_fragment_0".equals(tag)) {
          return new ChemistListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Number 50 is the last case of this method; the next chemist layout, chemist_list_item at
      // 51, is handled by internalGetViewDataBinding because (51 - 1) / 50 = 1.
      case 50: {
        if ("layout/chemist_list_fragment_0".equals(tag)) {
          return new ChemistListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chemist_list_fragment is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 1 to 50, which getDataBinder never passes here, since (n -
    // 1) / 50 = 0 holds exactly for those numbers.
    return null;
  }



    // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        // Same contract as createBindingForLayout, written with the test inverted: a wrong tag
        // throws first and the binding is built only once the guard passes. No case falls into the
        // next, because every path ends in a throw or a return.
        switch (internalId) {
            // Number 51 is the first of block 1, reached because (51 - 1) / 50 = 1.
            case 51:
                // The negation means any tag other than this exact string throws, including one
                // from another chemist_* layout.
                if (!"layout/chemist_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_list_item is invalid. Received: " + tag);
                }
                return new ChemistListItemBinding(component, view);
            case 52:
                if (!"layout/chemist_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_manage_fragment is invalid. Received: " + tag);
                }
                return new ChemistManageFragmentBinding(component, view);
            // Number 53, chemist_sub_segment_list_item, and 54, its manage fragment, both use the
            // sub_segment part in their tags.
            case 53:
                if (!"layout/chemist_sub_segment_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_sub_segment_list_item is invalid. Received: " + tag);
                }
                return new ChemistSubSegmentListItemBinding(component, view);
            case 54:
                if (!"layout/chemist_sub_segment_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chemist_sub_segment_manage_fragment is invalid. Received: " + tag);
                }
                return new ChemistSubSegmentManageFragmentBinding(component, view);
            // Number 55 opens the common_* run, 55 to 58.
            case 55:
                if (!"layout/common_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
                }
                return new CommonDialogFragmentBinding(component, view);
            case 56:
                if (!"layout/common_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
                }
                return new CommonDialogListItemBinding(component, view);
            // Number 57, common_single_select_dialog_fragment; (57 - 1) / 50 = 1.
            case 57:
                if (!"layout/common_single_select_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_single_select_dialog_fragment is invalid. Received: " + tag);
                }
                return new CommonSingleSelectDialogFragmentBinding(component, view);
            case 58:
                if (!"layout/common_single_select_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for common_single_select_dialog_list_item is invalid. Received: " + tag);
                }
                return new CommonSingleSelectDialogListItemBinding(component, view);
            // Number 59, competetitor_product_list_fragment; its tag keeps that spelling, while 60
            // to 62 use competitor, so a tag typed with the other spelling fails the match.
            case 59:
                if (!"layout/competetitor_product_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competetitor_product_list_fragment is invalid. Received: " + tag);
                }
                return new CompetetitorProductListFragmentBinding(component, view);
            case 60:
                if (!"layout/competitor_brand_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_brand_dialog_fragment is invalid. Received: " + tag);
                }
                return new CompetitorBrandDialogFragmentBinding(component, view);
            case 61:
                if (!"layout/competitor_product_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_product_list_item is invalid. Received: " + tag);
                }
                return new CompetitorProductListItemBinding(component, view);
            case 62:
                if (!"layout/competitor_product_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for competitor_product_manage_fragment is invalid. Received: " + tag);
                }
                return new CompetitorProductManageFragmentBinding(component, view);
            // Numbers 63 to 65 are the custom_* layouts.
            case 63:
                if (!"layout/custom_check_box_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
                }
                return new CustomCheckBoxBinding(component, view);
            case 64:
                if (!"layout/custom_radio_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_radio_button is invalid. Received: " + tag);
                }
                return new CustomRadioButtonBinding(component, view);
            case 65:
                if (!"layout/custom_text_for_exam_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_text_for_exam_result is invalid. Received: " + tag);
                }
                return new CustomTextForExamResultBinding(component, view);
            // Number 66, daily_sales_target_achievement_fragment; (66 - 1) / 50 = 1.
            case 66:
                if (!"layout/daily_sales_target_achievement_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_sales_target_achievement_fragment is invalid. Received: " + tag);
                }
                return new DailySalesTargetAchievementFragmentBinding(component, view);
            case 67:
                if (!"layout/daily_sales_target_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_sales_target_list_item is invalid. Received: " + tag);
                }
                return new DailySalesTargetListItemBinding(component, view);
            // Number 68 opens the dashboard_* run, 68 to 75.
            case 68:
                if (!"layout/dashboard_dialog_top_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_dialog_top_layout is invalid. Received: " + tag);
                }
                return new DashboardDialogTopLayoutBinding(component, view);
            case 69:
                if (!"layout/dashboard_features_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_features_list_item is invalid. Received: " + tag);
                }
                return new DashboardFeaturesListItemBinding(component, view);
            case 70:
                if (!"layout/dashboard_fragment_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_fragment_dialog_fragment is invalid. Received: " + tag);
                }
                return new DashboardFragmentDialogFragmentBinding(component, view);
            case 71:
                if (!"layout/dashboard_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
                }
                return new DashboardListItemBinding(component, view);
            case 72:
                if (!"layout/dashboard_menu_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_menu_fragment is invalid. Received: " + tag);
                }
                return new DashboardMenuFragmentBinding(component, view);
            // Number 73, dashboard_order_count_item, beside the prescriber count item at 74 and
            // the todays task item at 75.
            case 73:
                if (!"layout/dashboard_order_count_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_order_count_item is invalid. Received: " + tag);
                }
                return new DashboardOrderCountItemBinding(component, view);
            case 74:
                if (!"layout/dashboard_prescriber_count_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_prescriber_count_item is invalid. Received: " + tag);
                }
                return new DashboardPrescriberCountItemBinding(component, view);
            case 75:
                if (!"layout/dashboard_todays_task_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dashboard_todays_task_item is invalid. Received: " + tag);
                }
                return new DashboardTodaysTaskItemBinding(component, view);
            // Number 76, date_layout.
            case 76:
                if (!"layout/date_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
                }
                return new DateLayoutBinding(component, view);
            // Number 77, dcr_product_dialog_fragment; its list item is 78.
            case 77:
                if (!"layout/dcr_product_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dcr_product_dialog_fragment is invalid. Received: " + tag);
                }
                return new DcrProductDialogFragmentBinding(component, view);
            case 78:
                if (!"layout/dcr_product_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dcr_product_dialog_list_item is invalid. Received: " + tag);
                }
                return new DcrProductDialogListItemBinding(component, view);
            case 79:
                if (!"layout/delivery_date_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for delivery_date_layout is invalid. Received: " + tag);
                }
                return new DeliveryDateLayoutBinding(component, view);
            case 80:
                if (!"layout/dialog_top_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_top_layout is invalid. Received: " + tag);
                }
                return new DialogTopLayoutBinding(component, view);
            // Number 81 opens the dms_* run, 81 to 102, which crosses from block 1 into block 2 at
            // 101.
            case 81:
                if (!"layout/dms_entry_payment_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_entry_payment_fragment is invalid. Received: " + tag);
                }
                return new DmsEntryPaymentFragmentBinding(component, view);
            case 82:
                if (!"layout/dms_invoice_items_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_invoice_items_list is invalid. Received: " + tag);
                }
                return new DmsInvoiceItemsListBinding(component, view);
            // Number 83 is the first of the dms_order_* layouts built with a CalmeLia* class; the
            // tag and the message still use the dms_order name, so the layout name, not the class
            // name, is what must match the view.
            case 83:
                if (!"layout/dms_order_additional_discount_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_additional_discount_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaAdditionalDiscountListItemBinding(component, view);
            // Number 84, dms_order_details_fragment; (84 - 1) / 50 = 1.
            case 84:
                if (!"layout/dms_order_details_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_details_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaDetailsFragmentBinding(component, view);
            case 85:
                if (!"layout/dms_order_details_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_details_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaDetailsListItemBinding(component, view);
            case 86:
                if (!"layout/dms_order_item_details_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_item_details_list is invalid. Received: " + tag);
                }
                return new CalmeLiaItemDetailsListBinding(component, view);
            // Number 87, dms_order_list_filter_dialog; unlike most neighbours its name ends in
            // dialog, not dialog_fragment, and the tag follows the name exactly.
            case 87:
                if (!"layout/dms_order_list_filter_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_filter_dialog is invalid. Received: " + tag);
                }
                return new CalmeLiaListFilterDialogBinding(component, view);
            case 88:
                if (!"layout/dms_order_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaListFragmentBinding(component, view);
            case 89:
                if (!"layout/dms_order_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaListItemBinding(component, view);
            // Number 90, dms_order_list_item_layout, is distinct from dms_order_list_item at 89;
            // the longer tag is needed for the match.
            case 90:
                if (!"layout/dms_order_list_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_list_item_layout is invalid. Received: " + tag);
                }
                return new CalmeLiaListItemLayoutBinding(component, view);
            case 91:
                if (!"layout/dms_order_manage_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_manage_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaManageFragmentBinding(component, view);
            case 92:
                if (!"layout/dms_order_manage_product_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_manage_product_layout is invalid. Received: " + tag);
                }
                return new CalmeLiaManageProductLayoutBinding(component, view);
            // Number 93, dms_order_preview_dialog_fragment.
            case 93:
                if (!"layout/dms_order_preview_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_preview_dialog_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaPreviewDialogFragmentBinding(component, view);
            case 94:
                if (!"layout/dms_order_product_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_product_dialog_fragment is invalid. Received: " + tag);
                }
                return new CalmeLiaProductDialogFragmentBinding(component, view);
            // Number 95, dms_order_product_dialog_list_item, last of the CalmeLia* pairings.
            case 95:
                if (!"layout/dms_order_product_dialog_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_order_product_dialog_list_item is invalid. Received: " + tag);
                }
                return new CalmeLiaProductDialogListItemBinding(component, view);
            // Number 96 returns to classes named after their layouts with
            // DmsPaymentDetailsFragmentBinding.
            case 96:
                if (!"layout/dms_payment_details_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_details_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentDetailsFragmentBinding(component, view);
            case 97:
                if (!"layout/dms_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentListFilterDialogFragmentBinding(component, view);
            case 98:
                if (!"layout/dms_payment_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_fragment is invalid. Received: " + tag);
                }
                return new DmsPaymentListFragmentBinding(component, view);
            case 99:
                if (!"layout/dms_payment_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_payment_list_item is invalid. Received: " + tag);
                }
                return new DmsPaymentListItemBinding(component, view);
            // Number 100 is the last case of this method.
            case 100:
                if (!"layout/dms_sales_return_list_filter_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dms_sales_return_list_filter_dialog_fragment is invalid. Received: " + tag);
                }
                return new DmsSalesReturnListFilterDialogFragmentBinding(component, view);
            // Only reached for a number outside 51 to 100, which getDataBinder never passes here,
            // since (n - 1) / 50 = 1 holds exactly for those numbers.
            default:
                return null;
        }
    }


  // Maps layout ids 101..150 and their tags to the matching generated binding
  // for the doctor, visit, order and exam screens.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder calls this for numbers 101 to 150 with a tag already known to be non-null.
    switch(localizedLayoutId) {
      // Number 101; (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/dms_saved_order_list_fragment_0".equals(tag)) {
          return new DmsSavedOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dms_saved_order_list_fragment is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/dms_saved_order_list_item_0".equals(tag)) {
          return new DmsSavedOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dms_saved_order_list_item is invalid. Received: " + tag);
      }
      // Number 103 opens the doctor_* run, which reaches 147 and fills most of this block.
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
      // Number 106, doctor_list_dialog_fragment; (106 - 1) / 50 = 2.
      case 106: {
        if ("layout/doctor_list_dialog_fragment_0".equals(tag)) {
          return new DoctorListDialogFragmentBinding(component, view);
        }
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
      // Number 110: the tag names doctor_manage_fragment but the object built is
      // DoctorDetailsBinding, so code receiving this binding gets that class, not one named after
      // the manage layout.
      case 110: {
        if ("layout/doctor_manage_fragment_0".equals(tag)) {
          return new DoctorDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_manage_fragment is invalid. Received: " + tag);
      }
      // Number 111 opens the doctor_order_* run, 111 to 121.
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
      // Number 116, doctor_order_summary_by_doctor_fragment; its list item is 117.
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
      // Number 121, doctor_order_summary_fragment; its tag has no by_ part, so the summary-by
      // views at 116 to 119 never match it.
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
      // Number 123: the tag names doctor_service_proposal_add_fragment and the binding built is
      // QualaDexAddFragmentBinding.
      case 123: {
        if ("layout/doctor_service_proposal_add_fragment_0".equals(tag)) {
          return new QualaDexAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_fragment is invalid. Received: " + tag);
      }
      // Number 124 opens the doctor_visit_* run, 124 to 147.
      case 124: {
        if ("layout/doctor_visit_create_fragment_0".equals(tag)) {
          return new DoctorVisitCreateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_create_fragment is invalid. Received: " + tag);
      }
      // Number 125: the tag names doctor_visit_details_fragment and the binding built is
      // DoctorVisitDetailBinding.
      case 125: {
        if ("layout/doctor_visit_details_fragment_0".equals(tag)) {
          return new DoctorVisitDetailBinding(component, view);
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
      // Number 129, doctor_visit_list_group_by_user_item; (129 - 1) / 50 = 2.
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
      // Number 131 opens the doctor_visit_plan_* run, 131 to 139.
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
      // Number 137, doctor_visit_plan_fragment.
      case 137: {
        if ("layout/doctor_visit_plan_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_fragment is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/doctor_visit_plan_item_0".equals(tag)) {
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
      // Number 140 opens the doctor_visit_summary_* run, 140 to 147.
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
      // Number 148 opens the exam_* run, which continues past 150 into createBindingForLayout3.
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
      // Number 150 is the last case here; exam_list_fragment at 151 falls into block 3.
      case 150: {
        if ("layout/exam_details_fragment_0".equals(tag)) {
          return new ExamDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_details_fragment is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 101 to 150, which getDataBinder never passes here.
    return null;
  }

  // Maps layout tags to generated binding objects.
  // This part covers a run of layouts, from the exam list fragment to the invoice for DP details,
  // and creates the matching binding for each layout id, or throws when the tag does not match.

  private final ViewDataBinding createBindingForLayout3(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Handles numbers 151 to 200, the ones for which (n - 1) / 50 = 3; the tag is already known to
    // be non-null.
    switch (layoutId) {
      // Number 151; (151 - 1) / 50 = 3.
      case 151: {
        if ("layout/exam_list_fragment_0".equals(tag)) {
          return new ExamListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_fragment is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/exam_list_item_0".equals(tag)) {
          return new ExamListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_item is invalid. Received: " + tag);
      }
      // Number 153 opens the exam_list_v2_* layouts, 153 to 156, whose tags all carry the v2 part,
      // so the older exam_list_item at 152 never matches them.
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
      // Number 158, exam_progress_list_item.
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
      // Number 161, exam_result_fragment, and 162, exam_result_summary_fragment, differ only by
      // the summary part.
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
      // Number 163, exam_v2_add_fragment; its swipe item is 164.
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
      // Number 165 opens the expense_claim_* run, 165 to 174.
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
      // Number 170, expense_claim_summary_daily_item, and 171, expense_claim_summary_daily_total,
      // have separate tags and separate bindings.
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
      // Number 175: the tag names field_force_details_fragment and the binding built is
      // SyvaNorDetailsFragmentBinding; 176 to 178 follow the same pairing.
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
      // Number 179, file_display_layout; 180, file_layout, has a shorter tag that never matches
      // this case.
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
      // Number 181 opens the filter_* layouts, 181 to 187.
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
      // Number 188, fragment_dashboard, whose name puts fragment first; it sorts under f, not with
      // the dashboard_* layouts at 68 to 75.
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
      // Number 190, image_add_layout; image_layout at 191 is a different root.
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
      // Number 192 opens the institute_* layouts, 192 to 194.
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
      // Number 195 opens the invoice_* run, which continues into block 4 up to 208.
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
      case 198: {
        if ("layout/invoice_details_fragment_0".equals(tag)) {
          return new InvoiceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_details_fragment is invalid. Received: " + tag);
      }
      // Number 199, invoice_dp_list_item_for_payment; (199 - 1) / 50 = 3.
      case 199: {
        if ("layout/invoice_dp_list_item_for_payment_0".equals(tag)) {
          return new InvoiceDpListItemForPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_dp_list_item_for_payment is invalid. Received: " + tag);
      }
      // Number 200 is the last case of this method.
      case 200: {
        if ("layout/invoice_for_dp_details_fragment_0".equals(tag)) {
          return new InvoiceForDpDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_details_fragment is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 151 to 200, which getDataBinder never passes here.
    return null;
  }


  // Maps layout tags to generated data binders.

  // Creates the binder for a layout id after checking the view's tag; returns null for ids outside 201..250.
  private final ViewDataBinding createDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Handles numbers 201 to 250, where (n - 1) / 50 = 4.
    switch (layoutId) {
      // Number 201; (201 - 1) / 50 = 4.
      case  201: {
        if ("layout/invoice_for_dp_list_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceForDpListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/invoice_for_dp_list_fragment_0".equals(tag)) {
          return new InvoiceForDpListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_fragment is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/invoice_for_dp_list_item_0".equals(tag)) {
          return new InvoiceForDpListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_for_dp_list_item is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/invoice_list_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/invoice_list_for_payment_filter_dialog_fragment_0".equals(tag)) {
          return new InvoiceListForPaymentFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_for_payment_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Number 206 builds InvoiceListForPaymentFragmentBindingImpl; unlike most cases, the class
      // built carries an Impl suffix, and the tag still names the plain layout.
      case  206: {
        if ("layout/invoice_list_for_payment_fragment_0".equals(tag)) {
          return new InvoiceListForPaymentFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_for_payment_fragment is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/invoice_list_fragment_0".equals(tag)) {
          return new InvoiceListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_fragment is invalid. Received: " + tag);
      }
      // Number 208 builds InvoiceListItemBindingImpl, and 209 builds KeyValueTableItemBindingImpl,
      // both Impl classes.
      case  208: {
        if ("layout/invoice_list_item_0".equals(tag)) {
          return new InvoiceListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_list_item is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/key_value_table_item_0".equals(tag)) {
          return new KeyValueTableItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for key_value_table_item is invalid. Received: " + tag);
      }
      // Number 210, leaf_market_list_item, sorts before the leave_* layouts at 211 to 215.
      case  210: {
        if ("layout/leaf_market_list_item_0".equals(tag)) {
          return new LeafMarketListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leaf_market_list_item is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/leave_details_fragment_0".equals(tag)) {
          return new LeaveDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_details_fragment is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/leave_list_filter_dialog_fragment_0".equals(tag)) {
          return new LeaveListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/leave_list_fragment_0".equals(tag)) {
          return new LeaveListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_fragment is invalid. Received: " + tag);
      }
      // Number 214 builds LeaveListItemBindingImpl, another Impl class.
      case  214: {
        if ("layout/leave_list_item_0".equals(tag)) {
          return new LeaveListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/leave_request_fragment_0".equals(tag)) {
          return new LeaveRequestFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leave_request_fragment is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/list_summary_count_layout_0".equals(tag)) {
          return new ListSummaryCountLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_summary_count_layout is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/lock_unlock_layout_0".equals(tag)) {
          return new LockUnlockLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lock_unlock_layout is invalid. Received: " + tag);
      }
      // Number 218, map_fragment; (218 - 1) / 50 = 4.
      case  218: {
        if ("layout/map_fragment_0".equals(tag)) {
          return new MapFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      // Number 219 opens the market_* run, 219 to 235.
      case  219: {
        if ("layout/market_dialog_fragment_0".equals(tag)) {
          return new MarketDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_dialog_fragment is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/market_fragment_0".equals(tag)) {
          return new MarketFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/market_list_filter_dialog_fragment_0".equals(tag)) {
          return new MarketListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/market_list_fragment_0".equals(tag)) {
          return new MarketListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_fragment is invalid. Received: " + tag);
      }
      // Number 223 builds MarketListItemBindingImpl.
      case  223: {
        if ("layout/market_list_item_0".equals(tag)) {
          return new MarketListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_list_item is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/market_manage_fragment_0".equals(tag)) {
          return new MarketManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_manage_fragment is invalid. Received: " + tag);
      }
      // Number 225 opens the market_product_sales_* layouts, 225 to 230, whose long tags differ
      // only in their middle parts, such as of_quarter and with_remaining.
      case  225: {
        if ("layout/market_product_sales_of_quarter_target_list_item_0".equals(tag)) {
          return new MarketProductSalesOfQuarterTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_of_quarter_target_list_item is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/market_product_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/market_product_sales_target_achievement_of_quarter_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementOfQuarterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_of_quarter_fragment is invalid. Received: " + tag);
      }
      // Number 228, market_product_sales_target_achievement_with_remaining_fragment, the longest
      // tag in this block.
      case  228: {
        if ("layout/market_product_sales_target_achievement_with_remaining_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementWithRemainingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_with_remaining_fragment is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/market_product_sales_target_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_list_item is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/market_product_sales_target_with_remaining_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetWithRemainingListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_with_remaining_list_item is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/market_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketSalesTargetAchievementFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/market_sales_target_list_item_0".equals(tag)) {
          return new MarketSalesTargetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_list_item is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/market_with_arrow_list_item_0".equals(tag)) {
          return new MarketWithArrowListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_arrow_list_item is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/market_with_category_dialog_fragment_0".equals(tag)) {
          return new MarketWithCategoryDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_dialog_fragment is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/market_with_category_list_item_0".equals(tag)) {
          return new MarketWithCategoryListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_list_item is invalid. Received: " + tag);
      }
      // Numbers 236 and 237 build MileageClaimAddFragmentBindingImpl and
      // MileageClaimDetailsFragmentBindingImpl; 238 to 240 build classes without the suffix.
      case  236: {
        if ("layout/mileage_claim_add_fragment_0".equals(tag)) {
          return new MileageClaimAddFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_add_fragment is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/mileage_claim_details_fragment_0".equals(tag)) {
          return new MileageClaimDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_details_fragment is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/mileage_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new MileageClaimListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/mileage_claim_list_fragment_0".equals(tag)) {
          return new MileageClaimListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_fragment is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/mileage_claim_list_item_0".equals(tag)) {
          return new MileageClaimListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_item is invalid. Received: " + tag);
      }
      // Number 241, month_year_view_layout.
      case  241: {
        if ("layout/month_year_view_layout_0".equals(tag)) {
          return new MonthYearViewLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for month_year_view_layout is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/multiple_market_fragment_0".equals(tag)) {
          return new MultipleMarketFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_fragment is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/multiple_market_with_category_fragment_0".equals(tag)) {
          return new MultipleMarketWithCategoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_with_category_fragment is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/multiple_product_selection_list_dialog_fragment_0".equals(tag)) {
          return new MultipleProductSelectionListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/multiple_product_selection_list_item_0".equals(tag)) {
          return new MultipleProductSelectionListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_item is invalid. Received: " + tag);
      }
      // Number 246: the tag names multiple_rx_survey_image_capture_fragment and the binding built
      // is MultipleQuavoLorImageCaptureFragmentBinding.
      case  246: {
        if ("layout/multiple_rx_survey_image_capture_fragment_0".equals(tag)) {
          return new MultipleQuavoLorImageCaptureFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_rx_survey_image_capture_fragment is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/name_and_delete_layout_0".equals(tag)) {
          return new NameAndDeleteLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for name_and_delete_layout is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/new_chemist_list_dialog_fragment_0".equals(tag)) {
          return new NewChemistListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/new_chemist_list_dialog_item_0".equals(tag)) {
          return new NewChemistListDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_item is invalid. Received: " + tag);
      }
      // Number 250 is the last case here; new_doctor_list_dialog_item at 251 moves to block 5.
      case  250: {
        if ("layout/new_doctor_list_dialog_fragment_0".equals(tag)) {
          return new NewDoctorListDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 201 to 250, which getDataBinder never passes here.
    return null;
  }


    /**
     * Handles numbers 251 to 300, those where (n - 1) / 50 = 5, for the notice, order, payment and
     * prescription layouts among others. Like every factory method here it builds a binding only
     * when the tag matches the layout for the number, throws IllegalArgumentException on a
     * mismatch, and returns null only for a number outside its block.
     */
    private final ViewDataBinding createBindingForLayoutTag(DataBindingComponent bindingComponent, View view,
        int layoutId, Object tag) {
        switch (layoutId) {
            // Number 251; (251 - 1) / 50 = 5.
            case 251: {
                if ("layout/new_doctor_list_dialog_item_0".equals(tag)) {
                    return new NewDoctorListDialogItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_doctor_list_dialog_item is invalid. Received: " + tag);
            }
            // Number 252, no_data_layout.
            case 252: {
                if ("layout/no_data_layout_0".equals(tag)) {
                    return new NoDataLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
            }
            // Number 253 opens the notice_* layouts, 253 to 255; notification_list_fragment at 256
            // sorts after them.
            case 253: {
                if ("layout/notice_details_fragment_0".equals(tag)) {
                    return new NoticeDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_details_fragment is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/notice_list_fragment_0".equals(tag)) {
                    return new NoticeListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/notice_list_item_0".equals(tag)) {
                    return new NoticeListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/notification_list_fragment_0".equals(tag)) {
                    return new NotificationListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
            }
            // Number 257 opens the order_* run, 257 to 275.
            case 257: {
                if ("layout/order_details_campaign_list_item_0".equals(tag)) {
                    return new OrderDetailsCampaignListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/order_details_fragment_0".equals(tag)) {
                    return new OrderDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
            }
            case 259: {
                if ("layout/order_details_list_item_0".equals(tag)) {
                    return new OrderDetailsListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/order_list_filter_dialog_fragment_0".equals(tag)) {
                    return new OrderListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 261: {
                if ("layout/order_list_fragment_0".equals(tag)) {
                    return new OrderListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
            }
            // Number 262, order_list_item, and 263, order_list_item_layout, need different tags.
            case 262: {
                if ("layout/order_list_item_0".equals(tag)) {
                    return new OrderListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
            }
            case 263: {
                if ("layout/order_list_item_layout_0".equals(tag)) {
                    return new OrderListItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_list_item_layout is invalid. Received: " + tag);
            }
            case 264: {
                if ("layout/order_manage_fragment_0".equals(tag)) {
                    return new OrderManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_fragment is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/order_manage_product_layout_0".equals(tag)) {
                    return new OrderManageProductLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_product_layout is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/order_manage_total_card_layout_0".equals(tag)) {
                    return new OrderManageTotalCardLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_manage_total_card_layout is invalid. Received: " + tag);
            }
            // Number 267, order_product_dialog_fragment; (267 - 1) / 50 = 5.
            case 267: {
                if ("layout/order_product_dialog_fragment_0".equals(tag)) {
                    return new OrderProductDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_product_dialog_fragment is invalid. Received: " + tag);
            }
            case 268: {
                if ("layout/order_product_dialog_list_item_0".equals(tag)) {
                    return new OrderProductDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_product_dialog_list_item is invalid. Received: " + tag);
            }
            // Number 269 opens the order_summary_* run, 269 to 275.
            case 269: {
                if ("layout/order_summary_by_chemist_fragment_0".equals(tag)) {
                    return new OrderSummaryByChemistFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_chemist_fragment is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/order_summary_by_chemist_list_item_0".equals(tag)) {
                    return new OrderSummaryByChemistListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_chemist_list_item is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/order_summary_by_order_amount_fragment_0".equals(tag)) {
                    return new OrderSummaryByOrderAmountFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_order_amount_fragment is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
                    return new OrderSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
                    return new OrderSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/order_summary_filter_dialog_fragment_0".equals(tag)) {
                    return new OrderSummaryFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/order_summary_fragment_0".equals(tag)) {
                    return new OrderSummaryFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_fragment is invalid. Received: " + tag);
            }
            // Number 276 opens the payment_* run, 276 to 282.
            case 276: {
                if ("layout/payment_details_fragment_0".equals(tag)) {
                    return new PaymentDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_details_fragment is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/payment_during_delivery_submit_layout_0".equals(tag)) {
                    return new PaymentDuringDeliverySubmitLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_during_delivery_submit_layout is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new PaymentListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/payment_list_fragment_0".equals(tag)) {
                    return new PaymentListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_fragment is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/payment_list_item_0".equals(tag)) {
                    return new PaymentListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/payment_manage_fragment_0".equals(tag)) {
                    return new PaymentManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_manage_fragment is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/payment_type_spinner_layout_0".equals(tag)) {
                    return new PaymentTypeSpinnerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_type_spinner_layout is invalid. Received: " + tag);
            }
            // Number 283 opens the prescription_* run, 283 to 298.
            case 283: {
                if ("layout/prescription_details_fragment_0".equals(tag)) {
                    return new PrescriptionDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_details_fragment is invalid. Received: " + tag);
            }
            case 284: {
                if ("layout/prescription_list_filter_dialog_fragment_0".equals(tag)) {
                    return new PrescriptionListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 285: {
                if ("layout/prescription_list_fragment_0".equals(tag)) {
                    return new PrescriptionListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_fragment is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/prescription_list_item_0".equals(tag)) {
                    return new PrescriptionListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_list_item is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/prescription_manage_fragment_0".equals(tag)) {
                    return new PrescriptionManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_manage_fragment is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/prescription_option_fragment_0".equals(tag)) {
                    return new PrescriptionOptionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_option_fragment is invalid. Received: " + tag);
            }
            // Number 289, prescription_saved_list_fragment; its item is 290.
            case 289: {
                if ("layout/prescription_saved_list_fragment_0".equals(tag)) {
                    return new PrescriptionSavedListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_saved_list_fragment is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/prescription_saved_list_item_0".equals(tag)) {
                    return new PrescriptionSavedListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_saved_list_item is invalid. Received: " + tag);
            }
            // Number 291 opens the prescription_summary_by_* layouts, market, product and type,
            // 291 to 296.
            case 291: {
                if ("layout/prescription_summary_by_market_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByMarketFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_market_fragment is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/prescription_summary_by_market_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByMarketListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_market_list_item is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/prescription_summary_by_product_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_product_fragment is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/prescription_summary_by_product_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_product_list_item is invalid. Received: " + tag);
            }
            case 295: {
                if ("layout/prescription_summary_by_type_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryByTypeFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_type_fragment is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/prescription_summary_by_type_list_item_0".equals(tag)) {
                    return new PrescriptionSummaryByTypeListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_by_type_list_item is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/prescription_summary_filter_dialog_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_filter_dialog_fragment is invalid. Received: " + tag);
            }
            // Number 298, prescription_summary_fragment.
            case 298: {
                if ("layout/prescription_summary_fragment_0".equals(tag)) {
                    return new PrescriptionSummaryFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for prescription_summary_fragment is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/product_brand_dialog_fragment_0".equals(tag)) {
                    return new ProductBrandDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_brand_dialog_fragment is invalid. Received: " + tag);
            }
            // Number 300 is the last case here.
            case 300: {
                if ("layout/product_brand_dialog_list_item_0".equals(tag)) {
                    return new ProductBrandDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_brand_dialog_list_item is invalid. Received: " + tag);
            }
        }
        // Only reached for a number outside 251 to 300, which getDataBinder never passes here.
        return null;
    }


  /**
   * Maps layout ids in one contiguous block to their binding classes. Ids outside this block get
   * null back rather than an exception, so a caller must handle null for any id it passes in from
   * elsewhere.
   */
    // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
    private final ViewDataBinding bindLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Holds only the null that the default branch returns. The default label is listed first,
        // but Java picks a branch by label, not by position, so it still runs only for numbers
        // without a case.
        ViewDataBinding viewDataBinding = null;
        // Each case below either returns a binding or throws, except case 350, which leaves the
        // switch.
        switch (layoutId) {
        default:
            return viewDataBinding;
        // Number 301; (301 - 1) / 50 = 6.
        case 301:
            if ("layout/product_brand_list_item_0".equals(tag))
                return new ProductBrandListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_brand_list_item is invalid. Received: " + tag);
        // Number 302, product_details_fragment; (302 - 1) / 50 = 6.
        case 302:
            if ("layout/product_details_fragment_0".equals(tag))
                return new ProductDetailsFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
        case 303:
            if ("layout/product_details_with_name_list_item_0".equals(tag))
                return new ProductDetailsWithNameListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_details_with_name_list_item is invalid. Received: " + tag);
        case 304:
            if ("layout/product_list_fragment_0".equals(tag))
                return new ProductListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
        // Number 305, product_list_item, and 304, product_list_fragment, have separate tags, so a
        // list row view cannot be bound as the fragment.
        case 305:
            if ("layout/product_list_item_0".equals(tag))
                return new ProductListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
        // Number 306 opens the product_quantity_* layouts, 306 to 308.
        case 306:
            if ("layout/product_quantity_dialog_fragment_0".equals(tag))
                return new ProductQuantityDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for product_quantity_dialog_fragment is invalid. Received: " + tag);
        case 307:
            if ("layout/product_quantity_dialog_list_item_0".equals(tag))
                return new ProductQuantityDialogListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_quantity_dialog_list_item is invalid. Received: " + tag);
        case 308:
            if ("layout/product_quantity_list_item_0".equals(tag))
                return new ProductQuantityListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_quantity_list_item is invalid. Received: " + tag);
        case 309:
            if ("layout/product_target_fragment_0".equals(tag))
                return new ProductTargetFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for product_target_fragment is invalid. Received: " + tag);
        // Number 310, product_with_compititor_name_list_item; its tag keeps that spelling.
        case 310:
            if ("layout/product_with_compititor_name_list_item_0".equals(tag))
                return new ProductWithCompititorNameListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_with_compititor_name_list_item is invalid. Received: " + tag);
        case 311:
            if ("layout/product_with_count_list_item_0".equals(tag))
                return new ProductWithCountListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for product_with_count_list_item is invalid. Received: " + tag);
        case 312:
            if ("layout/profile_info_fragment_0".equals(tag))
                return new ProfileInfoFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
        // Number 313 opens the promotional_plan_* layouts, 313 to 318.
        case 313:
            if ("layout/promotional_plan_doctor_wise_list_fragment_0".equals(tag))
                return new PromotionalPlanDoctorWiseListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_fragment is invalid. Received: " + tag);
        case 314:
            if ("layout/promotional_plan_doctor_wise_list_item_0".equals(tag))
                return new PromotionalPlanDoctorWiseListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_item is invalid. Received: " + tag);
        case 315:
            if ("layout/promotional_plan_fragment_0".equals(tag))
                return new PromotionalPlanFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_fragment is invalid. Received: " + tag);
        case 316:
            if ("layout/promotional_plan_product_wise_list_fragment_0".equals(tag))
                return new PromotionalPlanProductWiseListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_fragment is invalid. Received: " + tag);
        case 317:
            if ("layout/promotional_plan_product_wise_list_item_0".equals(tag))
                return new PromotionalPlanProductWiseListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_item is invalid. Received: " + tag);
        case 318:
            if ("layout/promotional_plan_table_item_0".equals(tag))
                return new PromotionalPlanTableItemBinding(component, view);
            throw new IllegalArgumentException("The tag for promotional_plan_table_item is invalid. Received: " + tag);
        // Number 319, quarter_target_filter_dialog_fragment.
        case 319:
            if ("layout/quarter_target_filter_dialog_fragment_0".equals(tag))
                return new QuarterTargetFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for quarter_target_filter_dialog_fragment is invalid. Received: " + tag);
        case 320:
            if ("layout/question_or_answer_list_item_0".equals(tag))
                return new QuestionOrAnswerListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for question_or_answer_list_item is invalid. Received: " + tag);
        // Numbers 321 and 322 are the route dialog layouts.
        case 321:
            if ("layout/route_add_dialog_fragment_0".equals(tag))
                return new RouteAddDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for route_add_dialog_fragment is invalid. Received: " + tag);
        case 322:
            if ("layout/route_manage_dialog_fragment_0".equals(tag))
                return new RouteManageDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for route_manage_dialog_fragment is invalid. Received: " + tag);
        // Number 323: the tag names rx_survey_accompany_with_list_dialog_fragment and the binding
        // built is QuavoLorAccompanyWithListDialogFragmentBinding; 324 to 331 follow the same
        // pairing.
        case 323:
            if ("layout/rx_survey_accompany_with_list_dialog_fragment_0".equals(tag))
                return new QuavoLorAccompanyWithListDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_accompany_with_list_dialog_fragment is invalid. Received: " + tag);
        case 324:
            if ("layout/rx_survey_details_fragment_0".equals(tag))
                return new QuavoLorDetailsFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_details_fragment is invalid. Received: " + tag);
        case 325:
            if ("layout/rx_survey_doctor_manage_fragment_0".equals(tag))
                return new QuavoLorDoctorManageFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_doctor_manage_fragment is invalid. Received: " + tag);
        case 326:
            if ("layout/rx_survey_edit_fragment_0".equals(tag))
                return new QuavoLorEditFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_edit_fragment is invalid. Received: " + tag);
        case 327:
            if ("layout/rx_survey_list_filter_dialog_fragment_0".equals(tag))
                return new QuavoLorListFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_list_filter_dialog_fragment is invalid. Received: " + tag);
        case 328:
            if ("layout/rx_survey_list_fragment_0".equals(tag))
                return new QuavoLorListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_list_fragment is invalid. Received: " + tag);
        case 329:
            if ("layout/rx_survey_list_item_0".equals(tag))
                return new QuavoLorListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_list_item is invalid. Received: " + tag);
        // Number 330, rx_survey_manage_fragment; (330 - 1) / 50 = 6.
        case 330:
            if ("layout/rx_survey_manage_fragment_0".equals(tag))
                return new QuavoLorManageFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_manage_fragment is invalid. Received: " + tag);
        case 331:
            if ("layout/rx_survey_saved_list_fragment_0".equals(tag))
                return new QuavoLorSavedListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_saved_list_fragment is invalid. Received: " + tag);
        // Number 332 opens the sales_return_* run, 332 to 339.
        case 332:
            if ("layout/sales_return_details_fragment_0".equals(tag))
                return new SalesReturnDetailsFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_details_fragment is invalid. Received: " + tag);
        case 333:
            if ("layout/sales_return_details_product_item_0".equals(tag))
                return new SalesReturnDetailsProductItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_details_product_item is invalid. Received: " + tag);
        case 334:
            if ("layout/sales_return_list_fragment_0".equals(tag))
                return new SalesReturnListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_list_fragment is invalid. Received: " + tag);
        case 335:
            if ("layout/sales_return_list_item_0".equals(tag))
                return new SalesReturnListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_list_item is invalid. Received: " + tag);
        case 336:
            if ("layout/sales_return_manage_fragment_0".equals(tag))
                return new SalesReturnManageFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_manage_fragment is invalid. Received: " + tag);
        case 337:
            if ("layout/sales_return_product_dialog_fragment_0".equals(tag))
                return new SalesReturnProductDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_dialog_fragment is invalid. Received: " + tag);
        case 338:
            if ("layout/sales_return_product_dialog_item_0".equals(tag))
                return new SalesReturnProductDialogItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_dialog_item is invalid. Received: " + tag);
        case 339:
            if ("layout/sales_return_product_list_item_0".equals(tag))
                return new SalesReturnProductListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_list_item is invalid. Received: " + tag);
        // Number 340: the tag names sample_stock_allocation_list_filter_dialog_fragment and the
        // binding built is VeldeTroAllocationListFilterDialogFragmentBinding; 341 to 348 follow
        // the same pairing.
        case 340:
            if ("layout/sample_stock_allocation_list_filter_dialog_fragment_0".equals(tag))
                return new VeldeTroAllocationListFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_allocation_list_filter_dialog_fragment is invalid. Received: " + tag);
        case 341:
            if ("layout/sample_stock_allocation_list_fragment_0".equals(tag))
                return new VeldeTroAllocationListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_allocation_list_fragment is invalid. Received: " + tag);
        case 342:
            if ("layout/sample_stock_allocation_list_item_0".equals(tag))
                return new VeldeTroAllocationListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_allocation_list_item is invalid. Received: " + tag);
        case 343:
            if ("layout/sample_stock_list_filter_dialog_fragment_0".equals(tag))
                return new VeldeTroListFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_list_filter_dialog_fragment is invalid. Received: " + tag);
        case 344:
            if ("layout/sample_stock_list_fragment_0".equals(tag))
                return new VeldeTroListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_list_fragment is invalid. Received: " + tag);
        case 345:
            if ("layout/sample_stock_list_item_0".equals(tag))
                return new VeldeTroListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_list_item is invalid. Received: " + tag);
        // Number 346 opens the sample_stock_usage_* layouts, 346 to 348.
        case 346:
            if ("layout/sample_stock_usage_list_filter_dialog_fragment_0".equals(tag))
                return new VeldeTroUsageListFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_usage_list_filter_dialog_fragment is invalid. Received: " + tag);
        case 347:
            if ("layout/sample_stock_usage_list_fragment_0".equals(tag))
                return new VeldeTroUsageListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_usage_list_fragment is invalid. Received: " + tag);
        case 348:
            if ("layout/sample_stock_usage_list_item_0".equals(tag))
                return new VeldeTroUsageListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for sample_stock_usage_list_item is invalid. Received: " + tag);
        // Number 349, saved_doctor_visit_list_fragment, is the last case with its test inside the
        // switch.
        case 349:
            if ("layout/saved_doctor_visit_list_fragment_0".equals(tag))
                return new SavedDoctorVisitListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for saved_doctor_visit_list_fragment is invalid. Received: " + tag);
        // Case 350 breaks out of the switch instead of returning, so control reaches the check
        // after it; every other label returns or throws inside the switch, so only 350 gets there.
        case 350:
            break;
        }
        // Tag test for saved_doctor_visit_list_item, number 350; a mismatch throws with that
        // layout's name, just as the cases above do.
        if ("layout/saved_doctor_visit_list_item_0".equals(tag))
            return new SavedDoctorVisitListItemBinding(component, view);
        throw new IllegalArgumentException("The tag for saved_doctor_visit_list_item is invalid. Received: " + tag);
    }


    // Creates the binding for layout indices 351 to 400 after checking the view's tag.
    private final ViewDataBinding createBindingForLayouts351To400(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Handles numbers 351 to 400, those where (n - 1) / 50 = 7.
        switch (layoutId) {
            // Number 351; (351 - 1) / 50 = 7.
            case 351: {
                if ("layout/saved_order_list_fragment_0".equals(tag)) {
                    return new SavedOrderListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_fragment is invalid. Received: " + tag);
            }
            case 352: {
                if ("layout/saved_order_list_item_0".equals(tag)) {
                    return new SavedOrderListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_item is invalid. Received: " + tag);
            }
            case 353: {
                if ("layout/saved_prescription_grid_list_item_0".equals(tag)) {
                    return new SavedPrescriptionGridListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_prescription_grid_list_item is invalid. Received: " + tag);
            }
            // Number 354: the tag names saved_rx_survey_grid_list_item and the binding built is
            // SavedQuavoLorGridListItemBinding.
            case 354: {
                if ("layout/saved_rx_survey_grid_list_item_0".equals(tag)) {
                    return new SavedQuavoLorGridListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_rx_survey_grid_list_item is invalid. Received: " + tag);
            }
            case 355: {
                if ("layout/saved_survey_list_fragment_0".equals(tag)) {
                    return new SavedSurveyListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_fragment is invalid. Received: " + tag);
            }
            case 356: {
                if ("layout/saved_survey_list_item_0".equals(tag)) {
                    return new SavedSurveyListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_item is invalid. Received: " + tag);
            }
            // Number 357, searchable_market_fragment.
            case 357: {
                if ("layout/searchable_market_fragment_0".equals(tag)) {
                    return new SearchableMarketFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for searchable_market_fragment is invalid. Received: " + tag);
            }
            // Number 358: the tag names seen_rx_add_fragment and the binding built is
            // SynoRioAddFragmentBinding; 359 to 363 follow the same pairing.
            case 358: {
                if ("layout/seen_rx_add_fragment_0".equals(tag)) {
                    return new SynoRioAddFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_add_fragment is invalid. Received: " + tag);
            }
            case 359: {
                if ("layout/seen_rx_details_fragment_0".equals(tag)) {
                    return new SynoRioDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_fragment is invalid. Received: " + tag);
            }
            case 360: {
                if ("layout/seen_rx_details_product_list_item_0".equals(tag)) {
                    return new SynoRioDetailsProductListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_product_list_item is invalid. Received: " + tag);
            }
            case 361: {
                if ("layout/seen_rx_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SynoRioListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 362: {
                if ("layout/seen_rx_list_fragment_0".equals(tag)) {
                    return new SynoRioListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_fragment is invalid. Received: " + tag);
            }
            case 363: {
                if ("layout/seen_rx_list_item_0".equals(tag)) {
                    return new SynoRioListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_item is invalid. Received: " + tag);
            }
            // Number 364, segment_sub_segment_fragment.
            case 364: {
                if ("layout/segment_sub_segment_fragment_0".equals(tag)) {
                    return new SegmentSubSegmentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for segment_sub_segment_fragment is invalid. Received: " + tag);
            }
            case 365: {
                if ("layout/selected_competitor_item_0".equals(tag)) {
                    return new SelectedCompetitorItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_competitor_item is invalid. Received: " + tag);
            }
            // Number 366 opens the self_* count layouts, 366 to 371.
            case 366: {
                if ("layout/self_dcr_count_layout_0".equals(tag)) {
                    return new SelfDcrCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_layout is invalid. Received: " + tag);
            }
            case 367: {
                if ("layout/self_dcr_count_section_layout_0".equals(tag)) {
                    return new SelfDcrCountSectionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_section_layout is invalid. Received: " + tag);
            }
            case 368: {
                if ("layout/self_order_count_layout_0".equals(tag)) {
                    return new SelfOrderCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_layout is invalid. Received: " + tag);
            }
            case 369: {
                if ("layout/self_order_count_section_layout_0".equals(tag)) {
                    return new SelfOrderCountSectionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_section_layout is invalid. Received: " + tag);
            }
            case 370: {
                if ("layout/self_prescriber_count_layout_0".equals(tag)) {
                    return new SelfPrescriberCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_count_layout is invalid. Received: " + tag);
            }
            // Number 371, self_prescriber_section_layout, whose name lacks the count part that 370
            // has.
            case 371: {
                if ("layout/self_prescriber_section_layout_0".equals(tag)) {
                    return new SelfPrescriberSectionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_section_layout is invalid. Received: " + tag);
            }
            case 372: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            // Number 373 opens the site_* run, 373 to 379.
            case 373: {
                if ("layout/site_add_fragment_0".equals(tag)) {
                    return new SiteAddFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_add_fragment is invalid. Received: " + tag);
            }
            case 374: {
                if ("layout/site_details_fragment_0".equals(tag)) {
                    return new SiteDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
            }
            case 375: {
                if ("layout/site_layout_0".equals(tag)) {
                    return new SiteLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
            }
            case 376: {
                if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SiteListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 377: {
                if ("layout/site_list_fragment_0".equals(tag)) {
                    return new SiteListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
            }
            case 378: {
                if ("layout/site_list_item_0".equals(tag)) {
                    return new SiteListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
            }
            case 379: {
                if ("layout/site_update_location_fragment_0".equals(tag)) {
                    return new SiteUpdateLocationFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
            }
            // Number 380, spinner_layout; spinner_layout_for_dialog at 381 has a longer tag that
            // never matches here.
            case 380: {
                if ("layout/spinner_layout_0".equals(tag)) {
                    return new SpinnerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
            }
            case 381: {
                if ("layout/spinner_layout_for_dialog_0".equals(tag)) {
                    return new SpinnerLayoutForDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout_for_dialog is invalid. Received: " + tag);
            }
            // Number 382, start_or_end_point_manage_dialog_fragment, and 383,
            // starting_or_end_point_doctor_or_chemist_list_item, begin with different words, start
            // and starting.
            case 382: {
                if ("layout/start_or_end_point_manage_dialog_fragment_0".equals(tag)) {
                    return new StartOrEndPointManageDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for start_or_end_point_manage_dialog_fragment is invalid. Received: " + tag);
            }
            case 383: {
                if ("layout/starting_or_end_point_doctor_or_chemist_list_item_0".equals(tag)) {
                    return new StartingOrEndPointDoctorOrChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for starting_or_end_point_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            // Number 384 opens the stock_* layouts, 384 to 386.
            case 384: {
                if ("layout/stock_list_filter_dialog_fragment_0".equals(tag)) {
                    return new StockListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 385: {
                if ("layout/stock_list_fragment_0".equals(tag)) {
                    return new StockListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_fragment is invalid. Received: " + tag);
            }
            case 386: {
                if ("layout/stock_list_item_0".equals(tag)) {
                    return new StockListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_item is invalid. Received: " + tag);
            }
            case 387: {
                if ("layout/summary_count_layout_0".equals(tag)) {
                    return new SummaryCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for summary_count_layout is invalid. Received: " + tag);
            }
            // Number 388 opens the survey_* run, 388 to 397.
            case 388: {
                if ("layout/survey_answer_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 389: {
                if ("layout/survey_answer_list_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_fragment is invalid. Received: " + tag);
            }
            case 390: {
                if ("layout/survey_answer_list_item_0".equals(tag)) {
                    return new SurveyAnswerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_item is invalid. Received: " + tag);
            }
            case 391: {
                if ("layout/survey_details_fragment_0".equals(tag)) {
                    return new SurveyDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_details_fragment is invalid. Received: " + tag);
            }
            case 392: {
                if ("layout/survey_file_layout_0".equals(tag)) {
                    return new SurveyFileLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_file_layout is invalid. Received: " + tag);
            }
            case 393: {
                if ("layout/survey_image_layout_0".equals(tag)) {
                    return new SurveyImageLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_image_layout is invalid. Received: " + tag);
            }
            case 394: {
                if ("layout/survey_list_fragment_0".equals(tag)) {
                    return new SurveyListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_fragment is invalid. Received: " + tag);
            }
            case 395: {
                if ("layout/survey_list_item_0".equals(tag)) {
                    return new SurveyListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_item is invalid. Received: " + tag);
            }
            case 396: {
                if ("layout/survey_question_fragment_0".equals(tag)) {
                    return new SurveyQuestionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_fragment is invalid. Received: " + tag);
            }
            case 397: {
                if ("layout/survey_question_layout_0".equals(tag)) {
                    return new SurveyQuestionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_layout is invalid. Received: " + tag);
            }
            // Number 398, sync_list_item.
            case 398: {
                if ("layout/sync_list_item_0".equals(tag)) {
                    return new SyncListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
            }
            // Number 399: the tag names ta_da_claim_details_fragment and the binding built is
            // PelreRaDetailsFragmentBinding.
            case 399: {
                if ("layout/ta_da_claim_details_fragment_0".equals(tag)) {
                    return new PelreRaDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_details_fragment is invalid. Received: " + tag);
            }
            // Number 400 is the last case here; the remaining ta_da_claim_* layouts start at 401
            // in createLayoutBindingPartOne.
            case 400: {
                if ("layout/ta_da_claim_fragment_0".equals(tag)) {
                    return new PelreRaFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
            }
        }
        // Only reached for a number outside 351 to 400, which getDataBinder never passes here.
        return null;
    }


  // Maps layout ids to their generated binding classes, checking each view's tag first.

  private static final int LAYOUT_TAJTADACLAIMLISTFILTERDIALOGFRAGMENT = 401;

  /**
   * Value 402, one above the filter dialog constant before it; the run of constants counts up by
   * one and must equal the layoutIds numbers of the layouts it names.
   */
  private static final int LAYOUT_TAJTADACLAIMLISTFRAGMENT = 402;

  private static final int LAYOUT_TAJTADACLAIMLISTITEM = 403;

  /**
   * Value 404, ta_da_location_update_fragment, the last ta_da layout.
   */
  private static final int LAYOUT_TAJTADALOCATIONUPDATEFRAGMENT = 404;

  private static final int LAYOUT_TARGETFILTERDIALOGFRAGMENT = 405;

  private static final int LAYOUT_TARGETFRAGMENT = 406;

  /**
   * Value 407 for the test layout, matching its layoutIds entry.
   */
  private static final int LAYOUT_TEST = 407;

  private static final int LAYOUT_TESTDASHBOARD = 408;

  private static final int LAYOUT_TEXTINPUTDOUBLELAYOUT = 409;

  private static final int LAYOUT_TEXTINPUTINTLAYOUT = 410;

  private static final int LAYOUT_TEXTINPUTLAYOUT = 411;

  private static final int LAYOUT_TEXTLAYOUT = 412;

  private static final int LAYOUT_TITLEEDITLAYOUT = 413;

  private static final int LAYOUT_TITLELISTLAYOUT = 414;

  private static final int LAYOUT_TODOLISTITEM = 415;

  /**
   * Value 416, todays_task_doctor_visit_plan_item.
   */
  private static final int LAYOUT_TODAYSTASKDOCTORVISITPLANITEM = 416;

  private static final int LAYOUT_TODAYSTASKFRAGMENT = 417;

  /**
   * Value 418, first of the tour plan numbers, whose cases build ZaltaRo* classes.
   */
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

  /**
   * Value 428, tour_plan_rout_list_item; the constant's name keeps the rout spelling of the
   * layout.
   */
  private static final int LAYOUT_TOURPLANROUTLISTITEM = 428;

  private static final int LAYOUT_TRAININGACTIVITYLISTITEM = 429;

  private static final int LAYOUT_TRAININGDETAILSFRAGMENT = 430;

  private static final int LAYOUT_TRAININGLISTFRAGMENT = 431;

  private static final int LAYOUT_TRAININGLISTITEM = 432;

  /**
   * Value 433 opens the update_* location layouts, 433 to 435.
   */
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

  /**
   * Value 449, weekdays_list_item, whose case builds DateSelectionItemBinding.
   */
  private static final int LAYOUT_WEEKDAYSLISTITEM = 449;

  /**
   * Value 450 is the last label of createLayoutBindingPartOne, since (450 - 1) / 50 = 8.
   */
  private static final int LAYOUT_WEEKENDDETAILSFRAGMENT = 450;

  /**
   * Value 451 and the three after it are the labels of createLayoutBindingPartTwo, since (451 - 1)
   * / 50 = 9.
   */
  private static final int LAYOUT_WEEKENDMANAGEFRAGMENT = 451;

  private static final int LAYOUT_WEEKENDREQUESTLISTFILTERDIALOGFRAGMENT = 452;

  private static final int LAYOUT_WEEKENDREQUESTLISTFRAGMENT = 453;

  /**
   * Value 454, the highest number in layoutIds.
   */
  private static final int LAYOUT_WEEKENDREQUESTLISTITEM = 454;


  /**
   * Handles numbers 401 to 450, those where (n - 1) / 50 = 8; its labels are the LAYOUT_*
   * constants, which a switch accepts because each is a static final int set from a literal.
   */
  private final ViewDataBinding createLayoutBindingPartOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every label here must be a constant equal to a number in layoutIds; if a constant drifted
    // from its layoutIds entry, that layout would reach this method with a number no case matches
    // and get null back.
    switch(internalId) {
      // Number 401, the first ta_da_claim_* layout in this block; (401 - 1) / 50 = 8.
      case  LAYOUT_TAJTADACLAIMLISTFILTERDIALOGFRAGMENT: {
        if ("layout/ta_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new PelreRaListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TAJTADACLAIMLISTFRAGMENT: {
        if ("layout/ta_da_claim_list_fragment_0".equals(tag)) {
          return new PelreRaListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_list_fragment is invalid. Received: " + tag);
      }
      // Number 403, ta_da_claim_list_item, built as PelreRaListItemBinding.
      case  LAYOUT_TAJTADACLAIMLISTITEM: {
        if ("layout/ta_da_claim_list_item_0".equals(tag)) {
          return new PelreRaListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_list_item is invalid. Received: " + tag);
      }
      // Number 404, ta_da_location_update_fragment, is built as TaDaLocationUpdateFragmentBinding,
      // a class named after its layout, unlike the PelreRa* claim cases before it.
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
      // Number 406, target_fragment; the filter dialog at 405 has a different tag.
      case  LAYOUT_TARGETFRAGMENT: {
        if ("layout/target_fragment_0".equals(tag)) {
          return new TargetFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
      }
      // Number 407; the tag for the test layout is "layout/test_0", and test_dashboard at 408 has
      // its own tag.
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
      // Number 409 opens the text_input_* layouts, 409 to 411; the double and int variants carry
      // those words in their tags.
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
      // Number 413, title_edit_layout, and 414, title_list_layout.
      case  LAYOUT_TITLEEDITLAYOUT: {
        if ("layout/title_edit_layout_0".equals(tag)) {
          return new TitleEditLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLELISTLAYOUT: {
        if ("layout/title_list_layout_0".equals(tag)) {
          return new TitleListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
      }
      // Number 415, to_do_list_item.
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
      // Number 417, todays_task_fragment.
      case  LAYOUT_TODAYSTASKFRAGMENT: {
        if ("layout/todays_task_fragment_0".equals(tag)) {
          return new TodaysTaskFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
      }
      // Number 418: the tag names todays_task_tour_plan_fragment and the binding built is
      // TodaysTaskZaltaRoFragmentBinding.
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
      // Number 420 opens the tour_plan_* layouts, 420 to 428, all built as ZaltaRo* classes.
      case  LAYOUT_TOURPLANCALENDARFRAGMENT: {
        if ("layout/tour_plan_calendar_fragment_0".equals(tag)) {
          return new ZaltaRoCalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_calendar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANDETAILSFRAGMENT: {
        if ("layout/tour_plan_details_fragment_0".equals(tag)) {
          return new ZaltaRoDetailsFragmentBinding(component, view);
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
          return new ZaltaRoDoctorOrChemistListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_doctor_or_chemist_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOURPLANFILTERDIALOGFRAGMENT: {
        if ("layout/tour_plan_filter_dialog_fragment_0".equals(tag)) {
          return new ZaltaRoFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Number 425, tour_plan_fragment; (425 - 1) / 50 = 8.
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
      // Number 429 opens the training_* layouts, 429 to 432.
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
      // Number 433, update_attendance_location_fragment.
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
      // Number 436 opens the user_* layouts, 436 to 440.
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
      // Number 441, view_date_range_layout.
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
      // Number 443 opens the visit_* layouts, 443 to 448.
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
      // Number 449: the tag names weekdays_list_item and the binding built is
      // DateSelectionItemBinding.
      case  LAYOUT_WEEKDAYSLISTITEM: {
        if ("layout/weekdays_list_item_0".equals(tag)) {
          return new DateSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekdays_list_item is invalid. Received: " + tag);
      }
      // Number 450 is the last case here; weekend_manage_fragment at 451 is in block 9.
      case  LAYOUT_WEEKENDDETAILSFRAGMENT: {
        if ("layout/weekend_details_fragment_0".equals(tag)) {
          return new WeekendDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_details_fragment is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 401 to 450, which getDataBinder never passes here.
    return null;
  }

  /**
   * Handles block 9, where (n - 1) / 50 = 9; only the four numbers 451 to 454 exist, so a number
   * from 455 to 500 would reach this method and get null back until a case is added.
   */
  private final ViewDataBinding createLayoutBindingPartTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 451; (451 - 1) / 50 = 9.
      case  LAYOUT_WEEKENDMANAGEFRAGMENT: {
        if ("layout/weekend_manage_fragment_0".equals(tag)) {
          return new WeekendManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_manage_fragment is invalid. Received: " + tag);
      }
      // Number 452, weekend_request_list_filter_dialog_fragment.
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
      // Number 454, weekend_request_list_item, the last layout in every table here.
      case  LAYOUT_WEEKENDREQUESTLISTITEM: {
        if ("layout/weekend_request_list_item_0".equals(tag)) {
          return new WeekendRequestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for weekend_request_list_item is invalid. Received: " + tag);
      }
    }
    // Reached for any number in block 9 other than 451 to 454.
    return null;
  }

  /**
   * Reads back the R.layout id for a root view's tag, such as "layout/attendance_list_item_0". A
   * null tag or a tag of no layout in this table gives 0, the same "not handled here" value that
   * layoutIds gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also means a null tag never touches InnerLayoutIdLookup, so it does
    // not cause that class's table to be built.
    if (tag == null) {
      return 0;
    }
    // Touching sKeys here first loads InnerLayoutIdLookup, so its 454-entry map is built on the
    // first call, not when this class loads. A tag with another suffix such as _1, or for a layout
    // not listed, misses and comes back null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the test. A hit gives the
    // R.layout id, the key of layoutIds, not the internal number: "layout/approve_layout_0" gives
    // R.layout.approve_layout, which layoutIds then maps to 7.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id of the bindings, or gives null for an id no binding declares. The ids are
   * the ones the binding classes pass to notifyPropertyChanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than the nine listed comes
    // back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested so that its table is built only when convertBrIdToString first reads sKeys. Its keys
   * are sparse, 0, 52, 63 and so on up to 167, which suits a SparseArray over a plain array
   * indexed by id.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Key 0 is the data binding library's all-properties id; each other key must equal the id
      // the bindings use for that variable name, or convertBrIdToString returns the wrong name or
      // null.
      sKeys.put(0, "_all");
      sKeys.put(52, "checked");
      sKeys.put(63, "approved");
      sKeys.put(67, "loading");
      sKeys.put(83, "invoiceNumber");
      sKeys.put(120, "editable");
      sKeys.put(152, "name");
      sKeys.put(162, "createdBy");
      sKeys.put(167, "viewModel");
    }
  }

  /** The tag each layout's root view carries, keyed to its R.layout id; one entry per layoutIds entry. */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(454);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string the factory case for
      // that layout compares with, and each value is the R.layout id that layoutIds uses as its
      // key; both tables list the layouts in the same alphabetical order.
      sKeys.put("layout/accompany_with_add_list_item_0", R.layout.accompany_with_add_list_item);
      sKeys.put("layout/accompany_with_list_item_0", R.layout.accompany_with_list_item);
      sKeys.put("layout/accompany_with_manage_dialog_fragment_0", R.layout.accompany_with_manage_dialog_fragment);
      sKeys.put("layout/alert_dialog_with_radio_button_0", R.layout.alert_dialog_with_radio_button);
      sKeys.put("layout/alert_dialogue_with_progress_bar_0", R.layout.alert_dialogue_with_progress_bar);
      sKeys.put("layout/answering_question_layout_0", R.layout.answering_question_layout);
      sKeys.put("layout/approve_layout_0", R.layout.approve_layout);
      sKeys.put("layout/attendance_add_fragment_0", R.layout.attendance_add_fragment);
      sKeys.put("layout/attendance_details_fragment_0", R.layout.attendance_details_fragment);
      sKeys.put("layout/attendance_list_fragment_0", R.layout.attendance_list_fragment);
      sKeys.put("layout/attendance_list_item_0", R.layout.attendance_list_item);
      sKeys.put("layout/attendance_monthly_report_filter_dialog_fragment_0", R.layout.attendance_monthly_report_filter_dialog_fragment);
      sKeys.put("layout/attendance_monthly_report_fragment_0", R.layout.attendance_monthly_report_fragment);
      sKeys.put("layout/attendance_summary_by_market_fragment_0", R.layout.attendance_summary_by_market_fragment);
      sKeys.put("layout/attendance_summary_by_market_list_item_0", R.layout.attendance_summary_by_market_list_item);
      sKeys.put("layout/attendance_summary_filter_dialog_fragment_0", R.layout.attendance_summary_filter_dialog_fragment);
      sKeys.put("layout/attendance_summary_fragment_0", R.layout.attendance_summary_fragment);
      sKeys.put("layout/balance_details_layout_0", R.layout.balance_details_layout);
      sKeys.put("layout/bar_chart_item_layout_0", R.layout.bar_chart_item_layout);
      sKeys.put("layout/bread_crumb_list_item_0", R.layout.bread_crumb_list_item);
      sKeys.put("layout/call_plan_brand_wise_brand_title_0", R.layout.call_plan_brand_wise_brand_title);
      sKeys.put("layout/call_plan_brand_wise_calendar_title_0", R.layout.call_plan_brand_wise_calendar_title);
      sKeys.put("layout/call_plan_brand_wise_doctor_list_item_0", R.layout.call_plan_brand_wise_doctor_list_item);
      sKeys.put("layout/call_plan_brand_wise_fragment_0", R.layout.call_plan_brand_wise_fragment);
      sKeys.put("layout/call_plan_brand_wise_list_item_0", R.layout.call_plan_brand_wise_list_item);
      sKeys.put("layout/call_plan_date_wise_fragment_0", R.layout.call_plan_date_wise_fragment);
      sKeys.put("layout/call_plan_date_wise_list_child_item_0", R.layout.call_plan_date_wise_list_child_item);
      sKeys.put("layout/call_plan_date_wise_list_item_0", R.layout.call_plan_date_wise_list_item);
      sKeys.put("layout/call_plan_doctor_wise_fragment_0", R.layout.call_plan_doctor_wise_fragment);
      sKeys.put("layout/call_plan_doctor_wise_list_child_item_0", R.layout.call_plan_doctor_wise_list_child_item);
      sKeys.put("layout/call_plan_doctor_wise_list_item_0", R.layout.call_plan_doctor_wise_list_item);
      sKeys.put("layout/call_plan_fragment_0", R.layout.call_plan_fragment);
      sKeys.put("layout/call_plan_horizontal_calendar_list_item_0", R.layout.call_plan_horizontal_calendar_list_item);
      sKeys.put("layout/campaign_list_fragment_0", R.layout.campaign_list_fragment);
      sKeys.put("layout/campaign_list_item_0", R.layout.campaign_list_item);
      sKeys.put("layout/campaign_selection_dialog_0", R.layout.campaign_selection_dialog);
      sKeys.put("layout/chamber_details_fragment_0", R.layout.chamber_details_fragment);
      sKeys.put("layout/chamber_list_fragment_0", R.layout.chamber_list_fragment);
      sKeys.put("layout/chamber_list_item_0", R.layout.chamber_list_item);
      sKeys.put("layout/chamber_list_item_at_doctor_details_0", R.layout.chamber_list_item_at_doctor_details);
      sKeys.put("layout/chamber_manage_fragment_0", R.layout.chamber_manage_fragment);
      sKeys.put("layout/chamber_with_address_list_item_0", R.layout.chamber_with_address_list_item);
      sKeys.put("layout/change_password_fragment_0", R.layout.change_password_fragment);
      sKeys.put("layout/chemist_balance_dialog_fragment_0", R.layout.chemist_balance_dialog_fragment);
      sKeys.put("layout/chemist_details_fragment_0", R.layout.chemist_details_fragment);
      sKeys.put("layout/chemist_details_layout_0", R.layout.chemist_details_layout);
      sKeys.put("layout/chemist_layout_0", R.layout.chemist_layout);
      sKeys.put("layout/chemist_list_dialog_fragment_0", R.layout.chemist_list_dialog_fragment);
      sKeys.put("layout/chemist_list_filter_dialog_fragment_0", R.layout.chemist_list_filter_dialog_fragment);
      // Entry for chemist_list_fragment, the layout whose number, 50, ends block 0; the map itself
      // has no blocks, as getLayoutId needs only the tag.
      sKeys.put("layout/chemist_list_fragment_0", R.layout.chemist_list_fragment);
      sKeys.put("layout/chemist_list_item_0", R.layout.chemist_list_item);
      sKeys.put("layout/chemist_manage_fragment_0", R.layout.chemist_manage_fragment);
      sKeys.put("layout/chemist_sub_segment_list_item_0", R.layout.chemist_sub_segment_list_item);
      sKeys.put("layout/chemist_sub_segment_manage_fragment_0", R.layout.chemist_sub_segment_manage_fragment);
      sKeys.put("layout/common_dialog_fragment_0", R.layout.common_dialog_fragment);
      sKeys.put("layout/common_dialog_list_item_0", R.layout.common_dialog_list_item);
      sKeys.put("layout/common_single_select_dialog_fragment_0", R.layout.common_single_select_dialog_fragment);
      sKeys.put("layout/common_single_select_dialog_list_item_0", R.layout.common_single_select_dialog_list_item);
      sKeys.put("layout/competetitor_product_list_fragment_0", R.layout.competetitor_product_list_fragment);
      sKeys.put("layout/competitor_brand_dialog_fragment_0", R.layout.competitor_brand_dialog_fragment);
      sKeys.put("layout/competitor_product_list_item_0", R.layout.competitor_product_list_item);
      sKeys.put("layout/competitor_product_manage_fragment_0", R.layout.competitor_product_manage_fragment);
      sKeys.put("layout/custom_check_box_0", R.layout.custom_check_box);
      sKeys.put("layout/custom_radio_button_0", R.layout.custom_radio_button);
      sKeys.put("layout/custom_text_for_exam_result_0", R.layout.custom_text_for_exam_result);
      sKeys.put("layout/daily_sales_target_achievement_fragment_0", R.layout.daily_sales_target_achievement_fragment);
      sKeys.put("layout/daily_sales_target_list_item_0", R.layout.daily_sales_target_list_item);
      sKeys.put("layout/dashboard_dialog_top_layout_0", R.layout.dashboard_dialog_top_layout);
      sKeys.put("layout/dashboard_features_list_item_0", R.layout.dashboard_features_list_item);
      sKeys.put("layout/dashboard_fragment_dialog_fragment_0", R.layout.dashboard_fragment_dialog_fragment);
      sKeys.put("layout/dashboard_list_item_0", R.layout.dashboard_list_item);
      sKeys.put("layout/dashboard_menu_fragment_0", R.layout.dashboard_menu_fragment);
      sKeys.put("layout/dashboard_order_count_item_0", R.layout.dashboard_order_count_item);
      sKeys.put("layout/dashboard_prescriber_count_item_0", R.layout.dashboard_prescriber_count_item);
      sKeys.put("layout/dashboard_todays_task_item_0", R.layout.dashboard_todays_task_item);
      sKeys.put("layout/date_layout_0", R.layout.date_layout);
      sKeys.put("layout/dcr_product_dialog_fragment_0", R.layout.dcr_product_dialog_fragment);
      sKeys.put("layout/dcr_product_dialog_list_item_0", R.layout.dcr_product_dialog_list_item);
      sKeys.put("layout/delivery_date_layout_0", R.layout.delivery_date_layout);
      sKeys.put("layout/dialog_top_layout_0", R.layout.dialog_top_layout);
      sKeys.put("layout/dms_entry_payment_fragment_0", R.layout.dms_entry_payment_fragment);
      sKeys.put("layout/dms_invoice_items_list_0", R.layout.dms_invoice_items_list);
      // The dms_order_* keys keep the layout names even though their bindings are CalmeLia*
      // classes; getLayoutId works from the tag alone, so it never sees the class name.
      sKeys.put("layout/dms_order_additional_discount_list_item_0", R.layout.dms_order_additional_discount_list_item);
      sKeys.put("layout/dms_order_details_fragment_0", R.layout.dms_order_details_fragment);
      sKeys.put("layout/dms_order_details_list_item_0", R.layout.dms_order_details_list_item);
      sKeys.put("layout/dms_order_item_details_list_0", R.layout.dms_order_item_details_list);
      sKeys.put("layout/dms_order_list_filter_dialog_0", R.layout.dms_order_list_filter_dialog);
      sKeys.put("layout/dms_order_list_fragment_0", R.layout.dms_order_list_fragment);
      sKeys.put("layout/dms_order_list_item_0", R.layout.dms_order_list_item);
      sKeys.put("layout/dms_order_list_item_layout_0", R.layout.dms_order_list_item_layout);
      sKeys.put("layout/dms_order_manage_fragment_0", R.layout.dms_order_manage_fragment);
      sKeys.put("layout/dms_order_manage_product_layout_0", R.layout.dms_order_manage_product_layout);
      sKeys.put("layout/dms_order_preview_dialog_fragment_0", R.layout.dms_order_preview_dialog_fragment);
      sKeys.put("layout/dms_order_product_dialog_fragment_0", R.layout.dms_order_product_dialog_fragment);
      sKeys.put("layout/dms_order_product_dialog_list_item_0", R.layout.dms_order_product_dialog_list_item);
      sKeys.put("layout/dms_payment_details_fragment_0", R.layout.dms_payment_details_fragment);
      sKeys.put("layout/dms_payment_list_filter_dialog_fragment_0", R.layout.dms_payment_list_filter_dialog_fragment);
      sKeys.put("layout/dms_payment_list_fragment_0", R.layout.dms_payment_list_fragment);
      sKeys.put("layout/dms_payment_list_item_0", R.layout.dms_payment_list_item);
      sKeys.put("layout/dms_sales_return_list_filter_dialog_fragment_0", R.layout.dms_sales_return_list_filter_dialog_fragment);
      sKeys.put("layout/dms_saved_order_list_fragment_0", R.layout.dms_saved_order_list_fragment);
      sKeys.put("layout/dms_saved_order_list_item_0", R.layout.dms_saved_order_list_item);
      sKeys.put("layout/doctor_details_fragment_0", R.layout.doctor_details_fragment);
      sKeys.put("layout/doctor_list_add_chamber_layout_0", R.layout.doctor_list_add_chamber_layout);
      sKeys.put("layout/doctor_list_chamber_item_0", R.layout.doctor_list_chamber_item);
      sKeys.put("layout/doctor_list_dialog_fragment_0", R.layout.doctor_list_dialog_fragment);
      sKeys.put("layout/doctor_list_filter_dialog_fragment_0", R.layout.doctor_list_filter_dialog_fragment);
      sKeys.put("layout/doctor_list_fragment_0", R.layout.doctor_list_fragment);
      sKeys.put("layout/doctor_list_item_0", R.layout.doctor_list_item);
      // Key for doctor_manage_fragment, whose binding is DoctorDetailsBinding; the map stores only
      // the R.layout id, so that pairing lives in createBindingForLayout2 alone.
      sKeys.put("layout/doctor_manage_fragment_0", R.layout.doctor_manage_fragment);
      sKeys.put("layout/doctor_order_details_fragment_0", R.layout.doctor_order_details_fragment);
      sKeys.put("layout/doctor_order_details_list_item_0", R.layout.doctor_order_details_list_item);
      sKeys.put("layout/doctor_order_list_filter_dialog_fragment_0", R.layout.doctor_order_list_filter_dialog_fragment);
      sKeys.put("layout/doctor_order_list_fragment_0", R.layout.doctor_order_list_fragment);
      sKeys.put("layout/doctor_order_list_item_0", R.layout.doctor_order_list_item);
      sKeys.put("layout/doctor_order_summary_by_doctor_fragment_0", R.layout.doctor_order_summary_by_doctor_fragment);
      sKeys.put("layout/doctor_order_summary_by_doctor_list_item_0", R.layout.doctor_order_summary_by_doctor_list_item);
      sKeys.put("layout/doctor_order_summary_by_product_fragment_0", R.layout.doctor_order_summary_by_product_fragment);
      sKeys.put("layout/doctor_order_summary_by_product_list_item_0", R.layout.doctor_order_summary_by_product_list_item);
      sKeys.put("layout/doctor_order_summary_filter_dialog_fragment_0", R.layout.doctor_order_summary_filter_dialog_fragment);
      sKeys.put("layout/doctor_order_summary_fragment_0", R.layout.doctor_order_summary_fragment);
      sKeys.put("layout/doctor_proposal_type_item_layout_0", R.layout.doctor_proposal_type_item_layout);
      // Key for doctor_service_proposal_add_fragment, built as QualaDexAddFragmentBinding.
      sKeys.put("layout/doctor_service_proposal_add_fragment_0", R.layout.doctor_service_proposal_add_fragment);
      sKeys.put("layout/doctor_visit_create_fragment_0", R.layout.doctor_visit_create_fragment);
      sKeys.put("layout/doctor_visit_details_fragment_0", R.layout.doctor_visit_details_fragment);
      sKeys.put("layout/doctor_visit_details_list_item_0", R.layout.doctor_visit_details_list_item);
      sKeys.put("layout/doctor_visit_list_filter_dialog_fragment_0", R.layout.doctor_visit_list_filter_dialog_fragment);
      sKeys.put("layout/doctor_visit_list_fragment_0", R.layout.doctor_visit_list_fragment);
      sKeys.put("layout/doctor_visit_list_group_by_user_item_0", R.layout.doctor_visit_list_group_by_user_item);
      sKeys.put("layout/doctor_visit_list_item_0", R.layout.doctor_visit_list_item);
      sKeys.put("layout/doctor_visit_plan_calendar_child_item_0", R.layout.doctor_visit_plan_calendar_child_item);
      sKeys.put("layout/doctor_visit_plan_calendar_fragment_0", R.layout.doctor_visit_plan_calendar_fragment);
      sKeys.put("layout/doctor_visit_plan_calendar_parent_item_0", R.layout.doctor_visit_plan_calendar_parent_item);
      sKeys.put("layout/doctor_visit_plan_details_fragment_0", R.layout.doctor_visit_plan_details_fragment);
      sKeys.put("layout/doctor_visit_plan_details_item_0", R.layout.doctor_visit_plan_details_item);
      sKeys.put("layout/doctor_visit_plan_filter_dialog_fragment_0", R.layout.doctor_visit_plan_filter_dialog_fragment);
      sKeys.put("layout/doctor_visit_plan_fragment_0", R.layout.doctor_visit_plan_fragment);
      sKeys.put("layout/doctor_visit_plan_item_0", R.layout.doctor_visit_plan_item);
      sKeys.put("layout/doctor_visit_plan_manage_fragment_0", R.layout.doctor_visit_plan_manage_fragment);
      sKeys.put("layout/doctor_visit_summary_by_brand_fragment_0", R.layout.doctor_visit_summary_by_brand_fragment);
      sKeys.put("layout/doctor_visit_summary_by_brand_list_item_0", R.layout.doctor_visit_summary_by_brand_list_item);
      sKeys.put("layout/doctor_visit_summary_by_doctor_fragment_0", R.layout.doctor_visit_summary_by_doctor_fragment);
      sKeys.put("layout/doctor_visit_summary_by_doctor_list_item_0", R.layout.doctor_visit_summary_by_doctor_list_item);
      sKeys.put("layout/doctor_visit_summary_by_product_fragment_0", R.layout.doctor_visit_summary_by_product_fragment);
      sKeys.put("layout/doctor_visit_summary_by_product_list_item_0", R.layout.doctor_visit_summary_by_product_list_item);
      sKeys.put("layout/doctor_visit_summary_filter_dialog_fragment_0", R.layout.doctor_visit_summary_filter_dialog_fragment);
      sKeys.put("layout/doctor_visit_summary_fragment_0", R.layout.doctor_visit_summary_fragment);
      sKeys.put("layout/exam_answer_list_fragment_0", R.layout.exam_answer_list_fragment);
      sKeys.put("layout/exam_answer_list_item_0", R.layout.exam_answer_list_item);
      sKeys.put("layout/exam_details_fragment_0", R.layout.exam_details_fragment);
      sKeys.put("layout/exam_list_fragment_0", R.layout.exam_list_fragment);
      sKeys.put("layout/exam_list_item_0", R.layout.exam_list_item);
      sKeys.put("layout/exam_list_v2_active_item_0", R.layout.exam_list_v2_active_item);
      sKeys.put("layout/exam_list_v2_filter_dialog_fragment_0", R.layout.exam_list_v2_filter_dialog_fragment);
      sKeys.put("layout/exam_list_v2_fragment_0", R.layout.exam_list_v2_fragment);
      sKeys.put("layout/exam_list_v2_item_0", R.layout.exam_list_v2_item);
      sKeys.put("layout/exam_progress_list_fragment_0", R.layout.exam_progress_list_fragment);
      sKeys.put("layout/exam_progress_list_item_0", R.layout.exam_progress_list_item);
      sKeys.put("layout/exam_question_fragment_0", R.layout.exam_question_fragment);
      sKeys.put("layout/exam_question_layout_0", R.layout.exam_question_layout);
      sKeys.put("layout/exam_result_fragment_0", R.layout.exam_result_fragment);
      sKeys.put("layout/exam_result_summary_fragment_0", R.layout.exam_result_summary_fragment);
      sKeys.put("layout/exam_v2_add_fragment_0", R.layout.exam_v2_add_fragment);
      sKeys.put("layout/exam_v2_add_swipe_item_0", R.layout.exam_v2_add_swipe_item);
      sKeys.put("layout/expense_claim_details_fragment_0", R.layout.expense_claim_details_fragment);
      sKeys.put("layout/expense_claim_list_filter_dialog_fragment_0", R.layout.expense_claim_list_filter_dialog_fragment);
      sKeys.put("layout/expense_claim_list_fragment_0", R.layout.expense_claim_list_fragment);
      sKeys.put("layout/expense_claim_list_item_0", R.layout.expense_claim_list_item);
      sKeys.put("layout/expense_claim_manage_fragment_0", R.layout.expense_claim_manage_fragment);
      sKeys.put("layout/expense_claim_summary_daily_item_0", R.layout.expense_claim_summary_daily_item);
      sKeys.put("layout/expense_claim_summary_daily_total_0", R.layout.expense_claim_summary_daily_total);
      sKeys.put("layout/expense_claim_summary_filter_dialog_fragment_0", R.layout.expense_claim_summary_filter_dialog_fragment);
      sKeys.put("layout/expense_claim_summary_fragment_0", R.layout.expense_claim_summary_fragment);
      sKeys.put("layout/expense_claim_summary_monthly_item_0", R.layout.expense_claim_summary_monthly_item);
      // Keys for the field_force_* layouts, built as SyvaNor* classes.
      sKeys.put("layout/field_force_details_fragment_0", R.layout.field_force_details_fragment);
      sKeys.put("layout/field_force_list_filter_dialog_fragment_0", R.layout.field_force_list_filter_dialog_fragment);
      sKeys.put("layout/field_force_list_fragment_0", R.layout.field_force_list_fragment);
      sKeys.put("layout/field_force_list_item_0", R.layout.field_force_list_item);
      sKeys.put("layout/file_display_layout_0", R.layout.file_display_layout);
      sKeys.put("layout/file_layout_0", R.layout.file_layout);
      sKeys.put("layout/filter_approval_layout_0", R.layout.filter_approval_layout);
      sKeys.put("layout/filter_checkbox_layout_0", R.layout.filter_checkbox_layout);
      sKeys.put("layout/filter_date_range_layout_0", R.layout.filter_date_range_layout);
      sKeys.put("layout/filter_month_year_layout_0", R.layout.filter_month_year_layout);
      sKeys.put("layout/filter_spinner_layout_0", R.layout.filter_spinner_layout);
      sKeys.put("layout/filter_status_layout_0", R.layout.filter_status_layout);
      sKeys.put("layout/filter_top_layout_0", R.layout.filter_top_layout);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/horizontal_calendar_list_item_0", R.layout.horizontal_calendar_list_item);
      sKeys.put("layout/image_add_layout_0", R.layout.image_add_layout);
      sKeys.put("layout/image_layout_0", R.layout.image_layout);
      sKeys.put("layout/institute_details_fragment_0", R.layout.institute_details_fragment);
      sKeys.put("layout/institute_list_fragment_0", R.layout.institute_list_fragment);
      sKeys.put("layout/institute_list_item_0", R.layout.institute_list_item);
      sKeys.put("layout/invoice_and_due_report_by_user_filter_dialog_fragment_0", R.layout.invoice_and_due_report_by_user_filter_dialog_fragment);
      sKeys.put("layout/invoice_and_due_report_by_user_fragment_0", R.layout.invoice_and_due_report_by_user_fragment);
      sKeys.put("layout/invoice_and_due_report_by_user_list_item_0", R.layout.invoice_and_due_report_by_user_list_item);
      sKeys.put("layout/invoice_details_fragment_0", R.layout.invoice_details_fragment);
      sKeys.put("layout/invoice_dp_list_item_for_payment_0", R.layout.invoice_dp_list_item_for_payment);
      sKeys.put("layout/invoice_for_dp_details_fragment_0", R.layout.invoice_for_dp_details_fragment);
      sKeys.put("layout/invoice_for_dp_list_filter_dialog_fragment_0", R.layout.invoice_for_dp_list_filter_dialog_fragment);
      sKeys.put("layout/invoice_for_dp_list_fragment_0", R.layout.invoice_for_dp_list_fragment);
      sKeys.put("layout/invoice_for_dp_list_item_0", R.layout.invoice_for_dp_list_item);
      sKeys.put("layout/invoice_list_filter_dialog_fragment_0", R.layout.invoice_list_filter_dialog_fragment);
      sKeys.put("layout/invoice_list_for_payment_filter_dialog_fragment_0", R.layout.invoice_list_for_payment_filter_dialog_fragment);
      sKeys.put("layout/invoice_list_for_payment_fragment_0", R.layout.invoice_list_for_payment_fragment);
      sKeys.put("layout/invoice_list_fragment_0", R.layout.invoice_list_fragment);
      sKeys.put("layout/invoice_list_item_0", R.layout.invoice_list_item);
      sKeys.put("layout/key_value_table_item_0", R.layout.key_value_table_item);
      sKeys.put("layout/leaf_market_list_item_0", R.layout.leaf_market_list_item);
      sKeys.put("layout/leave_details_fragment_0", R.layout.leave_details_fragment);
      sKeys.put("layout/leave_list_filter_dialog_fragment_0", R.layout.leave_list_filter_dialog_fragment);
      sKeys.put("layout/leave_list_fragment_0", R.layout.leave_list_fragment);
      sKeys.put("layout/leave_list_item_0", R.layout.leave_list_item);
      sKeys.put("layout/leave_request_fragment_0", R.layout.leave_request_fragment);
      sKeys.put("layout/list_summary_count_layout_0", R.layout.list_summary_count_layout);
      sKeys.put("layout/lock_unlock_layout_0", R.layout.lock_unlock_layout);
      sKeys.put("layout/map_fragment_0", R.layout.map_fragment);
      sKeys.put("layout/market_dialog_fragment_0", R.layout.market_dialog_fragment);
      sKeys.put("layout/market_fragment_0", R.layout.market_fragment);
      sKeys.put("layout/market_list_filter_dialog_fragment_0", R.layout.market_list_filter_dialog_fragment);
      sKeys.put("layout/market_list_fragment_0", R.layout.market_list_fragment);
      sKeys.put("layout/market_list_item_0", R.layout.market_list_item);
      sKeys.put("layout/market_manage_fragment_0", R.layout.market_manage_fragment);
      sKeys.put("layout/market_product_sales_of_quarter_target_list_item_0", R.layout.market_product_sales_of_quarter_target_list_item);
      sKeys.put("layout/market_product_sales_target_achievement_fragment_0", R.layout.market_product_sales_target_achievement_fragment);
      sKeys.put("layout/market_product_sales_target_achievement_of_quarter_fragment_0", R.layout.market_product_sales_target_achievement_of_quarter_fragment);
      sKeys.put("layout/market_product_sales_target_achievement_with_remaining_fragment_0", R.layout.market_product_sales_target_achievement_with_remaining_fragment);
      sKeys.put("layout/market_product_sales_target_list_item_0", R.layout.market_product_sales_target_list_item);
      sKeys.put("layout/market_product_sales_target_with_remaining_list_item_0", R.layout.market_product_sales_target_with_remaining_list_item);
      sKeys.put("layout/market_sales_target_achievement_fragment_0", R.layout.market_sales_target_achievement_fragment);
      sKeys.put("layout/market_sales_target_list_item_0", R.layout.market_sales_target_list_item);
      sKeys.put("layout/market_with_arrow_list_item_0", R.layout.market_with_arrow_list_item);
      sKeys.put("layout/market_with_category_dialog_fragment_0", R.layout.market_with_category_dialog_fragment);
      sKeys.put("layout/market_with_category_list_item_0", R.layout.market_with_category_list_item);
      sKeys.put("layout/mileage_claim_add_fragment_0", R.layout.mileage_claim_add_fragment);
      sKeys.put("layout/mileage_claim_details_fragment_0", R.layout.mileage_claim_details_fragment);
      sKeys.put("layout/mileage_claim_list_filter_dialog_fragment_0", R.layout.mileage_claim_list_filter_dialog_fragment);
      sKeys.put("layout/mileage_claim_list_fragment_0", R.layout.mileage_claim_list_fragment);
      sKeys.put("layout/mileage_claim_list_item_0", R.layout.mileage_claim_list_item);
      sKeys.put("layout/month_year_view_layout_0", R.layout.month_year_view_layout);
      sKeys.put("layout/multiple_market_fragment_0", R.layout.multiple_market_fragment);
      sKeys.put("layout/multiple_market_with_category_fragment_0", R.layout.multiple_market_with_category_fragment);
      sKeys.put("layout/multiple_product_selection_list_dialog_fragment_0", R.layout.multiple_product_selection_list_dialog_fragment);
      sKeys.put("layout/multiple_product_selection_list_item_0", R.layout.multiple_product_selection_list_item);
      // Key for multiple_rx_survey_image_capture_fragment, built as
      // MultipleQuavoLorImageCaptureFragmentBinding.
      sKeys.put("layout/multiple_rx_survey_image_capture_fragment_0", R.layout.multiple_rx_survey_image_capture_fragment);
      sKeys.put("layout/name_and_delete_layout_0", R.layout.name_and_delete_layout);
      sKeys.put("layout/new_chemist_list_dialog_fragment_0", R.layout.new_chemist_list_dialog_fragment);
      sKeys.put("layout/new_chemist_list_dialog_item_0", R.layout.new_chemist_list_dialog_item);
      sKeys.put("layout/new_doctor_list_dialog_fragment_0", R.layout.new_doctor_list_dialog_fragment);
      sKeys.put("layout/new_doctor_list_dialog_item_0", R.layout.new_doctor_list_dialog_item);
      sKeys.put("layout/no_data_layout_0", R.layout.no_data_layout);
      sKeys.put("layout/notice_details_fragment_0", R.layout.notice_details_fragment);
      sKeys.put("layout/notice_list_fragment_0", R.layout.notice_list_fragment);
      sKeys.put("layout/notice_list_item_0", R.layout.notice_list_item);
      sKeys.put("layout/notification_list_fragment_0", R.layout.notification_list_fragment);
      sKeys.put("layout/order_details_campaign_list_item_0", R.layout.order_details_campaign_list_item);
      sKeys.put("layout/order_details_fragment_0", R.layout.order_details_fragment);
      sKeys.put("layout/order_details_list_item_0", R.layout.order_details_list_item);
      sKeys.put("layout/order_list_filter_dialog_fragment_0", R.layout.order_list_filter_dialog_fragment);
      sKeys.put("layout/order_list_fragment_0", R.layout.order_list_fragment);
      sKeys.put("layout/order_list_item_0", R.layout.order_list_item);
      sKeys.put("layout/order_list_item_layout_0", R.layout.order_list_item_layout);
      sKeys.put("layout/order_manage_fragment_0", R.layout.order_manage_fragment);
      sKeys.put("layout/order_manage_product_layout_0", R.layout.order_manage_product_layout);
      sKeys.put("layout/order_manage_total_card_layout_0", R.layout.order_manage_total_card_layout);
      sKeys.put("layout/order_product_dialog_fragment_0", R.layout.order_product_dialog_fragment);
      sKeys.put("layout/order_product_dialog_list_item_0", R.layout.order_product_dialog_list_item);
      sKeys.put("layout/order_summary_by_chemist_fragment_0", R.layout.order_summary_by_chemist_fragment);
      sKeys.put("layout/order_summary_by_chemist_list_item_0", R.layout.order_summary_by_chemist_list_item);
      sKeys.put("layout/order_summary_by_order_amount_fragment_0", R.layout.order_summary_by_order_amount_fragment);
      sKeys.put("layout/order_summary_by_product_fragment_0", R.layout.order_summary_by_product_fragment);
      sKeys.put("layout/order_summary_by_product_list_item_0", R.layout.order_summary_by_product_list_item);
      sKeys.put("layout/order_summary_filter_dialog_fragment_0", R.layout.order_summary_filter_dialog_fragment);
      sKeys.put("layout/order_summary_fragment_0", R.layout.order_summary_fragment);
      sKeys.put("layout/payment_details_fragment_0", R.layout.payment_details_fragment);
      sKeys.put("layout/payment_during_delivery_submit_layout_0", R.layout.payment_during_delivery_submit_layout);
      sKeys.put("layout/payment_list_filter_dialog_fragment_0", R.layout.payment_list_filter_dialog_fragment);
      sKeys.put("layout/payment_list_fragment_0", R.layout.payment_list_fragment);
      sKeys.put("layout/payment_list_item_0", R.layout.payment_list_item);
      sKeys.put("layout/payment_manage_fragment_0", R.layout.payment_manage_fragment);
      sKeys.put("layout/payment_type_spinner_layout_0", R.layout.payment_type_spinner_layout);
      sKeys.put("layout/prescription_details_fragment_0", R.layout.prescription_details_fragment);
      sKeys.put("layout/prescription_list_filter_dialog_fragment_0", R.layout.prescription_list_filter_dialog_fragment);
      sKeys.put("layout/prescription_list_fragment_0", R.layout.prescription_list_fragment);
      sKeys.put("layout/prescription_list_item_0", R.layout.prescription_list_item);
      sKeys.put("layout/prescription_manage_fragment_0", R.layout.prescription_manage_fragment);
      sKeys.put("layout/prescription_option_fragment_0", R.layout.prescription_option_fragment);
      sKeys.put("layout/prescription_saved_list_fragment_0", R.layout.prescription_saved_list_fragment);
      sKeys.put("layout/prescription_saved_list_item_0", R.layout.prescription_saved_list_item);
      sKeys.put("layout/prescription_summary_by_market_fragment_0", R.layout.prescription_summary_by_market_fragment);
      sKeys.put("layout/prescription_summary_by_market_list_item_0", R.layout.prescription_summary_by_market_list_item);
      sKeys.put("layout/prescription_summary_by_product_fragment_0", R.layout.prescription_summary_by_product_fragment);
      sKeys.put("layout/prescription_summary_by_product_list_item_0", R.layout.prescription_summary_by_product_list_item);
      sKeys.put("layout/prescription_summary_by_type_fragment_0", R.layout.prescription_summary_by_type_fragment);
      sKeys.put("layout/prescription_summary_by_type_list_item_0", R.layout.prescription_summary_by_type_list_item);
      sKeys.put("layout/prescription_summary_filter_dialog_fragment_0", R.layout.prescription_summary_filter_dialog_fragment);
      sKeys.put("layout/prescription_summary_fragment_0", R.layout.prescription_summary_fragment);
      sKeys.put("layout/product_brand_dialog_fragment_0", R.layout.product_brand_dialog_fragment);
      sKeys.put("layout/product_brand_dialog_list_item_0", R.layout.product_brand_dialog_list_item);
      sKeys.put("layout/product_brand_list_item_0", R.layout.product_brand_list_item);
      sKeys.put("layout/product_details_fragment_0", R.layout.product_details_fragment);
      sKeys.put("layout/product_details_with_name_list_item_0", R.layout.product_details_with_name_list_item);
      sKeys.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      sKeys.put("layout/product_list_item_0", R.layout.product_list_item);
      sKeys.put("layout/product_quantity_dialog_fragment_0", R.layout.product_quantity_dialog_fragment);
      sKeys.put("layout/product_quantity_dialog_list_item_0", R.layout.product_quantity_dialog_list_item);
      sKeys.put("layout/product_quantity_list_item_0", R.layout.product_quantity_list_item);
      sKeys.put("layout/product_target_fragment_0", R.layout.product_target_fragment);
      sKeys.put("layout/product_with_compititor_name_list_item_0", R.layout.product_with_compititor_name_list_item);
      sKeys.put("layout/product_with_count_list_item_0", R.layout.product_with_count_list_item);
      sKeys.put("layout/profile_info_fragment_0", R.layout.profile_info_fragment);
      sKeys.put("layout/promotional_plan_doctor_wise_list_fragment_0", R.layout.promotional_plan_doctor_wise_list_fragment);
      sKeys.put("layout/promotional_plan_doctor_wise_list_item_0", R.layout.promotional_plan_doctor_wise_list_item);
      sKeys.put("layout/promotional_plan_fragment_0", R.layout.promotional_plan_fragment);
      sKeys.put("layout/promotional_plan_product_wise_list_fragment_0", R.layout.promotional_plan_product_wise_list_fragment);
      sKeys.put("layout/promotional_plan_product_wise_list_item_0", R.layout.promotional_plan_product_wise_list_item);
      sKeys.put("layout/promotional_plan_table_item_0", R.layout.promotional_plan_table_item);
      sKeys.put("layout/quarter_target_filter_dialog_fragment_0", R.layout.quarter_target_filter_dialog_fragment);
      sKeys.put("layout/question_or_answer_list_item_0", R.layout.question_or_answer_list_item);
      sKeys.put("layout/route_add_dialog_fragment_0", R.layout.route_add_dialog_fragment);
      sKeys.put("layout/route_manage_dialog_fragment_0", R.layout.route_manage_dialog_fragment);
      // Keys for the rx_survey_* layouts, built as QuavoLor* classes.
      sKeys.put("layout/rx_survey_accompany_with_list_dialog_fragment_0", R.layout.rx_survey_accompany_with_list_dialog_fragment);
      sKeys.put("layout/rx_survey_details_fragment_0", R.layout.rx_survey_details_fragment);
      sKeys.put("layout/rx_survey_doctor_manage_fragment_0", R.layout.rx_survey_doctor_manage_fragment);
      sKeys.put("layout/rx_survey_edit_fragment_0", R.layout.rx_survey_edit_fragment);
      sKeys.put("layout/rx_survey_list_filter_dialog_fragment_0", R.layout.rx_survey_list_filter_dialog_fragment);
      sKeys.put("layout/rx_survey_list_fragment_0", R.layout.rx_survey_list_fragment);
      sKeys.put("layout/rx_survey_list_item_0", R.layout.rx_survey_list_item);
      sKeys.put("layout/rx_survey_manage_fragment_0", R.layout.rx_survey_manage_fragment);
      sKeys.put("layout/rx_survey_saved_list_fragment_0", R.layout.rx_survey_saved_list_fragment);
      sKeys.put("layout/sales_return_details_fragment_0", R.layout.sales_return_details_fragment);
      sKeys.put("layout/sales_return_details_product_item_0", R.layout.sales_return_details_product_item);
      sKeys.put("layout/sales_return_list_fragment_0", R.layout.sales_return_list_fragment);
      sKeys.put("layout/sales_return_list_item_0", R.layout.sales_return_list_item);
      sKeys.put("layout/sales_return_manage_fragment_0", R.layout.sales_return_manage_fragment);
      sKeys.put("layout/sales_return_product_dialog_fragment_0", R.layout.sales_return_product_dialog_fragment);
      sKeys.put("layout/sales_return_product_dialog_item_0", R.layout.sales_return_product_dialog_item);
      sKeys.put("layout/sales_return_product_list_item_0", R.layout.sales_return_product_list_item);
      // Keys for the sample_stock_* layouts, built as VeldeTro* classes.
      sKeys.put("layout/sample_stock_allocation_list_filter_dialog_fragment_0", R.layout.sample_stock_allocation_list_filter_dialog_fragment);
      sKeys.put("layout/sample_stock_allocation_list_fragment_0", R.layout.sample_stock_allocation_list_fragment);
      sKeys.put("layout/sample_stock_allocation_list_item_0", R.layout.sample_stock_allocation_list_item);
      sKeys.put("layout/sample_stock_list_filter_dialog_fragment_0", R.layout.sample_stock_list_filter_dialog_fragment);
      sKeys.put("layout/sample_stock_list_fragment_0", R.layout.sample_stock_list_fragment);
      sKeys.put("layout/sample_stock_list_item_0", R.layout.sample_stock_list_item);
      sKeys.put("layout/sample_stock_usage_list_filter_dialog_fragment_0", R.layout.sample_stock_usage_list_filter_dialog_fragment);
      sKeys.put("layout/sample_stock_usage_list_fragment_0", R.layout.sample_stock_usage_list_fragment);
      sKeys.put("layout/sample_stock_usage_list_item_0", R.layout.sample_stock_usage_list_item);
      sKeys.put("layout/saved_doctor_visit_list_fragment_0", R.layout.saved_doctor_visit_list_fragment);
      sKeys.put("layout/saved_doctor_visit_list_item_0", R.layout.saved_doctor_visit_list_item);
      sKeys.put("layout/saved_order_list_fragment_0", R.layout.saved_order_list_fragment);
      sKeys.put("layout/saved_order_list_item_0", R.layout.saved_order_list_item);
      sKeys.put("layout/saved_prescription_grid_list_item_0", R.layout.saved_prescription_grid_list_item);
      sKeys.put("layout/saved_rx_survey_grid_list_item_0", R.layout.saved_rx_survey_grid_list_item);
      sKeys.put("layout/saved_survey_list_fragment_0", R.layout.saved_survey_list_fragment);
      sKeys.put("layout/saved_survey_list_item_0", R.layout.saved_survey_list_item);
      sKeys.put("layout/searchable_market_fragment_0", R.layout.searchable_market_fragment);
      // Keys for the seen_rx_* layouts, built as SynoRio* classes.
      sKeys.put("layout/seen_rx_add_fragment_0", R.layout.seen_rx_add_fragment);
      sKeys.put("layout/seen_rx_details_fragment_0", R.layout.seen_rx_details_fragment);
      sKeys.put("layout/seen_rx_details_product_list_item_0", R.layout.seen_rx_details_product_list_item);
      sKeys.put("layout/seen_rx_list_filter_dialog_fragment_0", R.layout.seen_rx_list_filter_dialog_fragment);
      sKeys.put("layout/seen_rx_list_fragment_0", R.layout.seen_rx_list_fragment);
      sKeys.put("layout/seen_rx_list_item_0", R.layout.seen_rx_list_item);
      sKeys.put("layout/segment_sub_segment_fragment_0", R.layout.segment_sub_segment_fragment);
      sKeys.put("layout/selected_competitor_item_0", R.layout.selected_competitor_item);
      sKeys.put("layout/self_dcr_count_layout_0", R.layout.self_dcr_count_layout);
      sKeys.put("layout/self_dcr_count_section_layout_0", R.layout.self_dcr_count_section_layout);
      sKeys.put("layout/self_order_count_layout_0", R.layout.self_order_count_layout);
      sKeys.put("layout/self_order_count_section_layout_0", R.layout.self_order_count_section_layout);
      sKeys.put("layout/self_prescriber_count_layout_0", R.layout.self_prescriber_count_layout);
      sKeys.put("layout/self_prescriber_section_layout_0", R.layout.self_prescriber_section_layout);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/site_add_fragment_0", R.layout.site_add_fragment);
      sKeys.put("layout/site_details_fragment_0", R.layout.site_details_fragment);
      sKeys.put("layout/site_layout_0", R.layout.site_layout);
      sKeys.put("layout/site_list_filter_dialog_fragment_0", R.layout.site_list_filter_dialog_fragment);
      sKeys.put("layout/site_list_fragment_0", R.layout.site_list_fragment);
      sKeys.put("layout/site_list_item_0", R.layout.site_list_item);
      sKeys.put("layout/site_update_location_fragment_0", R.layout.site_update_location_fragment);
      sKeys.put("layout/spinner_layout_0", R.layout.spinner_layout);
      sKeys.put("layout/spinner_layout_for_dialog_0", R.layout.spinner_layout_for_dialog);
      sKeys.put("layout/start_or_end_point_manage_dialog_fragment_0", R.layout.start_or_end_point_manage_dialog_fragment);
      sKeys.put("layout/starting_or_end_point_doctor_or_chemist_list_item_0", R.layout.starting_or_end_point_doctor_or_chemist_list_item);
      sKeys.put("layout/stock_list_filter_dialog_fragment_0", R.layout.stock_list_filter_dialog_fragment);
      sKeys.put("layout/stock_list_fragment_0", R.layout.stock_list_fragment);
      sKeys.put("layout/stock_list_item_0", R.layout.stock_list_item);
      sKeys.put("layout/summary_count_layout_0", R.layout.summary_count_layout);
      sKeys.put("layout/survey_answer_list_filter_dialog_fragment_0", R.layout.survey_answer_list_filter_dialog_fragment);
      sKeys.put("layout/survey_answer_list_fragment_0", R.layout.survey_answer_list_fragment);
      sKeys.put("layout/survey_answer_list_item_0", R.layout.survey_answer_list_item);
      sKeys.put("layout/survey_details_fragment_0", R.layout.survey_details_fragment);
      sKeys.put("layout/survey_file_layout_0", R.layout.survey_file_layout);
      sKeys.put("layout/survey_image_layout_0", R.layout.survey_image_layout);
      sKeys.put("layout/survey_list_fragment_0", R.layout.survey_list_fragment);
      sKeys.put("layout/survey_list_item_0", R.layout.survey_list_item);
      sKeys.put("layout/survey_question_fragment_0", R.layout.survey_question_fragment);
      sKeys.put("layout/survey_question_layout_0", R.layout.survey_question_layout);
      sKeys.put("layout/sync_list_item_0", R.layout.sync_list_item);
      // Keys for the ta_da_claim_* layouts, built as PelreRa* classes.
      sKeys.put("layout/ta_da_claim_details_fragment_0", R.layout.ta_da_claim_details_fragment);
      sKeys.put("layout/ta_da_claim_fragment_0", R.layout.ta_da_claim_fragment);
      sKeys.put("layout/ta_da_claim_list_filter_dialog_fragment_0", R.layout.ta_da_claim_list_filter_dialog_fragment);
      sKeys.put("layout/ta_da_claim_list_fragment_0", R.layout.ta_da_claim_list_fragment);
      sKeys.put("layout/ta_da_claim_list_item_0", R.layout.ta_da_claim_list_item);
      sKeys.put("layout/ta_da_location_update_fragment_0", R.layout.ta_da_location_update_fragment);
      sKeys.put("layout/target_filter_dialog_fragment_0", R.layout.target_filter_dialog_fragment);
      sKeys.put("layout/target_fragment_0", R.layout.target_fragment);
      // The key for the test layout is "layout/test_0"; no shorter name appears in the table.
      sKeys.put("layout/test_0", R.layout.test);
      sKeys.put("layout/test_dashboard_0", R.layout.test_dashboard);
      sKeys.put("layout/text_input_double_layout_0", R.layout.text_input_double_layout);
      sKeys.put("layout/text_input_int_layout_0", R.layout.text_input_int_layout);
      sKeys.put("layout/text_input_layout_0", R.layout.text_input_layout);
      sKeys.put("layout/text_layout_0", R.layout.text_layout);
      sKeys.put("layout/title_edit_layout_0", R.layout.title_edit_layout);
      sKeys.put("layout/title_list_layout_0", R.layout.title_list_layout);
      sKeys.put("layout/to_do_list_item_0", R.layout.to_do_list_item);
      sKeys.put("layout/todays_task_doctor_visit_plan_item_0", R.layout.todays_task_doctor_visit_plan_item);
      sKeys.put("layout/todays_task_fragment_0", R.layout.todays_task_fragment);
      // Keys for the todays_task_tour_plan_* and tour_plan_* layouts, built as ZaltaRo* classes.
      sKeys.put("layout/todays_task_tour_plan_fragment_0", R.layout.todays_task_tour_plan_fragment);
      sKeys.put("layout/todays_task_tour_plan_item_0", R.layout.todays_task_tour_plan_item);
      sKeys.put("layout/tour_plan_calendar_fragment_0", R.layout.tour_plan_calendar_fragment);
      sKeys.put("layout/tour_plan_details_fragment_0", R.layout.tour_plan_details_fragment);
      sKeys.put("layout/tour_plan_details_item_0", R.layout.tour_plan_details_item);
      sKeys.put("layout/tour_plan_doctor_or_chemist_list_item_0", R.layout.tour_plan_doctor_or_chemist_list_item);
      sKeys.put("layout/tour_plan_filter_dialog_fragment_0", R.layout.tour_plan_filter_dialog_fragment);
      sKeys.put("layout/tour_plan_fragment_0", R.layout.tour_plan_fragment);
      sKeys.put("layout/tour_plan_item_0", R.layout.tour_plan_item);
      sKeys.put("layout/tour_plan_manage_fragment_0", R.layout.tour_plan_manage_fragment);
      sKeys.put("layout/tour_plan_rout_list_item_0", R.layout.tour_plan_rout_list_item);
      sKeys.put("layout/training_activity_list_item_0", R.layout.training_activity_list_item);
      sKeys.put("layout/training_details_fragment_0", R.layout.training_details_fragment);
      sKeys.put("layout/training_list_fragment_0", R.layout.training_list_fragment);
      sKeys.put("layout/training_list_item_0", R.layout.training_list_item);
      sKeys.put("layout/update_attendance_location_fragment_0", R.layout.update_attendance_location_fragment);
      sKeys.put("layout/update_chemist_location_fragment_0", R.layout.update_chemist_location_fragment);
      sKeys.put("layout/update_location_and_image_fragment_0", R.layout.update_location_and_image_fragment);
      sKeys.put("layout/user_and_role_list_item_0", R.layout.user_and_role_list_item);
      sKeys.put("layout/user_attendance_report_fragment_0", R.layout.user_attendance_report_fragment);
      sKeys.put("layout/user_leave_report_fragment_0", R.layout.user_leave_report_fragment);
      sKeys.put("layout/user_with_role_list_dialog_fragment_0", R.layout.user_with_role_list_dialog_fragment);
      sKeys.put("layout/user_with_role_list_item_0", R.layout.user_with_role_list_item);
      sKeys.put("layout/view_date_range_layout_0", R.layout.view_date_range_layout);
      sKeys.put("layout/view_location_fragment_0", R.layout.view_location_fragment);
      sKeys.put("layout/visit_details_fragment_0", R.layout.visit_details_fragment);
      sKeys.put("layout/visit_list_filter_dialog_fragment_0", R.layout.visit_list_filter_dialog_fragment);
      sKeys.put("layout/visit_list_fragment_0", R.layout.visit_list_fragment);
      sKeys.put("layout/visit_list_item_0", R.layout.visit_list_item);
      sKeys.put("layout/visit_manage_fragment_0", R.layout.visit_manage_fragment);
      sKeys.put("layout/visit_map_fragment_0", R.layout.visit_map_fragment);
      // Key for weekdays_list_item, built as DateSelectionItemBinding.
      sKeys.put("layout/weekdays_list_item_0", R.layout.weekdays_list_item);
      sKeys.put("layout/weekend_details_fragment_0", R.layout.weekend_details_fragment);
      sKeys.put("layout/weekend_manage_fragment_0", R.layout.weekend_manage_fragment);
      sKeys.put("layout/weekend_request_list_filter_dialog_fragment_0", R.layout.weekend_request_list_filter_dialog_fragment);
      sKeys.put("layout/weekend_request_list_fragment_0", R.layout.weekend_request_list_fragment);
      // Last of the 454 keys, matching layoutIds entry 454; a layout added to one table and not
      // the other would make getLayoutId and getDataBinder disagree about it.
      sKeys.put("layout/weekend_request_list_item_0", R.layout.weekend_request_list_item);
    }
  }

  /**
   * Each call builds a new list holding one new instance of the data binding library's
   * base-adapters mapper; the ArrayList is sized 1 for that single entry. None of the other
   * methods here call into it: getDataBinder and getLayoutId answer only from the tables in this
   * class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Worked path: R.layout.chemist_list_item maps to 51,
   * the tag test passes, (51 - 1) / 50 = 1 picks internalGetViewDataBinding, and its case 51
   * returns a ChemistListItemBinding when the tag is "layout/chemist_list_item_0". An unlisted
   * layout id gives null; a listed one with no tag throws RuntimeException, and one with a wrong
   * tag throws IllegalArgumentException from the factory method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in layoutIds, including 0 or a negative number, yields 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers reach the tag test; for 0 the method goes straight to the final null,
    // so a layout outside the table causes no exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the factory method, which compares it with the expected
      // string.
      final Object tag = view.getTag();
      // A view without any tag fails here, before any factory method runs; a tag of the wrong
      // layout is caught later, inside the factory method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each factory method handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0, numbers 1 to 50. Subtracting 1 before dividing keeps 50 here, since 49 / 50 =
        // 0, whereas 50 / 50 would be 1 and send it to internalGetViewDataBinding, which has no
        // case 50 and would return null.
        case 0: {
          return createBindingForLayout(component, view, localizedLayoutId, tag);
        }
        // Block 1, numbers 51 to 100; for example 83, dms_order_additional_discount_list_item,
        // gives (83 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
        }
        // Block 2, numbers 101 to 150; 150 gives 149 / 50 = 2 and 151 gives 150 / 50 = 3.
        case 2: {
          return createBindingForLayout2(component, view, localizedLayoutId, tag);
        }
        // Block 3, numbers 151 to 200.
        case 3: {
          return createBindingForLayout3(component, view, localizedLayoutId, tag);
        }
        // Block 4, numbers 201 to 250, handled by createDataBinder.
        case 4: {
          return createDataBinder(component, view, localizedLayoutId, tag);
        }
        // Block 5, numbers 251 to 300.
        case 5: {
          return createBindingForLayoutTag(component, view, localizedLayoutId, tag);
        }
        // Block 6, numbers 301 to 350, handled by bindLayout, including case 350 whose test
        // follows its switch.
        case 6: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        // Block 7, numbers 351 to 400.
        case 7: {
          return createBindingForLayouts351To400(component, view, localizedLayoutId, tag);
        }
        // Block 8, numbers 401 to 450, whose cases use the LAYOUT_* constants.
        case 8: {
          return createLayoutBindingPartOne(component, view, localizedLayoutId, tag);
        }
        // Block 9 takes every number from 451 to 500, while createLayoutBindingPartTwo has cases
        // only for 451 to 454.
        case 9: {
          return createLayoutBindingPartTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutIds has no entry for the id; each number from 1 to 454 has a case in its
    // block's method, so a listed layout with a tag always gets a binding or an exception instead
    // of this null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
