/*
 * Gson model of an error body from the API, holding a message and a numeric code.
 */
package pl.branerix.aktyprawne.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiError {

	@SerializedName("message")
	@Expose
	public String message;

	@SerializedName("code")
	@Expose
	public Integer code;
}
