package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import activity.base.BaseActivity4
import app.clicks.ClickActionListener
import app.core5.UserSession
import br.com.jalravo.ssa.R

/**
 * Shown when the app cannot reach the internet: the vehicles kept on the device, one row a plate.
 * A row opens NoConnectionDetailActivity with its plate (ClickActionListener 7).
 */
class NoConnectionActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_connection)
        val list = requireViewById<LinearLayout>(R.id.no_connection_vehicles)
        val vehicles = UserSession.getVehicles(null)
        if (vehicles.isEmpty()) {
            list.addView(row(getString(R.string.disp_no_connection_empty)))
        }
        for (vehicle in vehicles) {
            val plate = vehicle.registrationPlate
            val row = row(listOfNotNull(plate, vehicle.model).joinToString(" · "))
            row.setOnClickListener(ClickActionListener(7, this, plate))
            list.addView(row)
        }
    }

    private fun row(text: String): TextView {
        val row = TextView(this)
        row.text = text
        row.textSize = 18f
        row.setTextColor(0xFF212121.toInt())
        row.setPadding(0, 24, 0, 24)
        return row
    }
}
