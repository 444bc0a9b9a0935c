/*
 * FieldError variant holding a mutable caption string, initially null.
 */
package app.forms;

public final class CaptionText implements FieldError {
    public String text;
}
