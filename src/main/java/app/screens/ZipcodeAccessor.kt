/*
 * Lets updateField read a FormState's zipcode through a property reference; any other receiver
 * makes get throw.
 */
package app.screens

import app.checkout.FormState
import kotlin.jvm.internal.PropertyReference1Impl

object ZipcodeAccessor : PropertyReference1Impl(FormState::class.java, "zipcode", "getZipcode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as FormState).zipcode
    }
}
