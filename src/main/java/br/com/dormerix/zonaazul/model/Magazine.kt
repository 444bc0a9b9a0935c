/*
 * Holds a search query, its categories, feed results and a total, all nullable.
 */
package br.com.dormerix.zonaazul.model

class Magazine(
    val query: String? = null,
    val categories: List<String>? = null,
    val results: List<MagazineFeed>? = null,
    val total: Int? = null
)
