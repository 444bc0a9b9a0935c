package app.events;

import br.com.dormerix.zonaazul.model.FuelControlDashboard;
import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.model.Order;

import java.util.List;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers MonthlyParkingHandler's fueling calls on its bus; kind tells which: 9 the questions of a
 * fuel type, 10 a fuel control deletion, 11 the fuel types, 12 the subtypes, 13 a new fueling
 * order, 14 one fueling order, 15 its cancellation, 16 the gas stations, 17 their brands, 18 the
 * fuel control dashboard, 19 a new fuel control entry, 20 its update, 21 one entry. A status other
 * than 200 (204 too for the calls without an answer body) and a call that gets no answer post
 * FailureEvent.
 */
public final class FuelingCallback implements Callback {

    public final int kind;
    public final MonthlyParkingHandler handler;
    public final Object request;

    public FuelingCallback(int kind, MonthlyParkingHandler handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        boolean noBody = kind == 10 || kind == 15 || kind == 19 || kind == 20;
        if (code != 200 && !(code == 204 && noBody)) {
            handler.eventBus.post(new FailureEvent(request, response, null));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 9:
                handler.eventBus.post(new FuelQuestionsLoaded((FuelQuestionsEvent) request, (List) body));
                break;
            case 11:
                handler.eventBus.post(new ParkingListResult((FuelTypesEvent) request, (List) body));
                break;
            case 12:
                handler.eventBus.post(new ListEvent((ListHost) request, (List) body));
                break;
            case 13:
            case 14:
                handler.eventBus.post(new FetchOrderResultEvent(request, (Order) body));
                break;
            case 16:
                handler.eventBus.post(new StationListResult((GasStationsRequestEvent) request, (List) body));
                break;
            case 17:
                handler.eventBus.post(new VehicleListResult((GasStationBrandsEvent) request, (List) body));
                break;
            case 18:
                handler.eventBus.post(new FuelControlDashboardLoaded((IntStringHolder) request, (FuelControlDashboard) body));
                break;
            case 19:
                handler.eventBus.post(new FuelControlSaved((FuelControlBodyEvent) request));
                break;
            case 21:
                handler.eventBus.post(new FuelControlLoaded((FuelControlFetchEvent) request, (Fueling) body));
                break;
            default:
                handler.eventBus.post(new SimpleEvent(request, 2));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(new FailureEvent(request, null, t));
    }
}
