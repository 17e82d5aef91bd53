package app.matches;

import android.content.Context;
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

import fg.d_2;
import fg.r_2;

import java.util.ArrayList;

/**
 * Lists upcoming matches and puts an ad entry into every fourth position.
 */
public final class UpcomingMatchFragment extends BaseFragment {

   
    public Context context;
    public RecyclerView upcomingRecycler;

    public SwipeRefreshLayout refreshLayout;
    public UpcomingMatchAdapter adapter;
    public ArrayList<app.cricket.data.MatchesResponse.MatchSummary> upcomingMatches;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_upcoming_match, container, false);
        context=o();
        upcomingRecycler = rootView.findViewById(R.id.recyclerUpcoming);
        // The layout manager is built from the application context reached through o(), so o()
        // must be non-null when the view is created.
        upcomingRecycler.setLayoutManager(new LinearLayoutManager(o().getApplicationContext()));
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
        // The spinner cycles through these four colours, and the accent appears twice.
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);
        loadUpcomingMatches();
        CricketLiveLine.init(m());
        return rootView;

    }

    public final void loadUpcomingMatches(){
        try{
            if (o()==null){
                return;
            }
            if (isNetworkConnected()){
                //start Refreshing
                showRefreshing(refreshLayout);
                getApiService(UpcomingMatchFragment.apiEndpoint).getUpcomingMatches().a(new d_2<app.cricket.data.MatchesResponse>() {
                    @Override
                    public void a(r_2<app.cricket.data.MatchesResponse> response) {
                        try {
                            if (response.b.success) {
                                upcomingMatches=new ArrayList<>();
                                // Counts the matches added since the last ad entry.
                                int count=0;

                                int arraySize=response.b.matches.size();
                                Log.e("mylog", "onResponse: "+arraySize);
                                // With zero matches nothing below runs, so the adapter from an
                                // earlier load stays attached and hideRefreshing is not called in
                                // this branch.
                                if(arraySize>0)
                                {
                                    for (int i=0;i<arraySize;i++)
                                    {
                                        // every fourth slot shows an ad in place of a match
                                        if(count==3)
                                        {
                                            // The ad entry carries only type "ad". All other
                                            // fields keep their defaults.
                                            MatchesResponse.MatchSummary match = new MatchesResponse.MatchSummary();
                                            match.type="ad";
                                            // Worked example: with 8 matches, positions 3 and 7
                                            // become ads. The list holds 8 entries, 6 of them
                                            // matches, and the matches at indexes 3 and 7 are not
                                            // listed.
                                            upcomingMatches.add(match);
                                            count=0;
                                        }
                                        else
                                        {
                                            count++;
                                            // Only these nine fields are copied from the response
                                            // item. Anything else on it is dropped.
                                            MatchesResponse.MatchSummary match = new MatchesResponse.MatchSummary();
                                            match.type=response.b.matches.get(i).type;
                                            match.title=response.b.matches.get(i).title;
                                            match.venue=response.b.matches.get(i).venue;
                                            match.teamA=response.b.matches.get(i).teamA;
                                            match.teamB=response.b.matches.get(i).teamB;
                                            match.result=response.b.matches.get(i).result;
                                            match.time=response.b.matches.get(i).time;
                                            match.status=response.b.matches.get(i).status;
                                            match.id=response.b.matches.get(i).id;
                                            upcomingMatches.add(match);
                                        }

                                    }
                                    // A new adapter is built on every load, so earlier entries
                                    // never mix with the new list.
                                    adapter= new UpcomingMatchAdapter(o(),upcomingMatches);
                                    upcomingRecycler.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    hideRefreshing(refreshLayout);
                                }
                            } else {
                                showMessage(context,UpcomingMatchFragment.this.a(R.string.api_error));

                            }
                        }catch (Exception e){
                            // Hides the spinner if parsing or binding throws part-way through.
                            hideRefreshing(refreshLayout);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(Throwable t) {
                        hideRefreshing(refreshLayout);
                        showMessage(context,UpcomingMatchFragment.this.a(R.string.inter_conn_weak));

                    }
                });

            }else{
                showMessage(context,a(R.string.no_internet));

            }
        }catch (Exception e){
            e.printStackTrace();

        }

    }


}
