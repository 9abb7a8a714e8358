package it.consulting.far.infodent;

import android.util.Log;
import android.view.animation.Animation;

/**
 * The opening animation only produces log lines when it starts and ends. Repeat callbacks are
 * empty, and no state is touched.
 */
class CompOpenAnimationListener implements Animation.AnimationListener {
    final eventsPageFragment owner;

    CompOpenAnimationListener(eventsPageFragment owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        final String TAG4 ="!catopen animation end";
        Log.i(TAG4, "ok");
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {
        final String TAG3 ="!catopen animation sta";
        Log.i(TAG3, "ok");
    }
}
