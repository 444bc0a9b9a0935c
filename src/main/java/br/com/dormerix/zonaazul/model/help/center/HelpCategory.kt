/*
 * A help category: a numeric id, a category string and a title, all nullable.
 */
package br.com.dormerix.zonaazul.model.help.center

class HelpCategory(
    val id: Long? = null,
    val category: String? = null,
    val title: String? = null
)
