package br.com.dormerix.zonaazul.activity.fuel.control

import android.os.Bundle
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R

/**
 * One fueling of the fuel control (the "fueling" extra, opened from the dashboard's list): its date,
 * fuel, litres, amount paid and the price per litre worked out from them.
 */
class FuelControlDetailActivity : BaseActivity4() {

    var fueling: Fueling? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_control_detail)
        fueling = intent.getParcelableExtra("fueling")
        val item = fueling
        requireViewById<TextView>(R.id.fuel_detail_date).text = item?.date.orEmpty()
        requireViewById<TextView>(R.id.fuel_detail_type).text = item?.fuelTypeName ?: item?.fuelType.orEmpty()
        requireViewById<TextView>(R.id.fuel_detail_liters).text =
            item?.liters?.let { getString(R.string.tgact_fuel_detail_liters, it) }.orEmpty()
        requireViewById<TextView>(R.id.fuel_detail_value).text =
            item?.value?.let { CurrencyFormatter.formatCurrency(it.toFloat(), false) }.orEmpty()
        requireViewById<TextView>(R.id.fuel_detail_price).text = pricePerLiter(item)?.let {
            CurrencyFormatter.formatCurrency(it.toFloat(), false)
        }.orEmpty()
    }

    /** The amount paid over the litres; none without both or with no litres. */
    fun pricePerLiter(item: Fueling?): Double? {
        val liters = item?.liters ?: return null
        val value = item.value ?: return null
        return if (liters > 0.0) value / liters else null
    }
}
