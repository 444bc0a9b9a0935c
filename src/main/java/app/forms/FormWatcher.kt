package app.forms

/** Watches a form's fields; [clear] hides the errors they show. */
class FormWatcher(@JvmField val form: FormFieldModel) {
    fun clear() {
        for (field in form.fields) field.errorVisible.value = false
    }
}
