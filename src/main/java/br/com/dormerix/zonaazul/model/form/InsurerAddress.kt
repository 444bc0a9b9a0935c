/*
 * A plain holder of five nullable address strings; it is not Parcelable.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerAddress(
    val logradouro: String? = null,
    val complemento: String? = null,
    val bairro: String? = null,
    val localidade: String? = null,
    val uf: String? = null
)
