package app.matches;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.api.CricketApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the app's screens share: where the API and the team images are, the API itself, the
 * network check, the refresh spinner and short messages.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Base URL of the cricket API. It points at the data server's replacement on this machine
     * (stubs/, see README); the start command and the tests set it.
     */
    public static String apiEndpoint = "http://localhost:8099/";

    /**
     * Team banner names are appended to this URL.
     */
    public static String imageBaseUrl = apiEndpoint + "images/";

    /**
     * Builds the API with Gson; its callbacks run on the main thread.
     */
    public static CricketApi getApiService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(CricketApi.class);
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public final void showRefreshing(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(true);
    }

    public final void hideRefreshing(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
    }

    public final void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
