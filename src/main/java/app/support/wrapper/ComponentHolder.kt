/*
 * A single class that plays many roles, picked by an integer kind and an untyped target that each
 * method casts to the type it needs. Constructors set both fields. Each method then assumes target
 * has the matching type and throws ClassCastException otherwise, since only toString() checks
 * kind. The polynomial methods share one layout: target is an Array<z2>, each element's b is an
 * IntArray of 256 coefficients, and each method changes those arrays in place. Other methods
 * forward accessibility, barcode, stream, vehicle, settings and failure callbacks to the wrapped
 * target.
 */
package app.support.wrapper

import android.content.Context
import android.content.res.AssetManager
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.widget.h4_2
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.model.Vehicle

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.v1.TraceMetric

import i5.f0_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects

import app.ui2.VehicleEventListener

import analytics.z2

import org.json.JSONException
import org.json.JSONObject

import app.telemetry.y_2
import app.core4.jf_2
import so.c_2
import te.e_2
import te.j_2
import tg.n_2
import ve.o_2
import ve.r_2
import vq.g_2
import y8.i_2
import ye.b_2
import z.l_2
import z.m
import ze.p_2
import ze.u_2

@Suppress("UNCHECKED_CAST")
class ComponentHolder : su.a_2, lk.f_2, OnFailureListener, oq.f_2, AccessibilityViewCommand,
    VehicleEventListener, p_2, ze.a_2, se.d_2 {

    /**
     * A tag set by the constructors, for example 14 for the polynomial array, 18, 15 and 9.
     * Buildtracemetric's recursion uses 3.
     */
    val kind: Int
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Only codes 8 and 10 create a target here. Any other code leaves target null until it is
        // set later.
        when (kind) {
            8 -> target = g_2(0)
            10 -> target = ArrayDeque<Any>()
        }
    }

    /**
     * Builds params.b polynomials, each constructed from the same params. The polynomial methods
     * below walk this array.
     */
    constructor(params: yx.a_2) {
        kind = 14
        val size = params.b
        target = arrayOfNulls<z2>(size)
        for (i in 0 until size) {
            (target as Array<z2?>)[i] = z2(params)
        }
    }

    constructor(source: wi.b_2) {
        kind = 18
        Preconditions.checkNotNull(source)
        target = source
    }

    /**
     * On API 28 and above the device is wrapped directly. Older versions wrap it together with the
     * handler.
     */
    constructor(device: CameraDevice, handler: Handler) {
        kind = 15
        if (Build.VERSION.SDK_INT >= 28) {
            target = l_2(Objects.requireNonNull(device), null)
        } else {
            target = yn.c_2(device, m(handler))
        }
    }

    constructor(context: Context) {
        kind = 9
        target = wf.j_2(context, null)
    }

    /**
     * Holds an existing object as-is. buildTraceMetric uses this with kind 3 to wrap nested Trace
     * objects.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val recyclerView = view as ViewPager2
        val indexValue = this.target as i_2
        // On page 0 this gives -1. The move only happens when user input is enabled, yet true is
        // returned either way.
        val pageIndex: Int = recyclerView.currentItem - 1
        val pager = indexValue.d
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(pageIndex, true)
        }
        return true
    }

    override fun a(
        assets: AssetManager,
        path: String
    ): e_2 = j_2(assets, path, 0)

    /**
     * Copies the Trace target's fields, counters and attributes into a TraceMetric builder.
     */
    fun buildTraceMetric(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.q((target as Trace).d)
        builder.o((target as Trace).k.a)
        val trace = target as Trace
        builder.p(trace.k.c(trace.l))
        for (counter in (target as Trace).e.values as Collection<c_2>) {
            val name = counter.a
            builder.m(counter.b.get(), name)
        }
        val trace2list = (target as Trace).h
        if (!trace2list.isEmpty()) {
            for (trace2 in trace2list) {
                // Each nested trace is wrapped in a new holder and converted by the same method,
                // so deeper nesting is handled by recursion.
                builder.j(ComponentHolder(trace2 as Trace, 3).buildTraceMetric())
            }
        }
        builder.l((target as Trace).getAttributes())
        val owner = target as Trace
        // The session list is copied while holding a lock on it, and null entries are dropped, so
        // the conversion below works on a fixed snapshot.
        val list = synchronized(owner.g) {
            val copy = ArrayList<vo.a_2>()
            for (session in owner.g as List<vo.a_2?>) {
                if (session != null) {
                    copy.add(session)
                }
            }
            Collections.unmodifiableList(copy)
        }
        val sessions = vo.a_2.b(list)
        if (sessions != null) {
            builder.g(Arrays.asList(*sessions))
        }
        return builder.build() as TraceMetric
    }

    // Adds 8380417 to every negative coefficient
    fun normalizeCoefficients() {
        var index = 0
        while (true) {
            val polys = target as Array<z2>
            if (index >= polys.size) {
                return
            }
            val poly = polys[index]
            for (i in 0 until 256) {
                val coeffs = poly.b as IntArray
                val value = coeffs[i]
                // value shr 31 is -1 for a negative int and 0 otherwise, so the mask adds 0x7fe001
                // (8380417) only to negatives: -5 becomes 8380412, and 7 stays 7.
                coeffs[i] = value + ((value shr 31) and 0x7fe001)
            }
            index++
        }
    }

    override fun d(): Any {
        val holder = target as h4_2
        return r_2(
            holder.a as b_2,
            holder.b as b_2,
            holder.c as b_2,
            holder.d as b_2,
            holder.e as o_2,
            holder.f as o_2,
            holder.g as z2
        )
    }

    override fun e(
        text: String,
        format: oq.a_2,
        width: Int,
        height: Int
    ): rq.b_2? {
        // UPC-A is encoded through the g_2 target as EAN_13. Every other format is refused.
        if (format == oq.a_2.UPC_A) {
            // A leading zero turns the UPC-A digits into an EAN-13 string, so a 12-digit input
            // becomes 13 digits.
            return (target as g_2).e(
                "0" + text,
                oq.a_2.EAN_13,
                width,
                height
            )
        }
        throw IllegalArgumentException("Can only encode UPC-A, but got $format")
    }

    /**
     * Streams the InputStream model into file in chunks. It returns true on success and false
     * after a logged IOException. Other exceptions propagate after the finally block.
     */
    override fun f(model: Any, file: File, options: se.i_2): Boolean {
        val data = model as InputStream
        val pool = this.target as f0_2
        // The 64 KiB buffer is borrowed from the pool, and the finally block returns it whether or
        // not copying succeeded.
        val buffer: ByteArray = pool.d(ByteArray::class.java, 65536) as ByteArray
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val bytesRead = data.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                outputStream.write(buffer, 0, bytesRead)
            }
            // Closing here lets a close failure be reported as false. The close in finally then
            // only matters when the write loop failed.
            outputStream.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                outputStream?.close()
            } catch (ignored: IOException) {}
            pool.h(buffer)
        }
        return false
    }

    // Butterfly passes over a copy of each polynomial, then scales every coefficient
    fun inverseTransform() {
        var index = 0
        while (true) {
            val polys = target as Array<z2>
            if (index >= polys.size) {
                return
            }
            val poly = polys[index]
            val args = poly.b as IntArray
            val size = args.size
            val result = IntArray(size)
            System.arraycopy(args, 0, result, 0, Math.min(args.size, size))
            // k starts at 256 and drops once per block: 128+64+32+16+8+4+2+1 = 255 blocks, so
            // table entries 255 down to 1 are used, each negated.
            var k = 256
            var len = 1
            while (len < 256) {
                var start = 0
                while (start < 256) {
                    k--
                    val zeta = yx.e_2.a[k] * -1
                    var j = start
                    while (j < start + len) {
                        val value = result[j]
                        val other = j + len
                        // value holds the old result[j], so result[other] is computed from the
                        // unchanged pair even though result[j] was already overwritten.
                        result[j] = result[other] + value
                        result[other] = value - result[other]
                        result[other] = yx.e_2.a(zeta.toLong() * result[other])
                        j++
                    }
                    // After the inner loop j equals start+len, so the next block begins 2*len
                    // after the current one: with len 4, blocks start at 0, 8, 16 and so on.
                    start = j + len
                }
                len = len shl 1
            }
            // Every coefficient is then multiplied by 41978 and passed through yx.e_2.a.
            for (i in 0 until 256) {
                result[i] = yx.e_2.a(result[i] * 41978L)
            }
            // The original array is replaced only after all passes are done, so the copy made
            // earlier keeps the passes from reading half-updated input.
            poly.b = result
            index++
        }
    }

    override fun get(): Any {
        val content = (target as pz.a_2).d as go.b_2
        jf_2.a(content)
        return content
    }

    fun zoomBy(
        scale: Float,
        pivotX: Float,
        pivotY: Float
    ) {
        val attacher = target as n_2
        // A scale of 1.0 or more is applied only while attacher.d() is below attacher.e. Any scale
        // under 1.0 is always applied.
        if (!(attacher.d() < attacher.e) && !(scale < 1.0f)) {
            return
        }
        attacher.m.postScale(scale, scale, pivotX, pivotY)
        attacher.a()
    }

    override fun onVehicleSelected(vehicleId: Long?) {
        (this.target as VehicleNewIpvaActivity).onVehicleIdSelected(vehicleId)
    }

    override fun onAddVehicle() {
        (this.target as VehicleNewIpvaActivity).addVehicle()
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): un.a_2 {
        val settingsVersion = json.getInt("settings_version")
        val service: un.c_2
        // Only version 3 gets the o0.g_2 transform. Every other version logs an error and uses
        // y_2. A missing settings_version throws JSONException from getInt.
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion +
                    ". Using default settings values.",
                null
            )
            service = y_2()
        } else {
            service = o0.g_2()
        }
        return service.a(this.target as or.a_2, json)
    }

    // Splits each coefficient into a high part (kept here) and a low part (stored in component2)
    fun addCoefficients(component2: ComponentHolder) {
        var index = 0
        while (true) {
            val polys = target as Array<z2>
            if (index >= polys.size) {
                return
            }
            val poly1 = polys[index]
            val poly2 = (component2.target as Array<z2>)[index]
            for (j in 0 until 256) {
                val out = IntArray(2)
                val coeffs = poly1.b as IntArray
                val value = coeffs[j]
                // Rounding to the nearest multiple of 8192: 10000 gives high 1 and low 1808, 4096
                // gives high 0 and low 4096, and 4097 gives high 1 and low -4095. So low always
                // lies in -4095..4096.
                val high = (value + 4095) shr 13
                out[0] = high
                out[1] = value - (high shl 13)
                coeffs[j] = out[0]
                val low = out[1]
                (poly2.b as IntArray)[j] = low
            }
            index++
        }
    }

    override fun onVehicleChosen(vehicle: Vehicle?) {
        (this.target as VehicleNewIpvaActivity).apply {
            // Nothing happens when the ids match, including when both vehicles or ids are null.
            // Otherwise the cached debits and details are cleared before debits are requested
            // again.
            if (vehicle?.id != this.currentVehicle?.id) {
                this.currentVehicle = vehicle
                this.selectedVehicle.value = vehicle
                this.cachedDebits = null
                this.cachedDetails = null
                this.requestVehicleDebits(true)
            }
        }
    }

    // Subtracts multiples of 8380417 from every coefficient
    fun reduceCoefficients() {
        var index = 0
        while (true) {
            val polys = target as Array<z2>
            if (index >= polys.size) {
                return
            }
            val poly = polys[index]
            for (i in 0 until 256) {
                val coeffs = poly.b as IntArray
                val value = coeffs[i]
                // 4194304 is 2^22, so the quotient rounds value/2^23 to the nearest whole number:
                // 100 stays 100, and 8380417 gives (12574721 shr 23) = 1 and becomes 0.
                coeffs[i] = value - ((4194304 + value) shr 23) * 8380417
            }
            index++
        }
    }

    override fun onFailure(e: Exception) {
        val res = this.target as uj.g_2
        // Failures of type ji.r_2 are reported as Status(1); every other exception is reported as
        // Status(3).
        if (e is ji.r_2) {
            res.V(Status(1))
            return
        }
        res.V(Status(3))
    }

    override fun r(
        u: u_2
    ): ze.o_2 = ze.b_2(0, target as AssetManager, this)

    /**
     * Only kind 14 is printed specially, as each index followed by its polynomial and joined by
     * ",\n". For two elements this gives "[0 p0,\n1 p1]".
     */
    override fun toString(): String = when (kind) {
        14 -> {
            val polys = this.target as Array<z2>
            var res = "["
            for (i in polys.indices) {
                res = res + i + " " + polys[i].toString()
                if (i != polys.size - 1) {
                    res = res + ",\n"
                }
            }
            res + "]"
        }
        else -> super.toString()
    }
}
