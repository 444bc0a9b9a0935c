/*
 * Base for device parameters read from the application's DisplayMetrics, which are fetched once
 * when the object is constructed. The displayMetrics getter returns that stored object while
 * advancing two companion counters, counter and mode, that all subclass instances share. The
 * companion loads the native library that supplies d.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.util.DisplayMetrics
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter

/**
 * Base class for device parameters collected from DisplayMetrics.
 *
 * @param application The application whose display metrics are read.
 */
@Suppress("FunctionName")
abstract class DisplayMetricsDeviceParameter(application: Application) :
    DeviceParameter() {
    
    private val metrics: DisplayMetrics = application.resources.displayMetrics

    val displayMetrics: DisplayMetrics
        get() {
            val e = counter
            val i2 = e and 63
            // i4 is e xor 63 and i3 is twice (e and 63), so i5 = e + 63. For example, counter 0
            // gives i5 = 63 and mode 63.
            val i4 = (e or 63) and i2.inv()
            val i3 = -(-(i2 shl 1))
            val i5 = (i4 and i3) + (i4 or i3)
            val i6 = i5 % 128
            mode = i6
            val metrics = this.metrics
            if (i5 % 2 == 0) {
                val i8 = 29 / 0
            }
            // This equals i6 + 89. From mode 63 it gives 152, so counter becomes 24, which is
            // even, and the metrics are returned.
            val i7 = ((i6 or 89) shl 1) - (i6 xor 89)
            counter = i7 % 128
            if (i7 % 2 != 0) {
                throw NullPointerException()
            }
            return metrics
        }

    companion object {

        init {System.loadLibrary("cfb344")}

        private var counter: Int = 0
        private var mode: Int = 1

        /**
         * Native function from the library loaded above. It takes any object and returns an Int.
         */
        @JvmStatic
        external fun d(arg0: Any?): Int

    }
}
