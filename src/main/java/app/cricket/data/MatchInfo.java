/*
 * Element type of the list returned by the LiveLine call, mapping each response key to a public
 * field through SerializedName. matchId is a primitive int, so a missing key leaves it at 0, while
 * every other field is a String that stays null when its key is absent.
 */
package app.cricket.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MatchInfo {

    @Expose
    @SerializedName("Title")
    public String title;
    @Expose
    @SerializedName("Matchtime")
    public String matchTime;
    @Expose
    @SerializedName("Result")
    public String result;
    @Expose
    @SerializedName("MatchId")
    public int matchId;
    @Expose
    @SerializedName("TeamAImage")
    public String teamAImage;
    @Expose
    @SerializedName("TeamBImage")
    public String teamBImage;
    @Expose
    @SerializedName("TeamA")
    public String teamA;
    @Expose
    @SerializedName("TeamB")
    public String teamB;
    @Expose
    @SerializedName("jsondata")
    public String jsonData;
    @Expose
    @SerializedName("jsonruns")
    public String jsonRuns;
    @Expose
    @SerializedName("MatchDate")
    public String matchDate;
    @Expose
    @SerializedName("MatchType")
    public String matchType;

}
