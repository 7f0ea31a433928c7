/*
 * Runs the home screen: an image slideshow with shuffled animations, a banner ad, five menu cards,
 * and rate, more-apps and share buttons. Each card opens its section only after AdManager.showAd
 * reports completion. A repeating CountDownTimer reshuffles the slideshow's in and out animations
 * and is cancelled in onDestroy. The back key opens a dialog offering to rate or leave instead of
 * closing the screen directly.
 */
package com.SolsaNor.ThietKeNhaO;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivitySolsaNor;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityKinhNghiemXayNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityMauThietKeNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityPhongThuyTrongXayNha;
import com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain.ActivityThietKeNhaO;
import com.SolsaNor.ThietKeNhaO.model.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MainActivityContext extends AppCompatActivity {

    /**
     * One ImageView is made per entry, and the array length bounds the random starting index.
     */
    int[] imageResIds = {
            R.drawable.h1,
            R.drawable.h2,
            R.drawable.h3,
            R.drawable.h4,
            R.drawable.h5};
    /**
     * This is kept as a field so that onDestroy can cancel the repeating timer started in
     * onCreate.
     */
    CountDownTimer newtimer;

    // ask the user to rate the app or exit
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows this dialog. Cancelling the dialog
        // leaves the screen open, and only the negative button finishes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("THÔNG BÁO !");
        builder.setMessage("Rất mong bạn dành chút thời gian đánh giá động viên ứng dụng, để chúng mình hoàn thiện hơn nữa. Trân trọng cảm ơn bạn !!");
        // Rating hands off to the store and does not finish the activity.
        builder.setPositiveButton("ĐÁNH GIÁ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // The market scheme opens the store app. If no app handles it, startActivity
                    // throws ActivityNotFoundException and the web page for the same package id is
                    // opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        // Back handling closes this screen only through this finish call.
        builder.setNegativeButton("THOÁT ỨNG DỤNG", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up below, or findViewById returns null and the
        // listener setup fails.
        setContentView(R.layout.activity_main_main);

        // menu cards
        CardView h1 = findViewById(R.id.h1);
        CardView h2 = findViewById(R.id.h2);
        CardView h3 = findViewById(R.id.h3);
        CardView h4 = findViewById(R.id.h4);
        CardView h5 = findViewById(R.id.h5);
        // define banner ads in android activity
        final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
        // The listener is empty, so nothing waits for initialization, and the banner request below
        // is sent right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // create a adview
        BaseAdView mAdView = new AdView(this);
        // The banner's unit id comes from the Banner string resource.
        mAdView.setAdUnitId(getString(R.string.Banner));
        mAdView.setAdSize(AdSize.BANNER);
        // The banner is added to the container before it loads, but the container is made visible
        // only from onAdLoaded.
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // image slideshow
        ViewFlipper flipper = findViewById(R.id.flipper);
        Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslaterightfadein);
        Animation slideOutRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translaterightfadeuot);
        Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfadein);
        Animation slideOutLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfadeout);
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_fadeout);
        Animation rotateInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslaterightfaderotatein);
        Animation rotateOutRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translaterightfaderotateuot);
        Animation rotateInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_traslateleftfaderotatein);
        Animation rotateOutLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.congthucandam_translatelefttfaderotateuot);
        // pools of in and out animations
        final ArrayList<Animation> animationsIn = new ArrayList<>();
        final ArrayList<Animation> animationsOut = new ArrayList<>();
        // The out pool has five entries and the in pool four. They are shuffled separately, so any
        // in animation can pair with any out.
        animationsOut.add(slideOutRight);
        animationsOut.add(slideOutLeft);
        animationsOut.add(fadeOut);
        animationsOut.add(rotateOutRight);
        animationsOut.add(rotateOutLeft);
        animationsIn.add(slideInRight);
        animationsIn.add(slideInLeft);
        animationsIn.add(rotateInRight);
        animationsIn.add(rotateInLeft);

        for (int imageResId : imageResIds) {
            // CENTER_CROP makes each picture fill the flipper, cropping rather than letterboxing.
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imageResId);
            flipper.addView(imageView);
        }
        // start at a random image
        flipper.setDisplayedChild(new Random().nextInt(imageResIds.length));
        flipper.setFlipInterval(5000);
        // With auto-start set, the flipper begins flipping every 5000 ms once attached to a
        // window, without a startFlipping call.
        flipper.setAutoStart(true);
        // setup animation
        flipper.setInAnimation(animationsIn.get(0));
        // Until the first tick, the pair is the first entries as added, slideInRight with
        // slideOutRight.
        flipper.setOutAnimation(animationsOut.get(0));
        // Ticks every 10000 ms over 90000 ms, so there are about nine reshuffles per run and each
        // pair covers about two 5000 ms flips. onFinish restarts it, so the reshuffling repeats
        // until onDestroy cancels it.
        newtimer = new CountDownTimer(90000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // pick new random in and out animations
                Collections.shuffle(animationsIn);
                Collections.shuffle(animationsOut);
                // After each shuffle the first item of each pool becomes the active animation. For
                // example, an in pool shuffled to rotateInLeft first uses that for the next flips.
                // The same Animation objects are reused each time.
                flipper.setInAnimation(animationsIn.get(0));
                flipper.setOutAnimation(animationsOut.get(0));
            }

            @Override
            public void onFinish() {
                // Calling start from onFinish begins another 90000 ms run with the same pools.
                start();
            }
        };
        // start the  animation
        newtimer.start();

        // Each card passes this activity to the AdManager singleton. The section screen is started
        // only from the callback's onComplete, so nothing opens until showAd calls it.
        h1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event when click on to button
                AdManager.getInstance().showAd(MainActivityContext.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent openMain = new Intent(getApplicationContext(), ActivityThietKeNhaO.class);
                        startActivity(openMain);
                    }
                });
            }
        });
        // This follows the same pattern as h1, but onComplete opens ActivityMauThietKeNha.
        h2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event when click on to button
                AdManager.getInstance().showAd(MainActivityContext.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent openMain = new Intent(getApplicationContext(), ActivityMauThietKeNha.class);
                        startActivity(openMain);
                    }
                });
            }
        });

        // This follows the same pattern as h1, but onComplete opens ActivityKinhNghiemXayNha.
        h3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event when click on to button
                AdManager.getInstance().showAd(MainActivityContext.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent openMain = new Intent(getApplicationContext(), ActivityKinhNghiemXayNha.class);
                        startActivity(openMain);
                    }
                });
            }
        });

        // This follows the same pattern as h1, but onComplete opens ActivitySolsaNor.
        h4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event when click on to button
                AdManager.getInstance().showAd(MainActivityContext.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent openMain = new Intent(getApplicationContext(), ActivitySolsaNor.class);
                        startActivity(openMain);
                    }
                });
            }
        });

        // This follows the same pattern as h1, but onComplete opens ActivityPhongThuyTrongXayNha.
        h5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event when click on to button
                AdManager.getInstance().showAd(MainActivityContext.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent openMain = new Intent(getApplicationContext(), ActivityPhongThuyTrongXayNha.class);
                        startActivity(openMain);
                    }
                });
            }
        });
        // rate, more apps and share buttons
        CardView btndanhgia = findViewById(R.id.btndanhgia);
        CardView btnthemung = findViewById(R.id.btnthemud);
        CardView btnchiase = findViewById(R.id.btnchiase);

        // This uses the same market-then-web fallback as the back dialog's rating button.
        btndanhgia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        btnthemung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens whatever link the LinkGoogleDeveloper string resource holds, with
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.LinkGoogleDeveloper))));
            }
        });

        btnchiase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Shares the https store link, not the market one, as plain text through a
                // chooser.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Chia sẻ ứng dụng"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops both the ticks and the restart from onFinish, which would otherwise
        // keep reshuffling after the screen is destroyed.
        newtimer.cancel();
        super.onDestroy();
    }
}
