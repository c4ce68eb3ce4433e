/*
 * Gson model that carries a single value under the JSON key "apiKey".
 */
package pl.branerix.aktyprawne.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiKey {

    @Expose
    @SerializedName("apiKey")
    public String apiKey;

    public ApiKey() {

    }
}
