/*
 * Makes a FrameLayout revealable by passing its drawing, its opacity and its reveal state to a
 * CircularRevealDelegate. draw hands the canvas to the delegate, which clips it and calls
 * drawContent back for the plain frame layout drawing.
 */
package circularreveal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget, CircularRevealDelegate.Host {

    /**
     * This is null until the constructor's super call returns, so draw and isOpaque fall back to
     * the superclass for any call made before then.
     */
    private CircularRevealDelegate delegate;

    public CircularRevealFrameLayout(Context context) {
        super(context);
        delegate = new CircularRevealDelegate(this);
    }

    /**
     * The superclass draw still runs, but through drawContent inside the delegate's clip, which is
     * why the lint rule is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.drawReveal(canvas);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * The plain drawing, without the reveal.
     */
    @Override
    public void drawContent(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean isContentOpaque() {
        // This must use super.isOpaque, because the overridden isOpaque asks the delegate, which
        // calls back here and would loop.
        return super.isOpaque();
    }


    @Override
    public boolean isOpaque() {
        if (delegate != null) {
            return delegate.isRevealOpaque();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        delegate.setRevealInfo(revealInfo);
    }


    @Override
    public RevealInfo getRevealInfo() {
        return delegate.getRevealInfo();
    }


    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        delegate.setCircularRevealOverlayDrawable(drawable);
    }


    public Drawable getCircularRevealOverlayDrawable() {
        return delegate.getCircularRevealOverlayDrawable();
    }


    @Override
    public void setCircularRevealScrimColor(int color) {
        delegate.setCircularRevealScrimColor(color);
    }


    @Override
    public int getCircularRevealScrimColor() {
        return delegate.getCircularRevealScrimColor();
    }


    @Override
    public void onRevealStart() {
        delegate.onRevealStart();
    }


    @Override
    public void onRevealEnd() {
        delegate.onRevealEnd();
    }

}
