/*
 * Holds a single nullable detail string, which is null unless it is passed in.
 */
package br.com.dormerix.zonaazul.model

class InsurerCategoryDetail(
    val detail: String? = null
)
