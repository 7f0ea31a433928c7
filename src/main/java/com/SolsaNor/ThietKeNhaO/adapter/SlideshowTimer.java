package com.SolsaNor.ThietKeNhaO.adapter;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Holds the timer that reshuffles a slideshow row's animations. A rebind replaces it, and it runs
 * only while the row is in the window: it stops when the row leaves, the screen's closing
 * included, and starts again when the row comes back.
 */
class SlideshowTimer implements View.OnAttachStateChangeListener {
    private CountDownTimer timer;

    void replace(CountDownTimer next) {
        if (timer != null)
            timer.cancel();
        timer = next;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (timer != null)
            timer.cancel();
    }
}
