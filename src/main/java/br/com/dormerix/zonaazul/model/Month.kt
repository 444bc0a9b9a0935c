package br.com.dormerix.zonaazul.model

/** A month of a month picker: id is its number, name its name. */
data class Month(
    val id: Int,
    val name: String?,
    var selected: Boolean = false
)
