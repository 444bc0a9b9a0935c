package br.com.dormerix.zonaazul.activity.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import activity.base.BaseActivity4
import app.dialog.listeners.ShareDialogClickListener
import br.com.jalravo.ssa.R

/**
 * Shares the app's link: to Facebook, WhatsApp or Twitter by their package (ShareDialogClickListener
 * 1 to 3), copied (4) or through the system chooser (any other); 0 closes.
 */
class ShareDialog : BaseActivity4() {

    /** The sheet's views. */
    class Binding(private val root: View) {
        fun getRoot(): View = root
    }

    private lateinit var binding: Binding

    fun getBinding(): Binding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        binding = Binding(requireViewById(R.id.share_dialog_root))
        val buttons = intArrayOf(R.id.share_close, R.id.share_facebook, R.id.share_whatsapp, R.id.share_twitter, R.id.share_copy, R.id.share_more)
        buttons.forEachIndexed { action, id -> requireViewById<Button>(id).setOnClickListener(ShareDialogClickListener(this, action)) }
    }

    /** Sends the link to the app of [packageName]; without that app the chooser opens. */
    fun shareTo(packageName: String) {
        val send = sendIntent(BaseActivity4.getShareUrl()).setPackage(packageName)
        try {
            startActivity(send)
        } catch (e: ActivityNotFoundException) {
            share(getString(R.string.msb_share_title), BaseActivity4.getShareUrl(), false)
        }
    }

    /** Opens the system chooser with [text]; [finishAfter] closes the sheet too. */
    fun share(title: String?, text: String?, finishAfter: Boolean) {
        startActivity(Intent.createChooser(sendIntent(text), title))
        if (finishAfter) finish()
    }

    private fun sendIntent(text: String?): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
}
