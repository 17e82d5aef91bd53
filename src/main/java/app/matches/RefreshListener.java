/*
 * Pull-to-refresh listener that asks the fragment for a new score at once, alongside its
 * one-second poll.
 */
package app.matches;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LiveLineFragment outer;


    RefreshListener(LiveLineFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final void onRefresh() {
        outer.fetchScore();
    }
}
