package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import activity.base.BaseActivity4
import activity.base.SwitchListener
import app.core5.UserSession
import app.dialog.listeners.SwitchTouchListener
import app.events.ActionAnswerEvent
import app.events.ActionFailureEvent
import app.events.EmailField
import app.text.DispatchHandler
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.Overlays

/**
 * Writes to the service by email: the sender's address (filled with the user's own, checked as an
 * email by DispatchHandler) and the message. Send (or the keyboard's send, SwitchListener) posts
 * them as an EmailField (ActionApi.sendEmail); its answer shows the confirmation and closes the
 * screen with RESULT_OK, a failure shows the error. A touch outside the fields hides the keyboard.
 */
class SendMailActivity : BaseActivity4() {

    /** The screen's views. */
    class Binding(activity: Activity) {
        @JvmField val sendButton: Button = activity.requireViewById(R.id.send_mail_button)
    }

    lateinit var binding: Binding
    lateinit var emailInput: FormMaskedInputView
    lateinit var messageInput: EditText
    var sendRequest: EmailField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_mail)
        screenName = "send-mail"
        binding = Binding(this)
        emailInput = requireViewById(R.id.send_mail_email)
        messageInput = requireViewById(R.id.send_mail_message)
        emailInput.setHintText(getString(R.string.msb_send_mail_email))
        emailInput.setValidator(DispatchHandler(18))
        emailInput.setKeyboardSubmitListener(SwitchListener(this, 0))
        UserSession.getUser()?.email?.let { emailInput.setText(it) }
        requireViewById<android.view.View>(R.id.send_mail_root).setOnTouchListener(SwitchTouchListener(this, 7))
        binding.sendButton.setOnClickListener { send() }
    }

    /** Posts the address and the message, once the address is a valid email and there is a message. */
    fun send() {
        val message = messageInput.text.toString().trim()
        if (!emailInput.isValid || message.isEmpty()) {
            emailInput.refreshState()
            return
        }
        showLoading()
        sendRequest = EmailField(emailInput.getText(), message)
        EventBus.getDefault().post(sendRequest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionAnswerEvent) {
        if (event.request !== sendRequest || sendRequest == null) return
        hideLoading()
        Overlays.show(this) {
            setResult(RESULT_OK)
            finish()
        }.showMessage(null, getString(R.string.msb_send_mail_sent), 0L, "SUCCESS")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionFailureEvent) {
        if (event.request !== sendRequest || sendRequest == null) return
        hideLoading()
        handleError(event)
    }

    companion object {
        /** Read by the email check (DispatchHandler) before it runs. */
        const val DEFAULT_CODE = 0
    }
}
