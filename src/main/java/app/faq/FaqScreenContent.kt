/*
 * Fills a lazy list with the rows of an FAQ screen. An instance stands in for the LazyListScope
 * lambda and, when invoked, adds a header, a list item, an optional row for the config's faq, and
 * a last row, in that order. The kind value picks the branch: kinds 0 to 3 end with FAQFooter and
 * any other kind ends with WhatsApp, and both receive the caller's MutableState so they share it.
 */
package app.faq

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.FaqConfig

class FaqScreenContent(
    val kind: Int,
    val config: FaqConfig?,
    val state: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val config = config
        when (kind) {
            0 -> {
                scope.item(content = { FAQHeader(config) })
                scope.item(content = { FAQListItem(config) })
                // The faq row is added only when config and its faq are both non-null, so without
                // them the list has three rows.
                config?.faq?.let {
                    scope.item(content = {
                        FAQSimpleItem(
                            it
                        )
                    })
                }
                scope.item(content = { FAQFooter(state) })
            }
            1 -> {
                scope.item(content = { FAQHeader(config) })
                scope.item(content = { FAQListItem(config) })
                config?.faq?.let {
                    scope.item(content = {
                        FAQSimpleItem(
                            it
                        )
                    })
                }
                scope.item(content = { FAQFooter(state) })
            }
            2 -> {
                scope.item(content = { FAQHeader(config) })
                scope.item(content = { FAQListItem(config) })
                config?.faq?.let {
                    scope.item(content = {
                        FAQSimpleItem(
                            it
                        )
                    })
                }
                scope.item(content = { FAQFooter(state) })
            }
            3 -> {
                scope.item(content = { FAQHeader(config) })
                scope.item(content = { FAQListItem(config) })
                // Kind 3 and the else branch need a non-null config: the !! throws a
                // NullPointerException here, where kinds 0 to 2 just skip this row.
                config!!.faq?.let {
                    scope.item(content = { FAQSimpleItem(it) })
                }
                scope.item(content = { FAQFooter(state) })
            }
            else -> {
                scope.item(content = { FAQHeader(config) })
                scope.item(content = { FAQListItem(config) })
                config!!.faq?.let {
                    scope.item(content = { FAQSimpleItem(it) })
                }
                scope.item(content = { WhatsApp(state) })
            }
        }
    }
}
