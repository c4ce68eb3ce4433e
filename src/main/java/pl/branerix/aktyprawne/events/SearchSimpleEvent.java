/*
 * Immutable holder of one search phrase string, kept exactly as passed.
 */
package pl.branerix.aktyprawne.events;

public class SearchSimpleEvent {

    public final String pharse;

    public SearchSimpleEvent(String pharse) {
        this.pharse = pharse;
    }
}
