/*
 * Turns each text change in a code entry into stored text, a step number and a call to onComplete.
 * The private constructor records kind 1 for a single field or kind 0 for a row of boxes. invoke
 * then casts the shared untyped fields back to that kind's types. For boxes, stepState becomes the
 * index of the next focused box; for the single field, it holds 0, 1 or 2.
 */
package app.ui.input

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * Text change handler for code entry, either as one text field or as a row
 * of single-character boxes.
 */
class CodeInputHandler private constructor(
    private val kind: Int,
    private val position: Int,
    private val onComplete: (String) -> Unit,
    private val target: Any?,
    private val filter: Any?,
    private val maxLength: Int,
    private val stepState: MutableIntState,
    private val buffer: Any?,
) : (String) -> Unit {

    // Single field: keeps only allowed characters, stores the text while it
    // fits and writes the validation result to stepState.
    constructor(
        target: String?,
        position: Int,
        onComplete: (String) -> Unit,
        filter: ((String) -> Boolean)?,
        maxLength: Int,
        buffer: MutableState<String>,
        stepState: MutableIntState,
    ) : this(1, position, onComplete, target, filter, maxLength, stepState, buffer)

    // One box per character: updates the box, moves focus to the next one
    // and submits the joined code when all boxes are present.
    constructor(
        target: (Int, String) -> Unit,
        position: Int,
        maxLength: Int,
        filter: ArrayList<FocusRequester>,
        buffer: List<String>,
        onComplete: (String) -> Unit,
        stepState: MutableIntState,
    ) : this(0, position, onComplete, target, filter, maxLength, stepState, buffer)

    /**
     * If a kind's fields were filled by the other constructor, the casts fail with
     * ClassCastException only when this branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                val onChange = target as (Int, String) -> Unit
                val focusRequesters = filter as ArrayList<FocusRequester>
                val values = buffer as List<String>

                val filteredValue = input

                // Input of two or more characters changes nothing. Empty input clears the box but
                // does not move focus or submit.
                if (filteredValue.length <= 1) {
                    onChange(position, filteredValue)

                    if (filteredValue.isNotEmpty()) {
                        // With maxLength 6, a character typed in box 2 moves focus to box 3. Box
                        // 5, the last, keeps focus. focusRequesters needs an entry at position +
                        // 1.
                        if (position < maxLength - 1) {
                            stepState.intValue = position + 1
                            focusRequesters[stepState.intValue].requestFocus()
                        }

                        // Submits the captured list, joined in box order, whenever it has
                        // maxLength entries, no matter which box changed.
                        if (values.size == maxLength) {
                            val submittedCode = values.joinToString("")
                            onComplete(submittedCode)
                        }
                    }
                }
            }
            else -> {
                val allowedChars = target as String?
                val predicate = filter as ((String) -> Boolean)?
                val textState = buffer as MutableState<String>

                var digits = input

                // A null or empty allowedChars leaves the input as it is. Otherwise, "12-34" with
                // only digits allowed becomes "1234".
                if (allowedChars != null && allowedChars.isNotEmpty()) {
                    val filtered = StringBuilder()
                    val length = digits.length
                    for (i in 0 until length) {
                        val char = digits[i]
                        if (allowedChars.contains(char)) {
                            filtered.append(char)
                        }
                    }
                    digits = filtered.toString()
                }

                // position acts as the length limit here. The end counts as reached only when the
                // limit is positive and the text matches it exactly.
                val digitsEndReached = if (position > 0) digits.length == position else false

                if (digits.length <= position) {
                    textState.value = digits
                }

                // After an over-long input, this is the previous text, not the new one.
                onComplete(textState.value)

                // The predicate is tested on the filtered text even when that text was not stored:
                // 1 if it accepts, else 2 at the limit, else 0. Without a predicate, the result is
                // 1 once the length reaches maxLength, else 0.
                stepState.intValue = if (predicate != null) {
                    if (predicate(digits)) 1 else if (digitsEndReached) 2 else 0
                } else {
                    if (digits.length >= maxLength) 1 else 0
                }
            }
        }
    }
}
