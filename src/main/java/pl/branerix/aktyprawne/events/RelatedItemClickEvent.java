/*
 * Immutable pair of strings, a search type and a search title, stored as passed with no checks.
 */
package pl.branerix.aktyprawne.events;

public class RelatedItemClickEvent {
    public final String searchType;
    public final String searchTitle;

    public RelatedItemClickEvent(String searchType, String searchTitle) {
        this.searchType = searchType;
        this.searchTitle = searchTitle;
    }
}
