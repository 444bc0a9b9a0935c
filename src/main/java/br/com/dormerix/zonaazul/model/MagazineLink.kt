package br.com.dormerix.zonaazul.model

/**
 * A phrase of an article's text that links elsewhere: link.type is one of Type's values, and the
 * target is link.url for EXTERNAL and link.slug for the others.
 */
class MagazineLink(
    val text: String? = null,
    val link: Target? = null
) {

    class Target(
        val type: String? = null,
        val url: String? = null,
        val slug: String? = null
    )

    enum class Type(val value: String) {
        EXTERNAL("external"),
        ARTICLE("article"),
        CATEGORY("category"),
        TAG("tag")
    }
}
