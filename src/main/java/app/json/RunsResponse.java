/*
 * Gson wrapper holding the session-rates object read from the key "jsonruns".
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RunsResponse {
    @SerializedName("jsonruns")
    @Expose
    public SessionRatesData jsonRuns;
}
