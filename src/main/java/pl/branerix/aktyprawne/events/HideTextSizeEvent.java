/*
 * Marker type with no fields; an instance carries nothing beyond its type.
 */
package pl.branerix.aktyprawne.events;

public class HideTextSizeEvent {
    public HideTextSizeEvent() {
    }
}
