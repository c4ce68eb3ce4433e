/*
 * Turns an integer status code into a callback. authCode reports either success or the error
 * through ValidationCallback, and also returns whether the code was NO_ERROR.
 */
package pl.branerix.aktyprawne.validation;

public class Validator {
    public static final int NO_ERROR = 0;
    public static final int NOT_LOGGED = 1; //Uzytkownik niezalogowany

    public static final int LOGIN_INVALID = 3;
    public static final int PASSWORD_INVALID = 4;

    public static boolean authCode(Integer authCode, String message, ValidationCallback callback) {
        // Comparing with the Integer unboxes it, so a null authCode throws NullPointerException
        // before any callback runs.
        if (NO_ERROR != authCode) {
            callback.onValidationError(authCode, message);
            return false;
        }
        callback.onNoError();
        return true;
    }
}
