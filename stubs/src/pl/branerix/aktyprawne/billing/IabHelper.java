/*
 * Stand-in for the billing helper IabHelper, which talks to the store's billing service and which this
 * source does not hold. A plain billing stand-in that answers UNPAID: setup succeeds; an inventory query
 * owns nothing and gives the details (title, price) of the requested products found in its own small
 * product listing below; a purchase flow ends as not bought (user cancelled); handleActivityResult
 * handles nothing. Setup and query results arrive later on the main thread, as the service's answers do.
 */
package pl.branerix.aktyprawne.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int IABHELPER_USER_CANCELLED = -1005;

    /** The stand-in's product listing: the product ids the stub API server's config returns. */
    private static final Map<String, SkuDetails> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("aktyprawne.month", new SkuDetails("aktyprawne.month", "Dostęp na miesiąc", "9,99 zł"));
        PRODUCTS.put("aktyprawne.year", new SkuDetails("aktyprawne.year", "Dostęp na rok", "99,99 zł"));
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The key would verify the store's signatures; nothing is signed here.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                SkuDetails details = PRODUCTS.get(sku);
                if (details != null) {
                    inventory.addSkuDetails(details);
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Nothing is bought here: the listener hears at once that the user cancelled, with no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
    }

    /**
     * No purchase screen is ever started, so no result is the billing helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
