package validation;

import android.app.Activity;

import app.ui2.StringValidator;

/**
 * Validator of a card number field: valid when its digits (the mask's spaces aside) number from
 * minLength to maxLength, e.g. 16 for a credit card and 16 to 19 for a debit card.
 */
public final class LengthValidator implements StringValidator {

    public final Activity activity;
    public final int maxLength;
    public final int minLength;

    public LengthValidator(Activity activity, int maxLength, int minLength) {
        this.activity = activity;
        this.maxLength = maxLength;
        this.minLength = minLength;
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        if (inputString == null) {
            return false;
        }
        int digits = inputString.replaceAll("[^0-9]", "").length();
        return digits >= minLength && digits <= maxLength;
    }
}
