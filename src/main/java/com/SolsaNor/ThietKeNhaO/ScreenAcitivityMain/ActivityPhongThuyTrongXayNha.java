/*
 * Shows one remote HTML page in a WebView with JavaScript and zoom enabled, keeping a progress bar
 * visible until the page finishes or fails. After that a button appears that flips the requested
 * screen orientation. Back waits for an AdManager callback before closing.
 */
package com.SolsaNor.ThietKeNhaO.ScreenAcitivityMain;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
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

public class ActivityPhongThuyTrongXayNha extends AppCompatActivity {
    /**
     * Remembers which orientation the button asked for last. It starts true whatever orientation
     * the device is actually in.
     */
    boolean isPortrait=true;
    @Override
    public void onBackPressed() {

        // finish runs only from the callback's onComplete, so the activity stays open until
        // AdManager reports back.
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
        WebView webView=findViewById(R.id.webviewm);
        final ImageView btn=findViewById(R.id.btn);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // enable javascript

        // Overview mode with a wide viewport fits the page width to the screen on load. Built-in
        // zoom allows pinching, and the display flag also shows on-screen zoom buttons.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLoadsImagesAutomatically(true);


        webView.loadUrl("http://guides.example/A_Data/DATA_HTML/UngDungThietKeNhaO_HTML/PhongThuyVaXayNha/?page=2");
        webView.requestFocus();

        final ProgressBar progressBar = findViewById(R.id.progressdialog);

        // onPageFinished and onReceivedError both hide the progress bar and show the WebView and
        // the button, so a failed load still leaves the screen usable.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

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
                // The flag is flipped after each request so the next tap asks for the other
                // orientation: the first tap requests landscape, the second portrait.
                isPortrait = !isPortrait;
            }
        });

    }

}
