package br.com.jalravo.typeform

/**
 * One question of a form as the form service describes it: its kind, its reference (which the
 * screens match by substring, e.g. "document", "zipcode", "vehicle"), whether it must be answered,
 * its limits and its display properties.
 */
data class Field(
    val id: String? = null,
    val title: String? = null,
    val ref: String? = null,
    val type: FieldType? = null,
    val required: Boolean? = null,
    val validations: FieldValidations? = null,
    val properties: FieldProperties? = null,
)

/** The kinds of question a form field can be; each has its own answer class and screen. */
enum class FieldType {
    SHORT_TEXT,
    LONG_TEXT,
    EMAIL,
    PHONE_NUMBER,
    NUMBER,
    DATE,
    STATEMENT,
    MULTIPLE_CHOICE,
    DROPDOWN,
    YES_NO,
    LEGAL,
    RATING,
    OPINION_SCALE,
    FILE_UPLOAD,
}

/** Limits an answer must keep: bounds are inclusive and a missing one leaves that side open. */
data class FieldValidations(
    val required: Boolean? = null,
    val maxLength: Int? = null,
    val minValue: Double? = null,
    val maxValue: Double? = null,
    val minSelection: Int? = null,
    val maxSelection: Int? = null,
)

/** How a field is shown: its choices, rating steps and the text and visibility of its button. */
data class FieldProperties(
    val choices: List<FieldPropertyChoice>? = null,
    val allowMultipleSelection: Boolean? = null,
    val steps: Int? = null,
    val buttonText: String? = null,
    val buttonVisibilityMode: ButtonVisibilityMode? = null,
)

/** One option of a choice or dropdown field. */
data class FieldPropertyChoice(
    val id: String? = null,
    val ref: String? = null,
    val label: String? = null,
)

/** When the form's bottom button shows: ALWAYS_VISIBLE shows it from the start. */
enum class ButtonVisibilityMode {
    ALWAYS_VISIBLE,
}
