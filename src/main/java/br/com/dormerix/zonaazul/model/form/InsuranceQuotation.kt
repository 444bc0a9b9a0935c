/*
 * Wraps a nullable list of insurance quotes; it is not Parcelable.
 */
package br.com.dormerix.zonaazul.model.form

class InsuranceQuotation(
    val quotes: List<InsuranceQuote>? = null
)
