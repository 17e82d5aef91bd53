/*
 * Feeds the upcoming-matches RecyclerView from a list of match summaries, where each position is
 * either a match row or an ad row. getItemViewType picks the kind from the entry's type, and
 * onCreateViewHolder inflates the layout for that kind. onBindViewHolder then either asks AdLoader
 * for a banner or writes the summary's fields into the row. The adapter keeps the caller's list
 * itself rather than a copy, so later changes to that list show once the adapter is notified.
 */
package com.cricket.liveline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.data.MatchesResponse;

import com.cricket.liveline.utility.AdLoader;
import com.tdtech.cricket.fastliveline.score.R;

import java.util.ArrayList;

/**
 * Rows of the upcoming matches; an entry of type "ad" is an ad row.
 */
public final class UpcomingMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MATCH = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final ArrayList<MatchesResponse.MatchSummary> matches;

    public UpcomingMatchAdapter(Context context, ArrayList<MatchesResponse.MatchSummary> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant is compared against the entry, so an entry with a null type becomes a match
        // row and does not throw.
        return "ad".equals(matches.get(position).type) ? TYPE_AD : TYPE_MATCH;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_ad : R.layout.item_upcoming_match;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An anonymous ViewHolder is enough here because binding looks up each view through
        // itemView every time instead of caching references.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_AD) {
            // The cast expects the root of item_ad to be a CardView. A new AdLoader is created on
            // every bind, including each rebind of a recycled row.
            new AdLoader(context).loadBanner((CardView) view);
            return;
        }
        // Each field is written on every bind, because a recycled row would otherwise keep the
        // previous match's text. The teams line reads "teamA vs teamB".
        MatchesResponse.MatchSummary match = matches.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(match.title);
        ((TextView) view.findViewById(R.id.teams)).setText(match.teamA + " vs " + match.teamB);
        ((TextView) view.findViewById(R.id.venue)).setText(match.venue);
        ((TextView) view.findViewById(R.id.time)).setText(match.time);
        ((TextView) view.findViewById(R.id.result)).setText(match.result);
        ((TextView) view.findViewById(R.id.status)).setText(match.status);
    }
}
