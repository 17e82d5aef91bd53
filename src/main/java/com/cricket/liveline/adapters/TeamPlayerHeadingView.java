/*
 * Builds the heading row that sits above one team's innings in the playing XI list, inflating
 * item_team_heading into this layout and filling it from one player stat.
 */
package com.cricket.liveline.adapters;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cricket.data.PlayersResponse;

import com.tdtech.cricket.fastliveline.score.R;

/**
 * The heading of one team's innings: team name, innings and team runs.
 */
public final class TeamPlayerHeadingView extends LinearLayout {

    public TeamPlayerHeadingView(Context context, PlayersResponse.PlayerStat stat) {
        super(context);
        // The name line joins team name and innings, such as "Team A - innings 1", while teamRuns
        // goes straight to the view, so the test expects "288/8".
        inflate(context, R.layout.item_team_heading, this);
        ((TextView) findViewById(R.id.teamName)).setText(stat.teamName + " - innings " + stat.innings);
        ((TextView) findViewById(R.id.teamRuns)).setText(stat.teamRuns);
    }
}
