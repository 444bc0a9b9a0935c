/*
 * Sets up the process's shared services in a fixed order inside onCreate. Preferences come first,
 * then the API factory and its token supplier, then the event handlers, and only then the remote
 * configuration fetch. The handlers' APIs all come from the one factory built here, and they all
 * share the default event bus. The static handlers list is state that outlives each Application
 * instance, so a later onCreate can take the earlier handlers off the bus before adding its own.
 */
package br.com.dormerix.zonaazul

import android.app.Application
import androidx.activity.KindListener
import api.ActionApi
import api.ActivationApi
import api.AppVersionApi
import api.BookingApi
import api.ApiService
import api.ApiServiceFactory
import api.ChargebackApi
import api.CityApi
import api.FuelingApi
import api.HistoryApi
import api.RegularizationApi
import api.MonthlyParkingApi
import api.OrderApi
import api.ParkingApi
import api.ParkingServiceApi
import api.ReceiptApi
import api.TollTagApi
import api.TypesApi
import api.VehicleApi
import api.FineAppealApi
import api.VehicleDebitsApi
import app.core5.UserSession
import app.events.ApiEventHandler
import app.events.ApiEventHandler3
import app.events.ApiEventSubscriber
import app.events.PaymentEventSubscriber
import app.events.ParkingAccessEventHandler
import app.events.ActionEventHandler
import app.events.AppVersionChecker
import app.events.FuelOrderEventHandler
import app.events.HistoryEventHandler
import app.events.MonthlyParkingHandler
import app.events.OrderEventHandler
import app.events.PaymentContext
import app.events.PaymentEventHandler
import app.events.ParkingEventHandler
import app.events.ReceiptEventHandler
import app.events.ServiceEventHandler
import app.events.ServiceEventHandlerB
import app.events.FineAppealEventHandler
import app.events.SsaEventHandler
import app.events.TicketEventHandler
import app.events.TypesEventHandler
import app.events.VehicleEventHandler
import br.com.dormerix.zonaazul.utils.RemoteConfigListener
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import event.InsurerEventHandler
import org.greenrobot.eventbus.EventBus
import prefs.PreferencesStore
import java.util.function.Supplier

/**
 * The program's Application: creates its shared parts once, as they come into the build.
 * component is the API client that the screens and the event handlers call (its base URLs come
 * from R.string.base_url and the others); the handlers answer the screens' request events on the
 * default event bus. At its start it fetches and activates the remote configuration (the first
 * commit's completion step, KindListener kind 8), whose values it then hands to ViewUtils.remoteValues.
 */
class App : Application(), RemoteConfigListener {

    /**
     * This is set in onCreate before registerHandlers reads it; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ApiServiceFactory

    val appState = AppState()

    /**
     * This is read again on each access, so every handler and every caller gets the same
     * process-wide default bus.
     */
    val eventBus: EventBus get() = EventBus.getDefault()

    override fun onCreate() {
        super.onCreate()
        PreferencesStore.init(this)
        component = ApiServiceFactory(this)
        // The supplier runs each time a token is needed, so requests carry the token of the user
        // logged in at that moment, or null when there is none.
        component.accessToken = Supplier { UserSession.getUser()?.token }
        // The handlers are in place before the configuration fetch starts, so none of them waits
        // for it.
        registerHandlers()
        val remoteConfig = ViewUtils.remoteConfig
        remoteConfig.setDefaultsAsync(this, R.xml.remote_config_defaults)
        // The completion listener runs on the remote configuration's executor, not on the main
        // thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(remoteConfig.executor, KindListener(this, 8))
    }

    /**
     * This replaces ViewUtils.remoteValues wholesale; when the activated result is null, the
     * values become an empty JSON object.
     */
    override fun onActivated() {
        // A copy: a screen that changes its values leaves the activated configuration as it is.
        ViewUtils.remoteValues = org.json.JSONObject(ViewUtils.remoteConfig.activatedConfigs.get().result?.toString() ?: "{}")
    }

