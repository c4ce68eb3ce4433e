/*
 * Immutable message naming the product whose purchase flow should start.
 */
package pl.branerix.aktyprawne.buy;

/**
 * Purchase flow event
 */
public class StartPurchaseEvent {

    public final String productId;

    public StartPurchaseEvent(String productId) {
        this.productId = productId;
    }
}
