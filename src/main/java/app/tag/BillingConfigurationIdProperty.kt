/*
 * Exposes FormState.billingConfigurationId as a property reference object whose get reads that
 * property from a given FormState.
 */
package app.tag

import app.checkout.FormState

import kotlin.jvm.internal.PropertyReference1Impl

class BillingConfigurationIdProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val BILLING_CONFIGURATION_ID = BillingConfigurationIdProperty(
            FormState::class.java, "billingConfigurationId", "getBillingConfigurationId()J", 0
        )
    }

    override fun get(receiver: Any?): Any? {
        // Any receiver that is not a FormState fails here with a ClassCastException.
        return (receiver as FormState).billingConfigurationId
    }
}
