/*
 * Holds one optional slug, which stays null when the constructor gets none.
 */
package br.com.dormerix.zonaazul.model

class MagazineFeed(
    val slug: String? = null
)
