/*
 * Authorization status from the API, saved in AUTH_STATUS under a generated row id. Only
 * hasAccessNow and authStatusCode are persisted.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AUTH_STATUS")
public class UserAuth {

	@DatabaseField(generatedId = true)
	long id;

	@SerializedName("hasAccessNow")
	@Expose
	@DatabaseField(columnName = "auto")
	public Boolean hasAccessNow;


	@SerializedName("authErrorMessage")
	@Expose
	public String authErrorMessage;

	@SerializedName("authStatusCode")
	@DatabaseField(columnName = "status")
	@Expose
	public Integer authStatusCode;

	@SerializedName("authLogin")
	@Expose
	public String authLogin;
}
