/*
 * Reads a toll tag QR code through the base scanner, sends it to TollRepository for validation and
 * waits for the result as an EventBus event. A successful validation opens TollTagActivateActivity
 * with the scanned serial number. A failure shows an error dialog and logs it. Both handlers act
 * only when the event's request equals the one kept from the latest scan, so results for other
 * requests are ignored. Manual entry goes to TollTagCodeActivity instead.
 */
package br.com.dormerix.zonaazul.activity.tag

import activity.base.BaseScannerActivity
import app.dispatch.AnalyticsTracker
import app.events.TollTagFailure
import app.events.TollTagValidated
import app.events.ValidateTollTagEvent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.activity.tag.old.TollTagActivateActivity
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import databinding.TollTagScanBinding
import org.greenrobot.eventbus.Subscribe

class TollTagScanActivity : BaseScannerActivity() {
    private lateinit var binding: TollTagScanBinding

    /**
     * The last scanned code, passed on as "serialNumber" when validation succeeds.
     */
    var serialNumber: String? = null
    /**
     * Replaced by each new scan, so only the newest scan's result is acted on.
     */
    var expectedTag: ValidateTollTagEvent? = null

    override fun onBarcodeDetected(barcode: String) {
        Log.i("QR Code", "barcodeDetected: $barcode")
        // Runs on the main thread, since it shows the loading view.
        runOnUiThread {
            binding.loadingView.show()
            // The returned request object is the key that later events are compared against.
            val request = TollRepository(this).requestScanTag(barcode)
            serialNumber = barcode
            expectedTag = request
        }
    }

    override fun onManualEntryRequested() {
        AnalyticsTracker.getInstance(this).logEvent("type_code")
        val intent = Intent(this@TollTagScanActivity, TollTagCodeActivity::class.java)
        intent.putExtra("type", "tag")
        startActivity(intent)
        applyForwardTransition()
    }

    /**
     * Runs the default back handling first and then the exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_scan)
        val statusBarHeight = ViewUtils.getStatusBarHeight()
        // The bottom padding equals the status bar height.
        binding.container.setPadding(0, 0, 0, statusBarHeight)

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_toll_tag_scan, this)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.setTitle(R.string.toll_scan_title)
        binding.manualEntryButton.setOnClickListener {
            onManualEntryRequested()
        }
        startScanner(binding.previewView, "QRCODE", false)
    }

    @Subscribe
    fun onEvent(event: TollTagValidated) {
        // Events whose request differs from expectedTag are ignored and the loading view stays as
        // it is.
        if (event.request == expectedTag) {
            binding.loadingView.hide()

            val intent = Intent(this, TollTagActivateActivity::class.java)
            intent.putExtra("serialNumber", serialNumber)
            startActivity(intent)
            applyForwardTransition()

            AnalyticsTracker.getInstance(this).logEvent("scan_code_success")
            // Two events are logged on success: a plain one and one with the screen name and toll,
            // scan and code details.
            AnalyticsTracker.getInstance(this).logEvent(screenName, "toll", "scan", "code", null, false)
        }
    }

    @Subscribe
    fun onEvent(event: TollTagFailure) {
        if (event.request == expectedTag) {
            binding.loadingView.hide()

            // Shows the error from the failure event, tagged with this screen's name.
            val dialog = DialogHelper.showError(
                this,
                event,
                1,
                screenName
            )
            val bundle = Bundle()
            bundle.putString(
                "event_parameter_1",
                event.message ?: ""
            )
            AnalyticsTracker.getInstance(this).logEvent(bundle, "scan_code_error")

            dialog.setOnDismissListener { }
        }
    }
}
