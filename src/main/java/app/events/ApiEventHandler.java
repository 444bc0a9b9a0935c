/*
 * Turns request events posted on an EventBus into asynchronous ApiService calls. The constructor
 * registers the handler, so each @Subscribe method runs when a matching event is posted. Each
 * method starts one call and enqueues it with a callback that gets a numeric code, this handler
 * and the source event, and replies come back only through those callbacks. Most methods pass
 * event fields straight through. The vehicle-data method builds its parameters by reflection, and
 * the Firebase token method first checks a per-user stored token and may send nothing.
 */
package app.events;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ui.CallbackAdapter;
import api.ApiService;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.VehicleBody;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import listeners.SilentCallback;
import app.core5.UserSession;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class ApiEventHandler {

    public final App app;

    public final ApiService apiService;

    public final EventBus eventBus;

    public ApiEventHandler(App app, ApiService apiService, EventBus eventBus) {
        this.app = app;
        this.apiService = apiService;
        this.eventBus = eventBus;
        // Registering in the constructor makes the handler live at once. Every extra instance is
        // registered too, so each posted event would start one call per instance.
        this.eventBus.register(this);
    }

    @Subscribe
    public void onEvent(UserUpdateEvent event) {
        // EventCallback codes in this class run from 11 to 31, each used once, so a code tells
        // which request produced a reply. ResponseDispatcher uses its own codes 0 to 4.
        apiService.updateUser(event.user).enqueue(new EventCallback(27, this, event));
    }

    @Subscribe
    public void onEvent(DeleteAccountRequestEvent event) {
        apiService.deleteUser().enqueue(new EventCallback(30, this, event));
    }

    @Subscribe
    public void onEvent(ProfileRequestEvent event) {
        apiService.getUserProfile().enqueue(new EventCallback(29, this, event));
    }

    @Subscribe
    public void onEvent(BalanceRequestEvent event) {
        apiService.getWallet().enqueue(new ResponseDispatcher(0, this, event));
    }

    @Subscribe
    public void onEvent(RegisterVehicleEvent event) {
        apiService.getVehiclePlate(event.vehicle).enqueue(new ResponseDispatcher(1, this, event));
    }

    @Subscribe
    public void onEvent(VehicleLookupResult event) {
        VehicleBody body = event.body;
        HashMap<String, Object> paramsMap = new HashMap<>();
        // getDeclaredFields returns only fields declared on the body's own class, static ones
        // included and inherited ones excluded. setAccessible lets private fields be read.
        for (Field field : body.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                // Keeps a field only when its value is neither null nor the empty string, keyed by
                // the Java field name. For example, fields a = "x", b = "" and c = null give the
                // map {a=x}. Other values that look empty, such as a boxed 0, are kept.
                if (field.get(body) != null && !"".equals(field.get(body))) {
                    paramsMap.put(field.getName(), field.get(body));
                }
            } catch (Exception e) {
                // A field that cannot be read is logged and skipped. The loop goes on, and the
                // request is still sent with the fields that were read.
                e.printStackTrace();
            }
        }
        apiService.updateVehicleData(event.vehicleId, paramsMap).enqueue(new ResponseDispatcher(2, this, event));
    }

    @Subscribe
    public void onEvent(IdRequestEvent event) {
        apiService.getVehicle(event.id).enqueue(new ResponseDispatcher(3, this, event));
    }

    @Subscribe
    public void onEvent(VehicleSearchEvent event) {
        apiService.searchVehicles(event.plate, event.state).enqueue(new ResponseDispatcher(4, this, event));
    }

    @Subscribe
    public void onEvent(ActivationDismissedEvent event) {
        apiService.get().enqueue(new EventCallback(28, this, event));
    }

    @Subscribe
    public void onEvent(FirebaseTokenEvent event) {
        User user = UserSession.getUser(); // Obter usuário atual

        final boolean hasUser = user != null;
        // With no user, the id falls back to 0, so the preference key below ends in 0. That lookup
        // is still made, but nothing is sent.
        final long userId = hasUser ? user.getId() : 0;
        // event.token must not be null when a user is logged in, since equals is called on it
        // below.
        String token = event.token;

        // Lê o token salvo para o usuário
        SharedPreferences preferences = app.getApplicationContext().getSharedPreferences("LOGOUT_PREFS_DOCUMENT", Context.MODE_PRIVATE);
        // Each user has a separate key: user 42 reads the key ending in 42, so a token stored for
        // one user never suppresses sending for another. A missing key gives null, which never
        // equals a token, so a logged-in user's first token is sent.
        String savedToken = preferences.getString("TOKEN_FIREBASE_NATIONAL_SAVED_" + userId, null);

        // Verifica se é necessário enviar o token ao servidor (apenas se houver usuário logado e token diferente)
        if (hasUser && !token.equals(savedToken)) {
            // Salva o novo token para o usuário
            ViewUtils.saveFirebaseToken(app, userId, token);

            Log.i("ApiClient: ", "sendFirebaseToken");

            // Lê o deviceId do próprio evento
            String deviceId = event.deviceId;

            String manufacturer = event.token;

            // The callback receives the user id and token as well as the event. saveFirebaseToken
            // has already run before this call is enqueued, and nothing in this method reverts it
            // if the call fails.
            apiService.registerFirebaseToken(deviceId, "ANDROID", manufacturer)
                    .enqueue(new FirebaseTokenCallback(this, userId, token, event));
        }
    }

    @Subscribe
    public void onEvent(SilentRequestEvent event) {
        // Both silent requests use SilentCallback with code 6 and hand it neither this handler nor
        // the event.
        apiService.sendSilentRequest(event.value).enqueue(new SilentCallback(6));
    }

    @Subscribe
    public void onEvent(SyncTrigger event) {
        this.apiService.syncUser(true).enqueue(new SilentCallback(6));
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        apiService.getAlerts().enqueue(new EventCallback(11, this, event));
    }

    @Subscribe
    public void onEvent(PlateAlertsMap event) {
        apiService.getPlateAlerts(event.plate).enqueue(new EventCallback(12, this, event));
    }

    @Subscribe
    public void onEvent(LabelHolder event) {
        apiService.getLabel(event.label).enqueue(new EventCallback(13, this, event));
    }

    @Subscribe
    public void onEvent(ZipCodeLookupEvent event) {
        apiService.lookupZipCode(event.zipCode).enqueue(new EventCallback(14, this, event));
    }

    @Subscribe
    public void onEvent(AddressRequestEvent event) {
        apiService.getAddress().enqueue(new EventCallback(15, this, event));
    }

    @Subscribe
    public void onEvent(UserAddressHolder event) {
        apiService.getUserAddress(event.address).enqueue(new EventCallback(16, this, event));
    }

    @Subscribe
    public void onEvent(UserSaveEvent event) {
        apiService.saveUser(event.token, event.user).enqueue(new EventCallback(17, this, event));
    }

    @Subscribe
    public void onEvent(PendingRequest request) {
        apiService.getPendingRequest(request.address).enqueue(new EventCallback(18, this, request));
    }

    @Subscribe
    public void onEvent(BalanceRefreshEvent event) {
        // CallbackAdapter takes the handler first and code 11 second. Its codes are separate from
        // EventCallback's, which also uses 11.
        apiService.getBalanceRefresh().enqueue(new CallbackAdapter(this, 11));
    }

    @Subscribe
    public void onEvent(PhoneOtpRequest request) {
        apiService.sendPhoneOtp(request.phone).enqueue(new EventCallback(19, this, request));
    }

    @Subscribe
    public void onEvent(OtpResendEvent event) {
        // event.resendOtp must be non-null, because its phone number is read before the call is
        // built.
        apiService.resendOtp(event.resendOtp.getPhoneNumber()).enqueue(new EventCallback(20, this, event));
    }

    @Subscribe
    public void onEvent(SendOtpRequest request) {
        apiService.validateOtp(request.payload).enqueue(new EventCallback(31, this, request));
    }

    @Subscribe
    public void onEvent(TokenRequestEvent event) {
        apiService.getTokenStatus(event.token).enqueue(new EventCallback(21, this, event));
    }

    @Subscribe
    public void onEvent(StringHolderB event) {
        apiService.getStringValue(event.value).enqueue(new EventCallback(22, this, event));
    }

    @Subscribe
    public void onEvent(PaymentHost event) {
        String id = event.token;
        // The event's token field is sent as the id of the payment method to delete, after the
        // activation id.
        apiService.deletePaymentMethod(event.activationId, id).enqueue(new EventCallback(23, this, event));
    }

    @Subscribe
    public void onEvent(ExtendActivationEvent event) {
        apiService.extendActivationRequest(
                event.userId, event.addressPlateId, event.zoneRegion, event.addressName, event.addressNumber,
                event.vehicleId, event.clientPlate, event.token
        ).enqueue(new EventCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(PrepareActivationEvent event) {
        apiService.prepareActivationRequest(
                event.latitude, event.duration, event.serviceId, event.orderCode,
                event.maxHours, event.amount, event.productId
        ).enqueue(new EventCallback(25, this, event));
    }

    @Subscribe
    public void onEvent(BookingIdEvent event) {
        apiService.getBookingDetail(event.bookingId).enqueue(new EventCallback(26, this, event));
    }

    @Subscribe
    public void onEvent(UnsupportedEvent event) {
        throw null;
    }
}
