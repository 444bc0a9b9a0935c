/*
 * Creates the appeal on the backend as soon as the screen opens and shows its title and status.
 * Payment starts from the submit button through the SwitchDelegate. The submit button is enabled
 * only once an appeal item has arrived. A finished payment, reported back through
 * onActivityResult, returns its data to the caller and closes the screen.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity2
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import api.FineAppealApi
import app.payment.sheet.PaymentOptionsBottomSheet
import app.sheets.PaymentOptionsInfoBottomSheet
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppeal
import br.com.dormerix.zonaazul.model.FineAppealBody
import br.com.dormerix.zonaazul.model.FineAppealItem
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fine appeal document made from the answers of the appeal form ("typeform_response") for
 * the vehicle ("VEHICLE_EXTRA"): the backend creates it, and its payment starts from the payment
 * options sheet (SwitchDelegate: showFinesPaymentOptions, startPayment).
 */
class FineAppealDocumentActivity : BaseActivity2() {

    /**
     * Read from the intent in onCreate; its plate goes into the creation request.
     */
    var vehicle: Vehicle? = null
    var fineAppeal: FineAppeal? = null
    var fineAppealItem: FineAppealItem? = null
    var quoteSheet: QuoteSheet? = null
    var paymentOptionsSheet: PaymentOptionsBottomSheet? = null
    lateinit var paymentOptionsInfoBottomSheet: PaymentOptionsInfoBottomSheet
    var selectedMethod: PaymentMethod? = null
    var selectedOption: PaymentOption? = null
    var selectionReset = false

    /**
     * Routes the payment calls back to this activity through its target field.
     */
    val delegate = SwitchDelegate(0).also { it.target = this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "fine-appeal-document"
        setContentView(R.layout.activity_fine_appeal_document)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        paymentOptionsSheet = PaymentOptionsBottomSheet(this)
        paymentOptionsInfoBottomSheet = PaymentOptionsInfoBottomSheet(this)
        // Payment options open from here; showFineAppeal decides whether the button can be
        // pressed.
        findViewById<Button>(R.id.submit)!!.setOnClickListener { delegate.showFinesPaymentOptions() }
        // Runs in onCreate, so each new instance of the screen sends a new creation request.
        createFineAppeal(intent.getStringExtra("typeform_response"))
    }

    /** Sends the form's answers (a JSON object of question to answer) to create the appeal. */
    fun createFineAppeal(response: String?) {
        // A missing extra leaves the answers null, and the request is still sent with the plate
        // alone.
        val answers: Map<String, String>? = response?.let {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which
            // Gson needs to build a typed map.
            Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
        }
        showLoading()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(FineAppealApi::class.java)
        // The plate is null when no vehicle was passed.
        api.createFineAppeal(FineAppealBody(vehicle?.registrationPlate, answers)).enqueue(object : Callback<FineAppeal> {
            override fun onResponse(call: Call<FineAppeal>, response: Response<FineAppeal>) {
                // Wraps the UI work so it runs on the main thread; when already there,
                // runOnUiThread runs it at once.
                runOnUiThread {
                    hideLoading()
                    // A 2xx response with an empty body still calls showFineAppeal, which then
                    // clears the texts and disables the button.
                    if (response.isSuccessful) showFineAppeal(response.body())
                    else DialogHelper.showGenericError(this@FineAppealDocumentActivity, screenName)
                }
            }

            override fun onFailure(call: Call<FineAppeal>, t: Throwable) {
                runOnUiThread {
                    hideLoading()
                    DialogHelper.showGenericError(this@FineAppealDocumentActivity, screenName)
                }
            }
        })
    }

    fun showFineAppeal(appeal: FineAppeal?) {
        fineAppeal = appeal
        // The item is what gets displayed; with no appeal or no item the texts are cleared.
        fineAppealItem = appeal?.item
        findViewById<TextView>(R.id.fine_appeal_title)!!.text = fineAppealItem?.title
        findViewById<TextView>(R.id.fine_appeal_status)!!.text = fineAppealItem?.status
        // Ties the button to the item, so payment cannot start before an appeal exists.
        findViewById<Button>(R.id.submit)!!.isEnabled = fineAppealItem != null
    }

    /** A finished payment (bank slip or Pix, 321; card purchase, 235) closes the screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 321 || requestCode == 235) && resultCode == RESULT_OK) {
            // The payment screen's data is passed on unchanged to whoever opened this screen.
            setResult(RESULT_OK, data)
            finish()
            applyExitAnimation()
        }
    }
}
