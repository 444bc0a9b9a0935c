/*
 * Fills a lazy list in this order: an optional spacer, an image, a focusable field item, a
 * disclaimer and an optional progress item.
 */
package app.ui.wrappers

import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class FieldListContent(private val focusedState: MutableState<String>, private val focusRequester: FocusRequester, private val label: String, private val hasErrors: Boolean, private val showFooter: Boolean, private val isEnabled: Boolean) : Function1<LazyListScope, kotlin.Unit> {
    override fun invoke (scope: LazyListScope) {
        // With errors there is no spacer, so the image becomes the first list item.
        if (!hasErrors) {
            scope.item(content = OtpRequestCodeComposables.spacerLambda)
        }
        scope.item(content = OtpRequestCodeComposables.imageLambda)
        // showFooter controls this list's trailing progress item and is also passed into the field
        // item.
        scope.item(content = itemContent(FocusFieldItemLambda(focusedState, focusRequester, label, hasErrors, isEnabled, showFooter)))
        scope.item(content = OtpRequestCodeComposables.disclaimerLambda)
        if (showFooter) {
            scope.item(content = OtpRequestCodeComposables.progressLambda)
        }
    }
}
