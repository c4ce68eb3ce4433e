/*
 * Gson model of a chronicle's body: its sections list under content, plus its inforId.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChronicleContent {
	@Expose
	@SerializedName("content")
	public ChronicleSectionsList content;
	@Expose
	@SerializedName("inforId")
	public String inforId;
}
