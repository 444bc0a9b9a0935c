package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.List;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers VehicleEventHandler's calls on its bus; kind tells which call: 16 the vehicle list, 17
 * the parked position, 18 one vehicle, 19 a deletion. A status other than 200 (204 for a deletion)
 * and a call that gets no answer post the kind's failure event.
 */
public final class VehicleCallback implements Callback {

    public final int kind;
    public final VehicleEventHandler handler;
    public final Object request;

    public VehicleCallback(int kind, VehicleEventHandler handler, boolean unused, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        switch (kind) {
            case 16:
                handler.eventBus.post(code == 200
                        ? new VehicleListEvent((VehicleListHost) request, (List) response.body())
                        : new VehicleErrorEvent(request, response, null));
                break;
            case 18:
                handler.eventBus.post(code == 200
                        ? new VehicleResult((VehicleHost) request, (Vehicle) response.body())
                        : new VehicleErrorEvent(request, response, null));
                break;
            default:
                handler.eventBus.post(code == 200 || code == 204
                        ? new SimpleEvent(request, 2)
                        : new VehicleFailure2(request, response, null));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 16:
            case 18:
                handler.eventBus.post(new VehicleErrorEvent(request, null, t));
                break;
            default:
                handler.eventBus.post(new VehicleFailure2(request, null, t));
        }
    }
}
