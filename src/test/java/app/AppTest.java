package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.matches.BaseFragment;

import com.cricket.liveline.activities.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tdtech.cricket.fastliveline.score.R;

import cricketserver.CricketServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stub server, on a copy of its data file that a test
 * may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Path data;
    protected CricketServer server;

    @Before
    public void startServer() throws IOException {
        data = Files.createTempFile("cricket", ".json");
        Files.copy(Paths.get("stubs/data/cricket.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = new CricketServer(0, data, Paths.get("stubs/images"));
        pointAt("http://localhost:" + server.port() + "/");
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
        Files.delete(data);
    }

    protected static void pointAt(String endpoint) {
        BaseFragment.apiEndpoint = endpoint;
        BaseFragment.imageBaseUrl = endpoint + "images/";
    }

    protected static ActivityController<HomeActivity> launch(int matchId) {
        Intent intent = new Intent().putExtra("MatchId", matchId);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** The screen that HomeActivity shows after a click on the button, if one is given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screen(HomeActivity home, int button) {
        if (button != 0) {
            home.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static String message(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Loads a screen with the server stopped, then offline: each load tells why in its message,
     * and the failed request stops the spinner.
     */
    protected void failThenGoOffline(Runnable load, SwipeRefreshLayout spinner) throws Exception {
        server.stop();
        load.run();
        waitFor(() -> message(R.string.inter_conn_weak).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinner.isRefreshing());

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load.run();
        waitFor(() -> message(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Edits the data file; the server reads it afresh on the next request. */
    protected void edit(Consumer<JsonObject> change) throws IOException {
        JsonObject all = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        change.accept(all);
        Files.writeString(data, all.toString());
    }

    /** The live line of a match in the data file, to edit. */
    protected static JsonObject liveLine(JsonObject all, int match, String part) {
        return all.getAsJsonArray("matches").get(match - 1).getAsJsonObject().getAsJsonObject(part);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
