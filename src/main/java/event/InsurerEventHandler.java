package event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ActionApi;
import api.ApiService;
import app.events.BankErrorEvent;
import app.events.BankListEvent;
import app.events.BankSearchRequest;
import app.events.PlateErrorEvent;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.model.VehiclePlate;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the insurer list's requests (insurers, a plate's vehicle) and the bank search's, and posts their answers. */
public final class InsurerEventHandler {

    public ActionApi api;
    public ApiService vehicles;
    public EventBus eventBus;

    @Subscribe
    public void onEvent(InsurerRequest request) {
        api.getInsurers().enqueue(new Callback<List<Insurer>>() {
            @Override
            public void onResponse(Call<List<Insurer>> call, Response<List<Insurer>> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new InsurerResponseEvent(request, response.body()));
                } else {
                    eventBus.post(new InsurerErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<List<Insurer>> call, Throwable t) {
                eventBus.post(new InsurerErrorEvent(request, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(VehiclePlateRequest request) {
        vehicles.lookupVehiclePlate(request.plate).enqueue(new Callback<VehiclePlate>() {
            @Override
            public void onResponse(Call<VehiclePlate> call, Response<VehiclePlate> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new PlateSuccessEvent(request, response.body()));
                } else {
                    eventBus.post(new PlateErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<VehiclePlate> call, Throwable t) {
                eventBus.post(new PlateErrorEvent(request, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(BankSearchRequest request) {
        api.getBanks(request.preCheckoutId).enqueue(new Callback<List<PreferredBank>>() {
            @Override
            public void onResponse(Call<List<PreferredBank>> call, Response<List<PreferredBank>> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new BankListEvent(request, response.body()));
                } else {
                    eventBus.post(new BankErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<List<PreferredBank>> call, Throwable t) {
                eventBus.post(new BankErrorEvent(request, null, t));
            }
        });
    }
}
