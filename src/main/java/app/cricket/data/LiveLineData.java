/*
 * Element type of the LiveLine_Match response list, mapping two response keys to the string fields
 * ratesJson and scoreJson.
 */
package app.cricket.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LiveLineData {

    @Expose
    @SerializedName("jsonruns")
    public String ratesJson;
    @Expose
    @SerializedName("jsondata")
    public String scoreJson;

}
