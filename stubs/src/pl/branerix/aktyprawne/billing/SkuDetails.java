/*
 * Stand-in for the billing helper's SkuDetails (a product's details from the store's billing service),
 * which this source does not hold. Part of the billing stand-in (see IabHelper); the adapter reads it as
 * an IProduct.
 */
package pl.branerix.aktyprawne.billing;

import pl.branerix.aktyprawne.buy.IProduct;

public class SkuDetails implements IProduct {

    private final String mSku;
    private final String mTitle;
    private final String mPrice;

    public SkuDetails(String sku, String title, String price) {
        mSku = sku;
        mTitle = title;
        mPrice = price;
    }

    @Override
    public String sku() {
        return mSku;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String price() {
        return mPrice;
    }
}
