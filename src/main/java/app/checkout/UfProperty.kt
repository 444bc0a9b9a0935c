/*
 * Lets code read FormState.uf through a property reference object: get casts the receiver to
 * FormState, and UF_REFERENCE is the shared instance.
 */
package app.checkout

import kotlin.jvm.internal.PropertyReference1Impl

class UfProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as FormState).uf

    companion object {
        @JvmField
        val UF_REFERENCE = UfProperty(FormState::class.java, "uf", "getUf()Ljava/lang/String;", 0)
    }
}
