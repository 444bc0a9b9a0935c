package fuelcontrol

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity

/**
 * The fuel control register's pills and insets: a tap on an answered pill goes back to its
 * question (the answers after it are dropped, as back does); the content keeps clear of the
 * system bars.
 */
class RegisterListener(private val activity: FuelControlRegisterActivity) : ItemClickListener, OnApplyWindowInsetsListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        // Pill 0 is the fuel; pill n answers question n - 1.
        while (position > 0 && activity.currentStep > position - 1) {
            activity.onBackPressed()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, 0)
        return insets
    }
}
