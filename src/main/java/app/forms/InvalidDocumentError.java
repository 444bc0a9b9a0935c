/*
 * FieldError whose text is fixed at construction and cannot be reassigned.
 */
package app.forms;

public final class InvalidDocumentError implements FieldError {
    public final String text = "invalid document address";
}
