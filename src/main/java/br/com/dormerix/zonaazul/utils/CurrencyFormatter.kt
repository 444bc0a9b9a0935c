package br.com.dormerix.zonaazul.utils

import android.content.Context
import android.text.Html
import android.text.Spanned
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import java.text.Normalizer
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formatting of money, documents (CPF, CNPJ, CEP, phone), plates and dates the way the app shows
 * them, in the Brazilian locale.
 */
object CurrencyFormatter {

    /** The app's locale: Portuguese, Brazil. */
    @JvmField
    val locale: Locale = Locale("pt", "BR")

    private val isoPatterns = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm",
        "yyyy-MM-dd",
    )

    /** Money as "R$ 12,40"; with [hideSymbol] only "12,40". */
    @JvmStatic
    fun formatCurrency(value: Float, hideSymbol: Boolean): String {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // The JDK puts a no-break space between symbol and digits: the app shows a plain one.
        val text = formatter.format(value.toDouble()).replace('\u00A0', ' ')
        return if (hideSymbol) text.replace(formatter.currency?.getSymbol(locale) ?: "R$", "").trim() else text
    }

    /** A price as money (see formatCurrency), or null when there is none. */
    @JvmStatic
    fun formatPrice(value: Float?, hideSymbol: Boolean): String? = value?.let { formatCurrency(it, hideSymbol) }

    /** A balance, whose funds hold cents, as money: "R$ 7,50"; with [hideSymbol] only "7,50". */
    @JvmStatic
    fun formatFunds(context: Context?, funds: Funds?, hideSymbol: Boolean): String =
        formatCurrency((funds?.lastKnownCads ?: 0) / 100f, hideSymbol)

    /** An amount of a summary: "R$ 12,40", or "- R$ 12,40" for a [negative] one; "" without one. */
    @JvmStatic
    fun formatAmount(value: Number?, negative: Boolean): String {
        if (value == null) return ""
        val text = formatCurrency(Math.abs(value.toFloat()), false)
        return if (negative) "- $text" else text
    }

    /** A count with thousands separators, as "10.000" (km between services). */
    @JvmStatic
    fun format(value: Long?): String = if (value == null) "" else NumberFormat.getIntegerInstance(locale).format(value)

    /** [date] written with [pattern]; "" without a date. */
    @JvmStatic
    fun format(pattern: String, date: Date?): String =
        if (date == null) "" else SimpleDateFormat(pattern, locale).format(date)

    /** A message that carries HTML tags (<b>, <br>) shown as styled text. */
    @JvmStatic
    fun format(html: String?): Spanned? = if (html == null) null else Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** A text as an analytics key: accents dropped, spaces and symbols as "_", lower case if asked. */
    @JvmStatic
    fun normalize(text: String?, lowercase: Boolean): String {
        if (text == null) return ""
        val plain = Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
        val key = plain.replace(Regex("[^A-Za-z0-9]+"), "_").trim('_')
        return if (lowercase) key.lowercase(locale) else key
    }

    private fun digits(value: String?): String = value?.filter { it.isDigit() } ?: ""

    /** Masks the digits typed so far: "123.456.789-09". */
    @JvmStatic
    fun formatCpf(value: String?): String = mask(digits(value).take(11), "###.###.###-##")

    /** Masks the digits typed so far: "12.345.678/0001-95". */
    @JvmStatic
    fun formatCnpj(value: String?): String = mask(digits(value).take(14), "##.###.###/####-##")

    /** Masks a postal code: "01310-100". */
    @JvmStatic
    fun formatZipCode(value: String?): String = mask(digits(value).take(8), "#####-###")

    /** Masks a phone: "(11) 98765-4321", or "(11) 3456-7890" for ten digits. */
    @JvmStatic
    fun formatPhone(value: String?): String {
        val d = digits(value).take(11)
        return mask(d, if (d.length <= 10) "(##) ####-####" else "(##) #####-####")
    }

    private fun mask(digits: String, pattern: String): String {
        val out = StringBuilder()
        var i = 0
        for (c in pattern) {
            if (i >= digits.length) break
            if (c == '#') out.append(digits[i++]) else out.append(c)
        }
        return out.toString()
    }

    /** A plate as the API takes it: upper case, letters and digits only ("ABC1D23"). */
    @JvmStatic
    fun formatPlate(plate: String?): String? = plate?.uppercase(locale)?.filter { it.isLetterOrDigit() }

    /** Now, or [date], as an ISO-8601 UTC timestamp for error reports. */
    @JvmStatic
    fun formatTimestamp(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** An API date ("2024-05-03T10:15:00-03:00", "2024-05-03"), or null when it is none of these. */
    @JvmStatic
    fun parseDate(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        for (pattern in isoPatterns) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                return format.parse(value) ?: continue
            } catch (e: ParseException) {
                // next pattern
            } catch (e: IllegalArgumentException) {
                // next pattern
            }
        }
        return null
    }

    /** A statement row's date: "03/05/2024 às 10:15"; the raw text when it can't be read. */
    @JvmStatic
    fun formatDate(context: Context?, value: String?): String {
        val date = parseDate(value) ?: return value ?: ""
        return SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", locale).format(date)
    }

    /** The day of an API date: "03/05". */
    @JvmStatic
    fun formatDay(value: String?): String {
        val date = parseDate(value) ?: return ""
        return SimpleDateFormat("dd/MM", locale).format(date)
    }

    /** A vehicle's brand and model as "Fiat Uno" (what is known of them; empty without either). */
    @JvmStatic
    fun formatCarModel(vehicle: Vehicle?): String =
        listOfNotNull(vehicle?.brand, vehicle?.model).filter { it.isNotBlank() }.joinToString(" ")

    /** A picked brand and model as "Fiat Uno" (what is known of them); null without either. */
    @JvmStatic
    fun brandLabel(brand: VehicleBrand?): String? =
        listOfNotNull(brand?.brand, brand?.model).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { null }
}
