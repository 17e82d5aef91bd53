/*
 * Gson model of one live-score payload. Every field is a String, so callers get overs, wickets,
 * rates and ball counts as text and must parse them. Each field is filled from the JSON key in its
 * @SerializedName, and that key does not always match the Java field name. LiveScoreResponse
 * carries this object under the key "jsondata".
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class LiveScoreData {

    @Expose
    @SerializedName("TestTeamA")
    public String testTeamA;
    @Expose
    @SerializedName("TestTeamARate1")
    public String testTeamARate1;
    @Expose
    @SerializedName("TestTeamARate2")
    public String testTeamARate2;
    @Expose
    @SerializedName("TestTeamB")
    public String testTeamB;
    @Expose
    @SerializedName("TestTeamBRate1")
    public String testTeamBRate1;
    @Expose
    @SerializedName("TestTeamBRate2")
    public String testTeamBRate2;
    @Expose
    @SerializedName("TestdrawRate1")
    public String testDrawRate1;
    @Expose
    @SerializedName("TestdrawRate2")
    public String testDrawRate2;

    /**
     * The JSON key "title" fills runRateText. The fields below are also bound by their annotation
     * and not by their Java name.
     */
    @Expose
    @SerializedName("title")
    public String runRateText;
    @Expose
    @SerializedName("score")
    public String score;
    @Expose
    @SerializedName("oversA")
    public String oversA;
    /**
     * This field reads the key "oversB", while the field above reads "oversA".
     */
    @Expose
    @SerializedName("oversB")
    public String batsmenRunsBalls;
    @Expose
    @SerializedName("wicketA")
    public String wicketsA;
    @Expose
    @SerializedName("wicketB")
    public String wicketsB;
    @Expose
    @SerializedName("appversion")
    public String appVersion;
    @Expose
    @SerializedName("matchtype")
    public String matchType;
    @Expose
    @SerializedName("TeamABanner")
    public String teamABanner;
    @Expose
    @SerializedName("Groundfooter")
    public String footerText;
    @Expose
    @SerializedName("TeamBBanner")
    public String teamBBanner;
    @Expose
    @SerializedName("Groundfooterurl")
    public String footerUrl;
    @Expose
    @SerializedName("bowler")
    public String bowlerStatus;
    @Expose
    @SerializedName("teamA")
    public String teamA;
    @Expose
    @SerializedName("teamB")
    public String teamB;
    @Expose
    @SerializedName("batsman")
    public String batsman;
    @Expose
    @SerializedName("s4")
    public String s4;
    @Expose
    @SerializedName("Last6Balls")
    public String last6Balls;
    @Expose
    @SerializedName("Groundredirect")
    public String footerRedirect;
    @Expose
    @SerializedName("s6")
    public String s6;
    @Expose
    @SerializedName("ns4")
    public String ns4;
    @Expose
    @SerializedName("ns6")
    public String ns6;
    @Expose
    @SerializedName("GroundAdcontent")
    public String groundAdContent;
    @Expose
    @SerializedName("totalballs")
    public String totalBalls;


}
