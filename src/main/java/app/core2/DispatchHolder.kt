/*
 * Hosts many unrelated roles in one class: each constructor fixes kind and fills first and second
 * with that role's objects, and each method casts those slots to the types its role expects. The
 * roles include routing Google Maps marker events to per-collection listeners, wrapping insurance
 * and assistance service calls into results or Failure values, a chained symbol scope whose first
 * slot points at the parent scope, analytics XML settings collected into an e0_2, a
 * current-location request that can be cancelled, an HTTP stream opened by openStream and released
 * by zzb, CameraX stream spec calculation, and crash report handling. Only the constructors,
 * accept, zzb and toString look at kind. Every other method relies on being called on a holder
 * built for its role, and a mismatch ends in a ClassCastException or a NullPointerException.
 */
package app.core2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.WorkSource
import android.util.Log
import android.util.Range
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MicroInsuranceBanner
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.P
import com.google.android.material.floatingactionbutton.Q
import com.google.android.material.floatingactionbutton.f1
import f0.a2_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import task.g2_2
import task.q2_2
import task.t2_2
import callbacks.v3_2
import app.ui2.DismissListener
import mi.b0_2
import mi.p0_2
import analytics.b3_2
import analytics.e0_2
import analytics.g3_2
import analytics.m1
import analytics.u1
import analytics.z2
import analytics.z_2
import app.presenter.s0_2
import app.presenter.u2_2
import app.presenter.y2_2
import pj.c0_2
import app.core4.ha_2
import app.core4.we_2
import y.c1_2
import app.events.ExtensionCompletedEvent
import api.toResult
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance as AssistanceDetail
import br.com.dormerix.zonaazul.model.Order as AssistanceOrder
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance as AssistanceStatus
import responses.InsuranceDetail
import responses.InsuranceListing
import responses.InsuranceSummary
import common.ErrorEvent
import api.ApiResult.Failure
import api.AssistanceApi as AssistanceService
import services.InsuranceService

