/*
 * Checks that the validator built with 19 accepts eleven digits in any mask, and refuses ten
 * digits or a plate-like mix of letters and digits.
 */
package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoggerTest {

    @Test
    public void theRenavamFieldTakesElevenDigitsWhateverTheMaskAndRefusesAPlate() {
        Logger renavam = new Logger(19);
        assertTrue(renavam.validate("123.456.789-01", null));
        assertFalse(renavam.validate("123.456.789-0", null));
        assertFalse(renavam.validate("ABC1D23", null));
    }
}
