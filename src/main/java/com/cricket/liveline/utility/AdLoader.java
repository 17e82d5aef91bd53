package com.cricket.liveline.utility;

import android.content.Context;
import android.util.Log;

import androidx.cardview.widget.CardView;

/**
 * A stand-in for the ad service, which is not part of this app: it shows no ad and logs each
 * request.
 */
public final class AdLoader {

    private static final String TAG = "AdLoader";

    private final Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public void loadBanner(CardView card) {
        Log.i(TAG, "banner requested for " + context.getPackageName() + "; no ad service here");
    }

    public void showInterstitial() {
        Log.i(TAG, "interstitial requested for " + context.getPackageName() + "; no ad service here");
    }
}
