package app.forms;

/** A text that a form field shows beside its input: label, placeholder, helper, prefix, suffix, caption or error. */
public interface FieldError {
}
