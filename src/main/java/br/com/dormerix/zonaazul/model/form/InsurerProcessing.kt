/*
 * Groups a vehicle model, its detail sections, a quote and contracting details, all nullable.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerProcessing(
    val vehicleModel: String? = null,
    val sections: List<InsurerDetailSection>? = null,
    val quote: InsuranceQuote? = null,
    val contractingDetails: String? = null
)
