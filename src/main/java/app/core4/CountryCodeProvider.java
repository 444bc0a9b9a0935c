package app.core4;

import java.util.Locale;

/**
 * Turns a configured city or app identifier into the three-letter code the app keys its
 * city rules on ("br.com.jalravo.ssa" or "ssa" gives "SSA").
 */
public final class CountryCodeProvider {

    private CountryCodeProvider() {
    }

    /** The last segment after '.', '_' or '-', trimmed and upper-cased; "" for null. */
    public static String getCountryCode(String value) {
        if (value == null) {
            return "";
        }
        String code = value.trim();
        int cut = Math.max(code.lastIndexOf('.'), Math.max(code.lastIndexOf('_'), code.lastIndexOf('-')));
        return code.substring(cut + 1).toUpperCase(Locale.ROOT);
    }
}
