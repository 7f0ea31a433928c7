package com.SolsaNor.ThietKeNhaO.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * An array so the anonymous callback can count; JUnit builds a fresh instance, and so a zeroed
     * count, for each test.
     */
    private final int[] completed = {0};
    private final AdManager.AdCallback done = new AdManager.AdCallback() {
        @Override
        public void onComplete() {
            completed[0]++;
        }
    };

    @Test
    public void interstitialShowsOnlyWhenTheStoredTimeAllowsAndAlwaysCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("DataQC", Context.MODE_PRIVATE);
        // A stored time of zero lets the first show go ahead.
        prefs.edit().putLong("TimeShowFullBN", 0).apply();
        AdManager ads = AdManager.getInstance();
        ads.loadAd(activity.getApplicationContext());

        ads.showAd(activity, done);
        assertEquals("the ad is on screen", 0, completed[0]);
        // Runs the posted onAdClosed, which completes the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the ad closed", 1, completed[0]);
        long shownAt = prefs.getLong("TimeShowFullBN", 0);
        assertTrue(shownAt > 0);

        ads.showAd(activity, done);
        assertEquals("too soon: at once", 2, completed[0]);
        assertEquals(shownAt, prefs.getLong("TimeShowFullBN", 0));

        // Moving the stored time back by one full interval makes the next show allowed.
        prefs.edit().putLong("TimeShowFullBN", shownAt - AdManager.MIN_INTERVAL_MS).apply();
        ads.showAd(activity, done);
        assertEquals("the next ad, loaded when the first closed, is on screen", 2, completed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, completed[0]);
        assertTrue(prefs.getLong("TimeShowFullBN", 0) >= shownAt);
    }

    @Test
    public void withNoInterstitialLoadedItCompletesAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new manager with no loadAd has nothing loaded to show.
        new AdManager().showAd(activity, done);
        assertEquals(1, completed[0]);
        assertEquals(0, activity.getSharedPreferences("DataQC", Context.MODE_PRIVATE).getLong("TimeShowFullBN", 0));
    }
}
