package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.widget.TextView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

/**
 * The vehicle sale landing ("VEHICLE_EXTRA", else the selected vehicle): its button opens the photo
 * gallery when uploads are enabled (the remote value "car_valuation_upload_enabled"), otherwise the
 * seller page (ActivityClickListener 18).
 */
class UploadGalleryDashboardActivity : BaseActivity4() {

    /** Whether the vehicle's photos are sent from the app (else the seller's page opens). */
    var uploadEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_gallery_dashboard)
        screenName = "car-valuation/sell"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this)
        uploadEnabled = ViewUtils.getRemoteLong("car_valuation_upload_enabled") > 0
        requireViewById<TextView>(R.id.upload_gallery_dashboard_vehicle).text = vehicle?.registrationPlate ?: ""
        requireViewById<TextView>(R.id.upload_gallery_dashboard_button).setOnClickListener(ActivityClickListener(this, 18))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Opens [url] in the app's web view, titled [title], for [vehicle]. */
    fun openWebPage(url: String, title: String?, vehicle: Vehicle?, modal: Boolean) {
        openWebView(url, title, vehicle, modal)
    }
}
