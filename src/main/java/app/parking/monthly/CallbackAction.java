/*
 * Bundles several unrelated one-argument callbacks and an OkHttp callback into one class, choosing
 * the behaviour by the integer kind fixed at construction. invoke switches on kind and casts
 * target and payload to the types that branch needs. Each instance therefore works only when built
 * with a matching kind, target and payload; a wrong combination fails with ClassCastException when
 * it is called. The OkHttp methods ignore kind and treat payload as a coroutine continuation,
 * which carries the result of an asynchronous Call back to a suspending caller.
 */
package app.parking.monthly;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.events.PlateAlertsMap;
import app.vehicles.CarSelection;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;
import br.com.dormerix.zonaazul.model.LabelValue;
import br.com.dormerix.zonaazul.model.RegularizationItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehiclePlate;
import br.com.dormerix.zonaazul.model.booking.Booked;
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAction implements Function1, Callback {
    public final int kind ;
    /**
     * The meaning of target and payload depends on kind. For example, kind 0 takes a CarSelection
     * and an Integer, kind 3 takes a Call, and the default branch takes a MutableState and a
     * nullable Function1.
     */
    public final Object target ;
    public final Object payload ;

    public CallbackAction (int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Handled branches return Unit. When the forwarded callback is null (kinds 2, 5, 6 and the
     * default), the method returns null instead, so callers must accept a null result.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Vehicle vehicle = (Vehicle) obj;
                CarSelection carSelection = (CarSelection) this.target;
                // payload is unboxed to pass the index along with the chosen vehicle, so a null
                // payload throws NullPointerException.
                carSelection.selectVehicle(vehicle, (Integer) this.payload);
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                // Any other throwable skips the status update. In both cases the future in payload
                // is then cancelled with mayInterruptIfRunning false, so work that is already
                // running is not interrupted.
                if (th instanceof d9.w_2) {
                    c9.x_2 errorStatusHolder = (c9.x_2) this.target;
                    int i = ((d9.w_2) th).a;
                    // Only stored while the value still holds its initial -256
                    errorStatusHolder.c.compareAndSet(-256, i);
                }
                ((com.google.common.util.concurrent.ListenableFuture) this.payload).cancel(false);
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                Function2 itemCallback = (Function2) this.target;
                if (itemCallback == null) {
                    return null;
                }
                return (Unit) itemCallback.invoke(str, (RegularizationItem) this.payload);
            case 3:
                Throwable cause = (Throwable) obj;
                // Any error raised while cancelling is swallowed, so this branch never throws back
                // into its caller; the cause argument is not consulted.
                try {
                    ((Call) this.target).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            case 4:
                Boolean bool = (Boolean) obj;
                // Unboxing throws NullPointerException on a null value before any activity state
                // is touched.
                bool.booleanValue();
                ConfigurationAlertsActivity configurationAlertsActivity = (ConfigurationAlertsActivity) this.target;
                // Marks the screen as changed, then records the toggle in the full settings map
                // and in a fresh one-entry map for the event. For example, key K toggled to false
                // posts a PlateAlertsMap holding only {K=false}, while alertSettings keeps every
                // key.
                configurationAlertsActivity.hasChanges.setValue(Boolean.TRUE);
                Map map = configurationAlertsActivity.alertSettings;
                String alertKey = (String) this.payload;
                map.put(alertKey, bool);
                HashMap hashMap = new HashMap();
                hashMap.put(alertKey, bool);
                // The posted event is also kept on the activity and is replaced on each toggle.
                configurationAlertsActivity.alertsEvent = new PlateAlertsMap(hashMap);
                org.greenrobot.eventbus.EventBus.getDefault().post(configurationAlertsActivity.alertsEvent);
                return Unit.INSTANCE;
            case 5:
                VehiclePlate vehiclePlate = (VehiclePlate) obj;
                Function2 plateCallback = (Function2) this.target;
                if (plateCallback == null) {
                    return null;
                }
                return (Unit) plateCallback.invoke(vehiclePlate, ((Booked) this.payload).getId());
            case 6:
                InsurerDetailSection insurerDetailSection = (InsurerDetailSection) obj;
                Function1 sectionCallback = (Function1) this.target;
                if (sectionCallback == null) {
                    return null;
                }
                return (Unit) sectionCallback.invoke((InsurerDetailSection) this.payload);
            case 7:
                String value = (String) obj;
                Number id = ((LabelValue) this.target).getId();
                // A label without an id leaves the map unchanged and still returns Unit.
                if (id == null) {
                    return Unit.INSTANCE;
                }
                ((SnapshotStateMap) this.payload).put(id.intValue(), value);
                return Unit.INSTANCE;
            default:
                HashMap result = (HashMap) obj;
                MutableState mutableState = (MutableState) this.target;
                // The toggle runs before the null check, so the state flips even when no callback
                // is given; for example, false becomes true.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                Function1 resultCallback = (Function1) this.payload;
                if (resultCallback == null) {
                    return null;
                }
                return (Unit) resultCallback.invoke(result);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // A cancelled call is not resumed here, so a cancellation, such as the one kind 3
        // performs, does not deliver a second failure to the continuation.
        if (!call.isCanceled()) {
            ((kotlinx.coroutines.CancellableContinuation) this.payload).resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * The response itself is the success value. HTTP error codes are not turned into failures
     * here, so the resumed caller must check them.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((kotlinx.coroutines.CancellableContinuation) this.payload).resumeWith(response);
    }
}
