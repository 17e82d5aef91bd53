package com.cricket.liveline.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.matches.LiveLineFragment;
import app.matches.PlayingXiFragment;
import app.matches.UpcomingMatchFragment;

import com.tdtech.cricket.fastliveline.score.R;

/**
 * The start: shows the live line of one match, and switches to its playing XI and to the
 * upcoming matches.
 */
public final class HomeActivity extends FragmentActivity {

    /**
     * The match the screens show, from the launching intent's "MatchId".
     */
    public static int matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchId = getIntent().getIntExtra("MatchId", matchId);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnLiveLine).setOnClickListener(v -> show(new LiveLineFragment()));
        findViewById(R.id.btnPlayingXi).setOnClickListener(v -> show(new PlayingXiFragment()));
        findViewById(R.id.btnUpcoming).setOnClickListener(v -> show(new UpcomingMatchFragment()));
        if (savedInstanceState == null) {
            show(new LiveLineFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
