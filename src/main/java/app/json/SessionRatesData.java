package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "jsonruns" object. Its keys "runxa", "runxb" and "fav" map to sessionRunX,
 * sessionBallX and favourite, and all values arrive as strings.
 */
public final class SessionRatesData {

    @Expose
    @SerializedName("sessionA")
    public String session;
    @Expose
    @SerializedName("sessionB")
    public String sessionB;
    @Expose
    @SerializedName("rateA")
    public String rateA;
    @Expose
    @SerializedName("rateB")
    public String rateB;

    @Expose
    @SerializedName("fav")
    public String favourite;
    @Expose
    @SerializedName("summary")
    public String summary;
    @Expose
    @SerializedName("runxa")
    public String sessionRunX;
    @Expose
    @SerializedName("runxb")
    public String sessionBallX;
    @Expose
    @SerializedName("sessionOver")
    public String sessionOver;

}
