package validation;

import app.ui2.StringValidator;

/**
 * Validator of RegisterVehicleSheet's inputs, chosen by kind: 18 the RENAVAM (11 digits, mask
 * characters aside), 19 the plate (old AAA9999 or Mercosul AAA9A99 form, case and dash aside).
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
        switch (kind) {
            case 18:
                return inputString.replaceAll("[^0-9]", "").length() == 11;
            default:
                String plate = inputString.replace("-", "").toUpperCase();
                return plate.matches("[A-Z]{3}[0-9][A-Z0-9][0-9]{2}");
        }
    }
}
