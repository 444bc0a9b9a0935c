package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import activity.base.InsurerQuoteListener
import app.core5.UserSession
import app.events.QuoteRequestEvent
import app.events.RequestErrorEvent
import app.events.RequestSuccessEvent
import app.text.DispatchHandler
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.ProgressButton
import br.com.jalravo.ssa.R
import androidx.core.view.ViewCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Asks for an insurance quote for the vehicle ("VEHICLE_EXTRA", else the selected one): the
 * vehicle's chassis (DispatchHandler 20) and the owner's zip code. Submitting (InsurerQuoteListener)
 * checks both and posts the quote request once; the insurer's card it answers with goes back as
 * "paymentMethod" with RESULT_OK, a failure shows the error and lets the user submit again.
 */
class InsurerRequestQuoteActivity : BaseActivity4() {

    /** The screen's views. */
    class Binding(activity: Activity) {
        @JvmField val bottomContainer: ViewGroup = activity.requireViewById(R.id.request_quote_bottom)
        @JvmField val focusHolder: View = activity.requireViewById(R.id.request_quote_focus)
        @JvmField val submitButton: ProgressButton = activity.requireViewById(R.id.request_quote_submit)
    }

    lateinit var binding: Binding
    lateinit var zipcodeInput: FormMaskedInputView
    lateinit var chassisInput: FormMaskedInputView

    /** False while a request is under way, so further taps send nothing. */
    @JvmField var canSubmit = true

    @JvmField var quoteRequest: QuoteRequestEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurer_request_quote)
        screenName = "insurer/request-quote"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        binding = Binding(this)
        zipcodeInput = requireViewById(R.id.request_quote_zipcode)
        chassisInput = requireViewById(R.id.request_quote_chassis)
        chassisInput.setHintText(getString(R.string.msb_request_quote_chassis))
        zipcodeInput.setHintText(getString(R.string.msb_request_quote_zipcode))
        zipcodeInput.setMask("#####-###")
        chassisInput.setValidator(DispatchHandler(20))
        val listener = InsurerQuoteListener(this)
        binding.submitButton.setOnClickListener(ActivityClickListener(listener, 7))
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomContainer, listener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestSuccessEvent) {
        if (quoteRequest == null || event.request !== quoteRequest) return
        intent.putExtra("paymentMethod", event.paymentMethod)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestErrorEvent) {
        if (quoteRequest == null || event.request !== quoteRequest) return
        canSubmit = true
        binding.submitButton.stopLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }

    companion object {
        /** Read by the chassis check (DispatchHandler 20) before it runs. */
        const val DEFAULT_CODE = 0
    }
}
