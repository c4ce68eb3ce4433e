/*
 * Gson model of one chronicle entry in a list response. Only releaseDate carries an ORMLite column
 * annotation, and the class declares no table.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class Chronicle {

	@Expose
	@DatabaseField
	@SerializedName("releaseDate")
	public String releaseDate;

	@Expose
	@SerializedName("articleId")
	public Integer articleId;

	@Expose
	@SerializedName("title")
	public String title;

	@SerializedName("inforId")
	@Expose
	public String inforId;

}
