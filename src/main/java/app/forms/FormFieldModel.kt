package app.forms

/** A form: its fields in order. */
class FormFieldModel(@JvmField val fields: MutableList<BaseFieldState> = mutableListOf()) {

    /** The answers of the shown fields, by key. */
    fun answers(): Map<String, Any?> {
        val answers = LinkedHashMap<String, Any?>()
        for (field in fields) {
            if (field.visible.value) answers[field.key()] = field.value()
        }
        return answers
    }
}
