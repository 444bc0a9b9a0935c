package overlay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A message shown over the whole screen: a coloured panel with a title, the message (HTML allowed)
 * and an OK button. The button runs the action listener when one is set, else closes the message.
 */
class MessageOverlay(context: Context) : Dialog(context) {

    private val panel = LinearLayout(context)
    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val button = Button(context)
    private var actionListener: View.OnClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val pad = (24 * density).toInt()
        panel.orientation = LinearLayout.VERTICAL
        panel.gravity = Gravity.CENTER_HORIZONTAL
        panel.setPadding(pad, pad, pad, pad)
        titleView.textSize = 20f
        titleView.setTextColor(Color.WHITE)
        titleView.gravity = Gravity.CENTER
        messageView.textSize = 16f
        messageView.setTextColor(Color.WHITE)
        messageView.gravity = Gravity.CENTER
        messageView.setPadding(0, pad / 2, 0, pad)
        button.text = "OK"
        button.setOnClickListener { view -> actionListener?.onClick(view) ?: dismiss() }
        panel.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        panel.addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        panel.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(panel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** The title shown now. */
    val title: CharSequence get() = titleView.text

    /** The message shown now. */
    val message: CharSequence get() = messageView.text

    /**
     * Shows [title] and [message] after [delayMillis], on a panel coloured by [type]: "ERROR" red,
     * "SUCCESS" green, anything else (a warning, also when none is given) amber.
     */
    fun showMessage(title: String?, message: String?, delayMillis: Long, type: String? = null) {
        titleView.text = title ?: ""
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = if (message == null) "" else Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        panel.setBackgroundColor(
            when (type) {
                "ERROR" -> Color.rgb(0xC6, 0x28, 0x28)
                "SUCCESS" -> Color.rgb(0x2E, 0x7D, 0x32)
                else -> Color.rgb(0xB2, 0x6A, 0x00)
            }
        )
        Handler(Looper.getMainLooper()).postDelayed({ if (!isShowing) show() }, delayMillis)
    }

    /** The word on the button. */
    fun setButtonText(text: String) {
        button.text = text
    }

    /** What the OK button does instead of closing the message. */
    fun setActionListener(listener: View.OnClickListener?) {
        actionListener = listener
    }
}
