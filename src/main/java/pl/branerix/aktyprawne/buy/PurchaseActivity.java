/*
 * Activity that runs the in-app subscription purchase flow and hosts PurchaseFragment. Once
 * billing setup succeeds, it loads the products from the local database, asks the store for their
 * details and posts them as a SkuDetailsRetrivedEvent for the fragment to show. A
 * StartPurchaseEvent from a list click starts the purchase flow. The billing result comes back
 * through onActivityResult into onIabPurchaseFinished, which records the bought SKU. The products
 * field is filled during setup, before the inventory query starts, and onQueryInventoryFinished
 * relies on it.
 */
package pl.branerix.aktyprawne.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.billing.IabHelper;
import pl.branerix.aktyprawne.billing.IabResult;
import pl.branerix.aktyprawne.billing.Inventory;
import pl.branerix.aktyprawne.billing.Purchase;
import pl.branerix.aktyprawne.billing.SkuDetails;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreActivity;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.events.SkuDetailsRetrivedEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public class PurchaseActivity extends CoreActivity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.QueryInventoryFinishedListener {
    private static final String TAG = PurchaseActivity.class.getSimpleName();
    /**
     * Request code passed to the purchase flow, so handleActivityResult can match the returning
     * result.
     */
    private static final int PURCHASE_REQUEST = 2001;
    private IabHelper mIabHelper;

    @Inject
    ContentManager contentManager;
    @Inject
    PreferencesStorage preferencesStorage;
    private List<Product> products;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.appComponent(this).inject(this);
        // The helper is built with the key from resources; setup runs asynchronously and reports
        // to onIabSetupFinished.
        mIabHelper = new IabHelper(this, getString(R.string.purchase_key));
        this.mIabHelper.startSetup(this);
        replaceFragment(PurchaseFragment.newInstance(), PurchaseFragment.TAG);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    protected void replaceFragment(CoreFragment newFragment, String fragmentTag) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragment_container, newFragment, fragmentTag);
        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of the change being lost if the activity is restored.
        t.commitAllowingStateLoss();

    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Toast.makeText(this, getString(R.string.inapp_not_supported), Toast.LENGTH_LONG).show();
        } else {
            try {
                // getDbProducts returns a callable that is invoked here synchronously; if it or
                // the query start fails, the exception is only logged and no inventory query is
                // made.
                products = this.contentManager.getDbProducts().call();
                final List<String> skus = new ArrayList<>();
                for (Product p : products
                        ) {
                    // Each product's id is used as its store SKU.
                    skus.add(p.id);
                }
                // true asks for SKU details as well as owned purchases; the result arrives in
                // onQueryInventoryFinished.
                this.mIabHelper.queryInventoryAsync(true, skus, this);
            } catch (Exception e) {
                Logger.e(TAG,e.getMessage(), e);
            }
        }
    }

    @Subscribe
    public void onPurchaseEvent(StartPurchaseEvent event) {
        Logger.e(TAG, event.productId);
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.BUY_SUBSCRIPTION, event.productId);
        // The SKU is bought as the subscription item type, and the result returns through
        // onActivityResult with PURCHASE_REQUEST.
        this.mIabHelper.launchPurchaseFlow(this, event.productId, "subs", PURCHASE_REQUEST, this, null);
    }

    @Override
    public boolean registerToEventBus() {
        // Opts this activity into event bus registration, which onPurchaseEvent needs in order to
        // receive clicks.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the helper first; only those it does not handle reach the default
        // handling.
        if (mIabHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (!this.mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (!result.isSuccess()) {
            // info can be null on failure, so an empty string is logged in place of its JSON.
            final String s = info != null ? info.getOriginalJson() : "";
            Logger.e(TAG, "Failed purchase:" + s + ", result:" + result.getMessage());
        } else {
            // The SKU is added to the stored set and the set is written back, then the whole
            // purchase is handed to the content manager.
            final Set<String> skus = preferencesStorage.skus();
            skus.add(info.getSku());
            preferencesStorage.skus(skus);
            contentManager.storePurchaseInfo(info);
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (result.isFailure()) {
            Logger.e(TAG, result.toString());
        }
        else {
            List<Pair<SkuDetails,String>> details = new ArrayList<>();
            for (Product product : products){
                // Details are paired in the order of the database products, each with that
                // product's trial text.
                details.add(new Pair<SkuDetails,String>(inv.getSkuDetails(product.id), product.trialDescription));
            }


            // Posted on the default bus; PurchaseFragment receives it on the main thread while the
            // fragment is started.
            EventBus.getDefault().post(new SkuDetailsRetrivedEvent(details));
        }
    }
}
