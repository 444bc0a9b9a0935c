package app.handlers

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.view.View
import br.com.dormerix.zonaazul.model.OrderFunds
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.m8_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t7
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.Subscriber
import androidx.camera.core.ExperimentalSessionConfig
import androidx.camera.core.Logger
import androidx.camera.core.SessionConfig
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult
import androidx.camera.core.impl.CameraInfoInternal
import app.clicks.ItemClickListener
import com.google.android.gms.internal.measurement.K
import com.google.android.gms.internal.measurement.X
import com.google.android.gms.internal.measurement.a
import com.google.android.gms.internal.measurement.a0
import com.google.android.gms.internal.measurement.f
import com.google.android.gms.internal.measurement.h
import com.google.android.gms.internal.measurement.q
import com.google.android.gms.internal.measurement.u0
import com.google.android.gms.internal.measurement.v0
import com.google.android.material.shape.ShapePath
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlin.math.abs
import kotlinx.coroutines.delay
import lw.r

/**
 * `type` is read only by `zza` and `create`, and its value never changes after construction.
 */
open class VariantHelper(@JvmField val type: Int) : t4.b_2, ComponentFactory<Any>, ItemClickListener, ek.f_2, ek.v, lm.c_2, bd.n_2 {

    /**
     * Gives true only when the runtime object is a `g_2`, so a plain `VariantHelper` answers
     * false.
     */
    open fun isSpecialized(): Boolean {
        return this is g_2
    }

    /**
     * Ignores `center` and `interpolation` and draws one straight segment to (`length`, 0), so the
     * edge has no shape of its own.
     */
    open fun appendEdgePath(length: Float, center: Float, interpolation: Float, path: ShapePath) {
        path.lineTo(length, 0.0f)
    }

    /**
     * Gives null for any pair of inputs.
     */
    override fun q(s1: String?, s2: String?): String? {
        return null
    }

    override fun onItemClick(holder: View?, item: Any?, position: Int) {
        // A null item passes the cast, but a non-null item that is not an `OrderFunds` throws
        // ClassCastException.
        val funds = item as OrderFunds?
    }

    /**
     * Types 8 to 18 each have their own branch, and every other type, including the preset types
     * 7, 19 and 20, takes the else branch. Each branch evaluates one or two static holders before
     * it reads and casts the value it returns.
     */
    override fun zza(): Any? {
        return when (type) {
            11 -> {
                ek.a0_2.a
                g7_2.b.get()
                h7_2.v0.b() as Long
            }
            12 -> {
                ek.a0_2.a
                g7_2.b.get()
                h7_2.h.b() as String?
            }
            13 -> {
                ek.a0_2.a
                e8_2.b.get()
                f8_2.a.b() as Boolean
            }
            8 -> {
                ek.a0_2.a
                m8_2.b.a.a as n8_2
                n8_2.a.b() as Boolean
            }
            9 -> {
                ek.a0_2.a
                g7_2.b.get()
                h7_2.u0.b() as String?
            }
            // Narrowing with toInt keeps only the low 32 bits, so a stored 4294967297L comes out
            // as 1. The same holds for types 14 and 16.
            10 -> {
                ek.a0_2.a
                g7_2.b.get()
                (h7_2.K.b() as Long).toInt()
            }
            14 -> {
                ek.a0_2.a
                g7_2.b.get()
                (h7_2.q.b() as Long).toInt()
            }
            15 -> {
                ek.a0_2.a
                g7_2.b.get()
                h7_2.a0.b() as String?
            }
            16 -> {
                ek.a0_2.a
                g7_2.b.get()
                (h7_2.X.b() as Long).toInt()
            }
            17 -> {
                ek.a0_2.a
                s7_2.b.a.a as t7
                t7.c.b() as Boolean
            }
            18 -> {
                ek.a0_2.a
                g8_2.b.get()
                h8_2.f.b() as Boolean
            }
            else -> {
                // This branch is taken by any type with no case above, and it returns a Boolean.
                ek.a0_2.a
                c7_2.b.a.a as d7_2
                d7_2.a.b() as Boolean
            }
        }
    }

