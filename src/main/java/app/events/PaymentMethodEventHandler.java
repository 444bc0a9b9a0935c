package app.events;

import api.ApiService;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import requests.DeletePaymentMethodEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the deletion of a saved payment method (DeletePaymentMethodEvent, posted by
 * PaymentMethodsEditActivity) and answers it on the bus as ApiCallback 16 does: PaymentMethodRemoved
 * on a 200, else PaymentMethodRemoveFailure. (ApiCallback waits with the files that don't compile
 * yet, so the answer is posted here.)
 */
public final class PaymentMethodEventHandler {

    public final ApiService api;
    public final EventBus bus;

    public PaymentMethodEventHandler(ApiService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onEvent(final DeletePaymentMethodEvent event) {
        api.deleteSavedPaymentMethod(event.getPaymentMethodId()).enqueue(new Callback<PaymentMethod>() {
            @Override
            public void onResponse(Call<PaymentMethod> call, Response<PaymentMethod> response) {
                if (response.raw().code() == 200) {
                    bus.postSticky(new PaymentMethodRemoved(event, response.body()));
                } else {
                    bus.postSticky(new PaymentMethodRemoveFailure(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<PaymentMethod> call, Throwable t) {
                bus.postSticky(new PaymentMethodRemoveFailure(event, null, t));
            }
        });
    }
}
