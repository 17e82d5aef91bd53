/*
 * Gson model of a stats reply: a "success" flag and the "Matchst" array. Each element is a
 * MatchStat with a match name and three name/description pairs, all strings.
 */
package app.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class MatchStatsResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("Matchst")
    @Expose
    public ArrayList<MatchStat> matches;

    /**
     * Serializable, so a single item can go through Java serialization, for example as a Bundle
     * extra. The outer response class is not Serializable.
     */
    public static final class MatchStat implements Serializable {

        @SerializedName("stat1name")
        @Expose
        public String stat1Name;
        @SerializedName("stat1descr")
        @Expose
        public String stat1Description;
        @SerializedName("stat2name")
        @Expose
        public String stat2Name;
        @SerializedName("stat2descr")
        @Expose
        public String stat2Description;

        @SerializedName("stat3name")
        @Expose
        public String stat3Name;
        @SerializedName("stat3descr")
        @Expose
        public String stat3Description;

        @SerializedName("matchname")
        @Expose
        public String matchName;
    }

}
