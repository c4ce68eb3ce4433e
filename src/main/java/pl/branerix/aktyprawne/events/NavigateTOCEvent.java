/*
 * Wraps one TOCEntry in a final field, stored exactly as passed.
 */
package pl.branerix.aktyprawne.events;

import pl.branerix.aktyprawne.model.TOCEntry;

public class NavigateTOCEvent {
    public final TOCEntry entry;

    public NavigateTOCEvent(TOCEntry entry) {
        this.entry = entry;
    }
}
