/*
 * Response body of the GetAllPlayers call, holding a success flag and the Playerslist array mapped
 * to nested PlayerStat records. Each PlayerStat carries one player's runs, balls, boundaries and
 * dismissal text together with team fields. The counts are boxed Integers, so a missing key yields
 * null rather than 0, and players itself stays null when Playerslist is absent.
 */
package app.cricket.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PlayersResponse {

    @Expose
    @SerializedName("success")
    public Boolean success;

    @Expose
    @SerializedName("Playerslist")
    public List<PlayerStat> players = null;

    public static final class PlayerStat {

        @Expose
        @SerializedName("PlayerName")
        public String playerName;
        @Expose
        @SerializedName("PlayerImage")
        public String playerImage;
        @Expose
        @SerializedName("Runs")
        public Integer runs;
        @Expose
        @SerializedName("Balls")
        public Integer balls;
        @Expose
        @SerializedName("four")
        public Integer fours;
        @Expose
        @SerializedName("six")
        public Integer sixes;
        @Expose
        @SerializedName("TeamRuns")
        public String teamRuns;
        @Expose
        @SerializedName("TeamSide")
        public String teamSide;
        @Expose
        @SerializedName("outby")
        public String outBy;
        @Expose
        @SerializedName("isnotout")
        public Integer isNotOut;
        @Expose
        @SerializedName("inning")
        public Integer innings;
        @Expose
        @SerializedName("TeamName")
        public String teamName;

    }
}
