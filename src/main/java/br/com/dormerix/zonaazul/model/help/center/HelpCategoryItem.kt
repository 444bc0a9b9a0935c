/*
 * A help item that can hold child items of the same type, forming a tree.
 */
package br.com.dormerix.zonaazul.model.help.center

class HelpCategoryItem(
    val id: String? = null,
    val title: String? = null,
    val items: List<HelpCategoryItem>? = null
)
