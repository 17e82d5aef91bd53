package app.cricket.data;

import ej.Expose;
import ej.SerializedName;

import java.util.List;

/**
 * Body of the upcomingMatches response. Keys match the server's JSON names exactly, such as
 * "AllMatch" and "Matchtime".
 */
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
        public String matchTime;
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

    }
}
