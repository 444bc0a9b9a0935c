package app.weldenix.ui

import app.forms.FormFieldModel
import app.forms.InputChangeHandler
import app.forms.InputFieldState
import br.com.dormerix.zonaazul.model.form.FormField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The insurance quote form: server fields become field states whose answers are checked and collected. */
class InsurerFormFieldsTest {

    private fun cpfField(): InputFieldState =
        buildFormItemWithDefaults(0, FormField(id = "cpf", type = "CPF", title = "CPF"), null) as InputFieldState

    @Test
    fun cpfIsFormattedCheckedAndAnswered() {
        val cpf = cpfField()
        val form = FormFieldModel(mutableListOf(cpf))
        val edit = InputChangeHandler(cpf, 1)

        edit.invoke("52998224725")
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
        assertEquals(listOf("plate"), form.answers().keys.toList())
    }
}
