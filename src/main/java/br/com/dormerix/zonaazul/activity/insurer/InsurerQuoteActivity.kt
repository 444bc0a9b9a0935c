package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import activity.base.BaseActivity4
import api.ActionApi
import app.dispatch.AnalyticsTracker
import app.parking.monthly.ScreenPaddingLambda
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import dashboard.action.ClickCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sheets.PaymentOptionsInsuranceBottomSheet

/**
 * The quotes of the vehicle model ("vehicleModelValue"; InsurerDashboardActivity opens it for
 * REQUEST_CODE 320), a row each; a row tapped (ClickCallback 12, then ScreenPaddingLambda 20) picks
 * its quote ([handleQuoteSelection]), which asks for its pre-checkout, whose
 * payment options open in [paymentOptionsInsuranceBottomSheet]; each option's screen (or the web
 * payment) answers to [resultLauncher], and a paid quote closes this screen with RESULT_OK and its
 * own intent (REQUEST_CODE and the payment screen's extras); the insurer's card offer (205) pays
 * nothing, so its options are offered again.
 */
class InsurerQuoteActivity : BaseActivity4() {

    @JvmField var journeyVersion: String? = null
    @JvmField var vehicleModelValue: VehicleModelValue? = null
    @JvmField var quote: InsuranceQuote? = null

    /** The pre-checkout of the quote picked, once the server made it. */
    @JvmField val preCheckout: MutableState<InsurerPreCheckout?> = mutableStateOf(null)
    val preCheckoutState: MutableState<InsurerPreCheckout?> get() = preCheckout

    /** The properties the quote's screens are tracked with. */
    @JvmField val screenParams: HashMap<String, String> = HashMap()

    lateinit var paymentOptionsInsuranceBottomSheet: PaymentOptionsInsuranceBottomSheet

    /** The payment screens (and the web payment) answer here. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPaymentResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurer_quote)
        vehicleModelValue = intent.getParcelableExtra("vehicleModelValue")
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
        screenParams["journey_version"] = journeyVersion ?: ""
        screenName = AnalyticsTracker.buildScreenName("quote", R.string.screen_insurance_quote, this)
        requireViewById<TextView>(R.id.insurer_quote_model).text = vehicleModelValue?.name
        paymentOptionsInsuranceBottomSheet = PaymentOptionsInsuranceBottomSheet(this)
        loadQuotation()
    }

    /** Asks the server for the quotes of the model. */
    fun loadQuotation() {
        showLoading()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(ActionApi::class.java)
        api.getInsuranceQuotation(vehicleModelValue?.fipeCode).enqueue(object : Callback<InsuranceQuotation> {
            override fun onResponse(call: Call<InsuranceQuotation>, response: Response<InsuranceQuotation>) {
                runOnUiThread {
                    hideLoading()
                    val body = response.body()
                    if (response.isSuccessful && body != null) showQuotes(body.quotes.orEmpty()) else DialogHelper.showGenericError(this@InsurerQuoteActivity, screenName)
                }
            }

            override fun onFailure(call: Call<InsuranceQuotation>, t: Throwable) {
                runOnUiThread {
                    hideLoading()
                    DialogHelper.showGenericError(this@InsurerQuoteActivity, screenName)
                }
            }
        })
    }

    /** A row per quote; a tap hands the quote to the pick step with its id, request and type. */
    fun showQuotes(quotes: List<InsuranceQuote>) {
        val list = requireViewById<LinearLayout>(R.id.insurer_quote_list)
        list.removeAllViews()
        val onQuoteClick = { picked: InsuranceQuote?, _: Any? ->
            ScreenPaddingLambda(this, 20).invoke(picked?.id, picked?.requestId, picked?.type)
            Unit
        }
        for (item in quotes) {
            val row = TextView(this)
            row.text = item.title
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.gravity = android.view.Gravity.CENTER_VERTICAL
            val clickCallback = ClickCallback(12, onQuoteClick, item)
            row.setOnClickListener { clickCallback() }
            list.addView(row)
        }
    }

    /** A quote of the list was picked (its id, its request and its type): its pre-checkout is asked for. */
    fun handleQuoteSelection(quoteId: String, requestId: String, type: String?) {
        quote = InsuranceQuote(quoteId, requestId, null, type, null)
        trackQuoteEvent("select_quote")
        requestPreCheckout(quote, null)
    }

    /** Logs [action] on the quote with the journey version. */
    fun trackQuoteEvent(action: String) {
        val bundle = Bundle()
        bundle.putString("journey_version", journeyVersion ?: "")
        bundle.putString("quote_id", quote?.id ?: "")
        AnalyticsTracker.getInstance(this).logEvent(bundle, action)
    }

    /** Asks the server for the pre-checkout of [quote] (paid by [paymentType] when one is given). */
    fun requestPreCheckout(quote: InsuranceQuote?, paymentType: String?) {
        showLoading()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(ActionApi::class.java)
        api.requestInsurerPreCheckout(quote, paymentType).enqueue(object : Callback<InsurerPreCheckout> {
            override fun onResponse(call: Call<InsurerPreCheckout>, response: Response<InsurerPreCheckout>) {
                runOnUiThread {
                    hideLoading()
                    val body = response.body()
                    if (response.isSuccessful && body != null) onPreCheckout(body) else DialogHelper.showGenericError(this@InsurerQuoteActivity, screenName)
                }
            }

            override fun onFailure(call: Call<InsurerPreCheckout>, t: Throwable) {
                runOnUiThread {
                    hideLoading()
                    DialogHelper.showGenericError(this@InsurerQuoteActivity, screenName)
                }
            }
        })
    }

    /** A pre-checkout with its web payment opens it; otherwise its payment options are offered. */
    fun onPreCheckout(checkout: InsurerPreCheckout) {
        preCheckout.value = checkout
        val options = checkout.getPaymentOptions()
        if (checkout.webPaymentInfo != null && options.isNullOrEmpty()) {
            openWebPayment(checkout.webPaymentInfo)
        } else {
            paymentOptionsInsuranceBottomSheet.show(options.orEmpty(), this)
        }
    }

    /** Pays on the insurer's page ([url]); its answer comes to [resultLauncher]. */
    fun openWebPayment(url: String?) {
        if (url == null) return
        resultLauncher.launch(
            Intent(this, WebViewActivity::class.java)
                .putExtra("title", getString(R.string.insurer_title))
                .putExtra(WebViewActivity.ARG_URL, url),
        )
        applyForwardTransition()
    }

    fun startWebPayment(url: String?) = openWebPayment(url)

    /** A payment screen was launched from the sheet: the sheet steps aside until it answers. */
    fun prepareForResult() {
        paymentOptionsInsuranceBottomSheet.hide()
        applyForwardTransition()
    }

    fun onPaymentResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data?.getIntExtra("REQUEST_CODE", -1) == 205) {
            // The insurer's card offer paid nothing: the options are asked again, now with the card the user holds.
            requestPreCheckout(quote, null)
        } else if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let { extras -> intent.putExtras(extras.apply { remove("REQUEST_CODE") }) }
            setResult(RESULT_OK, intent)
            finish()
            applyExitAnimation()
        } else {
            paymentOptionsInsuranceBottomSheet.setLoading(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (paymentOptionsInsuranceBottomSheet.isShowing) {
            paymentOptionsInsuranceBottomSheet.hide()
            return
        }
        super.onBackPressed()
    }

    companion object {
        /** The request the dashboard opens this screen for. */
        const val REQUEST_CODE = 320
    }
}
