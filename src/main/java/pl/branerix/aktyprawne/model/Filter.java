/*
 * Gson model of paged query parameters: a result limit, a starting offset and the query text.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class Filter {

	@Expose
	@SerializedName("limit")
	public Integer limit;

	@Expose
	@SerializedName("offset")
	public Integer offset;

	@Expose
	@SerializedName("query")
	public String query;

}
