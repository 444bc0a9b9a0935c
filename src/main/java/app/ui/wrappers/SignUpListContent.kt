/*
 * Fills a sign-up lazy list in this order: a fixed header, an optional sign-up link and optional
 * text looked up by key through ViewUtils.getRemoteString. After these come three LazyItem content
 * and state items, a pair item and a placeholder item. All of these share the same spacing, list
 * state, form, header offset and scroll state. errorState reaches only the state item.
 */
package app.ui.wrappers

import app.screens.itemContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.utils.ViewUtils
import activity.base.TextContentLambda
import qv.f0_2
import viewmodel.ActionRegistry

class SignUpListContent(private val showSignUpLink: Boolean, private val showForgotPassword: Boolean, private val spacing: Float, private val items: List<*>, private val actions: f0_2, private val listState: LazyListState, private val form: ActionRegistry, private val headerOffset: Float, private val isScrolled: State<*>, private val errorState: MutableState<*>, private val contentPadding: PaddingValues) : Function1<LazyListScope, kotlin.Unit> {
    override fun invoke (scope: LazyListScope) {
        scope.item(content = FirstComposableHolder.header)
        if (showSignUpLink) {
            scope.item(content = FirstComposableHolder.signUpLink)
        }
        if (showForgotPassword) {
            val translated = ViewUtils.getRemoteString("forgotpassword_newuser")
            // The text item is skipped when the lookup returns null or an empty string, so a true
            // showForgotPassword alone does not guarantee it appears.
            if (translated != null && translated.length != 0) {
                scope.item(content = TextContentLambda(translated, 7))
            }
        }
        // This item and the one two lines below differ only in their trailing number, 0 versus 1.
        scope.item(content = itemContent(LazyItemContentLambda(spacing, items, actions, listState, form, headerOffset, isScrolled, 0)))
        scope.item(content = itemContent(LazyItemStateLambda(spacing, items, actions, listState, form, isScrolled, headerOffset, errorState, 0)))
        scope.item(content = itemContent(LazyItemContentLambda(spacing, items, actions, listState, form, headerOffset, isScrolled, 1)))
        scope.item(content = itemContent(LazyItemPairLambda(spacing, items, form, isScrolled, 0)))
        // The placeholder item is the only one that takes contentPadding.
        scope.item(content = PlaceholderItems(contentPadding, 0))
    }
}
