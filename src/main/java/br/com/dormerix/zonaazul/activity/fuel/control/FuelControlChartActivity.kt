/*
 * Draws a line chart for fuel control. The chart has no description, legend, touch input or side
 * axes. One data set of three points is plotted and then animated along x. A ValueFormatter turns
 * each x position into an entry of the months array, so x values must stay within that array's
 * indexes, 0 through 5.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import activity.base.BaseActivity
import qc.FuelControlChartBinding

class FuelControlChartActivity : BaseActivity() {

    private lateinit var binding: FuelControlChartBinding
    private lateinit var chart: LineChart

    /**
     * Index i labels x position i, and only indexes 0 to 5 exist.
     */
    val months = arrayOf("JAN", "FEV", "MAR", "ABR", "MAI", "JUN")

    /**
     * Finishes without calling super, then applies the exit animation.
     */
    override fun onBackPressed() {
        finish()

        applyExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_chart)

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarView.titleView.text = "Gráfico"

        chart = binding.chartView.lineChart
        chart.setBackgroundColor(getColor(R.color.transparent))

        with(chart) {
            description.isEnabled = false
            legend.isEnabled = false

            axisRight.isEnabled = false
            axisLeft.isEnabled = false

            setTouchEnabled(false)
            setDrawGridBackground(false)
        }

        with(chart.xAxis) {
            position = XAxis.XAxisPosition.TOP
            axisMinimum = 0f
            // With a minimum of 0 and a granularity of 1, labels fall on whole positions that
            // match the months indexes.
            granularity = 1f
            textColor = getColor(R.color.textColorPrimary)
            // Labels the x positions with month abbreviations
            valueFormatter = object : ValueFormatter() {
                // toInt truncates, so a value such as 1.0 reads months[1].
                override fun getFormattedValue(value: Float): String = months[value.toInt()]
            }
        }

        with(chart.axisLeft) {
            textColor = getColor(R.color.textColorPrimary)
            enableGridDashedLine(10f, 10f, 0f)
            // spaceTop and spaceBottom add a percentage of the data range above and below it. Here
            // the values span 10 to 15, a range of 5, and 40 percent adds 2 at each end, giving 8
            // to 17.
            spaceTop = 40f
            spaceBottom = 40f
        }

        val dataSets = LineData()

        val entries = ArrayList<Entry>()

        // The x values 0, 1 and 2 are labelled with the first three months.
        entries.add(0, Entry(0.0f, 10f))
        entries.add(1, Entry(1.0f, 15f))
        entries.add(2, Entry(2.0f, 10f))

        val set = LineDataSet(entries, "").apply {
            color = this@FuelControlChartActivity.getColor(R.color.brand_color)
            lineWidth = 2.5f
            setCircleColor(this@FuelControlChartActivity.getColor(R.color.brand_color))
            circleRadius = 5f
            mode = LineDataSet.Mode.LINEAR
            setDrawValues(true)
            valueTextSize = 10f
            setValueTextColor(this@FuelControlChartActivity.getColor(R.color.textColorPrimary))
            // Binds the set to the left axis, so the spacing configured above shapes its range.
            axisDependency = YAxis.AxisDependency.LEFT
        }

        dataSets.addDataSet(set)

        // The data is assigned before animateX, so the animation reveals the line from left to
        // right over 1500 ms.
        chart.data = dataSets

        // do a nice animation
        chart.animateX(1500)
    }
}
