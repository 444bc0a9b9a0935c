/*
 * FieldError whose text is a final, fixed required-field message.
 */
package app.forms;

public final class RequiredFieldError implements FieldError {
    public final String text = "this field is required";
}
