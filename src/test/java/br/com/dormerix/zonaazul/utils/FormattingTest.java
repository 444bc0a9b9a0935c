/*
 * Checks CurrencyFormatter's text conversions: money with Brazilian grouping and decimal
 * separators, and progressive masks for documents, zip codes and phones. It also covers plates
 * unmasked for the API, API date parsing that returns null instead of failing, and analytics keys
 * stripped of accents and punctuation.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

/** Money, document masks and API dates as the screens show them. */
public class FormattingTest {

    @Test
    public void moneyUsesBrazilianSeparatorsAndOptionalSymbol() {
        // 1234.5 gets a dot for thousands and a comma before two decimals, and it carries the
        // symbol unless the second argument is true.
        assertEquals("R$ 1.234,50", CurrencyFormatter.formatCurrency(1234.5f, false));
        assertEquals("1.234,50", CurrencyFormatter.formatCurrency(1234.5f, true));
        assertEquals("R$ 0,00", CurrencyFormatter.formatCurrency(0f, false));
    }

    @Test
    public void documentMasksFollowTheDigitsTypedSoFar() {
        assertEquals("123.456.789-09", CurrencyFormatter.formatCpf("12345678909"));
        // Masks are applied as far as the digits go: four digits give the first group and the
        // start of the second.
        assertEquals("123.4", CurrencyFormatter.formatCpf("1234"));
        // Non-digits are dropped and digits beyond eleven are cut off before the mask is applied.
        assertEquals("123.456.789-09", CurrencyFormatter.formatCpf("123.456.789-09123"));
        assertEquals("12.345.678/0001-95", CurrencyFormatter.formatCnpj("12345678000195"));
        assertEquals("01310-100", CurrencyFormatter.formatZipCode("01310100"));
    }

    @Test
    public void phoneMaskDependsOnLandlineOrMobile() {
        // Ten digits give a four-plus-four number; eleven give five-plus-four.
        assertEquals("(11) 3456-7890", CurrencyFormatter.formatPhone("1134567890"));
        assertEquals("(11) 98765-4321", CurrencyFormatter.formatPhone("11987654321"));
    }

    @Test
    public void platesGoToTheApiWithoutMaskInUpperCase() {
        assertEquals("ABC1D23", CurrencyFormatter.formatPlate("abc-1d23"));
        assertNull(CurrencyFormatter.formatPlate(null));
    }

    @Test
    public void apiDatesAreReadWithOrWithoutTimeAndZone() {
        Date withZone = CurrencyFormatter.parseDate("2024-05-03T10:15:00-03:00");
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(withZone);
        // 10:15 at offset -03:00 is 13:15 in UTC, so reading the hour in UTC proves the offset was
        // applied.
        assertEquals(13, utc.get(Calendar.HOUR_OF_DAY));

        Date dayOnly = CurrencyFormatter.parseDate("2024-05-03");
        // A date without time or zone is read in the default zone, so it is checked in that zone
        // to keep the day from shifting.
        Calendar local = Calendar.getInstance();
        local.setTime(dayOnly);
        assertEquals(3, local.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MAY, local.get(Calendar.MONTH));

        // Day-first text does not match the API layouts and gives null rather than an exception.
        assertNull(CurrencyFormatter.parseDate("03/05/2024"));
        assertNull(CurrencyFormatter.parseDate(null));
        assertEquals("03/05", CurrencyFormatter.formatDay("2024-05-03T10:15:00"));
    }

    @Test
    public void analyticsKeysLoseAccentsAndSpaces() {
        // The true flag also lowercases; surrounding spaces are trimmed and inner ones become
        // underscores.
        assertEquals("cartao_de_credito", CurrencyFormatter.normalize(" Cartão de Crédito ", true));
        // With false the case is kept and the exclamation mark is removed.
        assertEquals("Seguro_Auto", CurrencyFormatter.normalize("Seguro Auto!", false));
    }
}
