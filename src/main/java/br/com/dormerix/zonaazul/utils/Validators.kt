package br.com.dormerix.zonaazul.utils

/**
 * Checks of the sign-up and profile fields: the log-in document, the e-mail, and a phone number in
 * its three forms (with country code, with area code, the number alone).
 */
object Validators {

    private fun digits(value: String?): String = value?.filter { it.isDigit() } ?: ""

    /** A log-in document: a valid CPF or CNPJ. */
    @JvmStatic
    fun checkFormat(value: String?): Boolean = DialogHelper.isValidDocument(value)

    /** An e-mail address. */
    @JvmStatic
    fun checkPattern(value: String?): Boolean = DialogHelper.isValidEmail(value)

    /** A phone with country code 55 and area code, e.g. "+55 11 99999-9999". */
    @JvmStatic
    fun matchesLongForm(value: String?): Boolean {
        val d = digits(value)
        return (d.length == 12 || d.length == 13) && d.startsWith("55") && DialogHelper.isValidPhone(d.substring(2))
    }

    /** A phone with area code and no country code, e.g. "(11) 99999-9999". */
    @JvmStatic
    fun matchesShortForm(value: String?): Boolean {
        val d = digits(value)
        return (d.length == 10 || d.length == 11) && DialogHelper.isValidPhone(d)
    }

    /** The number alone: 8 digits (landline) or 9 starting with 9 (mobile). */
    @JvmStatic
    fun matchesBaseForm(value: String?): Boolean {
        val d = digits(value)
        return d.length == 8 && d[0] != '0' || d.length == 9 && d[0] == '9'
    }
}
