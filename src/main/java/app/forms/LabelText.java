/*
 * Mutable label string typed as a FieldError, which defaults to null.
 */
package app.forms;

public final class LabelText implements FieldError {
    public String text;
}
