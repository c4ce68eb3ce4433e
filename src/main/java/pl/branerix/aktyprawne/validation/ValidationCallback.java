/*
 * Receives the result of a validation check, with one method for success and one that carries the
 * failing code and its message.
 */
package pl.branerix.aktyprawne.validation;

public interface ValidationCallback {
    void onNoError();

    void onValidationError(int code, String message);
}
