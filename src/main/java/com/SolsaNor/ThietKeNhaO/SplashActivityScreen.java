/*
 * Shows the splash screen and then hands off to the home screen. The plane image slides in and
 * cycles through four frames on a repeating timer, and a spacer appears when a navigation bar is
 * detected. After 200 ms a stored long is reset to 0, and 3000 ms later ads are loaded and the
 * main screen opens. onDestroy cancels the timer and any pending posted step, so leaving early
 * stops the hand-off.
 */
package com.SolsaNor.ThietKeNhaO;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.SolsaNor.ThietKeNhaO.model.AdManager;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityScreen extends AppCompatActivity {
    ImageView planeView;
    /**
     * This is the index into the four frame ids, and onTick keeps it between 0 and 3.
     */
    int frameIndex;
    SharedPreferences prefs;
    CountDownTimer timer;
    /**
     * Holds the handler of the most recently posted step, which onDestroy clears.
     */
    Handler handler;

    /**
     * Compares the full display size with the area given to apps, and any gap in width or height
     * counts as a navigation bar. For example, a real height of 2340 against a usable height of
     * 2214 gives true.
     */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show splash screen view here
        setContentView(R.layout.activity_splash);
        // Lets the window lay out beyond the screen bounds, under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LinearLayout spaceView = findViewById(R.id.spaceview);
        if (hasNavigationBar((WindowManager) getSystemService(WINDOW_SERVICE))) {
            //navigation bar is on
            spaceView.setVisibility(View.VISIBLE);
        }
        planeView = findViewById(R.id.maybay);
        Animation animationSlideLR = AnimationUtils.loadAnimation(SplashActivityScreen.this.getApplicationContext(), R.anim.fromtop);
        planeView.startAnimation(animationSlideLR);
        final List<Integer> frameResIds = new ArrayList<>();
        frameResIds.add(R.drawable.m1);
        frameResIds.add(R.drawable.m2);
        frameResIds.add(R.drawable.m3);
        frameResIds.add(R.drawable.m4);
        frameIndex = 0;
        // Swaps the plane image every 50 ms, about 20 frames a second, which is 1998 ticks per
        // 99900 ms run. onFinish restarts it, until onDestroy cancels it.
        timer = new CountDownTimer(99900, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                planeView.setImageResource(frameResIds.get(frameIndex));
                // Steps 0, 1, 2, 3 and then back to 0: below 3 it pre-increments, and at 3 it
                // resets, so the four frames loop in order.
                frameIndex = (frameIndex < 3 ? ++frameIndex : 0);
            }

            @Override
            public void onFinish() {
                // keep the frame animation running
                start();
            }
        };
        // run the animation start here
        timer.start();

        // The main screen opens about 3200 ms after onCreate: this 200 ms delay plus the nested
        // 3000 ms one.
        int welcomeTimeout = 200;
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prefs = getSharedPreferences("DataQC", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Writes 0 under TimeShowFullBN in the private DataQC preferences on each launch,
                // and apply saves it in the background.
                editor.putLong("TimeShowFullBN", 0);
                editor.apply();

                // The field now points at the nested step's handler, so onDestroy clears that one,
                // since the first step has already run.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // prepare ads and open the main screen
                        AdManager.getInstance().loadAd(SplashActivityScreen.this.getApplicationContext());
                        Intent openMain = new Intent(getApplicationContext(), MainActivityContext.class);
                        startActivity(openMain);
                        //close this activity
                        finish();
                    }
                }, 3000);
            }
        }, welcomeTimeout);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early, or closing it, stops the frames and the pending hand-off.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
