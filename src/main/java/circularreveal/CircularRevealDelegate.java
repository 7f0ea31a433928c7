package circularreveal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Holds the reveal mode, chosen once from the platform level, and a widget's reveal state: the
 * reveal info, the scrim colour and the overlay drawable, which it draws over the widget's
 * content clipped to the reveal circle.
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

    /**
     * The widget as its delegate sees it: a view that draws its content, and tells whether that
     * content is opaque, without the reveal.
     */
    public interface Host {
        void drawContent(Canvas canvas);

        boolean isContentOpaque();
    }

    private final Host host;
    private final View view;
    private final Path revealPath = new Path();
    private CircularRevealWidget.RevealInfo revealInfo;
    private int scrimColor;
    private Drawable overlayDrawable;

    /**
     * host must be a View: the one whose reveal this delegate keeps.
     */
    public CircularRevealDelegate(Host host) {
        this.host = host;
        this.view = (View) host;
    }

    public void onRevealStart() {
        view.invalidate();
    }

    public void onRevealEnd() {
        view.invalidate();
    }

    /**
     * Draws the content, then the scrim colour and the overlay drawable over it, all clipped to
     * the reveal circle; with no reveal info, over the whole widget.
     */
    public void drawReveal(Canvas canvas) {
        int saveCount = canvas.save();
        if (revealInfo != null) {
            revealPath.rewind();
            revealPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, Path.Direction.CW);
            canvas.clipPath(revealPath);
        }
        host.drawContent(canvas);
        canvas.drawColor(scrimColor);
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            overlayDrawable.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return overlayDrawable;
    }

    public int getCircularRevealScrimColor() {
        return scrimColor;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
        view.invalidate();
    }

    /**
     * True when the content is opaque and the reveal circle holds all four corners of the widget.
     */
    public boolean isRevealOpaque() {
        if (!host.isContentOpaque()) {
            return false;
        }
        if (revealInfo == null) {
            return true;
        }
        float farthestX = Math.max(revealInfo.centerX, view.getWidth() - revealInfo.centerX);
        float farthestY = Math.max(revealInfo.centerY, view.getHeight() - revealInfo.centerY);
        return revealInfo.radius * revealInfo.radius >= farthestX * farthestX + farthestY * farthestY;
    }

    public void setCircularRevealScrimColor(int color) {
        scrimColor = color;
        view.invalidate();
    }

    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        this.revealInfo = revealInfo;
        view.invalidate();
    }

    public CircularRevealWidget.RevealInfo getRevealInfo() {
        return revealInfo;
    }

}
