/*
 * Binds the parking reservation layout, makes its toolbar the support action bar, builds two date
 * pickers and attaches listener objects to the layout's views. Both g listeners get the same UTC
 * Calendar and differ only by their index argument. The two h listeners differ the same way, and
 * view h gets a time-change listener.
 */
package br.com.dormerix.zonaazul.activity.labs

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.jalravo.ssa.R

import com.microsoft.clarity.I9.C
import com.microsoft.clarity.I9.w
import com.microsoft.clarity.I9.x
import com.microsoft.clarity.W5.Q1
import com.microsoft.clarity.j5.U
import com.microsoft.clarity.u5.g
import com.microsoft.clarity.u5.h
import com.microsoft.clarity.u5.i

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class LabsComponentsActivity : U() {

    lateinit var binding: Q1

    /**
     * Both selection fields start as null, and onCreate does not set them.
     */
    var selectedTimeMillis: Long? = null
    var selectedDate: Date? = null
    var defaultDatePicker: x<*>? = null
    var datePickerForSelectedDate: w<*>? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onBackPressed() {
        finish()
        o()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<Q1>(this, R.layout.activity_parking_reservation)
            .apply {
                setSupportActionBar(a.b)
                supportActionBar?.m(true)
            }

        // This single Calendar instance is passed to both g listeners, so they hold the same
        // calendar object.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        defaultDatePicker =
            w.b()
                .apply {
                    e = "Escolha a data"
                    d = 0
                }.a()

        datePickerForSelectedDate =
            w(C())
                .apply {
                    // The template is evaluated once, here, so the title shows selectedDate as it
                    // stands at this point in onCreate and does not follow later changes.
                    e = "Escolha a data $selectedDate"
                    d = 0
                }
        binding.c.setOnClickListener(g(this, utc, 0))
        binding.e.setOnClickListener(g(this, utc, 1))


        binding.d.setOnClickListener(h(this, 0))
        binding.b.setOnClickListener(h(this, 1))

        binding.h.apply {
            setOnTimeChangedListener(i())
        }
    }
}
