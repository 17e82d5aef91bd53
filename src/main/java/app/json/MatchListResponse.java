/*
 * Gson model of a match list. The top-level key "AllMatch" holds an array, and each element
 * becomes a MatchListItem. Every item value is a String except the numeric matchId.
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MatchListResponse {

    @SerializedName("AllMatch")
    @Expose
    public List<MatchListItem> allMatches;

    public static final class MatchListItem {

        /**
         * Boxed Integer, so a missing or null "MatchId" leaves this field null rather than 0, and
         * unboxing it would then throw.
         */
        @SerializedName("MatchId")
        @Expose
        public Integer matchId;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("TeamA")
        @Expose
        public String teamA;
        @SerializedName("TeamB")
        @Expose
        public String teamB;
        @SerializedName("TeamAImage")
        @Expose
        public String teamAImage;
        @SerializedName("TeamBImage")
        @Expose
        public String teamBImage;
        @SerializedName("Matchtime")
        @Expose
        public String matchTime;
        @SerializedName("Venue")
        @Expose
        public String venue;
        @SerializedName("Matchtype")
        @Expose
        public String matchType;
        @SerializedName("Result")
        @Expose
        public String result;

    }

}
