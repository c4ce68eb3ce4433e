/*
 * Checks Validator.authCode with a recording callback: each callback call appends to the calls
 * buffer, so one final string shows both which callbacks ran and in what order.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.branerix.aktyprawne.validation.ValidationCallback;
import pl.branerix.aktyprawne.validation.Validator;

/** Validator.authCode: only NO_ERROR passes, every other code reaches onValidationError. */
public class ValidatorTest {

    private final StringBuilder calls = new StringBuilder();

    private final ValidationCallback callback = new ValidationCallback() {
        @Override
        public void onNoError() {
            calls.append("ok;");
        }

        @Override
        public void onValidationError(int code, String message) {
            calls.append(code).append(' ').append(message).append(';');
        }
    };

    @Test
    public void authCodes() {
        assertTrue(Validator.authCode(Validator.NO_ERROR, null, callback));
        assertFalse(Validator.authCode(Validator.PASSWORD_INVALID, "Nieprawidłowe hasło.", callback));
        assertFalse(Validator.authCode(Validator.NOT_LOGGED, "Niezalogowany", callback));
        // The codes are appended as the constants' values, 4 and 1, so this also pins
        // PASSWORD_INVALID and NOT_LOGGED to those numbers; the null message of NO_ERROR never
        // appears, as onNoError takes none.
        assertEquals("ok;4 Nieprawidłowe hasło.;1 Niezalogowany;", calls.toString());
    }
}
