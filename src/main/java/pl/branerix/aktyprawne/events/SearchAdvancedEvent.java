/*
 * Holds search criteria whose kind is fixed by the constructor used. The five-argument form sets
 * REGULATIONS with year, number and position, and the three-argument form sets JUDGMENTS with a
 * signature. Fields the chosen form does not set stay null, and every field remains publicly
 * mutable after construction.
 */
package pl.branerix.aktyprawne.events;

public class SearchAdvancedEvent {

    public enum SearchType {
        REGULATIONS,
        JUDGMENTS
    }

    public String source, year, number, position, signature, groupName;
    public SearchType searchType;


    public SearchAdvancedEvent(String source, String groupName, String year, String number, String position) {
        this.source = source;
        this.year = year;
        this.number = number;
        this.position = position;
        this.searchType = SearchType.REGULATIONS;
        this.groupName = groupName;
    }


    public SearchAdvancedEvent(String source, String groupName, String signature) {
        this.source = source;
        this.signature = signature;
        this.searchType = SearchType.JUDGMENTS;
        this.groupName = groupName;
    }
}