    /**
     * `dataSource` must be an AssetFileDescriptor and `retriever` must be non-null, or the cast or
     * `!!` throws. The offset and length limit reading to the asset's own slice of its underlying
     * file.
     */
    override fun j(retriever: MediaMetadataRetriever?, dataSource: Any?) {
        (dataSource as AssetFileDescriptor).apply {
            retriever!!.setDataSource(fileDescriptor, startOffset, length)
        }
    }

    /**
     * One size from `lm.l_2.d` sets both scales. With size 200, sideLength 100 and bitmapHeight
     * 50, the scales are 2 and 4, and the result holds 200, bitmapWidth×2, 200 and positionX×4.
     */
    override fun l(canvasWidth: Float, canvasHeight: Float, sliceCount: Float, sideLength: Float, bitmapWidth: Float, bitmapHeight: Float, positionX: Float): lm.d_2 {
        val findSize = lm.l_2.d(sideLength, bitmapHeight, canvasHeight, sliceCount, canvasWidth, true)
        return findSize.let {
            val scaleWidth = it / sideLength
            val scaleHeight = it / bitmapHeight
            lm.d_2(scaleWidth, scaleHeight, it, bitmapWidth * scaleWidth, it, positionX * scaleHeight)
        }
    }

    /**
     * Moves the bottom edge up by a fraction of the gap between `f` and `d`. With f 300, d 200 and
     * fraction 0.5, the bottom drops by 50. Both arguments must be non-null.
     */
    override fun k(destination: RectF?, fraction: Float, source: lm.d_2?) {
        val difference = abs(source!!.f - source.d)
        destination!!.bottom -= difference * fraction
    }

    /**
     * Gives true only when `d` is strictly greater than `f`, so equal values give false.
     */
    override fun e(d: lm.d_2?): Boolean {
        return d!!.d > d.f
    }

    /**
     * Type 4 builds a `bq.i_2` from the container's Context. Every other type gets the analytics
     * connector, built from the FirebaseApp, Context and Subscriber that the container supplies.
     */
    override fun create(transportRegistry: ComponentContainer): Any {
        return when (type) {
            4 -> {
                bq.i_2(transportRegistry.get(Context::class.java) as Context)
            }
            else -> {
                AnalyticsConnectorImpl.getInstance(
                    transportRegistry.get(FirebaseApp::class.java),
                    transportRegistry.get(Context::class.java),
                    transportRegistry.get(Subscriber::class.java)
                )
            }
        }
    }

