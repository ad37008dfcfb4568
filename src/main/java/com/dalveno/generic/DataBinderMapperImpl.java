package com.dalveno.generic;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Holds a fixed table from the R.layout keys to consecutive numbers 1 to 454, built once when the
 * class is initialised. The JVM runs the static initialiser exactly once, under the class
 * initialisation lock, before any other code in this class can read layoutIds. Readers therefore
 * see the complete table. Nothing in this class writes to it after that. SparseIntArray itself is
 * not synchronized, so this guarantee holds only while no code adds entries after initialisation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
    /**
     * Maps each listed layout to a small positive number. SparseIntArray keeps int keys and int
     * values in parallel arrays sorted by key, so a lookup is a binary search with no boxing. The
     * capacity of 454 equals the number of put calls in the static block below, so filling the
     * table never has to grow the arrays. If an entry is added or dropped and this number is not
     * changed, the table still works. The arrays then either grow during class initialisation or
     * keep unused slots. The field is final, so the reference never changes, but the table's
     * contents can still be changed through put.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(454);

  static {
    // Numbering starts at 1, not 0, because SparseIntArray.get(key) returns 0 for a key that was
    // never put. That keeps 0 free to mean "layout not in this table". For example, looking up
    // R.layout.attendance_list_item gives 11, while a layout that is not listed here gives 0.
    // Entries run in alphabetical order of layout name, with values 1 to 454 and no gaps or
    // repeats. A new layout keeps that pattern only if it goes in its sorted place and every later
    // value moves up by one. A put with a key that is already present replaces the earlier value
    // instead of adding a second entry. A layout listed twice would therefore keep only its last
    // number and leave a gap in the sequence. The order of these calls does not change what a
    // lookup returns, because SparseIntArray sorts by key as it inserts. A put whose key lands
    // before keys already stored shifts the later entries along, which costs time but does not
    // affect the result.
    layoutIds.put(R.layout.accompany_with_add_list_item, 1);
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
    // Entries 59 to 62 keep their alphabetical slots under the spelling rule noted at
    // competetitor_product_list_fragment below. Moving one of them would break the one-to-one run
    // of values 1 to 454.
    layoutIds.put(R.layout.chemist_details_layout, 46);
    layoutIds.put(R.layout.chemist_layout, 47);
    layoutIds.put(R.layout.chemist_list_dialog_fragment, 48);
    layoutIds.put(R.layout.chemist_list_filter_dialog_fragment, 49);
    layoutIds.put(R.layout.chemist_list_fragment, 50);
    layoutIds.put(R.layout.chemist_list_item, 51);
    layoutIds.put(R.layout.chemist_manage_fragment, 52);
    layoutIds.put(R.layout.chemist_sub_segment_list_item, 53);
    layoutIds.put(R.layout.chemist_sub_segment_manage_fragment, 54);
    layoutIds.put(R.layout.common_dialog_fragment, 55);
    layoutIds.put(R.layout.common_dialog_list_item, 56);
    layoutIds.put(R.layout.common_single_select_dialog_fragment, 57);
    layoutIds.put(R.layout.common_single_select_dialog_list_item, 58);
    // Sorting follows the names exactly as spelled, so competetitor_product_list_fragment (59)
    // comes before competitor_brand_dialog_fragment (60): "compete" sorts ahead of "competi"
    // because e comes before i.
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
    // dms_order_list_item (89) sorts before dms_order_list_item_layout (90) by the same prefix
    // rule, and order_list_item (262) before order_list_item_layout (263) later on.
    layoutIds.put(R.layout.date_layout, 76);
    layoutIds.put(R.layout.dcr_product_dialog_fragment, 77);
    layoutIds.put(R.layout.dcr_product_dialog_list_item, 78);
    layoutIds.put(R.layout.delivery_date_layout, 79);
    layoutIds.put(R.layout.dialog_top_layout, 80);
    layoutIds.put(R.layout.dms_entry_payment_fragment, 81);
    layoutIds.put(R.layout.dms_invoice_items_list, 82);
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
    layoutIds.put(R.layout.dms_sales_return_list_filter_dialog_fragment, 100);
    layoutIds.put(R.layout.dms_saved_order_list_fragment, 101);
    layoutIds.put(R.layout.dms_saved_order_list_item, 102);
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
    layoutIds.put(R.layout.doctor_service_proposal_add_fragment, 123);
    layoutIds.put(R.layout.doctor_visit_create_fragment, 124);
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
    layoutIds.put(R.layout.exam_details_fragment, 150);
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
    // fragment_dashboard (188) sits among the f names. Its place is set by its own first letters,
    // not by the dashboard_ group at 68 to 75. A new layout goes where its full name falls in the
    // sort, whatever screen it belongs to.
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
    layoutIds.put(R.layout.invoice_for_dp_details_fragment, 200);
    layoutIds.put(R.layout.invoice_for_dp_list_filter_dialog_fragment, 201);
    layoutIds.put(R.layout.invoice_for_dp_list_fragment, 202);
    layoutIds.put(R.layout.invoice_for_dp_list_item, 203);
    layoutIds.put(R.layout.invoice_list_filter_dialog_fragment, 204);
    layoutIds.put(R.layout.invoice_list_for_payment_filter_dialog_fragment, 205);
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
    layoutIds.put(R.layout.multiple_rx_survey_image_capture_fragment, 246);
    layoutIds.put(R.layout.name_and_delete_layout, 247);
    layoutIds.put(R.layout.new_chemist_list_dialog_fragment, 248);
    layoutIds.put(R.layout.new_chemist_list_dialog_item, 249);
    layoutIds.put(R.layout.new_doctor_list_dialog_fragment, 250);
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
    layoutIds.put(R.layout.product_brand_dialog_list_item, 300);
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
    layoutIds.put(R.layout.saved_doctor_visit_list_item, 350);
    layoutIds.put(R.layout.saved_order_list_fragment, 351);
    layoutIds.put(R.layout.saved_order_list_item, 352);
    layoutIds.put(R.layout.saved_prescription_grid_list_item, 353);
    layoutIds.put(R.layout.saved_rx_survey_grid_list_item, 354);
    layoutIds.put(R.layout.saved_survey_list_fragment, 355);
    layoutIds.put(R.layout.saved_survey_list_item, 356);
    layoutIds.put(R.layout.searchable_market_fragment, 357);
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
    // site_layout (375) sorts before site_list_filter_dialog_fragment (376) because "la" comes
    // before "li". Compare names letter by letter when placing a new site_ layout.
    layoutIds.put(R.layout.site_layout, 375);
    layoutIds.put(R.layout.site_list_filter_dialog_fragment, 376);
    layoutIds.put(R.layout.site_list_fragment, 377);
    layoutIds.put(R.layout.site_list_item, 378);
    layoutIds.put(R.layout.site_update_location_fragment, 379);
    // A name that is a prefix of another sorts first. spinner_layout gets 380 and
    // spinner_layout_for_dialog gets 381. The same rule puts test (407) before test_dashboard
    // (408).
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
    layoutIds.put(R.layout.ta_da_claim_details_fragment, 399);
    layoutIds.put(R.layout.ta_da_claim_fragment, 400);
    layoutIds.put(R.layout.ta_da_claim_list_filter_dialog_fragment, 401);
    layoutIds.put(R.layout.ta_da_claim_list_fragment, 402);
    layoutIds.put(R.layout.ta_da_claim_list_item, 403);
    layoutIds.put(R.layout.ta_da_location_update_fragment, 404);
    layoutIds.put(R.layout.target_filter_dialog_fragment, 405);
    layoutIds.put(R.layout.target_fragment, 406);
    // test (407) and test_dashboard (408) follow the prefix rule above and are placed by spelling
    // like every other entry.
    layoutIds.put(R.layout.test, 407);
    layoutIds.put(R.layout.test_dashboard, 408);
    layoutIds.put(R.layout.text_input_double_layout, 409);
    layoutIds.put(R.layout.text_input_int_layout, 410);
    layoutIds.put(R.layout.text_input_layout, 411);
    layoutIds.put(R.layout.text_layout, 412);
    layoutIds.put(R.layout.title_edit_layout, 413);
    layoutIds.put(R.layout.title_list_layout, 414);
    // An underscore sorts before any lowercase letter, so to_do_list_item (415) comes before
    // todays_task_doctor_visit_plan_item (416) even though "to_do" looks longer than "tod".
    layoutIds.put(R.layout.to_do_list_item, 415);
    layoutIds.put(R.layout.todays_task_doctor_visit_plan_item, 416);
    layoutIds.put(R.layout.todays_task_fragment, 417);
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
    layoutIds.put(R.layout.weekdays_list_item, 449);
    layoutIds.put(R.layout.weekend_details_fragment, 450);
    layoutIds.put(R.layout.weekend_manage_fragment, 451);
    layoutIds.put(R.layout.weekend_request_list_filter_dialog_fragment, 452);
    layoutIds.put(R.layout.weekend_request_list_fragment, 453);
    // This is the last entry. Its value, 454, equals both the number of entries and the capacity
    // passed to the SparseIntArray above. All three should stay equal whenever a layout is added
    // or removed.
    layoutIds.put(R.layout.weekend_request_list_item, 454);
  }

}
