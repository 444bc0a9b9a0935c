/*
 * Runs one action on a FuelingCodeActivity chosen by kind. Kind 0 returns the kind-2
 * ActivityViewModelFactory, and every other kind returns Unit. Kind 1 checks connectivity, then
 * location, before scheduling a location retry. Kinds 2 and 3 launch FuelingCodeLocationCheck in
 * the activity scope with modes 0 and 1, and kinds 4 and 5 both go back.
 */
package app.nav

import android.content.Intent
import android.os.Handler
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FuelingCodeCallback(val activity: FuelingCodeActivity, val kind: Int): Function0<Any?> {
        override fun invoke(): Any? {
            when (kind) {
                0 -> {
                    return ActivityViewModelFactory(activity, 2)
                }
                1 -> {
                    val handler: Handler = activity.handler
                    // Connectivity is checked before location, so with both off only
                    // onNoConnection runs. Either failure path first resets requestCount to 0.
                    if (!ConnectionUtils.isConnected((activity))) {
                        activity.requestCount = 0
                        activity.onNoConnection()
                    } else if (!ConnectionUtils.isLocationEnabled((activity))) {
                        activity.requestCount = 0
                        // Opens the system location settings screen, and the result returns to the
                        // activity under request code 141.
                        activity.startActivityForResult(
                            Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                            141
                        )
                    } else {
                        val runnable: Runnable = activity.retryLocationRunnable
                        // Removing any pending copy before posting keeps at most one retry queued.
                        // Repeated calls within 600 ms therefore push the retry back instead of
                        // stacking it.
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 600L)
                    }
                    return Unit
                }
                2 -> {
                    val scope: CoroutineScope = activity.scope
                    val block = FuelingCodeLocationCheck(activity, null, 0)
                    scope.launch(block = block)
                    return Unit
                }
                3 -> {
                    val scope: CoroutineScope = activity.scope
                    val block = FuelingCodeLocationCheck(activity, null, 1)
                    scope.launch(block = block)
                    return Unit
                }
                4 -> {
                    activity.onBackPressedDispatcher.onBackPressed()
                    return Unit
                }
                5 -> {
                    activity.onBackPressedDispatcher.onBackPressed()
                    return Unit
                }
                else -> {
                    activity.openSection("SHELLBOX", null)
                    return Unit
                }
            }
        }
    }
