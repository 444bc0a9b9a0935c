/*
 * Wraps FormState.instructions as a property reference object whose get casts its receiver to
 * FormState. INSTRUCTIONS_REFERENCE is the one shared instance, carrying the JVM getter
 * descriptor.
 */
package app.checkout

import kotlin.jvm.internal.PropertyReference1Impl

class InstructionsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as FormState).instructions

    companion object {
        @JvmField
        val INSTRUCTIONS_REFERENCE = InstructionsProperty(
            FormState::class.java,
            "instructions",
            "getInstructions()Ljava/lang/String;",
            0
        )
    }
}
