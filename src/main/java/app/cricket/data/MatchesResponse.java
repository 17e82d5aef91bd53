/*
 * Response body of the upcomingMatches call: a success flag plus the AllMatch array, with each
 * element mapped to the nested MatchSummary. Every field is a boxed type or a String, so any key
 * missing from the response leaves its field null, including success and id. matches keeps its
 * null initializer when AllMatch is missing, so callers need to check it before iterating.
 */
package app.cricket.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MatchesResponse {

    @Expose
    @SerializedName("success")
    public Boolean success;

    @Expose
    @SerializedName("AllMatch")
    public List<MatchSummary> matches = null;

    public static final class MatchSummary {

        @Expose
        @SerializedName("Title")
        public String title;
        @Expose
        @SerializedName("Matchtime")
        public String time;
        @Expose
        @SerializedName("Venue")
        public String venue;
        @Expose
        @SerializedName("Result")
        public String result;
        @Expose
        @SerializedName("TeamA")
        public String teamA;
        @Expose
        @SerializedName("TeamAImage")
        public String teamAImage;
        @Expose
        @SerializedName("TeamB")
        public String teamB;
        @Expose
        @SerializedName("TeamBImage")
        public String teamBImage;
        @Expose
        @SerializedName("ImageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("MatchType")
        public String type;
        @Expose
        @SerializedName("Status")
        public String status;
        @Expose
        @SerializedName("MatchId")
        public Integer id;

    }
}
