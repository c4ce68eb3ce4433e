/*
 * Stand-in for the billing helper's Inventory (what the store's billing service says is owned, and the
 * products' details), which this source does not hold. Part of the billing stand-in that answers unpaid
 * (see IabHelper): it holds product details only and owns nothing.
 */
package pl.branerix.aktyprawne.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();

    void addSkuDetails(SkuDetails details) {
        mSkuMap.put(details.sku(), details);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    /**
     * Nothing is owned here.
     */
    public List<String> getAllOwnedSkus() {
        return new ArrayList<>();
    }
}
