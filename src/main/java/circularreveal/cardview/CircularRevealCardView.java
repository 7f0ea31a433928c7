/*
 * Gives a CardView a circular reveal by routing its drawing, its opacity and its reveal state
 * through a CircularRevealDelegate. The delegate clips the canvas to the reveal circle and calls
 * drawContent back for the card's normal drawing.
 */
package circularreveal.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import circularreveal.CircularRevealDelegate;
import circularreveal.CircularRevealWidget;

public class CircularRevealCardView extends CardView implements CircularRevealWidget, CircularRevealDelegate.Host {

    private CircularRevealDelegate delegate;

    /**
     * The delegate is created only after the superclass constructor has run with the layout
     * attributes. Until then draw and isOpaque see it as null and use the superclass.
     */
    public CircularRevealCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new CircularRevealDelegate(this);
    }

    @Override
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
        return super.isOpaque();
    }

    /**
     * The card counts as opaque only when it is opaque itself and the reveal circle covers every
     * corner, so a partly revealed card is never reported as opaque.
     */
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

    /**
     * This is reached from the reveal listener's start callback, and the delegate just invalidates
     * the card so it redraws.
     */
    @Override
    public void onRevealStart() {
        delegate.onRevealStart();
    }

    @Override
    public void onRevealEnd() {
        delegate.onRevealEnd();
    }

}
