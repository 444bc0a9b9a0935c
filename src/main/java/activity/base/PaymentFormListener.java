package activity.base;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;

import org.greenrobot.eventbus.EventBus;

import app.events.GatewayInfoRequest;
import app.ui2.ViewClickListener;

/**
 * The card form's submit (button and keyboard): a valid form keeps the card data for the gateway
 * step and asks which gateway takes the card. Also keeps the form clear of the keyboard and the
 * navigation bar.
 */
public final class PaymentFormListener implements ViewClickListener, OnApplyWindowInsetsListener {
    public final CreatePaymentMethodActivity activity;

    public PaymentFormListener(CreatePaymentMethodActivity activity) {
        this.activity = activity;
    }

    /**
     * An invalid form shows its message and sends nothing. The expiry field holds MMYY; the year
     * goes on with its century, as the gateway's card check wants it.
     */
    @Override
    public void onViewClicked(View view) {
        CreatePaymentMethodActivity a = activity;
        if (!a.validateFields(true)) {
            return;
        }
        a.gatewayPaymentInfo.setName(a.nameInput.getText());
        a.gatewayPaymentInfo.setCode(a.securityCodeInput.getText());
        a.gatewayPaymentInfo.setCardNumber(a.cardNumberInput.getText());
        String expiry = a.expiryInput.getText();
        if (expiry != null && expiry.length() == 4) {
            a.expiryMonth = expiry.substring(0, 2);
            a.expiryYear = "20" + expiry.substring(2);
        }
        a.submitButton.setEnabled(false);
        a.binding.loading.show();
        // Kept so GatewayInfoResponse and SessionRefreshResult can be matched by identity.
        a.gatewayRequestKey = new GatewayInfoRequest();
        EventBus.getDefault().post(a.gatewayRequestKey);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        Insets bottom = insets.getInsets(imeVisible ? WindowInsetsCompat.Type.ime() : WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom.bottom);
        return insets;
    }
}
