/*
 * Routes many unrelated callback, factory and accessor interfaces through one class, where each
 * method casts the shared `target` field to the single object it serves and delegates to it. The
 * `type` code fixed at construction is read only by the constructors and by `get()`; every other
 * method assumes the instance was built with a `target` of the class it casts to, and a mismatch
 * fails with a ClassCastException at the call. Two constructors create the target themselves
 * (codes 19 and 20, and the Handler form); the rest store what the caller passes.
 */
package app.core3

import analytics.AuthChecker
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.codec.CodecState
import app.core4.ResultHolders
import app.core5.AuthenticatorRules
import app.core5.UserSession
import app.di.Provider2
import app.events.VehicleLookupResult
import app.sheets.MultiHandler
import app.ui2.DismissListener
import app.ui2.RatingFieldState
import app.ui2.TripleStringListener
import app.ui2.VehicleEventListener
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.ClubeLeadRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.jalravo.ssa.R
import clients.BaseClient
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.internal.measurement.M
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.P
import com.google.android.material.floatingactionbutton.Q
import config.HashConfig
import environment.AuthEnvironment
import org.greenrobot.eventbus.EventBus
import executors.DelayedRunnable
import executors.HandlerExecutor
import factories.PayloadFactory
import futures.ResultCallback
import handlers.ResultHandler
import handles.TaskHandle
import holders.ComponentHolder
import javax.inject.Provider as ValueProvider
import io.realm.d_2
import java.lang.reflect.Type
import api.ApiResult
import api.LeadApi
import api.OtpApi
import api.toResult
import app.auth.OtpRepository
import br.com.dormerix.zonaazul.model.OTPAuth
import common.ErrorEvent
import listeners.CompletionListener
import listeners.InsetsAction
import listeners.RemoteTask
import loaders.Loader
import loaders.LoaderDefaults
import loaders.LoaderFactory
import loaders.LoaderOptions
import loaders.ResourceUriLoader
import loaders.SizedCache
import paging.PagerAccessibility
import parcels.ParcelUtils
import prompt.AuthFragment
import prompt.BiometricAuthConfig
import prompt.ShowPromptTask
import remote.RemoteApi
import remote.RemoteClient
import remote.RequestOptions
import remote.ResultBinder
import remote.ServiceProxy
import rest.CallFuture
import rest.HttpCall
import rest.ResponseAdapter
import rest.RestCall
import state.SelectionTracker
import suppliers.SuppliedPayload
import suppliers.SupplierFunction
import tasks.TaskSource
import textcore.BookingAvailabilityItems
import textcore.LoggingContext
import transport.EventDatabase

