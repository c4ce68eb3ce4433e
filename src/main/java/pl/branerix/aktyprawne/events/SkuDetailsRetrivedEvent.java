/*
 * Wraps a list pairing each SkuDetails with a String; the list is stored by reference, not copied.
 */
package pl.branerix.aktyprawne.events;

import android.util.Pair;

import java.util.List;

import pl.branerix.aktyprawne.billing.SkuDetails;

public class SkuDetailsRetrivedEvent {

    public final List<Pair<SkuDetails, String>> list;

    public SkuDetailsRetrivedEvent(List<Pair<SkuDetails, String>> list) {
        this.list = list;
    }
}
