/*
 * Immutable pair of an expansion flag and an int group index, both fixed at construction.
 */
package pl.branerix.aktyprawne.events;

public class ChangeGroupStateEvent {

    public final boolean isExpanded;
    public final int group;

    public ChangeGroupStateEvent(boolean isExpanded, int group) {
        this.isExpanded = isExpanded;
        this.group = group;
    }
}
