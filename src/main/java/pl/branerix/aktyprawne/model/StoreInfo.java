/*
 * Gson model of store data: an info URL and the list of purchasable products.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreInfo {

	/**
	 * Gson uses this constructor, so products starts empty rather than null when the JSON omits
	 * it.
	 */
	public StoreInfo() {
		products = new ArrayList<>();
	}

	@SerializedName("infoUrl")
	@Expose
	public String infoUrl;

	@SerializedName("products")
	@Expose
	public List<Product> products;

}