    private fun registerHandlers() {
        // The bus outlives an Application (one per process on a device, one per test here): the
        // handlers of an earlier one leave it first, so that each request is sent once.
        handlers.forEach { if (eventBus.isRegistered(it)) eventBus.unregister(it) }
        // The list is cleared only after unregistering, so from here on it holds only this
        // instance's handlers.
        handlers.clear()
        // Every API below is created from this one builder on the base_url resource.
        val main = component.serviceBuilder(R.string.base_url, 60)

        // The handlers built with apply get their API and bus through properties and do not
        // register themselves; the final loop registers them.
        handlers += VehicleEventHandler().apply {
            vehicleApi = main.create(VehicleApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += SsaEventHandler().apply {
            service = main.create(CityApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += HistoryEventHandler().apply {
            historyApi = main.create(HistoryApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += MonthlyParkingHandler().apply {
            service = main.create(FuelingApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += ApiEventSubscriber().apply {
            api = main.create(MonthlyParkingApi::class.java)
            bus = this@App.eventBus
        }

        handlers += ActionEventHandler().apply {
            api = main.create(ActionApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += TicketEventHandler().apply {
            api = main.create(VehicleDebitsApi::class.java)
            bus = this@App.eventBus
        }

        handlers += FineAppealEventHandler().apply {
            api = main.create(FineAppealApi::class.java)
            bus = this@App.eventBus
        }

        handlers += ParkingEventHandler().apply {
            service = main.create(ParkingServiceApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += ParkingAccessEventHandler().apply {
            service = main.create(ParkingApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += ServiceEventHandler().apply {
            service = main.create(BookingApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += TypesEventHandler().apply {
            typesApi = main.create(TypesApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += FuelOrderEventHandler().apply {
            api = main.create(OrderApi::class.java)
            eventBus = this@App.eventBus
        }

        // This handler takes two APIs: an ActionApi of its own, separate from the one given to
        // ActionEventHandler, and an ApiService for vehicles.
        handlers += InsurerEventHandler().apply {
            api = main.create(ActionApi::class.java)
            vehicles = main.create(ApiService::class.java)
            eventBus = this@App.eventBus
        }

        handlers += PaymentEventHandler().apply {
            api = main.create(ChargebackApi::class.java)
            bus = this@App.eventBus
        }

        handlers += ServiceEventHandlerB().apply {
            service = main.create(ParkingApi::class.java)
            eventBus = this@App.eventBus
        }

        handlers += PaymentEventSubscriber().apply {
            apiService = main.create(RegularizationApi::class.java)
            eventBus = this@App.eventBus
        }

        // ApiService is created three times here, for InsurerEventHandler, PaymentContext and
        // ApiEventHandler, each call to the same builder.
        handlers += PaymentContext().apply {
            api = main.create(ApiService::class.java)
            bus = this@App.eventBus
        }

        // These register themselves.
        handlers += ReceiptEventHandler(main.create(ReceiptApi::class.java), eventBus)
        handlers += ApiEventHandler3(main.create(TollTagApi::class.java), eventBus)
        handlers += OrderEventHandler(this, main.create(ActivationApi::class.java), eventBus)
        handlers += AppVersionChecker(main.create(AppVersionApi::class.java), eventBus)
        handlers += ApiEventHandler(this, main.create(ApiService::class.java), eventBus)

        // Handlers that registered themselves in their constructors are skipped by the
        // isRegistered check; registering an object EventBus already holds throws, so without the
        // check those five would fail.
        handlers.filterNot { eventBus.isRegistered(it) }.forEach { eventBus.register(it) }
    }

    /**
     * Being static, the list is shared by every App instance, which is what lets the next onCreate
     * find and unregister the handlers left by the previous one.
     */
    companion object {
        /** The handlers on the bus now. */
        @JvmField
        val handlers = ArrayList<Any>()
    }
}
