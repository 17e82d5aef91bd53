/*
 * Tests the playing XI screen. The screen lists each innings as a heading followed by its player
 * rows and rebuilds the list when loadPlayingXi runs again. It reports each failure with a toast,
 * leaves the spinner stopped and adds no rows.
 */
package app.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import app.AppTest;

import com.google.gson.JsonArray;
import com.tdtech.cricket.fastliveline.score.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayingXiFragmentTest extends AppTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachTeamInningsUnderItsHeading() throws Exception {
        PlayingXiFragment xi = screen(launch(1).get(), R.id.btnPlayingXi);
        // 24 children are one heading and eleven players for each of two innings, which puts the
        // headings at 0 and 12.
        waitFor(() -> xi.playerView.getChildCount() == 24);

        // The loop does not assume which team comes first. Whichever heading sits at 0 or 12 is
        // checked against the first and last players of its own team.
        for (int heading : new int[] {0, 12}) {
            View row = xi.playerView.getChildAt(heading);
            View first = xi.playerView.getChildAt(heading + 1);
            String last = "R Sharma";
            if (text(row, R.id.teamName).equals("Team A - innings 1")) {
                assertEquals("288/8", text(row, R.id.teamRuns));
                assertEquals("M Siraj", text(first, R.id.playerName));
            } else {
                assertEquals("Team B - innings 2", text(row, R.id.teamName));
                assertEquals("J Hazlewood", text(first, R.id.playerName));
                last = "D Warner";
            }
            assertEquals("not out", text(first, R.id.outBy));
            assertEquals(last, text(xi.playerView.getChildAt(heading + 11), R.id.playerName));
        }

        edit(all -> {
            JsonArray players = all.getAsJsonArray("matches").get(0).getAsJsonObject().getAsJsonArray("Playerslist");
            // Cutting match 1's Playerslist down to its first entry must leave exactly one heading
            // and one row after reloading, which shows the list is rebuilt rather than appended
            // to.
            while (players.size() > 1) {
                players.remove(1);
            }
        });
        xi.loadPlayingXi();
        waitFor(() -> xi.playerView.getChildCount() == 2);
        assertEquals("R Sharma", text(xi.playerView.getChildAt(1), R.id.playerName));
    }

    @Test
    public void tellsWhyNoPlayersCame() throws Exception {
        // Match 99 is not in the data, so no players come back and the screen shows api_error.
        PlayingXiFragment xi = screen(launch(99).get(), R.id.btnPlayingXi);
        waitFor(() -> message(R.string.api_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(xi.refreshLayout.isRefreshing());

        // A base path under which the server serves nothing also gives api_error. Waiting for a
        // toast count of 2 keeps this check from passing on the earlier toast.
        pointAt("http://localhost:" + server.port() + "/none/");
        xi.loadPlayingXi();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(message(R.string.api_error), ShadowToast.getTextOfLatestToast());
        assertFalse(xi.refreshLayout.isRefreshing());

        // The last two failures are a stopped server and then no network, and neither may add a
        // row.
        failThenGoOffline(xi::loadPlayingXi, xi.refreshLayout);
        assertEquals(0, xi.playerView.getChildCount());
    }
}
