package cancellation

import androidx.compose.runtime.Composable
import app.ui.SlideConfirmView

/**
 * The monthly plan's last cancellation step: [title], the two paragraphs [content1] and
 * [content2], and a track labelled [confirmationText] that the user slides to the end to call
 * [action].
 */
@Composable
fun ConfirmCancellationBottomSheet(
    title: String,
    content1: String,
    content2: String,
    confirmationText: String,
    action: () -> Unit,
) {
    SlideConfirmView(
        title = title,
        message = content1 + "\n\n" + content2,
        buttonText = confirmationText,
        onConfirm = action,
    )
}
