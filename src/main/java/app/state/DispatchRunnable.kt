/*
 * Defers a single action until a thread runs it. `kind` chooses the action, and the two untyped
 * arguments carry the objects that action works on. `run()` casts `first` and `second` to the
 * types the chosen branch expects, so a caller that pairs a kind with the wrong argument types
 * gets a ClassCastException only when the action runs. The actions are wide-ranging: fueling
 * checkout, provider handoff, media metrics, thread-policy wrapping, future completion, audio
 * routing, insurer-quote screens, toll tags, date-format errors and sequential execution. Kind 15
 * posts a new instance with kind 16 to a handler, so those two kinds work as a chain.
 */
package app.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.webkit.WebView

import androidx.lifecycle.viewModelScope

import androidx.media3.common.AudioAttributes as AudioAttributesWrapper
import androidx.media3.exoplayer.audio.AudioCapabilities
import app.audio.AudioOutput
import app.audio.AudioSinkListener
import org.greenrobot.eventbus.EventBus
import app.concurrent.FutureCompleter
import tasks.Launcher as CoroutineLauncher
import app.datepicker.CalendarUtils
import app.datepicker.DateFormatWatcher
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig as AudioConfig
import androidx.media3.exoplayer.DecoderCounters
import app.dispatch.AnalyticsTracker
import app.executors.DelegatingFuture
import app.executors.PriorityRunnableFactory
import app.futures.AbstractResultFuture
import app.injection.DeferredProvider
import app.injection.LazyProviderSet
import app.listeners.StatusListener
import app.messages.ListenerNotifier
import app.events.ValidateTollTagEvent
import app.metrics.AnalyticsListenerEvent
import app.metrics.MediaMetricsReporter
import app.providers.ComponentProvider
import app.refs.OutputReference
import app.screens.FuelingCheckoutScreenKt
import app.serial.SequentialExecutor
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.status.StatusSource
import app.trace.TraceRecorder

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity
import br.com.dormerix.zonaazul.activity.tag.TollTagScanActivity
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.ssa.R

import com.google.firebase.messaging.r_2
import com.microsoft.clarity.k.G

import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable

import kotlin.jvm.functions.Function1

