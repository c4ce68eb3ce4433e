/*
 * Gson model of app configuration: store purchase info and the Unix timestamp of the last CSS
 * change.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

	@SerializedName("buy")
	@Expose
	public StoreInfo buy;

	@SerializedName("cssLastModificationUnixTimestamp")
	@Expose
	public Long cssUpdateTime;
}
