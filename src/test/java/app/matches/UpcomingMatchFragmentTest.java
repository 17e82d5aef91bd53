/*
 * Drives the upcoming-matches screen of a launched app through the AppTest helpers. The tests
 * check the first bound row, how ads are mixed into the loaded list, that an emptied list leaves
 * no rows, and that a removed list shows the API error toast.
 */
package app.matches;

import static app.matches.PlayingXiFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import app.AppTest;

import com.google.gson.JsonArray;
import com.tdtech.cricket.fastliveline.score.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpcomingMatchFragmentTest extends AppTest {

    @Test
    public void listsTheMatches() throws Exception {
        UpcomingMatchFragment upcoming = screen(launch(1).get(), R.id.btnUpcoming);
        // Rows appear only after loading, so the test waits for more than two before reading row
        // 0.
        waitFor(() -> upcoming.upcomingRecycler.getChildCount() > 2);

        assertEquals("India vs England, 1st T20", text(upcoming.upcomingRecycler.getChildAt(0), R.id.title));
        assertEquals("India vs England", text(upcoming.upcomingRecycler.getChildAt(0), R.id.teams));
        assertEquals("Eden Gardens, Kolkata", text(upcoming.upcomingRecycler.getChildAt(0), R.id.venue));
        assertEquals("Upcoming", text(upcoming.upcomingRecycler.getChildAt(0), R.id.status));
    }

    @Test
    public void putsAnAdBesideEveryThirdMatchAndDropsNone() throws Exception {
        UpcomingMatchFragment upcoming = screen(launch(1).get(), R.id.btnUpcoming);
        waitFor(() -> upcoming.adapter != null);

        assertEquals(10, upcoming.upcomingMatches.size());
        // Matches carry consecutive ids from 10, and ads sit at positions 3 and 7. Positions 0-2
        // hold 10-12, 4-6 hold 13-15 and 8-9 hold 16-17, so all eight matches arrive with an ad
        // after each three.
        int match = 10;
        for (int i = 0; i < 10; i++) {
            if (i == 3 || i == 7) {
                assertEquals("ad", upcoming.upcomingMatches.get(i).type);
            } else {
                assertEquals(Integer.valueOf(match++), upcoming.upcomingMatches.get(i).id);
            }
        }

        // An empty list gets no ad either, so the item count must fall to zero and refreshing must
        // stop.
        edit(all -> all.add("upcoming", new JsonArray()));
        upcoming.loadUpcomingMatches();
        waitFor(() -> upcoming.adapter.getItemCount() == 0);
        assertFalse(upcoming.refreshLayout.isRefreshing());
    }

    @Test
    public void tellsWhyNoMatchesCame() throws Exception {
        UpcomingMatchFragment upcoming = screen(launch(1).get(), R.id.btnUpcoming);
        edit(all -> all.remove("upcoming"));
        upcoming.loadUpcomingMatches();
        waitFor(() -> message(R.string.api_error).equals(ShadowToast.getTextOfLatestToast()));

        failThenGoOffline(upcoming::loadUpcomingMatches, upcoming.refreshLayout);
    }
}
