/*
 * Insurance-quote fields are built from server FormField descriptions with
 * buildFormItemWithDefaults, then checked for how they format, validate and report answers through
 * FormFieldModel. The CPF tests edit a field through an InputChangeHandler, call submit to
 * validate it, and call answers to collect raw values keyed by field id. The last test draws
 * ScreenFormFields in a Robolectric ComponentActivity. Tapping a picker field reports its id
 * through onSendSyncApi, and values put into the shared selectedValues map appear on screen and in
 * the answers after the next frames.
 */
package app.weldenix.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateMapOf
import app.forms.FormFieldModel
import app.forms.InputChangeHandler
import app.forms.InputFieldState
import br.com.dormerix.zonaazul.ScreenText
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The insurance quote form: server fields become field states whose answers are checked and collected. */
@RunWith(RobolectricTestRunner::class)
class InsurerFormFieldsTest {

    /**
     * The cast relies on a CPF-type field being built as an InputFieldState.
     */
    private fun cpfField(): InputFieldState =
        buildFormItemWithDefaults(0, FormField(id = "cpf", type = "CPF", title = "CPF"), null) as InputFieldState

    @Test
    fun cpfIsFormattedCheckedAndAnswered() {
        val cpf = cpfField()
        val form = FormFieldModel(mutableListOf(cpf))
        val edit = InputChangeHandler(cpf, 1)

        edit.invoke("52998224725")
        // The shown text carries the dots and dash while the answer keeps the bare eleven digits.
        assertEquals("529.982.247-25", cpf.formattedText.value)
        assertTrue(cpf.submit())
        assertEquals(mapOf("cpf" to "52998224725"), form.answers())

        // A wrong check digit fails the document rule and shows the error.
        edit.invoke("52998224724")
        assertFalse(cpf.submit())
        assertTrue(cpf.errorVisible.value)
        assertEquals("invalid document", cpf.errorMessage())
    }

    @Test
    fun hiddenFieldsGiveNoAnswerAndOptionalEmptyFieldsPass() {
        val cpf = cpfField()
        val note = buildFormItemWithDefaults(1, FormField(id = "plate", type = "TEXT", title = "Placa"), null)!!
        val form = FormFieldModel(mutableListOf(cpf, note))

        // The required CPF left empty is invalid; the optional text left empty is not.
        assertFalse(cpf.isValid())
        assertTrue(note.isValid())

        cpf.visible.value = false
        // Hiding the CPF drops it from the answers even though it is still in the form.
        assertEquals(listOf("plate"), form.answers().keys.toList())
    }

    @Test
    fun aDateAndAnOptionPickedAfterTheFormIsDrawnAreShownAndAnswered() {
        // A tapped field asks the screen for its picker; the screen keeps the picks in its answers,
        // and the form redraws from them.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        try {
            val form = FormFieldModel()
            val picked = mutableStateMapOf<String, Any>()
            val quote = FormQuote(fields = listOf(
                FormField(id = "start", type = "DATE", title = "Início da vigência"),
                FormField(id = "insurer", type = "INSURANCE_COMPANY", title = "Seguradora atual")))
            val asked = mutableListOf<String?>()
            activity.setContent {
                ScreenFormFields(quote = quote, formModel = form, onSendSyncApi = { field, _ -> asked.add(field.id) }, selectedValues = picked)
            }
            ScreenText.frames(100)
            // Before any pick, both picker fields answer an empty string.
            assertEquals(mapOf("start" to "", "insurer" to ""), form.answers())

            assertTrue(ScreenText.click(activity, "Início da vigência"))
            picked["start"] = "10/05/2025"
            assertTrue(ScreenText.click(activity, "Seguradora atual"))
            picked["insurer"] = "Porto Seguro"
            // Each tap reports the field id once, in tap order. A value appears only after the
            // test puts it in picked.
            assertEquals(listOf("start", "insurer"), asked)
            ScreenText.frames(100)
            assertTrue(ScreenText.of(activity).containsAll(listOf("10/05/2025", "Porto Seguro")))
            assertEquals(mapOf("start" to "10/05/2025", "insurer" to "Porto Seguro"), form.answers())

            // Another option picked takes the place of the first.
            assertTrue(ScreenText.click(activity, "Seguradora atual"))
            picked["insurer"] = "Bradesco"
            ScreenText.frames(100)
            assertTrue(ScreenText.of(activity).contains("Bradesco"))
            assertEquals("Bradesco", form.answers()["insurer"])
        } finally {
            // The activity is taken down in finally so a failed check does not leave its
            // composition running into later tests.
            screen.pause().stop().destroy()
        }
    }
}
