/*
 * Immutable holder of one flag, logged, set once at construction.
 */
package pl.branerix.aktyprawne.events;

public class AuthChangedEvent {

    public final boolean logged;

    public AuthChangedEvent(boolean logged) {
        this.logged = logged;
    }
}
