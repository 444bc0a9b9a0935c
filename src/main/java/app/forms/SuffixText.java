/*
 * FieldError variant holding a suffix string, assignable and initially null.
 */
package app.forms;

public final class SuffixText implements FieldError {
    public String text;
}
