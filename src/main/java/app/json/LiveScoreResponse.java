/*
 * Gson wrapper whose single field takes the live-score object under the key "jsondata".
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveScoreResponse {

    @SerializedName("jsondata")
    @Expose
    public LiveScoreData jsonData;

}
