/*
 * Store product, parsed by Gson and cached in the PRODUCTS table under its API id as primary key.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PRODUCTS")
public class Product {

	@DatabaseField(id = true)
	@SerializedName("id")
	@Expose
	public String id;

	@SerializedName("duration")
	@Expose
	@DatabaseField
	public Integer duration;

	@SerializedName("trialDescription")
	@Expose
	@DatabaseField
	public String trialDescription;

	@SerializedName("active")
	@Expose
	@DatabaseField
	public Boolean active;
	/**
	 * Equals the active field's name, which ORMLite uses as the default column name, so queries
	 * can filter on active products.
	 */
	public static final String COLUMN_ACTIVE = "active";
}
