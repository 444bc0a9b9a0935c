/*
 * Routes one View.OnClickListener class through an integer type code, so a single class serves
 * many screens and sheets. The constructor stores a target and a code, and onClick casts the
 * target to the class that code expects and runs that screen's action. The actions include
 * finishing with RESULT_OK and the screen's own intent, starting another activity with extras
 * (some for a result), opening help or web pages, and forwarding the click to a listener's
 * onViewClicked. Others hide bottom sheets after setting their confirm flag. Any code outside 0–28
 * lands in the default branch for DocumentFormatSheet.
 */
package activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import app.dispatch.AnalyticsTracker;
import app.sheets.ActivationWarningSheet;
import app.sheets.BannerClickListener;
import app.sheets.BottomSheetLayout;
import app.sheets.BuyBlockedSheet;
import app.sheets.ConfirmationBottomSheet;
import app.sheets.DocumentFormatSheet;
import app.ui.callback.ScreenCallbackAdapter;
import app.ui2.ViewClickListener;
import base.BaseAuthActivity;
import br.com.dormerix.zonaazul.activity.ActivationWarningActivity;
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.CancelPurchaseActivity;
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity;
import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity;
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceZipCodeActivity;
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity;
import br.com.dormerix.zonaazul.activity.SupportCenterActivity;
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity;
import br.com.dormerix.zonaazul.activity.UploadGalleryDashboardActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentValueActivity;
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity;
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.model.Help;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.VehicleDebits;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import java.util.List;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the runtime class of target, because each
     * branch casts target without a check and a mismatch throws ClassCastException.
     */
    public final int type;
    /**
     * Screen, sheet or listener the action runs on; the class it must have depends on type.
     */
    public final Object target;

    public ActivityClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ActivationWarningActivity activationWarningActivity = (ActivationWarningActivity) this.target;
                // -1 is Activity.RESULT_OK, and the caller gets back the same intent this screen
                // was started with.
                activationWarningActivity.setResult(-1, activationWarningActivity.getIntent());
                activationWarningActivity.finish();
                return;
            case 1:
                BaseAuthActivity baseActivity = (BaseAuthActivity) this.target;
                // The document extra prefers the activity's own document field and falls back to
                // the user's document, so it is null only when both are missing; the email extra
                // is null when there is no user.
                String str = baseActivity.document;
                if (str == null) {
                    User user = baseActivity.user;
                    str = user != null ? user.getDocument() : null;
                }
                Intent intent = new Intent(baseActivity, ForgotPasswordActivity.class);
                intent.putExtra("DOCUMENT_EXTRA", str);
                User user2 = baseActivity.user;
                intent.putExtra("EMAIL_EXTRA", user2 != null ? user2.getEmail() : null);
                baseActivity.startActivity(intent);
                baseActivity.applyForwardTransition();
                return;
            case 2:
                CancelPurchaseActivity cancelPurchaseActivity = (CancelPurchaseActivity) this.target;
                Intent intent2 = new Intent(cancelPurchaseActivity, CancelDialog.class);
                intent2.putExtra("title", cancelPurchaseActivity.messageTitle);
                intent2.putExtra("message", cancelPurchaseActivity.messageBody);
                intent2.putExtra("style", "CANCEL");
                // Started for a result with request code 120, so the dialog's answer comes back to
                // this activity's onActivityResult under that code.
                cancelPurchaseActivity.startActivityForResult(intent2, 120);
                return;
            case 3:
                // Codes 3, 5, 7, 9, 10 and 14 do no work here: each hands the clicked view to the
                // target's own onViewClicked.
                PaymentFormListener paymentFormListener = (PaymentFormListener) this.target;
                paymentFormListener.onViewClicked(view);
                return;
            case 4:
                CreatePaymentMethodActivity createPaymentMethodActivity = (CreatePaymentMethodActivity) this.target;
                // The help subtopic follows the card kind: debitCard true gives ADD_DEBIT_CARD and
                // false gives ADD_CREDIT_CARD, both under PAYMENT.
                createPaymentMethodActivity.openHelp("PAYMENT", createPaymentMethodActivity.debitCard ? "ADD_DEBIT_CARD" : "ADD_CREDIT_CARD");
                return;
            case 5:
                SubmitListener submitListener = (SubmitListener) this.target;
                submitListener.onViewClicked(view);
                return;
            case 6:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                // The picker is given the activity and its currentFilter, so it opens on the
                // filter now in use.
                historyActivity.filterPicker.show(historyActivity, historyActivity.currentFilter);
                return;
            case 7:
                InsurerQuoteListener insurerQuoteListener = (InsurerQuoteListener) this.target;
                insurerQuoteListener.onViewClicked(view);
                return;
            case 8:
                MainPlusActivity mainPlusActivity = (MainPlusActivity) this.target;
                // Opens the balance dashboard with no extras.
                mainPlusActivity.startActivity(new Intent(mainPlusActivity, BalanceDashboardActivity.class));
                mainPlusActivity.applyForwardTransition();
                return;
            case 9:
                AddressClickListener addressClickListener = (AddressClickListener) this.target;
                addressClickListener.onViewClicked(view);
                return;
            case 10:
                PhoneClickListener phoneClickListener = (PhoneClickListener) this.target;
                phoneClickListener.onViewClicked(view);
                return;
            case 11:
                // Codes 11, 17 and 22 only delegate to the screen's own back handling.
                MicroInsuranceZipCodeActivity microInsuranceZipCodeActivity = (MicroInsuranceZipCodeActivity) this.target;
                microInsuranceZipCodeActivity.onBackPressed();
                return;
            case 12:
                PendingBankSlipActivity pendingBankSlipActivity = (PendingBankSlipActivity) this.target;
                // No subtopic is passed here, unlike the card help of code 4.
                pendingBankSlipActivity.openHelp("PENDING_ORDER", null);
                return;
            case 13:
                RegisterUnknownModelActivity registerUnknownModelActivity = (RegisterUnknownModelActivity) this.target;
                // This screen returns RESULT_OK with its own intent before closing, while code 16
                // closes without setting any result.
                registerUnknownModelActivity.setResult(-1, registerUnknownModelActivity.getIntent());
                registerUnknownModelActivity.finish();
                registerUnknownModelActivity.animateBack();
                return;
            case 14:
                ViewClickListener viewClickListener = (ViewClickListener) this.target;
                viewClickListener.onViewClicked(view);
                return;
            case 15:
                SelectPaymentMethodActivity selectPaymentMethodActivity = (SelectPaymentMethodActivity) this.target;
                selectPaymentMethodActivity.openHelp("PAYMENT", null);
                return;
            case 16:
                SelectTypeReceiptActivity selectTypeReceiptActivity = (SelectTypeReceiptActivity) this.target;
                selectTypeReceiptActivity.finish();
                selectTypeReceiptActivity.animateBack();
                return;
            case 17:
                SupportCenterActivity supportCenterActivity = (SupportCenterActivity) this.target;
                supportCenterActivity.onBackPressed();
                return;
            case 18:
                UploadGalleryDashboardActivity uploadGalleryDashboardActivity = (UploadGalleryDashboardActivity) this.target;
                // With upload enabled, the gallery screen opens for a result (request code 721)
                // with the current vehicle. Otherwise the screen opens the page from the remote
                // string car_valuation_seller_url, titled with the want_sell string.
                if (uploadGalleryDashboardActivity.getUploadEnabled()) {
                    Intent intent3 = new Intent(uploadGalleryDashboardActivity, UploadGalleryActivity.class);
                    intent3.putExtra("VEHICLE_EXTRA", uploadGalleryDashboardActivity.vehicle);
                    uploadGalleryDashboardActivity.startActivityForResult(intent3, 721);
                    uploadGalleryDashboardActivity.applyForwardTransition();
                    return;
                }
                String sellerUrl = ViewUtils.getRemoteString("car_valuation_seller_url");
                // getClass() only forces a NullPointerException when the remote string is null,
                // before openWebPage receives it.
                sellerUrl.getClass();
                uploadGalleryDashboardActivity.openWebPage(sellerUrl, uploadGalleryDashboardActivity.getString(R.string.want_sell), uploadGalleryDashboardActivity.vehicle, false);
                return;
            case 19:
                ValidatePaymentSecurityCodeActivity validatePaymentSecurityCodeActivity = (ValidatePaymentSecurityCodeActivity) this.target;
                Intent intent4 = validatePaymentSecurityCodeActivity.getIntent();
                android.widget.EditText securityCodeInput = validatePaymentSecurityCodeActivity.securityCodeInput;
                // Stays null when the input view or its text is missing, so the extra is then
                // present but null.
                String str2 = null;
                if (securityCodeInput != null) {
                    Editable text = securityCodeInput.getText();
                    if (text != null) {
                        str2 = text.toString();
                    }
                }
                // The code is written into the activity's own intent, and that intent is returned
                // as the result, so the caller reads it from the securityCode extra.
                intent4.putExtra("securityCode", str2);
                validatePaymentSecurityCodeActivity.setResult(-1, validatePaymentSecurityCodeActivity.getIntent());
                validatePaymentSecurityCodeActivity.finish();
                validatePaymentSecurityCodeActivity.animateClose();
                return;
            case 20:
                ValidatePaymentValueActivity validatePaymentValueActivity = (ValidatePaymentValueActivity) this.target;
                validatePaymentValueActivity.setLoading(true);
                return;
            case 21:
                VehicleFinesActivity vehicleFinesActivity = (VehicleFinesActivity) this.target;
                // paymentEnabled gates the start of the payment flow: once the event is logged it
                // is set to false, so further taps do nothing while it stays false.
                if (vehicleFinesActivity.paymentEnabled) {
                    vehicleFinesActivity.step = "PRE_CHECKOUT";
                    vehicleFinesActivity.setLoading(true);
                    List list = vehicleFinesActivity.selectedDebits;
                    int size = list != null ? list.size() : 0;
                    VehicleDebits vehicleDebits = vehicleFinesActivity.vehicleDebits;
                    List<TaxDebitInfo> debits;
                    int debitCount;
                    if (vehicleDebits != null && (debits = vehicleDebits.getDebits()) != null) {
                        debitCount = debits.size();
                    } else {
                        debitCount = 0;
                    }
                    // Compares the selected count with the total debit count, counting a null list
                    // as zero. For example, 2 selected of 3 gives false and 3 of 3 gives true;
                    // with both lists null, 0 equals 0, so it is also true.
                    vehicleFinesActivity.allDebitsSelected = size == debitCount;
                    Bundle bundle = new Bundle();
                    // The parameter reads, for example, "total_debits: false"; the event is tagged
                    // FINES and logged as start_payment_flow.
                    bundle.putString("event_parameter_1", "total_debits: " + vehicleFinesActivity.allDebitsSelected);
                    bundle.putString("event_parameter_2", "FINES");
                    AnalyticsTracker.getInstance(vehicleFinesActivity).logEvent(bundle, "start_payment_flow");
                    vehicleFinesActivity.paymentEnabled = Boolean.FALSE;
                    return;
                }
                return;
            case 22:
                VehicleModelValueActivity vehicleModelValueActivity = (VehicleModelValueActivity) this.target;
                vehicleModelValueActivity.onBackPressed();
                return;
            case 23:
                VehicleSearchModelActivity vehicleSearchModelActivity = (VehicleSearchModelActivity) this.target;
                // Logs a model-not-found click under this screen's name and category before the
                // brand search opens.
                AnalyticsTracker.getInstance(vehicleSearchModelActivity).logEvent(vehicleSearchModelActivity.screenName, vehicleSearchModelActivity.getScreenCategory(), "click", "model-not-found", null, false);
                Intent intent5 = new Intent(vehicleSearchModelActivity, VehicleSearchBrandActivity.class);
                // Passes the typed search text as VEHICLE_UNKNOWN, or an empty string when the
                // input has no text. The vehicle and the add-vehicle flag go along to the brand
                // search, which opens for a result with request code 0.
                intent5.putExtra("VEHICLE_UNKNOWN", vehicleSearchModelActivity.binding.searchInput.getInputText().getText() != null ? vehicleSearchModelActivity.binding.searchInput.getInputText().getText().toString() : "");
                intent5.putExtra("VEHICLE_EXTRA", vehicleSearchModelActivity.vehicle);
                intent5.putExtra("ADD_VEHICLE_EXTRA", vehicleSearchModelActivity.getAddVehicle());
                vehicleSearchModelActivity.startActivityForResult(intent5, 0);
                vehicleSearchModelActivity.applyForwardTransition();
                return;
            case 24:
                WhatsAppLandingActivity whatsAppLandingActivity = (WhatsAppLandingActivity) this.target;
                Help help = whatsAppLandingActivity.help;
                String url = help != null ? help.getUrl() : null;
                // Nothing happens when there is no help or the URL is null or empty; otherwise the
                // URL goes to the system as an ACTION_VIEW intent.
                if (url == null || url.length() == 0) {
                    return;
                }
                whatsAppLandingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            case 25:
                int i21 = ActivationWarningSheet.DEFAULT_FLAG;
                ((ActivationWarningSheet) this.target).hide();
                return;
            // Codes 26 and 27 and the default branch set the sheet's confirm flag before hiding
            // it: false here, true in the other two.
            case 26:
                ((BottomSheetLayout) this.target).setConfirm(false);
                ((BottomSheetLayout) this.target).hide();
                return;
            case 27:
                int i22 = BuyBlockedSheet.DEFAULT_FLAG;
                ((BuyBlockedSheet) this.target).setConfirm(true);
                ((BuyBlockedSheet) this.target).hide();
                return;
            case 28:
                // Only a banner that has a link reacts: the sheet hides, and when a listener is
                // set the link is shared with the title "Compartilhe".
                Banner currentBanner = ((ConfirmationBottomSheet) this.target).banner;
                if ((currentBanner != null ? currentBanner.getLink() : null) != null) {
                    ((ConfirmationBottomSheet) this.target).hide();
                    // The listener must be a ScreenCallbackAdapter whose target is an
                    // UploadGalleryActivity, because both casts below are unchecked.
                    BannerClickListener bannerClickListener = ((ConfirmationBottomSheet) this.target).listener;
                    if (bannerClickListener != null) {
                        Banner banner = ((ConfirmationBottomSheet) this.target).banner;
                        String link = banner != null ? banner.getLink() : null;
                        // getClass() only acts as a null check on the link before it is shared.
                        link.getClass();
                        ((UploadGalleryActivity) ((ScreenCallbackAdapter) bannerClickListener).target).share("Compartilhe", link, false);
                    }
                }
                return;
            // Reached by every code outside 0–28, not only by the code meant for
            // DocumentFormatSheet.
            default:
                int i23 = DocumentFormatSheet.DEFAULT_FLAG;
                ((DocumentFormatSheet) this.target).setConfirm(true);
                ((DocumentFormatSheet) this.target).hide();
                return;
        }
    }
}
