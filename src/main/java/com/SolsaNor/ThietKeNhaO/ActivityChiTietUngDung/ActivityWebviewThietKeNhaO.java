/*
 * Loads one guide article into a WebView and titles the screen with the "tieude" extra. The
 * address joins a fixed guide root, the folder that guideFolder() returns (which a subclass may
 * override) and the "noidung" extra as the page parameter. A progress bar stays up until the page
 * finishes or fails; either outcome then shows the web view and the rotate button. The rotate
 * button flips the requested orientation through isPortrait, and Back goes through
 * AdManager.showAd before the screen finishes.
 */
package com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.SolsaNor.ThietKeNhaO.R;
import com.SolsaNor.ThietKeNhaO.model.AdManager;

/**
 * Shows one article of the Thiết Kế Nhà Ở guide: the extra "tieude" is the title and "noidung"
 * the page that is loaded. The other guides' article screens extend it and name their folder.
 */
public class ActivityWebviewThietKeNhaO extends AppCompatActivity {
    /**
     * Starts true, so the first tap on the rotate button asks for landscape.
     */
    boolean isPortrait = true;

    /** The guide's folder under the guides' address. */
    protected String guideFolder() {
        // Only this part of the address differs between guides; each subclass overrides just this
        // method.
        return "ThietKeNhaO";
    }

    @Override
    public void onBackPressed() {
        // finish() runs only from the callback, so the screen stays open while an interstitial is
        // up. With no interstitial loaded, or within the interval, showAd calls back at once.
        AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_cam_nang_xay_nha);
        Intent intent = getIntent();
        // A missing extra gives null from getStringExtra, so the title is null.
        setTitle(intent.getStringExtra("tieude"));
        final WebView webView = findViewById(R.id.webviewm);
        final ImageView btn = findViewById(R.id.btn);
        final ProgressBar progressBar = findViewById(R.id.progressdialog);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLoadsImagesAutomatically(true);

        // With guideFolder() "MauNhaDep" and "noidung" "1", this loads the root followed by
        // MauNhaDep/?page=1. A missing "noidung" becomes the text "null" in the address, because
        // string concatenation prints null that way.
        webView.loadUrl("http://guides.example/A_Data/DATA_HTML/UngDungThietKeNhaO_HTML/" + guideFolder()
                + "/?page=" + intent.getStringExtra("noidung"));
        webView.requestFocus();
        // Both callbacks reveal the same three views, so a failed load also takes the progress bar
        // away.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle between landscape and portrait
                setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // After the first tap this is false, so the second tap asks for portrait again.
                isPortrait = !isPortrait;
            }
        });
    }
}
