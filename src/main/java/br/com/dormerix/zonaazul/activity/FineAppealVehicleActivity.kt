/*
 * Lets the user choose the vehicle for a new fine appeal, then forwards to the document screen.
 * The vehicle comes from the intent or the session's selection, and its id is saved as a
 * preference. A combo selector lists the session's vehicles and sends item events to an
 * ActionHandler. When request 225 returns OK, the typeform response and the vehicle go to
 * FineAppealDocumentActivity.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import app.dispatch4.ActionHandler

import app.ui2.ComboSelectorView

import activity.base.BaseActivity4
import activity.base.FineAppealClickListener

import bindings.CancellationSuccessContent

import app.core5.UserSession

class FineAppealVehicleActivity : BaseActivity4() {

    lateinit var binding: CancellationSuccessContent
    @JvmField var dashboard: FineAppealDashboard? = null
    @JvmField var vehicleAdapter: ComboSelectorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_vehicle)

        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.header.setTitle(R.string.fine_appeal_vehicle_title)

        dashboard = intent?.getParcelableExtra("fineAppealDashboard")
        vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
                ?: UserSession.getSelectedVehicle(this)
        binding.setVehicle(vehicle)
        vehicle?.let {
            ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", it.id)
        }

        // The first session vehicle is used only when neither the intent nor the session selection
        // gave one. It is null when the list is empty.
        val vehicles = UserSession.getVehicles(null)
        if (vehicles != null && vehicle == null) {
            vehicle = vehicles.firstOrNull()
        }

        // The selector gets its title, item layout and the session's vehicle list. Its item events
        // go to an ActionHandler created with code 24.
        vehicleAdapter = ComboSelectorView(this)
        vehicleAdapter!!.showList(
            "Seus ve\u00edculos",
            R.layout.item_vehicle_version,
            252,
            vehicles
        )
        vehicleAdapter?.setItemEventListener(
            ActionHandler(
                this,
                24
            )
        )

        binding.secondOptionButton.setOnClickListener(FineAppealClickListener(this, 0))

        binding.thirdOptionButton.setOnClickListener(
            FineAppealClickListener(
                this,
                1
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The document screen starts before this one finishes after its transition, so pressing
        // back there does not return here.
        if (requestCode == 225 && resultCode == RESULT_OK) {
            val response = data?.getStringExtra("typeform_response")
            val intent = Intent(this, FineAppealDocumentActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            intent.putExtra("typeform_response", response)
            startActivity(intent)
            applyForwardTransition()
            finishAfterTransition()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back simply closes this screen with the exit animation, without reopening any other
     * activity.
     */
    override fun onBackPressed() {
        finish()
        applyExitAnimation()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
