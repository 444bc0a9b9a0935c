package activity.base;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;

/**
 * Starts or stops the payment screen's loading view. Type 0 shows it and any other value hides it.
 * When both are posted, the last one to run decides the final state.
 */
public final class CreatePaymentDelayedTask implements Runnable {
    public final int type;
    public final CreatePaymentMethodActivity activity;

    public CreatePaymentDelayedTask(CreatePaymentMethodActivity createPaymentMethodActivity, int i) {
        this.type = i;
        this.activity = createPaymentMethodActivity;
    }

    @Override
    public final void run() {
        CreatePaymentMethodActivity createPaymentMethodActivity = this.activity;
        switch (this.type) {
            case 0:
                createPaymentMethodActivity.binding.loading.show();
                return;
            default:
                createPaymentMethodActivity.binding.loading.hide();
                return;
        }
    }
}
