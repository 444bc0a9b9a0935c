/*
 * FieldError variant carrying a mutable error string, null until assigned.
 */
package app.forms;

public final class ErrorText implements FieldError {
    public String text;
}