// Shared holder whose behaviour depends on [kind]; [first] and [second] carry the role's state.
class DispatchHolder : SuccessContinuation<Any?, Any?>, z_2, OnCompleteListener<Any?>, u2_2, DismissListener, ki.n_2<Any?, Any?>,
    OnTokenCanceledListener, pj.j_2,
    pl.g_2, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener,
    GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowLongClickListener, nh.b_2<Any?> {

    /**
     * Untyped slot shared by all roles; its meaning depends entirely on the constructor that
     * filled it, and readers cast it without checking kind.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    /**
     * Set once per constructor; besides the first constructor, only accept (18 or other), zzb (10
     * or other) and toString (3 or other) branch on it.
     */
    @JvmField val kind: Int

    /**
     * Kinds 14, 15, 24 and 25 get role-specific initial state; every other kind starts with two
     * fresh AtomicInteger instances.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                // The pair starts at Int.MIN_VALUE, so the first trigger stores MIN_VALUE + 1.
                // Because the counter changes on every call, each new pair differs from the last
                // even when the payload repeats, and a StateFlow, which skips values equal to the
                // current one, still emits it.
                val state = MutableStateFlow<Any?>(Pair<Int, Any?>(Int.MIN_VALUE, null))
                this.first = state
                this.second = a4.v(state, 4)
            }
            // No replay and two extra buffer slots with DROP_OLDEST, so tryEmit in setLatest
            // always succeeds and never suspends; with a full buffer the oldest pending value is
            // lost.
            15 -> { this.second = MutableSharedFlow<Any?>(0, 2, BufferOverflow.DROP_OLDEST) }
            24 -> {
                // second maps each marker to its collection; forgetMarker also deletes that
                // collection from first.
                this.first = HashMap<Any?, Any?>()
                this.second = HashMap<Any?, Any?>()
            }
            25 -> {
                // Each slot holds the device quirk instance when the current device has that
                // quirk, otherwise null.
                this.first = DeviceQuirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                this.second = DeviceQuirks.get(PreviewGreenTintQuirk::class.java)
            }
            else -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }
        }
    }

    /**
     * The Boolean only separates this signature from the others and is ignored; the values are
     * stored as given.
     */
    constructor(kind: Int, firstValue: Any?, overload: Boolean, secondValue: Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Leaves first and second null for the caller to fill later.
     */
    constructor(kind: Int, overload: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 6 gives second a fresh private object, which current() locks on before returning first.
     */
    constructor(value: Any?) {
        this.kind = 6
        this.second = Any()
        this.first = value
    }

    /**
     * Unlike the kind-only constructor, this one assigns no default state besides first.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.second = null
        this.first = value
    }

    /**
     * Kind 7 collects analytics XML settings: b fills a, b and c, t sets d, and l sets e to 0 or
     * 1, so d and e stay -1 until those keys are read.
     */
    constructor(analytics: nj.o_2) {
        kind = 7
        this.first = analytics
        val config = e0_2()
        config.d = -1
        config.e = -1
        this.second = config
    }

    /**
     * Kind 5 keeps the application context rather than the passed context in both slots.
     */
    constructor(context: Context) {
        kind = 5
        b0_2.h(context)
        val call = context.getApplicationContext()
        b0_2.i(call, "Application context can't be null")
        this.first = call
        this.second = call
    }

    /**
     * Kind 9 keeps the handler built on tagManager.a's main looper in first; restartTimer posts
     * its delayed message through it.
     */
    constructor(tagManager: m1) {
        kind = 9
        this.second = tagManager
        val handler = j0_2(tagManager.a.getMainLooper(), dm.j_2(this, 3))
        Looper.getMainLooper()
        this.first = handler
    }

    /**
     * The argument order is second before first, the reverse of the four-argument constructor.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?) {
        this.kind = kind
        this.second = secondValue
        this.first = firstValue
    }

    constructor(insuranceService: InsuranceService?, assistanceService: AssistanceService?, mask: Int) {
        kind = 4
        // a set bit in mask drops the matching argument
        val service = if ((mask and 1) != 0) null else insuranceService
        // Example: mask 3 leaves both slots null, so every load and create method returns null
        // without calling a service.
        val assistance = if ((mask and 2) != 0) null else assistanceService
        this.first = service
        this.second = assistance
    }

    /**
     * Kind 26 keeps the map in first and a marker-to-collection map in second. The posted runnable
     * runs on a later main-loop turn, after this constructor has returned.
     */
    constructor(map: GoogleMap) {
        kind = 26
        HashMap<Any?, Any?>()
        this.second = HashMap<Any?, Any?>()
        this.first = map
        Handler(Looper.getMainLooper()).post(analytics.EntryView(this, 19))
    }

    /**
     * Kind 16 serves retry(), which triggers retryTarget, and j(), which goes to the adapter.
     */
    constructor(adapter: s0_2, retryTarget: DispatchHolder) {
        kind = 16
        this.second = adapter
        this.first = retryTarget
    }

    /**
     * Kind 27 only sets second; first stays null.
     */
    constructor(source: s5.c_2) {
        kind = 27
        this.second = source
    }

    /**
     * The marker is forgotten only when its collection's own set actually held it: it is then
     * dropped from the owning manager's map and removed from the map view. An unknown or
     * already-removed marker changes nothing.
     */
    fun removeMarker(marker: Any?) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        if (collection != null) {
            val manager = collection.b as DispatchHolder
            if ((collection.a as MutableSet<Any?>).remove(marker)) {
                (manager.second as HashMap<Any?, Any?>).remove(marker)
                (marker as Marker).remove()
            }
        }
    }

    /**
     * Returns null when no insurance service was kept. Otherwise the response goes through
     * toResult, and any Throwable raised by the call, a CancellationException included, comes back
     * as a Failure with an ErrorEvent for InsuranceListing instead of being thrown.
     */
    suspend fun loadListing(filters: HashMap<*, *>?): Any? {
        val service = this.first as InsuranceService? ?: return null
        return try {
            service.fetchListing(filters as HashMap<String, Any>?).toResult(InsuranceListing::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(InsuranceListing::class.java, null, e))
        }
    }

    /**
     * Reads the current pair and bumps its counter. For example, (5, a) becomes (6, value), so a
     * StateFlow collector sees the value even if it equals a.
     */
    fun trigger(value: Any?) {
        val state = this.first as MutableStateFlow<Any?>
        val next = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, value)
        state.value = next
    }

    /**
     * first always keeps the latest argument, null included, but only non-null values are emitted
     * to collectors.
     */
    fun setLatest(value: y2_2?) {
        this.first = value
        if (value != null) {
            (this.second as MutableSharedFlow<Any?>).tryEmit(value)
        }
    }

    @Throws(IOException::class)
    fun openStream(url: String?): InputStream? {
        // The connect and read timeouts are each 20000 ms.
        val httpURLConnection = URL(url).openConnection() as HttpURLConnection
        httpURLConnection.setReadTimeout(20000)
        httpURLConnection.setConnectTimeout(20000)
        // The connection is stored before the request is made, so zzb can disconnect it whatever
        // status comes back.
        this.first = httpURLConnection
        val responseCode: Int = httpURLConnection.getResponseCode()
        // Only status 200 returns a stream; it is also kept in second so zzb can close it later.
        if (responseCode == 200) {
            val inputStream: InputStream = httpURLConnection.getInputStream()
            this.second = inputStream
            return inputStream
        }
        val string: String = "Bad response: " + responseCode
        // 503 throws b3_2 with the message, for example "Bad response: 503". A 404 and every other
        // non-200 code are handed to different lw.i_2 calls, and both paths return null.
        if (responseCode != 404) {
            if (responseCode == 503) {
                throw b3_2(string)
            }
            lw.i_2.t(string)
            return null
        }
        lw.i_2.i(string)
        return null
    }

    fun current(): Any? {
        // waits for any current holder of the lock before reading
        synchronized(this.second!!) {}
        return this.first
    }

    /**
     * Looks in this scope first and then walks the parent chain held in first. A name mapped to
     * null still counts as present and yields null, and an exception is thrown only when no scope
     * in the chain has the name.
     */
    fun getSymbol(name: String?): g3_2? {
        val symbols = this.second as HashMap<String?, g3_2?>?
        if (symbols != null && symbols.containsKey(name)) {
            return symbols.get(name)
        }
        val parent = this.first as DispatchHolder?
        if (parent != null) {
            return parent.getSymbol(name)
        }
        throw IllegalStateException("Trying to get a non existent symbol: " + name)
    }

    /**
     * Removing any queued message 1 for the token before re-sending keeps at most one pending, so
     * each call pushes the deadline back to 1800000 ms, that is 30 minutes, from now.
     */
    fun restartTimer() {
        val handler = this.first as j0_2
        val token = m1.l
        handler.removeMessages(1, token)
        handler.sendMessageDelayed(handler.obtainMessage(1, token), 1800000L)
    }

    /**
     * Always writes into this scope and creates the map on first use, so a same-named symbol in a
     * parent is shadowed rather than changed.
     */
    fun defineSymbol(name: String?, value: g3_2?) {
        if (this.second == null) {
            this.second = HashMap<String?, g3_2?>()
        }
        (this.second as HashMap<String?, g3_2?>).put(name, value)
    }

    /**
     * The name is fixed to gtm.globals.eventName, and containsSymbol is checked through b0_2.k
     * first. Only the nearest definition is removed, so a shadowed outer one becomes visible
     * again.
     */
    fun removeSymbol() {
        b0_2.k(containsSymbol("gtm.globals.eventName"))
        val symbols = this.second as HashMap<String?, g3_2?>?
        if (symbols != null && symbols.containsKey("gtm.globals.eventName")) {
            symbols.remove("gtm.globals.eventName")
            return
        }
        (this.first as DispatchHolder).removeSymbol()
    }

    /**
     * Unlike defineSymbol, this changes the nearest scope that already has the name. For example,
     * a name defined only in the parent is overwritten there, not added here.
     */
    fun updateSymbol(name: String?, value: g3_2?) {
        val symbols = this.second as HashMap<String?, g3_2?>?
        if (symbols != null && symbols.containsKey(name)) {
            symbols.put(name, value)
            return
        }
        val parent = this.first as DispatchHolder?
        if (parent != null) {
            parent.updateSymbol(name, value)
            return
        }
        throw IllegalStateException("Trying to modify a non existent symbol: " + name)
    }

    /**
     * Same parent walk as getSymbol, but a missing name gives false instead of an exception.
     */
    fun containsSymbol(name: String?): Boolean {
        val symbols = this.second as HashMap<String?, g3_2?>?
        if (symbols != null && symbols.containsKey(name)) {
            return true
        }
        val parent = this.first as DispatchHolder?
        if (parent != null) {
            return parent.containsSymbol(name)
        }
        return false
    }

    /**
     * Deliberately does nothing for this role.
     */
    override fun T(s: String?, s1: String?) {}

    override fun a(): Int {
        return (this.second as ExtendedFloatingActionButton).Q
    }

    /**
     * Kind 18 hands its listener holder and LocationRequest directly to the client. Every other
     * kind runs a current-location request, preferring a direct service call and otherwise falling
     * back to a single-update location request.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        when (kind) {
            18 -> {
                val listenerHolder = this.first as l4_2
                val request = this.second as LocationRequest
                (client as pj.m).C(listenerHolder, request, taskSource as TaskCompletionSource<Any?>)
                return
            }
            else -> {
                val currentRequest = this.first as yj.a_2
                val cancellationToken = this.second as CancellationToken?
                val locationClient = client as pj.m
                val completionSource = taskSource as TaskCompletionSource<Any?>
                // When the client reports no features, the direct call is skipped and the fallback
                // path runs.
                val features = locationClient.j()
                if (features != null) {
                    var cancelToken: mi.l_2? = null
                    var feature: ii.c_2? = null
                    for (candidate in features) {
                        if ("get_current_location" == candidate.a) {
                            feature = candidate
                            break
                        }
                    }
                    // The direct call is used only when the get_current_location feature exists
                    // and its U() value is at least 2.
                    if (feature != null && feature.U() >= 2L) {
                        val service = locationClient.t() as c0_2
                        val callback = pj.g_2(completionSource)
                        val data = service.S()
                        pj.d_2.c(data, currentRequest)
                        pj.d_2.d(data, callback)
                        // The request goes out as transaction 87. Any strong binder in the reply
                        // becomes the cancel token, and queryLocalInterface supplies the local
                        // object when the binder lives in this process, otherwise a p0_2 proxy.
                        val reply = service.T(data, 87)
                        val binder = reply.readStrongBinder()
                        if (binder != null) {
                            val local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            cancelToken = if (local is mi.l_2) local
                            else p0_2(binder, "com.google.android.gms.common.internal.ICancelToken", 3)
                        }
                        // The reply is recycled only after its binder has been read.
                        reply.recycle()
                        // Cancelling the caller's token is forwarded through v3_2 with
                        // cancelToken, which stays null when the reply carried no binder.
                        if (cancellationToken != null) {
                            cancellationToken.onCanceledRequested(v3_2(cancelToken, 24))
                        }
                        return
                    }
                }
                // Fallback path: the listener wrapper is registered through i4.e_2, and its key is
                // kept in listenerKey so the registration can be removed if the caller cancels.
                val listener = pj.e_2(locationClient, completionSource)
                val executor = pj.x_2.INSTANCE
                b0_2.i(executor, "Executor must not be null")
                val holder = i4.e_2(executor, listener)
                val listenerKey = holder.b as ki.k_2
                // The kind 21 holder carries the registration, returned by zza_3, and the caller's
                // completion source, which zzb completes with null.
                val locationCallback = DispatchHolder(21, holder, false, completionSource)
                val resultSource = TaskCompletionSource<Any?>()
                val priority = currentRequest.c
                yj.g_2.a(priority)
                val durationMillis = currentRequest.d
                // Checked in order: durationMillis must be positive, granularity 0, 1 or 2,
                // maxUpdateAgeMillis -1 or non-negative, and the throttle behavior 0, 1 or 2.
                b0_2.a("durationMillis must be greater than 0", durationMillis > 0L)
                val granularity = currentRequest.b
                val granularityValid = granularity == 0 || granularity == 1 || granularity == 2
                b0_2.c(granularityValid, "granularity %d must be a Granularity.GRANULARITY_* constant", granularity)
                val maxUpdateAgeMillis = currentRequest.a
                b0_2.a(
                    "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                    maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L
                )
                val bypass = currentRequest.e
                val throttleBehavior = currentRequest.f
                val throttleValid = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
                b0_2.c(throttleValid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior)
                val packageTag = currentRequest.g
                // The package tag is kept only below API level 30; the served LocationRequest takes none, so it is not
                // passed on.
                val tag = if (Build.VERSION.SDK_INT < 30) packageTag else null
                val workSource = currentRequest.h
                var fastestInterval = 0L
                if (0L == -1L) {
                    fastestInterval = 0L
                } else if (priority != 105) {
                    fastestInterval = Math.min(0L, 0L)
                }
                val maxWait = Math.max(0L, 0L)
                // -1 is turned into an age of 0, while any other value passes through; for
                // example, 5000 stays 5000.
                val maxUpdateAge = if (maxUpdateAgeMillis == -1L) 0L else maxUpdateAgeMillis
                val source = WorkSource(workSource)
                // Interval 0 with setMaxUpdates(1) and setWaitForAccurateLocation(true) asks for
                // one accurate fix, limited to durationMillis.
                locationClient.C(
                    locationCallback,
                    LocationRequest.Builder(priority, 0L).setMinUpdateIntervalMillis(fastestInterval)
                        .setMaxUpdateDelayMillis(maxWait).setDurationMillis(durationMillis).setMaxUpdates(1)
                        .setMinUpdateDistanceMeters(0.0f).setWaitForAccurateLocation(true).setMaxUpdateAgeMillis(maxUpdateAge)
                        .setGranularity(granularity).zza(throttleBehavior).zzb(bypass).zzc(source).build(),
                    resultSource
                )
                // The caller's completionSource is given to lk.s_2, which listens on the
                // registration task.
                resultSource.task.addOnCompleteListener(lk.s_2(completionSource))
                if (cancellationToken != null) {
                    // Cancelling the caller's token builds a kind 20 holder, whose onCanceled
                    // removes the listener registered above by its key.
                    cancellationToken.onCanceledRequested(DispatchHolder(20, locationClient, false, listenerKey))
                }
                return
            }
        }
    }

    /**
     * String settings: ga_appName, ga_appVersion and ga_logLevel go to fields a, b and c. Any
     * other name, null included, is passed with a "not recognized" message to F0 on the analytics
     * object's e.
     */
    override fun b(b: String?, cence: String?) {
        val r_2 = this.second as e0_2
        if ("ga_appName" == b) {
            r_2.a = cence
            return
        }
        if ("ga_appVersion" == b) {
            r_2.b = cence
            return
        }
        if ("ga_logLevel" == b) {
            r_2.c = cence
            return
        }
        val oVar = (this.first as nj.o_2).e
        nj.o_2.c(oVar)
        oVar.F0(b, "String xml configuration name not recognized")
    }

    /**
     * Returning null from both adapter methods lets Google Maps draw its default info window.
     */
    override fun getInfoContents(marker: Marker): View? {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        return null
    }

    /**
     * This role does not support the call, and it always throws.
     */
    override fun d(holder: i4.e_2<*>?) {
        throw IllegalStateException()
    }

    override fun onMarkerDragStart(marker: Marker) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
    }

    override fun onMarkerDragEnd(marker: Marker) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
    }

    override fun getInfoWindow(marker: Marker): View? {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        return null
    }

    /**
     * Each call builds a new sh.g_2 from fresh clocks, the store produced by first's provider and
     * the fixed config sh.a_2.f. second is passed as the provider itself, not as a resolved value.
     */
    override fun get(): Any? {
        val clock = pm.t_2()
        val uptimeClock = p6.i_2()
        val created = (this.first as su.a_2).get()
        val provider = this.second as su.a_2
        val store = created as sh.i_2
        val config = sh.a_2.f
        return sh.g_2(clock, uptimeClock, config, store, provider)
    }

    /**
     * f1 of -1 means fill the parent: the parent's height minus its vertical padding and the
     * button's vertical margins. The measured height is used instead when the parent is not a View
     * or wraps its content, and also when f1 is 0 or -2; any other f1 is returned as is. Example:
     * parent 400 with padding 8 + 8 and margins 4 + 4 gives 376.
     */
    override fun getHeight(): Int {
        val extendedFloatingActionButton: ExtendedFloatingActionButton =
            (this.first as pe.f_2).b as ExtendedFloatingActionButton
        val extendedFloatingActionButton2: ExtendedFloatingActionButton = (this.second as ExtendedFloatingActionButton)
        val min: Int = extendedFloatingActionButton2.f1
        if (min == -1) {
            if (extendedFloatingActionButton2.getParent() !is View) {
                return extendedFloatingActionButton.getMeasuredHeight()
            }
            val parent = extendedFloatingActionButton2.getParent() as View
            val layoutParams: ViewGroup.LayoutParams? = parent.getLayoutParams()
            if (layoutParams != null && layoutParams.height == -2) {
                return extendedFloatingActionButton.getMeasuredHeight()
            }
            val paddingTop = parent.getPaddingTop()
            val padding = parent.getPaddingBottom() + paddingTop
            val margins: Int
            val marginLayoutParams = extendedFloatingActionButton2.getLayoutParams()
            if (marginLayoutParams is ViewGroup.MarginLayoutParams) {
                margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
            } else {
                margins = 0
            }
            return parent.getHeight() - margins - padding
        }
        if (min != 0 && min != -2) {
            return min
        }
        return extendedFloatingActionButton.getMeasuredHeight()
    }

    /**
     * Same fill-the-parent rule as getHeight, applied horizontally with no f1 check. Example:
     * parent 300 with padding 16 + 16 and margins 0 gives 268; a wrapping or non-View parent gives
     * size.getWidth().
     */
    override fun getWidth(): Int {
        val size = this.first as pe.f_2
        val extendedFloatingActionButton2: ExtendedFloatingActionButton = (this.second as ExtendedFloatingActionButton)
        if (extendedFloatingActionButton2.getParent() !is View) {
            return size.getWidth()
        }
        val parent = extendedFloatingActionButton2.getParent() as View
        val layoutParams: ViewGroup.LayoutParams? = parent.getLayoutParams()
        if (layoutParams != null && layoutParams.width == -2) {
            return size.getWidth()
        }
        val paddingLeft = parent.getPaddingLeft()
        val padding = parent.getPaddingRight() + paddingLeft
        val margins: Int
        val marginLayoutParams = extendedFloatingActionButton2.getLayoutParams()
        if (marginLayoutParams is ViewGroup.MarginLayoutParams) {
            margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
        } else {
            margins = 0
        }
        return parent.getWidth() - margins - padding
    }

    /**
     * Each collection keeps its own listeners, so clicks are routed to the listener of the
     * collection that owns the marker; markers outside any collection are ignored.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        if (collection != null) {
            val listener = collection.c
            if (listener != null) {
                listener.onInfoWindowClick(marker)
            }
        }
    }

    /**
     * Returning false when no collection or listener handles the click keeps the map's default
     * marker-click behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        if (collection != null) {
            val listener = collection.e
            if (listener != null) {
                return listener.onMarkerClick(marker)
            }
        }
        return false
    }

    /**
     * Kind 16 passes true to C on the adapter's c.
     */
    override fun j() {
        (this.second as s0_2).c.C(true)
    }

    /**
     * Drag updates reach only the owning collection's drag listener, if it set one.
     */
    override fun onMarkerDrag(marker: Marker) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
        if (collection != null) {
            val listener = collection.d
            if (listener != null) {
                listener.onMarkerDrag(marker)
            }
        }
    }

    /**
     * Only ga_dryRun is accepted, stored as 1 or 0; any other name goes to F0 with a "not
     * recognized" message.
     */
    override fun l(b: String?, x: Boolean) {
        if ("ga_dryRun" == b) {
            (this.second as e0_2).e = if (x) 1 else 0
            return
        }
        val oVar = (this.first as nj.o_2).e
        nj.o_2.c(oVar)
        oVar.F0(b, "Bool xml configuration name not recognized")
    }

    override fun onInfoWindowLongClick(marker: Marker) {
        val collection = (this.second as HashMap<Any?, Any?>).get(marker) as rp.a_2?
    }

    /**
     * Same shape as loadListing, but it uses the assistance service in second, so kinds built with
     * mask bit 2 set return null.
     */
    suspend fun loadAssistanceDetail(id: Long?, code: String?): Any? {
        val service = this.second as AssistanceService? ?: return null
        return try {
            service.getAssistancePreCheckout(id, code).toResult(AssistanceDetail::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(AssistanceDetail::class.java, null, e))
        }
    }

    /**
     * Merges the specs already held by attached use cases with those chosen now for the new ones.
     * When both sides have a use case, the newly chosen spec wins, and the result also carries the
     * frame rate limit.
     */
    fun calculateStreamSpecs(
        cameraMode: Int,
        cameraInfo: l0.b0_2,
        newUseCases: ArrayList<*>,
        attachedUseCases: ArrayList<*>,
        cameraConfig: l0.v,
        targetFrameRate: Range<*>,
        strict: Boolean
    ): p0.j_2 {
        val attachedSurfaces = ArrayList<Any?>()
        val cameraId: String = cameraInfo.d()
        val specsByUseCase = LinkedHashMap<Any?, Any?>()
        val useCasesBySurface = LinkedHashMap<Any?, Any?>()
        // Every attached use case must already have a spec and a resolution; it is rebuilt into a
        // surface descriptor and indexed both ways, by surface and by use case.
        for (item in attachedUseCases) {
            val useCase = item as a2_2
            val streamSpec = useCase.h
                ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")
            val combinations = this.second as y.b0_2? ?: throw IllegalStateException("Required value was null.")
            val imageFormat = useCase.g.u()
            val resolution = useCase.h?.a
                ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
            val streamUseCase = useCase.g.K()
            val surfaceCombination = combinations.b.get(cameraId) as c1_2?
            ha_2.a("No such camera id in supported combination list: " + cameraId, surfaceCombination != null)
            val sizeDefinition = surfaceCombination!!.l(imageFormat)
            val configSource = g2_2.CAPTURE_SESSION_TABLES
            val surfaceConfig = we_2.b(imageFormat, resolution, sizeDefinition, cameraMode, configSource, streamUseCase)
            val inputFormat = useCase.g.u()
            val surfaceResolution = useCase.h?.a!!
            val dynamicRange = streamSpec.c
            val captureTypes = x0.d_2.H(useCase)
            val implementationOptions = streamSpec.f
            val sessionType = useCase.g.f(q2_2.I0, 0) as Int
            val frameRate = useCase.g.f(q2_2.J0, l0.k_2.h) as Range<*>?
                ?: throw IllegalArgumentException("Required value was null.")
            val stabilization = useCase.g.f(q2_2.K0, false) as Boolean
            val attachedSurface = l0.e_2(
                surfaceConfig, inputFormat, surfaceResolution, dynamicRange, captureTypes, implementationOptions,
                sessionType, frameRate, stabilization
            )
            attachedSurfaces.add(attachedSurface)
            useCasesBySurface.put(attachedSurface, useCase)
            specsByUseCase.put(useCase, streamSpec)
        }
        val pair = android.util.Pair(specsByUseCase, useCasesBySurface)
        val surfaceToUseCase = pair.second as Map<Any?, Any?>
        // New use cases get their config pairs from p0.g_2.v. Each pair's a and b feed the use
        // case's n call below, and a use case missing from the result throws.
        val configs = p0.g_2.v(
            newUseCases, cameraConfig.f(l0.v.l0_3, t2_2.a) as t2_2, this.first as y.e0_2, targetFrameRate
        ) as HashMap<Any?, Any?>
        val newCameraId: String = cameraInfo.d()
        val suggestedSpecs = LinkedHashMap<Any?, Any?>()
        val maxFrameRate: Int
        // With no new use cases nothing is recomputed: maxFrameRate becomes Int.MAX_VALUE and only
        // the attached specs are returned.
        if (!newUseCases.isEmpty()) {
            val useCasesByConfig = LinkedHashMap<Any?, Any?>()
            val resolutionsByConfig = LinkedHashMap<Any?, Any?>()
            var cropRect: Rect? = null
            try {
                // A NullPointerException here is ignored, leaving the crop size null for the
                // resolution selector.
                cropRect = cameraInfo.e()
            } catch (e: NullPointerException) {
            }
            val cropSize = if (cropRect != null) m0.f_2.f(cropRect) else null
            val resolutionSelector = z2(cameraInfo, cropSize)
            var hasVideoUseCase = false
            for (item in newUseCases) {
                val useCase = item as a2_2
                val configPair = configs.get(useCase) as p0.f_2?
                    ?: throw IllegalArgumentException("Required value was null.")
                val useCaseConfig: q2_2 = useCase.n(cameraInfo, configPair.a, configPair.b)
                useCasesByConfig.put(useCaseConfig, useCase)
                resolutionsByConfig.put(useCaseConfig, resolutionSelector.o(useCaseConfig))
                // Any config whose C() returns 2 sets the flag passed to j.
                if (useCaseConfig.C() == 2) {
                    hasVideoUseCase = true
                }
            }
            val combinations = this.second as y.b0_2? ?: throw IllegalStateException("Required value was null.")
            val attachedSurfaceList = ArrayList<Any?>(surfaceToUseCase.keys)
            var needsSpecialHandling = false
            // The flag is set as soon as p0.g_2.z accepts one new use case.
            for (item in newUseCases) {
                if (p0.g_2.z(item as a2_2)) {
                    needsSpecialHandling = true
                    break
                }
            }
            ha_2.a("No new use cases to be bound.", !resolutionsByConfig.isEmpty())
            val surfaceCombination = combinations.b.get(newCameraId) as c1_2?
            ha_2.a("No such camera id in supported combination list: " + newCameraId, surfaceCombination != null)
            val result = surfaceCombination!!.j(
                cameraMode, attachedSurfaceList, resolutionsByConfig, hasVideoUseCase, needsSpecialHandling, strict
            )
            val specsByConfig = result.a as HashMap<Any?, Any?>
            val specsByAttached = result.b as HashMap<Any?, Any?>
            maxFrameRate = result.c
            // j's results are keyed by config, and this maps them back to their use cases; a
            // config without a spec throws.
            for (entry in useCasesByConfig.entries) {
                val value = entry.value
                val spec = specsByConfig.get(entry.key) ?: throw IllegalArgumentException("Required value was null.")
                suggestedSpecs.put(value, spec)
            }
            // Only result entries keyed by an attached surface are mapped back, using the
            // surface-to-use-case index built in the first loop.
            for (entry in specsByAttached.entries) {
                if (surfaceToUseCase.containsKey(entry.key)) {
                    val useCase = surfaceToUseCase.get(entry.key)
                        ?: throw IllegalArgumentException("Required value was null.")
                    suggestedSpecs.put(useCase, entry.value)
                }
            }
        } else {
            maxFrameRate = Int.MAX_VALUE
        }
        val attachedSpecs = pair.first as Map<Any?, Any?>
        // Attached specs go in first, so putAll lets any new suggestion replace them while the
        // attached order is kept.
        val allSpecs = LinkedHashMap<Any?, Any?>(attachedSpecs)
        allSpecs.putAll(suggestedSpecs)
        return p0.j_2(allSpecs, maxFrameRate)
    }

    /**
     * Kind 20: removes the location listener registration by its key. A RemoteException is
     * ignored, so cancellation never throws from here.
     */
    override fun onCanceled() {
        val locationClient = this.first as pj.m
        val listenerKey = this.second as ki.k_2
        try {
            locationClient.B(listenerKey, true, TaskCompletionSource<Any?>())
        } catch (unused: RemoteException) {
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val registry = this.first as nm.j_2
        val source = this.second as TaskCompletionSource<Any?>
        // The removal runs while holding registry.f, so other code that locks on it sees e change
        // in one step.
        synchronized(registry.f) {
            registry.e.remove(source)
        }
    }

    /**
     * A banner with autoOpen shows progress and runs BannerAction after 1500 ms. A banner without
     * autoOpen is placed in primarySheet and shown. With no banner, the review prompts need both
     * flags to be non-null; a null completeActivation does nothing.
     */
    override fun onDismiss() {
        val activity = this.second as ActivationDetailActivity
        val completeActivation: CompleteActivation? = (this.first as ExtensionCompletedEvent).completeActivation
        var autoOpen: MicroInsuranceBanner? = null
        val microInsurance: MicroInsurance?
        if (completeActivation != null) {
            microInsurance = completeActivation.microInsurance
        } else {
            microInsurance = null
        }
        if (microInsurance != null) {
            autoOpen = microInsurance.banner
        }
        if (autoOpen != null) {
            if (autoOpen.autoOpen) {
                activity.showProgress()
                DelayUtils.runDelayed(activity, base.BannerAction(activity, microInsurance, 1), 1500L, false)
                return
            }
            val sheet = activity.primarySheet
            if (sheet != null) {
                sheet.setBanner(autoOpen)
            }
            val shownSheet = activity.primarySheet
            if (shownSheet != null) {
                shownSheet.show()
                return
            }
        } else if (completeActivation != null) {
            activity.showReviewPrompts(completeActivation.showBrandAmbassador!!, completeActivation.npsReview!!)
        }
    }

    /**
     * Width always fills the parent. An f1 of 0 becomes wrap content (-2); any other value, -1
     * included, is used as the height.
     */
    override fun p(): ViewGroup.LayoutParams {
        val height = (this.second as ExtendedFloatingActionButton).f1
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }

    override fun q(): Int {
        return (this.second as ExtendedFloatingActionButton).P
    }

    /**
     * The empty file is named by first inside the store's directory. An IOException is only logged
     * with that name, and an existing file is left as it is.
     */
    fun createMarkerFile() {
        val txtMsg: String = this.first as String
        try {
            val fileStore = this.second as sn.c_2
            File(fileStore.c as File, txtMsg).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + txtMsg, e)
        }
    }

    /**
     * Kind 16: bumps the counter of the target's state flow, so observers react even if Unit was
     * the last value.
     */
    override fun retry() {
        (this.first as DispatchHolder).trigger(Unit)
    }

    /**
     * Returns null without an insurance service; otherwise any Throwable becomes a Failure for
     * InsuranceDetail.
     */
    suspend fun loadDetail(code: String?, flag: Boolean): Any? {
        val service = this.first as InsuranceService? ?: return null
        return try {
            service.fetchDetail(code, flag).toResult(InsuranceDetail::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(InsuranceDetail::class.java, null, e))
        }
    }

    /**
     * Only ga_dispatchPeriod is accepted, stored in d; any other name goes to F0 with a "not
     * recognized" message.
     */
    override fun t(i7_1: Int, b: String?) {
        if ("ga_dispatchPeriod" == b) {
            (this.second as e0_2).d = i7_1
            return
        }
        val oVar = (this.first as nj.o_2).e
        nj.o_2.c(oVar)
        oVar.F0(b, "Int xml configuration name not recognized")
    }

    /**
     * A null result throws at the !! check. False deletes the files matching m.r and the contents
     * of the three report directories, completes controller.q with null and returns a finished
     * task. True completes the arbiter's source and chains onSuccessTask on first using
     * controller.e.a.
     */
    override fun then(result: Any?): Task<Any?> {
        val bool1 = result as Boolean?
        val controller = this.second as m
        if (!bool1!!) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.g
            val filter = m.r
            for (file in sn.c_2.f((fileStore.c as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.m.c as sn.a_2).b
            sn.a_2.a(sn.c_2.f((reportStore.e as File).listFiles()))
            sn.a_2.a(sn.c_2.f((reportStore.f as File).listFiles()))
            sn.a_2.a(sn.c_2.f((reportStore.g as File).listFiles()))
            controller.q.setResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val arbiter = controller.b
        if (bool1) {
            (arbiter.f as TaskCompletionSource<Any?>).setResult(null)
            return (this.first as Task<Any?>).onSuccessTask(controller.e.a, k4.a_2(this, 9))
        }
        throw IllegalStateException("An invalid data collection token was used.")
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 3 prints both slots, for example ImageSize{width=..., height=...}; all other
            // kinds use the default text.
            3 -> "ImageSize{width=" + (this.first as am.j0_2) + ", height=" + (this.second as am.j0_2) + "}"
            else -> super.toString()
        }
    }

    /**
     * Needs the assistance service in second; a call failure becomes a Failure for the Order type.
     */
    suspend fun loadAssistanceById(id: Long?): Any? {
        val service = this.second as AssistanceService? ?: return null
        return try {
            service.getAssistanceOrder(id).toResult(AssistanceOrder::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(AssistanceOrder::class.java, null, e))
        }
    }

    /**
     * Always passes false as the second argument to fetchSummary.
     */
    suspend fun loadSummary(code: String?): Any? {
        val service = this.first as InsuranceService? ?: return null
        return try {
            service.fetchSummary(code, false).toResult(InsuranceSummary::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(InsuranceSummary::class.java, null, e))
        }
    }

    /**
     * Returns null when the assistance service is absent; any thrown error becomes a Failure for
     * the hired assistance type.
     */
    suspend fun loadAssistanceStatus(code: String?): Any? {
        val service = this.second as AssistanceService? ?: return null
        return try {
            service.getHiredAssistance(code).toResult(AssistanceStatus::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(AssistanceStatus::class.java, null, e))
        }
    }

    /**
     * Same as loadListing, but with no filters.
     */
    suspend fun loadDefaultListing(): Any? {
        val service = this.first as InsuranceService? ?: return null
        return try {
            service.fetchDefaultListing().toResult(InsuranceListing::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(InsuranceListing::class.java, null, e))
        }
    }

    /**
     * A null request throws at the !! check inside the try block, so it too comes back as a
     * Failure.
     */
    suspend fun createAssistanceOrder(request: AssistanceOrderRequest?): Any? {
        val service = this.second as AssistanceService? ?: return null
        return try {
            service.createAssistanceOrder(request!!).toResult(AssistanceOrder::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(AssistanceOrder::class.java, null, e))
        }
    }

    /**
     * The marker's collection, null for an unknown marker, is also used as the key removed from
     * first.
     */
    fun forgetMarker(marker: Marker?) {
        val markers = this.second as HashMap<Any?, Any?>
        val collection = markers.get(marker)
        markers.remove(marker)
        (this.first as HashMap<Any?, Any?>).remove(collection)
    }

    /**
     * Returns the location listener registration for kind 21 holders.
     */
    override fun zza_3(): i4.e_2<*>? {
        return this.first as i4.e_2<*>?
    }

    /**
     * Kind 10 closes the stream from openStream and then disconnects. A close error is reported
     * through u1.r, and the disconnect still runs. All other kinds complete second's source with
     * null.
     */
    override fun zzb() {
        when (kind) {
            10 -> {
                val connection: HttpURLConnection? = this.first as HttpURLConnection?
                try {
                    val inputStream: InputStream? = this.second as InputStream?
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (iOException: IOException) {
                    u1.r("HttpUrlConnectionNetworkClient: Error when closing http input stream: " + iOException.message, iOException)
                }
                if (connection != null) {
                    connection.disconnect()
                }
                return
            }
            else -> {
                (this.second as TaskCompletionSource<Any?>).setResult(null)
                return
            }
        }
    }

    /**
     * Returns the settings object that b, l and t fill.
     */
    override fun zza(): nj.y_2 {
        return this.second as e0_2
    }
}
