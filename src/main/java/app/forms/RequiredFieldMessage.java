/*
 * Fixed required-field FieldError whose text field is final and preset.
 */
package app.forms;

public final class RequiredFieldMessage implements FieldError {
    public final String text = "this field is required";
}
