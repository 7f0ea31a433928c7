/*
 * Checks the reveal widgets under Robolectric. One test confirms that the animator from
 * CircularRevealAnimations moves a CircularRevealFrameLayout's reveal info from its start to its
 * target over the set duration, calling the start hook and then the end hook. Another confirms
 * that both the frame layout and CircularRevealCardView paint their child, scrim and overlay only
 * inside the reveal circle. A helper gives every widget a fixed 100 by 100 layout with a blue
 * child, so that pixels can be read at known places.
 */
package circularreveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import circularreveal.CircularRevealWidget.RevealInfo;
import circularreveal.cardview.CircularRevealCardView;

@RunWith(RobolectricTestRunner.class)
public class CircularRevealTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lays the widget out at 100 x 100 in the activity, holding a blue child that fills it. */
    private <T extends ViewGroup> T holdingABlueChild(T widget) {
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        widget.addView(child, new ViewGroup.LayoutParams(100, 100));
        activity.setContentView(widget, new ViewGroup.LayoutParams(100, 100));
        // Measuring and laying out by hand fixes the size at 100 by 100 without waiting for a
        // layout pass.
        widget.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 100, 100);
        return widget;
    }

    @Test
    public void animatorMovesTheRevealToItsTargetAndCallsTheHooks() {
        final List<String> hooks = new ArrayList<>();
        // Each hook calls super first, so the widget's own handling still runs before the call is
        // recorded.
        CircularRevealFrameLayout widget = holdingABlueChild(new CircularRevealFrameLayout(activity) {
            @Override
            public void onRevealStart() {
                super.onRevealStart();
                hooks.add("start");
            }

            @Override
            public void onRevealEnd() {
                super.onRevealEnd();
                hooks.add("end");
            }
        });
        widget.setRevealInfo(new RevealInfo(0, 0, 10));
        Animator animator = CircularRevealAnimations.createRevealAnimator(widget, 50, 40, 90);
        // The listener is added before start(), so it sees the animation begin.
        animator.addListener(CircularRevealAnimations.createRevealListener(widget));
        animator.setDuration(1000);
        // frames come as the clock moves, not all at once
        ShadowChoreographer.setPaused(true);
        animator.start();

        // At 500 of 1000 ms each value must lie strictly between the start (0, 0, 10) and the
        // target (50, 40, 90). Only these bounds are checked, and the exact values are left to the
        // animator's interpolator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RevealInfo halfway = widget.getRevealInfo();
        assertTrue(halfway.centerX > 0 && halfway.centerX < 50);
        assertTrue(halfway.centerY > 0 && halfway.centerY < 40);
        assertTrue(halfway.radius > 10 && halfway.radius < 90);
        assertEquals(Arrays.asList("start"), hooks);

        // A further 1000 ms puts the clock at 1500 ms, past the end, so the final values and the
        // end hook must both be in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RevealInfo end = widget.getRevealInfo();
        assertEquals(50, end.centerX, 0.001);
        assertEquals(40, end.centerY, 0.001);
        assertEquals(90, end.radius, 0.001);
        assertEquals(Arrays.asList("start", "end"), hooks);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsContentScrimAndOverlayOnlyInsideTheCircle() {
        ViewGroup[] widgets = {new CircularRevealFrameLayout(activity), new CircularRevealCardView(activity, null)};
        for (ViewGroup view : widgets) {
            CircularRevealWidget widget = (CircularRevealWidget) holdingABlueChild(view);
            // The circle centred at (50, 50) with radius 20 spans 30 to 70 on each axis.
            widget.setRevealInfo(new RevealInfo(50, 50, 20));
            widget.setCircularRevealScrimColor(0x80FF0000);
            widget.setCircularRevealOverlayDrawable(new ColorDrawable(0x4000FF00));
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));

            // (5, 5) lies far outside the circle. (50, 75) lies 25 below the centre, beyond the
            // radius of 20, so neither point may be painted.
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 75));
            // The centre should show the blue child under a half-transparent red scrim and a
            // quarter-opaque green overlay. The thresholds only check that each colour shows
            // through, not the exact blend.
            int inside = bitmap.getPixel(50, 50);
            assertEquals(255, Color.alpha(inside));
            assertTrue("blue child under the red scrim and green overlay: " + Integer.toHexString(inside),
                    Color.blue(inside) > 40 && Color.red(inside) > 60 && Color.green(inside) > 20);
        }
    }
}
