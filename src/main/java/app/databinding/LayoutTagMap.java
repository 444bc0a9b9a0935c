/*
 * Builds one shared lookup table that maps layout tag strings to the integer layout resource ids
 * in R.layout, and fills it entirely inside a static initializer when the class is first
 * initialized. Four entries are written with direct put calls. Every other tag and id is passed to
 * g1_2.p along with the map, two tag/id pairs per call. Keys follow a folder/name_0 pattern, and
 * the block spells out 396 tag strings in all, which equals the initial capacity. No code here
 * reads the map or removes an entry; it is only built.
 */
package app.databinding;

import androidx.datastore.preferences.protobuf.g1_2;

import br.com.jalravo.ssa.R;

import java.util.HashMap;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly and acts
 * purely as the holder of layoutTags; any use of the class goes through the static field.
 */
public abstract class LayoutTagMap
{
    /**
     * Raw HashMap whose keys are tag Strings and whose values are boxed Integer resource ids.
     * Because the type is raw, get returns Object and a caller must cast the result to Integer.
     * get returns null for any tag not written below, so unboxing a result without checking for
     * null throws NullPointerException. The field reference is final, but that fixes only which
     * map it points to, not the map's contents.
     */
    public static final HashMap layoutTags;
    /**
     * Runs once, during class initialization, before any code outside this block can read
     * layoutTags. The JVM's class-initialization lock makes another thread that first touches
     * LayoutTagMap wait until every entry below is in place. If any statement here throws, the
     * first use fails with ExceptionInInitializerError and later uses fail with
     * NoClassDefFoundError.
     */
    static
    {
        // The capacity 396 matches the number of tag strings written in this block: 196 calls with
        // two tags each give 392, and the four single puts bring it to 396. HashMap rounds a
        // requested capacity up to the next power of two, so the table starts at 512 buckets. When
        // layouts are added or dropped, keeping this figure equal to the new tag count keeps it in
        // step with the block.
        layoutTags = new HashMap(396);
        // Each call registers two layout tags with their layout resource ids.
        g1_2.p(R.layout.activity_activation, layoutTags, "layout/activity_activation_0", R.layout.activity_activation_balance_check, "layout/activity_activation_balance_check_0");
        // Entries run in ascending character order of the layout name, so
        // activity_activation_detail comes after activity_activation_balance_check. A HashMap's
        // lookups do not depend on insertion order, so the ordering only helps a reader find a
        // layout or notice a gap.
        g1_2.p(R.layout.activity_activation_detail, layoutTags, "layout/activity_activation_detail_0", R.layout.activity_activation_warning, "layout/activity_activation_warning_0");
        g1_2.p(R.layout.activity_balance_value, layoutTags, "layout/activity_balance_value_0", R.layout.activity_bank_slip, "layout/activity_bank_slip_0");
        // Each tag joins the resource folder, a slash, the layout file name and the suffix _0. For
        // example, R.layout.activity_cancel_purchase is keyed as
        // layout/activity_cancel_purchase_0. In every entry, the name inside the tag matches the
        // R.layout field it is paired with.
        g1_2.p(R.layout.activity_booking_search_local, layoutTags, "layout/activity_booking_search_local_0", R.layout.activity_cancel_purchase, "layout/activity_cancel_purchase_0");
        g1_2.p(R.layout.activity_cbb_terms, layoutTags, "layout/activity_cbb_terms_0", R.layout.activity_cluster_map, "layout/activity_cluster_map_0");
        g1_2.p(R.layout.activity_create_payment_method, layoutTags, "layout/activity_create_payment_method_0", R.layout.activity_dealerships_brand, "layout/activity_dealerships_brand_0");
        g1_2.p(R.layout.activity_estapar_dashboard, layoutTags, "layout/activity_estapar_dashboard_0", R.layout.activity_estapar_pay_scan_ticket, "layout/activity_estapar_pay_scan_ticket_0");
        g1_2.p(R.layout.activity_estapar_pay_ticket, layoutTags, "layout/activity_estapar_pay_ticket_0", R.layout.activity_estapar_pay_ticket_confirmation, "layout/activity_estapar_pay_ticket_confirmation_0");
        g1_2.p(R.layout.activity_estapar_pay_ticket_receipt, layoutTags, "layout/activity_estapar_pay_ticket_receipt_0", R.layout.activity_fine_appeal_barrier, "layout/activity_fine_appeal_barrier_0");
        g1_2.p(R.layout.activity_fine_appeal_dashboard, layoutTags, "layout/activity_fine_appeal_dashboard_0", R.layout.activity_fine_appeal_document, "layout/activity_fine_appeal_document_0");
        g1_2.p(R.layout.activity_fine_appeal_resume, layoutTags, "layout/activity_fine_appeal_resume_0", R.layout.activity_fine_appeal_vehicle, "layout/activity_fine_appeal_vehicle_0");
        // All keys in this block are distinct. If a key were written twice, HashMap would keep
        // only the last value stored for it. A copied line where only the id was edited would
        // therefore redirect the earlier tag without any error or warning.
        g1_2.p(R.layout.activity_forgot_password, layoutTags, "layout/activity_forgot_password_0", R.layout.activity_fuel_control_barrier, "layout/activity_fuel_control_barrier_0");
        g1_2.p(R.layout.activity_fuel_control_chart, layoutTags, "layout/activity_fuel_control_chart_0", R.layout.activity_fuel_control_dashboard, "layout/activity_fuel_control_dashboard_0");
        g1_2.p(R.layout.activity_fuel_control_detail, layoutTags, "layout/activity_fuel_control_detail_0", R.layout.activity_fuel_control_gas_station_list, "layout/activity_fuel_control_gas_station_list_0");
        g1_2.p(R.layout.activity_fuel_control_register, layoutTags, "layout/activity_fuel_control_register_0", R.layout.activity_fuel_control_resume, "layout/activity_fuel_control_resume_0");
        g1_2.p(R.layout.activity_fuel_control_type, layoutTags, "layout/activity_fuel_control_type_0", R.layout.activity_heat_map, "layout/activity_heat_map_0");
        g1_2.p(R.layout.activity_history, layoutTags, "layout/activity_history_0", R.layout.activity_insurer_quote_search_bank, "layout/activity_insurer_quote_search_bank_0");
        g1_2.p(R.layout.activity_insurer_quote_search_value, layoutTags, "layout/activity_insurer_quote_search_value_0", R.layout.activity_insurer_quote_search_vehicle_brand, "layout/activity_insurer_quote_search_vehicle_brand_0");
        g1_2.p(R.layout.activity_insurer_quote_search_vehicle_model, layoutTags, "layout/activity_insurer_quote_search_vehicle_model_0", R.layout.activity_insurer_quote_vehicle_year, "layout/activity_insurer_quote_vehicle_year_0");
        // The two halves of a call are independent entries. activity_insurer_request_quote and
        // activity_main share this call only because they sit next to each other in sorted order,
        // so moving one layout to another call changes nothing about its lookup.
        g1_2.p(R.layout.activity_insurer_request_quote, layoutTags, "layout/activity_insurer_request_quote_0", R.layout.activity_main, "layout/activity_main_0");
        // activity_main_plus sorts after activity_main and before activity_maintenance_dashboard
        // because the underscore has a lower character code than the letter t. The same rule
        // places every name that extends another right after it.
        g1_2.p(R.layout.activity_main_plus, layoutTags, "layout/activity_main_plus_0", R.layout.activity_maintenance_dashboard, "layout/activity_maintenance_dashboard_0");
        g1_2.p(R.layout.activity_micro_insurance, layoutTags, "layout/activity_micro_insurance_0", R.layout.activity_micro_insurance_address, "layout/activity_micro_insurance_address_0");
        g1_2.p(R.layout.activity_micro_insurance_phone, layoutTags, "layout/activity_micro_insurance_phone_0", R.layout.activity_micro_insurance_zip_code, "layout/activity_micro_insurance_zip_code_0");
        g1_2.p(R.layout.activity_no_connection, layoutTags, "layout/activity_no_connection_0", R.layout.activity_nps, "layout/activity_nps_0");
        g1_2.p(R.layout.activity_otp_request_code, layoutTags, "layout/activity_otp_request_code_0", R.layout.activity_parking_reservation, "layout/activity_parking_reservation_0");
        // activity_pdf_renderer and activity_payment_methods_edit hold separate ids under separate
        // keys. No two layouts in this file share a key. A lookup by id in the reverse direction
        // would have to scan the values, because the map is indexed only by tag.
        g1_2.p(R.layout.activity_payment_methods_edit, layoutTags, "layout/activity_payment_methods_edit_0", R.layout.activity_pdf_renderer, "layout/activity_pdf_renderer_0");
        g1_2.p(R.layout.activity_pending_bank_slip, layoutTags, "layout/activity_pending_bank_slip_0", R.layout.activity_pix_payment, "layout/activity_pix_payment_0");
        g1_2.p(R.layout.activity_product_buy, layoutTags, "layout/activity_product_buy_0", R.layout.activity_product_list, "layout/activity_product_list_0");
        g1_2.p(R.layout.activity_profile_data_requirement, layoutTags, "layout/activity_profile_data_requirement_0", R.layout.activity_receipt, "layout/activity_receipt_0");
        g1_2.p(R.layout.activity_redeem_code, layoutTags, "layout/activity_redeem_code_0", R.layout.activity_register_code, "layout/activity_register_code_0");
        g1_2.p(R.layout.activity_register_confirmation, layoutTags, "layout/activity_register_confirmation_0", R.layout.activity_register_info, "layout/activity_register_info_0");
        g1_2.p(R.layout.activity_register_unknown_model, layoutTags, "layout/activity_register_unknown_model_0", R.layout.activity_search_address, "layout/activity_search_address_0");
        g1_2.p(R.layout.activity_search_map, layoutTags, "layout/activity_search_map_0", R.layout.activity_select_bank_card, "layout/activity_select_bank_card_0");
        g1_2.p(R.layout.activity_select_payment_card, layoutTags, "layout/activity_select_payment_card_0", R.layout.activity_select_payment_method, "layout/activity_select_payment_method_0");
        g1_2.p(R.layout.activity_select_type_receipt, layoutTags, "layout/activity_select_type_receipt_0", R.layout.activity_send_email, "layout/activity_send_email_0");
        g1_2.p(R.layout.activity_splash, layoutTags, "layout/activity_splash_0", R.layout.activity_sub_menu_product, "layout/activity_sub_menu_product_0");
        g1_2.p(R.layout.activity_sub_menu_vehicle_taxes, layoutTags, "layout/activity_sub_menu_vehicle_taxes_0", R.layout.activity_support_center, "layout/activity_support_center_0");
        g1_2.p(R.layout.activity_suspended_account_history, layoutTags, "layout/activity_suspended_account_history_0", R.layout.activity_toll_planner, "layout/activity_toll_planner_0");
        g1_2.p(R.layout.activity_toll_planner_route, layoutTags, "layout/activity_toll_planner_route_0", R.layout.activity_toll_planner_route_detail, "layout/activity_toll_planner_route_detail_0");
        g1_2.p(R.layout.activity_toll_tag_activate, layoutTags, "layout/activity_toll_tag_activate_0", R.layout.activity_toll_tag_auto_recharge, "layout/activity_toll_tag_auto_recharge_0");
        g1_2.p(R.layout.activity_toll_tag_auto_recharge_options, layoutTags, "layout/activity_toll_tag_auto_recharge_options_0", R.layout.activity_toll_tag_register_complete_share, "layout/activity_toll_tag_register_complete_share_0");
        g1_2.p(R.layout.activity_toll_tag_scan, layoutTags, "layout/activity_toll_tag_scan_0", R.layout.activity_toll_tag_statement_receipt, "layout/activity_toll_tag_statement_receipt_0");
        // Last paired call before the run of single puts. activity_traffic_restriction_search
        // sorts after activity_traffic_restriction because the longer name extends the shorter
        // one.
        g1_2.p(R.layout.activity_traffic_restriction, layoutTags, "layout/activity_traffic_restriction_0", R.layout.activity_traffic_restriction_search, "layout/activity_traffic_restriction_search_0");
        // Direct put: Integer.valueOf boxes the int id into the Integer value the raw map stores.
        // Worked lookup: get("layout/activity_type_form_webview_0") returns this Integer, and
        // casting it back gives R.layout.activity_type_form_webview.
        // get("layout/activity_type_form_webview"), without the _0 suffix, returns null, because
        // keys match only when the strings are exactly equal.
        layoutTags.put("layout/activity_type_form_webview_0", Integer.valueOf(R.layout.activity_type_form_webview));
        // This is the only tag in the file that uses the layout-land folder. It and the next key
        // both map to R.layout.activity_upload_camera, so the map is not one-to-one, and searching
        // its values for that id finds two tags. Every other layout has only a layout/ key, so
        // layout-land/name_0 for any of them returns null. The land key sorts first because the
        // hyphen precedes the slash in character order.
        layoutTags.put("layout-land/activity_upload_camera_0", Integer.valueOf(R.layout.activity_upload_camera));
        // Plain-folder key for the same layout id as the land key above. Removing either line
        // leaves that folder's tag unresolved while the other tag keeps working.
        layoutTags.put("layout/activity_upload_camera_0", Integer.valueOf(R.layout.activity_upload_camera));
        // The run of four single puts ends here. The pairs that follow simply start with the next
        // name in sorted order, activity_upload_gallery_dashboard. No pairing rule links the
        // entries before and after this run.
        layoutTags.put("layout/activity_upload_gallery_0", Integer.valueOf(R.layout.activity_upload_gallery));
        g1_2.p(R.layout.activity_upload_gallery_dashboard, layoutTags, "layout/activity_upload_gallery_dashboard_0", R.layout.activity_user_balance, "layout/activity_user_balance_0");
        g1_2.p(R.layout.activity_validate_payment, layoutTags, "layout/activity_validate_payment_0", R.layout.activity_validate_payment_security_code, "layout/activity_validate_payment_security_code_0");
        // activity_validate_payment_value closes the group of three validate_payment screens, each
        // with its own key. activity_vehicle_debits starts the vehicle screens in the same call.
        g1_2.p(R.layout.activity_validate_payment_value, layoutTags, "layout/activity_validate_payment_value_0", R.layout.activity_vehicle_debits, "layout/activity_vehicle_debits_0");
        g1_2.p(R.layout.activity_vehicle_fines_detail, layoutTags, "layout/activity_vehicle_fines_detail_0", R.layout.activity_vehicle_list, "layout/activity_vehicle_list_0");
        g1_2.p(R.layout.activity_vehicle_market_value, layoutTags, "layout/activity_vehicle_market_value_0", R.layout.activity_vehicle_model_value, "layout/activity_vehicle_model_value_0");
        // The vehicle_model screens (value, version, year) are separate ids under separate keys.
        // They sort in the order value, version, year because the letter after "v" or "y" decides.
        g1_2.p(R.layout.activity_vehicle_model_version, layoutTags, "layout/activity_vehicle_model_version_0", R.layout.activity_vehicle_model_year, "layout/activity_vehicle_model_year_0");
        g1_2.p(R.layout.activity_vehicle_search_brand, layoutTags, "layout/activity_vehicle_search_brand_0", R.layout.activity_vehicle_search_model, "layout/activity_vehicle_search_model_0");
        g1_2.p(R.layout.activity_vehicle_select_year, layoutTags, "layout/activity_vehicle_select_year_0", R.layout.activity_warning_connection_detail, "layout/activity_warning_connection_detail_0");
        g1_2.p(R.layout.activity_webview, layoutTags, "layout/activity_webview_0", R.layout.activity_welcome, "layout/activity_welcome_0");
        g1_2.p(R.layout.activity_whatsapp_landing, layoutTags, "layout/activity_whatsapp_landing_0", R.layout.activity_zul_form_date, "layout/activity_zul_form_date_0");
        // The activity_zul_form_ layouts run across several calls in sorted order: date, dropdown,
        // input, opinion_scale, options, rating, statement, upload. Each has its own tag and id.
        g1_2.p(R.layout.activity_zul_form_dropdown, layoutTags, "layout/activity_zul_form_dropdown_0", R.layout.activity_zul_form_input, "layout/activity_zul_form_input_0");
        g1_2.p(R.layout.activity_zul_form_opinion_scale, layoutTags, "layout/activity_zul_form_opinion_scale_0", R.layout.activity_zul_form_options, "layout/activity_zul_form_options_0");
        g1_2.p(R.layout.activity_zul_form_rating, layoutTags, "layout/activity_zul_form_rating_0", R.layout.activity_zul_form_statement, "layout/activity_zul_form_statement_0");
        // A pair can cross naming groups. The last activity_ layout shares this call with the
        // first app_bar_ layout, because pairing follows only adjacency in sorted order.
        g1_2.p(R.layout.activity_zul_form_upload, layoutTags, "layout/activity_zul_form_upload_0", R.layout.app_bar_buy, "layout/app_bar_buy_0");
        g1_2.p(R.layout.app_bar_city, layoutTags, "layout/app_bar_city_0", R.layout.app_bar_fuel, "layout/app_bar_fuel_0");
        // app_bar_help and badge_feature share a call for the same reason. badge_feature is the
        // only layout here whose name starts with badge_.
        g1_2.p(R.layout.app_bar_help, layoutTags, "layout/app_bar_help_0", R.layout.badge_feature, "layout/badge_feature_0");
        // The bottom_sheet_ layouts begin here. Each one is keyed under the layout/ folder with
        // the _0 suffix, like every key except the single land key.
        g1_2.p(R.layout.bottom_sheet_activation_warning, layoutTags, "layout/bottom_sheet_activation_warning_0", R.layout.bottom_sheet_bank_slip_address, "layout/bottom_sheet_bank_slip_address_0");
        g1_2.p(R.layout.bottom_sheet_booking_cancel, layoutTags, "layout/bottom_sheet_booking_cancel_0", R.layout.bottom_sheet_buy_blocked, "layout/bottom_sheet_buy_blocked_0");
        g1_2.p(R.layout.bottom_sheet_cancel_slide_confirm, layoutTags, "layout/bottom_sheet_cancel_slide_confirm_0", R.layout.bottom_sheet_cancel_tag, "layout/bottom_sheet_cancel_tag_0");
        g1_2.p(R.layout.bottom_sheet_confirm_document, layoutTags, "layout/bottom_sheet_confirm_document_0", R.layout.bottom_sheet_confirmation, "layout/bottom_sheet_confirmation_0");
        g1_2.p(R.layout.bottom_sheet_dispute_tag, layoutTags, "layout/bottom_sheet_dispute_tag_0", R.layout.bottom_sheet_document_format, "layout/bottom_sheet_document_format_0");
        g1_2.p(R.layout.bottom_sheet_fuel_type, layoutTags, "layout/bottom_sheet_fuel_type_0", R.layout.bottom_sheet_help_list, "layout/bottom_sheet_help_list_0");
        g1_2.p(R.layout.bottom_sheet_image, layoutTags, "layout/bottom_sheet_image_0", R.layout.bottom_sheet_maintenance_select_parts, "layout/bottom_sheet_maintenance_select_parts_0");
        g1_2.p(R.layout.bottom_sheet_maintenance_service_every, layoutTags, "layout/bottom_sheet_maintenance_service_every_0", R.layout.bottom_sheet_micro_insurance, "layout/bottom_sheet_micro_insurance_0");
        g1_2.p(R.layout.bottom_sheet_micro_insurance_question, layoutTags, "layout/bottom_sheet_micro_insurance_question_0", R.layout.bottom_sheet_micro_insurance_receipt, "layout/bottom_sheet_micro_insurance_receipt_0");
        g1_2.p(R.layout.bottom_sheet_odometer, layoutTags, "layout/bottom_sheet_odometer_0", R.layout.bottom_sheet_password, "layout/bottom_sheet_password_0");
        g1_2.p(R.layout.bottom_sheet_payment_options, layoutTags, "layout/bottom_sheet_payment_options_0", R.layout.bottom_sheet_payment_options_insurance, "layout/bottom_sheet_payment_options_insurance_0");
        g1_2.p(R.layout.bottom_sheet_questions, layoutTags, "layout/bottom_sheet_questions_0", R.layout.bottom_sheet_register_vehicle_number, "layout/bottom_sheet_register_vehicle_number_0");
        g1_2.p(R.layout.bottom_sheet_register_vehicle_odometer, layoutTags, "layout/bottom_sheet_register_vehicle_odometer_0", R.layout.bottom_sheet_regularize_warning, "layout/bottom_sheet_regularize_warning_0");
        g1_2.p(R.layout.bottom_sheet_search_address, layoutTags, "layout/bottom_sheet_search_address_0", R.layout.bottom_sheet_select_vehicle, "layout/bottom_sheet_select_vehicle_0");
        g1_2.p(R.layout.bottom_sheet_select_vehicle_legacy, layoutTags, "layout/bottom_sheet_select_vehicle_legacy_0", R.layout.bottom_sheet_tag_cancel, "layout/bottom_sheet_tag_cancel_0");
        g1_2.p(R.layout.bottom_sheet_tag_canceled, layoutTags, "layout/bottom_sheet_tag_canceled_0", R.layout.bottom_sheet_upload_gallery_choose, "layout/bottom_sheet_upload_gallery_choose_0");
        // check_box_button sorts before checkbox_terms because the underscore has a lower
        // character code than b. Their tags differ by that underscore, and each tag repeats its R
        // field name exactly.
        g1_2.p(R.layout.bottom_sheet_upload_image_progress, layoutTags, "layout/bottom_sheet_upload_image_progress_0", R.layout.check_box_button, "layout/check_box_button_0");
        // The component_ group begins in the second half of this call and runs until
        // content_form_masked_input. It is the second-largest run in the map.
        g1_2.p(R.layout.checkbox_terms, layoutTags, "layout/checkbox_terms_0", R.layout.component_additional_summary, "layout/component_additional_summary_0");
        g1_2.p(R.layout.component_card_crlv, layoutTags, "layout/component_card_crlv_0", R.layout.component_chart, "layout/component_chart_0");
        g1_2.p(R.layout.component_chart_car_valuation, layoutTags, "layout/component_chart_car_valuation_0", R.layout.component_combo_options, "layout/component_combo_options_0");
        g1_2.p(R.layout.component_combo_selector, layoutTags, "layout/component_combo_selector_0", R.layout.component_count_down_time, "layout/component_count_down_time_0");
        g1_2.p(R.layout.component_custom_masked_text, layoutTags, "layout/component_custom_masked_text_0", R.layout.component_error_message, "layout/component_error_message_0");
        g1_2.p(R.layout.component_factors, layoutTags, "layout/component_factors_0", R.layout.component_fuel_chart, "layout/component_fuel_chart_0");
        g1_2.p(R.layout.component_indeterminate_progress_bar, layoutTags, "layout/component_indeterminate_progress_bar_0", R.layout.component_item_combo_options, "layout/component_item_combo_options_0");
        g1_2.p(R.layout.component_item_combo_slider_confirm, layoutTags, "layout/component_item_combo_slider_confirm_0", R.layout.component_item_question, "layout/component_item_question_0");
        g1_2.p(R.layout.component_item_text_edit, layoutTags, "layout/component_item_text_edit_0", R.layout.component_loading, "layout/component_loading_0");
        g1_2.p(R.layout.component_loading_fueling, layoutTags, "layout/component_loading_fueling_0", R.layout.component_loading_mini, "layout/component_loading_mini_0");
        // component_loading_processing and component_loading_text continue the component_loading
        // family, which also includes component_loading_fueling and component_loading_mini. Each
        // is a separate key, not a variant resolved by prefix.
        g1_2.p(R.layout.component_loading_processing, layoutTags, "layout/component_loading_processing_0", R.layout.component_loading_text, "layout/component_loading_text_0");
        g1_2.p(R.layout.component_map, layoutTags, "layout/component_map_0", R.layout.component_menu, "layout/component_menu_0");
        g1_2.p(R.layout.component_money, layoutTags, "layout/component_money_0", R.layout.component_payment_warning, "layout/component_payment_warning_0");
        g1_2.p(R.layout.component_payment_warning_rounded, layoutTags, "layout/component_payment_warning_rounded_0", R.layout.component_pdf_photo, "layout/component_pdf_photo_0");
        g1_2.p(R.layout.component_pin_confirm, layoutTags, "layout/component_pin_confirm_0", R.layout.component_profile_data_requirement, "layout/component_profile_data_requirement_0");
        g1_2.p(R.layout.component_retrieve_message, layoutTags, "layout/component_retrieve_message_0", R.layout.component_scale_counter, "layout/component_scale_counter_0");
        g1_2.p(R.layout.component_screen_error, layoutTags, "layout/component_screen_error_0", R.layout.component_search_map_view, "layout/component_search_map_view_0");
        g1_2.p(R.layout.component_search_text_view, layoutTags, "layout/component_search_text_view_0", R.layout.component_slide_to_confirm, "layout/component_slide_to_confirm_0");
        g1_2.p(R.layout.component_stars, layoutTags, "layout/component_stars_0", R.layout.component_stars_counter, "layout/component_stars_counter_0");
        g1_2.p(R.layout.component_status_information, layoutTags, "layout/component_status_information_0", R.layout.component_text_input_layout, "layout/component_text_input_layout_0");
        g1_2.p(R.layout.component_text_input_layout_white, layoutTags, "layout/component_text_input_layout_white_0", R.layout.component_ticket_list, "layout/component_ticket_list_0");
        g1_2.p(R.layout.component_time_picker, layoutTags, "layout/component_time_picker_0", R.layout.component_toll_tag, "layout/component_toll_tag_0");
        // content_form_masked_input is the only content_ layout. It falls between the component_
        // and custom_bottom_sheet_ groups because m sorts before n and o sorts before u.
        g1_2.p(R.layout.component_vehicle_requirement, layoutTags, "layout/component_vehicle_requirement_0", R.layout.content_form_masked_input, "layout/content_form_masked_input_0");
        // custom_bottom_sheet_image and bottom_sheet_image are different layouts with different
        // keys. A lookup must spell the full prefix, since HashMap finds only exact string
        // matches.
        g1_2.p(R.layout.custom_bottom_sheet_image, layoutTags, "layout/custom_bottom_sheet_image_0", R.layout.custom_bottom_sheet_insurer_bonus, "layout/custom_bottom_sheet_insurer_bonus_0");
        g1_2.p(R.layout.custom_bottom_sheet_insurer_confirmation_contract, layoutTags, "layout/custom_bottom_sheet_insurer_confirmation_contract_0", R.layout.custom_bottom_sheet_insurer_landing, "layout/custom_bottom_sheet_insurer_landing_0");
        g1_2.p(R.layout.custom_bottom_sheet_insurer_number_wheel, layoutTags, "layout/custom_bottom_sheet_insurer_number_wheel_0", R.layout.custom_bottom_sheet_payment_options_info, "layout/custom_bottom_sheet_payment_options_info_0");
        g1_2.p(R.layout.custom_bottom_sheet_promotion, layoutTags, "layout/custom_bottom_sheet_promotion_0", R.layout.custom_bottom_sheet_receipt_confirmation, "layout/custom_bottom_sheet_receipt_confirmation_0");
        // The last custom_bottom_sheet_ layout shares this call with dialog_cancel, which opens
        // the dialog_ group.
        g1_2.p(R.layout.custom_bottom_sheet_warning_validation, layoutTags, "layout/custom_bottom_sheet_warning_validation_0", R.layout.dialog_cancel, "layout/dialog_cancel_0");
        g1_2.p(R.layout.dialog_card_verification, layoutTags, "layout/dialog_card_verification_0", R.layout.dialog_confirm_billing, "layout/dialog_confirm_billing_0");
        g1_2.p(R.layout.dialog_confirmation_message, layoutTags, "layout/dialog_confirmation_message_0", R.layout.dialog_forgot_password, "layout/dialog_forgot_password_0");
        g1_2.p(R.layout.dialog_mail_receipt, layoutTags, "layout/dialog_mail_receipt_0", R.layout.dialog_parking_update, "layout/dialog_parking_update_0");
        g1_2.p(R.layout.dialog_share, layoutTags, "layout/dialog_share_0", R.layout.dialog_traffic_restriction, "layout/dialog_traffic_restriction_0");
        g1_2.p(R.layout.dialog_validate_payment_cancel, layoutTags, "layout/dialog_validate_payment_cancel_0", R.layout.dialog_vehicle_plate, "layout/dialog_vehicle_plate_0");
        // The footer_ group starts here and runs until header_activation_balance_check. Its names,
        // like all others, are used verbatim inside the tags.
        g1_2.p(R.layout.footer_add_destination_route, layoutTags, "layout/footer_add_destination_route_0", R.layout.footer_add_new, "layout/footer_add_new_0");
        g1_2.p(R.layout.footer_combo_city, layoutTags, "layout/footer_combo_city_0", R.layout.footer_disclaimer, "layout/footer_disclaimer_0");
        g1_2.p(R.layout.footer_disclaimer_taxes, layoutTags, "layout/footer_disclaimer_taxes_0", R.layout.footer_filter, "layout/footer_filter_0");
        g1_2.p(R.layout.footer_full_statement, layoutTags, "layout/footer_full_statement_0", R.layout.footer_gas_station_location, "layout/footer_gas_station_location_0");
        g1_2.p(R.layout.footer_ipva, layoutTags, "layout/footer_ipva_0", R.layout.footer_last_address_delivered, "layout/footer_last_address_delivered_0");
        g1_2.p(R.layout.footer_list_product, layoutTags, "layout/footer_list_product_0", R.layout.footer_nps_dialog, "layout/footer_nps_dialog_0");
        g1_2.p(R.layout.footer_ok_button, layoutTags, "layout/footer_ok_button_0", R.layout.footer_payment_type, "layout/footer_payment_type_0");
        g1_2.p(R.layout.footer_social_account_email, layoutTags, "layout/footer_social_account_email_0", R.layout.footer_useful_dialog, "layout/footer_useful_dialog_0");
        g1_2.p(R.layout.footer_vehicle, layoutTags, "layout/footer_vehicle_0", R.layout.footer_vehicle_add_new, "layout/footer_vehicle_add_new_0");
        g1_2.p(R.layout.footer_vehicle_debits, layoutTags, "layout/footer_vehicle_debits_0", R.layout.footer_vehicle_payment_debits, "layout/footer_vehicle_payment_debits_0");
        // The header_ group starts here. header_footer_step_route sorts among the header_ names
        // because its name begins with header_.
        g1_2.p(R.layout.header_activation_balance_check, layoutTags, "layout/header_activation_balance_check_0", R.layout.header_cad_card, "layout/header_cad_card_0");
        g1_2.p(R.layout.header_combo_city, layoutTags, "layout/header_combo_city_0", R.layout.header_filter, "layout/header_filter_0");
        g1_2.p(R.layout.header_footer_step_route, layoutTags, "layout/header_footer_step_route_0", R.layout.header_history_date, "layout/header_history_date_0");
        g1_2.p(R.layout.header_history_filter, layoutTags, "layout/header_history_filter_0", R.layout.header_ipva, "layout/header_ipva_0");
        g1_2.p(R.layout.header_payment_option, layoutTags, "layout/header_payment_option_0", R.layout.header_product_price, "layout/header_product_price_0");
        g1_2.p(R.layout.header_search_address, layoutTags, "layout/header_search_address_0", R.layout.header_social_account, "layout/header_social_account_0");
        g1_2.p(R.layout.header_statement_no_results, layoutTags, "layout/header_statement_no_results_0", R.layout.header_user_balance, "layout/header_user_balance_0");
        g1_2.p(R.layout.header_vehicle, layoutTags, "layout/header_vehicle_0", R.layout.header_vehicle_crlv, "layout/header_vehicle_crlv_0");
        g1_2.p(R.layout.header_vehicle_model, layoutTags, "layout/header_vehicle_model_0", R.layout.header_vehicle_model_version, "layout/header_vehicle_model_version_0");
        g1_2.p(R.layout.header_vehicle_taxes_request_date, layoutTags, "layout/header_vehicle_taxes_request_date_0", R.layout.header_widget_vehicle_taxes, "layout/header_widget_vehicle_taxes_0");
        // info_window_traffic_restriction is the only info_window_ layout. item_account opens the
        // item_ group in the same call. That group is the largest run here, ending with
        // item_vehicle_year.
        g1_2.p(R.layout.info_window_traffic_restriction, layoutTags, "layout/info_window_traffic_restriction_0", R.layout.item_account, "layout/item_account_0");
        g1_2.p(R.layout.item_account_option, layoutTags, "layout/item_account_option_0", R.layout.item_activation_balance, "layout/item_activation_balance_0");
        g1_2.p(R.layout.item_activation_vehicle, layoutTags, "layout/item_activation_vehicle_0", R.layout.item_add_vehicle, "layout/item_add_vehicle_0");
        g1_2.p(R.layout.item_additional_summary, layoutTags, "layout/item_additional_summary_0", R.layout.item_address_route, "layout/item_address_route_0");
        g1_2.p(R.layout.item_alternative_route, layoutTags, "layout/item_alternative_route_0", R.layout.item_auto_recharge_value, "layout/item_auto_recharge_value_0");
        g1_2.p(R.layout.item_automaker, layoutTags, "layout/item_automaker_0", R.layout.item_balance, "layout/item_balance_0");
        g1_2.p(R.layout.item_bank, layoutTags, "layout/item_bank_0", R.layout.item_booking_local_option, "layout/item_booking_local_option_0");
        g1_2.p(R.layout.item_business_card, layoutTags, "layout/item_business_card_0", R.layout.item_call_to_action_outline, "layout/item_call_to_action_outline_0");
        g1_2.p(R.layout.item_card, layoutTags, "layout/item_card_0", R.layout.item_city, "layout/item_city_0");
        g1_2.p(R.layout.item_combo_basic_option, layoutTags, "layout/item_combo_basic_option_0", R.layout.item_combo_cancel_tag, "layout/item_combo_cancel_tag_0");
        g1_2.p(R.layout.item_combo_city, layoutTags, "layout/item_combo_city_0", R.layout.item_combo_form_option, "layout/item_combo_form_option_0");
        g1_2.p(R.layout.item_combo_generic, layoutTags, "layout/item_combo_generic_0", R.layout.item_combo_image, "layout/item_combo_image_0");
        g1_2.p(R.layout.item_combo_submenu, layoutTags, "layout/item_combo_submenu_0", R.layout.item_combo_update_registration_plate, "layout/item_combo_update_registration_plate_0");
        g1_2.p(R.layout.item_coupon, layoutTags, "layout/item_coupon_0", R.layout.item_factors_bottom_sheet, "layout/item_factors_bottom_sheet_0");
        g1_2.p(R.layout.item_factors_list, layoutTags, "layout/item_factors_list_0", R.layout.item_factors_modal, "layout/item_factors_modal_0");
        g1_2.p(R.layout.item_factors_time, layoutTags, "layout/item_factors_time_0", R.layout.item_feature, "layout/item_feature_0");
        g1_2.p(R.layout.item_feature_insurer_widget_large, layoutTags, "layout/item_feature_insurer_widget_large_0", R.layout.item_feature_jetpack, "layout/item_feature_jetpack_0");
        g1_2.p(R.layout.item_feature_large, layoutTags, "layout/item_feature_large_0", R.layout.item_feature_large_tag, "layout/item_feature_large_tag_0");
        g1_2.p(R.layout.item_feature_outline, layoutTags, "layout/item_feature_outline_0", R.layout.item_feature_outline_large, "layout/item_feature_outline_large_0");
        g1_2.p(R.layout.item_feature_stack_large, layoutTags, "layout/item_feature_stack_large_0", R.layout.item_feature_taxes_widget_large, "layout/item_feature_taxes_widget_large_0");
        g1_2.p(R.layout.item_feature_welcome, layoutTags, "layout/item_feature_welcome_0", R.layout.item_fine_appeal, "layout/item_fine_appeal_0");
        g1_2.p(R.layout.item_fine_detail_of_vehicle, layoutTags, "layout/item_fine_detail_of_vehicle_0", R.layout.item_fine_of_vehicle, "layout/item_fine_of_vehicle_0");
        g1_2.p(R.layout.item_form_option, layoutTags, "layout/item_form_option_0", R.layout.item_fuel_control_history, "layout/item_fuel_control_history_0");
        g1_2.p(R.layout.item_fuel_pill, layoutTags, "layout/item_fuel_pill_0", R.layout.item_fuel_sub_type, "layout/item_fuel_sub_type_0");
        g1_2.p(R.layout.item_gas_station, layoutTags, "layout/item_gas_station_0", R.layout.item_gas_station_card, "layout/item_gas_station_card_0");
        g1_2.p(R.layout.item_gender, layoutTags, "layout/item_gender_0", R.layout.item_help, "layout/item_help_0");
        g1_2.p(R.layout.item_history_filter, layoutTags, "layout/item_history_filter_0", R.layout.item_history_fine, "layout/item_history_fine_0");
        g1_2.p(R.layout.item_history_ipva, layoutTags, "layout/item_history_ipva_0", R.layout.item_history_plus, "layout/item_history_plus_0");
        g1_2.p(R.layout.item_history_taxes, layoutTags, "layout/item_history_taxes_0", R.layout.item_installment_option, "layout/item_installment_option_0");
        g1_2.p(R.layout.item_insurer, layoutTags, "layout/item_insurer_0", R.layout.item_insurer_partner, "layout/item_insurer_partner_0");
        g1_2.p(R.layout.item_ipva_of_vehicle, layoutTags, "layout/item_ipva_of_vehicle_0", R.layout.item_loading, "layout/item_loading_0");
        g1_2.p(R.layout.item_maintenance_group, layoutTags, "layout/item_maintenance_group_0", R.layout.item_map_search, "layout/item_map_search_0");
        g1_2.p(R.layout.item_menu_estapar, layoutTags, "layout/item_menu_estapar_0", R.layout.item_menu_insurer, "layout/item_menu_insurer_0");
        g1_2.p(R.layout.item_menu_product, layoutTags, "layout/item_menu_product_0", R.layout.item_menu_vehicle_taxes, "layout/item_menu_vehicle_taxes_0");
        g1_2.p(R.layout.item_micro_insurance_coverage, layoutTags, "layout/item_micro_insurance_coverage_0", R.layout.item_parking_place, "layout/item_parking_place_0");
        g1_2.p(R.layout.item_parts, layoutTags, "layout/item_parts_0", R.layout.item_parts_maintenance, "layout/item_parts_maintenance_0");
        g1_2.p(R.layout.item_payment_method, layoutTags, "layout/item_payment_method_0", R.layout.item_payment_option, "layout/item_payment_option_0");
        g1_2.p(R.layout.item_payment_option_insurance, layoutTags, "layout/item_payment_option_insurance_0", R.layout.item_payment_profile, "layout/item_payment_profile_0");
        g1_2.p(R.layout.item_pdf_view, layoutTags, "layout/item_pdf_view_0", R.layout.item_preferred_bank, "layout/item_preferred_bank_0");
        g1_2.p(R.layout.item_product, layoutTags, "layout/item_product_0", R.layout.item_product_type, "layout/item_product_type_0");
        g1_2.p(R.layout.item_proximity, layoutTags, "layout/item_proximity_0", R.layout.item_receipt_additional, "layout/item_receipt_additional_0");
        g1_2.p(R.layout.item_receipt_discount, layoutTags, "layout/item_receipt_discount_0", R.layout.item_register_fuel_pill, "layout/item_register_fuel_pill_0");
        g1_2.p(R.layout.item_schedule, layoutTags, "layout/item_schedule_0", R.layout.item_search_address, "layout/item_search_address_0");
        g1_2.p(R.layout.item_search_city, layoutTags, "layout/item_search_city_0", R.layout.item_social_account, "layout/item_social_account_0");
        g1_2.p(R.layout.item_states, layoutTags, "layout/item_states_0", R.layout.item_step_route, "layout/item_step_route_0");
        g1_2.p(R.layout.item_support_center, layoutTags, "layout/item_support_center_0", R.layout.item_ticket, "layout/item_ticket_0");
        g1_2.p(R.layout.item_ticket_group, layoutTags, "layout/item_ticket_group_0", R.layout.item_toll_tag_billing_option, "layout/item_toll_tag_billing_option_0");
        g1_2.p(R.layout.item_toll_tag_option, layoutTags, "layout/item_toll_tag_option_0", R.layout.item_toll_tag_statement, "layout/item_toll_tag_statement_0");
        g1_2.p(R.layout.item_traffic_restriction, layoutTags, "layout/item_traffic_restriction_0", R.layout.item_typeform_dropdown, "layout/item_typeform_dropdown_0");
        // item_typeform_option and item_typeform_options differ only by a trailing s, yet each has
        // its own key and id. A typo that drops or adds that letter in a tag would send lookups to
        // the neighbouring layout or to null.
        g1_2.p(R.layout.item_typeform_option, layoutTags, "layout/item_typeform_option_0", R.layout.item_typeform_options, "layout/item_typeform_options_0");
        g1_2.p(R.layout.item_typeform_scale, layoutTags, "layout/item_typeform_scale_0", R.layout.item_typeform_text_field, "layout/item_typeform_text_field_0");
        g1_2.p(R.layout.item_typeform_vehicle_option, layoutTags, "layout/item_typeform_vehicle_option_0", R.layout.item_typeform_vehicle_option_add, "layout/item_typeform_vehicle_option_add_0");
        g1_2.p(R.layout.item_upload_frame, layoutTags, "layout/item_upload_frame_0", R.layout.item_user_balance_group, "layout/item_user_balance_group_0");
        g1_2.p(R.layout.item_user_vehicle_market_value, layoutTags, "layout/item_user_vehicle_market_value_0", R.layout.item_vehicle, "layout/item_vehicle_0");
        g1_2.p(R.layout.item_vehicle_axis, layoutTags, "layout/item_vehicle_axis_0", R.layout.item_vehicle_brand, "layout/item_vehicle_brand_0");
        g1_2.p(R.layout.item_vehicle_crlv_combo_option, layoutTags, "layout/item_vehicle_crlv_combo_option_0", R.layout.item_vehicle_crlv_option, "layout/item_vehicle_crlv_option_0");
        g1_2.p(R.layout.item_vehicle_market_exchange, layoutTags, "layout/item_vehicle_market_exchange_0", R.layout.item_vehicle_market_value, "layout/item_vehicle_market_value_0");
        // item_vehicle_model and item_vehicle_model_fipe are separate keys. HashMap compares whole
        // strings, so a lookup for the shorter name never resolves to the longer one.
        g1_2.p(R.layout.item_vehicle_model, layoutTags, "layout/item_vehicle_model_0", R.layout.item_vehicle_model_fipe, "layout/item_vehicle_model_fipe_0");
        g1_2.p(R.layout.item_vehicle_model_version, layoutTags, "layout/item_vehicle_model_version_0", R.layout.item_vehicle_model_version_value, "layout/item_vehicle_model_version_value_0");
        g1_2.p(R.layout.item_vehicle_model_year, layoutTags, "layout/item_vehicle_model_year_0", R.layout.item_vehicle_model_year_fipe, "layout/item_vehicle_model_year_fipe_0");
        g1_2.p(R.layout.item_vehicle_plate_type, layoutTags, "layout/item_vehicle_plate_type_0", R.layout.item_vehicle_select, "layout/item_vehicle_select_0");
        g1_2.p(R.layout.item_vehicle_taxes, layoutTags, "layout/item_vehicle_taxes_0", R.layout.item_vehicle_type, "layout/item_vehicle_type_0");
        g1_2.p(R.layout.item_vehicle_version, layoutTags, "layout/item_vehicle_version_0", R.layout.item_vehicle_year, "layout/item_vehicle_year_0");
        // marker_cluster and marker_cluster_lollipop are ordinary layout/ keys with separate ids.
        // No folder qualifier distinguishes them, only the name.
        g1_2.p(R.layout.marker_cluster, layoutTags, "layout/marker_cluster_0", R.layout.marker_cluster_lollipop, "layout/marker_cluster_lollipop_0");
        g1_2.p(R.layout.radio_button, layoutTags, "layout/radio_button_0", R.layout.radio_button_big, "layout/radio_button_big_0");
        // radio_button_brand shares its call with suspended_account, which sorts between the
        // radio_ names and the view_ group.
        g1_2.p(R.layout.radio_button_brand, layoutTags, "layout/radio_button_brand_0", R.layout.suspended_account, "layout/suspended_account_0");
        // Final call: view_parts_group is the last key. When the block ends, the map holds every
        // tag written in this file, and nothing else in this class writes to it afterwards.
        g1_2.p(R.layout.view_balance_group, layoutTags, "layout/view_balance_group_0", R.layout.view_parts_group, "layout/view_parts_group_0");
    }
}
