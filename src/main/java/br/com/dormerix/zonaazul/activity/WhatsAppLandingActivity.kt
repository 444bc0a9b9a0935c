package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.Help
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.jalravo.ssa.R

/**
 * The micro-insurance help by WhatsApp, opened from a receipt whose ticket's help is of type
 * WHATSAPP (the "microInsurance" extra): its button opens the help's address; without one it
 * does nothing.
 */
class WhatsAppLandingActivity : BaseActivity4() {

    @JvmField
    var help: Help? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_app_landing)
        help = intent.getParcelableExtra<MicroInsurance>("microInsurance")?.ticket?.help
        requireViewById<Button>(R.id.whats_app_landing_button).setOnClickListener {
            val url = help?.url
            if (!url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
