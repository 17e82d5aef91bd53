/*
 * Builds one batting row of the playing XI list from a player stat, inflating item_player into
 * this layout and filling in the name, dismissal and counts.
 */
package com.cricket.liveline.adapters;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cricket.data.PlayersResponse;

import com.tdtech.cricket.fastliveline.score.R;

/**
 * One player's row: name, how out (or not out), runs, balls, fours and sixes.
 */
public final class TestTeamInfoView extends LinearLayout {

    public TestTeamInfoView(Context context, PlayersResponse.PlayerStat stat) {
        super(context);
        // The dismissal reads "not out" only when isNotOut equals the Integer 1, so null or any
        // other value shows outBy. The counts pass through String.valueOf, which makes setText
        // receive text.
        inflate(context, R.layout.item_player, this);
        ((TextView) findViewById(R.id.playerName)).setText(stat.playerName);
        ((TextView) findViewById(R.id.outBy)).setText(
                Integer.valueOf(1).equals(stat.isNotOut) ? "not out" : stat.outBy);
        ((TextView) findViewById(R.id.runs)).setText(String.valueOf(stat.runs));
        ((TextView) findViewById(R.id.balls)).setText(String.valueOf(stat.balls));
        ((TextView) findViewById(R.id.fours)).setText(String.valueOf(stat.fours));
        ((TextView) findViewById(R.id.sixes)).setText(String.valueOf(stat.sixes));
    }
}
