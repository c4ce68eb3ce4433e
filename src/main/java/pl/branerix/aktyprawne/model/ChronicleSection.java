/*
 * Gson model of one section of a chronicle: its id, section label, text content and source.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChronicleSection {

	@SerializedName("id")
	@Expose
	public Integer id;

	@SerializedName("section")
	@Expose
	public String section;

	@SerializedName("content")
	@Expose
	public String content;

	@SerializedName("source")
	@Expose
	public String source;
}
