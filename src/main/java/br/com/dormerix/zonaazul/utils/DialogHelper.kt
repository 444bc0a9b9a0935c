package br.com.dormerix.zonaazul.utils

import android.content.Context
import android.content.DialogInterface
import app.dispatch.AnalyticsTracker
import common.ErrorEvent
import org.json.JSONException
import org.json.JSONObject
import overlay.MessageOverlay
import ui.Overlays
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * Input checks of the forms (documents, e-mail, phone, dates, plates) and the app's error
 * dialogs.
 */
object DialogHelper {

    private val EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private val OLD_PLATE = Pattern.compile("[A-Z]{3}[0-9]{4}")
    private val MERCOSUL_PLATE = Pattern.compile("[A-Z]{3}[0-9][A-Z][0-9]{2}")
    private val TIME = Pattern.compile("([01][0-9]|2[0-3]):[0-5][0-9]")

    private fun digits(value: String?): String = value?.filter { it.isDigit() } ?: ""

    /** Text with something other than blanks. */
    @JvmStatic
    fun isFilled(value: String?): Boolean = !value.isNullOrBlank()

    /** Digits only, at least one. */
    @JvmStatic
    fun isValidNumeric(value: String?): Boolean = !value.isNullOrEmpty() && value.all { it.isDigit() }

    /** A CPF (masked or not) whose two check digits are right; repeated digits are invalid. */
    @JvmStatic
    fun isValidCpf(value: String?): Boolean {
        val d = digits(value)
        if (d.length != 11 || d.all { it == d[0] }) return false
        return checkDigit(d, 9, 10) == d[9] - '0' && checkDigit(d, 10, 11) == d[10] - '0'
    }

    private fun checkDigit(d: String, count: Int, firstWeight: Int): Int {
        var sum = 0
        for (i in 0 until count) sum += (d[i] - '0') * (firstWeight - i)
        val rest = (sum * 10) % 11
        return if (rest == 10) 0 else rest
    }

    /** A CNPJ (masked or not) whose two check digits are right; repeated digits are invalid. */
    @JvmStatic
    fun isValidCnpj(value: String?): Boolean {
        val d = digits(value)
        if (d.length != 14 || d.all { it == d[0] }) return false
        val w1 = intArrayOf(5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2)
        val w2 = intArrayOf(6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2)
        return cnpjDigit(d, w1) == d[12] - '0' && cnpjDigit(d, w2) == d[13] - '0'
    }

    private fun cnpjDigit(d: String, weights: IntArray): Int {
        var sum = 0
        for (i in weights.indices) sum += (d[i] - '0') * weights[i]
        val rest = sum % 11
        return if (rest < 2) 0 else 11 - rest
    }

    /** A valid CPF or CNPJ. */
    @JvmStatic
    fun isValidDocument(value: String?): Boolean = isValidCpf(value) || isValidCnpj(value)

    @JvmStatic
    fun isValidEmail(value: String?): Boolean = value != null && EMAIL.matcher(value.trim()).matches()

    /** The free text of a quote request: anything but blank. */
    @JvmStatic
    fun isValidQuoteText(value: String?): Boolean = !value.isNullOrBlank()

    /** A Brazilian phone with area code: 10 digits (landline) or 11 starting with 9 (mobile). */
    @JvmStatic
    fun isValidPhone(value: String?): Boolean {
        var d = digits(value)
        if (d.length > 11 && d.startsWith("55")) d = d.substring(2)
        if (d.length == 10) return d[0] != '0'
        return d.length == 11 && d[0] != '0' && d[2] == '9'
    }

    /** [text] is a real date in [format] (no 31/02). */
    @JvmStatic
    fun isValidDate(text: String?, format: SimpleDateFormat): Boolean {
        if (text.isNullOrEmpty()) return false
        format.isLenient = false
        return try {
            format.parse(text) != null
        } catch (e: ParseException) {
            false
        }
    }

    /** A time of day as "HH:mm". */
    @JvmStatic
    fun isValidTime(text: String?): Boolean = text != null && TIME.matcher(text).matches()

    /** A plate in the old Brazilian format, "ABC1234" or "ABC-1234". */
    @JvmStatic
    fun isValidFormat(plate: String?): Boolean = plate != null && OLD_PLATE.matcher(plate.uppercase().replace("-", "")).matches()

    /** A plate in the Mercosul format, "ABC1D23". */
    @JvmStatic
    fun isAlternateFormat(plate: String?): Boolean = plate != null && MERCOSUL_PLATE.matcher(plate.uppercase().replace("-", "")).matches()

    /** A plate in either format. */
    @JvmStatic
    fun isValidPlate(plate: String?): Boolean = isValidFormat(plate) || isAlternateFormat(plate)

    // ---- error and message dialogs ----

    private const val GENERIC_ERROR = "Ocorreu um erro inesperado. Tente novamente."
    private const val CONNECTION_ERROR = "Sem conexão com a internet. Verifique sua conexão e tente novamente."

