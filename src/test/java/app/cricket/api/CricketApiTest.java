/*
 * Calls, against the local server, the CricketApi endpoints that no screen uses. Each call runs
 * synchronously through execute(), and the test checks that Gson maps the body into its classes.
 * The checks use match 2 from the data file and then an id the data lacks.
 */
package app.cricket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.AppTest;
import app.cricket.data.MatchInfo;
import app.json.LiveScoreResponse;
import app.json.MatchListResponse;
import app.json.MatchRatesResponse;
import app.json.MatchStatsResponse;
import app.matches.BaseFragment;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CricketApiTest extends AppTest {

    @Test
    public void parsesTheCallsThatNoScreenMakes() throws Exception {
        // The API is built on the endpoint that AppTest has just pointed at this test's server.
        CricketApi api = BaseFragment.getApiService(BaseFragment.apiEndpoint);
        // The requests take their parameters as a string map, so the match id is passed as the
        // string "2".
        Map<String, String> testMatch = Map.of("MatchId", "2");

        // Each live line entry carries its own JSON as a string in jsonData, so a second Gson
        // parse is needed to reach the team A name inside it.
        List<MatchInfo> live = api.liveLine().execute().body();
        assertEquals(2, live.size());
        assertEquals(2, live.get(1).matchId);
        assertEquals("Test", live.get(1).matchType);
        assertEquals("newzealand.png", live.get(1).teamBImage);
        assertEquals("England", new Gson().fromJson(live.get(1).jsonData, LiveScoreResponse.class).jsonData.testTeamA);

        MatchListResponse.MatchListItem result = api.matchResults(testMatch).execute().body().allMatches.get(0);
        assertEquals(Integer.valueOf(2), result.matchId);
        assertEquals("Lord's, London", result.venue);
        assertEquals("Test", result.matchType);

        MatchRatesResponse.MatchRateItem odds = api.matchOdds(testMatch).execute().body().matchRates.get(0);
        assertEquals("England", odds.battingTeam);
        assertEquals("62", odds.matchRateB);
        assertEquals("0", odds.isFirstInning);

        MatchStatsResponse.MatchStat stat = api.matchStats(testMatch).execute().body().matches.get(0);
        assertEquals("J Anderson 5/48", stat.stat2Description);
        assertEquals("England vs New Zealand, 1st Test", stat.matchName);

        // An unknown id still returns a body that can be parsed, with success false and no matches
        // list, rather than a failed call.
        MatchStatsResponse unknown = api.matchStats(Map.of("MatchId", "99")).execute().body();
        assertFalse(unknown.success);
        assertNull(unknown.matches);
    }
}
