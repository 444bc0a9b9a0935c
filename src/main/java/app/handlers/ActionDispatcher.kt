/*
 * Adapts one object to many unrelated listener, callback and helper interfaces: each instance
 * holds a single `target`, and most methods cast that target to the type their role needs before
 * delegating to it. The `kind` chosen at construction picks the initial target in one constructor
 * and picks branches in the success, failure and `toString` methods. Fueling API wrappers turn any
 * thrown error into a `Failure` value. The image helpers read the memory cache and build the keys
 * that the cache check compares against. The screen-path methods store a URI and a timestamp in
 * preferences, and later read that timestamp back to judge session expiry.
 */
package app.handlers

import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsConnectorImpl
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import menupanel.AppCompatDelegateImpl
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.drawerlayout.widget.DrawerLayout
import api.FuelingApi
import app.callbacks.CallbackHolder
import app.change.ChangeListener
import app.codec.CodecState
import app.dispatch.PendingTask
import app.flow.Callback2
import app.fragments.FragmentCallback
import app.fragments.FragmentHandle
import app.measurement.MeasurementSettings
import app.measurement.MonthlyScreenKt
import api.toResult
import app.payment.sheet.SheetListener
import app.platform.ModelSupport
import common.ErrorEvent
import api.ApiResult.Failure
import app.rules.Applicable
import app.rules.Rule
import app.state.BufferIoUtils
import app.state.ViewUtils
import app.support.wrapper.ComponentHolder
import app.tasks.FailureListener
import app.tasks.SuccessCallback
import app.tasks.ThreadPoolCallback
import app.ui2.DismissListener
import app.ui2.MessageCallback
import app.ui2.SearchListener
import app.ui2.VehicleSelectListener
import app.vision.ModelConfig
import app.vision.ModelOptions
import app.vision.ModelType
import app.vision.TaskBuilder
import app.core4.TaskSource
import audio.EventRunnable
import audio.MediaCodecAudioRenderer
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.tag.TollTagScanActivity
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.Vehicle
import decoding.DecodeUtils
import drm.CryptoConfig
import drm.DrmEventDispatcher
import drm.DrmSessionException
import hardware.RequestService
import imageloader.EventListener
import imageloader.RealImageLoader
import imagerequest.ImageRequest
import imagerequest.Options
import imagerequest.SuccessResult
import imagesize.Pixels
import imagesize.Scale
import imagesize.Size
import imagesource.DataSource
import imageutil.RequestUtils
import interceptor.InterceptorChain
import keyer.Keyer
import load.ResourceEncoder
import mediacommon.MediaConstants
import mediautil.MediaLog
import memorycache.MemoryCacheKey
import memorycache.MemoryCacheValue
import memorycache.RealMemoryCache
import memorycache.WeakValue
import menupanel.PanelFeatureState
import menuview.MenuBuilder
import menuview.MenuCallback
import registry.EncoderEntry
import transformation.Transformation
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.Pair

/**
 * An instance is meant for one role: calling a method whose cast does not match the stored target
 * throws ClassCastException, and `target!!` throws NullPointerException while the target is null.
 */
