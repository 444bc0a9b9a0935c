/*
 * Maps layout resource ids to binding classes for the AndroidX data binding runtime. A static
 * block registers each layout through add, which fills three tables together: the expected root
 * tag per layout id, the factory per layout id, and the reverse lookup from tag to id.
 * getDataBinder checks the inflated root's tag against the expected tag before calling the
 * factory. getLayoutId answers the reverse lookup, and convertBrIdToString names variable ids from
 * a second table. Most factories are constructor references; some find their class by name when
 * first used.
 */
package br.com.jalravo.ssa;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.ComponentIndeterminateProgressBarBinding;
import bindings.ComponentLoadingBinding;
import bindings.ComponentLoadingProcessingBinding;
import bindings.ConfirmationMessageBinding;
import bindings.ValidatePaymentCancelBinding;
import databinding.ActivityFuelControlBarrierBinding;
import databinding.LayoutToolbarBinding;
import java.util.HashMap;

/** Written by hand: the app module's mapper from layout to binding class (normally generated). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Binding factory of a layout: builds the binding for its inflated root view. */
    interface Factory {
        /**
         * Called with the component the runtime passes and the inflated root, only after
         * getDataBinder has matched the root's tag. Any constructor taking (DataBindingComponent,
         * View) fits this shape as a method reference.
         */
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * The expected root tag per layout id, in the form layout/<name>_0. getDataBinder compares the
     * inflated root's tag to it.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * The binding factory per layout id. A layout id with no entry here is not handled by this
     * mapper.
     */
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    /**
     * The reverse of TAGS, mapping each tag string to its layout id, for getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();

    /**
     * Filling all three tables in one place keeps them in step. getDataBinder reads the TAGS entry
     * of any id that has a factory, so an id with a factory but no tag would fail there on a null
     * tag.
     */
    private static void add(int layoutId, String name, Factory factory) {
        // Example: the name item_ticket gives the tag layout/item_ticket_0. The name must be the
        // layout's file name, because data binding tags the inflated root from that file name.
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        FACTORIES.put(layoutId, factory);
        // A later add with the same layout id replaces that id's tag and factory. A repeated name
        // makes the tag resolve to the later id.
        LAYOUTS.put(tag, layoutId);
    }

    /** Factory of a binding class known by name (its constructor takes the component and the root). */
    private static Factory waiting(String className) {
        // The class is looked up on every create call, not when the table is built. Registering
        // such an entry therefore always succeeds, and only inflating that layout can fail.
        return (component, root) -> {
            try {
                // The class must have a public constructor taking exactly (DataBindingComponent,
                // View), since getConstructor finds public constructors only. The cast expects a
                // ViewDataBinding; any other class fails with an uncaught ClassCastException.
                return (ViewDataBinding) Class.forName(className)
                        .getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(component, root);
            } catch (ReflectiveOperationException e) {
                // ClassNotFoundException, NoSuchMethodException, IllegalAccessException and
                // InstantiationException all become this unchecked exception naming the class. An
                // exception thrown inside the constructor arrives wrapped in
                // InvocationTargetException and is kept as the cause.
                throw new IllegalStateException("binding " + className + " is not built", e);
            }
        };
    }

    static {
        // Each entry pairs a layout id, the layout's file name for the tag, and the factory for
        // its binding. The constructor reference must accept (component, root), so its binding
        // class must have that constructor.
        add(R.layout.dialog_confirmation_message, "dialog_confirmation_message", ConfirmationMessageBinding::new);
        add(R.layout.dialog_validate_payment_cancel, "dialog_validate_payment_cancel", ValidatePaymentCancelBinding::new);
        add(R.layout.activity_fuel_control_barrier, "activity_fuel_control_barrier", ActivityFuelControlBarrierBinding::new);
        add(R.layout.layout_toolbar, "layout_toolbar", LayoutToolbarBinding::new);
        add(R.layout.layout_app_bar_skip, "layout_app_bar_skip", bindings.AppBarSkipBinding::new);
        add(R.layout.register_vehicle, "register_vehicle", bindings.RegisterVehicleBinding::new);
        add(R.layout.activity_fine_appeal_vehicle, "activity_fine_appeal_vehicle", bindings.CancellationSuccessContent::new);
        add(R.layout.layout_vehicle_debits_content, "layout_vehicle_debits_content", databinding.VehicleDebitsContentBinding::new);
        add(R.layout.layout_vehicle_debits_error, "layout_vehicle_debits_error", databinding.VehicleDebitsErrorBinding::new);
        add(R.layout.layout_vehicle_debits_fee_info, "layout_vehicle_debits_fee_info", databinding.VehicleDebitsFeeInfoBinding::new);
        // This entry goes through waiting, so it compiles without a compile-time reference to the
        // binding class. Inflating this layout builds the binding by reflection and throws
        // IllegalStateException if the class cannot be created.
        add(R.layout.activity_vehicle_debits, "activity_vehicle_debits", waiting("databinding.ActivityVehicleDebitsBinding"));
        add(R.layout.activity_insurer_select_month, "activity_insurer_select_month", binding.InsurerSelectMonthBinding::new);
        add(R.layout.activity_validate_document, "activity_validate_document", databinding.ActivityValidateDocumentBinding::new);
        add(R.layout.activity_validate_document_relation, "activity_validate_document_relation", databinding.ValidateDocumentRelationBinding::new);
        // Two layouts share BottomSheetChooserBinding. Each keeps its own tag, so the tag check
        // still tells the roots apart, and the same class is built for either root.
        add(R.layout.bottom_sheet_file_chooser, "bottom_sheet_file_chooser", databinding.BottomSheetChooserBinding::new);
        add(R.layout.bottom_sheet_card_reference, "bottom_sheet_card_reference", databinding.BottomSheetChooserBinding::new);
        // TextItemBinding serves this layout, item_relation and header_filter. Each of the three
        // tags maps to its own layout id, and all of them build the same binding class.
        add(R.layout.item_document_bullet, "item_document_bullet", databinding.TextItemBinding::new);
        add(R.layout.item_relation, "item_relation", databinding.TextItemBinding::new);
        add(R.layout.activity_insurer_list, "activity_insurer_list", binding.InsurerListBinding::new);
        add(R.layout.footer_insurer_list, "footer_insurer_list", binding.FooterInsurerListBinding::new);
        add(R.layout.layout_toolbar_title, "layout_toolbar_title", binding.ToolbarTitleBinding::new);
        add(R.layout.list_item_month, "list_item_month", binding.ListItemMonthBinding::new);
        add(R.layout.component_loading, "component_loading", ComponentLoadingBinding::new);
        add(R.layout.component_indeterminate_progress_bar, "component_indeterminate_progress_bar", ComponentIndeterminateProgressBarBinding::new);
        add(R.layout.component_loading_processing, "component_loading_processing", ComponentLoadingProcessingBinding::new);
        add(R.layout.bottom_sheet_buy_blocked, "bottom_sheet_buy_blocked", bindings.BuyBlockedBinding::new);
        add(R.layout.bottom_sheet_activation_warning, "bottom_sheet_activation_warning", bindings.ActivationWarningBinding::new);
        add(R.layout.bottom_sheet_document_format, "bottom_sheet_document_format", bindings.DocumentFormatBinding::new);
        add(R.layout.bottom_sheet_help_list, "bottom_sheet_help_list", bindings.HelpListBinding::new);
        add(R.layout.bottom_sheet_tag_canceled, "bottom_sheet_tag_canceled", app.databinding.TagCanceledBinding::new);
        add(R.layout.bottom_sheet_micro_insurance_receipt, "bottom_sheet_micro_insurance_receipt", app.databinding.MicroInsuranceReceiptBinding::new);
        add(R.layout.bottom_sheet_odometer, "bottom_sheet_odometer", app.databinding.OdometerBinding2::new);
        add(R.layout.bottom_sheet_micro_insurance, "bottom_sheet_micro_insurance", bindings.MicroInsuranceBinding::new);
        add(R.layout.bottom_sheet_micro_insurance_question, "bottom_sheet_micro_insurance_question", bindings.MicroInsuranceQuestionBinding::new);
        add(R.layout.bottom_sheet_confirm_document, "bottom_sheet_confirm_document", bindings.ConfirmDocumentBinding::new);
        add(R.layout.bottom_sheet_upload_gallery_choose, "bottom_sheet_upload_gallery_choose", bindings.UploadGalleryChooseBinding::new);
        add(R.layout.bottom_sheet_regularize_warning, "bottom_sheet_regularize_warning", app.databinding.RegularizeWarningBinding::new);
        add(R.layout.custom_bottom_sheet_insurer_landing, "custom_bottom_sheet_insurer_landing", app.databinding.InsurerLandingBinding::new);
        add(R.layout.custom_bottom_sheet_insurer_confirmation_contract, "custom_bottom_sheet_insurer_confirmation_contract", app.databinding.InsurerConfirmationBinding::new);
        add(R.layout.custom_bottom_sheet_payment_options_info, "custom_bottom_sheet_payment_options_info", bindings.PaymentOptionsInfoBinding::new);
        add(R.layout.bottom_sheet_image, "bottom_sheet_image", bindings.ImageSheetBinding::new);
        add(R.layout.custom_bottom_sheet_image, "custom_bottom_sheet_image", bindings.ImageBinding::new);
        add(R.layout.custom_bottom_sheet_insurer_number_wheel, "custom_bottom_sheet_insurer_number_wheel", bindings.InsurerNumberWheelBinding::new);
        add(R.layout.dialog_card_verification, "dialog_card_verification", bindings.CardVerificationBinding::new);
        add(R.layout.dialog_confirm_billing, "dialog_confirm_billing", bindings.ConfirmBillingBinding::new);
        add(R.layout.dialog_parking_update, "dialog_parking_update", bindings.ParkingUpdateBinding::new);
        add(R.layout.dialog_traffic_restriction, "dialog_traffic_restriction", bindings.TrafficRestrictionBinding::new);
        add(R.layout.custom_bottom_sheet_promotion, "custom_bottom_sheet_promotion", bindings.CustomBottomSheetPromotionBinding::new);
        add(R.layout.bottom_sheet_upload_image_progress, "bottom_sheet_upload_image_progress", bindings.BottomSheetUploadImageProgressBinding::new);
        add(R.layout.component_retrieve_message, "component_retrieve_message", bindings.RetrieveMessageBinding::new);
        add(R.layout.component_combo_selector, "component_combo_selector", databinding.ComboSelectorBinding::new);
        add(R.layout.view_balance_group, "view_balance_group", bindings.ViewBalanceGroupBinding::new);
        add(R.layout.custom_bottom_sheet_receipt_confirmation, "custom_bottom_sheet_receipt_confirmation", databinding.ReceiptConfirmationBinding::new);
        add(R.layout.activity_heat_map, "activity_heat_map", databinding.HeatMapBinding::new);
        add(R.layout.item_parts, "item_parts", bindings.ItemPartsBinding::new);
        add(R.layout.component_money, "component_money", bindings.MoneyBinding::new);
        add(R.layout.activity_scan, "activity_scan", databinding.ActivityScanBinding::new);
        add(R.layout.activity_validate_document_camera, "activity_validate_document_camera", databinding.ActivityValidateDocumentCameraBinding::new);
        add(R.layout.activity_validate_document_confirmation, "activity_validate_document_confirmation", databinding.ValidateDocumentConfirmationBinding::new);
        add(R.layout.component_item_question, "component_item_question", bindings.PollAnswerItemBinding::new);
        add(R.layout.marker_cluster, "marker_cluster", bindings.MarkerClusterBinding::new);
        add(R.layout.component_custom_masked_text, "component_custom_masked_text", bindings.CustomMaskedTextBinding::new);
        add(R.layout.component_item_text_edit, "component_item_text_edit", bindings.PillItemBinding::new);
        add(R.layout.component_pin_confirm, "component_pin_confirm", bindings.PinBinding::new);
        add(R.layout.view_parts_group, "view_parts_group", bindings.PartsGroupBinding::new);
        add(R.layout.activity_fuel_control_type, "activity_fuel_control_type", bindings.FuelControlSubTypeBinding::new);
        add(R.layout.activity_fuel_control_chart, "activity_fuel_control_chart", qc.FuelControlChartBinding::new);
        add(R.layout.layout_line_chart, "layout_line_chart", qc.LayoutLineChartBinding::new);
        add(R.layout.activity_fuel_control_resume, "activity_fuel_control_resume", bindings.FuelControlResumeBinding::new);
        add(R.layout.item_account, "item_account", databinding.AccountItemBinding::new);
        add(R.layout.component_slide_to_confirm, "component_slide_to_confirm", bindings.SlideConfirmBinding::new);
        add(R.layout.bottom_sheet_maintenance_select_parts, "bottom_sheet_maintenance_select_parts", bindings.BottomSheetMaintenanceSelectPartsBinding::new);
        add(R.layout.custom_bottom_sheet_insurer_bonus, "custom_bottom_sheet_insurer_bonus", bindings.InsurerBonusBinding::new);
        add(R.layout.item_states, "item_states", databinding.StatesItemBinding::new);
        // FuelPillBinding is built for both this layout and item_register_fuel_pill. A root from
        // either layout passes its own tag check.
        add(R.layout.item_fuel_pill, "item_fuel_pill", databinding.FuelPillBinding::new);
        add(R.layout.item_register_fuel_pill, "item_register_fuel_pill", databinding.FuelPillBinding::new);
        add(R.layout.item_parts_maintenance, "item_parts_maintenance", databinding.PartsItemBinding::new);
        add(R.layout.component_search_text_view, "component_search_text_view", bindings.SearchTextBinding::new);
        add(R.layout.component_search_map_view, "component_search_map_view", bindings.SearchMapBinding::new);
        add(R.layout.bottom_sheet_select_vehicle_legacy, "bottom_sheet_select_vehicle_legacy", app.binding.VehicleSheetBinding::new);
        add(R.layout.bottom_sheet_questions, "bottom_sheet_questions", databinding.QuestionsSheetBinding::new);
        add(R.layout.item_typeform_option, "item_typeform_option", databinding.TypeformOptionBinding::new);
        add(R.layout.item_typeform_vehicle_option, "item_typeform_vehicle_option", databinding.VehicleOptionBinding::new);
        add(R.layout.content_form_masked_input, "content_form_masked_input", bindings.ScreenFlagsController::new);
        add(R.layout.activity_toll_tag_scan, "activity_toll_tag_scan", databinding.TollTagScanBinding::new);
        add(R.layout.bottom_sheet_confirmation, "bottom_sheet_confirmation", bindings.ListHost::new);
        add(R.layout.activity_fine_appeal_resume, "activity_fine_appeal_resume", bindings.AddressContent::new);
        add(R.layout.component_error_message, "component_error_message", app.binding.ErrorMessageBinding::new);
        add(R.layout.item_fuel_sub_type, "item_fuel_sub_type", bindings.ItemFuelSubTypeBinding::new);
        add(R.layout.activity_insurer_quote_search_bank, "activity_insurer_quote_search_bank", databinding.ActivityInsurerQuoteSearchBankBinding::new);
        add(R.layout.item_preferred_bank, "item_preferred_bank", bindings.ItemPreferredBankBinding::new);
        add(R.layout.item_insurer, "item_insurer", bindings.ItemInsurerBinding::new);
        add(R.layout.item_form_option, "item_form_option", bindings.ItemFormOptionBinding::new);
        add(R.layout.item_vehicle_model_fipe, "item_vehicle_model_fipe", bindings.ItemVehicleModelFipeBinding::new);
        add(R.layout.item_vehicle_model, "item_vehicle_model", bindings.ItemVehicleModelBinding::new);
        add(R.layout.item_upload_frame, "item_upload_frame", bindings.ItemUploadFrameBinding::new);
        add(R.layout.item_vehicle_model_year, "item_vehicle_model_year", bindings.ItemVehicleModelYearBinding::new);
        add(R.layout.item_vehicle_version, "item_vehicle_version", bindings.ItemVehicleVersionBinding::new);
        add(R.layout.header_vehicle_version_year, "header_vehicle_version_year", bindings.HeaderVehicleVersionYearBinding::new);
        add(R.layout.item_vehicle_taxes, "item_vehicle_taxes", bindings.ItemVehicleTaxesBinding::new);
        add(R.layout.item_auto_recharge_value, "item_auto_recharge_value", bindings.ItemAutoRechargeValueBinding::new);
        add(R.layout.item_address_route, "item_address_route", bindings.ItemAddressRouteBinding::new);
        add(R.layout.item_alternative_route, "item_alternative_route", bindings.ItemAlternativeRouteBinding::new);
        add(R.layout.item_automaker, "item_automaker", bindings.ItemAutomakerBinding::new);
        add(R.layout.item_step_route, "item_step_route", bindings.ItemStepRouteBinding::new);
        add(R.layout.item_traffic_restriction, "item_traffic_restriction", bindings.ItemTrafficRestrictionBinding::new);
        add(R.layout.item_vehicle_select, "item_vehicle_select", bindings.ItemVehicleSelectBinding::new);
        add(R.layout.item_ticket, "item_ticket", bindings.ItemTicketBinding::new);
        add(R.layout.item_bank, "item_bank", bindings.ItemBankBinding::new);
        add(R.layout.component_pdf_photo, "component_pdf_photo", bindings.FileItemBinding::new);
        add(R.layout.item_pdf_view, "item_pdf_view", bindings.PageItemBinding::new);
        add(R.layout.component_sliding_panel, "component_sliding_panel", viewbinding.SlidingPanelBinding::new);
        add(R.layout.component_location_overlay, "component_location_overlay", bindings.LocationOverlayBinding::new);
        add(R.layout.item_booking_local_option, "item_booking_local_option", databinding.BookingOptionBinding::new);
        add(R.layout.footer_payment_type, "footer_payment_type", app.databinding.FooterPaymentTypeBinding::new);
        add(R.layout.bottom_sheet_payment_options, "bottom_sheet_payment_options", app.databinding.BottomSheetPaymentOptionsBinding::new);
        add(R.layout.item_payment_option, "item_payment_option", bindings.ItemPaymentOptionBinding::new);
        add(R.layout.activity_fuel_control_register, "activity_fuel_control_register", bindings.FuelControlRegisterBinding::new);
        add(R.layout.item_fine_of_vehicle, "item_fine_of_vehicle", bindings.ItemFineOfVehicleBinding::new);
        add(R.layout.activity_cancel_purchase, "activity_cancel_purchase", databinding.ActivityCancelPurchaseBinding::new);
        add(R.layout.activity_product_list, "activity_product_list", databinding.ProductListBinding::new);
        add(R.layout.layout_pending_order, "layout_pending_order", databinding.PendingOrderBinding::new);
        add(R.layout.layout_footer_button, "layout_footer_button", databinding.FooterButtonBinding::new);
        add(R.layout.layout_activation_toolbar, "layout_activation_toolbar", bindings.ActivationToolbarBinding::new);
        add(R.layout.item_product, "item_product", databinding.ItemProductBinding::new);
        add(R.layout.item_payment_method, "item_payment_method", databinding.ItemPaymentMethodBinding::new);
        add(R.layout.item_card, "item_card", databinding.ItemCardBinding::new);
        add(R.layout.item_product_type, "item_product_type", databinding.ItemProductTypeBinding::new);
        add(R.layout.footer_list_product, "footer_list_product", databinding.FooterListProductBinding::new);
        // This entry also resolves its class by name on first inflation. Until that class can be
        // loaded, getDataBinder throws for this layout instead of returning a binding.
        add(R.layout.header_widget_vehicle_taxes, "header_widget_vehicle_taxes", waiting("databinding.HeaderWidgetVehicleTaxesBinding"));
        add(R.layout.item_menu_vehicle_taxes, "item_menu_vehicle_taxes", databinding.ItemMenuVehicleTaxesBinding::new);
        add(R.layout.item_installment_option, "item_installment_option", databinding.ItemInstallmentOptionBinding::new);
        add(R.layout.item_account_option, "item_account_option", databinding.ItemAccountOptionBinding::new);
        add(R.layout.activity_register_user_password, "activity_register_user_password", databinding.RegisterUserPasswordBinding::new);
        // Bindings whose views are classes that still wait out of the build (build-excludes.txt):
        // found by name, so they work as soon as they compile.
        add(R.layout.activity_activation_detail, "activity_activation_detail", waiting("bindings.ActivityDetailBinding"));
        add(R.layout.activity_forgot_password, "activity_forgot_password", waiting("databinding.ForgotPasswordBinding"));
        add(R.layout.activity_main_plus, "activity_main_plus", waiting("databinding.MainPlusBinding"));
        add(R.layout.activity_sub_menu_vehicle_taxes, "activity_sub_menu_vehicle_taxes", waiting("databinding.VehicleTaxesBinding"));
        add(R.layout.activity_create_payment_method, "activity_create_payment_method", waiting("databinding.ActivityCreatePaymentMethodBinding"));
        // This entry is built by constructor reference. Only the entries in this group that go
        // through waiting resolve by name.
        add(R.layout.bottom_sheet_maintenance_service_every, "bottom_sheet_maintenance_service_every", bindings.CarPartReviewBinding::new);
        add(R.layout.item_help, "item_help", bindings.HelpItemBinding::new);
        add(R.layout.item_typeform_dropdown, "item_typeform_dropdown", bindings.TypeformDropdownItemBinding::new);
        add(R.layout.footer_vehicle_add_new, "footer_vehicle_add_new", bindings.FooterVehicleAddNewBinding::new);
        add(R.layout.bottom_sheet_cancel_slide_confirm, "bottom_sheet_cancel_slide_confirm", waiting("app.databinding.CancelSlideConfirmBinding"));
        add(R.layout.bottom_sheet_register_vehicle_odometer, "bottom_sheet_register_vehicle_odometer", waiting("bindings.OdometerBinding"));
        add(R.layout.bottom_sheet_search_address, "bottom_sheet_search_address", bindings.SearchAddressBinding::new);
        add(R.layout.item_search_city, "item_search_city", bindings.SearchCityItemBinding::new);
        add(R.layout.bottom_sheet_fuel_type, "bottom_sheet_fuel_type", databinding.FuelTypeSheetBinding::new);
        add(R.layout.bottom_sheet_bank_slip_address, "bottom_sheet_bank_slip_address", waiting("bindings.SheetBinding"));
        add(R.layout.bottom_sheet_register_vehicle_number, "bottom_sheet_register_vehicle_number", waiting("bindings.RegisterVehicleSheetBinding"));
        add(R.layout.activity_register_vehicle_detail, "activity_register_vehicle_detail", waiting("bindings.RegisterVehicleBinding2"));
        add(R.layout.bottom_sheet_cancel_tag, "bottom_sheet_cancel_tag", waiting("app.databinding.CancelTagBinding"));
        add(R.layout.bottom_sheet_dispute_tag, "bottom_sheet_dispute_tag", waiting("bindings.BottomSheetDisputeTagBinding"));
        add(R.layout.app_bar_scan, "app_bar_scan", bindings.AppBarScanBinding::new);
        add(R.layout.activity_register_code, "activity_register_code", waiting("bindings.ActivityRegisterCodeBinding"));
        add(R.layout.item_business_card, "item_business_card", databinding.ItemBusinessCardBinding::new);
        add(R.layout.activity_cluster_map, "activity_cluster_map", databinding.ActivityClusterMapBinding::new);
        add(R.layout.header_filter, "header_filter", databinding.TextItemBinding::new);
        // item_combo_image and item_combo_basic_option both build ComboOptionBinding, with a
        // separate tag and id for each layout.
        add(R.layout.item_combo_image, "item_combo_image", bindings.ComboOptionBinding::new);
        add(R.layout.item_combo_basic_option, "item_combo_basic_option", bindings.ComboOptionBinding::new);
        add(R.layout.item_dialog_vehicle_list, "item_dialog_vehicle_list", bindings.ItemDialogVehicleListBinding::new);
    }

    /**
     * Returns null for a layout id that add did not register. The data binding runtime then tries
     * other mappers instead of receiving an exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        // The root's tag is how data binding marks which layout a view came from. A root with no
        // tag cannot be matched, so this fails at once.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: the item_ticket id with a root tagged layout/item_ticket_0 builds
        // ItemTicketBinding. A root tagged layout/item_bank_0 reaches the throw below, which names
        // both tags.
        if (TAGS.get(layoutId).equals(tag)) {
            return factory.create(component, view);
        }
        // A mismatched tag means the view was not inflated from the layout whose id was passed, so
        // no binding is built.
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    /**
     * Always returns null, so this mapper gives no binding for a layout inflated as several root
     * views, such as a merge layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id that has no entry in BR_NAMES.
        return BR_NAMES.get(localId);
    }

    /**
     * Java runs static initializers in text order, so this table is filled by the block below
     * during class initialization. That happens before any instance method of the mapper can run.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // _all is the id data binding uses for a change to every property at once. The other
        // entries name the variables the layouts declare.
        BR_NAMES.put(BR._all, "_all");
        // The keys are the BR constant values, so two names sharing an id would leave only the
        // later name in the table.
        BR_NAMES.put(BR.account, "account");
        BR_NAMES.put(BR.accountName, "accountName");
        BR_NAMES.put(BR.part, "part");
        BR_NAMES.put(BR.actionEnabled, "actionEnabled");
        BR_NAMES.put(BR.alertText, "alertText");
        BR_NAMES.put(BR.banner, "banner");
        BR_NAMES.put(BR.businessCard, "businessCard");
        BR_NAMES.put(BR.buttonLabel, "buttonLabel");
        BR_NAMES.put(BR.buttonText, "buttonText");
        BR_NAMES.put(BR.buttonTitle, "buttonTitle");
        BR_NAMES.put(BR.cancelEnabled, "cancelEnabled");
        BR_NAMES.put(BR.darkMode, "darkMode");
        BR_NAMES.put(BR.description, "description");
        BR_NAMES.put(BR.documentType, "documentType");
        BR_NAMES.put(BR.gasStationBrand, "gasStationBrand");
        BR_NAMES.put(BR.image, "image");
        BR_NAMES.put(BR.maxLength, "maxLength");
        BR_NAMES.put(BR.message, "message");
        BR_NAMES.put(BR.question, "question");
        BR_NAMES.put(BR.quoteSheet, "quoteSheet");
        BR_NAMES.put(BR.selection, "selection");
        BR_NAMES.put(BR.showActions, "showActions");
        BR_NAMES.put(BR.singleShot, "singleShot");
        BR_NAMES.put(BR.style, "style");
        BR_NAMES.put(BR.subtitle, "subtitle");
        BR_NAMES.put(BR.text, "text");
        BR_NAMES.put(BR.ticket, "ticket");
        BR_NAMES.put(BR.title, "title");
        BR_NAMES.put(BR.uploadMask, "uploadMask");
        BR_NAMES.put(BR.value, "value");
        BR_NAMES.put(BR.white, "white");
        BR_NAMES.put(BR.assistance, "assistance");
        BR_NAMES.put(BR.fuel, "fuel");
        BR_NAMES.put(BR.isPlate, "isPlate");
        BR_NAMES.put(BR.selected, "selected");
        BR_NAMES.put(BR.state, "state");
        BR_NAMES.put(BR.textSize, "textSize");
        BR_NAMES.put(BR.hint, "hint");
        BR_NAMES.put(BR.icon, "icon");
        BR_NAMES.put(BR.line, "line");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.vehicle, "vehicle");
        BR_NAMES.put(BR.optionsAdapter, "optionsAdapter");
        BR_NAMES.put(BR.forceWhite, "forceWhite");
        BR_NAMES.put(BR.hintInputText, "hintInputText");
        BR_NAMES.put(BR.hintText, "hintText");
        BR_NAMES.put(BR.inputEnabled, "inputEnabled");
        BR_NAMES.put(BR.inputType, "inputType");
        BR_NAMES.put(BR.seePassword, "seePassword");
        BR_NAMES.put(BR.speech, "speech");
        BR_NAMES.put(BR.tag, "tag");
        BR_NAMES.put(BR.textColor, "textColor");
        BR_NAMES.put(BR.tintIcon, "tintIcon");
        BR_NAMES.put(BR.bank, "bank");
        BR_NAMES.put(BR.insurer, "insurer");
        BR_NAMES.put(BR.vehicleModel, "vehicleModel");
        BR_NAMES.put(BR.rechargeValue, "rechargeValue");
        BR_NAMES.put(BR.fine, "fine");
        BR_NAMES.put(BR.model, "model");
        BR_NAMES.put(BR.search, "search");
        BR_NAMES.put(BR.last, "last");
        BR_NAMES.put(BR.searchAdapter, "searchAdapter");
        BR_NAMES.put(BR.isPix, "isPix");
        BR_NAMES.put(BR.paymentOption, "paymentOption");
        BR_NAMES.put(BR.debitCategory, "debitCategory");
        BR_NAMES.put(BR.help, "help");
        BR_NAMES.put(BR.step, "step");
        BR_NAMES.put(BR.totalSteps, "totalSteps");
        BR_NAMES.put(BR.selectedFine, "selectedFine");
        BR_NAMES.put(BR.handler, "handler");
        BR_NAMES.put(BR.selectable, "selectable");
        BR_NAMES.put(BR.card, "card");
        BR_NAMES.put(BR.mapReady, "mapReady");
        BR_NAMES.put(BR.selectionActive, "selectionActive");
        BR_NAMES.put(BR.darkTheme, "darkTheme");
        BR_NAMES.put(BR.toolbarVisible, "toolbarVisible");
        BR_NAMES.put(BR.selectionLabel, "selectionLabel");
        BR_NAMES.put(BR.pageNumber, "pageNumber");
        BR_NAMES.put(BR.usePdf, "usePdf");
        BR_NAMES.put(BR.document, "document");
    }
}
