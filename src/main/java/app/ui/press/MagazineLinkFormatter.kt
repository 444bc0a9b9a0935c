package app.ui.press

import br.com.dormerix.zonaazul.model.MagazineLink
import java.util.regex.Pattern

object MagazineLinkFormatter {

    /**
     * Wraps every whole-word occurrence of each link's text in an anchor whose href is the type, a
     * pipe, then the target. A null or empty list returns the content unchanged.
     */
    fun applyLinks(content: String, links: List<MagazineLink>?): String {
        var content = content
        val links = links ?: emptyList()
        if (links.isNotEmpty()) {

            // Longest link texts are linked first
            val sortedLinks = links.sortedByDescending { l ->
                l.text?.length ?: 0
            }

            for (link in sortedLinks) {

                val type = link.link?.type
                var url = if (type == MagazineLink.Type.EXTERNAL.value) {
                    link.link?.url
                } else {
                    link.link?.slug
                }

                val text = link.text
                if (text != null && text.isNotEmpty()) {

                    // Quoting makes regex symbols in the text match literally, \b keeps "art"
                    // from matching inside "party", and the lookahead skips text inside an anchor
                    // already inserted (its href or its text), which ends at the next "</a>".
                    val escapedTermToFind = Pattern.quote(text)
                    val regex = "\\b" + escapedTermToFind + "\\b(?![^<]*</a>)"
                    val matches = Regex(regex).findAll(content)

                    val replacement = "<a href='" + type + "|" + url + "'>" + text + "</a>"

                    // Matches are replaced from the end so earlier ranges stay valid
                    for (match in matches.toList().reversed()) {

                        val start: Int = match.range.first
                        // range.last is inclusive, so the text after the match starts at end + 1.
                        val end: Int = match.range.last

                        val before: String = content.substring(0, start)
                        val after: String = content.substring(end + 1)

                        content = before + replacement + after
                    }
                }
            }

        }
        return content
    }

}
