package br.com.jalravo.typeform

/**
 * The user's answer to one form field. Each field type has its own answer class; [raw] is the
 * answer as text, empty when nothing was given (an optional field with an empty answer may be
 * skipped).
 */
sealed class Answer {
    abstract val raw: String?
}

/** The picked options of a choice, dropdown, yes/no or legal field, by reference and label. */
data class ChoiceAnswer(val choices: List<Choice>) : Answer() {
    data class Choice(val ref: String?, val string: String?)

    override val raw: String
        get() = choices.joinToString(",") { it.string ?: it.ref ?: "" }
}

data class TextAnswer(val text: String) : Answer() {
    override val raw: String get() = text
}

data class EmailAnswer(val email: String) : Answer() {
    override val raw: String get() = email
}

data class PhoneNumberAnswer(val phoneNumber: String) : Answer() {
    override val raw: String get() = phoneNumber
}

/** A date as yyyy-MM-dd. */
data class DateAnswer(val date: String) : Answer() {
    override val raw: String get() = date
}

data class NumberAnswer(val number: Double) : Answer() {
    override val raw: String get() = number.toString()
}

data class RatingAnswer(val value: Int) : Answer() {
    override val raw: String get() = value.toString()
}

data class OpinionScaleAnswer(val value: Int) : Answer() {
    override val raw: String get() = value.toString()
}

data class YesNoAnswer(val value: Boolean) : Answer() {
    override val raw: String get() = value.toString()
}

data class LegalAnswer(val accepted: Boolean) : Answer() {
    override val raw: String get() = accepted.toString()
}

/** An uploaded file, known by the address of its preview. */
data class FileUploadAnswer(val previewUrl: String) : Answer() {
    override val raw: String get() = previewUrl
}

/** A statement asks nothing: moving past it is the whole answer. */
class StatementAnswer : Answer() {
    override val raw: String get() = ""
}
