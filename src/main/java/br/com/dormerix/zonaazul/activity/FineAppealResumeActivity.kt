/*
 * Shows one fine appeal taken from the intent and lets the user export it as a file or send it by
 * email. Each request goes out as an object posted on the EventBus and is kept in a field. Every
 * @Subscribe handler acts only when the event carries that same instance, compared with ===, so
 * replies to requests from elsewhere are ignored. On start, an appeal whose status is PROCESSING
 * triggers a status request, and its success rebinds the item. A returned file is saved to storage
 * and offered through a share chooser.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppealItem
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import app.events.FineAppealStatusSuccess
import app.events.FineAppealFileFailure
import app.events.FineAppealFileRequest
import app.events.FineAppealFileSuccess
import app.events.FineAppealEmailSuccess
import app.events.ReceiptFailure
import app.events.AccountPlateEvent
import app.events.FineAppealEmailFailure
import app.events.KeyedValues

import java.io.File
import java.util.HashMap

import app.ui2.DeferredAction

import activity.base.BaseActivity4
import base.FineAppealResumeClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.core5.UserSession

import app.dispatch.AnalyticsTracker

import bindings.AddressContent

class FineAppealResumeActivity : BaseActivity4() {
    var user: User? = null

    lateinit var binding: AddressContent


    var item: FineAppealItem? = null
    /**
     * Each request field holds the last instance posted. Assigning a new one makes any late reply
     * to the older request fail the === checks below.
     */
    var emailRequest: KeyedValues? = null
    var receiptRequest: FineAppealFileRequest? = null
    var paymentRequest: AccountPlateEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_resume)

        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        item = intent?.getParcelableExtra("fineAppealItem")
        binding.setTitle(item?.title)

        if (user == null) {
            user = UserSession.getUser()
        }

        AnalyticsTracker.setUserProperty("FINE_APPEAL", user)

        binding.backButton.setOnClickListener(FineAppealResumeClickListener(this, 0))

        binding.pdfButton.setOnClickListener(FineAppealResumeClickListener(this, 1))

        binding.emailButton.setOnClickListener(FineAppealResumeClickListener(this, 2))

        binding.docxButton.setOnClickListener(FineAppealResumeClickListener(this, 3))

        loadData(false)
    }

    /**
     * Only an item whose status is exactly PROCESSING posts a status request. With a null item or
     * any other status, nothing is sent.
     */
    override fun loadData(shouldShowDialog: Boolean) {
        if (shouldShowDialog)
            binding.loading.show()

        item?.let {
            if(it.status == "PROCESSING"){
                // The method is sent as GOOGLEPAY only when the app state reports that Google Pay
                // has a payment method; otherwise it is null.
                val googlePayReady = (application as App).appState.googlePayIsReadyEvent.hasPaymentMethod
                paymentRequest = AccountPlateEvent(it.id, if(googlePayReady) "GOOGLEPAY" else null)
                EventBus.getDefault().post(paymentRequest)
            }
        }
    }

    /**
     * The reply arrives in the FineAppealFileSuccess or FineAppealFileFailure handler. There a
     * format starting with PDF gives .pdf, and any other format, null included, gives .docx.
     */
    fun requestDocument(format: String?) {
        binding.loading.show()
        receiptRequest = FineAppealFileRequest(item?.id, format)
        EventBus.getDefault().post(receiptRequest)
    }

    /**
     * Result code 5 is checked before the request code, so it forwards data to this screen's
     * caller and closes it whatever request produced it. For request 401, the receiptId defaults
     * to -1 when the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == 5 -> {
                setResult(5, data)
                finish()
                applyExitAnimation()
            }

            requestCode == 401 && resultCode == RESULT_OK -> {
                val receiptId = data?.getLongExtra("receiptId", -1L)
                val receiptEmail = data?.getStringExtra("email")
                // Without an email extra, the result is handed to the superclass and nothing is
                // posted.
                if (receiptEmail != null) {
                    binding.loading.show()
                    val body = HashMap<String, String>()
                    body["email"] = receiptEmail
                    emailRequest = KeyedValues(receiptId, body)
                    EventBus.getDefault().post(emailRequest)
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing dashboard instance in the
     * task, and the current vehicle is passed back to it.
     */
    override fun onBackPressed() {
        val intent = Intent(this, FineAppealDashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtra("VEHICLE_EXTRA", vehicle)
        startActivity(intent)
        finishAfterTransition()
        applyExitAnimation()
    }

    /**
     * Hides the loader and shows the error only for this screen's current file request.
     */
    @Subscribe
    fun onEvent(event: FineAppealFileFailure) {
        if (event.request === receiptRequest) {
            binding.loading.hide()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealEmailFailure) {
        if (event.request === emailRequest) {
            binding.loading.hide()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    /**
     * An email success for the current request only hides the loader.
     */
    @Subscribe
    fun onEvent(event: FineAppealEmailSuccess) {
        if (event.request === emailRequest) {
            binding.loading.hide()
        }
    }

    /**
     * Binds the refreshed item, then schedules a DeferredAction for this activity after 2500 ms.
     */
    @Subscribe
    fun onEvent(event: FineAppealStatusSuccess) {
        if(event.request === paymentRequest) {
            binding.setItem(event.appeal?.item)
            DelayUtils.runDelayed(this, DeferredAction(this, 10), 2500L, false)
        }
    }


    /**
     * A ReceiptFailure is matched against the status request, not the file request.
     */
    @Subscribe
    fun onEvent(event: ReceiptFailure) {
        if(event.request === paymentRequest) {
            handleError(event)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealFileSuccess) {
        if(event.request === receiptRequest) {
            binding.loading.hide()
            // For example, format PDF gives .pdf, while DOCX or null gives .docx.
            val extension = if ((event.request as FineAppealFileRequest?)?.format?.startsWith("PDF") == true) ".pdf" else ".docx"
            // Spaces and hyphens are removed, so a plate written as ABC-1D23 becomes ABC1D23. With
            // no vehicle or plate the title is empty.
            val title = (vehicle?.registrationPlate?.replace(" ","")?.replace("-","") ?: "").replace("-","").replace(" ","")
            // A server name is cut at its first dot, so recurso.final.pdf becomes recurso.
            // Recurso_ plus the plate is used only when the server sends no name.
            val fileName = event.fileName?.split(".")?.get(0) ?: "Recurso_" + title
            val file = ViewUtils.saveFileFromStream(this, "", event.body?.byteStream(), fileName, "", extension)
            val exists = file?.exists()
            val uri = file?.let { Uri.fromFile(it) }
            // The file is shared only if it was written. Its path is wrapped in a FileProvider
            // content URI because Android blocks handing raw file URIs to other apps.
            if(exists == true) {
                val fileUri = uri?.path?.let { File(it) }
                val vUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_auth), fileUri!!)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = if (extension == ".pdf") "application/pdf" else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                shareIntent.putExtra(Intent.EXTRA_STREAM, vUri)
                // The read grant lets the app chosen in the chooser open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.global_share)))
            }
        }
    }

}
