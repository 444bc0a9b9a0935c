package formfields

/** A rule a form field's value must meet; [message] is what the field shows when it does not. */
abstract class FieldValidator(@JvmField var message: String?) {
    abstract fun isValid(value: String?): Boolean
}

/** The field must not be left empty. */
class RequiredValidator : FieldValidator("this field is required") {
    override fun isValid(value: String?): Boolean = !value.isNullOrBlank()
}
