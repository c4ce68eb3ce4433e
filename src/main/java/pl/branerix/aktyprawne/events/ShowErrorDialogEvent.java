/*
 * Carries a fixed message plus a mutable handled flag that starts false.
 */
package pl.branerix.aktyprawne.events;

public class ShowErrorDialogEvent {

    public final String message;
    public boolean handled;

    public ShowErrorDialogEvent(String message) {
        this.message = message;
    }

}