    companion object {

        /**
         * This field is a mutable shared slot, and nothing in this class assigns it.
         */
        @JvmField
        var instance: VariantHelper? = null

        /**
         * Locks the whole file exclusively, from 0 to Long.MAX_VALUE. Only an IOException whose
         * message holds the deadlock text is retried. The waits run 10, 20, 40 and so on up to
         * 40960 ms, 13 waits in all, and doubling to 81920 ends the loop.
         */
        @JvmStatic
        suspend fun lockChannel(stream: FileOutputStream): FileLock {
            var result = 10L

            while (result <= 60000) {
                try {
                    return stream.channel.lock(0, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // A null message or any other IOException is rethrown at once. The text match
                    // is case-sensitive.
                    if (message == null || !message.contains("Resource deadlock would occur", false)) {
                        throw e
                    } else {
                        delay(result)
                        result *= 2
                    }
                }
            }

            // This last attempt sits outside the try, so a failure here reaches the caller.
            return stream.channel.lock(0, Long.MAX_VALUE, false)

        }

        /**
         * Tag names must match exactly in lower case, and any other element gives null.
         */
        @JvmStatic
        fun elementToText(element: hu.h_2): String? {
            val name = element.a
            if ("br" == name) {
                return "\n"
            } else if ("img" == name) {
                // An alt that is missing or empty is replaced by U+FFFC, the object replacement
                // character.
                val alt = element.a().get("alt") as String?
                return if (alt == null || alt.isEmpty()) "\ufffc" else alt
            } else if ("iframe" == name) {
                return "\u00a0"
            }
            return null
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalSessionConfig::class)
        fun resolveFeatureGroup(sessionConfig: SessionConfig, cameraInfo: CameraInfoInternal): ResolvedFeatureGroup? {
            // The resolver is used only after the per-use-case and per-feature checks below.
            val resolver = aq.c_2(cameraInfo, 27)
            val preferredFeatures = sessionConfig.preferredFeatureGroup as List<GroupableFeature>
            Logger.d(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + cameraInfo.lensFacing
            )
            val requiredFeatures = sessionConfig.requiredFeatureGroup as Set<GroupableFeature>
            // With no required and no preferred features, this returns null before the use cases
            // are read.
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }
            val useCases = sessionConfig.useCases as List<UseCase>
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                io.realm.d_2.s("Must have at least one required or preferred feature")
                return null
            }
            val result: Any? = run {
                // Use cases are checked before any feature. The first one resolving to UNDEFINED
                // ends resolution with UnsupportedUseCase, which becomes an IllegalArgumentException below.
                for (useCase in useCases) {
                    if (UseCaseType.run { useCase.getFeatureGroupUseCaseType() } == UseCaseType.UNDEFINED) {
                        return@run FeatureGroupResolutionResult.UnsupportedUseCase(useCase)
                    }
                }
                // The first required feature for which `b0` reports a result ends resolution with
                // that result, so later required features go unchecked.
                for (feature in requiredFeatures) {
                    val missing = aq.c_2.b0(feature, useCases)
                    if (missing != null) {
                        return@run missing
                    }
                }
                // A failing preferred feature is dropped and logged instead of ending resolution,
                // and the list keeps its order.
                val filteredPreferredFeatures = preferredFeatures.filter { feature ->
                    val missing = aq.c_2.b0(feature, useCases)
                    if (missing != null) {
                        Logger.d(
                            "DefaultFeatureGroupResolver",
                            "resolveFeatureGroup: filtered out preferred feature due to " + missing
                        )
                    }
                    missing == null
                }
                Logger.d(
                    "DefaultFeatureGroupResolver",
                    "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferredFeatures
                )
                // Only use cases and features that passed the checks above reach the resolver, and
                // its answer becomes `result`.
                resolver.U(sessionConfig, filteredPreferredFeatures, 0, emptyList())
            }
            // UnsupportedUseCase and UseCaseMissing throw, Unsupported yields null, and only Supported produces a group.
            return when (result) {
                is FeatureGroupResolutionResult.Supported -> {
                    val featureGroup = result.resolvedFeatureGroup
                    Logger.d("ResolvedFeatureGroup", "resolvedFeatureGroup = " + featureGroup)
                    featureGroup
                }
                is FeatureGroupResolutionResult.UnsupportedUseCase -> throw IllegalArgumentException("${result.unsupportedUseCase} is not supported")
                is FeatureGroupResolutionResult.UseCaseMissing -> throw IllegalArgumentException("${result.requiredUseCases} must be added for ${result.featureRequiring}")
                is FeatureGroupResolutionResult.Unsupported -> {
                    io.realm.d_2.s("Feature group is not supported")
                    null
                }
                else -> {
                    // Any result of another type calls `lw.i_2.r()` and then returns null.
                    lw.i_2.r()
                    null
                }
            }
        }

        /**
         * These presets are created once with the companion object. Types 7, 19 and 20 take
         * `zza`'s else branch, and every preset except 4 makes `create` return the analytics
         * connector.
         */
        @JvmField
        val instance7 = VariantHelper(7)
        @JvmField
        val instance8 = VariantHelper(8)
        @JvmField
        val instance9 = VariantHelper(9)
        @JvmField
        val instance10 = VariantHelper(10)
        @JvmField
        val instance11 = VariantHelper(11)
        @JvmField
        val instance12 = VariantHelper(12)
        @JvmField
        val instance13 = VariantHelper(13)
        @JvmField
        val instance14 = VariantHelper(14)
        @JvmField
        val instance15 = VariantHelper(15)
        @JvmField
        val instance16 = VariantHelper(16)
        @JvmField
        val instance17 = VariantHelper(17)
        @JvmField
        val instance18 = VariantHelper(18)
        @JvmField
        val instance19 = VariantHelper(19)
        @JvmField
        val instance20 = VariantHelper(20)
    }
}
