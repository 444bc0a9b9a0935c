/*
 * FieldError variant holding placeholder text, which starts as null.
 */
package app.forms;

public final class PlaceholderText implements FieldError {
    public String text;
}
