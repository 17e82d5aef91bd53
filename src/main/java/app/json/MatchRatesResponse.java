/*
 * Gson model of a rates reply: a "success" flag plus the array under "Matchst". Each element is a
 * MatchRateItem holding string values for score, overs, session rates and match rates.
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MatchRatesResponse {

    /**
     * Boxed Boolean, which stays null when the key is absent.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The explicit null matches what Gson leaves when "Matchst" is missing, so callers must check
     * for null before iterating.
     */
    @SerializedName("Matchst")
    @Expose
    public List<MatchRateItem> matchRates = null;

    public static final class MatchRateItem {

        @SerializedName("Score")
        @Expose
        public String score;
        @SerializedName("Battingteam")
        @Expose
        public String battingTeam;
        @SerializedName("overs")
        @Expose
        public String overs;
        @SerializedName("SessionA")
        @Expose
        public String sessionA;
        @SerializedName("SessionB")
        @Expose
        public String sessionB;
        @SerializedName("MrateA")
        @Expose
        public String matchRateA;
        @SerializedName("MrateB")
        @Expose
        public String matchRateB;
        @SerializedName("subdate")
        @Expose
        public String subDate;
        @SerializedName("isfirstinning")
        @Expose
        public String isFirstInning;

    }

}
