/*
 * Extension property that turns a Field's title into display text by stripping markdown markers
 * with regexes, and returns null when the title is null.
 */
package br.com.jalravo.typeform

// Title with markdown emphasis and links stripped down to their text
val Field.plainTitle: String?
    get() {
        this.title?.let { title ->
            val boldAndItalic = "(_\\*|\\*_)(.+?)(\\*_|_\\*)".toRegex()
            val bold = "(\\*)(.+?)(\\1)".toRegex()
            val italic = "(_)(.+?)(\\1)".toRegex()
            val link = "\\[([^\\]]+)\\]\\([^\\r\\n\\t\\f\\v\\) ]+\\)".toRegex()
            val rawLink = "\\(([^\\n\\t\\f\\v\\) ]+)\\)".toRegex()
            return title
                .replace(boldAndItalic, "$2")
                .replace(bold, "$2")
                .replace(italic, "$2")
                .replace(link, "\$1")
                .replace(rawLink, "\$1")
        }
        return null
    }
