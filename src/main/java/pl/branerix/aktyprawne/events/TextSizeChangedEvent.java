/*
 * Each instance stamps currentId with System.nanoTime() and writes it into the static lastEventId,
 * so comparing the two shows whether a newer instance exists.
 */
package pl.branerix.aktyprawne.events;

public class TextSizeChangedEvent {

    public final int textSize;
    public static long lastEventId = 0;
    public final long currentId;

    public TextSizeChangedEvent(int textSize) {
        this.textSize = textSize;
        this.currentId = System.nanoTime();
        this.lastEventId = currentId;
    }
}
