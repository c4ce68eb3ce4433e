/*
 * Immutable holder of one flag, isFav, set once at construction.
 */
package pl.branerix.aktyprawne.events;

public class FavChangedEvent {

    public final boolean isFav;

    public FavChangedEvent(boolean isFav) {
        this.isFav = isFav;
    }
}
