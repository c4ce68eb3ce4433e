/*
 * Marker type with no fields; only its type conveys meaning to a receiver.
 */
package pl.branerix.aktyprawne.events;

public class ShowLoginInfoEvent {

    public ShowLoginInfoEvent() {
    }
}
