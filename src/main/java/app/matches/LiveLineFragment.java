/*
 * Shows a live cricket match and keeps it current by polling a score endpoint once a second.
 * onCreateView binds the views, starts a looping pulse on the commentary text and starts the poll;
 * onResume also starts the poll and builds a new TextToSpeech, while onPause and onDestroy stop
 * the poll. Each tick runs fetchScore on the UI thread. fetchScore posts the match id and, on a
 * 200 reply, parses the first element's score and rates JSON with Gson and writes them into the
 * views. State kept between replies (lastBall, lastImageA/B, refreshCount) decides when to blink
 * and speak the ball text and when to reload team images.
 */
package app.matches;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.cricket.liveline.activities.HomeActivity;
import com.cricket.liveline.utility.AdLoader;
import com.cricket.liveline.utility.BlinkInterpolator;
import com.cricket.liveline.utility.CricketLiveLine;
import com.tdtech.cricket.fastliveline.score.R;

import app.cricket.data.LiveLineData;
import app.json.LiveScoreData;
import app.json.LiveScoreResponse;
import app.json.RunsResponse;
import app.json.SessionRatesData;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The public view and flag fields are read and written by the listener classes in this package,
 * for example speakEnabled by SpeakerToggleListener and commentaryText by the two touch listeners.
 */
public final class LiveLineFragment extends BaseFragment {
    private LinearLayout mainLayout;
    public LinearLayout cardLayout;
    private View rootView;
    public Context context;
    public TextView scoreText;
    public TextView scoreBText;
    public TextView ccRrText;
    private TextView titleText;
    private TextView liveText;
    public TextView oversText;
    public TextView rrrText;
    public TextView favText;
    public TextView rateAText;
    public TextView rateBText;
    public TextView sessionText;
    public TextView sessionBText;
    public TextView sessionOverText;
    public TextView sessionRunXText;
    public TextView sessionBallXText;
    public TextView summaryText;
    public TextView addContentText;
    public TextView targetText;
    public TextView bowlerStatusText;
    public TextView strikerBatsmanText;
    public TextView batsmanText;
    public TextView strikerRunsText;
    public TextView strikerBallsText;
    public TextView srStrikerText;
    public TextView srOtherText;
    public TextView nonStrikerRunsText;
    public TextView nonStrikerBallsText;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout layout6Balls;
    public CheckBox speakerCheckBox;
    public TextView striker4sText;
    public TextView nonStriker4sText;
    public TextView strikerSixText;
    public TextView nonStrikerSixText;
    /**
     * True on the first reply and whenever the score text differs from lastBall; it picks between
     * starting the blink and speech or clearing the animation.
     */
    public boolean ballChanged;
    Animation blinkAnimation;
    AnimatorSet scaleDownAnimation;
    private Animation bounceAnimation;
    /**
     * Score text of the last reply that counted as a change. While it is empty, the next reply
     * counts as a change, so an empty score text also makes the reply after it count as one.
     */
    public String lastBall = "";
    /**
     * Score text of the latest reply; it is compared with lastBall and only copied into it on a
     * change.
     */
    public String newBall = "";
    /**
     * Banner path last loaded into imgTeamA. A reply carrying the same path skips the image
     * reload.
     */
    public String lastImageA = "";
    public String lastImageB = "";
    public String pendingText = "";
    /**
     * Written only by SpeakerToggleListener from the checkbox state. Speech happens only while it
     * is true.
     */
    public boolean speakEnabled = false;
    public TextView commentaryText;
    /**
     * Recreated in every onResume and shut down in onPause. It is null until the first onResume.
     */
    public TextToSpeech textToSpeech;
    private NestedScrollView scrollView;
    TextView fourthBallText;
    TextView fifthBallText;
    TextView firstBallText;
    TextView sixthBallText;
    TextView thirdBallText;
    TextView secondBallText;
    public ImageView imgTeamA;
    public ImageView imgTeamB;
    public LinearLayout testLayout;
    public LinearLayout oneDayLayout;
    public TextView testTeamAText;
    public TextView testTeamBText;
    public TextView testTeamARate1Text;
    public TextView testTeamARate2Text;
    public TextView testTeamBRate1Text;
    public TextView testTeamBRate2Text;
    public TextView drawRateAText;
    public TextView drawRateBText;
    /**
     * Incremented once per poll tick, before fetchScore runs. Pull-to-refresh calls do not count,
     * and the value is never reset here. The footer branch of fetchScore compares it with 3.
     */
    public int refreshCount = 0;
    public SharedPreferences prefs;
    TextView teamAText;
    TextView teamBText;

