package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import activity.base.BaseActivity4
import app.core5.UserSession
import br.com.jalravo.ssa.R

/**
 * What the device keeps for one vehicle while there is no connection (the "plate" extra): the
 * vehicle's last stored home cards, each its title and status.
 */
class NoConnectionDetailActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_connection_detail)
        val plate = intent.getStringExtra("plate")
        requireViewById<TextView>(R.id.no_connection_detail_plate).text = plate
        val items = requireViewById<LinearLayout>(R.id.no_connection_detail_items)
        val cards = UserSession.findVehicle(plate)?.let { UserSession.getDashboards(it.id) }.orEmpty()
        val lines = cards.mapNotNull { card ->
            listOfNotNull(card.title, card.statusText ?: card.subtitle).joinToString(": ").takeIf { it.isNotEmpty() }
        }
        for (line in lines.ifEmpty { listOf(getString(R.string.disp_no_connection_detail_empty)) }) {
            val view = TextView(this)
            view.text = line
            view.textSize = 16f
            view.setTextColor(0xFF424242.toInt())
            view.setPadding(0, 16, 0, 16)
            items.addView(view)
        }
    }
}
