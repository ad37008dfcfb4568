package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
import app.binding.SpinnerLayoutBinding2;
import app.binding.SurveyImageLayoutBinding;
import app.binding.SavedSurveyListFragmentBinding;
import app.binding.SelfOrderCountLayoutBinding;
import app.binding.SpinnerLayoutForDialogBinding;
import app.binding.SurveyListFragmentBinding;
import app.binding.SavedSurveyListItemBinding2;
import app.binding.SelfOrderCountSectionLayoutBinding;
import app.binding.StartOrEndPointManageDialogFragmentBinding;
import app.binding.SurveyListItemBinding2;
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

/**
 * This mapper pairs each layout id with one expected root-view tag and one binding class. The
 * pairing is fixed only by the case labels, so an id, its tag string and its class must be changed
 * together. Changing any one of them alone makes every lookup for that layout throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout indices 351 to 400 after checking the view's tag.
    private final ViewDataBinding createBindingForLayouts351To400(DataBindingComponent component, View view, int layoutId, Object tag) {
        // There is no default branch, so an id outside 351 to 400 falls through to the null return
        // below instead of throwing. Callers must treat null as "not handled here" and must not
        // dereference it. An id inside the range never returns null: each case either constructs a
        // binding or throws.
        switch (layoutId) {
            // Every case follows the same pattern. It compares the tag with the single string
            // "layout/<name>_0", builds the binding on a match, and throws otherwise. The literal
            // sits on the left of equals, so a null tag yields false and reaches the throw rather
            // than raising a NullPointerException.
            case 351: {
                // Only the "_0" suffix is accepted. A tag naming the same layout with any other
                // suffix, or with a different prefix, is rejected with IllegalArgumentException
                // even though the layout name itself matches.
                if ("layout/saved_order_list_fragment_0".equals(tag)) {
                    return new SavedOrderListFragmentBinding(component, view);
                }
                // The message builds in the received tag by string concatenation, so a null tag
                // shows up as the text "null". The layout name in the message ties a failure back
                // to its id: id 351 reports saved_order_list_fragment.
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
            // The binding class here carries a trailing 2 (SavedSurveyListItemBinding2), while the
            // tag and the message use saved_survey_list_item without it. The class name therefore
            // can't be derived from the layout name. Renaming either side means editing this case
            // by hand, and the same holds for ids 380 and 395.
            case 356: {
                if ("layout/saved_survey_list_item_0".equals(tag)) {
                    return new SavedSurveyListItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_item is invalid. Received: " + tag);
            }
            case 357: {
                if ("layout/searchable_market_fragment_0".equals(tag)) {
                    return new SearchableMarketFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for searchable_market_fragment is invalid. Received: " + tag);
            }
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
            // SpinnerLayoutBinding2 serves spinner_layout. As with id 356, the class name and the
            // layout name differ by the trailing 2.
            case 380: {
                if ("layout/spinner_layout_0".equals(tag)) {
                    return new SpinnerLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
            }
            case 381: {
                if ("layout/spinner_layout_for_dialog_0".equals(tag)) {
                    return new SpinnerLayoutForDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout_for_dialog is invalid. Received: " + tag);
            }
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
            // SurveyListItemBinding2 serves survey_list_item. This is the third case where the
            // class name differs from the layout name by the trailing 2.
            case 395: {
                if ("layout/survey_list_item_0".equals(tag)) {
                    return new SurveyListItemBinding2(component, view);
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
            case 398: {
                if ("layout/sync_list_item_0".equals(tag)) {
                    return new SyncListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
            }
            case 399: {
                if ("layout/ta_da_claim_details_fragment_0".equals(tag)) {
                    return new PelreRaDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_details_fragment is invalid. Received: " + tag);
            }
            // Id 400 is the top of this method's range. Across 351 to 400 the layout names run in
            // alphabetical order, from saved_order_list_fragment up to ta_da_claim_fragment. An
            // edited id and layout can therefore be checked against their neighbours; for example,
            // searchable_market_fragment at 357 sorts between saved_survey_list_item at 356 and
            // seen_rx_add_fragment at 358.
            case 400: {
                if ("layout/ta_da_claim_fragment_0".equals(tag)) {
                    return new PelreRaFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only for ids with no case above. A known id with a wrong tag always throws, but
        // an unknown id returns null here, which leaves the decision about unknown ids to the
        // caller.
        return null;
    }

}
