package app.dialog

/** What the error dialog's button does: report the problem, or try the request again. */
enum class ErrorDialogAction { REPORT_PROBLEM, RETRY }

/** The error dialog's state: the button's [action] and the server's [responseBody] for a report. */
data class ErrorDialogState(
    val action: ErrorDialogAction? = null,
    val responseBody: String? = null,
)
