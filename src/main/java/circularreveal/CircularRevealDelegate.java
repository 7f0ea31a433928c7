package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Holds the reveal mode, chosen once from the platform level.
 */
public class CircularRevealDelegate {
    /**
     * 2 on API 21 and above, 1 on API 18 to 20, 0 below. It is final and set in the static block,
     * so it is fixed when the class loads.
     */
    public static final int REVEAL_MODE;

    static {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            REVEAL_MODE = 2;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            REVEAL_MODE = 1;

        } else {
            REVEAL_MODE = 0;
        }

    }

    public void onRevealStart() {
        throw null;
    }

    public void onRevealEnd() {
        throw null;
    }

    public void drawReveal(Canvas canvas) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    public int getCircularRevealScrimColor() {
        throw null;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public boolean isRevealOpaque() {
        throw null;
    }

    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }

    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

}
