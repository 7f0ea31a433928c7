/*
 * Drives the app's splash screen and home screen under Robolectric. The splash must hand over to
 * home after about three seconds and reset the stored ad time. Home must show its banner and
 * slideshow, and its five cards and its rate, more-apps and share buttons must start the expected
 * intents. Back on home must ask whether to rate or exit. home() builds the screen and drains the
 * main looper so that posted work has run, and tap() clicks a view and returns the next started
 * activity. Two tests destroy a screen and then plant a marker, to check that no timer or frame
 * callback touches its views afterwards.
 */
package com.SolsaNor.ThietKeNhaO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityKinhNghiemXayNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityMauThietKeNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityPhongThuyTrongXayNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivitySolsaNor;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityThietKeNhaO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store web page that the rate button falls back to, and also the text that the share
     * button sends.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.SolsaNor.ThietKeNhaO";

    private MainActivityContext home() {
        MainActivityContext home = Robolectric.buildActivity(MainActivityContext.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Intent tap(MainActivityContext home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only what it
        // started itself, or null if it started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsSplashThenHome() {
        // The start is recorded before setup, so the wait below counts from when the splash began.
        // If setup took 40 ms, idleFor waits 3060 ms, bringing the clock to 3.1 s after the start.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivityScreen> controller = Robolectric.buildActivity(SplashActivityScreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        SplashActivityScreen splash = controller.get();
        // about 3.2 s after the start, not before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3100 - SystemClock.uptimeMillis()));
        // Nothing may have started by 3.1 s.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 200 ms more reaches 3.3 s, past the handover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The default of -1 tells a key that was never written apart from the 0 the splash must
        // store.
        assertEquals(0, splash.getSharedPreferences("DataQC", Context.MODE_PRIVATE).getLong("TimeShowFullBN", -1));
        assertEquals(MainActivityContext.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // once the splash is gone, its plane frames stop
        controller.pause().stop().destroy();
        ImageView plane = splash.findViewById(R.id.maybay);
        // Clearing the drawable after destroy acts as a marker: a frame still running would be
        // expected to set an image again, so a drawable that stays null shows the frames have
        // stopped.
        plane.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(plane.getDrawable());
    }

    @Test
    public void slideshowStopsReshufflingWhenHomeCloses() {
        ActivityController<MainActivityContext> controller = Robolectric.buildActivity(MainActivityContext.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewFlipper flipper = controller.get().findViewById(R.id.flipper);
        controller.pause().stop().destroy();
        Animation mark = new AlphaAnimation(0, 1);
        // The same marker pattern applies here. Any reshuffle of the slideshow would replace the
        // in-animation, so after 20 s it must still be this object.
        flipper.setInAnimation(mark);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertSame(mark, flipper.getInAnimation());
    }

    @Test
    public void homeShowsBannerAndSlideshow() {
        MainActivityContext home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutquangcaomain).getVisibility());
        ViewFlipper flipper = home.findViewById(R.id.flipper);
        assertEquals(5, flipper.getChildCount());
        assertTrue(flipper.isFlipping());
        // The slides turn every 5000 ms.
        assertEquals(5000, flipper.getFlipInterval());
    }

    @Test
    public void cardsOpenTheirSections() {
        MainActivityContext home = home();
        // Cards h1 to h5 map in order to the screens listed below.
        int[] cards = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5};
        Class<?>[] screens = {ActivityThietKeNhaO.class, ActivityMauThietKeNha.class, ActivityKinhNghiemXayNha.class,
                ActivitySolsaNor.class, ActivityPhongThuyTrongXayNha.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), tap(home, cards[i]).getComponent().getClassName());
        }
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivityContext home = home();
        Intent rate = tap(home, R.id.btndanhgia);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The first try uses the store app's address, which is recorded without any check that an
        // app can handle it.
        assertEquals("market://details?id=com.SolsaNor.ThietKeNhaO", rate.getDataString());

        Application app = home.getApplication();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        // checkActivities(true) lets only intents that resolve be started. The store app's address
        // has no handler, so the second tap must fall back to the web page that the fake browser
        // resolves.
        shadowOf(app).checkActivities(true);
        assertEquals(STORE, tap(home, R.id.btndanhgia).getDataString());
    }

    @Test
    public void moreAppsAndShare() {
        MainActivityContext home = home();
        // More apps opens the developer link held in the string resources.
        assertEquals(home.getString(R.string.LinkGoogleDeveloper), tap(home, R.id.btnthemud).getDataString());
        Intent chooser = tap(home, R.id.btnchiase);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToRateOrExit() {
        MainActivityContext home = home();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ĐÁNH GIÁ", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("THOÁT ỨNG DỤNG", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button rates the app: it starts the store app's address and leaves home
        // open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.SolsaNor.ThietKeNhaO", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(!home.isFinishing());

        // The second Back shows a new dialog, so the latest dialog is read again. Its negative
        // button finishes home.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
