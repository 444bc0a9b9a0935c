/*
 * Lets the user pick a PDF of their policy and uploads it in three steps over the EventBus. upload
 * copies the file into the cache and posts an UploadHost request. The UploadImageEvent that
 * answers it gives the address where UploadFileTask sends the file, after which a SendFileEvent is
 * posted, and FileSentEvent ends the screen. Each handler compares the event's request by identity
 * with the one this screen posted, so answers to other requests are ignored. Either failure event
 * hides the loading view and hands off to handleError.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.core5.UserSession
import app.events.FileSentEvent
import app.events.SendFileEvent
import app.events.SendFileFailure
import app.events.UploadFailureEvent
import app.events.UploadHost
import app.events.UploadImageEvent
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme
import upload.UploadFileTask
import java.io.File

/**
 * Uploads the PDF of the user's insurance policy ("POLICY_ID", opened by the insurer dashboard with
 * the subscription's "PRICE"): the picked file goes to the upload address that UploadHost asks for,
 * SendFileEvent tells the server, and FileSentEvent returns RESULT_OK with this screen's intent
 * (its REQUEST_CODE 321 makes the dashboard reload).
 */
class InsurancePolicyUploadHostActivity : BaseActivity4() {

    /**
     * 0 when the extra is missing; the shown code uses it only to name the cached copy.
     */
    var policyId: Long = 0L
    var price: String? = null
    /**
     * The last UploadHost posted; the upload handlers act only on events whose request is this
     * same object.
     */
    var uploadRequest: UploadHost? = null
    /**
     * The last SendFileEvent posted; the send handlers compare against it in the same way.
     */
    var sendRequest: SendFileEvent? = null
    /**
     * The path of the cached copy, set before the upload address is requested.
     */
    var filePath: String? = null

    /**
     * Registered at construction, because the activity result API requires registration before the
     * screen starts; a cancelled pick returns null and nothing happens.
     */
    val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) upload(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        policyId = intent.getLongExtra("POLICY_ID", 0L)
        price = intent.getStringExtra("PRICE")
        // Taken from the user session, not the intent; its fields fill the request sent with
        // UploadHost.
        vehicle = UserSession.getSelectedVehicle(this)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_policy_upload_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(
                            stringResource(R.string.scr_policy_upload_text, price ?: ""),
                            color = AppTheme.colors.titleText,
                            fontSize = 18.sp,
                        )
                        RoundButton(
                            text = stringResource(R.string.scr_policy_upload_button),
                            onClick = { pickLauncher.launch("application/pdf") },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    /** Copies the picked file to the cache and asks where to upload it. */
    fun upload(uri: Uri) {
        // Each policy gets its own cache name; for example, policy 42 is copied to policy-42.pdf,
        // replacing any earlier copy for that policy.
        val file = File(cacheDir, "policy-$policyId.pdf")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        filePath = file.path
        showLoading()
        val request = UploadHost(
            VehicleDebitRequest(vehicle?.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state)
        )
        uploadRequest = request
        // The loading view stays up until one of the handlers below hides it.
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: UploadImageEvent) {
        // The check uses identity, not equality, so only the answer to this screen's own
        // UploadHost object passes.
        if (event.request !== uploadRequest) return
        val url = event.uploadImage?.url
        val path = filePath
        // Without an address or a cached file, the flow stops here with the generic error.
        if (url == null || path == null) {
            hideLoading()
            DialogHelper.showGenericError(this, screenName)
            return
        }
        val task = UploadFileTask(url, "application/pdf")
        // Runs when the file upload finishes; it then tells the server through a SendFileEvent
        // built from the UploadHost's vehicle request and the upload answer.
        task.listener = {
            val send = SendFileEvent(uploadRequest?.request, event.uploadImage)
            sendRequest = send
            EventBus.getDefault().post(send)
        }
        task.execute(path)
    }

    @Subscribe
    fun onEvent(event: UploadFailureEvent) {
        if (event.request !== uploadRequest) return
        hideLoading()
        handleError(event)
    }

    @Subscribe
    fun onEvent(event: FileSentEvent) {
        if (event.request !== sendRequest) return
        hideLoading()
        // The result is this screen's own intent, so the caller's extras come back with it.
        setResult(Activity.RESULT_OK, intent)
        finishWithTransition()
    }

    @Subscribe
    fun onEvent(event: SendFileFailure) {
        if (event.request !== sendRequest) return
        hideLoading()
        handleError(event)
    }

    companion object {
        /**
         * Long ids pass through unchanged; other Number types are converted with toLong, so a
         * Double of 7.9 becomes 7.
         */
        @JvmStatic
        fun newIntent(context: Context, policyId: Number, price: String?): Intent =
            Intent(context, InsurancePolicyUploadHostActivity::class.java)
                .putExtra("POLICY_ID", policyId.toLong())
                .putExtra("PRICE", price)
    }
}
