/*
 * Provides two full-width, centered text items for a lazy list: a bold title asking the user to
 * confirm their e-mail, and a body line saying that address will be used for any follow-up
 * contact. Each composable is also exposed as a LazyItemScope lambda value, so callers can pass it
 * directly as item content.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * Held as a value so the same content can be passed to an item call without writing a new lambda
 * at each call site.
 */
val confirmEmailTitleLambda : @Composable LazyItemScope.() -> kotlin.Unit = { confirmEmailTitle(); }

@Composable
fun LazyItemScope.confirmEmailTitle()
{
    // A 28 sp line height on 18 sp text spaces out wrapped lines, and the 30 dp top padding
    // separates the title from the content above it.
    Text("Confirme seu e-mail", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 28.sp, modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 0.dp, top = 30.dp, bottom = 10.dp            ));
}

val contactInfoTextLambda : @Composable LazyItemScope.() -> kotlin.Unit = { contactInfoText(); }

@Composable
fun LazyItemScope.contactInfoText()
{
    // The 16 dp bottom padding is larger than the title's 10 dp.
    Text("Se precisarmos de mais informações, entraremos em contato por esse e-mail.", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 24.sp, modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 0.dp, top = 30.dp, bottom = 16.dp            ));
}
