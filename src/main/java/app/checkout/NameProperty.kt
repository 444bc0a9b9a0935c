/*
 * Lets code read FormState.name through a property reference object: get casts the receiver to
 * FormState, and NAME_REFERENCE is the shared instance.
 */
package app.checkout

import kotlin.jvm.internal.PropertyReference1Impl

class NameProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as FormState).name

    companion object {
        @JvmField
        val NAME_REFERENCE = NameProperty(FormState::class.java, "name", "getName()Ljava/lang/String;", 0)
    }
}
