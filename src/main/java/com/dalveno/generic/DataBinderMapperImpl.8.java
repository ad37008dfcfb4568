package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ProductBrandListItemBinding;
import app.binding.ProductDetailsFragmentBinding;
import app.binding.ProductDetailsWithNameListItemBinding;
import app.binding.ProductListFragmentBinding;
import app.binding.ProductListItemBinding2;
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
import app.binding.SalesReturnManageFragmentBinding2;
import app.binding.SalesReturnProductDialogFragmentBinding;
import app.binding.SalesReturnProductDialogItemBinding2;
import app.binding.SalesReturnProductListItemBinding2;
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

/**
 * Maps layout ids in one contiguous block to their binding classes. Ids outside this block get
 * null back rather than an exception, so a caller must handle null for any id it passes in from
 * elsewhere.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
    private final ViewDataBinding bindLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Stays null on every path except the default branch, which returns it. Every matching
        // case returns a fresh binding directly or throws, so this variable never holds a binding.
        ViewDataBinding viewDataBinding = null;
        // Each case ties one layout id to one exact tag string and one binding class. All three
        // must stay in step: if an id is paired with another layout's tag, every view of that
        // layout makes this method throw.
        switch (layoutId) {
        // Any id outside 301 to 350 lands here and gets null. Java matches case labels regardless
        // of where they sit, so putting this branch first does not change which ids reach it.
        default:
            return viewDataBinding;
        // Ids go up by one per layout, in alphabetical order of the layout names, from 301 here to
        // 350 at the end.
        case 301:
            // The literal is the receiver, so a view with no tag compares false and goes to the
            // exception below instead of causing a NullPointerException. The match is exact and
            // case-sensitive, including the "_0" suffix; a tag with a different suffix is rejected
            // too.
            if ("layout/product_brand_list_item_0".equals(tag))
                return new ProductBrandListItemBinding(component, view);
            // Reached only when the id is known but the root view's tag differs, for example id
            // 301 with a view tagged "layout/product_details_fragment_0". The message includes the
            // received tag, or "null" when none was set.
            throw new IllegalArgumentException("The tag for product_brand_list_item is invalid. Received: " + tag);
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
        case 305:
            if ("layout/product_list_item_0".equals(tag))
                return new ProductListItemBinding2(component, view);
            throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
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
        case 319:
            if ("layout/quarter_target_filter_dialog_fragment_0".equals(tag))
                return new QuarterTargetFilterDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for quarter_target_filter_dialog_fragment is invalid. Received: " + tag);
        case 320:
            if ("layout/question_or_answer_list_item_0".equals(tag))
                return new QuestionOrAnswerListItemBinding(component, view);
            throw new IllegalArgumentException("The tag for question_or_answer_list_item is invalid. Received: " + tag);
        case 321:
            if ("layout/route_add_dialog_fragment_0".equals(tag))
                return new RouteAddDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for route_add_dialog_fragment is invalid. Received: " + tag);
        case 322:
            if ("layout/route_manage_dialog_fragment_0".equals(tag))
                return new RouteManageDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for route_manage_dialog_fragment is invalid. Received: " + tag);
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
        case 330:
            if ("layout/rx_survey_manage_fragment_0".equals(tag))
                return new QuavoLorManageFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_manage_fragment is invalid. Received: " + tag);
        case 331:
            if ("layout/rx_survey_saved_list_fragment_0".equals(tag))
                return new QuavoLorSavedListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for rx_survey_saved_list_fragment is invalid. Received: " + tag);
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
                return new SalesReturnManageFragmentBinding2(component, view);
            throw new IllegalArgumentException("The tag for sales_return_manage_fragment is invalid. Received: " + tag);
        case 337:
            if ("layout/sales_return_product_dialog_fragment_0".equals(tag))
                return new SalesReturnProductDialogFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_dialog_fragment is invalid. Received: " + tag);
        case 338:
            if ("layout/sales_return_product_dialog_item_0".equals(tag))
                return new SalesReturnProductDialogItemBinding2(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_dialog_item is invalid. Received: " + tag);
        case 339:
            if ("layout/sales_return_product_list_item_0".equals(tag))
                return new SalesReturnProductListItemBinding2(component, view);
            throw new IllegalArgumentException("The tag for sales_return_product_list_item is invalid. Received: " + tag);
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
        case 349:
            if ("layout/saved_doctor_visit_list_fragment_0".equals(tag))
                return new SavedDoctorVisitListFragmentBinding(component, view);
            throw new IllegalArgumentException("The tag for saved_doctor_visit_list_fragment is invalid. Received: " + tag);
        // Unlike the other cases, 350 does no check inside the switch. The break jumps to the
        // check after the switch, which is written for this id alone.
        case 350:
            break;
        }
        // Only id 350 reaches this point, because every other case returns or throws and the
        // default returns null. A new case that ended in break instead of return or throw would
        // also fall through to here and be tested against this layout's tag.
        if ("layout/saved_doctor_visit_list_item_0".equals(tag))
            return new SavedDoctorVisitListItemBinding(component, view);
        // Same rule as every other known id: a wrong or missing tag for 350 ends in
        // IllegalArgumentException, never in a null return.
        throw new IllegalArgumentException("The tag for saved_doctor_visit_list_item is invalid. Received: " + tag);
    }
}
