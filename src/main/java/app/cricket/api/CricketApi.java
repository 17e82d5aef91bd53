/*
 * Declares the cricket HTTP endpoints as a Retrofit interface: each method maps to a relative path
 * and returns an unexecuted Call that the caller runs synchronously or enqueues. GET methods send
 * no body, POST methods serialize a string-keyed map as the request body, and each response body
 * is converted into the listed data class.
 */
package app.cricket.api;

import app.cricket.data.LiveLineData;
import app.cricket.data.MatchInfo;
import app.cricket.data.MatchesResponse;
import app.cricket.data.PlayersResponse;
import app.json.MatchListResponse;
import app.json.MatchRatesResponse;
import app.json.MatchStatsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.ArrayList;
import java.util.Map;

public interface CricketApi {

    @GET("LiveLine")
    Call<ArrayList<MatchInfo>> liveLine();

    @POST("MatchResults")
    Call<MatchListResponse> matchResults(@Body Map<String, String> payload);

    @GET("upcomingMatches")
    Call<MatchesResponse> upcomingMatches();

    @POST("GetAllPlayers")
    Call<PlayersResponse> getAllPlayers(@Body Map<String, String> payload);

    @POST("LiveLine_Match")
    Call<ArrayList<LiveLineData>> liveLineMatch(@Body Map<String, String> payload);

    @POST("MatchOdds")
    Call<MatchRatesResponse> matchOdds(@Body Map<String, String> payload);

    @POST("MatchStats")
    Call<MatchStatsResponse> matchStats(@Body Map<String, String> payload);

}
