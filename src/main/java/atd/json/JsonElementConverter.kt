/*
 * Converts a tree of w_2 objects, e_2 arrays and b0_2 primitives into org.json JSONObject and
 * JSONArray values, and parses a string into a w_2. convertObject and convertArray walk their
 * input and call each other through toJSONObject and toJSONArray for nested values, so recursion
 * depth follows nesting depth. The public entry points wrap their single argument in an array,
 * because each of the three args-based conversions reads its input from args[0]. dispatch picks
 * one of those three from a value computed from its integer arguments. No state is kept between
 * calls.
 */
package atd.json

import androidx.datastore.preferences.protobuf.g1_2
import gw.b0_2
import gw.c_2
import gw.e_2
import gw.w_2
import hw.a0_2
import org.json.JSONArray
import org.json.JSONObject

class JsonElementConverter {
    companion object {

        /**
         * Builds a new JSONArray from args[0] in element order. args[0] must be an e_2, or the
         * cast throws ClassCastException.
         */
        private fun convertArray(args: Array<Any?>): Any? {
            val element = args[0] as e_2
            var result: JSONArray = JSONArray()
            for (item in element.a) {
                var theValue: Any? = null
                val cachedState = item as? b0_2
                if (cachedState != null) {
                    // a primitive becomes a Boolean where a0_2.b reads one, otherwise its content is kept
                    theValue = a0_2.b(cachedState.a())
                }
                // When a0_2.b returns null for a primitive, the raw content from a() is used
                // instead. Items that are neither primitive, w_2 nor e_2 stay null.
                theValue = theValue ?: when {
                    cachedState != null -> cachedState.a()
                    item is w_2 -> {
                        val nested = item as w_2
                        val rull = JsonElementConverter.toJSONObject(nested)
                        rull
                    }
                    item is e_2 -> {
                        val nested = item as e_2
                        val rull = JsonElementConverter.toJSONArray(nested)
                        rull
                    }
                    else -> theValue
                }
                // JSONArray.put appends and returns the same array, so null items still take a
                // slot and indices match the source order.
                result = result.put(theValue)
            }
            return result
        }

        @JvmStatic
        fun toJSONObject(input: w_2): JSONObject {
            return convertObject(arrayOf(input)) as JSONObject
        }

        private fun toJSONArray(data: e_2): JSONArray {
            return convertArray(arrayOf(data)) as JSONArray
        }

        @JvmStatic
        fun parseJsonObject(input: String): w_2 {
            return parseObject(arrayOf(input)) as w_2
        }

        /**
         * args[0] must be a String. The decoded value is cast to w_2, so text that does not decode
         * to a w_2 throws ClassCastException.
         */
        private fun parseObject(args: Array<Any?>): Any? {
            val element = args[0] as String
            val result = c_2.d.a(w_2.Companion.serializer(), element) as w_2
            return result
        }

        private fun convertObject(args: Array<Any?>): Any? {
            val element = args[0] as w_2
            val result = JSONObject()
            for ((key, value) in element.a) {
                var theValue: Any? = null
                val cachedState = value as? b0_2
                if (cachedState != null) {
                    // a primitive becomes a Boolean where a0_2.b reads one, otherwise its content is kept
                    theValue = a0_2.b(cachedState.a())
                }
                theValue = theValue ?: when {
                    cachedState != null -> cachedState.a()
                    value is w_2 -> {
                        val nested = value as w_2
                        val rull = JsonElementConverter.toJSONObject(nested)
                        rull
                    }
                    value is e_2 -> {
                        val nested = value as e_2
                        val rull = JsonElementConverter.toJSONArray(nested)
                        rull
                    }
                    else -> theValue
                }
                // Each key is cast to String. org.json removes a key that is put with null, so
                // entries that resolved to null are missing from the result rather than stored as
                // JSON null.
                result.put(key as String, theValue)
            }
            return result
        }

        // Routes args to one of the conversions; the integer arguments together encode which one.
        @JvmStatic
        fun dispatch(
            selector: Int,
            opaqueFirst: Int,
            args: Array<Any?>,
            offset: Int,
            opaqueSecond: Int,
            opaqueThird: Int,
            opaqueFourth: Int
        ): Any? {
            // The inverted values and masks are bitwise combinations of selector, opaqueFirst and
            // offset. They feed only into the arguments passed to g1_2.c and g1_2.e.
            val notOffset = offset.inv()
            val notOpaqueFirst = opaqueFirst.inv()
            val maskA = (notOffset or selector).inv()
            val maskB = (notOffset or notOpaqueFirst).inv() or maskA or (notOpaqueFirst or selector).inv()
            val maskC = opaqueFirst or maskA
            val notSelector = selector.inv()
            val maskD = (opaqueFirst or (notSelector or offset)).inv() or
                    (notOffset or notSelector or notOpaqueFirst).inv() or
                    (notOpaqueFirst or offset or selector).inv()
            val partial = g1_2.c(opaqueSecond, -1277752516, -1329026341 * opaqueThird + (offset + selector + opaqueFourth))
            val target = g1_2.e(
                partial,
                1869086720,
                opaqueSecond * 731850196 + (opaqueThird * -1341978823 + (opaqueFourth * 595972219 +
                        (maskD * 252 + (maskC * 252 + (maskB * -504 + (selector * 595971967 +
                                (offset * 595972471 + 129777640))))))),
                -846725120,
                -1783103488 * partial + (1577058304 * opaqueSecond + (494927872 * opaqueThird +
                        (276824064 * opaqueFourth + (935884852 * maskD + (maskC * 935884852 +
                                (-1871769704 * maskB + (-659060787 * selector +
                                        (1212708917 * offset - 1912602624))))))))
            )
            // Only target decides the route: 1 runs convertArray, 2 runs parseObject, and any
            // other value runs convertObject. All three get the same args, so args[0] must be the
            // type the chosen conversion casts it to.
            if (target != 1) {
                if (target != 2) {
                    return convertObject(args)
                }
                return parseObject(args)
            }
            return convertArray(args)
        }

    }
}
