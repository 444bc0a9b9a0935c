/*
 * Applies a LayoutSizer's semantics to a semantics receiver by calling SemanticsModifiers.applyTo
 * with both.
 */
package app.weldenix.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import z1.LayoutSizer
import z1.SemanticsModifiers

class SemanticsLambda(
    val semanticsAction: LayoutSizer,
    val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Every kind, including values other than 0 to 2, makes the same call with the same
        // arguments, so kind does not change the outcome.
        when (kind) {
            0 -> {
                SemanticsModifiers.applyTo(receiver, semanticsAction)
            }

            1 -> {
                SemanticsModifiers.applyTo(receiver, semanticsAction)
            }

            2 -> {
                SemanticsModifiers.applyTo(receiver, semanticsAction)
            }

            else -> {
                SemanticsModifiers.applyTo(receiver, semanticsAction)
            }
        }
    }
}
