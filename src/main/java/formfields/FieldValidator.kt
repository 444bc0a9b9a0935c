package formfields

import br.com.dormerix.zonaazul.utils.DialogHelper

/** A rule a form field's value must meet; [message] is what the field shows when it does not. */
abstract class FieldValidator(@JvmField var message: String?) {
    abstract fun isValid(value: String?): Boolean
}

/** The field must not be left empty. */
class RequiredValidator : FieldValidator("this field is required") {
    override fun isValid(value: String?): Boolean = !value.isNullOrBlank()
}

/** A CPF with valid check digits. */
class CpfValidator : FieldValidator("invalid document") {
    override fun isValid(value: String?): Boolean = DialogHelper.isValidCpf(value)
}

/** A driver's licence number (CNH): 11 digits with valid check digits. */
class CnhValidator : FieldValidator("invalid document") {
    override fun isValid(value: String?): Boolean {
        val digits = value?.filter { it.isDigit() } ?: return false
        if (digits.length != 11 || digits.all { it == digits[0] }) return false
        val d = digits.map { it - '0' }
        var sum = 0
        for (i in 0 until 9) sum += d[i] * (9 - i)
        var first = sum % 11
        var shift = 0
        if (first >= 10) {
            first = 0
            shift = 2
        }
        sum = 0
        for (i in 0 until 9) sum += d[i] * (1 + i)
        val rest = sum % 11
        // The second digit takes off 2 when the first overflowed; a result below 0 never matches.
        val second = if (rest >= 10) 0 else rest - shift
        return d[9] == first && d[10] == second
    }
}

/** A phone number with area code (10 or 11 digits). */
class PhoneValidator : FieldValidator("invalid phone number") {
    override fun isValid(value: String?): Boolean = DialogHelper.isValidPhone(value)
}

class EmailValidator : FieldValidator("invalid email address") {
    override fun isValid(value: String?): Boolean = DialogHelper.isValidEmail(value)
}

/** A zip code (CEP): 8 digits. */
class ZipCodeValidator : FieldValidator("invalid zip code") {
    override fun isValid(value: String?): Boolean = value?.filter { it.isDigit() }?.length == 8
}

/** A vehicle's RENAVAM: 11 digits, the last one a check digit. */
class RenavamValidator : FieldValidator("invalid renavam") {
    override fun isValid(value: String?): Boolean {
        val digits = value?.filter { it.isDigit() } ?: return false
        if (digits.length != 11) return false
        val weights = intArrayOf(3, 2, 9, 8, 7, 6, 5, 4, 3, 2)
        var sum = 0
        for (i in 0 until 10) sum += (digits[i] - '0') * weights[i]
        val check = sum * 10 % 11 % 10
        return check == digits[10] - '0'
    }
}

/** A vehicle's chassis number (VIN): 17 letters and digits, without I, O or Q. */
class ChassiValidator : FieldValidator("invalid chassis") {
    override fun isValid(value: String?): Boolean {
        val vin = value?.trim()?.uppercase() ?: return false
        return vin.length == 17 && vin.all { (it in 'A'..'Z' || it in '0'..'9') && it !in "IOQ" }
    }
}
