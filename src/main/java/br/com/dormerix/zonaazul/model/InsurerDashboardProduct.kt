/*
 * One entry of InsurerDashboard's products: a protection type and a premium value, both nullable.
 */
package br.com.dormerix.zonaazul.model

class InsurerDashboardProduct(
    val protectionType: SubscriptionProtectionType? = null,
    val premiumValue: Double? = null
)
