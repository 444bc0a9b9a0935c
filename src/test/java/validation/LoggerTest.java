package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoggerTest {

    @Test
    public void thePlateFieldTakesTheOldAndTheMercosulFormsOnly() {
        Logger plate = new Logger(19);
        assertTrue(plate.validate("abc-1234", null));
        assertTrue(plate.validate("ABC1D23", null));
        assertFalse(plate.validate("AB12345", null));
        assertFalse(plate.validate("ABC123", null));
    }

    @Test
    public void theRenavamFieldTakesElevenDigitsWhateverTheMask() {
        Logger renavam = new Logger(18);
        assertTrue(renavam.validate("123.456.789-01", null));
        assertFalse(renavam.validate("123.456.789-0", null));
    }
}
