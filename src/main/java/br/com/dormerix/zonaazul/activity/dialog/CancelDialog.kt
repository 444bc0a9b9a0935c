package br.com.dormerix.zonaazul.activity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/**
 * The bottom sheet that asks before an activation is cancelled or stopped (and before a purchase is
 * cancelled): the "title" and "message" extras, an optional "icon" drawable, confirm and back.
 * Confirming returns RESULT_OK with the opening intent, so its extras ("repark", "activation") go
 * back to the caller; back, a tap outside the sheet or dragging it down returns RESULT_CANCELED.
 */
class CancelDialog : BaseActivity4() {

    /** The views the sheet's listeners reach. */
    class Binding(val root: View) {
        @JvmField val sheetContainer: View = root.requireViewById<View>(R.id.sheet_container)
        @JvmField val title: TextView = root.requireViewById<TextView>(R.id.cancel_dialog_title)
        @JvmField val message: TextView = root.requireViewById<TextView>(R.id.cancel_dialog_message)
        @JvmField val icon: ImageView = root.requireViewById<ImageView>(R.id.cancel_dialog_icon)
        @JvmField val confirmButton: Button = root.requireViewById<Button>(R.id.cancel_dialog_confirm)
        @JvmField val closeButton: Button = root.requireViewById<Button>(R.id.cancel_dialog_close)
    }

    private var binding: Binding? = null

    /** Where the drag on the sheet began (set by the sheet's touch listener). */
    @JvmField
    var touchStartY: Int = 0

    fun requireBinding(): Binding = binding ?: throw IllegalStateException("CancelDialog has no view yet")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel)
        val b = Binding(requireViewById<View>(R.id.cancel_dialog_root))
        binding = b
        b.title.text = intent.getStringExtra("title").orEmpty()
        b.message.text = intent.getStringExtra("message").orEmpty()
        val icon = intent.getIntExtra("icon", 0)
        if (icon != 0) {
            b.icon.setImageResource(icon)
            b.icon.visibility = View.VISIBLE
        }
        b.root.setOnClickListener { close(false) }
        // Taps on the sheet itself stay on it.
        b.sheetContainer.setOnClickListener { }
        b.confirmButton.setOnClickListener { close(true) }
        b.closeButton.setOnClickListener { close(false) }
    }

    /** Closes the sheet; a confirmation hands the opening intent back as RESULT_OK. */
    fun close(confirmed: Boolean) {
        if (confirmed) setResult(Activity.RESULT_OK, intent) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close(false)
    }
}