/**
 * Runs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        // Kinds 0 through 28 have their own branches; any other value reaches the last branch,
        // which removes an observer from the fueling checkout host's store.
        when (kind) {
            0 -> {
                val viewModel = first as FuelingCheckoutViewModel
                val id = (second as Order).id
                // The task is built from the view model and the order id and launched in
                // viewModelScope, so it is tied to the view model's lifetime.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, FuelingCheckoutTask(viewModel, id, null, 1), 3)
            }

            1 -> {
                val provider = first as DeferredProvider
                val delegate = second as ComponentProvider
                // Only a provider still holding the EMPTY_PROVIDER sentinel accepts a delegate; a
                // provider that already has one takes the else branch.
                if (provider.delegate === DeferredProvider.EMPTY_PROVIDER) {
                    // Under the provider's lock, the pending handler is read and cleared and the
                    // delegate is installed in one step, so the handler is taken at most once.
                    val handler = synchronized(provider) {
                        val pending = provider.handler
                        provider.handler = null
                        provider.delegate = delegate
                        pending
                    }
                    // The handler runs after the lock is released, so its code does not execute
                    // while holding the provider's monitor.
                    handler?.handle(delegate)
                } else {
                    io.realm.d_2.t("provide() can be called only once.")
                }
            }

            2 -> {
                val set = first as LazyProviderSet
                val provider = second as ComponentProvider
                synchronized(set) {
                    // Under the set's lock, the provider is queued in pending while values is
                    // still null. Once values exists, provider.get() is called at once and its
                    // result is added.
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }

            // Kinds 3 to 7 each forward one media metrics event type to the matching
            // MediaMetricsReporter method.
            3 -> MediaMetricsReporter.reportTrackChange(first as MediaMetricsReporter, second as TrackChangeEvent)
            4 -> MediaMetricsReporter.reportNetworkEvent(first as MediaMetricsReporter, second as NetworkEvent)
            5 -> MediaMetricsReporter.reportPlaybackError(first as MediaMetricsReporter, second as PlaybackErrorEvent)
            6 -> MediaMetricsReporter.reportPlaybackMetrics(first as MediaMetricsReporter, second as PlaybackMetrics)
            7 -> MediaMetricsReporter.reportPlaybackState(first as MediaMetricsReporter, second as PlaybackStateEvent)

            8 -> {
                val name = first as String?
                val value = second as String
                // Records the name and value with an empty float array.
                TraceRecorder.record(name, value, FloatArray(0))
            }

            9 -> {
                val factory = first as PriorityRunnableFactory
                val task = second as Runnable
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, and they stay in effect on that thread after the task returns.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                // A null policy leaves the thread's existing StrictMode policy unchanged.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            10 -> {
                val callable = first as Callable<*>
                val future: AbstractResultFuture = (second as FutureCompleter).future as DelegatingFuture
                // Any Exception from call() completes the future exceptionally instead of escaping
                // run(); Errors are not caught and propagate out.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            11 -> com.microsoft.clarity.i.q_2.a(first as com.microsoft.clarity.i.q_2, second as Activity)

            12 -> com.microsoft.clarity.i.q_2.a(first as com.microsoft.clarity.i.q_2, second as Function1<*, *>)

            13 -> {
                val listener = first as AudioSinkListener
                synchronized(second as DecoderCounters) {}
                val component = listener.component
                // The analytics collector is reached through the listener's component and its
                // player. The event is built from the playing period's event time.
                val collector = component.player.analyticsCollector
                // The event time is taken from the period currently playing.
                collector.sendEvent(
                    collector.createEventTime(collector.periodQueue.playingPeriod as MediaPeriodId),
                    1013,
                    AnalyticsListenerEvent(8)
                )
            }

            14 -> {
                val listener = first as AudioSinkListener
                val config = second as AudioConfig
                // Passes the audio track config to every listener held by the player through
                // ListenerNotifier.
                ListenerNotifier.notifyListeners(listener.component.player.listeners, config)
            }

            15 -> {
                val listener = first as r_2
                // A null routed device ends the action. Otherwise, kind 16 is posted to the
                // handler held in listener.d, so the follow-up runs on that handler's thread.
                val routedDevice = (second as AudioRouting).routedDevice
                if (routedDevice != null) {
                    (listener.d as Handler).post(DispatchRunnable(16, listener, routedDevice))
                }
            }

            16 -> {
                val listener = first as r_2
                val device = second as AudioDeviceInfo
                // Nothing happens while listener.e is null.
                if (listener.e != null) {
                    val receiver = ((listener.c as OutputReference).output as AudioOutput).capabilitiesReceiver
                    // Capabilities are recomputed only when the routed device differs from the one
                    // the receiver already holds. Repeated callbacks for the same device therefore
                    // cause no update.
                    if (receiver != null && device != receiver.routedDevice as AudioDeviceInfo?) {
                        receiver.routedDevice = device
                        // The new capabilities are derived from the receiver's context, its audio
                        // attributes and the newly routed device.
                        receiver.onCapabilitiesChanged(
                            AudioCapabilities.getCapabilities(
                                receiver.context as Context,
                                receiver.attributes as AudioAttributesWrapper,
                                device
                            )
                        )
                    }
                }
            }

            17 -> {
                val listeners = first as List<StatusListener>
                val source = second as StatusSource
                // Each listener receives source.status, which is read again for every listener in
                // list order.
                for (listener in listeners) {
                    listener.onStatus(source.status)
                }
            }

            18 -> {
                val activity = first as InsurerQuoteActivity
                val option = second as InsurerPaymentOption
                // Sets up the payment options sheet: the activity becomes its listener, options
                // are shown, and the option's suboptions replace the adapter items.
                val sheet = activity.paymentOptionsInsuranceBottomSheet
                val binding = sheet.binding
                sheet.listener = activity
                sheet.showOptions = true
                val adapter = sheet.adapter
                // With no adapter yet, the suboptions are not applied, but the show flag and title
                // still reach the binding.
                if (adapter != null) {
                    adapter.updateItems(option.suboptions)
                }
                binding.setShowOptions(sheet.showOptions)
                binding.setTitle(option.title)
                // The screen name is built from a path, a string resource and the activity, then
                // tracked together with the activity's screen params.
                val screenName = AnalyticsTracker.buildScreenName("checkout/payment_options/porto", R.string.screen_insurance_quote, activity)
                AnalyticsTracker.getInstance(activity).trackScreen(activity, screenName, activity.screenParams as HashMap<*, *>)
            }

            19 -> {
                val activity = first as InsurerQuoteCreatePortoCardActivity
                val quote = second as QuoteSheet
                // Binds the quote to the confirmation sheet, passing null for the three middle
                // arguments and true for the last.
                activity.confirmationBottomSheet.bindQuote(quote, null, null, null, true)
            }

            // Kinds 20 to 22 return the chosen item to the caller under SEARCH_EXTRA with
            // RESULT_OK, finish the activity, and then run its exit transition.
            20 -> with(first as InsurerQuoteSearchBankActivity) {
                intent.putExtra("SEARCH_EXTRA", second as PreferredBank)
                setResult(Activity.RESULT_OK, intent)
                finish()
                applyExitAnimation()
            }

            21 -> with(first as InsurerQuoteSearchCompanyActivity) {
                val resulttt = second as Insurer
                intent.putExtra("SEARCH_EXTRA", resulttt.name)
                // The company search also returns the insurer id and passes its comboId back.
                intent.putExtra("VALUE_INT_EXTRA", resulttt.insurerId)
                intent.putExtra("comboId", comboId)
                setResult(Activity.RESULT_OK, intent)
                finish()
                applyCloseTransition()
            }

            22 -> with(first as InsurerQuoteSearchValueActivity) {
                val fieldOption = second as FormOption
                intent.putExtra("SEARCH_EXTRA", fieldOption.text)
                // The option's text goes out as SEARCH_EXTRA and its id as VALUE_STRING_EXTRA.
                intent.putExtra("VALUE_STRING_EXTRA", fieldOption.id)
                setResult(Activity.RESULT_OK, intent)
                finish()
                applyExitAnimation()
            }

            23 -> with(first as InsurerQuoteSearchVehicleModelActivity) {
                val fipeVehicleModel = second as FipeVehicleModel
                // Choosing a model does not finish this screen. It opens the year screen through
                // yearLauncher with the comboId and the model, then logs a select_model event.
                val intent = Intent(this, InsurerQuoteVehicleYearActivity::class.java)
                intent.putExtra("comboId", comboId)
                intent.putExtra("VEHICLE_EXTRA", fipeVehicleModel)
                yearLauncher.launch(intent)
                applyForwardTransition()
                val bundle = Bundle().apply {
                    putString("name", fipeVehicleModel.brandName)
                    // A null journeyVersion is logged as an empty string.
                    putString("journey_version", journeyVersion ?: "")
                }
                AnalyticsTracker.getInstance(this).logEvent(bundle, "select_model")
            }

            24 -> G.b(first as WebView, second as G)

            25 -> com.microsoft.clarity.k.l_2.a(first as com.microsoft.clarity.k.l_2, second as Activity)

            26 -> with(first as TollTagScanActivity) {
                val serial = second as String
                // Resources are released first. Then the serial is stored, wrapped in a
                // ValidateTollTagEvent kept as expectedTag, and posted on the default EventBus.
                releaseResources()
                serialNumber = serial
                expectedTag = ValidateTollTagEvent(serial)
                EventBus.getDefault().post(expectedTag)
            }

            27 -> {
                val watcher = first as DateFormatWatcher
                val text = second as String
                val errorView = watcher.textInputLayout
                val dateFormat = watcher.dateFormat
                val context = errorView.context
                val title = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces in the text and in the example date become non-breaking spaces, so each
                // value stays unbroken when the error message wraps.
                val format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), text.replace(' ', '\u00a0'))
                // The example is today's date rendered with the watcher's own dateFormat.
                val example = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_example),
                    dateFormat.format(Date(CalendarUtils.today().timeInMillis)).replace(' ', '\u00a0')
                )
                // The error shown on the input layout has three lines: the title, the message
                // built from text, and the example date.
                errorView.error = title + "\n" + format + "\n" + example
                watcher.editText.getError()
                // After the error is set, the watcher's callback is told that the date is invalid.
                watcher.callback.onInvalidDate()
            }

            28 -> {
                val executor = first as SequentialExecutor
                val task = second as Runnable
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            else -> (first as FuelingCheckoutScreenKt).host().store().removeObserver(second as androidx.lifecycle.Observer<Any?>)
        }
    }
}
