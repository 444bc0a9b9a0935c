package app.forms;

/**
 * Holds helper text in a public mutable field that is null until assigned.
 */
public final class HelperText implements FieldError {
    public String text;
}
