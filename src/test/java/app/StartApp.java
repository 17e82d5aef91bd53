/*
 * Drives the app for a person to inspect and asserts nothing. It serves a data file through a
 * local CricketServer, launches HomeActivity and lets the main looper run. It then opens the live
 * line, playing XI and upcoming screens in turn through their buttons. After each screen it prints
 * the visible text and writes a PNG of the window into target/, a folder that must already exist.
 * System properties choose the port, the data file, the match and the length of the first wait.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tdtech.cricket.fastliveline.score.R;

import cricketserver.CricketServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app for a person to see: the stub server on the data file, HomeActivity for a match
 * in Robolectric, then each screen's visible text on the console and its picture in target/.
 * Settings: -Ddata=stubs/data/cricket.json -Dmatch=1 -Dseconds=5 -Dport=8099.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads a system property and falls back to 8099 when it is absent. The
        // image folder is fixed.
        CricketServer server = new CricketServer(Integer.getInteger("port", 8099),
                Paths.get(System.getProperty("data", "stubs/data/cricket.json")), Paths.get("stubs/images"));
        AppTest.pointAt("http://localhost:" + server.port() + "/");
        // setup() carries the activity through create, start and resume, so the first live line
        // request is already underway here.
        Activity home = AppTest.launch(Integer.getInteger("match", 1)).get();
        run(Integer.getInteger("seconds", 5));
        show(home, "live-line");
        home.findViewById(R.id.btnPlayingXi).performClick();
        run(2);
        show(home, "playing-xi");
        home.findViewById(R.id.btnUpcoming).performClick();
        run(2);
        show(home, "upcoming");
        server.stop();
    }

    private static void run(int seconds) throws InterruptedException {
        // The loop idles the looper by 100 ms and also sleeps 100 ms of real time, which gives
        // responses from network threads time to be posted and run. A 5-second wait comes to at
        // most about 50 rounds.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void show(Activity home, String screen) throws Exception {
        View window = home.getWindow().getDecorView();
        System.out.println("==== " + screen + " ====\n" + text(window));
        // The bitmap takes the laid-out size of the decor view. The class qualifiers give a 400 by
        // 1000 dp screen at hdpi scale 1.5, which is 600 by 1500 pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts shown: a horizontal row on one line, anything else a line each. */
    private static String text(View view) {
        // isShown checks the whole ancestor chain, so a hidden view and everything under it add no
        // text.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            boolean row = view instanceof LinearLayout
                    && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // Children of a horizontal LinearLayout are joined by two spaces and all
                    // others by newlines, with no separator before the first non-empty child. For
                    // example, "4" and "1" in a row give "4  1".
                    out.append(out.length() == 0 ? "" : row ? "  " : "\n").append(child);
                }
            }
        }
        return out.toString();
    }
}
