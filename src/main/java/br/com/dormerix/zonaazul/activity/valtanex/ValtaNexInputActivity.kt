package br.com.dormerix.zonaazul.activity.valtanex

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import app.dialog.listeners.SwitchTouchListener
import app.valtanex.BaseValtaNexActivity
import app.valtanex.ValtaNexInputCallbacks
import bindings.ZulFormInputBinding
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.EmailAnswer
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.NumberAnswer
import br.com.jalravo.typeform.PhoneNumberAnswer
import br.com.jalravo.typeform.TextAnswer

/**
 * A typed question of the form (UploadState's current field: short or long text, e-mail, phone,
 * number, or a question of no other screen's type). The answer is typed or dictated (the field's
 * microphone, InputToggleListener 0, answered through [speechViewModel]); [ValtaNexInputCallbacks]
 * follow the text (a document switches between the CPF and CNPJ masks), the speech result and the
 * keyboard. The form's tool bar and next button are the base's; the button submits the answer.
 */
class ValtaNexInputActivity : BaseValtaNexActivity() {

    /** The speech recognizer the microphone opens, and the voice that reads answers out. */
    class SpeechViewModel(activity: ValtaNexInputActivity, callbacks: ValtaNexInputCallbacks) {
        @JvmField val startForResult: ActivityResultLauncher<Intent> =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callbacks)
        @JvmField val textToSpeechEngine: TextToSpeech = TextToSpeech(activity, null)
    }

    lateinit var binding: ZulFormInputBinding

    lateinit var speechViewModel: SpeechViewModel

    var field: Field? = null

    /** Set once the first text brought the button up. */
    var buttonShown = false

    var keyboardVisible = false

    /** Whether the keyboard comes back when dictation stops. */
    var restoreKeyboard = false

    var inputFocused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        val callbacks = ValtaNexInputCallbacks(this)
        speechViewModel = SpeechViewModel(this, callbacks)
        super.onCreate(savedInstanceState)
        field = currentField
        binding.title.text = field?.title ?: ""
        binding.input.setInputType(
            when (field?.type) {
                FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FieldType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
                FieldType.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                FieldType.LONG_TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
        )
        if (field?.ref == "document") binding.input.setMask("###.###.###-###")
        binding.input.setSpeech(true)
        binding.input.setReceiver(callbacks)
        binding.input.setSpeechListener(callbacks)
        binding.input.editText?.setOnTouchListener(SwitchTouchListener(this, 12))
        setContentView(screenLayout)
        ViewCompat.setOnApplyWindowInsetsListener(screenLayout!!, callbacks)
    }

    override fun onDestroy() {
        speechViewModel.textToSpeechEngine.shutdown()
        super.onDestroy()
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val content = LayoutInflater.from(this).inflate(R.layout.activity_zul_form_input, root, false)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        binding = ZulFormInputBinding(content)
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    /** Puts the cursor in the field (a touch on it, SwitchTouchListener 12). */
    fun focusInput(input: FormMaskedInputView) {
        inputFocused = true
        input.editText?.requestFocus()
    }

    /** The typed text as the answer of the field's type. */
    override fun onPrepareTransition() {
        val text = binding.input.getText()?.trim().orEmpty()
        val answer: Answer? = when {
            text.isEmpty() -> null
            field?.type == FieldType.EMAIL -> EmailAnswer(text)
            field?.type == FieldType.PHONE_NUMBER -> PhoneNumberAnswer(text)
            field?.type == FieldType.NUMBER -> text.replace(',', '.').toDoubleOrNull()?.let { NumberAnswer(it) } ?: TextAnswer(text)
            else -> TextAnswer(text)
        }
        validateAndSubmit(answer, field)
    }

    companion object {
        /** The stability flag the form validators (MultiCallback 19-22) read. */
        @JvmField
        val STABILITY = 8
    }
}
