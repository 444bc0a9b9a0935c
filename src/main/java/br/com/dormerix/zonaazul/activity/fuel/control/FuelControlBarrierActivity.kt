/*
 * Sets up a fuel control screen. On creation it pads the content above the navigation bar, stores
 * a preference flag saying the screen was viewed, and sets up the toolbar. The action button
 * closes the screen. Back runs the default handling and then the exit animation.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import activity.base.BaseActivity
import databinding.ActivityFuelControlBarrierBinding

class FuelControlBarrierActivity : BaseActivity() {

    private lateinit var binding: ActivityFuelControlBarrierBinding

    override fun onBackPressed() {
        super.onBackPressed()

        applyExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_barrier)

        val bottom = ViewUtils.getNavigationBarHeight(this)
        // The bottom padding equals the navigation bar height, so the content and button sit above
        // the bar.
        binding.content.setPadding(0, 0, 0, bottom)

        // This flag is written on every creation, not only the first one.
        ViewUtils.savePreference(this, "FUEL_CONTROL_BARRIER_VIEWED", true)

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarView.setTitle(R.string.fuel_control_navigation_title)
        binding.actionButton.setOnClickListener { finish() }
    }
}
