package it.consulting.far.infodent;

import android.util.Log;
import android.view.animation.Animation;

/**
 * These callbacks only log when the closing animation starts and ends. Repeats are ignored, and no
 * panel flag is changed here.
 */
class CatCloseAnimationListener implements Animation.AnimationListener {
    final eventsPageFragment owner;

    CatCloseAnimationListener(eventsPageFragment owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        final String TAG4 ="catopen animation end";
        Log.i(TAG4, "ok");
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {
        final String TAG3 ="catopen animation start";
        Log.i(TAG3, "ok");
    }
}
