/*
 * Lists upcoming matches in a RecyclerView with pull-to-refresh. loadUpcomingMatches requests the
 * matches and copies each into a fresh MatchSummary. It inserts an ad placeholder before every
 * fourth match and binds the result to a new UpcomingMatchAdapter. Both view creation and each
 * swipe run the same load, and every successful reply replaces the list and the adapter.
 */
package app.matches;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.data.MatchesResponse;

import com.cricket.liveline.adapters.UpcomingMatchAdapter;
import com.cricket.liveline.utility.CricketLiveLine;
import com.tdtech.cricket.fastliveline.score.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class UpcomingMatchFragment extends BaseFragment {

   
    public Context context;
    public RecyclerView upcomingRecycler;

    public SwipeRefreshLayout refreshLayout;
    public UpcomingMatchAdapter adapter;
    /**
     * Mixed list of copied matches and entries whose type is "ad", rebuilt on every successful
     * reply.
     */
    public ArrayList<MatchesResponse.MatchSummary> upcomingMatches;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upcoming_match, container, false);
        context=getActivity();
        upcomingRecycler = rootView.findViewById(R.id.recyclerUpcoming);
        // The layout manager is built from the application context reached through getActivity(),
        // so getActivity() must be non-null when the view is created.
        upcomingRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        upcomingRecycler.setItemAnimator(new DefaultItemAnimator());
        refreshLayout= rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        loadUpcomingMatches();

                    }
                }
        );
        // The spinner cycles through these colours while refreshing.
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);
        loadUpcomingMatches();
        CricketLiveLine.init(getContext());
        return rootView;

    }

    /**
     * Returns silently without an activity, and only shows a message when offline. Otherwise it
     * starts the spinner and sends the request asynchronously.
     */
    public final void loadUpcomingMatches(){
        try{
            if (getActivity()==null){
                return;
            }
            if (isNetworkConnected()){
                //start Refreshing
                showRefreshing(refreshLayout);
                getApiService(UpcomingMatchFragment.apiEndpoint).upcomingMatches().enqueue(new Callback<MatchesResponse>() {
                    @Override
                    public void onResponse(Call<MatchesResponse> call, Response<MatchesResponse> response) {
                        try {
                            // When success is false the previous list and adapter stay on screen.
                            if (response.body().success) {
                                upcomingMatches=new ArrayList<>();
                                // Counts matches added since the last ad. Trace: i=0, 1 and 2
                                // raise it to 3, so at i=3 an ad goes in, count resets, and then
                                // it rises to 1 for that match.
                                int count=0;

                                // A null matches list throws here and lands in the catch below.
                                int arraySize=response.body().matches.size();
                                Log.e("mylog", "onResponse: "+arraySize);
                                    // With zero matches the loop adds nothing, so the empty list
                                    // replaces the earlier one and the spinner stops.
                                    for (int i=0;i<arraySize;i++)
                                    {
                                        // every fourth slot shows an ad, followed by the match
                                        // whose turn it was
                                        if(count==3)
                                        {
                                            // The placeholder gets only type "ad"; its other
                                            // fields keep their default values.
                                            MatchesResponse.MatchSummary match = new MatchesResponse.MatchSummary();
                                            match.type="ad";
                                            // Worked example: with 8 matches, positions 3 and 7
                                            // become ads. The list holds 10 entries, all 8
                                            // matches among them.
                                            upcomingMatches.add(match);
                                            // Resetting before the increment below puts the next
                                            // ad after three more matches. An ad never ends the
                                            // list, so 3 matches give 3 entries and no ad.
                                            count=0;
                                        }
                                        count++;
                                        // Only these nine fields are copied into a new object, so
                                        // the list never holds the response's own objects.
                                        MatchesResponse.MatchSummary match = new MatchesResponse.MatchSummary();
                                        match.type=response.body().matches.get(i).type;
                                        match.title=response.body().matches.get(i).title;
                                        match.venue=response.body().matches.get(i).venue;
                                        match.teamA=response.body().matches.get(i).teamA;
                                        match.teamB=response.body().matches.get(i).teamB;
                                        match.result=response.body().matches.get(i).result;
                                        match.time=response.body().matches.get(i).time;
                                        match.status=response.body().matches.get(i).status;
                                        match.id=response.body().matches.get(i).id;
                                        upcomingMatches.add(match);

                                    }
                                    // A new adapter is created on each reply and replaces the
                                    // previous one on the RecyclerView.
                                    adapter= new UpcomingMatchAdapter(getActivity(),upcomingMatches);
                                    upcomingRecycler.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    hideRefreshing(refreshLayout);
                            } else {
                                hideRefreshing(refreshLayout);
                                showMessage(context,UpcomingMatchFragment.this.getString(R.string.api_error));

                            }
                        }catch (Exception e){
                            // Unlike the other failure paths, this catch stops the spinner but
                            // shows no message. A missing body or field therefore leaves the old
                            // list with no notice.
                            hideRefreshing(refreshLayout);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchesResponse> call, Throwable t) {
                        hideRefreshing(refreshLayout);
                        // A network or conversion failure keeps the current list and shows a
                        // weak-connection message.
                        showMessage(context,UpcomingMatchFragment.this.getString(R.string.inter_conn_weak));

                    }
                });

            }else{
                // No request is made and showRefreshing is not called.
                showMessage(context,getString(R.string.no_internet));

            }
        }catch (Exception e){
            // Only logs, so anything thrown before the request is queued is otherwise ignored.
            e.printStackTrace();

        }

    }


}
