/*
 * Token returned by the API, parsed by Gson and storable in the TOKEN_INFO table through ORMLite.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TOKEN_INFO")
public class ApiToken {

	/**
	 * Filled from the JSON key expiresIn.
	 */
	@DatabaseField
	@SerializedName("expiresIn")
	@Expose
	public Long expiresInSeconds;

	@DatabaseField
	@SerializedName("token")
	@Expose
	public String token;
}
