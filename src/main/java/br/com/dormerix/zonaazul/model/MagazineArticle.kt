package br.com.dormerix.zonaazul.model

/**
 * A magazine article (magazine/article?slug=): its title, its text (HTML) and the phrases of the
 * text that link elsewhere.
 */
class MagazineArticle(
    val slug: String? = null,
    val title: String? = null,
    val content: String? = null,
    val links: List<MagazineLink>? = null
)
