/*
 * Shows the players of the current match in an expandable list, grouped by team and innings.
 * loadPlayingXi posts HomeActivity.matchId, and on a successful reply it clears the view. It then
 * sorts each player into one of four team/innings lists and into a map keyed by team name and
 * innings. For every map entry it adds a heading, and when the key names Team A or Team B with
 * innings 1 or 2, it adds that list's players as rows. A swipe repeats the whole request, and
 * failures only stop the spinner and show a message.
 */
package app.matches;

import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.data.PlayersResponse;

import com.cricket.liveline.activities.HomeActivity;
import com.cricket.liveline.adapters.TeamPlayerHeadingView;
import com.cricket.liveline.adapters.TestTeamInfoView;
import com.cricket.liveline.utility.CricketLiveLine;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.tdtech.cricket.fastliveline.score.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PlayingXiFragment extends BaseFragment {

    public ArrayList<PlayersResponse.PlayerStat> allPlayers;
    /**
     * The key is teamName + "-" + innings, e.g. "Team A-1". The value is the last player put under
     * that key, and the heading is built from it. Being a HashMap, it gives the headings no
     * defined order.
     */
    public HashMap<String, PlayersResponse.PlayerStat> teamPlayersMap;
    /**
     * Holds Team A players whose innings equals 1. Any other innings value, not only 2, goes to
     * teamASecondInnings, and Team B is split the same way.
     */
    public ArrayList<PlayersResponse.PlayerStat> teamAFirstInnings;
    public ArrayList<PlayersResponse.PlayerStat> teamASecondInnings;
    public ArrayList<PlayersResponse.PlayerStat> teamBFirstInnings;
    public ArrayList<PlayersResponse.PlayerStat> teamBSecondInnings;
    private SharedPreferences prefs;

    
    public ExpandablePlaceHolderView playerView;
    public SwipeRefreshLayout refreshLayout;


    /**
     * Taken from getActivity() when the view is created, and used by the callbacks to show
     * messages.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.test_playing_xi, container, false);
        prefs = CricketLiveLine.getInstance().preferences;
        
        context=getActivity();
        playerView = view.findViewById(R.id.expandableView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull-down reruns the same request with whatever HomeActivity.matchId holds at that
        // moment.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        loadPlayingXi();
                    }
                }
        );
        loadPlayingXi();
        CricketLiveLine.init(getContext());
        return view;
    }

    /**
     * Checks the activity and the network, then sends one asynchronous request. The outer try
     * covers only the synchronous part, since the callbacks run later and have their own handling.
     */
    public final void loadPlayingXi(){
        try{
            // Returns without a request or a message while getActivity() is null.
            if (getActivity()==null){
                return;
            }
            if (isNetworkConnected()){
                //start Refreshing
                showRefreshing(refreshLayout);
                // The id becomes a String by concatenation with an empty string and is read at
                // call time, so each refresh sends the current value.
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("MatchId", "" + HomeActivity.matchId);
                // enqueue returns at once. Retrofit on Android delivers onResponse or onFailure on
                // the main thread, where the view may be changed.
                getApiService(PlayingXiFragment.apiEndpoint).getAllPlayers(requestParams).enqueue(new Callback<PlayersResponse>() {
                    @Override
                    public void onResponse(Call<PlayersResponse> call, Response<PlayersResponse> response) {
                        try{
                            if (response.body().success) {
                                // All collections and the view are rebuilt on every response,
                                // so a pull-to-refresh replaces the earlier results instead of
                                // appending to them.
                                playerView.removeAllViews();
                                allPlayers = new ArrayList<>();
                                teamPlayersMap = new HashMap<>();
                                teamAFirstInnings = new ArrayList<>();
                                teamASecondInnings = new ArrayList<>();
                                teamBFirstInnings = new ArrayList<>();
                                teamBSecondInnings = new ArrayList<>();
                                // With an empty player list nothing is grouped, the map stays
                                // empty and the view is left cleared.
                                if(response.body().players.size()>0){
                                    for (int i = 0; i < response.body().players.size(); i++) {
                                        allPlayers.add(response.body().players.get(i));
                                        // A player whose team name is neither "Team A" nor "Team
                                        // B" (ignoring case) joins no list. It still goes into
                                        // allPlayers and the map, so it gets a heading with no
                                        // rows.
                                        if (response.body().players.get(i).teamName.equalsIgnoreCase("Team A") ) {
                                            if(response.body().players.get(i).innings==1)
                                            {
                                                teamAFirstInnings.add(response.body().players.get(i));
                                            }
                                            else
                                            {
                                                teamASecondInnings.add(response.body().players.get(i));
                                            }

                                        } else if (response.body().players.get(i).teamName.equalsIgnoreCase("Team B") ) {
                                            if(response.body().players.get(i).innings==1)
                                            {
                                                teamBFirstInnings.add(response.body().players.get(i));
                                            }
                                            else
                                            {
                                                teamBSecondInnings.add(response.body().players.get(i));
                                            }
                                        }
                                        // Example: eleven Team B players with innings 2 all share
                                        // the key "Team B-2", so that group yields one heading,
                                        // built from the eleventh of them.
                                        teamPlayersMap.put(response.body().players.get(i).teamName+"-"+response.body().players.get(i).innings, response.body().players.get(i));
                                    }
                                }

                                // Each heading is followed at once by its own rows, so every group
                                // stays together even though group order follows the map.
                                for (Map.Entry<String, PlayersResponse.PlayerStat> entry : teamPlayersMap.entrySet()) {
                                    playerView.addView(new TeamPlayerHeadingView(getContext(), entry.getValue()));
                                    // A team name that itself contains "-" splits into more than
                                    // two parts. keyParts[0] then no longer matches, and no rows
                                    // are added under that heading.
                                    String[] keyParts = entry.getKey().split("-");
                                    // These checks ignore case, as the grouping above does, and
                                    // accept only innings "1" or "2". A group keyed "Team A-3"
                                    // gets a heading but no rows.
                                    if(keyParts[1].equals("1")&&keyParts[0].equalsIgnoreCase("Team A"))
                                    {
                                        // The list is reversed in place, so rows appear in the
                                        // opposite order to the response: players received as p1,
                                        // p2, p3 show as p3, p2, p1.
                                        Collections.reverse(teamAFirstInnings);

                                        for (PlayersResponse.PlayerStat stats : teamAFirstInnings) {
                                            playerView.addView(new TestTeamInfoView(getContext(), stats));
                                        }
                                    }
                                    else if(keyParts[1].equals("1")&&keyParts[0].equalsIgnoreCase("Team B"))
                                    {
                                        Collections.reverse(teamBFirstInnings);
                                        for (PlayersResponse.PlayerStat stats : teamBFirstInnings) {
                                            playerView.addView(new TestTeamInfoView(getContext(), stats));
                                        }
                                    }
                                    else if(keyParts[1].equals("2")&&keyParts[0].equalsIgnoreCase("Team A"))
                                    {
                                        // A Team A player with innings 3 sits in this list but is
                                        // drawn only when some Team A player has innings 2, since
                                        // only a "-2" key reaches this branch.
                                        Collections.reverse(teamASecondInnings);
                                        for (PlayersResponse.PlayerStat stats : teamASecondInnings) {
                                            playerView.addView(new TestTeamInfoView(getContext(), stats));
                                        }
                                    }
                                    else if(keyParts[1].equals("2")&&keyParts[0].equalsIgnoreCase("Team B"))
                                    {
                                        Collections.reverse(teamBSecondInnings);
                                        for (PlayersResponse.PlayerStat stats : teamBSecondInnings) {
                                            playerView.addView(new TestTeamInfoView(getContext(), stats));
                                        }
                                    }


                                }

                                // The spinner stops only after every heading and row has been
                                // added.
                                hideRefreshing(refreshLayout);

                            } else {

                                hideRefreshing(refreshLayout);
                                // When success is false the earlier views are kept, because
                                // removeAllViews runs only in the success branch.
                                showMessage(context, PlayingXiFragment.this.getString(R.string.api_error));

                            }
                        }catch(Exception e){
                            // A missing body or player field lands here: the spinner stops and
                            // the message is shown.
                            hideRefreshing(refreshLayout);
                            showMessage(context, context.getString(R.string.api_error));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlayersResponse> call, Throwable t) {

                        hideRefreshing(refreshLayout);
                        // A network or conversion failure also leaves the existing list in place.
                        showMessage(context, PlayingXiFragment.this.getString(R.string.inter_conn_weak));
                    }
                });

            }else{
                // Offline, showRefreshing is not called and no request is made; only the message
                // appears.
                showMessage(context, getString(R.string.no_internet));

            }
        }catch (Exception e){
            e.printStackTrace();

        }

    }
}
