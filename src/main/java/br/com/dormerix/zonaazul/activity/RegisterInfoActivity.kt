package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import app.sheets.ImageBottomSheet
import app.text.DispatchHandler
import app.ui2.DeferredAction
import app.ui2.EditorActionHandler
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R
import kotlin.reflect.KProperty

/**
 * Asks for a piece of the user's register: the owner's document (CPF or CNPJ, DispatchHandler 22)
 * or, with "type" "RENAVAM", the vehicle's 11-digit RENAVAM (DispatchHandler 23). Confirming (the
 * button or the keyboard's done, EditorActionHandler 2) hands it back as "document" with RESULT_OK;
 * "where do I find it" shows the sheet with the document's picture.
 */
class RegisterInfoActivity : BaseActivity4() {

    /** The screen's views. */
    class Binding(activity: Activity) {
        @JvmField val title: TextView = activity.requireViewById(R.id.register_info_title)
        @JvmField val whereButton: Button = activity.requireViewById(R.id.register_info_where)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.register_info_confirm)
    }

    lateinit var binding: Binding

    lateinit var inputText: FormMaskedInputView

    lateinit var imageBottomSheet: ImageBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_info)
        binding = Binding(this)
        inputText = requireViewById(R.id.register_info_input)
        imageBottomSheet = requireViewById(R.id.register_info_image_sheet)
        val renavam = intent.getStringExtra("type") == "RENAVAM"
        binding.title.setText(if (renavam) R.string.msb_register_info_renavam else R.string.msb_register_info_document)
        val validator = DispatchHandler(if (renavam) 23 else 22)
        inputText.setValidator(validator)
        inputText.getEditText().setOnEditorActionListener(EditorActionHandler(this, 2))
        inputText.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.confirmButton.isEnabled = validator.validate(inputText.getText(), inputText.getText())
            }
        })
        binding.whereButton.setOnClickListener { Handler(Looper.getMainLooper()).post(DeferredAction(this, 15)) }
        binding.confirmButton.setOnClickListener {
            intent.putExtra("document", inputText.getText())
            setResult(RESULT_OK, intent)
            finish()
            applyExitAnimation()
        }
    }

    companion object {
        /** The screen's delegated properties (none are delegated); the validators read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
