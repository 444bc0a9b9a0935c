/*
 * Runs one suspending action on an InsurerSavedActivity's modal bottom sheet, chosen by the
 * integer kind. Kinds 0, 1 and 9 show the sheet. Kind 7 reopens it with the delete option, kind 10
 * collects the view model's state flow, and every other kind hides it.
 */
package app.insurer

class InsurerSheetCoroutine(
    val kind: Int,
    val activity: br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity,
) {
    private fun sheet(): androidx.compose.material.ModalBottomSheetState = activity.modalBottomSheetState

    suspend operator fun invoke() {
        when (kind) {
            0 -> sheet().show()
            1 -> sheet().show()
            2 -> sheet().hide()
            3 -> sheet().hide()
            4 -> sheet().hide()
            5 -> sheet().hide()
            6 -> sheet().hide()
            7 -> {
                // Hides the sheet, then reopens it with the delete content.
                sheet().hide()
                // The pause after hiding lets the option change while the sheet is closed, before
                // it is shown again.
                kotlinx.coroutines.delay(200L)
                activity.sheetOption.value = InsurerOption.DELETE
                sheet().show()
            }
            8 -> sheet().hide()
            9 -> sheet().show()
            10 -> {
                br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity.stable
                activity.viewModel().stateFlow.collect(app.flow.StateCollector(activity, 19))
                // A state flow's collection never ends normally.
                error("state flow collection ended")
            }
            else -> sheet().hide()
        }
    }
}