    /**
     * The text for a failed request: the event's own message, else the "message" of the server's
     * error body, else a no-connection text for a network failure, else a generic text.
     */
    @JvmStatic
    fun errorMessage(event: ErrorEvent?): String {
        if (event == null) return GENERIC_ERROR
        if (!event.message.isNullOrBlank()) return event.message
        val body = try {
            event.response?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        if (!body.isNullOrBlank()) {
            try {
                val message = JSONObject(body).optString("message")
                if (message.isNotBlank()) return message
            } catch (e: JSONException) {
                // not a JSON error body
            }
        }
        if (event.throwable is IOException) return CONNECTION_ERROR
        return GENERIC_ERROR
    }

    private fun titleFor(level: Int): String = if (level == 0) "Atenção" else "Ops!"

    private fun typeFor(level: Int): String = if (level == 0) "WARNING" else "ERROR"

    private fun open(context: Context, title: String?, message: String?, level: Int, screenName: String?): MessageOverlay {
        val overlay = Overlays.show(context, null)
        overlay.showMessage(title ?: titleFor(level), message, 0L, typeFor(level))
        if (screenName != null) {
            AnalyticsTracker.getInstance(context).logEvent(screenName, "alerta", "view", message, null, true)
        }
        return overlay
    }

    /**
     * Shows the error of a failed request ([level] 0 a warning, 1 an error) and records it for
     * [screenName].
     */
    @JvmStatic
    fun showError(context: Context, event: ErrorEvent?, level: Int, screenName: String?): MessageOverlay =
        open(context, null, errorMessage(event), level, screenName)

    /** As [showError]; [onDismiss] runs when the message closes. */
    @JvmStatic
    fun showError(context: Context, event: ErrorEvent?, level: Int, onDismiss: DialogInterface.OnDismissListener?): MessageOverlay {
        val overlay = open(context, null, errorMessage(event), level, null)
        if (onDismiss != null) overlay.setOnDismissListener(onDismiss)
        return overlay
    }

    /**
     * The generic error of a request that failed on the server's side ([endpoint]); its button
     * reports the problem, as the error screens' report button does.
     */
    @JvmStatic
    fun showSupportDialog(context: Context, endpoint: String?, screenName: String?): MessageOverlay {
        val overlay = open(context, null, GENERIC_ERROR, 1, screenName)
        overlay.setButtonText("Reportar problema")
        overlay.setActionListener {
            overlay.dismiss()
            val props = HashMap<String, Any?>()
            props["timestamp"] = CurrencyFormatter.formatTimestamp(java.util.Date())
            props["endpoint"] = endpoint
            AnalyticsTracker.getInstance(context).logEvent("Error", "report-problem", "click", endpoint, props)
        }
        return overlay
    }

    /** The generic error, for a failure that carries no details. */
    @JvmStatic
    fun showGenericError(context: Context, screenName: String?): MessageOverlay = showError(context, null, 1, screenName)

    /** Shows [message] at [level] and records it for [screenName]. */
    @JvmStatic
    fun showMessage(level: Int, context: Context, message: String?, screenName: String?): MessageOverlay =
        open(context, null, message, level, screenName)

    /** As [showMessage]; [onDismiss] runs when the message closes. */
    @JvmStatic
    fun showMessage(level: Int, context: Context, message: String?, onDismiss: DialogInterface.OnDismissListener?): MessageOverlay {
        val overlay = open(context, null, message, level, null)
        if (onDismiss != null) overlay.setOnDismissListener(onDismiss)
        return overlay
    }

    /** Shows [title] and [message] at [level]. */
    @JvmStatic
    fun showAlert(context: Context, title: String?, message: String?, level: Int, screenName: String?): MessageOverlay =
        open(context, title, message, level, screenName)

    /**
     * Shows [title] and [message] at [level]; the button, labelled [actionText] when given, runs
     * [onAction] and closes the message.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        title: String?,
        message: String?,
        level: Int,
        onAction: (() -> Unit)?,
        screenName: String?,
        actionText: String? = null,
    ): MessageOverlay {
        val overlay = open(context, title, message, level, screenName)
        if (onAction != null) {
            overlay.setActionListener {
                overlay.dismiss()
                onAction()
            }
        }
        if (actionText != null) overlay.setButtonText(actionText)
        return overlay
    }

    /** Shows the kept message [data]; without one nothing is shown. */
    @JvmStatic
    fun showDialog(context: Context, data: DialogData?): MessageOverlay? =
        data?.let { open(context, it.title, it.message, it.level, it.screenName) }
}

/** A message kept to be shown later: [title] and [message] at [level], reported under [screenName]. */
class DialogData(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val level: Int,
    @JvmField val screenName: String?,
)

fun String?.isFilled(): Boolean = DialogHelper.isFilled(this)

fun String?.isValidCpf(): Boolean = DialogHelper.isValidCpf(this)

fun String?.isValidCnpj(): Boolean = DialogHelper.isValidCnpj(this)

fun String?.isValidEmail(): Boolean = DialogHelper.isValidEmail(this)

fun String?.isValidPhone(): Boolean = DialogHelper.isValidPhone(this)

fun String?.isValidTime(): Boolean = DialogHelper.isValidTime(this)

/** The value as money with the symbol: "R$ 1.234,50". */
fun Number.toStringMonetaryWithSymbol(): String = CurrencyFormatter.formatCurrency(this.toFloat(), false)
