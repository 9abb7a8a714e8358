package it.consulting.far.infodent;

import android.view.View;

/**
 * Changes one dimension of a view, from its current size to the given one, over the duration.
 * It may be started on another view: it changes the view that it was given.
 */
public class MyAnimator extends ResizeAnimation {

    public enum Type { HEIGHT }

    public MyAnimator(View view, int height, Type type, int duration) {
        super(view, height);
        setDuration(duration);
    }
}
