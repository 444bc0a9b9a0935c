// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package converter

import java.nio.charset.Charset

open class ConverterBase

class SerializationParams(val format: Any?, val value: Any?, val typeInfo: Any?, val contentType: Any?,
    val charset: Charset) {
    var serializer: Any? = null
}
