// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package jsonformat

import serial.ValueSerializer

open class TextFormat {
    val module: Any? = null

    fun encode(serializer: ValueSerializer, value: Any?): String = throw UnsupportedOperationException("library internal")
}
