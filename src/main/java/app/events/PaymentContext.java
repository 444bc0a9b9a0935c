package app.events;

import api.ApiService;
import br.com.dormerix.zonaazul.model.GatewayInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What ApiCallback's payment-method kinds (12 to 17) answer through: the bus. It also sends the
 * card form's requests (CreatePaymentMethodActivity): which gateway takes a new card, and the card
 * to save (ApiCallback 12); and the deletion of a saved card (PaymentMethodsEditActivity,
 * ApiCallback 16). api and bus are set from outside before any event arrives.
 */
public final class PaymentContext {

    public EventBus bus;

    public ApiService api;

    @Subscribe
    public void onEvent(final GatewayInfoRequest event) {
        api.getGatewayInfo().enqueue(new Callback<GatewayInfo>() {
            @Override
            public void onResponse(Call<GatewayInfo> call, Response<GatewayInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    bus.post(new GatewayInfoResponse(event, response.body()));
                } else {
                    bus.post(new SessionRefreshResult(event, response.code()));
                }
            }

            @Override
            public void onFailure(Call<GatewayInfo> call, Throwable t) {
                bus.post(new SessionRefreshResult(event, 0));
            }
        });
    }

    @Subscribe
    public void onEvent(FormData event) {
        api.createPaymentMethod(event).enqueue(new ApiCallback(12, event, this));
    }

    @Subscribe
    public void onEvent(requests.DeletePaymentMethodEvent event) {
        api.deleteSavedPaymentMethod(event.getPaymentMethodId()).enqueue(new ApiCallback(16, event, this));
    }
}
