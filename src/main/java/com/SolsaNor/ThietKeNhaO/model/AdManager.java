package com.SolsaNor.ThietKeNhaO.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.SolsaNor.ThietKeNhaO.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial at a time and shows it at most once per MIN_INTERVAL_MS, counted from the
 * time stored as TimeShowFullBN in the preferences DataQC (the splash writes 0 there on each start).
 */
public class AdManager {
    /** The shortest time between two interstitials, in milliseconds. */
    public static final long MIN_INTERVAL_MS = 60000;
    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.Interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial when the interval has passed, and calls onComplete once it is
     * closed; otherwise calls onComplete at once.
     */
    public void showAd(final Activity activity, final AdCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("DataQC", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (interstitialAd == null || !interstitialAd.isLoaded()
                || now - prefs.getLong("TimeShowFullBN", 0) < MIN_INTERVAL_MS) {
            callback.onComplete();
            return;
        }
        prefs.edit().putLong("TimeShowFullBN", now).apply();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd(activity.getApplicationContext());
                callback.onComplete();
            }
        });
        interstitialAd.show();
    }
}
