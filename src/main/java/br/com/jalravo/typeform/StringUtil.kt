/*
 * Wraps URLDecoder to decode percent-encoded text as UTF-8, which also turns + into a space.
 */
package br.com.jalravo.typeform

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class StringUtil {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun removePercentEncoding(
            plain: String
        ): String {
            return URLDecoder.decode(plain, "UTF-8")
        }
    }
}
