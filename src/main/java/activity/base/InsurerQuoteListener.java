/*
 * Validates and submits the insurer quote request form, and keeps the bottom container above the
 * keyboard or the navigation bar. On click, the checked flags of the zipcode and chassis inputs
 * decide which alert to show. Only a fully valid form, with a vehicle and with canSubmit set,
 * builds a quote body and posts it on the default EventBus. Each time the window insets change,
 * the inset handler sets the container's bottom margin again.
 */
package activity.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.model.InsurerQuoteBody;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

import org.greenrobot.eventbus.EventBus;

import app.events.QuoteRequestEvent;

import androidx.core.graphics.Insets;

import app.ui2.ViewClickListener;

public final class InsurerQuoteListener implements ViewClickListener, OnApplyWindowInsetsListener {
    public final InsurerRequestQuoteActivity activity;

    public InsurerQuoteListener(InsurerRequestQuoteActivity insurerRequestQuoteActivity) {
        this.activity = insurerRequestQuoteActivity;
    }

    @Override // app.ui2.ViewClickListener
    public void onViewClicked(View view) {
        InsurerRequestQuoteActivity insurerRequestQuoteActivity = this.activity;
        int zipcodeValid = insurerRequestQuoteActivity.zipcodeInput.checked ? 1 : 0;
        // Number of invalid inputs
        int i = (zipcodeValid ^ 1) + (!insurerRequestQuoteActivity.chassisInput.checked ? 1 : 0);
        // Worked case: an invalid zipcode with a valid chassis gives zipcodeValid 0 and a count of
        // 1 + 0 = 1, so the zipcode message is chosen below.
        if (i > 0) {
            String string;
            // With both inputs invalid, one general message is used and both inputs refresh their
            // state.
            if (i > 1) {
                string = insurerRequestQuoteActivity.getString(R.string.global_form_any_error_message);
                FormMaskedInputView formMaskedInputView = insurerRequestQuoteActivity.zipcodeInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.refreshState();
                }
                FormMaskedInputView formMaskedInputView2 = insurerRequestQuoteActivity.chassisInput;
                if (formMaskedInputView2 != null) {
                    formMaskedInputView2.refreshState();
                }
            } else if (zipcodeValid == 0) {
                string = insurerRequestQuoteActivity.getString(R.string.global_form_zipcode_error_message);
                FormMaskedInputView formMaskedInputView = insurerRequestQuoteActivity.zipcodeInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.refreshState();
                }
            } else {
                string = insurerRequestQuoteActivity.getString(R.string.form_alert_chassis);
                FormMaskedInputView formMaskedInputView = insurerRequestQuoteActivity.chassisInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.refreshState();
                }
            }
            DialogHelper.showAlert(insurerRequestQuoteActivity, "", string, 1, insurerRequestQuoteActivity.screenName);
        }
        // Focus moves to the holder on every click, valid or not, which takes it off the inputs.
        insurerRequestQuoteActivity.binding.focusHolder.requestFocus();
        // canSubmit is cleared before posting, so repeated taps cannot post a second request until
        // it is set true again.
        if (i == 0 && insurerRequestQuoteActivity.canSubmit && insurerRequestQuoteActivity.vehicle != null) {
            insurerRequestQuoteActivity.canSubmit = false;
            insurerRequestQuoteActivity.binding.submitButton.startLoading();
            // The body carries the vehicle plate, then the chassis text, then the zipcode text, in
            // that argument order.
            InsurerQuoteBody insurerQuoteBody = new InsurerQuoteBody(insurerRequestQuoteActivity.vehicle.getRegistrationPlate(), insurerRequestQuoteActivity.chassisInput.getText(), insurerRequestQuoteActivity.zipcodeInput.getText());
            QuoteRequestEvent event = new QuoteRequestEvent(insurerQuoteBody);
            insurerRequestQuoteActivity.quoteRequest = event;
            EventBus.getDefault().post(event);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // While the keyboard is visible its bottom inset is used. Otherwise the bottom of the
        // navigation bars is used.
        boolean r = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        Insets h = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
        Insets h7 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        InsurerRequestQuoteActivity insurerRequestQuoteActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = insurerRequestQuoteActivity.binding.bottomContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Example: a visible keyboard with a 900 px bottom inset and a 48 px navigation bar gives
        // a margin of 900, and once the keyboard hides it becomes 48.
        marginLayoutParams.bottomMargin = r ? h.bottom : h7.bottom;
        // Setting the params back makes the view lay out again, so the new margin applies.
        insurerRequestQuoteActivity.binding.bottomContainer.setLayoutParams(marginLayoutParams);
        // The insets are returned as received, so they are passed on to child views.
        return windowInsetsCompat;
    }
}
