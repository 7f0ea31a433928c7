/*
 * Builds a circular reveal animation for a CircularRevealWidget, and a listener for it. The
 * animator moves the widget's reveal info to a target circle and, on API 21 and above, runs the
 * framework reveal alongside it. The listener tells the widget when the animation it is added to
 * starts and ends.
 */
package circularreveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealAnimations {

    /**
     * Builds the animator that moves the widget's reveal info to the given center and radius. On
     * API 21 and above it also runs the framework circular reveal at the same time.
     */
    public static Animator createRevealAnimator(final CircularRevealWidget circularRevealWidget,
                                                float centerX, float centerY, float endRadius) {
        // With only an end value given, the start is the widget's reveal info when the animation
        // starts, and the evaluator interpolates between the two each frame.
        final Animator revealInfoAnimator = ObjectAnimator.ofObject(
                circularRevealWidget,
                CircularRevealWidget.CircularRevealProperty.REVEAL_INFO,
                CircularRevealWidget.RevealInfoEvaluator.INSTANCE,
                new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));

        // below API 21 only the reveal info is animated
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return revealInfoAnimator;
        }
        // The framework reveal needs a start radius, which is taken from the current reveal info,
        // so a null value fails here.
        CircularRevealWidget.RevealInfo widgetRevealInfo = circularRevealWidget.getRevealInfo();
        if (widgetRevealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before "
                    + "calling this.");
        }
        float revealRadius = widgetRevealInfo.radius;
        // The widget must be a View, and the center is truncated to whole pixels, so 10.7 becomes
        // 10.
        Animator frameworkAnimator = ViewAnimationUtils.createCircularReveal(
                (View) circularRevealWidget,
                (int) centerX,
                (int) centerY,
                revealRadius,
                endRadius);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(revealInfoAnimator, frameworkAnimator);
        return set;
    }

    public static Animator.AnimatorListener createRevealListener(final CircularRevealWidget circularRevealWidget) {

        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                circularRevealWidget.onRevealStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                circularRevealWidget.onRevealEnd();
            }
        };
    }

}
