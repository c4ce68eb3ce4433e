/*
 * Read-only view of a purchasable item: its SKU, title and price text.
 */
package pl.branerix.aktyprawne.buy;

public interface IProduct {
    public String sku();

    public String title();

    public String price();
}
