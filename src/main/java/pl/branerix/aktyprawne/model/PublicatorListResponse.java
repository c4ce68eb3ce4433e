/*
 * Gson model of a response carrying the publicatorList array. The getter returns the parsed list,
 * or null if the key was absent.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicatorListResponse {

	@SerializedName("publicatorList")
	@Expose
	public List<Publicator> publicatorList;

	public List<Publicator> getPublicatorList() {
		return publicatorList;
	}
}
