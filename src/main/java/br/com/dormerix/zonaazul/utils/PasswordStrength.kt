package br.com.dormerix.zonaazul.utils

/** The checks a new password passes: a letter, a digit and at least six characters. */
data class PasswordStrength(
    val hasLetter: Boolean,
    val hasDigit: Boolean,
    val hasMinimumLength: Boolean,
) {
    /** Strong enough when it passes all three. */
    val isStrong: Boolean
        get() = hasLetter && hasDigit && hasMinimumLength
}
