/*
 * Formats floats through the DecimalFormat in a public field, which must be set before format is
 * called.
 */
package format;

import java.text.DecimalFormat;

/** Implementation of FloatFormatter using standard DecimalFormat. */
public final class DecimalFloatFormatter implements FloatFormatter {

    public DecimalFormat formatter;
    public int digits;

    @Override
    public final String format(float value) {
        return formatter.format(value);
    }
}
