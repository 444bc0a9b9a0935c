/*
 * Drives AccountUserViewModel through the field lambdas, addressed by field number. Results are
 * read back from getRegisterValues and from the state flow. Each test builds a fresh view model,
 * so nothing carries over between tests.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.wrappers.DocumentGetter;
import app.ui.wrappers.StringActionLambda;
import java.util.Map;
import org.junit.Test;

/**
 * The sign-up form as the screen's field lambdas fill it: each typed value lands in the field its
 * getter names, is read back under the keys AccountUserActivity reads, and the button follows the
 * form's validity.
 */
public class AccountUserViewModelTest {

    /**
     * Each call builds a new lambda bound to viewModel and field; the assertions below map 9 to
     * "name", 10 to "email" and 0 to "phoneNumber".
     */
    private static void type(AccountUserViewModel viewModel, int field, String value) {
        new StringActionLambda(viewModel, field).invoke(value);
    }

    @Test
    public void typedValuesAreReadBackUnderTheKeysTheScreenReads() {
        AccountUserViewModel viewModel = new AccountUserViewModel();
        type(viewModel, 9, "Ana Souza");
        type(viewModel, 10, "ana@example.com");
        type(viewModel, 0, "11987654321");

        Map<String, String> values = viewModel.getRegisterValues();
        assertEquals("Ana Souza", values.get("name"));
        assertEquals("ana@example.com", values.get("email"));
        assertEquals("11987654321", values.get("phoneNumber"));
        // The password was never typed, so its key holds null.
        assertNull(values.get("password"));
        assertEquals("ana@example.com", viewModel.getState().getValue().getForm().getEmail());
    }

    @Test
    public void theFormIsValidOnlyWhileEveryTypedFieldIsValid() {
        AccountUserViewModel viewModel = new AccountUserViewModel();
        assertFalse(viewModel.getState().getValue().isFormValid());

        type(viewModel, 10, "ana@example");
        assertFalse(viewModel.getState().getValue().isFormValid());
        type(viewModel, 10, "ana@example.com");
        assertTrue(viewModel.getState().getValue().isFormValid());

        viewModel.updateRegisterValue("52998224725", DocumentGetter.INSTANCE);
        assertTrue(viewModel.getState().getValue().isFormValid());
        // This document differs from the accepted one only in its last digit, and that alone makes
        // the form invalid.
        viewModel.updateRegisterValue("52998224724", DocumentGetter.INSTANCE);
        assertFalse(viewModel.getState().getValue().isFormValid());
    }

    @Test
    public void thePasswordNeedsALetterADigitSixCharactersAndAMatchingConfirmation() {
        AccountUserViewModel viewModel = new AccountUserViewModel();
        // Going by the test's name, field 7 is the password and 3 its confirmation. "abcdef" has
        // no digit and "abc12" has five characters; "abc123" still fails until the confirmation
        // matches it exactly.
        type(viewModel, 7, "abcdef");
        assertFalse(viewModel.getState().getValue().isFormValid());
        type(viewModel, 7, "abc12");
        assertFalse(viewModel.getState().getValue().isFormValid());
        type(viewModel, 7, "abc123");
        assertFalse(viewModel.getState().getValue().isFormValid());
        type(viewModel, 3, "abc124");
        assertFalse(viewModel.getState().getValue().isFormValid());
        type(viewModel, 3, "abc123");
        assertTrue(viewModel.getState().getValue().isFormValid());
    }

}
