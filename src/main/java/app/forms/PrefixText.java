/*
 * FieldError variant holding a prefix string, assignable and initially null.
 */
package app.forms;

public final class PrefixText implements FieldError {
    public String text;
}
