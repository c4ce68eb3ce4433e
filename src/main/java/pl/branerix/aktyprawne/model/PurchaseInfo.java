/*
 * ORMLite row in PROCESS_INFO that records a purchase's SKU, time, state and order id, built from
 * a billing Purchase through from.
 */
package pl.branerix.aktyprawne.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.branerix.aktyprawne.billing.Purchase;

@DatabaseTable(tableName = "PROCESS_INFO")
public class PurchaseInfo {

	@DatabaseField
	public String sku;

	@DatabaseField
	public long time;

	@DatabaseField
	int state;

	@DatabaseField
	String mOrderId;

	/**
	 * ORMLite needs a no-argument constructor to create objects when reading rows.
	 */
	public PurchaseInfo(){

	}

	public PurchaseInfo(String sku, long time, int state, String orderId) {
		this.sku = sku;
		this.time = time;
		this.state = state;
		this.mOrderId = orderId;
	}

	/**
	 * Copies the four values straight from the Purchase getters into a new row object.
	 */
	public static PurchaseInfo from(Purchase purchase) {
		return new PurchaseInfo(
				purchase.getSku(),
				purchase.getPurchaseTime(),
				purchase.getPurchaseState(),
				purchase.getOrderId());
	}
}
