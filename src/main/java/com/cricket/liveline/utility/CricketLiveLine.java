/*
 * Application subclass that stores itself in a static field when created and opens the private
 * SharedPreferences named after the package, which screens reach through getInstance(). It also
 * keeps one lazily created AdLoader for interstitial requests.
 */
package com.cricket.liveline.utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: holds the app's preferences and the interstitial ad.
 */
public final class CricketLiveLine extends Application {

    private static CricketLiveLine instance;
    private static AdLoader interstitial;

    public SharedPreferences preferences;

    public static CricketLiveLine getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, so callers must not use it before the
        // application is created.
        instance = this;
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Readies the interstitial ad.
     */
    public static void init(Context context) {
        interstitial = new AdLoader(context);
    }

    public static void showAd(Context context) {
        // The first call creates the loader with the given context. Later calls reuse it and
        // ignore their own context unless init replaces it.
        if (interstitial == null) {
            init(context);
        }
        interstitial.showInterstitial();
    }
}
