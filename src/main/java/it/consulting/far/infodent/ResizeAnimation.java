/*
 * Animates a view's height by writing a linearly interpolated value into its layout params on each
 * frame and requesting a new layout. The start height is read once, in the constructor, so the
 * view should be laid out before the animation is built.
 */
package it.consulting.far.infodent;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Changes a view's height from its current height to the given one.
 */
public class ResizeAnimation extends Animation {

    private View view;
    private int startHeight;
    private int height;

    public ResizeAnimation(View view, int height) {
        this.view = view;
        this.startHeight = view.getHeight();
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // From 100 to 300 at interpolatedTime 0.5 this gives 100 + 200 * 0.5 = 200. The cast
        // truncates toward zero.
        view.getLayoutParams().height = (int) (startHeight + (height - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
