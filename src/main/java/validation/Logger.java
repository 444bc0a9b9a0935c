package validation;

import app.ui2.StringValidator;

/**
 * Validator of RegisterVehicleSheet's inputs, chosen by kind: 19 the RENAVAM of the first field, 18
 * the owner's document of the second; each 11 digits, mask characters aside.
 */
public final class Logger implements StringValidator {

    public final int kind;

    public Logger(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        if (inputString == null) {
            return false;
        }
        return inputString.replaceAll("[^0-9]", "").length() == 11;
    }
}
