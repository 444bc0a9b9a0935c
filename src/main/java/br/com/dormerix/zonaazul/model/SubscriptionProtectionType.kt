package br.com.dormerix.zonaazul.model

/**
 * What a subscription product covers; the dashboard prices the quote by the ALL product.
 */
enum class SubscriptionProtectionType {
    ALL
}
