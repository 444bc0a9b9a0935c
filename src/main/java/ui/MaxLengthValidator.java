package ui;

import app.ui2.StringValidator;

/** Passes a text once it has reached the given number of characters (the field's full length). */
public final class MaxLengthValidator implements StringValidator {
    public final int length;

    public MaxLengthValidator(int length) {
        this.length = length;
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        return inputString != null && inputString.length() >= length;
    }
}
