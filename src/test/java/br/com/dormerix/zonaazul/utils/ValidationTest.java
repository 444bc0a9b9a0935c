/*
 * Checks DialogHelper's form validators, each returning a boolean rather than throwing for bad
 * input. They cover CPF and CNPJ by their two check digits, phones with area code, plates in the
 * old and Mercosul layouts, calendar dates and times, and e-mail addresses.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;
import org.junit.Test;

/** The form checks: documents by their check digits, phones, plates, dates. */
public class ValidationTest {

    @Test
    public void cpfNeedsBothCheckDigits() {
        // The nine base digits give check digits 2 and 5 under the CPF mod-11 rule: the weighted
        // sums 295 and 347 leave remainders 9 and 6, and 11 minus each is the digit. Masked and
        // bare forms are both accepted.
        assertTrue(DialogHelper.isValidCpf("529.982.247-25"));
        assertTrue(DialogHelper.isValidCpf("52998224725"));
        // Changing only the second digit here, and only the first below, each fails, so both
        // digits are checked.
        assertFalse(DialogHelper.isValidCpf("529.982.247-24"));
        assertFalse(DialogHelper.isValidCpf("529.982.247-35"));
        // All ones would pass the mod-11 arithmetic, giving check digits 1 and 1, so this is
        // refused by a rule against repeated digits.
        assertFalse(DialogHelper.isValidCpf("111.111.111-11"));
        // Ten digits are too few; null gives false.
        assertFalse(DialogHelper.isValidCpf("5299822472"));
        assertFalse(DialogHelper.isValidCpf(null));
    }

    @Test
    public void cnpjNeedsBothCheckDigits() {
        assertTrue(DialogHelper.isValidCnpj("11.222.333/0001-81"));
        // Only the last check digit differs from the valid CNPJ above.
        assertFalse(DialogHelper.isValidCnpj("11.222.333/0001-82"));
        assertFalse(DialogHelper.isValidCnpj("00.000.000/0000-00"));
        // isValidDocument accepts either kind of document unmasked.
        assertTrue(DialogHelper.isValidDocument("11222333000181"));
        assertTrue(DialogHelper.isValidDocument("52998224725"));
    }

    @Test
    public void phonesAreLandlinesOrMobilesWithAreaCode() {
        assertTrue(DialogHelper.isValidPhone("(11) 98765-4321"));
        assertTrue(DialogHelper.isValidPhone("(11) 3456-7890"));
        assertTrue(DialogHelper.isValidPhone("+55 11 98765-4321"));
        // A nine-digit number starting with 8 is refused; the accepted mobile form starts with 9.
        assertFalse(DialogHelper.isValidPhone("(11) 88765-4321"));
        // Without the area code the number is refused.
        assertFalse(DialogHelper.isValidPhone("98765-4321"));
    }

    @Test
    public void platesInOldOrMercosulFormat() {
        assertTrue(DialogHelper.isValidPlate("ABC-1234"));
        assertTrue(DialogHelper.isValidPlate("abc1d23"));
        assertTrue(DialogHelper.isValidFormat("ABC1234"));
        // isValidFormat accepts only the old layout and isAlternateFormat only the Mercosul one;
        // isValidPlate accepts either, in any case and with a dash.
        assertFalse(DialogHelper.isValidFormat("ABC1D23"));
        assertTrue(DialogHelper.isAlternateFormat("ABC1D23"));
        // Two letters before the digits fit neither layout.
        assertFalse(DialogHelper.isValidPlate("AB12345"));
    }

    @Test
    public void datesMustExistInTheCalendar() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // The leap day exists only in a leap year, so dates are checked against the calendar, not
        // just the pattern.
        assertTrue(DialogHelper.isValidDate("29/02/2024", format));
        assertFalse(DialogHelper.isValidDate("29/02/2023", format));
        assertFalse(DialogHelper.isValidDate("", format));
        assertTrue(DialogHelper.isValidTime("23:59"));
        // 23:59 is accepted and 24:00 is refused.
        assertFalse(DialogHelper.isValidTime("24:00"));
    }

    @Test
    public void emailsNeedUserDomainAndSuffix() {
        assertTrue(DialogHelper.isValidEmail("ana.silva@example.com.br"));
        // The domain needs a dot suffix, and a space in the user part is refused.
        assertFalse(DialogHelper.isValidEmail("ana.silva@example"));
        assertFalse(DialogHelper.isValidEmail("ana silva@example.com"));
    }
}
