/*
 * Packs many unrelated one-argument transforms into one function object, with the branch fixed by
 * mode at construction. Each branch casts its untyped input to the type it expects, so passing the
 * wrong type throws. The branches format map entries, walk Android Context wrappers, look up
 * navigation destinations, set semantics, add serial descriptor elements, log, or hand the input
 * to library helpers. Modes 1, 2, 5, 6 and 23 ignore the input and return Unit. The file-level
 * suppression lets calls reach members that Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.logging

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.google.gson.JsonElement
import io.intercom.android.sdk.api.KotlinXConvertorFactory
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** One-argument function whose behaviour is selected by [mode]. */
class ValueMapper(val mode: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                // ExtraData.toString uses this mode; the entry "k" to arrayOf(1, 2) gives "k : [1,
                // 2]".
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                var entryValue = entry.value
                if (entryValue is Array<*>) {
                    entryValue = entryValue.contentToString()
                }
                "$key : $entryValue"
            }
            1 -> Unit
            2 -> Unit
            // Returns the same Int; a null input throws.
            3 -> input as Int
            4 -> {
                // Walks the wrapped contexts until an Activity is found
                var current: Context? = with(input as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // Activity is itself a ContextWrapper, so it is checked inside the loop; a context
                // that is not a wrapper ends the walk with null.
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        return current
                    }
                    current = current.baseContext
                }
                null
            }
            5 -> Unit
            6 -> Unit
            7 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Marks the node as an SMS one-time-code field for autofill.
                receiver.contentType = ContentType.SmsOtpCode
                Unit
            }
            8 -> {
                val exception = input as a4.c_2
                // Logs the exception as a warning and returns ip.i_2.b in place of a value.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                ip.i_2.b
            }
            // A null input throws through !!.
            9 -> input!!.javaClass.simpleName
            10 -> {
                val builder = input as ClassSerialDescriptorBuilder
                // The five elements are added in this order, so they take descriptor indices 0 to
                // 4.
                builder.element("JsonPrimitive", dw.k_2(bb.h_2(13)))
                builder.element("JsonNull", dw.k_2(bb.h_2(14)))
                builder.element("JsonLiteral", dw.k_2(bb.h_2(15)))
                builder.element("JsonObject", dw.k_2(bb.h_2(16)))
                builder.element("JsonArray", dw.k_2(bb.h_2(17)))
                Unit
            }
            11 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val entryValue = entry.value
                val builder = StringBuilder()
                // Unlike mode 0, the key goes through hw.a0_2.a and the colon has no spaces around
                // it.
                hw.a0_2.a(builder, key)
                builder.append(':').append(entryValue).toString()
            }
            12 -> {
                val scope = input as CacheDrawScope
                // With a height of 300 the gradient runs from transparent at y 100 to kc.a_2.Y0 at
                // y 300.
                val brush = Brush.verticalGradient(
                    listOf(Color.Transparent, kc.a_2.Y0),
                    scope.size.height / 3,
                    scope.size.height
                )
                scope.onDrawWithContent(ha.n_2(brush, 0))
            }
            13 -> ProcessTextApi23Impl.queryProcessTextActivities(input as Context)
            14 -> {
                // Modes 14, 15 and 17 each unwrap a single level and give null for a context that
                // is not a wrapper.
                val context = input as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            15 -> {
                val context = input as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            16 -> i7.o_2()
            17 -> {
                val context = input as Context
                val wrapper = context as? ContextWrapper
                wrapper?.baseContext
            }
            18 -> {
                val context = input as Context
                // Does not unwrap, so a wrapped Activity gives null.
                context as? Activity
            }
            // Null for a destination that has no parent graph.
            19 -> (input as NavDestination).parent
            20 -> {
                val destination = input as NavDestination
                // Only graphs have a start destination; any other destination yields null.
                if (destination is NavGraph) {
                    // Null when the start id matches no node in the graph.
                    destination.findNode(destination.startDestinationId)
                } else {
                    null
                }
            }
            // Modes 21 and 22 differ only in the second argument, 0 or 1.
            21 -> j8.g_2(uu.n_2.P(input as List<*>) as bw.a_2, 0)
            22 -> j8.g_2(uu.n_2.P(input as List<*>) as bw.a_2, 1)
            23 -> Unit
            24 -> io.intercom.android.sdk.api.a(input as JsonElement)
            25 -> KotlinXConvertorFactory.a(input as gw.h_2)
            26 -> TextFieldSaver.a(input as List<Nothing>)
            27 -> io.intercom.android.sdk.survey.block.a(input as List<Nothing>)
            // Mode 28 and any mode outside 0 to 28 pass a TextLayoutResult to a block helper, but
            // to different functions.
            28 -> io.intercom.android.sdk.survey.block.f(input as TextLayoutResult)
            else -> io.intercom.android.sdk.survey.block.a(input as TextLayoutResult)
        }
    }
}
