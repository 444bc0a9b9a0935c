package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/**
 * A warning shown before a parking activation goes on: the "title" and "message" extras. Going on
 * (ActivityClickListener 0) hands the opening intent back as RESULT_OK; back leaves it cancelled.
 */
class ActivationWarningActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply {
            text = intent.getStringExtra("title") ?: getString(R.string.msb_activation_warning_title)
            textSize = 20f
        }
        val message = TextView(this).apply { text = intent.getStringExtra("message").orEmpty() }
        val confirm = Button(this).apply {
            setText(R.string.msb_activation_warning_confirm)
            setOnClickListener(ActivityClickListener(this@ActivationWarningActivity, 0))
        }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(title)
                addView(message)
                addView(confirm)
            },
        )
    }
}
