/*
 * Gson model pairing a publicator id with its name.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Publicator {
	@SerializedName("id")
	@Expose
	public String id;

	@SerializedName("name")
	@Expose
	public String name;
}