class ActionDispatcher : MessageCallback, Applicable, VehicleSelectListener, ChangeListener,
    AccessibilityViewCommand, TaskSource, SheetListener, SearchListener, FragmentCallback, DismissListener, CallbackHolder,
    MenuCallback, ThreadPoolCallback, FailureListener, SuccessCallback {
    /**
     * Read by the constructor, `onFailure(Throwable)`, `onSuccess` and `toString` to choose a
     * branch; it never changes after construction.
     */
    val kind: Int
    var target: Any? = null

    /**
     * Kind 28 starts with an empty ArrayList that `findFactory` scans, and kind 29 starts with a
     * CountDownLatch of count 1 that the latch callbacks release. Every other kind starts with a
     * LinkedHashMap that `putAllBundleValues` fills.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            28 -> ArrayList<Any?>()
            29 -> CountDownLatch(1)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * The flag is not used, and the target stays null until it is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The target is a read-only view of the given list, so changes the caller later makes to that
     * list still show through it.
     */
    constructor(list: ArrayList<*>) {
        kind = 22
        target = Collections.unmodifiableList(list)
    }

    /**
     * The extra argument is ignored.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Hands the error text to the activity's static search routine.
     */
    override fun showError(error: String?) {
        InsurerQuoteSearchVehicleModelActivity.searchModels(target!! as InsurerQuoteSearchVehicleModelActivity, error)
    }

    /**
     * Focus is cleared first, and then the soft keyboard is hidden using the root view's window
     * token.
     */
    override fun clearResults() {
        val insurerQuoteSearchVehicleModelActivity = target!! as InsurerQuoteSearchVehicleModelActivity
        insurerQuoteSearchVehicleModelActivity.binding.searchView.clearFocus()
        val inputMethodManager = insurerQuoteSearchVehicleModelActivity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(insurerQuoteSearchVehicleModelActivity.binding.root.windowToken, 0)
    }

    /**
     * After logging, the error is posted to the renderer's event dispatcher handler; when that
     * handler is null, the event is dropped.
     */
    fun onAudioSinkError(audioSinkError: Exception?) {
        MediaLog.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val audioRendererEventListener = (target!! as MediaCodecAudioRenderer).eventDispatcher
        val handler = audioRendererEventListener.handler
        handler?.post(EventRunnable(audioRendererEventListener, audioSinkError, 8))
    }

    /**
     * Returns false, and leaves the drawer alone, when the drawer is closed or its lock mode
     * equals 2. Otherwise it closes the drawer with animation and returns true.
     */
    override fun perform(drawerView: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = target!! as DrawerLayout
        return if (!drawerLayout.isDrawerOpen(drawerView) || drawerLayout.getDrawerLockMode(drawerView) == 2) {
            false
        } else {
            drawerLayout.closeDrawer(drawerView, true)
            true
        }
    }

    override fun onDismiss2() {}
    override fun showHint(hint: String?) {}
    /**
     * Returns whatever `toResult` yields for the created order. Any Throwable from the call or the
     * conversion becomes a `Failure` wrapping an ErrorEvent.
     */
    suspend fun submitFuelOrder(request: FuelOrderRequest): Any {
        return try {
            (target!! as FuelingApi).createFuelingOrder(request).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Copies each entry into the target LinkedHashMap. A null map or a null key throws
     * NullPointerException. Null values are stored as they are. Primitive arrays are boxed, so an
     * IntArray [1, 2] is stored as Array<Int> [1, 2]. Any other unsupported type, such as a List,
     * throws IllegalArgumentException, and the entries copied before it stay in the map.
     */
    fun putAllBundleValues(content: HashMap<String?, Any?>?) {
        Objects.requireNonNull(content)
        for ((key, value) in content!!) {
            Objects.requireNonNull(key)
            val linkedHashMap = target!! as LinkedHashMap<String?, Any?>
            var value = value
            if (value != null) {
                val type = value::class
                if (type !in listOf(
                        Boolean::class,
                        Byte::class,
                        Int::class,
                        Long::class,
                        Float::class,
                        Double::class,
                        String::class,
                        Array<Boolean>::class,
                        Array<Byte>::class,
                        Array<Int>::class,
                        Array<Long>::class,
                        Array<Float>::class,
                        Array<Double>::class,
                        Array<String>::class)
                ) {
                    // Primitive arrays are stored as boxed arrays.
                    when (type) {
                        BooleanArray::class -> value = (value as BooleanArray?)!!.toTypedArray()
                        ByteArray::class -> value = (value as ByteArray?)!!.toTypedArray()
                        IntArray::class -> value = (value as IntArray?)!!.toTypedArray()
                        LongArray::class -> value = (value as LongArray?)!!.toTypedArray()
                        FloatArray::class -> value = (value as FloatArray?)!!.toTypedArray()
                        DoubleArray::class -> value = (value as DoubleArray?)!!.toTypedArray()
                        else -> throw IllegalArgumentException("Key $key has invalid type $type")
                    }
                }
            }
            // A repeated key overwrites the earlier value but keeps its original insertion
            // position.
            linkedHashMap[key] = value
        }
    }


    /**
     * The params map is cast to the String-keyed type the API expects; the error handling matches
     * `submitFuelOrder`.
     */
    suspend fun sendWithParams(sessionId: Long?, params: HashMap<String?, Any?>?): Any {
        return try {
            (target!! as FuelingApi).updateFuelingSession(sessionId, params as HashMap<String, Any?>?).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Delegates to the given rule, matching it against the target rule.
     */
    override fun isApplicable(rule: Rule): Boolean {
        return rule.matches(target as Rule?)
    }

    fun onPanelEvent(data: DrmEventDispatcher?) {}
    /**
     * Unlike the other fueling wrappers, this one tags both its result and its failure with
     * ViewUtils instead of BufferIoUtils.
     */
    suspend fun fetchFuelCode(request: FuelCodeRequest): Any {
        return try {
            (target!! as FuelingApi).startFueling(request).toResult(ViewUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(ViewUtils::class.java, null, e))
        }
    }

    /**
     * The scheduler checks run before anything else, and nothing is stored while tracking is
     * disabled. The URI is built only for a non-empty bundle: an empty path becomes "auto", so
     * path "" with params {a="1"} yields "auto?a=1". An empty bundle stores nothing, and a null
     * bundle throws.
     */
    fun trackScreenPath(params: Bundle?, path: String?) {
        val monthlyScreenKt = target!! as MonthlyScreenKt
        val firebaseAnalytics = monthlyScreenKt.scheduler
        var finalPath = path
        val preferencesHelper = monthlyScreenKt.preferences
        MonthlyScreenKt.ensureActive(firebaseAnalytics)
        firebaseAnalytics.checkOnWorkerThread()
        if (monthlyScreenKt.isDisabled()) {
            return
        }
        var uri: String? = null
        if (!params!!.isEmpty) {
            // When params are present, a null path throws here.
            if (finalPath!!.isEmpty()) {
                finalPath = "auto"
            }
            val builder = Uri.Builder()
            builder.path(finalPath)
            // Each value is read with `getString`, so only String entries come through as their
            // text.
            for (key in params.keySet()) {
                builder.appendQueryParameter(key, params.getString(key))
            }
            uri = builder.build().toString()
        }
        // The URI and the current wall-clock time are saved together, and `isSessionExpired` later
        // compares against that time.
        if (!TextUtils.isEmpty(uri)) {
            MonthlyScreenKt.ensureInitialized(preferencesHelper)
            preferencesHelper.screenUri.set(uri)
            Objects.requireNonNull(monthlyScreenKt.clock)
            preferencesHelper.screenUriTime.set(System.currentTimeMillis())
        }
    }

    /**
     * True only when a session time is stored and the elapsed time strictly exceeds the configured
     * timeout. For example, a stored time of 1000, a current time of 5000 and a timeout of 3000
     * give 4000 > 3000, so the session is expired; an elapsed time of exactly 3000 is not expired.
     */
    fun isSessionExpired(): Boolean {
        if (hasSession()) {
            val monthlyScreenKt = target!! as MonthlyScreenKt
            Objects.requireNonNull(monthlyScreenKt.clock)
            val now = System.currentTimeMillis()
            val preferencesHelper = monthlyScreenKt.preferences
            MonthlyScreenKt.ensureInitialized(preferencesHelper)
            val lastUsedAt: Long = preferencesHelper.screenUriTime.get()
            val elapsed = now - lastUsedAt
            val sessionDuration: Long = monthlyScreenKt.config.getLong(null, MeasurementSettings.SCREEN_URI_TIMEOUT)
            return elapsed > sessionDuration
        }
        return false
    }

    /**
     * A stored time of zero or less means no screen URI was ever recorded.
     */
    fun hasSession(): Boolean {
        val monthlyScreenKt = target!! as MonthlyScreenKt
        val preferencesHelper = monthlyScreenKt.preferences
        MonthlyScreenKt.ensureInitialized(preferencesHelper)
        return preferencesHelper.screenUriTime.get() > 0L
    }

    fun onAdEvent(data: DrmEventDispatcher?) {}
    fun detach(eventTarget: Any?) {}
    /**
     * Clears the dialog's loading state.
     */
    override fun onRetry() {
        (target!! as ProductBuyDialog).setLoading(false)
    }

    /**
     * Cancels the fueling session identified by `code` through the API, with the same error
     * wrapping as the other fueling calls.
     */
    suspend fun loadFuelPrice(code: Long?): Any {
        return try {
            (target!! as FuelingApi).cancelFuelingSession(code).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Fetches the fueling order for the given id.
     */
    suspend fun loadProduct(orderId: Long?): Any {
        return try {
            (target!! as FuelingApi).fetchFuelingOrder(orderId).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * When `menu` is a submenu, it finds the panel that owns the root menu, reports that panel
     * closed with the root menu, and then closes it with the flag set to true. When `menu` is the
     * root, the panel is closed with `isExpanded` passed through. If no panel owns the menu,
     * nothing happens.
     */
    override fun onMenuPanelChanged(menu: MenuBuilder, isExpanded: Boolean) {
        val activity = target!! as AppCompatDelegateImpl
        val rootMenu: MenuBuilder? = menu.getRootMenu()
        var toggledMenu: MenuBuilder? = if (rootMenu != menu) {
            rootMenu
        } else {
            menu
        }
        var panel: PanelFeatureState? = null
        // A null panel array gives a count of zero, so the search finds nothing.
        val panels: kotlin.Array<PanelFeatureState?>? = activity.mPanels
        val N: Int =
            if (panels != null) panels.size else 0
        for (i in 0 until N) {
            val p: PanelFeatureState? = panels!![i]
            if (p != null && p.menu === toggledMenu) {
                panel = p
                break
            }
        }
        if (panel != null) {
            if (rootMenu != menu) {
                activity.callOnPanelClosed(panel.featureId, panel, rootMenu)
                activity.closePanel(panel, true)
            } else {
                activity.closePanel(panel, isExpanded)
            }
        }
    }

    /**
     * Stores the message in the dialog's intent under the "tfa" extra.
     */
    override fun showMessage(str: String) {
        (target!! as ProductBuyDialog).intent.putExtra("tfa", str)
    }

    /**
     * Fetches the fueling receipt for the given transaction id.
     */
    suspend fun loadVehicle(transactionId: Long?): Any {
        return try {
            (target!! as FuelingApi).getFuelingReceipt(transactionId).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    override fun onVehicleSelected(vehicleId: Long?) {
        (target!! as FuelControlDashboardActivity).selectVehicle(vehicleId)
    }

    override fun onAddVehicle() {
        (target!! as FuelControlDashboardActivity).openAddVehicle()
    }

    /**
     * Fetches the fueling status for the given id.
     */
    suspend fun loadAnnouncement(packExpenseId: Long?): Any {
        return try {
            (target!! as FuelingApi).getFuelingStatus(packExpenseId).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Synchronized on this instance. It returns the encoder of the first entry whose resource
     * class is the given class or one of its supertypes, so list order decides the result. With
     * entries [Object, Bitmap], a Bitmap query returns the Object entry's encoder. Returns null
     * when no entry matches.
     */
    @Synchronized
    fun findFactory(viewModelClass: Class<*>): ResourceEncoder? {
        val N = (target!! as ArrayList<*>).size
        for (i in 0 until N) {
            val candidate = (target!! as ArrayList<*>)[i] as EncoderEntry
            if (candidate.resourceClass.isAssignableFrom(viewModelClass)) {
                return candidate.encoder
            }
        }
        return null
    }

    /**
     * Forwards the bundle to the analytics connector with the fixed origin and event name shown.
     */
    override fun logAnalyticsEvent(params: Bundle?) {
        (target!! as AnalyticsConnectorImpl).logEvent("clx", "_ae", params)
    }

    /**
     * The selection is stored before the dashboard reloads, so the reload sees the new vehicle.
     */
    override fun onVehicleChosen(vehicle: Vehicle?) {
        val fuelControlDashboardActivity = target!! as FuelControlDashboardActivity
        fuelControlDashboardActivity.selectedVehicle = vehicle
        fuelControlDashboardActivity.loadDashboard(true)
    }

    /**
     * Only checks the id: a null id throws, and nothing else happens.
     */
    override fun onTagSelected(tagId: String?) {
        Objects.requireNonNull(tagId!!)
    }

    /**
     * Releases anyone waiting on the latch; with a count of 1, later countdowns have no further
     * effect.
     */
    override fun onCanceled() {
        (target!! as CountDownLatch).countDown()
    }

    override fun onDismiss() {
        (target!! as TollTagScanActivity).scanning.set(false)
    }

    /**
     * Kind 13 closes the pending task whatever the error is. For other kinds, only a
     * TimeoutException is passed on as a failure; any other error completes the callback with an
     * empty list.
     */
    override fun onFailure(error: Throwable?) {
        when (kind) {
            13 -> (target!! as PendingTask).close()
            else -> if (error is TimeoutException) {
                (target!! as Callback2).fail(error)
            } else {
                (target!! as Callback2).complete(Collections.emptyList<Any?>())
            }
        }
    }

    /**
     * For kind 13 the value is only cast to Void?. Kind 27 copies the list before completing, so
     * later changes to the source list do not reach the callback. Every other kind releases the
     * latch.
     */
    override fun onSuccess(next: Any?) {
        when (kind) {
            13 -> next as Void?
            27 -> {
                val paymentDialogData = ArrayList(next as List<*>)
                (target!! as Callback2).complete(paymentDialogData)
            }
            else -> (target!! as CountDownLatch).countDown()
        }
    }

    /**
     * Returns null when memory-cache reads are disabled. Otherwise it tries the strong cache, then
     * the weak cache, and returns the hit only if it fits the requested config and size.
     */
    fun readFromMemoryCache(
        requestService: ImageRequest,
        cacheKey: MemoryCacheKey,
        size: Size, scale: Scale
    ): MemoryCacheValue? {
        if (requestService.memoryCachePolicy.readEnabled) {
            // A null cache from the lazy holder means no lookup is made and the method returns
            // null.
            val strongGroup: RealMemoryCache? = (target!! as RealImageLoader).memoryCacheLazy.value as RealMemoryCache?
            var cached: MemoryCacheValue? = null
            if (strongGroup != null) {
                cached = strongGroup.strongMemoryCache.get(cacheKey)
                if (cached == null) {
                    val weakGroup = strongGroup.weakMemoryCache
                    // The weak cache is scanned while holding its own lock, so other users of that
                    // lock wait for the scan and the cleanup.
                    synchronized(weakGroup) {
                        val scales = weakGroup.cache[cacheKey]
                        if (scales != null) {
                            val N = scales.size
                            var i = 0
                            while (i < N) {
                                val s: WeakValue = scales[i]
                                // Entries whose bitmap has been garbage-collected are skipped, and
                                // the first live one wins.
                                val bitmap: Bitmap? = s.bitmap.get()
                                val result: MemoryCacheValue? =
                                    if (bitmap != null) MemoryCacheValue(bitmap, s.extras) else null
                                if (result != null) {
                                    cached = result
                                    break
                                }
                                i++
                            }
                            // The counter is compared before it is incremented, and it only moves
                            // when the key has entries. `cleanUp` runs once the prior count
                            // reaches 10.
                            if (weakGroup.operationsSinceCleanUp++ >= 10) {
                                weakGroup.cleanUp()
                            }
                        }
                    }
                }
            }
            val memoryCacheValue = cached
            if (memoryCacheValue != null) {
                // The cached bitmap is only reused when it still fits the requested config and size.
                val bitmap = memoryCacheValue.bitmap
                val config = bitmap.config
                // A bitmap with no config is checked as ARGB_8888; failing the hardware check
                // rejects the hit.
                val isValid: Boolean = if (RequestService.isConfigValidForHardware(
                        requestService, config ?: Bitmap.Config.ARGB_8888)
                ) {
                    val isSampled = (memoryCacheValue.extras["coil#is_sampled"] as? Boolean) ?: false
                    // A request for the original size accepts only a bitmap that was not sampled
                    // down.
                    if (size == Size.ORIGINAL) {
                        !isSampled
                    } else {
                        val transformationSize = cacheKey.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val requestedWidth = size.width
                            // A dimension that is not in pixels is treated as unbounded through
                            // Int.MAX_VALUE.
                            val dstWidth = if (requestedWidth is Pixels) requestedWidth.px else Int.MAX_VALUE
                            val requestedHeight = size.height
                            val dstHeight = if (requestedHeight is Pixels) requestedHeight.px else Int.MAX_VALUE
                            val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val allowInexactSize = RequestUtils.allowInexactSize(requestService)
                            // With inexact sizes allowed, the multiplier is capped at 1.0, and one
                            // scaled side within 1 pixel is enough. In exact mode both sides must
                            // be within 1 pixel or unbounded; for example, a destination of 100 by
                            // unbounded accepts a bitmap 101 wide of any height.
                            val sizeMatches = if (allowInexactSize) {
                                val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                                Math.abs(dstWidth - downsampleMultiplier * width) <= 1.0 ||
                                    Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE ||
                                    Math.abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE ||
                                        Math.abs(dstHeight - height) <= 1)
                            }
                            if (sizeMatches) {
                                true
                            } else {
                                // Even when the size does not match, the hit is kept unless exact
                                // size is required and the multiplier is not 1, or the multiplier
                                // exceeds 1 and the bitmap was sampled. For example, a sampled
                                // bitmap with a multiplier of 2.0 is rejected.
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    false
                }
                if (isValid) {
                    return memoryCacheValue
                }
            }
        }
        return null
    }

    /**
     * Always returns null.
     */
    fun getRequestOrNull(): CryptoConfig? {
        return null
    }

    /**
     * Fetches the fuel dashboard for the given key.
     */
    suspend fun fetchByKey(orderId: String?): Any {
        return try {
            (target!! as FuelingApi).getFuelDashboard(orderId).toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Returns the target as a session exception, or null when the target is null.
     */
    fun getListener(): DrmSessionException? {
        return target as DrmSessionException?
    }

    /**
     * Fetches the fueling home data.
     */
    suspend fun loadUserProfile(): Any {
        return try {
            (target!! as FuelingApi).getFuelingHome().toResult(BufferIoUtils::class.java)
        } catch (e: Throwable) {
            Failure(ErrorEvent(BufferIoUtils::class.java, null, e))
        }
    }

    /**
     * Only kind 21 adds the target, as a fragment handle, to the default text.
     */
    override fun toString(): String {
        return when (kind) {
            21 -> super.toString() + "{fragment=" + (target as FragmentHandle?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Always returns the nil UUID constant.
     */
    fun getSessionId(): UUID {
        return MediaConstants.UUID_NIL
    }

    /**
     * The search routine is rerun with no error. Focus then moves to the input if the search view
     * lacks it, and the keyboard opens on that input.
     */
    override fun onSearchCleared() {
        val insurerQuoteSearchVehicleModelActivity = target!! as InsurerQuoteSearchVehicleModelActivity
        InsurerQuoteSearchVehicleModelActivity.searchModels(insurerQuoteSearchVehicleModelActivity, null)
        if (!insurerQuoteSearchVehicleModelActivity.binding.searchView.hasFocus()) {
            insurerQuoteSearchVehicleModelActivity.binding.searchView.getInputText().requestFocus()
        }
        insurerQuoteSearchVehicleModelActivity.showKeyboard(insurerQuoteSearchVehicleModelActivity
            .binding.searchView.getInputText())
    }

    /**
     * Only a root menu with an action bar present notifies the window callback, and only while a
     * callback exists and the delegate is not destroyed. The method returns true in every case.
     */
    override fun onMenuPrepared(menu: MenuBuilder): Boolean {
        val appCompatDelegateImplV14 = target!! as AppCompatDelegateImpl
        if (menu === menu.getRootMenu() && appCompatDelegateImplV14.mHasActionBar) {
            val cb: Window.Callback? = appCompatDelegateImplV14.mWindow.callback
            if (cb != null && !appCompatDelegateImplV14.mDestroyed) {
                cb.onMenuOpened(108, menu)
            }
        }
        return true
    }

    /**
     * Always returns 1.
     */
    fun getDefaultFlags(): Int {
        return 1
    }

    /**
     * A key already set on the request is returned unchanged. Otherwise the first keyer whose type
     * accepts the data and which returns a non-null key supplies the base key; if none does, the
     * result is null and the image is not keyed for the memory cache.
     */
    fun buildCacheKey(
        imageService: ImageRequest,
        imagePool: Any?,
        loadImageRequest: Options,
        paletteProcessor: EventListener
    ): MemoryCacheKey? {
        // Return any existing cache key.
        val targetPool: MemoryCacheKey? = imageService.memoryCacheKey
        val transformations = imageService.transformations
        if (targetPool != null) return targetPool

        // Compute the key using the first keyer that handles the data.
        var baseKey: String? = null
        val keyers: List<Pair<Keyer, Class<*>>> = (target!! as RealImageLoader).components.keyers
        for (i in keyers.indices) {
            val (first, second) = keyers[i]
            val keyer: Keyer = first
            val type: Class<*> = second
            // The data must not be null once any keyer is registered, or this line throws.
            if (type.isAssignableFrom(imagePool!!.javaClass)) {
                baseKey = keyer.key(imagePool, loadImageRequest)
                if (baseKey != null) break
            }
        }
        if (baseKey == null) return null

        // Combine the base key with the parameter and transformation cache keys.
        val extraParameters: Map<String, String> = if (imageService.parameters.entries.isEmpty()) {
            emptyMap()
        } else {
            val parameters: MutableMap<String, String> = LinkedHashMap()
            for ((key, value) in imageService.parameters.entries) {
                // A null parameter entry throws; parameters without a memory-cache key are left
                // out of the key.
                val v = value!!
                val cacheValue: String? = v.memoryCacheKey
                if (cacheValue != null) parameters[key] = cacheValue
            }
            parameters
        }
        // With no transformations and no keyed parameters, the key carries only the base string.
        if (transformations.isEmpty() && extraParameters.isEmpty()) return MemoryCacheKey(baseKey)
        val parameters: MutableMap<String, String> = LinkedHashMap(extraParameters)
        if (!transformations.isEmpty()) {
            val N: Int = transformations.size
            // Each transformation is stored under its index. Two transformations with keys "a" and
            // "b" give the extras "coil#transformation_0"="a" and "coil#transformation_1"="b",
            // plus the size entry.
            for (i in 0 until N) {
                val t: Transformation = transformations[i]
                parameters["coil#transformation_$i"] = t.cacheKey
            }
            // The requested size text is stored so that `readFromMemoryCache` can demand an exact
            // size match for transformed results.
            parameters["coil#transformation_size"] = loadImageRequest.size.toString()
        }
        return MemoryCacheKey(baseKey, parameters)
    }

    /**
     * Picks the thick or thin model type from platform support. It then wraps the target options
     * in a holder of kind 2 and returns the builder in a CodecState with 0.
     */
    override fun getTask(): CodecState {
        val builder = TaskBuilder()
        val type = if (ModelSupport.hasThickModel()) ModelType.TYPE_THICK else ModelType.TYPE_THIN
        val codecHandler = target!! as ModelOptions
        builder.modelType = type
        builder.config = ModelConfig(ComponentHolder(2).also { it.target = codecHandler })
        return CodecState(builder, 0)
    }


    /**
     * Releases the latch whatever the kind; unlike the Throwable overload, this overload never
     * checks `kind`.
     */
    override fun onFailure(error: Exception?) {
        (target!! as CountDownLatch).countDown()
    }

    companion object {
        /**
         * Wraps the cached bitmap in a drawable that uses the request context's resources, and
         * marks the source as the memory cache. A missing disk key becomes null, a missing sampled
         * flag becomes false, and a null chain means the placeholder is reported as not cached.
         */
        @JvmStatic
        fun buildDrawableResult(
            memoryCacheKey: InterceptorChain?,
            requestService: ImageRequest,
            cacheKey: MemoryCacheKey,
            cached: MemoryCacheValue
        ): SuccessResult {
            val bitmap = cached.bitmap
            val drawable: Drawable = BitmapDrawable(requestService.context.resources, bitmap)
            return SuccessResult(
                drawable,
                requestService,
                DataSource.MEMORY_CACHE,
                cacheKey,
                cached.extras["coil#disk_cache_key"] as? String,
                (cached.extras["coil#is_sampled"] as? Boolean) ?: false,
                memoryCacheKey?.isPlaceholderCached ?: false
            )
        }
    }
}
