/*
 * Loads the model years for the model passed in and lets the user pick one to return to the
 * caller. onCreate sets up a plain RecyclerView whose YearAdapter reads the years property, then
 * starts one lifecycle-scoped request. On success that request replaces years and notifies the
 * adapter; on failure it shows the generic error dialog. selectYear is the only path that leaves
 * with a result, and it writes the choice into the screen's own intent.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import services.InsuranceService

/**
 * The model years of the model picked in the insurance model search ("VEHICLE_EXTRA", a
 * FipeVehicleModel; "comboId" names the form field), asked from the insurance service: picking one
 * returns RESULT_OK with "MODEL_EXTRA", the year's model value, and "comboId".
 */
class InsurerQuoteVehicleYearActivity : BaseActivity4() {

    lateinit var list: RecyclerView
    /**
     * Assigned only here, once the response arrives; since the adapter reads this list directly,
     * it must be notified after each change.
     */
    var years: List<VehicleModelValue> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        screenName = "insurance/model-year"
        // requireViewById throws if the layout lacks the view, so a wrong layout fails at once
        // rather than later.
        requireViewById<TextView>(R.id.simple_list_title).setText(R.string.msa_vehicle_year_title)
        requireViewById<TextView>(R.id.simple_list_back).setOnClickListener { onBackPressed() }
        list = requireViewById(R.id.simple_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = YearAdapter()
        // A missing extra leaves model null, and the service is then called with a null argument.
        val model = intent.getParcelableExtra<FipeVehicleModel>("VEHICLE_EXTRA")
        val service = (application as App).component.serviceBuilder(R.string.base_url, 60).create(InsuranceService::class.java)
        showLoading()
        lifecycleScope.launch {
            val response = runCatching { service.getVehicleModelYears(model?.brandName) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            // The loading view is hidden before the result is checked, on both success and
            // failure.
            hideLoading()
            if (response != null && response.isSuccessful) {
                years = response.body().orEmpty()
                list.adapter?.notifyDataSetChanged()
            } else {
                DialogHelper.showGenericError(this@InsurerQuoteVehicleYearActivity, screenName)
            }
        }
    }

    /** Hands the year's model value back. */
    fun selectYear(value: VehicleModelValue) {
        // Written into the intent that started this screen, so the caller's extras, such as
        // "comboId", return with the choice.
        intent.putExtra("MODEL_EXTRA", value)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    /** One row a model year: its name, a tap picks it. */
    private inner class YearAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun getItemCount() = years.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val value = years[position]
            (holder.itemView as TextView).text = value.name
            // The click listener is set on each bind, so a recycled row always picks the value it
            // now shows.
            holder.itemView.setOnClickListener { selectYear(value) }
        }
    }
}
