/*
 * Tests the live line screen against the match data served by the local server. It covers the
 * shown fields, spoken ball results, the Test layout, missing pieces, the target line and when
 * polling runs. Each test launches HomeActivity, whose first screen is LiveLineFragment, and then
 * runs the main looper until the screen reaches a state. Edits to the data file reach the screen
 * through later polls, because the server rereads the file on each request.
 */
package app.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppTest;

import com.cricket.liveline.activities.HomeActivity;
import com.cricket.liveline.utility.CricketLiveLine;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

public class LiveLineFragmentTest extends AppTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void fillsTheLiveLineOfTheMatch() throws Exception {
        LiveLineFragment live = screen(launch(1).get(), 0);
        // The test waits for both the score and the team A banner, whose first pixel must have the
        // given color, because the image arrives separately from the text.
        waitFor(() -> text(live.scoreText).equals("150/2") && live.imgTeamA.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) live.imgTeamA.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(0x13, 0x88, 0x08));

        assertEquals("288/8", text(live.scoreBText));
        assertEquals("20.0", text(live.oversText));
        assertEquals("2", text(live.commentaryText));
        assertEquals("India", text(live.teamAText));
        assertEquals("Australia", text(live.teamBText));
        assertEquals("wd", text(live.fourthBallText));
        assertEquals("6", text(live.sixthBallText));
        assertEquals("C.RR(7.50)", text(live.ccRrText));
        assertEquals("RR(8.25)", text(live.rrrText));
        assertEquals("V Kohli", text(live.strikerBatsmanText));
        assertEquals("S Gill", text(live.batsmanText));
        assertEquals("30", text(live.strikerRunsText));
        assertEquals("25", text(live.strikerBallsText));
        assertEquals("45", text(live.nonStrikerRunsText));
        assertEquals("40", text(live.nonStrikerBallsText));
        // The expected strike rates carry a trailing bar. The striker's 120.0 matches 30 runs off
        // 25 balls.
        assertEquals("120.0|", text(live.srStrikerText));
        assertEquals("112.0|", text(live.srOtherText));
        assertEquals("4", text(live.striker4sText));
        assertEquals("1", text(live.strikerSixText));
        assertEquals("M Starc 6-0-32-1", text(live.bowlerStatusText));
        assertEquals("India needs 139 runs in 180 balls to win", text(live.targetText));
        assertEquals("45", text(live.rateAText));
        assertEquals("47", text(live.rateBText));
        assertEquals("6 Over 48-50", text(live.sessionText));
        assertEquals("10 Over 82-84", text(live.sessionBText));
        assertEquals("6", text(live.sessionOverText));
        assertEquals("48", text(live.sessionRunXText));
        assertEquals("36", text(live.sessionBallXText));
        assertEquals("India", text(live.favText));
        assertEquals("India need 139 runs", text(live.summaryText));
        assertEquals("Sixes on every screen", text(live.addContentText));
        assertEquals(View.VISIBLE, live.oneDayLayout.getVisibility());
        assertEquals(View.GONE, live.testLayout.getVisibility());
        // Besides filling views, handling the response stores the footer text, URL and redirect in
        // the application's preferences under these keys.
        assertEquals("Live from Mumbai", CricketLiveLine.getInstance().preferences.getString("starMainfooter", ""));
        assertEquals("http://localhost/footer", CricketLiveLine.getInstance().preferences.getString("starMainfooterurl", ""));
        assertEquals("footer", CricketLiveLine.getInstance().preferences.getString("starMainfooterredirect", ""));
    }

    @Test
    public void speaksEachChangedBallResultOnce() throws Exception {
        LiveLineFragment live = screen(launch(1).get(), 0);
        waitFor(() -> text(live.commentaryText).equals("2"));
        // Ticking the speaker box creates a TextToSpeech. The test then calls its init listener
        // with SUCCESS itself so that speaking can start.
        live.speakerCheckBox.performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Each entry holds the score to write, the commentary expected on screen and the phrase
        // expected to be spoken. For example, "4-4-4" must show 4 and speak "4 run", and "Ball"
        // must speak "Ball Start Ball".
        String[][] balls = {{"4-4-4", "4", "4 run"}, {"Ball", "Ball", "Ball Start Ball"}, {"5", "5", "5 run"}};
        for (String[] ball : balls) {
            edit(all -> liveLine(all, 1, "jsondata").addProperty("score", ball[0]));
            waitFor(() -> text(live.commentaryText).equals(ball[1]));
        }
        // At least three further polls run with the last score unchanged, so the spoken list
        // proves each change was spoken once and never repeated. ballChanged must be clear
        // afterwards.
        int polls = live.refreshCount;
        waitFor(() -> live.refreshCount > polls + 2);

        assertFalse(live.ballChanged);
        assertEquals(List.of("4 run", "Ball Start Ball", "5 run"), shadowOf(speech).getSpokenTextList());
    }

    @Test
    public void showsTheTestBlockForATestMatch() throws Exception {
        // Match 2 in the data is a Test. Its screen must hide the one-day block, show the Test
        // rates with RR(0.0) and hide the target line.
        LiveLineFragment live = screen(launch(2).get(), 0);
        waitFor(() -> live.testLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, live.oneDayLayout.getVisibility());
        assertEquals("England", text(live.testTeamAText));
        assertEquals("155", text(live.testTeamBRate2Text));
        assertEquals("220", text(live.drawRateBText));
        assertEquals("C.RR(3.40)", text(live.ccRrText));
        assertEquals("RR(0.0)", text(live.rrrText));
        assertEquals(View.GONE, live.targetText.getVisibility());
    }

    @Test
    public void goesOnWithOneBatsmanAndNoTeamBBanner() throws Exception {
        edit(all -> {
            // With oversB cut to "45|40" and TeamBBanner removed, the screen must still fill the
            // non-striker's 45 runs and 40 balls, the strike rate and the session line.
            liveLine(all, 1, "jsondata").addProperty("oversB", "45|40");
            liveLine(all, 1, "jsondata").remove("TeamBBanner");
        });
        LiveLineFragment live = screen(launch(1).get(), 0);
        // Waiting on the rate shows the whole response was handled, even with the banner missing.
        waitFor(() -> text(live.rateAText).equals("45"));

        assertEquals("45", text(live.nonStrikerRunsText));
        assertEquals("40", text(live.nonStrikerBallsText));
        assertEquals("112.0|", text(live.srOtherText));
        assertEquals("6 Over 48-50", text(live.sessionText));
    }

    @Test
    public void targetStaysThroughABreakAndHidesWithoutBalls() throws Exception {
        LiveLineFragment live = screen(launch(1).get(), 0);
        String target = "India needs 139 runs in 180 balls to win";
        waitFor(() -> text(live.targetText).equals(target));

        edit(all -> {
            // totalballs of "00" together with a new score must update the score while the target
            // keeps its earlier text and stays visible. A later "0" must hide it.
            liveLine(all, 1, "jsondata").addProperty("totalballs", "00");
            liveLine(all, 1, "jsondata").addProperty("wicketA", "160/2");
        });
        waitFor(() -> text(live.scoreText).equals("160/2"));
        assertEquals(target, text(live.targetText));
        assertEquals(View.VISIBLE, live.targetText.getVisibility());

        edit(all -> liveLine(all, 1, "jsondata").addProperty("totalballs", "0"));
        waitFor(() -> live.targetText.getVisibility() == View.GONE);
    }

    @Test
    public void pollsOnlyWhileResumedAndSwipeFetchesAtOnce() throws Exception {
        ActivityController<HomeActivity> home = launch(1);
        LiveLineFragment live = screen(home.get(), 0);
        // Polling must stop on pause. After 2.5 seconds of real time and an idle looper,
        // refreshCount must not have moved.
        waitFor(() -> live.refreshCount > 0);
        home.pause();
        int polls = live.refreshCount;
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(polls, live.refreshCount);

        edit(all -> liveLine(all, 1, "jsondata").addProperty("score", "6-6-6"));
        // setRefreshing(true) does not call the refresh listener. The test therefore takes the
        // listener from SwipeRefreshLayout's private mListener field and calls it, as a swipe
        // would.
        live.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(live.swipeRefresh, "mListener")).onRefresh();
        // The swipe fetches the edited score at once and stops the spinner, yet refreshCount stays
        // at its paused value, so a swipe fetch is not counted as a poll.
        waitFor(() -> text(live.commentaryText).equals("6"));
        assertFalse(live.swipeRefresh.isRefreshing());
        assertEquals(polls, live.refreshCount);

        // Resuming must start the polling again.
        home.resume();
        waitFor(() -> live.refreshCount > polls);
    }
}