    /**
     * Non-null exactly while a poll is scheduled, because startPolling sets it and stopPolling
     * clears it. startPolling uses that to avoid scheduling twice.
     */
    private ScheduledExecutorService pollExecutor;
    /**
     * Set together with pollExecutor, so stopPolling can cancel it whenever the executor is
     * non-null.
     */
    private ScheduledFuture<?> pollTask;

    /**
     * Starts the one-second poll. It is called from onCreateView and from onResume(), so a
     * non-null executor means a poll is already scheduled and the call returns without creating a
     * second one.
     */
    private synchronized void startPolling() {
        try {
            // With no activity or before the fragment is attached, nothing is scheduled; the
            // startPolling call in onResume retries.
            if (getActivity() == null) return;
            if (!isAdded()) return;
            try {
                // already running?
                if (pollExecutor != null) return;

                Log.e("mScheduler ", " CALLED ");

                // A single-thread executor, so ticks never run concurrently on it; each tick only
                // posts work to the UI thread.
                pollExecutor = Executors.newSingleThreadScheduledExecutor();

                // Delay 0 and period 1 second, so the first fetch is posted as soon as the poll
                // starts.
                pollTask = pollExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on every tick; a tick with getActivity() null is skipped, but the
                        // schedule keeps running.
                        if (getActivity() == null) return;
                        // always hop to UI thread before UI updates
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Counts ticks, not replies. fetchScore enqueues a new call
                                    // each second without waiting for the last one, so a reply can
                                    // arrive after further ticks have already raised the count.
                                    refreshCount = refreshCount + 1;
                                    fetchScore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                }, 0, 1, TimeUnit.SECONDS); // immediate run, then repeat every 1 sec
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Cancels the task, interrupting it if running, shuts the executor down and clears the field
     * so the next startPolling schedules afresh. Calling it again with no poll running does
     * nothing. Requests already enqueued by fetchScore are not cancelled and can still update the
     * views.
     */
    private void stopPolling() {
        if (pollExecutor != null) {
            pollTask.cancel(true);
            pollExecutor.shutdownNow();
            pollExecutor = null;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public LiveLineFragment() {
        super();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_live_line, container, false);

        prefs = CricketLiveLine.getInstance().preferences;
        testLayout = rootView.findViewById(R.id.llTest);
        oneDayLayout = rootView.findViewById(R.id.llODI);
        testTeamAText = rootView.findViewById(R.id.TestTeamA);
        testTeamBText = rootView.findViewById(R.id.TestTeamB);
        testTeamARate1Text = rootView.findViewById(R.id.TestTeamARate1);
        testTeamARate2Text = rootView.findViewById(R.id.TestTeamARate2);
        testTeamBRate1Text = rootView.findViewById(R.id.TestTeamBRate1);
        testTeamBRate2Text = rootView.findViewById(R.id.TestTeamBRate2);
        drawRateAText = rootView.findViewById(R.id.drawRateA);
        drawRateBText = rootView.findViewById(R.id.drawRateB);
        striker4sText = rootView.findViewById(R.id.striker4s);
        nonStriker4sText = rootView.findViewById(R.id.nonstriker4s);
        strikerSixText = rootView.findViewById(R.id.strikerSix);
        nonStrikerSixText = rootView.findViewById(R.id.nonstrikerSix);

        // Kept for the Glide.with calls in fetchScore; it is the hosting activity at the time the
        // view is created.
        context = getActivity();
        mainLayout = rootView.findViewById(R.id.mainLLLy);
        speakerCheckBox = rootView.findViewById(R.id.Speaker);
        rrrText = rootView.findViewById(R.id.RRR);
        scrollView = rootView.findViewById(R.id.scrollView);
        summaryText = rootView.findViewById(R.id.summary);
        srStrikerText = rootView.findViewById(R.id.srStriker);
        srOtherText = rootView.findViewById(R.id.srOther);
        addContentText = rootView.findViewById(R.id.addContent);
        teamAText = rootView.findViewById(R.id.teama);
        teamBText = rootView.findViewById(R.id.teamb);
        oversText = rootView.findViewById(R.id.overs);
        ccRrText = rootView.findViewById(R.id.ccRR);
        scoreText = rootView.findViewById(R.id.score);
        scoreBText = rootView.findViewById(R.id.scoreb);
        liveText = rootView.findViewById(R.id.liveTxt);
        rateAText = rootView.findViewById(R.id.rateA);
        rateBText = rootView.findViewById(R.id.rateB);
        favText = rootView.findViewById(R.id.fav);
        sessionOverText = rootView.findViewById(R.id.sessionover);
        sessionText = rootView.findViewById(R.id.session);
        sessionBText = rootView.findViewById(R.id.sessionb);
        sessionRunXText = rootView.findViewById(R.id.sessionrunx);
        sessionBallXText = rootView.findViewById(R.id.sessionballx);
        titleText = rootView.findViewById(R.id.title);
        bowlerStatusText = rootView.findViewById(R.id.bowlerstatus);
        strikerBatsmanText = rootView.findViewById(R.id.strikerbatsman);
        batsmanText = rootView.findViewById(R.id.batsman);
        strikerRunsText = rootView.findViewById(R.id.strikerruns);
        strikerBallsText = rootView.findViewById(R.id.strikerballs);
        nonStrikerRunsText = rootView.findViewById(R.id.nonstrikerruns);
        nonStrikerBallsText = rootView.findViewById(R.id.nonstrikerballs);
        layout6Balls = rootView.findViewById(R.id.layout6Balls);
        targetText = rootView.findViewById(R.id.target);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        firstBallText = rootView.findViewById(R.id.textFirstballScore);
        secondBallText = rootView.findViewById(R.id.textSecondballScore);
        thirdBallText = rootView.findViewById(R.id.textThirdballScore);
        fourthBallText = rootView.findViewById(R.id.textFourthballScore);
        fifthBallText = rootView.findViewById(R.id.textFifthballScore);
        sixthBallText = rootView.findViewById(R.id.textSixthballScore);
        imgTeamA = rootView.findViewById(R.id.img_teamA);
        imgTeamB = rootView.findViewById(R.id.img_teamB);
        cardLayout = rootView.findViewById(R.id.card_view2222);
        commentaryText = rootView.findViewById(R.id.textView99);
        // Lets the commentary text scroll inside its own bounds. The touch listeners below decide
        // whether it or the outer scroll view gets the gesture.
        commentaryText.setMovementMethod(new ScrollingMovementMethod());

        // Animation code
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(commentaryText, "scaleX", 0.8f, 1.0f);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(commentaryText, "scaleY", 0.8f, 1.0f);
        scaleDownY.setRepeatMode(ValueAnimator.REVERSE); // Shrink and back
        scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);

        // Repeats until the view is destroyed; onDestroyView cancels it.
        scaleDownAnimation = new AnimatorSet();
        scaleDownAnimation.playTogether(scaleDown, scaleDownY);
        scaleDownAnimation.setDuration(1000);
        scaleDownAnimation.start();

        // The checkbox drives speakEnabled, which fetchScore checks before speaking.
        speakerCheckBox.setOnClickListener(new SpeakerToggleListener(this));
        // Touching the outer scroll view lets the commentary text's parents intercept touches
        // again. Touching the text stops them from intercepting, so each view scrolls on its own.
        scrollView.setOnTouchListener(new ScrollReleaseListener(this));
        commentaryText.setOnTouchListener(new ScrollCaptureListener(this));

        bounceAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // Started by fetchScore on each ball change and cleared when the ball stays the same.
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // Pull-to-refresh calls fetchScore at once, outside the tick count; the reply paths call
        // hideRefreshing to stop the spinner.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary);
        // Every view field is bound above this line, so the fetches this poll triggers find them
        // set.
        startPolling();
        CardView adsStrip1 = rootView.findViewById(R.id.ads1);
        new AdLoader(getContext()).loadBanner(adsStrip1);
        CricketLiveLine.showAd(getContext());

        return rootView;
    }

    /**
     * Writes the key only when the stored value is empty or differs from value, so a footer
     * repeated on every tick doesn't cause a write each second. It does nothing while prefs is
     * null. Examples: stored "" with value "x" writes; stored "x" with "x" skips; stored "x" with
     * "" writes the empty string.
     */
    public final void saveStringPref(String key, String value) {
        if (prefs == null) {
            return;
        }
        if (TextUtils.isEmpty(prefs.getString(key, ""))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        } else if (!prefs.getString(key, "").equals(value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Posts {MatchId: HomeActivity.matchId} and returns at once. All view updates happen in the
     * Retrofit callback, which on Android runs on the main thread. When the fragment is detached,
     * no request is made.
     */
    public final void fetchScore() {
        try {
            if (getActivity() == null) return;
            if (!isAdded()) return;
            HashMap<String, String> body = new HashMap<>();
            body.put("MatchId", "" + HomeActivity.matchId);
            getApiService(apiEndpoint).liveLineMatch(body).enqueue(new Callback<ArrayList<LiveLineData>>() {
                @Override
                public final void onResponse(Call<ArrayList<LiveLineData>> call, Response<ArrayList<LiveLineData>> response) {
                    try {
                        // Only a 200 reply is processed. Any other code leaves both the views and
                        // the refresh spinner as they are.
                        if (response.code() == 200) {
                            // Only the first list element is read. An empty body throws here, and
                            // the catch at the end of onResponse hides the spinner.
                            LiveScoreResponse matchResponse = new Gson().fromJson(response.body().get(0).scoreJson, LiveScoreResponse.class);
                            // The parsed value is discarded, but a non-numeric appVersion throws
                            // here and the whole reply is dropped through the catch.
                            Integer.parseInt(matchResponse.jsonData.appVersion);
                            if (response.body().get(0).scoreJson != null) {
                                // A reply without rates JSON is skipped entirely: no view changes
                                // and the spinner stays.
                                if (response.body().get(0).ratesJson != null) {
                                    RunsResponse runsResponse = new Gson().fromJson(response.body().get(0).ratesJson, RunsResponse.class);

                                    LiveScoreData liveData = matchResponse.jsonData;
                                    SessionRatesData runsData = runsResponse.jsonRuns;
                                    striker4sText.setText(liveData.s4);
                                    nonStriker4sText.setText(liveData.ns4);
                                    strikerSixText.setText(liveData.s6);
                                    nonStrikerSixText.setText(liveData.ns6);
                                    // For a "Test" match type (any letter case), the test odds
                                    // layout is shown with team and draw rates. Any other type
                                    // shows the one-day layout instead.
                                    if (liveData.matchType.equalsIgnoreCase("Test")) {
                                        oneDayLayout.setVisibility(View.GONE);
                                        testLayout.setVisibility(View.VISIBLE);
                                        testTeamAText.setText(liveData.testTeamA);
                                        testTeamBText.setText(liveData.testTeamB);

                                        testTeamARate1Text.setText(liveData.testTeamARate1);
                                        testTeamARate2Text.setText(liveData.testTeamARate2);
                                        testTeamBRate1Text.setText(liveData.testTeamBRate1);
                                        testTeamBRate2Text.setText(liveData.testTeamBRate2);

                                        drawRateAText.setText(liveData.testDrawRate1);
                                        drawRateBText.setText(liveData.testDrawRate2);
                                    } else {
                                        testLayout.setVisibility(View.GONE);
                                        oneDayLayout.setVisibility(View.VISIBLE);
                                    }

                                    // The comparison ignores case. Example: with lastBall "1", a
                                    // new "1" gives false; a new "4-4-4" gives true and becomes
                                    // lastBall.
                                    if (lastBall.equalsIgnoreCase("")) {
                                        ballChanged = true;
                                        lastBall = liveData.score;
                                    } else {
                                        newBall = liveData.score;
                                        if (newBall.equalsIgnoreCase(lastBall)) {
                                            ballChanged = false;
                                        } else {
                                            ballChanged = true;
                                            lastBall = liveData.score;
                                        }
                                    }

                                    // The ground ad line is visible only while the reply carries
                                    // non-empty content.
                                    if (!TextUtils.isEmpty(liveData.groundAdContent)) {
                                        addContentText.setVisibility(View.VISIBLE);
                                        addContentText.setText(liveData.groundAdContent);
                                    } else {
                                        addContentText.setVisibility(View.GONE);
                                    }
                                    liveData.score.contains("break");
                                    // Requires last6Balls other than "------" and totalBalls "00".
                                    // The check runs on every processed reply, so it fires again
                                    // on each reply while both hold.
                                    if (!liveData.last6Balls.equalsIgnoreCase("------")
                                            && liveData.totalBalls.equalsIgnoreCase("00")) {
                                        try {
                                            CricketLiveLine.showAd(getContext());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Scores, overs, commentary, team names, the six ball cells
                                    // and the blink or speech step are updated only when the score
                                    // text is non-empty.
                                    if (commentaryText.getText() != null && liveData.score
                                            .length() > 0) {

                                        scoreText.setText(liveData.wicketsA);
                                        scoreBText.setText(liveData.wicketsB);
                                        oversText.setText(liveData.oversA.trim());
                                        // "4-4-4" is shown as "4" and "6-6-6" as "6". Any other
                                        // score text is shown as it arrives.
                                        if (liveData.score.equalsIgnoreCase("4-4-4")) {
                                            commentaryText.setText("4");
                                        } else if (liveData.score.equalsIgnoreCase("6-6-6")) {
                                            commentaryText.setText("6");
                                        } else {
                                            commentaryText.setText(liveData.score);
                                        }

                                        teamAText.setText(liveData.teamA);
                                        teamBText.setText(liveData.teamB);
                                        // Splits on "-" and fills the ball cells from the left;
                                        // cells past the last part keep their old text. Example:
                                        // "1-4-w" sets the first three to "1", "4", "w". For
                                        // "------", split drops all trailing empty strings and
                                        // returns no parts, so no cell changes.
                                        if (liveData.last6Balls != null || !TextUtils.isEmpty(liveData.last6Balls)) {
                                            String[] lastSixBalls = liveData.last6Balls.split("-");
                                            if (lastSixBalls.length > 0) {
                                                firstBallText.setText(lastSixBalls[0].toLowerCase());
                                                if (lastSixBalls.length > 1)
                                                    secondBallText.setText(lastSixBalls[1].toLowerCase());
                                                if (lastSixBalls.length > 2)
                                                    thirdBallText.setText(lastSixBalls[2].toLowerCase());
                                                if (lastSixBalls.length > 3)
                                                    fourthBallText.setText(lastSixBalls[3].toLowerCase());
                                                if (lastSixBalls.length > 4)
                                                    fifthBallText.setText(lastSixBalls[4].toLowerCase());
                                                if (lastSixBalls.length > 5)
                                                    sixthBallText.setText(lastSixBalls[5].toLowerCase());

                                            }
                                        }
                                        // On a change, the blink restarts with BlinkInterpolator
                                        // and, when speech is on, the text is spoken. Without a
                                        // change, any running blink is cleared.
                                        if (ballChanged) {

                                            if (blinkAnimation != null) {
                                                blinkAnimation.setInterpolator(new BlinkInterpolator());
                                                commentaryText.startAnimation(blinkAnimation);
                                                String score = liveData.score;

                                                try {
                                                    if (speakEnabled) {
                                                        // Speech mapping: "4-4-4" becomes "4 run", "6-6-6"
                                                        // becomes "6 run", "Ball" becomes "Ball Start Ball",
                                                        // and a bare digit 0 to 6 gets " run" appended (for
                                                        // example "2" becomes "2 run"). Any other text is
                                                        // spoken unchanged.
                                                        if (score.equalsIgnoreCase("4-4-4")) {
                                                            score = "4 run";
                                                        } else if (score.equalsIgnoreCase("6-6-6")) {
                                                            score = "6 run";
                                                        } else if (score.equalsIgnoreCase("Ball")) {
                                                            score = "Ball Start Ball";
                                                        }
                                                        if (score.equalsIgnoreCase("0") || score.equalsIgnoreCase("1") || score.equalsIgnoreCase("2")
                                                                || score.equalsIgnoreCase("3") || score.equalsIgnoreCase("4") || score.equalsIgnoreCase("5")
                                                                || score.equalsIgnoreCase("6")) {
                                                            score = score + " run";
                                                        }
                                                        // QUEUE_FLUSH drops any utterance still queued, so
                                                        // only the newest ball is spoken. If textToSpeech is
                                                        // still null, the exception is caught below and only
                                                        // printed.
                                                        textToSpeech.speak(score, TextToSpeech.QUEUE_FLUSH, null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            if (blinkAnimation != null) {
                                                commentaryText.clearAnimation();
                                            }

                                        }


                                    }

                                    // A banner is reloaded only when its path is non-empty and
                                    // differs from the last one loaded. The URL is imageBaseUrl
                                    // plus the path. The placeholder drawable shows while loading
                                    // and on error.
                                    if (getActivity() != null) {

                                        if (!TextUtils.isEmpty(liveData.teamABanner) && !liveData.teamABanner.equals(lastImageA)) {
                                            lastImageA = liveData.teamABanner;
                                            RequestOptions requestOptions = new RequestOptions()
                                                    .placeholder(R.drawable.noti_icon)
                                                    .centerCrop()
                                                    .error(R.drawable.noti_icon);
                                            Glide.with(context).load(imageBaseUrl + liveData.teamABanner).apply(requestOptions).into(imgTeamA);
                                        }
                                    }
                                    if (getActivity() != null) {

                                        if (!TextUtils.isEmpty(liveData.teamBBanner) && !liveData.teamBBanner.equals(lastImageB)) {
                                            lastImageB = liveData.teamBBanner;
                                            RequestOptions requestOptions = new RequestOptions()
                                                    .placeholder(R.drawable.noti_icon)
                                                    .centerCrop()
                                                    .error(R.drawable.noti_icon);
                                            Glide.with(context).load(imageBaseUrl + liveData.teamBBanner).apply(requestOptions).into(imgTeamB);
                                        }
                                    }


                                    // Only the part of runRateText before the first "|" is read.
                                    // If the text has no "|", substring(0, -1) throws and the
                                    // outer catch drops the rest of this reply.
                                    if (liveData.runRateText.substring(0, liveData.runRateText
                                            .indexOf("|")).contains("C.RR")) {
                                        // split takes a regular expression, so the dot in "C.RR"
                                        // and "R.RR" matches any character. Example: "C.RR: 7.50
                                        // R.RR: 8.25|x" gives parts " : 7.50 "-style pieces that
                                        // end up as "C.RR(7.50)" and "RR(8.25)" once colons are
                                        // removed and the text is trimmed.
                                        String[] parts = liveData.runRateText.substring(0, liveData.runRateText
                                                .indexOf("|")).split("C.RR")[1].split("R.RR");
                                        String currentRate = "";
                                        // Colons are removed, and commas are removed too, so
                                        // "1,234" becomes "1234".
                                        if (parts[0].contains(":")) {
                                            currentRate = parts[0].replace(":", "");
                                            if (currentRate.contains(",")) {
                                                currentRate = currentRate.replace(",", "");
                                            }

                                        } else {
                                            currentRate = parts[0];
                                        }
                                        try {
                                            String requiredRate = "";
                                            // Without an R.RR part, the required rate is shown as
                                            // "RR(0.0)".
                                            if (parts.length >= 2 && parts[1] != null) {

                                                if (parts[1].contains(":")) {
                                                    requiredRate = parts[1].replace(":", "");
                                                    try {
                                                        if (requiredRate.contains(",")) {
                                                            requiredRate = requiredRate.replace(",", "");
                                                        }
                                                    } catch (Exception e) {
                                                        Log.e("Error ", "" + e.getMessage());
                                                        ccRrText.setText("C.RR(" + currentRate.trim() + ")");
                                                        rrrText.setText("RR(" + requiredRate.trim() + ")");
                                                        strikerBatsmanText.setText(liveData.batsman.substring(0, liveData.batsman.indexOf("|")));
                                                        batsmanText.setText(liveData.batsman.substring(liveData.batsman.indexOf("|") + 1));
                                                        String runsX = liveData.batsmenRunsBalls.substring(0, liveData.batsmenRunsBalls.indexOf("|"));
                                                        runsX.split(",");
                                                        liveData.batsmenRunsBalls.substring(liveData.batsmenRunsBalls.indexOf("|") + 1);
                                                        runsX.split(",");
                                                        double r = Integer.parseInt(strikerRunsText.getText().toString().trim());
                                                        double b = Integer.parseInt(strikerBallsText.getText().toString().trim());
                                                        double strikeRate = (int) ((r / b) * 100);
                                                        Log.e(" Srike rate ", "" + strikeRate);
                                                        srStrikerText.setText("" + strikeRate);
                                                        r = Integer.parseInt(nonStrikerRunsText.getText().toString().trim());
                                                        b = Integer.parseInt(nonStrikerBallsText.getText().toString().trim());
                                                        strikeRate = (int) ((r / b) * 100);
                                                        srOtherText.setText("" + strikeRate);
                                                        rateBText.setText(runsData.rateB);
                                                        rateAText.setText(runsData.rateA);
                                                        sessionText.setText(runsData.session);
                                                        sessionBText.setText(runsData.sessionB);
                                                        sessionOverText.setText(runsData.sessionOver);
                                                        favText.setText(runsData.favourite);
                                                        summaryText.setText(runsData.summary.trim());
                                                        sessionRunXText.setText(runsData.sessionRunX);
                                                        sessionBallXText.setText(runsData.sessionBallX);
                                                        liveData.bowlerStatus.equalsIgnoreCase("0");
                                                        Log.e(" getGroundfooter()", liveData.footerText + " == " + liveData.footerUrl);
                                                        TextUtils.isEmpty(liveData.footerText);
                                                        TextUtils.isEmpty(liveData.footerUrl);
                                                        TextUtils.isEmpty(liveData.footerRedirect);
                                                        hideRefreshing(swipeRefresh);
                                                    }
                                                } else {
                                                    requiredRate = parts[1];
                                                }

                                                ccRrText.setText("C.RR(" + currentRate.trim() + ")");
                                                rrrText.setText("RR(" + requiredRate.trim() + ")");
                                            } else {
                                                currentRate = currentRate.trim();
                                                ccRrText.setText("C.RR(" + currentRate + ")");
                                                requiredRate = "0.0";
                                                rrrText.setText("RR(" + requiredRate + ")");
                                            }
                                        } catch (Exception ignored) {
                                            // rate texts keep their previous values
                                        }
                                    }


                                    // batsman is "striker|other": the text before the first "|"
                                    // goes to the striker view and the rest to the other. With no
                                    // "|", substring throws and the rest of the reply is dropped.
                                    strikerBatsmanText.setText(liveData.batsman.substring(0, liveData.batsman.indexOf("|")));
                                    batsmanText.setText(liveData.batsman.substring(liveData.batsman.indexOf("|") + 1));

                                    // runs of both batsmen before "|", their balls after it
                                    String runsX = liveData.batsmenRunsBalls.substring(0, liveData.batsmenRunsBalls.indexOf("|"));
                                    if (runsX != null && runsX.length() > 0) {
                                        // The first value goes to the non-striker and the second
                                        // to the striker. For example, "12,30|10,25" gives
                                        // non-striker 12 off 10 and striker 30 off 25. A single
                                        // value leaves the striker's runs as they are. A runs part
                                        // made only of commas splits to zero parts and hides the
                                        // card.
                                        String[] runParts = runsX.split(",");
                                        if (runParts.length > 0) {
                                            if (runParts[0] != null) {
                                                nonStrikerRunsText.setText(runParts[0]);
                                            }
                                            if (runParts.length > 1 && runParts[1] != null) {
                                                strikerRunsText.setText(runParts[1]);
                                            }
                                            cardLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            cardLayout.setVisibility(View.GONE);
                                        }
                                    }

                                    // Balls are split the same way as runs: the first value goes
                                    // to the non-striker and the second to the striker. A single
                                    // value updates only the non-striker's balls.
                                    String ballsX = liveData.batsmenRunsBalls.substring(liveData.batsmenRunsBalls.indexOf("|") + 1);
                                    if (ballsX != null && ballsX.length() > 0) {
                                        String[] ballParts = ballsX.split(",");
                                        if (ballParts.length > 0) {
                                            if (ballParts[0] != null) {
                                                nonStrikerBallsText.setText(ballParts[0]);
                                            }
                                            if (ballParts.length > 1 && ballParts[1] != null) {
                                                strikerBallsText.setText(ballParts[1]);
                                            }
                                        }
                                    }

                                    // Strike rate is runs divided by balls times 100, truncated to
                                    // a whole number but printed as a double with a trailing "|".
                                    // Example: 30 off 25 gives "120.0|"; 0 off 0 is NaN, which the
                                    // int cast turns into 0, giving "0.0|". Runs text containing
                                    // "-" skips this. Non-integer text throws and drops every
                                    // later step of the reply.
                                    if (!strikerRunsText.getText().toString().contains("-")) {
                                        if (!TextUtils.isEmpty(strikerRunsText.getText())
                                                && !TextUtils.isEmpty(strikerBallsText.getText())) {
                                            double r = Integer.parseInt(strikerRunsText.getText().toString().trim());
                                            double b = Integer.parseInt(strikerBallsText.getText().toString().trim());
                                            Log.e("mylog", "onResponse: " + r);
                                            double strikeRate = (int) ((r / b) * 100);
                                            srStrikerText.setText(strikeRate + "|");
                                        }
                                    }

                                    // Same calculation for the non-striker, written to
                                    // srOtherText.
                                    if (!nonStrikerRunsText.getText().toString().contains("-")) {
                                        if (!TextUtils.isEmpty(nonStrikerRunsText.getText())
                                                && !TextUtils.isEmpty(nonStrikerBallsText.getText())) {
                                            double r = Integer.parseInt(nonStrikerRunsText.getText().toString().trim());
                                            double b = Integer.parseInt(nonStrikerBallsText.getText().toString().trim());
                                            double strikeRate = (int) ((r / b) * 100);
                                            srOtherText.setText(strikeRate + "|");
                                        }
                                    }


                                    // A null or "0" bowler status leaves the bowler text as it
                                    // was. Any other value is shown.
                                    if (liveData.bowlerStatus != null && !liveData.bowlerStatus.equals("0")) {

                                        bowlerStatusText.setText(liveData.bowlerStatus);
                                    }
                                    // The target line is hidden when totalBalls is null, empty or
                                    // "0". "00" leaves its text and visibility unchanged. Any
                                    // other value shows a chase line.
                                    if (liveData.totalBalls == null) {
                                        targetText.setVisibility(View.GONE);
                                    } else if (liveData.totalBalls.equalsIgnoreCase("")) {
                                        targetText.setVisibility(View.GONE);
                                    } else if (liveData.totalBalls.equalsIgnoreCase("0")) {
                                        targetText.setVisibility(View.GONE);
                                    } else if (liveData.totalBalls.equalsIgnoreCase("00")) {
                                        // target text is left as it is
                                    } else {
                                        targetText.setVisibility(View.VISIBLE);
                                        try {
                                            // need is scoreB runs (before "/") minus score runs
                                            // plus 1. balls is totalBalls minus completed overs
                                            // times 6, minus the balls after the "." in oversA.
                                            // Example: "180/6", "150/3", totalBalls "120", oversA
                                            // "15.2" give need 31 and balls 120 − 90 − 2 = 28. A
                                            // parse failure keeps the old text.
                                            int need = Integer.parseInt(scoreBText.getText().toString()
                                                    .substring(0, scoreBText.getText().toString().indexOf("/"))) - Integer.parseInt(scoreText.getText()
                                                    .toString().substring(0, scoreText.getText().toString()
                                                            .indexOf("/"))) + 1;
                                            int balls = Integer.parseInt(liveData.totalBalls) -
                                                    (Integer.parseInt(liveData.oversA.substring(0
                                                            , liveData.oversA.indexOf(".")))) * 6
                                                    - Integer.parseInt(liveData.oversA.substring(liveData.oversA
                                                    .indexOf(".") + 1));
                                            targetText.setText(liveData.teamA + " needs "
                                                    + need + " runs in " + balls + " balls to win");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Rates, session and favourite texts come from the rates JSON
                                    // and are rewritten on every fully processed reply.
                                    rateBText.setText(runsData.rateB);
                                    rateAText.setText(runsData.rateA);
                                    sessionText.setText(runsData.session);
                                    sessionBText.setText(runsData.sessionB);
                                    sessionOverText.setText(runsData.sessionOver);
                                    favText.setText(runsData.favourite);
                                    summaryText.setText(runsData.summary.trim());
                                    sessionRunXText.setText(runsData.sessionRunX);
                                    sessionBallXText.setText(runsData.sessionBallX);

                                    // A bowler status of "0" hides the six-ball row; any other
                                    // value shows it.
                                    if (liveData.bowlerStatus.equalsIgnoreCase("0")) {
                                        layout6Balls.setVisibility(View.GONE);
                                    } else {
                                        layout6Balls.setVisibility(View.VISIBLE);
                                    }
                                    Log.e(" getGroundfooter()", liveData.footerText + " == " + liveData.footerUrl);
                                    // Footer text, URL and redirect are each stored under a fixed
                                    // key only when non-empty, and saveStringPref skips the write
                                    // when the value is unchanged.
                                    if (!TextUtils.isEmpty(liveData.footerText)) {
                                        saveStringPref("starMainfooter", liveData.footerText);

                                    }
                                    if (!TextUtils.isEmpty(liveData.footerUrl)) {
                                        saveStringPref("starMainfooterurl", liveData.footerUrl);
                                        if (refreshCount == 3) {
                                            try {
                                                if (prefs != null) {
                                                    if (!TextUtils.isEmpty(prefs.getString("starMainfooter", ""))
                                                            && !prefs.getString("starMainfooter", "")
                                                            .equals("1")) {
                                                        getActivity().runOnUiThread(new EmptyRunnable(LiveLineFragment.this));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                    if (!TextUtils.isEmpty(liveData.footerRedirect)) {
                                        saveStringPref("starMainfooterredirect", liveData.footerRedirect);

                                    }

                                    // The spinner is hidden here only after every update has
                                    // succeeded. An exception earlier jumps to the catch, which
                                    // hides it as well.
                                    hideRefreshing(swipeRefresh);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Views updated before the exception keep their new values, and the later
                        // ones keep their old values until a reply gets through.
                        hideRefreshing(swipeRefresh);

                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Call<ArrayList<LiveLineData>> call, Throwable th) {
                    // On a network or conversion failure only the spinner is hidden; the next tick
                    // sends a fresh request.
                    hideRefreshing(swipeRefresh);
                    Log.e("onFailure ", "" + th.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        // Cancels the endless pulse so it stops animating a view that is being torn down.
        scaleDownAnimation.cancel();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After onPause has already stopped the poll, the null check makes this call do nothing.
        stopPolling();
    }

    @Override
    public final void onResume() {
        // On the first resume, the poll started in onCreateView is still scheduled, so this call
        // returns without making a second one.
        startPolling();
        // A fresh engine on each resume, paired with the shutdown in onPause. UK English is set
        // once init does not report ERROR.
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Stops the poll and releases the speech engine while the fragment is not in the
        // foreground; onResume rebuilds both.
        stopPolling();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onPause();
    }
}
