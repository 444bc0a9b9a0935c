package app.events;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.dormerix.zonaazul.model.VehicleVersion;

import events.LoadInfoRequest;
import events.LoadYearsRequest;
import events.VehicleVersionsLoadedEvent;
import events.VehiclesLoadErrorEvent;
import events.VehiclesLoadedEvent;
import events.VersionsLoadErrorEvent;

import java.util.ArrayList;
import java.util.List;

import network.ResponseCodes;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the calls of VehicleEventHandler, SsaEventHandler and ServiceEventHandler on their bus;
 * kind tells which call: 1 the kinds of local that can be booked, 16 the vehicle list, 17 the parked position, 18 one vehicle, 19 a deletion; 20 a vehicle's
 * dashboards, 21 one dashboard, 22 the balance products, 23 and 24 the cities, 25 the user's city,
 * 26 a model's years, 27 its versions in one year and 28 a gallery photo's upload address or slot.
 * A status other than 200 (204 for a deletion) and a call that gets no answer post the kind's
 * failure event.
 */
public final class VehicleCallback implements Callback {

    public final int kind;
    public final EventBus bus;
    public final Object request;

    public VehicleCallback(int kind, VehicleEventHandler handler, boolean unused, Object request) {
        this.kind = kind;
        this.bus = handler.eventBus;
        this.request = request;
    }

    public VehicleCallback(int kind, SsaEventHandler handler, Object request) {
        this.kind = kind;
        this.bus = handler.eventBus;
        this.request = request;
    }

    public VehicleCallback(int kind, ServiceEventHandler handler, Object request) {
        this.kind = kind;
        this.bus = handler.eventBus;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        if (code != 200 && !(code == 204 && (kind == 17 || kind == 19))) {
            fail(response, null);
            return;
        }
        switch (kind) {
            case 1:
                bus.post(new DataLoadedEvent((EventSubscriber) request, (List) response.body()));
                break;
            case 16:
                bus.post(new VehicleListEvent((VehicleListHost) request, (List) response.body()));
                break;
            case 18:
                bus.post(new VehicleResult((VehicleHost) request, (Vehicle) response.body()));
                break;
            case 20:
                bus.post(new ListEventC((VehicleDebitData) request, (List) response.body()));
                break;
            case 21:
                bus.post(new DashboardLoaded((DashboardRequest) request, (Dashboard) response.body()));
                break;
            case 22:
                bus.post(new BalanceLoaded((BalanceEvent) request, (List) response.body()));
                break;
            case 23:
            case 24:
                bus.post(new CitiesLoaded(request, (List) response.body()));
                break;
            case 25:
                bus.post(new CityUpdatedEvent((CityUpdateRequestEvent) request, (City) response.body()));
                break;
            case 26:
            case 27:
                postModelYears((VehicleBrandModelYears) response.body());
                break;
            case 28:
                bus.post(new PictureUploadResult((PictureUploadRequest) request, (UploadMask) response.body()));
                break;
            case 19:
                // The removed vehicle leaves the local store too, before the screens hear of it.
                repository.VehicleRepository.delete(null, ((VehicleDeleteEvent) request).id);
                bus.post(new SimpleEvent(request, 2));
                break;
            default:
                bus.post(new SimpleEvent(request, 2));
        }
    }

    /**
     * 26 hands on the model's years; 27 the versions of the asked year, empty when the year is not
     * listed. A missing body gives empty lists.
     */
    private void postModelYears(VehicleBrandModelYears body) {
        List<VehiclePriceYear> years = body != null && body.getYears() != null ? body.getYears() : new ArrayList<>();
        if (kind == 26) {
            List<Integer> result = new ArrayList<>();
            for (VehiclePriceYear year : years) {
                if (year.getYear() != null) {
                    result.add(year.getYear());
                }
            }
            bus.post(new VehiclesLoadedEvent((LoadYearsRequest) request, result));
            return;
        }
        LoadInfoRequest info = (LoadInfoRequest) request;
        List<VehicleVersion> result = new ArrayList<>();
        for (VehiclePriceYear year : years) {
            if (year.getYear() != null && year.getYear().equals(info.year) && year.getVersions() != null) {
                result.addAll(year.getVersions());
            }
        }
        bus.post(new VehicleVersionsLoadedEvent(info, result));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fail(null, t);
    }

    private void fail(Response response, Throwable t) {
        switch (kind) {
            case 1:
                bus.post(new ResultEvent2(request, response, t));
                break;
            case 16:
            case 18:
                bus.post(new VehicleErrorEvent(request, response, t));
                break;
            case 20:
            case 21:
                bus.post(new VehicleDebitResultEvent(request, response, t));
                break;
            case 22:
                bus.post(new BalanceErrorEvent(request, response, t));
                break;
            case 23:
            case 24:
            case 25:
                bus.post(new ErrorEvent4(request, response, t));
                break;
            case 26:
                bus.post(new VehiclesLoadErrorEvent(request, response, t));
                break;
            case 27:
                bus.post(new VersionsLoadErrorEvent(request, response, t));
                break;
            default:
                bus.post(new VehicleFailure2(request, response, t));
        }
    }
}
