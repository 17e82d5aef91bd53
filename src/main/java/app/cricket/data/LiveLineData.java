package app.cricket.data;

import ej.Expose;
import ej.SerializedName;

/**
 * One element of the LiveLine_Match array; both fields are kept as raw strings.
 */
public final class LiveLineData {

    @Expose
    @SerializedName("jsonruns")
    public String jsonRuns;
    @Expose
    @SerializedName("jsondata")
    public String jsonData;

}