class ActionHandler :
    RemoteTask, ResultHandler, VehicleEventListener, ValueProvider<Any?>, CompletionListener, Provider2,
    DismissListener, PayloadFactory, RatingFieldState, ResponseAdapter, ResultCallback, AccessibilityViewCommand,
    TripleStringListener, LoaderFactory, OtpRepository {

    /**
     * Fixed per instance; only `get()` branches on it, taking code 5 apart from every other value.
     */
    val type: Int
    /**
     * The one collaborator all methods cast; it stays null after the int-only constructor unless
     * the code is 19 or 20.
     */
    var target: Any? = null

    /**
     * Codes 19 and 20 get a fresh SelectionTracker(14) or SizedCache(500L); any other code leaves
     * `target` null, so later casts to non-null types throw until the field is assigned.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            19 -> {
                target = SelectionTracker(14)
            }

            20 -> {
                target = SizedCache(500L)
            }
        }
    }

    /**
     * Wraps the handler in a HandlerExecutor, which `deliverResponse` later casts `target` back
     * to.
     */
    constructor(handler: Handler) {
        type = 0
        target = HandlerExecutor(2, handler)
    }

    /**
     * The first argument is not stored; only the options survive, and `accept` reads them back as
     * `target`.
     */
    constructor(
        fragmentActivity: RemoteApi?,
        cCreationContext: RequestOptions?
    ) {
        type = 6
        this.target = cCreationContext
    }

    constructor(target: Any?, i: Int) {
        type = i
        this.target = target
    }


    /**
     * Computes the next page from the `view` argument but moves the pager held by
     * PagerAccessibility, with smooth scrolling and only when that pager allows user input; for
     * example, currentItem 2 becomes 3.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        view as ViewPager2
        val accessibility: PagerAccessibility = target as PagerAccessibility
        val intValue: Int = view.currentItem + 1

        val pager: ViewPager2 = accessibility.viewPager
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(intValue, true)
            return true
        }
        return true
    }


    override fun getCollapsedHeight(): Int {
        return (target as ExtendedFloatingActionButton).Q
    }

    /**
     * The parcel is filled in a fixed order (interface token, callback binder around the
     * TaskSource, the stored options which may be null, then a null binder) before `service.M` is
     * called with 2, so any reader of this parcel must consume fields in the same order.
     */
    override fun accept(p0: Any?, p1: Any?) {
        val frame: BaseClient = p0 as RemoteClient
        val resultCallback = p1 as TaskSource
        val callbackBinder = ResultBinder(1, resultCallback)
        val service: y_2 = frame.getService() as ServiceProxy
        val cCreationContext = target as RequestOptions?
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(service.f)
        obtain.writeStrongBinder(callbackBinder)
        ParcelUtils.writeParcelable(obtain, cCreationContext)
        obtain.writeStrongBinder(null)
        service.M(obtain, 2)
    }

    /**
     * Enqueues the call and returns the CallFuture at once without waiting, so the result arrives
     * through the MultiHandler passed to `enqueue`.
     */
    override fun adapt(c: RestCall): Any {
        val httpCall = c as HttpCall
        val future = CallFuture(httpCall)
        httpCall.enqueue(MultiHandler(future, 16))
        return future
    }

    /**
     * The argument is ignored; every result triggers the same listener call on the held
     * TaskHandle.
     */
    override fun onResult(p0: Any?) {
        val handle = target as TaskHandle
        handle.listener.zzb()
    }

    /**
     * Type 5 returns the ComponentHolder stored in a HashConfig after `requireValue` checks it.
     * Every other type reads a Context from a Provider and builds a new EventDatabase on each
     * call, using a fixed name and SCHEMA_VERSION.
     */
    override fun get(): Any? {
        when (type) {
            5 -> {
                val holder: ComponentHolder? = (target as HashConfig).value as ComponentHolder?
                ResultHolders.requireValue(holder)
                return holder
            }

            else -> {
                val component: Context =
                    (target as ValueProvider<*>).get() as Context
                val version: Int = EventDatabase.SCHEMA_VERSION
                return EventDatabase("com.google.android.datatransport.events", version, component)
            }
        }
    }

    /**
     * Only selection is forwarded; passing false leaves the tracker unchanged rather than
     * deselecting.
     */
    fun setSelected(i: Int, z: Boolean) {
        val tracker = target as SelectionTracker
        if (z) {
            tracker.select(i)
        }
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Both CodecState fields are cast, so a field of any other type throws here instead of
     * reaching SuppliedPayload.
     */
    override fun createPayload(): Any {
        val codecState: CodecState = target as CodecState
        return SuppliedPayload(codecState.data as SupplierFunction?, codecState.extra as AuthChecker?)
    }

    /**
     * Width excludes the button's horizontal padding and adds P and Q; for example, 200 − 16 − 16
     * + 10 + 12 = 190.
     */
    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).run {
            measuredWidth - paddingStart - paddingEnd + P + Q
        }
    }

    override fun onVehicleSelected(id: Long?) {
        (target as BookingAvailabilityActivity).selectVehicle(id)
    }

    override fun onAddVehicle() {
        (target as BookingAvailabilityActivity).addVehicle()
    }

    /**
     * Loading is shown before any check. It is hidden again only in the no-id branch, so hiding it
     * on the posted path is left to whoever handles the event.
     */
    override fun onResult(renavam: String?, ownersDocument: String?, state: String?) {
        val newIpvaActivity = target as VehicleNewIpvaActivity
        newIpvaActivity.showLoading()
        if (newIpvaActivity.currentVehicle == null) {
            // If the activity has no vehicle yet, the session's selected vehicle is written to
            // both `currentVehicle` and the observable `selectedVehicle`, so they stay in step.
            val defaultVehicle = UserSession.getSelectedVehicle(newIpvaActivity)
            newIpvaActivity.currentVehicle = defaultVehicle
            newIpvaActivity.selectedVehicle.value = defaultVehicle
        }
        // Without a vehicle id nothing is posted and the loading is hidden again. The fields are
        // updated before the post, so subscribers reading currentVehicle see the new values.
        if (newIpvaActivity.currentVehicle?.id != null) {
            newIpvaActivity.currentVehicle?.apply {
                this.renavam = renavam
                this.state = state
                this.ownersDocument = ownersDocument
            }
            val vehicleBody =
                VehicleBody(renavam, state, ownersDocument)
            // The lookup is stored on the activity before posting, so the posted object and
            // `vehicleSelection` are the same instance.
            newIpvaActivity.vehicleSelection = VehicleLookupResult(newIpvaActivity.currentVehicle?.id, vehicleBody)
            EventBus.getDefault().post(newIpvaActivity.vehicleSelection)
        } else {
            newIpvaActivity.hideLoading()
        }
    }

    /**
     * The chosen vehicle argument is not used; the selection is re-read from UserSession, and
     * availability is reloaded with true.
     */
    override fun onVehicleChosen(vehicle: Vehicle?) {
        (target as BookingAvailabilityActivity).run {
            selectedVehicle = UserSession.getSelectedVehicle(this)
            loadAvailability(true)
        }
    }

    /**
     * Surfaces are released and the list is nulled under the session lock, so a second call finds
     * null and releases nothing twice. Only after that is the closer completed, the repository
     * notified, and the session removed under the repository's own lock.
     */
    override fun onFailure(e: Throwable) {
        val session = target as BookingAvailabilityItems
        synchronized(session.lock) {
            val list = session.surfaces
            if (list != null) {
                list.forEach {
                    it.release()
                }
                session.surfaces = null
            }
        }
        session.closer.complete()
        val loggingContext: LoggingContext = session.repository
        loggingContext.onSessionFinished(session)
        synchronized(loggingContext.lock) {
            loggingContext.sessions.remove(session)
        }
    }

    override fun onSuccess(p0: Any?) {
    }

    override fun onDismiss() {
        (target as RegisterVehicleActivity).onBackPressed()
    }

    /**
     * Both dimensions are WRAP_CONTENT, so the created view sizes itself to its content.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Runs a chain of guards, each of which logs or reports and returns, then reuses the fragment
     * under the fixed tag or adds one. Crypto and config are stored on its `contextRef` before any
     * prompt is launched. The order of the final branches matters: the credential prompt wins when
     * it is allowed and `canAuthenticate(255)` is non-zero, then a delayed prompt, and otherwise
     * the prompt is launched at once.
     */
    fun authenticate(
        crypto: l4_2?,
        config: HashConfig?
    ) {
        if ((15 and 255) == 255) {
            d_2.s("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.")
            return
        }
        // Below API 30 the call stops here whenever device credential is allowed for 15, without
        // checking whether `crypto` is null.
        if (Build.VERSION.SDK_INT < 30 && AuthenticatorRules.allowsDeviceCredential(15)) {
            d_2.s("Crypto-based authentication is not supported for device credential prior to API 30.")
            return
        }
        if (target == null) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Client fragment manager was null."
            )
            return
        }
        // Starting a fragment transaction after the state is saved is refused here, so the later
        // `commitAllowingStateLoss` runs only while the state is not saved.
        val fragmentManager: FragmentManager? = target as FragmentManager?
        if (fragmentManager?.isStateSaved == true) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Called after onSaveInstanceState()."
            )
            return
        }
        var authFragment: AuthFragment? =
            (target as FragmentManager).findFragmentByTag("androidx.biometric.BiometricFragment") as AuthFragment?
        if (authFragment == null) {
            authFragment = AuthFragment()
            val transaction = (target as FragmentManager).beginTransaction()
            transaction.add(authFragment, "androidx.biometric.BiometricFragment")
            transaction.commitAllowingStateLoss()
            (target as FragmentManager).executePendingTransactions()
        }
        val requireActivity: FragmentActivity? = authFragment.activity
        if (requireActivity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val promptConfig: BiometricAuthConfig = authFragment.contextRef
        promptConfig.cryptoObject = crypto
        promptConfig.callbackConfig = config
        if (authFragment.isCredentialAllowed()) {
            authFragment.contextRef.credentialTitle =
                authFragment.getString(R.string.confirm_device_credential_password)
        } else {
            authFragment.contextRef.credentialTitle = null
        }
        if (authFragment.isCredentialAllowed() &&
            AuthChecker(AuthEnvironment(requireActivity)).canAuthenticate(255) != 0
        ) {
            authFragment.contextRef.credentialPending = true
            authFragment.launchCredentialPrompt()
            return
        }
        // A delayed prompt is posted to the fragment's handler after 600 ms and returns, so
        // `launchPrompt` is not also called directly.
        if (authFragment.contextRef.promptDelayed) {
            authFragment.handler.postDelayed(ShowPromptTask(authFragment), 600L)
            return
        }
        authFragment.launchPrompt()
    }

    /**
     * The request is marked delivered and tagged before being handed to the executor, so the flags
     * are already set when the DelayedRunnable later runs on the handler's thread.
     */
    fun deliverResponse(
        request: CoroutineBlockOwner,
        response: ResponsePayload?,
        callback: InsetsAction?
    ) {
        request.markDelivered()
        request.addMarker("post-response")
        val executor = target as HandlerExecutor
        executor.execute(DelayedRunnable(request, response, callback, false, 15))
    }

    /**
     * Any Throwable from the call becomes a Failure carrying the request and the exception, with a
     * null response.
     */
    suspend fun submitLead(source: String?): Any? {
        val api = target as LeadApi?
        val request = ClubeLeadRequest(source)
        // A null api yields null rather than a Failure, so callers see three outcomes.
        if (api == null) {
            return null
        }
        return try {
            val response = api.submitLead(request)
            // Only an exact 200 counts as success. A 201 or 204 becomes a Failure carrying the
            // response.
            if (response.code() == 200) {
                ApiResult.Success(null)
            } else {
                ApiResult.Failure(ErrorEvent(request, response, null))
            }
        } catch (e: Throwable) {
            ApiResult.Failure(ErrorEvent(request, null, e))
        }
    }

    /** Type 4 (the OTP service): asks for the phone code; a call that does not reach the server is a Failure too. */
    override suspend fun requestCode(phone: String): ApiResult<OTPAuth?> {
        val api = target as OtpApi
        return try {
            // Only an IOException is turned into a Failure here; any other exception from the call
            // or from `toResult` propagates to the caller.
            api.requestCode(phone).toResult(phone)
        } catch (e: java.io.IOException) {
            ApiResult.Failure(ErrorEvent(phone, null, e))
        }
    }

    override fun responseType(): Type {
        return target as Type
    }

    override fun getCollapsedWidth(): Int {
        return (target as ExtendedFloatingActionButton).P
    }

    /**
     * The options argument is ignored; every loader uses the held Resources, which may be null,
     * and LoaderDefaults.DEFAULT.
     */
    override fun createResourceLoader(options: LoaderOptions): Loader {
        return ResourceUriLoader(target as Resources?, LoaderDefaults.DEFAULT)
    }
}
