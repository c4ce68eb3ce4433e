/*
 * Gson model that groups a chronicle's title with its list of sections.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChronicleSectionsList {
	@Expose
	@SerializedName("sections")
	public List<ChronicleSection> sections;
	@Expose
	@SerializedName("title")
	public String title;
}
