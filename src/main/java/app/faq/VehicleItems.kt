/*
 * Compose pieces for the FAQ screens: a screen built from a FaqConfig, a consortium screen whose
 * button sends a simulate action, and two list-item functions. FaqConfigScreen puts a scrolling
 * LazyColumn and a bottom-anchored RoundButton in one full-size Box, so the button floats over the
 * list. The JvmName annotation fixes the class name under which these top-level functions are seen
 * from Java.
 */
@file:JvmName("VehicleItemsKt")

package app.faq

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.FaqConfig
import components.HtmlText
import components.RoundButton
import faq.TagFaqItem
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.input.ListRows

/** The consortium's FAQ screen: [config]'s content, and a button that asks for a simulation ([onAction]). */
@Composable
fun ConsortiumFaqScreen(config: FaqConfig, modifier: Modifier = Modifier, onAction: (String) -> Unit) {
    // The button text is fixed here, and each tap sends the one action string to onAction, so the
    // caller decides what a simulation opens.
    FaqConfigScreen(config, "Simular", modifier) { onAction("action://simulate") }
}

/**
 * A FAQ screen drawn from [config]: its title, the highlight box (bullets, label bullets and the
 * disclaimer), the questions that open their answers, and a button with [buttonText] at the
 * bottom that runs [onButtonClick].
 */
@Composable
fun FaqConfigScreen(config: FaqConfig, buttonText: String, modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    // A Box draws its children in order, so the button, added after the list, is drawn on top of
    // it.
    Box(modifier = modifier.fillMaxSize().background(AppTheme.colors.background)) {
        // The bottom padding leaves room below the last row, so it can scroll clear of the
        // overlaid button.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 96.dp)) {
            item {
                HtmlText(
                    modifier = Modifier.padding(20.dp),
                    html = config.title.orEmpty(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 24.sp,
                )
            }
            // With no highlight, this item is not added at all, rather than drawn as an empty box.
            config.highlight?.let { highlight ->
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                            .padding(16.dp)
                    ) {
                        // A null title or subtitle is skipped; both pass the same addType as the
                        // plain bullets.
                        highlight.title?.let { HtmlText(html = it, fontSize = 16.sp, addType = "HIGHLIGHT") }
                        highlight.subtitle?.let { HtmlText(html = it, fontSize = 16.sp, addType = "HIGHLIGHT") }
                        // Each entry becomes a bullet by prefixing its text, so items "a" and "b"
                        // give two rows, "• a" and "• b"; a null list gives none.
                        highlight.items.orEmpty().forEach {
                            HtmlText(modifier = Modifier.padding(top = 8.dp), html = "• $it", addType = "HIGHLIGHT")
                        }
                        highlight.labelItems.orEmpty().forEach {
                            // The label is bolded and a null label or value becomes empty; unlike
                            // the plain bullets, no addType is passed.
                            HtmlText(modifier = Modifier.padding(top = 8.dp), html = "• <b>${it.label.orEmpty()}</b> ${it.value.orEmpty()}")
                        }
                        // The disclaimer comes after all the bullets, smaller and in the secondary
                        // color.
                        highlight.disclaimer?.let {
                            HtmlText(modifier = Modifier.padding(top = 12.dp), html = it, color = AppTheme.colors.textSecondary, fontSize = 12.sp)
                        }
                    }
                }
            }
            // Each FAQ entry is its own lazy item, composed only when it scrolls into view.
            items(config.faq) { faq ->
                TagFaqItem(faq, AppTheme.colors.textPrimary, AppTheme.colors.textSecondary)
            }
        }
        // Aligned to the Box's bottom center, outside the LazyColumn, so it stays in place while
        // the list scrolls.
        RoundButton(
            text = buttonText,
            onClick = onButtonClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
        )
    }
}

/** A FAQ's questions as one list item; each opens its answer (ComposeListLambda 5). */
@JvmName("c")
@Composable
fun faqItem(faq: List<*>, scope: LazyItemScope): Unit? {
    // The scope is not read; ListRows draws the questions.
    ListRows(faq)
    return Unit
}

/** The list's last item (LazyItemComposable 11): room for the bottom bar measured into [barSize]. */
@Composable
fun vehicleItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
