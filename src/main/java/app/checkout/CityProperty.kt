/*
 * Lets code read FormState.city through a property reference object: get casts the receiver to
 * FormState, and CITY_REFERENCE is the shared instance.
 */
package app.checkout

import kotlin.jvm.internal.PropertyReference1Impl

class CityProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as FormState).city

    companion object {
        @JvmField
        val CITY_REFERENCE = CityProperty(FormState::class.java, "city", "getCity()Ljava/lang/String;", 0)
    }
}
