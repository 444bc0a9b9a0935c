package dialogs

import android.app.AlertDialog
import android.content.Context
import br.com.jalravo.ssa.R

/**
 * Asks the user to confirm an action that cannot be undone; the listener runs on "Confirmar".
 * [kind] picks the question ([DELETE_ACCOUNT]: the account's deletion) when [title] gives none;
 * [style] 0 is the plain dialog.
 */
class ConfirmationDialog(
    private val context: Context,
    private val title: String?,
    private val kind: Int,
    @Suppress("unused") private val style: Int,
) {
    private var listener: (() -> Unit)? = null
    private var dialog: AlertDialog? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show() {
        val (question, message) = when (kind) {
            DELETE_ACCOUNT -> context.getString(R.string.profile_options_delete_account_title) to context.getString(R.string.profile_delete_account_text)
            else -> "Confirmar" to "Deseja continuar?"
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(title ?: question)
            .setMessage(message)
            .setPositiveButton("Confirmar") { _, _ -> listener?.invoke() }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        const val DELETE_ACCOUNT = 6
    }
}
