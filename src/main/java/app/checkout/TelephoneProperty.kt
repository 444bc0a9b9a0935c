/*
 * Wraps FormState.telephone as a property reference object whose get casts its receiver to
 * FormState. TELEPHONE_REFERENCE is the shared instance, built with the getter's JVM descriptor.
 */
package app.checkout

import kotlin.jvm.internal.PropertyReference1Impl

class TelephoneProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as FormState).telephone

    companion object {
        @JvmField
        val TELEPHONE_REFERENCE = TelephoneProperty(
            FormState::class.java,
            "telephone",
            "getTelephone()Ljava/lang/String;",
            0
        )
    }
}
